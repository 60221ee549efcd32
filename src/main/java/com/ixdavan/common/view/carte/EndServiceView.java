/*
 * Inline closing-soon banner with a title giving the minutes left, a fixed message asking the user
 * to finish the order, and a close button. Closing writes a shared preference flag and hides the
 * view; the second field, set through setSecond, chooses which of two flags is written, so one
 * view serves both the first and second warnings. The key is chosen when the button is clicked, so
 * setSecond has to be called before then.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.ViewEndServiceBinding;
import com.ixdavan.common.utils.SSUtils;

public class EndServiceView extends LinearLayout {

    private final Context context;
    private ViewEndServiceBinding binding;
    private boolean second;

    public void setSecond(boolean second) {
        this.second = second;
    }

    public EndServiceView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public EndServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public EndServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        binding = ViewEndServiceBinding.inflate(inflater, this, true);

        binding.closeImageButton.setOnClickListener(v -> closeAction());
    }

    /**
     * More than one minute uses the x-minutes string with {{0}} replaced by the count; 1 or fewer
     * uses the one-minute string.
     */
    public void load(int minutes) {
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

        // The message is the same for every count and is set again on each load.
        binding.messageTextView.setText(
                context.getString(R.string.terminez_votre_commande_avant_pour_garantir_votre_créneau)
        );
    }

    private void closeAction() {
        // Only the current warning's flag is set to true: second true writes
        // end_service_second_warning_closed, false writes end_service_first_warning_closed.
        SSUtils.setSharedPreferenceValue(
                context, second ? "end_service_second_warning_closed" : "end_service_first_warning_closed", true
        );
        // GONE also frees the banner's space in the parent layout.
        setVisibility(View.GONE);
    }

}
