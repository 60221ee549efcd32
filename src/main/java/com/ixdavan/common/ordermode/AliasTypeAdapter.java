/*
 * Adapts a caller-owned list of SSAliasType to list rows, each showing the type's icon and text.
 * Rows are recycled through a ViewHolder kept in the view tag, and the row equal to selectedAlias
 * shows its selection view with its separator hidden. The list is kept, not copied, so the caller
 * changes it and then calls notifyDataSetChanged.
 */
package com.ixdavan.common.ordermode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSAliasType;

import java.util.List;

public class AliasTypeAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<SSAliasType> aliases;
    /**
     * null means no row is marked; a change shows only after the list redraws.
     */
    private SSAliasType selectedAlias;

    public void setSelectedAlias(SSAliasType selectedAlias) {
        this.selectedAlias = selectedAlias;
    }

    public AliasTypeAdapter(Context context, List<SSAliasType> aliases) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.aliases = aliases;
    }

    @Override
    public int getCount() {
        return aliases.size();
    }

    @Override
    public SSAliasType getItem(int position) {
        return aliases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids aren't stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; a recycled view keeps its tag, so the ViewHolder is built
            // only once per row view.
            convertView = layoutInflater.inflate(R.layout.adapter_alias_type, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        SSAliasType aliasType = getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(aliasType, viewHolder);
        return convertView;
    }

    private void initializeViews(SSAliasType aliasType, ViewHolder viewHolder) {
        viewHolder.aliasTypePictoImageView.setImageDrawable(aliasType.getPicto(context));
        viewHolder.aliasTextView.setText(aliasType.getText(context));
        // Enum constants are compared by identity, so at most one row is shown as selected.
        viewHolder.selectionView.setVisibility(aliasType == selectedAlias ? View.VISIBLE : View.GONE);
        viewHolder.separatorView.setVisibility(aliasType == selectedAlias ? View.GONE : View.VISIBLE);
    }

    /**
     * <b>ViewHolder</b> :
     * This class manages the view of a list item.
     */
    protected static class ViewHolder {
        private final View selectionView;
        private final View separatorView;
        private final ImageView aliasTypePictoImageView;
        private final TextView aliasTextView;

        public ViewHolder(View view) {
            this.selectionView = view.findViewById(R.id.selectionView);
            this.separatorView = view.findViewById(R.id.separatorView);
            aliasTypePictoImageView = (ImageView) view.findViewById(R.id.aliasTypePictoImageView);
            aliasTextView = (TextView) view.findViewById(R.id.aliasTextView);
        }
    }
}
