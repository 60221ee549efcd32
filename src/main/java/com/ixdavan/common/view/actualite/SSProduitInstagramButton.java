/*
 * A clickable product tile. loadProduit() stores the product and fills in the picture, the
 * upper-case category, the name, the formatted price and a piece count. A click on the whole view
 * hands the stored product to the listener. The "add" label gets its rounded background once, in
 * construct(). The click handler reads the produit field at click time, so the listener gets the
 * product from the latest loadProduit() call, or null before any load.
 */
package com.ixdavan.common.view.actualite;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSUtils;

import java.util.Locale;

public class SSProduitInstagramButton extends RelativeLayout {

    private final Context context;

    ImageView produitInstagramPictureImageView;
    TextView produitInstagramCategorieTextView,produitInstagramTitleTextView, produitInstagramPrixTextView, produitInstagramPiecesTextView, produitInstagramAjouterTextView;

    /**
     * Set by loadProduit() before its null check, so after loadProduit(null) a click passes null
     * to the listener.
     */
    private SSProduit produit;
    private OnProduitInstagramButtonListener onProduitInstagramButtonListener;

    public void setOnProduitInstagramButtonListener(SSProduitInstagramButton.OnProduitInstagramButtonListener listener) {
        this.onProduitInstagramButtonListener = listener;
    }

    public SSProduitInstagramButton(Context context) {
        super(context);

        this.context = context;

        this.construct();
    }

    public SSProduitInstagramButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.construct();
    }

    public SSProduitInstagramButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.construct();
    }

    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 01. Constructeurs */

    private void construct() {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mInflater == null) {
            return;
        }

        View view = mInflater.inflate(R.layout.button_produit_instagram,this, true);
        produitInstagramPictureImageView = view.findViewById(R.id.produitInstagramPictureImageView);
        produitInstagramCategorieTextView = view.findViewById(R.id.produitInstagramCategorieTextView);
        produitInstagramTitleTextView = view.findViewById(R.id.produitInstagramTitleTextView);
        produitInstagramPrixTextView = view.findViewById(R.id.produitInstagramPrixTextView);
        produitInstagramPiecesTextView = view.findViewById(R.id.produitInstagramPiecesTextView);
        produitInstagramAjouterTextView = view.findViewById(R.id.produitInstagramAjouterTextView);

        // The add label gets a medium-colour fill with 1dp corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.ss_color_medium));
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 1));
        produitInstagramAjouterTextView.setBackground(gradientDrawable);

        this.setOnClickListener(view1 -> {
            if (onProduitInstagramButtonListener != null) { onProduitInstagramButtonListener.clicked(SSProduitInstagramButton.this, produit); }
        });
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 02. Loading */

    public void loadProduit(SSProduit produit) {
        this.produit = produit;

        if (produit == null) {
            return;
        }

        String pictureURL = produit.pictureURL(context, SSPictureType.produitListe);

        // Only a non-null, non-empty URL is loaded. Otherwise the image is cleared, so a product
        // without a picture does not keep the previous one.
        if (pictureURL != null && pictureURL.length() > 0) {
            Glide.with(context).load(pictureURL).into(produitInstagramPictureImageView);
        } else {
            produitInstagramPictureImageView.setImageDrawable(null);
        }

        // The category name is upper-cased using the device's default locale.
        produitInstagramCategorieTextView.setText(produit.getNomCategorieDefault().toUpperCase(Locale.getDefault()));
        produitInstagramTitleTextView.setText(produit.getNom());
        // SSFormatters.prix turns the product's prix() value into the displayed price text.
        produitInstagramPrixTextView.setText(SSFormatters.prix(produit.prix()));

        // A quantity of exactly one uses the singular string; any other quantity, 0 included, uses
        // n_pieces.
        if (produit.getQuantity() == 1) {
            produitInstagramPiecesTextView.setText(context.getString(R.string.une_piece));
        } else {
            // The "{{0}}" placeholder is replaced by the quantity, so a quantity of 6 puts "6" in
            // its place.
            produitInstagramPiecesTextView.setText(context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(produit.getQuantity())));
        }
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region OnProduitInstagramButtonListener */

    public interface OnProduitInstagramButtonListener {
        /**
         * Receives this tile and the product stored at click time, which can be null.
         */
        void clicked(SSProduitInstagramButton button, SSProduit produit);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
}
