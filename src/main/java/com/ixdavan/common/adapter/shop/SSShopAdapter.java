/*
 * Binds a list of SSShop to rows showing the name, a logo tinted with the shop's color over a
 * rounded background in its background color, either the opening hours or a closed panel, and the
 * address. Each inflated row keeps a ViewHolder of its child views as its tag and is reused
 * through convertView. Because rows are recycled, initializeViews sets every view's state on each
 * bind.
 */
package com.ixdavan.common.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

/**
 * La classe <code>SSShopAdapter</code> gère les magasins sous forme de liste.
 */
public class SSShopAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<SSShop> shops;

    public SSShopAdapter(Context context, List<SSShop> shops)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.shops = shops;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row can be reused, so a new one is inflated and given its
        // holder; a recycled row already has one.
        View line = convertView;
        if (line == null){
            line = this.layoutInflater.inflate(R.layout.adapter_shop,parent, false);
            line.setTag(new ViewHolder(line));
        }
        initializeViews(this.getItem(position), (ViewHolder) line.getTag(), position);
        return line;
    }

    private void initializeViews(SSShop shop, ViewHolder holder, int position)
    {
        // Selection is read from the shop itself: the selected row gets a black background and
        // every other row a transparent one.
        holder.rootLayout.setBackgroundColor(shop.isSelected() ? Color.BLACK : Color.TRANSPARENT);
        holder.shopLabel.setText(shop.getNom());
        // The 12dp corner radius is converted to pixels for this screen. A new drawable is built
        // on each bind, so no two rows share one background.
        int coinsArrondis = SSUtils.getValueInDP(this.context,12);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(this.context, shop.backgroundColor()));
        gradientDrawable.setCornerRadius(coinsArrondis);
        holder.logoBackgroundLayout.setBackground(gradientDrawable);
        holder.logoImageView.setColorFilter(ContextCompat.getColor(this.context,shop.color()));
        // Both views are set in each branch because a recycled row may come from a shop in the
        // other state. GONE removes the hidden view from the layout.
        if (shop.isClosed())
        {
            holder.horaireLabel.setVisibility(View.GONE);
            holder.fermeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.horaireLabel.setVisibility(View.VISIBLE);
            holder.fermeLayout.setVisibility(View.GONE);
            holder.horaireLabel.setText(shop.horaireText(this.context));
        }
        holder.adresseLabel.setText(shop.getAdresse());

        // The separator shows only on the last row. With five shops, positions 0 to 3 satisfy
        // position < 4 and hide it, and position 4 shows it.
        holder.bottomSeparatorView.setVisibility(position < this.shops.size() - 1 ? View.GONE : View.VISIBLE);
    }

    protected static class ViewHolder
    {
        private final LinearLayout rootLayout;
        private final TextView shopLabel;
        private final RelativeLayout logoBackgroundLayout;
        private final ImageView logoImageView;
        private final TextView horaireLabel;
        private final LinearLayout fermeLayout;
        private final TextView adresseLabel;
        private final View bottomSeparatorView;

        public ViewHolder(View view){
            this.rootLayout = view.findViewById(R.id.rootLayout);
            this.shopLabel = view.findViewById(R.id.shopLabel);
            this.logoBackgroundLayout = view.findViewById(R.id.logoBackgroundLayout);
            this.logoImageView = view.findViewById(R.id.logoImageView);
            this.horaireLabel = view.findViewById(R.id.horaireLabel);
            this.fermeLayout = view.findViewById(R.id.fermeLayout);
            this.adresseLabel = view.findViewById(R.id.adresseLabel);
            this.bottomSeparatorView = view.findViewById(R.id.bottomSeparatorView);
        }
    }
}
