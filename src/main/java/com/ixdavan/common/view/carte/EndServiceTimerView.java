/*
 * Countdown banner shown with a cart, in either a happy-hour style (orange background, clock icon)
 * or a closing-soon style (black background, warning icon), picked once when it is built. load
 * turns a TimerItem's remaining time into a clock string and puts it in place of the [countdown]
 * placeholder in the title, keeping the result in a static cache shared by all instances. setTitle
 * and the one-argument load reuse the stored title, so a title must be set before a timer is
 * loaded.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.cart.TimerItem;
import com.ixdavan.common.databinding.AdapterCartEndServiceBinding;

import java.util.Locale;

public class EndServiceTimerView extends LinearLayout {

    private final Context context;
    private AdapterCartEndServiceBinding binding;
    private boolean isHappyHour;
    private String title;
    /**
     * Static, so the last formatted title is shared by every instance; any load without a timer
     * shows it.
     */
    private static String titleCache = "";

    /**
     * Stores the title and redraws with no timer, which shows the cached text rather than the new
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
        load(title, null);
    }

    public EndServiceTimerView(Context context, boolean isHappyHour) {
        super(context);
        this.context = context;
        // The flag is set before construct because construct reads it to choose the style.
        this.isHappyHour = isHappyHour;
        construct();
    }

    /**
     * Instances built from XML leave isHappyHour false, so they always get the closing-soon style.
     */
    public EndServiceTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public EndServiceTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        binding = AdapterCartEndServiceBinding.inflate(inflater, this, true);

        if (isHappyHour) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_btn_orange_8);
            binding.warningImageView.setImageResource(R.drawable.ic_clock);
            binding.titleTextView.setText("");
        } else {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_btn_black_8);
            binding.warningImageView.setImageResource(R.drawable.ic_warning);
            binding.titleTextView.setText(context.getString(R.string.le_shop_ferme_dans));
        }
    }

    public void load(String title, TimerItem timeItem) {
        this.title = title;
        if (timeItem != null) {
            binding.titleTextView.setText(title.replace("[countdown]", ""));

            // Milliseconds are truncated to whole seconds and split into hours, minutes and
            // seconds; e.g. 3,725,400 ms gives 3725 s, so 1 h, 2 min, 5 s.
            long diffInSeconds = timeItem.getRemainingTimeMillis() / 1000;

            long hours = diffInSeconds / 3600;
            long minutes = (diffInSeconds % 3600) / 60;
            long seconds = diffInSeconds % 60;

            // Hours appear only when non-zero: 3725 s reads 01:02:05, while 125 s reads 02:05.
            String diffString = (hours > 0)
                    ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                    : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

            titleCache = title.replace("[countdown]", diffString);

            binding.titleTextView.setText(titleCache);
        } else {
            binding.titleTextView.setText(titleCache);
        }
    }

    /**
     * Relies on a title set earlier; with a null title and a non-null timer, title.replace throws
     * a NullPointerException.
     */
    public void load(TimerItem timerItem) {
        load(title, timerItem);
    }
}
