/*
 * Shows one cross-selling product as a card with its picture and name, plus a quantity stepper
 * that appears once the quantity is above zero. The host calls loadProduit first, then calls
 * setQuantite whenever the basket quantity changes. Taps on the add button, the stepper buttons
 * or, if allowed, the quantity text become add or remove callbacks on
 * OnCrossSellingButtonListener. That listener receives this view, so it can read getProduit. The
 * view never changes the shown quantity by itself; only setQuantite updates it.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

public class SSCrossSellingButton extends LinearLayout {

    /**
     * Context kept from the constructor and used for inflation, Glide loading and colour lookups.
     */
    private final Context context;
    private boolean isImmutable = false;
    /**
     * Upper bound on the quantity. 0 means no limit is applied in setQuantite.
     */
    private int quantiteMax = 0;

    ImageView crossSellingImageView;
    RelativeLayout crossSellingMoinsLayout;
    View crossSellingMoinsBackgroundView;
    private TextView crossSellingMaxTextView;
    private RelativeLayout crossSellingPlusLayout;
    TextView crossSellingQuantiteTextView;

    TextView crossSellingTitleTextView;
    private ConstraintLayout crossSellingQuantityLayout;
    private TextView crossSellingQuantityTextView;
    private Button crossSellingQuantityPlusButton;
    /**
     * Product set by loadProduit. The plus and minus actions read its id, so a product must be
     * loaded before they run.
     */
    private SSProduit produit;

    private OnCrossSellingButtonListener onCrossSellingButtonListener;

    public SSCrossSellingButton(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSCrossSellingButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        construct();
    }

    public SSCrossSellingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        construct();
    }

    public void setImmutable(boolean immutable) {
        isImmutable = immutable;
    }

    public void setQuantiteMax(int value) {
        quantiteMax = value;
    }

    public SSProduit getProduit() {
        return produit;
    }

    /**
     * When allowed, tapping the quantity text acts like the plus button. Passing false removes
     * that handler again.
     */
    public void setAllowQuantityClick(boolean allow) {
        if(allow){
            crossSellingQuantiteTextView.setOnClickListener(view -> crossSellingPlusAction());
        }else{
            crossSellingQuantiteTextView.setOnClickListener(null);
        }
    }

    public void setOnCrossSellingButtonListener(OnCrossSellingButtonListener listener) {
        onCrossSellingButtonListener = listener;
    }

    /**
     * Inflates the layout into this view and binds the child views. If no inflater service is
     * returned, it exits early and every view field stays null.
     */
    private void construct() {
        LayoutInflater inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (inflater == null) {
            return;
        }

        View rootView = inflater.inflate(R.layout.view_crossselling_button, this, true);

        crossSellingImageView = rootView.findViewById(R.id.crossSellingImageView);
        crossSellingMoinsLayout = rootView.findViewById(R.id.crossSellingMoinsLayout);
        crossSellingMaxTextView = rootView.findViewById(R.id.crossSellingMaxTextView);
        crossSellingMoinsBackgroundView = rootView.findViewById(R.id.crossSellingMoinsBackgroundView);
        View crossSellingPlusBackgroundView = rootView.findViewById(R.id.crossSellingPlusBackgroundView);
        crossSellingPlusLayout = rootView.findViewById(R.id.crossSellingPlusLayout);
        crossSellingQuantiteTextView = rootView.findViewById(R.id.crossSellingQuantiteTextView);

        crossSellingTitleTextView = rootView.findViewById(R.id.crossSellingTitleTextView);

        ImageButton crossSellingAddImageButton = rootView.findViewById(R.id.crossSellingAddImageButton);

        crossSellingQuantityLayout = rootView.findViewById(R.id.crossSellingQuantityLayout);
        Button crossSellingQuantityMinusButton = rootView.findViewById(R.id.crossSellingQuantityMinusButton);
        crossSellingQuantityTextView = rootView.findViewById(R.id.crossSellingQuantityTextView);
        crossSellingQuantityPlusButton = rootView.findViewById(R.id.crossSellingQuantityPlusButton);

        //set click listening
        crossSellingAddImageButton.setOnClickListener(v -> crossSellingPlusAction());
        // The plus handler set here is later replaced or cleared by setQuantite, depending on
        // quantiteMax.
        crossSellingQuantityMinusButton.setOnClickListener(v -> crossSellingMoinsAction());
        crossSellingQuantityPlusButton.setOnClickListener(v -> crossSellingPlusAction());

        //add rounded corners
        SSUtils.setCustomBackground(crossSellingQuantiteTextView, ContextCompat.getColor(context, R.color.ss_color_light), SSUtils.getValueInDP(context, 19));
    }

    /**
     * Charge un produit dans la vue
     */
    public void loadProduit(SSProduit produit, boolean setQuantity, boolean forceCustomPicture) {
        // A null product is ignored, leaving the previous product, picture and title in place.
        if (produit == null) return;

        //assign produit
        this.produit = produit;

        //load picture
        String pictureURL = forceCustomPicture
                ? produit.customPictureURL(context, SSPictureType.produitListe)
                : produit.pictureURL(context, SSPictureType.produitListe);
        // forceCustomPicture picks the custom picture URL over the regular one. A null or empty
        // URL clears the image, so a previous product's picture is not left showing.
        if (pictureURL != null && !pictureURL.isEmpty()) {
            Glide.with(context).load(pictureURL).fitCenter().into(crossSellingImageView);
        } else {
            crossSellingImageView.setImageDrawable(null);
        }

        //display product name
        crossSellingTitleTextView.setText(produit.getNom());
    }

    /**
     * Shorthand that loads the regular, non-custom picture.
     */
    public void loadProduit(SSProduit produit) {
        loadProduit(produit, true, false);
    }

    public void showPlusButton(boolean showPlusButton) {
        // GONE rather than INVISIBLE, so the plus area takes no space when hidden.
        crossSellingPlusLayout.setVisibility(showPlusButton ? VISIBLE : GONE);
    }

    public void setQuantite(int quantite, boolean action) {
        // A quantity of 0 hides both the stepper and the max label.
        if (quantite == 0) {
            crossSellingQuantityLayout.setVisibility(GONE);
            crossSellingMaxTextView.setVisibility(GONE);
        } else {
            crossSellingQuantityLayout.setVisibility(VISIBLE);
            crossSellingQuantityTextView.setText(String.valueOf(quantite));

            //check max
            if (quantiteMax != 0 && quantite >= quantiteMax) {
                crossSellingQuantityPlusButton.setOnClickListener(null);
                crossSellingMaxTextView.setVisibility(VISIBLE);
            } else {
                crossSellingQuantityPlusButton.setOnClickListener(view -> crossSellingPlusAction());
                crossSellingMaxTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * Same as setQuantite with action false.
     */
    public void setQuantite(int quantite) {
        setQuantite(quantite, false);
    }

    public void enablePlusButton(boolean enable) {
    }

    /**
     * Active ou désactive le bouton moins
     */
    public void enableMoinsButton(boolean enable) {
        // The disabled state is shown by half opacity as well as setEnabled(false).
        if (enable) {
            crossSellingMoinsLayout.setAlpha((float) 1);
            crossSellingMoinsLayout.setEnabled(true);
        } else {
            crossSellingMoinsLayout.setAlpha((float) 0.5);
            crossSellingMoinsLayout.setEnabled(false);
        }
    }

    /**
     * Cross Selling Moins action
     */
    public void crossSellingMoinsAction() {
        // Products listed as unavailable by SSGeolocation are ignored here, so no callback fires
        // for them. Otherwise remove is called only if a listener is set.
        if (((SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit()))) == false) {
            if (onCrossSellingButtonListener != null) {
                onCrossSellingButtonListener.remove(this);
            }
        }
    }

    /**
     * Cross Selling Plus action
     */
    public void crossSellingPlusAction() {
        // Same availability check as the minus action, then add is sent to the listener if one is
        // set.
        if (((SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit()))) == false) {
            if (onCrossSellingButtonListener != null) {
                onCrossSellingButtonListener.add(this);
            }
        }
    }

    /**
     * Both callbacks receive this view, so the host can read getProduit and then push the new
     * count through setQuantite.
     */
    public interface OnCrossSellingButtonListener {
        void add(SSCrossSellingButton crossSellingButton);

        void remove(SSCrossSellingButton crossSellingButton);
    }
}
