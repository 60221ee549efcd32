/*
 * Shows a buy-N discount badge: a row of nBy overlapping round slots, each holding a product
 * picture or a dashed "+1" placeholder, plus the discount's macaron name. Every constructor
 * inflates the same binding through construct, so the child views exist before load is called.
 * load clears the row and stores the discount for getDiscount. It then uses the product count to
 * decide which slots get pictures, and builds each slot as a 38dp view pinned to the parent's
 * top-end corner and pushed left by a growing end margin.
 */
package com.ixdavan.common.products;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.ViewDiscountKxmBinding;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kotlin.Triple;

import org.json.JSONObject;

public class DiscountKxmView extends LinearLayout {
    private final Context context;
    private ViewDiscountKxmBinding binding;
    /**
     * Set by load; stays null until the first load.
     */
    private SSDiscount discount;

    public SSDiscount getDiscount() {
        return discount;
    }

    public DiscountKxmView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public DiscountKxmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public DiscountKxmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater li = LayoutInflater.from(context);
        binding = ViewDiscountKxmBinding.inflate(li, this, true);
    }

    /**
     * Only the first and third parts of the Triple are read here: the discount and its product
     * JSON objects.
     */
    public void load(Triple<SSDiscount, Integer, List<JSONObject>> data) {
        // Clearing first keeps repeated calls from stacking a second set of slots.
        binding.productsLayout.removeAllViews();
        discount = data.getFirst();

        int marginEnd = 0;
        ConstraintLayout.LayoutParams clp;
        List<JSONObject> products = data.getThird();
        // Number of products in the last, incomplete group; 0 means the count is an exact multiple
        // of nBy or there are no products. With nBy 3 and 4 products, mod is 1, so only slot 0
        // shows a picture and slots 2 and 1 show "+1"; with 3 or 6 products every slot shows a
        // picture.
        int mod = products.size() % discount.getnBy();

        // Set products
        for (int i = discount.getnBy() - 1; i >= 0; i--) {
            // A slot gets a picture only when it falls inside the incomplete group, or when every
            // group is complete; in both cases i is below products.size(), so products.get(i)
            // stays in range.
            if ((i < mod || mod == 0) && !products.isEmpty()) { // circle
                CircleImageView circleImageView = new CircleImageView(context);
                clp = new ConstraintLayout.LayoutParams(SSUtils.getValueInDP(context, 38), SSUtils.getValueInDP(context, 38));
                // Setting endToEnd and topToTop to 0, the parent id constant, pins every slot to
                // the parent's top-end corner, so position comes only from the end margin.
                clp.endToEnd = 0;
                clp.topToTop = 0;

                // The loop runs from the highest index, so slot nBy-1 is added first with no
                // margin and sits at the right edge, and each later slot adds 29dp. With nBy 3 the
                // margins are 0, 29dp and 58dp, so the 38dp slots overlap by 9dp and slot 0 ends
                // up leftmost.
                marginEnd += i == discount.getnBy() - 1 ? 0 : SSUtils.getValueInDP(context, 29);
                clp.setMargins(0, 0, marginEnd, 0);
                circleImageView.setLayoutParams(clp);

                // Set image
                SSUtils.setCustomBackground(circleImageView, Color.WHITE, SSUtils.getValueInDP(context, 19), SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.btn_color_default));

                // Product i's "picture" field is passed to the image URL lookup.
                String picture = SSJSONUtils.getStringValue(products.get(i), "picture");
                String imageUrl = SSImageUtils.getImageUrl(context, picture, circleImageView.getWidth(), 0, true, "90");

                // An empty URL clears the drawable instead of starting a Glide request.
                if (!imageUrl.isEmpty()) {
                    Glide.with(context)
                            .load(imageUrl)
                            .fitCenter()
                            .transform(new CombinedRoundedBorderTransformation(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.btn_color_default), SSUtils.getValueInDP(context, 19)))
                            .into(circleImageView);
                } else {
                    circleImageView.setImageDrawable(null);
                }

                // Add image
                binding.productsLayout.addView(circleImageView);
            } else { // empty slot
                TextView textView = new TextView(context);
                clp = new ConstraintLayout.LayoutParams(SSUtils.getValueInDP(context, 38), SSUtils.getValueInDP(context, 38));
                clp.endToEnd = 0;
                clp.topToTop = 0;

                // Uses the same margin progression as the picture branch, so placeholders and
                // pictures share one spacing.
                marginEnd += i == discount.getnBy() - 1 ? 0 : SSUtils.getValueInDP(context, 29);
                clp.setMargins(0, 0, marginEnd, 0);
                textView.setLayoutParams(clp);

                // Set label
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));

                String text = "+1";
                textView.setText(text);

                // Create dash-bordered background
                textView.setBackgroundResource(R.drawable.bg_btn_clear_bordered_dash_19);

                // Add label
                binding.productsLayout.addView(textView);
            }
        }

        // Set label
        binding.nameTextView.setText(discount.getMacaronName());
    }
}
