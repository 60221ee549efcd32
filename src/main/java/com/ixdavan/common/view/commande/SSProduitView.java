package com.ixdavan.common.view.commande;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Product card of an order: picture with its quantity badge and macaron, then the name. The
 * JSON line carries "picture", "quantity", "macaron" and "nom", filled by the order adapters.
 */
public class SSProduitView extends LinearLayout {
    @BindView(R.id.produitImageLayout) RelativeLayout produitImageLayout;
    @BindView(R.id.produitImageView) ImageView produitImageView;
    @BindView(R.id.produitQuantiteTextView) TextView produitQuantiteTextView;
    @BindView(R.id.produitMacaronTextView) TextView produitMacaronTextView;
    @BindView(R.id.produitTitleTextView) TextView produitTitleTextView;

    private final Context context;
    /**
     * Defaults to true, so the macaron shows whenever the line has one until showMacaron(false) is
     * called.
     */
    private boolean macaronShown = true;

    public SSProduitView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSProduitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    /**
     * If no inflater is returned, nothing is bound and the setters would then fail.
     */
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            ButterKnife.bind(this, inflater.inflate(R.layout.view_produit, this, true));
        }
    }

    /**
     * Height in pixels of the picture block (picture, badge and macaron).
     */
    public void setImageHeight(int height) {
        // This resizes the RelativeLayout around the picture, not the ImageView, so the badge and
        // macaron move with it. setLayoutParams triggers a new layout.
        ViewGroup.LayoutParams params = produitImageLayout.getLayoutParams();
        params.height = height;
        produitImageLayout.setLayoutParams(params);
    }

    public void setImageMarginTop(int marginTop) {
        // The cast needs the parent to give the ImageView margin-bearing params; any other params
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) produitImageView.getLayoutParams();
        params.topMargin = marginTop;
        produitImageView.setLayoutParams(params);
    }

    public void setQuantiteMarginTop(int marginTop) {
        // The same cast rule applies to the quantity badge's params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) produitQuantiteTextView.getLayoutParams();
        params.topMargin = marginTop;
        produitQuantiteTextView.setLayoutParams(params);
    }

    /**
     * When false, the macaron stays hidden whatever the product carries.
     */
    public void showMacaron(boolean show) {
        macaronShown = show;
        // Passing true only records the flag. A hidden macaron reappears on the next loadProduit,
        // not here.
        if (!show) {
            produitMacaronTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The macaron appears only when shown and the line has a macaron name, in capitals.
     */
    public void loadProduit(JSONObject produit) {
        String picture = SSJSONUtils.getStringValue(produit, "picture");
        if (!picture.isEmpty()) {
            Glide.with(context).load(picture).fitCenter().into(produitImageView);
        } else {
            // Cleared so that a picture from an earlier load does not stay on a product without
            // one.
            produitImageView.setImageDrawable(null);
        }
        produitQuantiteTextView.setText(SSJSONUtils.getStringValue(produit, "quantity"));
        produitTitleTextView.setText(SSJSONUtils.getStringValue(produit, "nom"));
        String macaron = SSJSONUtils.getStringValue(produit, "macaron");
        if (macaronShown && !macaron.isEmpty()) {
            // Upper-casing follows the device locale's rules, so letters such as i can map
            // differently per locale.
            produitMacaronTextView.setText(macaron.toUpperCase(Locale.getDefault()));
            produitMacaronTextView.setVisibility(View.VISIBLE);
        } else {
            // Also hidden when the line has no macaron, so a reloaded card drops the previous one.
            produitMacaronTextView.setVisibility(View.GONE);
        }
    }
}
