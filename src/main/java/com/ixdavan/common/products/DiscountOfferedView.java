/*
 * Shows a free-product offer: the product's picture inside an arc progress view, and a message
 * giving the threshold and how much more the cart needs to reach it. load does nothing when the
 * offer or its product is null, which leaves earlier content in place. The image view's tag holds
 * the last URL loaded into it, so a repeated load with the same picture skips the Glide request.
 * Progress and text are recomputed from the shared cart's total_price_ttc on every call.
 */
package com.ixdavan.common.products;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.ViewDiscountOfferedBinding;
import com.ixdavan.common.models.carte.SSDiscountOffered;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

public class DiscountOfferedView extends LinearLayout {
    private final Context context;
    private ViewDiscountOfferedBinding binding;

    public DiscountOfferedView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public DiscountOfferedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public DiscountOfferedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater li = LayoutInflater.from(context);
        binding = ViewDiscountOfferedBinding.inflate(li, this, true);
    }

    public void load(SSDiscountOffered discount) {
        if (discount != null && discount.getProduct() != null) {
            // Set image
            String loadedImageUrl = binding.productImageView.getTag() != null ? (String)binding.productImageView.getTag() : "";
            SSUtils.setCustomBackground(binding.productImageView, Color.WHITE, SSUtils.getValueInDP(context, 19), SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.btn_color_default));
            String imageUrl = SSImageUtils.getImageUrl(context, String.valueOf(discount.getProduct().getPicture()), binding.productImageView.getWidth(), 0, true, "90");

            // Only a changed URL reaches Glide; the tag is written before the request so the next
            // call can compare against it.
            if (loadedImageUrl.isEmpty() || !loadedImageUrl.contentEquals(imageUrl)) {
                if (!imageUrl.isEmpty()) {
                    // Save
                    binding.productImageView.setTag(imageUrl);

                    // Load
                    Glide.with(context)
                            .load(imageUrl)
                            .fitCenter()
                            .transform(new CombinedRoundedBorderTransformation(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.btn_color_default), SSUtils.getValueInDP(context, 19)))
                            .into(binding.productImageView);
                } else {
                    binding.productImageView.setImageDrawable(null);
                }
            }

            // Remaining total from cart
            double totalPriceTtc = SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCart(), "total_price_ttc");
            // Amount still missing before the offer applies; it becomes negative once the cart
            // total passes the minimum.
            double remaining = discount.getOrderTotalMinimum() - totalPriceTtc;

            // Set progress
            double percent = 1 - remaining / discount.getOrderTotalMinimum();
            binding.productArcLayout.setPercent((float)percent);
            binding.productArcLayout.setBorderColor(ContextCompat.getColor(context, R.color.red));

            // Set label
            binding.messageTextView.setText(context.getString(R.string.un_produit_offert_des_x_plus_que_y_de_commande).replace("{{0}}", SSFormatters.prix(discount.getOrderTotalMinimum())).replace("{{1}}", SSFormatters.prix(remaining)));
        }
    }
}
