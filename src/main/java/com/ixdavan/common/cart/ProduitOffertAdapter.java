/*
 * Renders a list of offered products as rows, each with an image, a name, an availability message
 * and a round badge that shows "+" or "1". Each row is computed from its product and from the
 * shared SSGeolocation state: the current date, the current hour, the isVae mode and the set of
 * unavailable product ids. Rendering also writes back into the model by setting each product's
 * unavailable flag, so code that reads that flag relies on the row having been bound. Rows are
 * recycled, and a ViewHolder stored in the view's tag carries their child views.
 */
package com.ixdavan.common.cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.List;

public class ProduitOffertAdapter extends BaseAdapter {

    // CONTEXT
    private final Context context;

    // LAYOUT
    private final LayoutInflater layoutInflater;

    // PRODUCTS
    private final List<SSProduit> produits;

    // CONSTRUCTORS
    public ProduitOffertAdapter(Context context, List<SSProduit> produits) {
        // The context serves image loading, string and color lookups and the SSGeolocation queries
        // made on every bind.
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.produits = produits;
    }

    // BASE ADAPTER
    public int getCount() {
        // The count and items come from the caller's list, which is held by reference, so changes
        // to it show only once the list view refreshes, for example after notifyDataSetChanged.
        return produits.size();
    }

    public SSProduit getItem(int position) {
        return produits.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so it identifies a product only while the list order stays the
        // same.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled, and its holder goes into the tag so that
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_produit_offert, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        SSProduit produit = getItem(position);
        initializeViews(produit, (ViewHolder)convertView.getTag());
        return convertView;
    }

    private void initializeViews(SSProduit produit, ViewHolder holder) {

        // IMAGE VIEW
        String strPicture = produit.pictureURL(context, SSPictureType.produitListe);
        // The image is loaded on every bind, so Glide replaces any picture the recycled row was
        // showing.
        Glide.with(context).load(strPicture).into(holder.produitOffertImageView);

        // NOM
        holder.produitOffertLabelTextView.setText(produit.getNom());

        // CURRENT DATES
        Date currentDate = SSGeolocation.shared().currentDate(context);
        // Date and hour are read once, so every check below uses the same instant.
        int currentHeure = SSGeolocation.shared().currentHeure(context);

        // DATE/VISIBILITE
        if (currentDate.getTime() >= produit.getDateFrom().getTime() && currentDate.getTime() <= produit.getDateTo().getTime()) {
            // This first pass shows the badge only when the date lies within [dateFrom, dateTo]
            // inclusive, the hour lies within the visibility range inclusive, and the product is
            // enabled for the current mode (Vae when isVae is true, Vad otherwise). The
            // availability block further down sets the badge visibility again.
            if (currentHeure >= produit.getVisibiliteFrom() && currentHeure <= produit.getVisibiliteTo()) {
                if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                    holder.produitOffertPlusTextView.setVisibility(View.GONE);
                }
                else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                    holder.produitOffertPlusTextView.setVisibility(View.GONE);
                }
                else {
                    holder.produitOffertPlusTextView.setVisibility(View.VISIBLE);
                }
            }
            else {
                holder.produitOffertPlusTextView.setVisibility(View.GONE);
            }
        }
        else {
            holder.produitOffertPlusTextView.setVisibility(View.GONE);
        }

        // UNAVAILABLE PRODUCT
        boolean hasUnavailableProduct = SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit());

        // The message is hidden first because a recycled row may still show the previous product's
        // message, and any branch below that does not show it leaves it hidden.
        holder.unavailableTextView.setVisibility(View.GONE);
        if (hasUnavailableProduct) {
            holder.unavailableTextView.setVisibility(View.VISIBLE);
            holder.unavailableTextView.setText(context.getString(R.string.victime_de_son_succes));
        }
        else if (currentDate.getTime() >= produit.getDateFrom().getTime() && currentDate.getTime() <= produit.getDateTo().getTime()) {
            if (currentHeure >= produit.getVisibiliteFrom() && currentHeure <= produit.getVisibiliteTo()) {
                if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                    // When the date and hour fit but the current mode is disabled, a VADONLY
                    // product gets no message. Example: isVae true, enableVae false, preorder
                    // VADONLY, so the row stays active.
                    if (produit.getPreorderType() != SSProduit.SSPreorderType.VADONLY) {
                        holder.unavailableTextView.setVisibility(View.VISIBLE);
                        holder.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                    }
                }
                else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                    if (produit.getPreorderType() != SSProduit.SSPreorderType.VAEONLY) {
                        holder.unavailableTextView.setVisibility(View.VISIBLE);
                        holder.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                    }
                }
            }
            else {
                // Outside the visibility hours, only products with preorder type NONE are marked
                // unavailable, and preorderable products stay selectable.
                if (produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
                    holder.unavailableTextView.setVisibility(View.VISIBLE);
                    holder.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                }
            }
        }
        else if (currentDate.getTime() >= produit.getDateFrom().getTime() || produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
            holder.unavailableTextView.setVisibility(View.VISIBLE);
            holder.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
        }

        // The message's visibility decides the final state: it sets the model's unavailable flag,
        // dims the name and the message to half opacity, and sets the badge visibility, overriding
        // the first pass above.
        if (holder.unavailableTextView.getVisibility() == View.GONE) {
            produit.setUnavailable(false);
            holder.produitOffertLabelTextView.setAlpha(1f);
            holder.unavailableTextView.setAlpha(1f);
            holder.produitOffertPlusTextView.setVisibility(View.VISIBLE);
        }
        else {
            produit.setUnavailable(true);
            holder.produitOffertLabelTextView.setAlpha(0.5f);
            holder.unavailableTextView.setAlpha(0.5f);
            holder.produitOffertPlusTextView.setVisibility(View.GONE);
        }

        // SELECTION
        if (produit.isSelected()) {
            // A new drawable is built on every bind, so rows never share a background. A selected
            // product shows a brown pill with a white "1", and any other product shows "+".
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ContextCompat.getColor(context, R.color.brown));
            drawable.setCornerRadius(SSUtils.getValueInDP(context, 18));
            holder.produitOffertPlusTextView.setBackground(drawable);
            holder.produitOffertPlusTextView.setTextColor(Color.WHITE);
            holder.produitOffertPlusTextView.setText("1");
        }
        else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ContextCompat.getColor(context, R.color.quantity_background_color));
            drawable.setCornerRadius(SSUtils.getValueInDP(context, 18));
            holder.produitOffertPlusTextView.setBackground(drawable);
            holder.produitOffertPlusTextView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
            holder.produitOffertPlusTextView.setText("+");
        }
    }

    // VIEW HOLDER CLASS
    protected static class ViewHolder {
        private final ImageView produitOffertImageView;
        private final TextView produitOffertLabelTextView;
        private final TextView unavailableTextView;
        private final TextView produitOffertPlusTextView;
        public ViewHolder(View itemView) {
            this.produitOffertImageView = itemView.findViewById(R.id.produitOffertImageView);
            this.produitOffertLabelTextView = itemView.findViewById(R.id.produitOffertLabelTextView);
            this.unavailableTextView = itemView.findViewById(R.id.unavailableTextView);
            this.produitOffertPlusTextView = itemView.findViewById(R.id.produitOffertPlusTextView);
        }
    }
}
