/*
 * Shows a list of ZDCategorie entries as text rows inflated from adapter_compte_service_client,
 * one per category, each displaying its getNom value. getView reuses a recycled row with its
 * tagged ViewHolder when one is passed in, otherwise inflates a row and tags a new holder, then
 * writes the category name into it.
 */
package com.ixdavan.common.adapter.compte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.zendesk.ZDCategorie;

import java.util.List;

public class SSServiceClientAdapter extends BaseAdapter {

    /**
     * Looks up the title view once per inflated row and keeps no reference to the adapter.
     */
    protected static class ViewHolder {

        private final TextView serviceClientTitleTextView;

        public ViewHolder(View view) {
            // init views
            this.serviceClientTitleTextView  = (TextView)view.findViewById(R.id.serviceClientTitleTextView);
        }

    }

    private final LayoutInflater  layoutInflater;
    private final List<ZDCategorie> categories;

    public SSServiceClientAdapter(Context context, List<ZDCategorie> categories) {
        // class members
        this.layoutInflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    // BaseAdapter
    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public ZDCategorie getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when categories are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled row already holds its ViewHolder in the tag, which the cast on each bind
        // relies on.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_compte_service_client, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // layout
        this.initializeViews(this.getItem(position),(ViewHolder) view.getTag());
        return view;
    }

    // Private
    private void initializeViews(ZDCategorie categorie, ViewHolder holder) {
        holder.serviceClientTitleTextView.setText(categorie.getNom());
    }
}
