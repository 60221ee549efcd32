/*
 * A compound view that shows a quantity between minus and plus buttons. The view never changes the
 * number itself: each click is only forwarded to the listener, which decides the new value and
 * sets it back through setQuantity. getQuantity reads the value back by parsing the displayed
 * text.
 */
package com.ixdavan.common.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.databinding.ViewProductQuantityBinding;

public class ProductQuantityView extends ConstraintLayout {

    private final Context context;

    private ViewProductQuantityBinding binding;

    private OnProductQuantityViewListener onProductQuantityViewListener;

    public interface OnProductQuantityViewListener {
        void minusSelected(ProductQuantityView productQuantityView);

        void plusSelected(ProductQuantityView productQuantityView);
    }

    public void setOnProductQuantityViewListener(OnProductQuantityViewListener onProductQuantityViewListener) {
        this.onProductQuantityViewListener = onProductQuantityViewListener;
    }

    public ProductQuantityView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public ProductQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public ProductQuantityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {
        // Attaching to this view (true) makes the inflated layout its children.
        binding = ViewProductQuantityBinding.inflate(LayoutInflater.from(context), this, true);

        binding.quantityMinusButton.setOnClickListener(v -> {
            // With no listener set, clicks do nothing.
            if (onProductQuantityViewListener != null) {
                onProductQuantityViewListener.minusSelected(this);
            }
        });

        binding.quantityPlusButton.setOnClickListener(v -> {
            if (onProductQuantityViewListener != null) {
                onProductQuantityViewListener.plusSelected(this);
            }
        });
    }

    public int getQuantity() {
        try {
            // Any text that does not parse as an integer, such as an empty string, reads as 0.
            return Integer.parseInt(binding.quantityTextView.getText().toString());
        } catch (Exception ignored) {
            return 0;
        }
    }

    public void setQuantity(int addQuantity) {
        // The value replaces the displayed number as is, with no bounds check, so a negative value
        // is shown unchanged.
        binding.quantityTextView.setText(String.valueOf(addQuantity));
    }
}
