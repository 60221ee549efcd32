/*
 * Feeds a list widget with one row per category, showing only the category's name. getView
 * inflates a row from the category title layout only when the widget has no old row to recycle. It
 * keeps a holder for the row's label in the row's tag, so the id lookup runs once per inflated
 * row. Each item's id is simply its position.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.models.carte.SSCategorie;

import java.util.List;

public class SSCategorieTitleAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    /**
     * The caller's list is stored by reference, so later edits to it reach the rows only after the
     * widget is told to refresh.
     */
    private List<SSCategorie> objects;

    public SSCategorieTitleAdapter(Context context, List<SSCategorie> objects) {
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    public int getCount() {
        return objects.size();
    }

    public SSCategorie getItem(int position) {
        return objects.get(position);
    }


    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added, removed
        // or reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated with attachToParent false because the list widget adds the returned row
            // itself.
            convertView = layoutInflater.inflate(R.layout.adapter_categorie_title, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set on it at inflation, so the cast
            // matches.
            holder = (ViewHolder) convertView.getTag();
        }

        initializeViews(getItem(position), holder);

        return convertView;
    }


    private void initializeViews(SSCategorie object, ViewHolder holder) {
        holder.categorieLabelTextView.setText(object.getNom());
    }

    protected class ViewHolder {

        private SSHelveticaNeueLightTextView categorieLabelTextView;

        public ViewHolder(View view) {
            categorieLabelTextView = (SSHelveticaNeueLightTextView) view.findViewById(R.id.categorieLabelTextView);
        }

    }

}
