/*
 * Shows one ordered product as a row. At construction it inflates view_produit_commande into
 * itself and binds its quantity, picture and name views, which loadProduit later fills from a JSON
 * line. Glide fetches the picture from the line's URL, and an empty URL clears the image instead.
 */
package com.ixdavan.common.view.commande;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

/**
 * One product row of the order tracking screen: quantity, picture and name, from the JSON line
 * ("quantity", "picture", "nom") the tracking fragment fills.
 */
public class SSCommandeProduitView extends LinearLayout {
    @BindView(R.id.produitQuantiteTextView) TextView produitQuantiteTextView;
    @BindView(R.id.produitImageView) ImageView produitImageView;
    @BindView(R.id.produitNomTextView) TextView produitNomTextView;

    private final Context context;

    public SSCommandeProduitView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSCommandeProduitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this row, and
     * ButterKnife binds the fields from that root. loadProduit relies on this binding.
     */
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            ButterKnife.bind(this, inflater.inflate(R.layout.view_produit_commande, this, true));
        }
    }

    /**
     * The text fields take the strings from SSJSONUtils as they are. The image is cleared when
     * picture is empty, so a later call with no picture does not keep the earlier product's image.
     */
    public void loadProduit(JSONObject produit) {
        produitQuantiteTextView.setText(SSJSONUtils.getStringValue(produit, "quantity"));
        produitNomTextView.setText(SSJSONUtils.getStringValue(produit, "nom"));
        String picture = SSJSONUtils.getStringValue(produit, "picture");
        if (!picture.isEmpty()) {
            Glide.with(context).load(picture).fitCenter().into(produitImageView);
        } else {
            produitImageView.setImageDrawable(null);
        }
    }
}
