/*
 * Pop-up warning that the shop closes soon, offering either to dismiss it or to go finalize the
 * order. construct inflates the binding and wires the close and finalize buttons; load sets the
 * title from a minute count. Both actions set the shared preference
 * end_service_third_warning_closed to true and then ask the hosting BaseActivity to hide the
 * pop-up, and finalize also calls its cartAction. The context therefore has to be a BaseActivity,
 * or the casts throw ClassCastException.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.databinding.ViewEndServicePopUpBinding;
import com.ixdavan.common.utils.SSUtils;

public class EndServicePopUpView extends LinearLayout {

    private final Context context;
    private ViewEndServicePopUpBinding binding;

    public EndServicePopUpView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public EndServicePopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public EndServicePopUpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        binding = ViewEndServicePopUpBinding.inflate(inflater, this, true);

        binding.closeButton.setOnClickListener(v -> closeAction());
        binding.finalizeButton.setOnClickListener(v -> finalizeAction());
    }

    public void load(int minutes) {
        // More than one minute uses the plural string with {{0}} replaced by the count, e.g. 5
        // becomes "5"; a count of 1, 0 or below uses the one-minute string.
        if (minutes > 1) {
            binding.titleTextView.setText(
                    context.getString(R.string.le_shop_ferme_dans_x_minutes)
                            .replace("{{0}}", String.valueOf(minutes))
            );
        } else {
            binding.titleTextView.setText(
                    context.getString(R.string.le_shop_ferme_dans_une_minute)
            );
        }
    }

    //region actions
    private void closeAction() {
        // Setting the flag to true records that the third closing warning was dismissed, before
        // the pop-up is hidden.
        SSUtils.setSharedPreferenceValue(context, "end_service_third_warning_closed", true);
        ((BaseActivity) context).hidePopupView();
    }

    /**
     * Unlike closeAction this is public, so it can also be run outside the button; it hides the
     * pop-up before opening the cart.
     */
    public void finalizeAction() {
        SSUtils.setSharedPreferenceValue(context, "end_service_third_warning_closed", true);
        ((BaseActivity) context).hidePopupView();
        ((BaseActivity) context).cartAction();
    }

    //endregion
}
