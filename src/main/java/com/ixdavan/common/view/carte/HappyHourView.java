/*
 * Dismissible happy-hour banner whose title holds a live countdown. load puts a TimerItem's
 * remaining time in place of the [countdown] placeholder in a title, and the one-argument load
 * reuses the last title so repeated timer ticks can refresh the text. The close button sets
 * happy_hour_listing_closed to true and hides the banner.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdavan.common.cart.TimerItem;
import com.ixdavan.common.databinding.ViewHappyHourBinding;
import com.ixdavan.common.utils.SSUtils;

import java.util.Locale;

public class HappyHourView extends LinearLayout {

    private final Context context;
    private ViewHappyHourBinding binding;
    /**
     * Starts empty, so a timer loaded before any title produces an empty title text.
     */
    private String title = "";

    public HappyHourView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public HappyHourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public HappyHourView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        binding = ViewHappyHourBinding.inflate(inflater, this, true);

        binding.closeImageButton.setOnClickListener(v -> closeAction());
    }

    public void load(String title, TimerItem timeItem) {
        this.title = title;
        // There is no null check here, so timeItem must not be null; remaining milliseconds are
        // truncated to whole seconds, e.g. 59,999 ms gives 59 s.
        long diffInSeconds = timeItem.getRemainingTimeMillis() / 1000;

        long hours = diffInSeconds / 3600;
        long minutes = (diffInSeconds % 3600) / 60;
        long seconds = diffInSeconds % 60;

        // The hours field appears only from one hour up: 3600 s reads 01:00:00, 3599 s reads
        // 59:59.
        String diffString = (hours > 0)
                ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        binding.titleTextView.setText(title.replace("[countdown]", diffString));
    }

    /**
     * Refreshes the countdown using the stored title.
     */
    public void load(TimerItem timerItem) {
        load(title, timerItem);
    }

    private void closeAction() {
        SSUtils.setSharedPreferenceValue(context, "happy_hour_listing_closed", true);
        setVisibility(View.GONE);
    }
}
