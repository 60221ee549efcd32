/*
 * Shows a list of SSShop entries as rows inflated from adapter_shop_carte, each displaying the
 * shop's getNom value. getView reuses a recycled row with the ViewHolder stored in its tag, or
 * inflates a row and tags a new holder, then initializeViews writes the shop name into it.
 */
package com.ixdavan.common.adapter.compte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.shop.SSShop;

import java.util.List;

public class SSShopCarteAdapter extends BaseAdapter {

    /**
     * Caches the label view found once per inflated row, so rebinding skips findViewById.
     */
    protected class ViewHolder {

        private TextView shopLabelTextView;

        public ViewHolder(View view) {
            // init views
            this.shopLabelTextView  = (TextView)view.findViewById(R.id.shopLabelTextView);
        }

    }

    private LayoutInflater             layoutInflater;
    private List<SSShop>               shops;

    public SSShopCarteAdapter(Context context, List<SSShop> shops) {
        // class members
        this.layoutInflater = LayoutInflater.from(context);
        this.shops = shops;
    }

    // BaseAdapter
    @Override
    public int getCount() {
        return this.shops.size();
    }

    @Override
    public SSShop getItem(int position) {
        return this.shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when shops are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled row already carries its ViewHolder in the tag, which the cast on each bind
        // relies on.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_shop_carte, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // layout
        this.initializeViews(this.getItem(position),(ViewHolder) view.getTag(),position);
        return view;
    }

    // Private
    private void initializeViews(SSShop shop, ViewHolder holder, int index) {
        // libelle
        holder.shopLabelTextView.setText(shop.getNom());
    }
}
