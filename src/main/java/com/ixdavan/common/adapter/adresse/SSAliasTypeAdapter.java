/*
 * Binds a list of SSAliasType values to list rows, each showing the type's picto and its text. The
 * caller sets one selected alias, and rows whose alias is that same instance get the medium colour
 * on both icon and text, while the others get gray. Rows are recycled through a ViewHolder kept as
 * the row's tag, so getView inflates only when no view is passed in.
 */
package com.ixdavan.common.adapter.adresse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.utils.SSFonts;

import java.util.List;

public class SSAliasTypeAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<SSAliasType> aliases;
    /**
     * Compared by reference in initializeViews, and null means no row is highlighted. Setting it
     * does not redraw anything by itself, so visible rows change only on their next bind, for
     * example after notifyDataSetChanged.
     */
    private SSAliasType selectedAlias;

    public void setSelectedAlias(SSAliasType alias)
    {
        this.selectedAlias = alias;
    }

    public SSAliasTypeAdapter(Context context, List<SSAliasType> aliases)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.aliases = aliases;
    }

    @Override
    public int getCount()
    {
        return this.aliases.size();
    }

    @Override
    public SSAliasType getItem(int position)
    {
        return this.aliases.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id stays with a position rather than with an alias
        // if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Only a freshly inflated row gets a new holder; recycled rows reuse the tag set here,
            // so the findViewById lookups run once per row view.
            convertView = this.layoutInflater.inflate(R.layout.adapter_alias_type_old, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        SSAliasType alias = this.getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        this.initializeViews(alias, holder);

        return convertView;
    }

    private void initializeViews(SSAliasType alias, ViewHolder holder)
    {
        holder.aliasTypePictoImageView.setImageDrawable(alias.getPicto(this.context));
        // Tint and text colour are set again on every bind, because a recycled row may still carry
        // the colours of the alias it showed before.
        holder.aliasTypePictoImageView.setColorFilter(this.selectedAlias == alias ? ContextCompat.getColor(this.context, R.color.ss_color_medium) : ContextCompat.getColor(this.context, R.color.ss_color_gray));

        holder.aliasTextView.setTypeface(SSFonts.getHelveticaneue(this.context));
        holder.aliasTextView.setTextColor(this.selectedAlias == alias ? ContextCompat.getColor(this.context, R.color.ss_color_medium) : ContextCompat.getColor(this.context, R.color.ss_color_gray));
        holder.aliasTextView.setText(alias.getText(context));
    }

    protected class ViewHolder
    {
        private ImageView aliasTypePictoImageView;
        private TextView aliasTextView;

        public ViewHolder(View view)
        {
            this.aliasTypePictoImageView = (ImageView) view.findViewById(R.id.aliasTypePictoImageView);
            this.aliasTextView = (TextView) view.findViewById(R.id.aliasTextView);
        }
    }
}
