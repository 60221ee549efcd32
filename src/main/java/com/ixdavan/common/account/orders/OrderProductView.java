/*
 * Custom ConstraintLayout that inflates a product row and fills it from a product JSONObject. Each
 * of the three constructors stores the context, then calls construct to inflate the bound layout
 * into this view. loadProduit then writes the picture, quantity, name and formatted price into the
 * bound child views, so it must only run after construction has set the binding.
 */
package com.ixdavan.common.account.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixdavan.common.databinding.ViewProductBinding;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

public class OrderProductView extends ConstraintLayout {
    private ViewProductBinding binding;
    /**
     * Kept separately because construct and loadProduit both use it, for the inflater service and
     * for Glide.
     */
    private final Context context;
    public OrderProductView(Context context) {
        super(context);
        this.context = context;
        construct();
    }
    public OrderProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }
    public OrderProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        // Passing this with attachToRoot true adds the inflated layout as children of this view
        // rather than returning a detached tree.
        binding = ViewProductBinding.inflate(inflater, this, true);
    }
    public void loadProduit(JSONObject produit) {
        if (produit == null) return;
        String picture = SSJSONUtils.getStringValue(produit, "picture");
        // A null or empty picture clears the image instead of loading, so an image set by an
        // earlier call does not remain.
        if (picture != null && !picture.isEmpty()) Glide.with(context).load(picture).fitCenter().into(binding.productImageView);
        else binding.productImageView.setImageDrawable(null);
        binding.quantityTextView.setText(SSJSONUtils.getStringValue(produit, "quantity"));
        binding.nameTextView.setText(SSJSONUtils.getStringValue(produit, "nom"));
        String priceTTC = SSJSONUtils.getStringValue(produit, "price_ttc");
        // Missing or non-numeric price_ttc makes parseDouble throw and the price text is left
        // blank; for example "12.5" parses to 12.5 and is passed to SSFormatters.prix.
        try { binding.priceTextView.setText(SSFormatters.prix(Double.parseDouble(priceTTC))); }
        catch (Exception ignored) { binding.priceTextView.setText(""); }
    }
}
