/*
 * A two-segment switch with a number badge, built on an inflated layout whose rounded backgrounds
 * are drawn in code. selectedItem holds 0 or 1 and matches the styling: selectItem1() and
 * selectItem2() move the light rounded background and black text to the chosen segment and grey
 * out the other. Taps go to item1Action() or item2Action(), which skip a repeat tap, restyle and
 * then notify the listener. loadWithSegments() sets both titles and selects the first segment
 * without notifying. reloadBadge() shows a positive count or hides the badge.
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

public class SSSegmentedView extends LinearLayout {

    private final Context context;
    /**
     * Filled by construct() from the inflated layout; they stay null if no inflater service is
     * returned.
     */
    TextView segmentedItem1TextView, segmentedItem2TextView, segmentedBadgeTextView;
    LinearLayout segmentedBackgroundLayout;

    /**
     * Starts at 0 to match construct(), which styles the first segment as selected.
     */
    private int selectedItem = 0;
    private OnSegmentedViewListener onSegmentedViewListener;

    public SSSegmentedView(Context context) {
        super(context);

        this.context = context;

        this.construct();
    }

    public SSSegmentedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.construct();
    }

    public SSSegmentedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.construct();
    }

    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 00. Accesseurs */

    public void setOnSegmentedViewListener(OnSegmentedViewListener listener) {
        this.onSegmentedViewListener = listener;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 01. Constructeurs */

    private void construct() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mInflater == null) {
            return;
        }

        View view = mInflater.inflate(R.layout.view_segmented,this, true);
        segmentedBackgroundLayout = view.findViewById(R.id.segmentedBackgroundLayout);
        segmentedItem1TextView = view.findViewById(R.id.segmentedItem1TextView);
        segmentedItem2TextView = view.findViewById(R.id.segmentedItem2TextView);
        segmentedBadgeTextView = view.findViewById(R.id.segmentedBadgeTextView);

        // Outer container: black fill, 10dp corners and a 1dp mid-grey stroke.
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(Color.BLACK);
        gradientDrawable1.setCornerRadius(SSUtils.getValueInDP(context, 10));
        gradientDrawable1.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_mid_gray));
        segmentedBackgroundLayout.setBackground(gradientDrawable1);

        // The first segment starts with the same selected look that selectItem1() draws, so
        // styling and selectedItem agree before loadWithSegments() runs.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(ContextCompat.getColor(context, R.color.ss_color_light));
        gradientDrawable2.setCornerRadius(SSUtils.getValueInDP(context, 10));
        segmentedItem1TextView.setBackground(gradientDrawable2);
        segmentedItem1TextView.setTextColor(Color.BLACK);
        segmentedItem1TextView.setOnClickListener(v -> item1Action());

        segmentedItem2TextView.setBackgroundColor(Color.TRANSPARENT);
        segmentedItem2TextView.setTextColor(ContextCompat.getColor(context, R.color.ss_mid_gray));
        segmentedItem2TextView.setOnClickListener(v -> item2Action());

        // Badge: light fill, 8dp corners and a 1dp black stroke.
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setColor(ContextCompat.getColor(context, R.color.ss_color_light));
        gradientDrawable3.setCornerRadius(SSUtils.getValueInDP(context, 8));
        gradientDrawable3.setStroke(SSUtils.getValueInDP(context, 1), Color.BLACK);
        segmentedBadgeTextView.setBackground(gradientDrawable3);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 02. Loading */

    public void loadWithSegments(String segment1, String segment2) {
        segmentedItem1TextView.setText(segment1);
        segmentedItem2TextView.setText(segment2);

        // Loading always returns the switch to the first segment and does not call the listener.
        selectItem1();
    }

    public void selectItem1() {
        selectedItem = 0;

        // A new drawable is built on each call. The selected look is a light fill with 10dp
        // corners and black text; the other segment is transparent with mid-grey text.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(ContextCompat.getColor(context, R.color.ss_color_light));
        gradientDrawable2.setCornerRadius(SSUtils.getValueInDP(context, 10));
        segmentedItem1TextView.setBackground(gradientDrawable2);
        segmentedItem1TextView.setTextColor(Color.BLACK);

        segmentedItem2TextView.setBackgroundColor(Color.TRANSPARENT);
        segmentedItem2TextView.setTextColor(ContextCompat.getColor(context, R.color.ss_mid_gray));
    }

    public void selectItem2() {
        selectedItem = 1;

        // Mirror of selectItem1(): the first segment is cleared and the second takes the light
        // rounded background.
        segmentedItem1TextView.setBackgroundColor(Color.TRANSPARENT);
        segmentedItem1TextView.setTextColor(ContextCompat.getColor(context, R.color.ss_mid_gray));

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(ContextCompat.getColor(context, R.color.ss_color_light));
        gradientDrawable2.setCornerRadius(SSUtils.getValueInDP(context, 10));
        segmentedItem2TextView.setBackground(gradientDrawable2);
        segmentedItem2TextView.setTextColor(Color.BLACK);
    }

    public void reloadBadge(int value) {
        // A count of 3 shows "3"; 0 or any negative value hides the badge.
        if (value > 0) {
            segmentedBadgeTextView.setVisibility(VISIBLE);
            segmentedBadgeTextView.setText(String.valueOf(value));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the surrounding layout does
            // not move when the count drops to zero.
            segmentedBadgeTextView.setVisibility(INVISIBLE);
        }
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 03. Actions */

    public void item1Action() {

        // A tap on the segment already shown is ignored, so the listener hears only actual
        // changes.
        if (selectedItem == 0) {
            return;
        }

        this.selectItem1();

        if (onSegmentedViewListener != null) {
            this.onSegmentedViewListener.selectItem(this,0);
        }
    }

    public void item2Action() {

        // Same rule as item1Action(), for index 1.
        if (selectedItem == 1) {
            return;
        }

        this.selectItem2();

        if (onSegmentedViewListener != null) {
            this.onSegmentedViewListener.selectItem(this,1);
        }
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 05. Interface */

    public interface OnSegmentedViewListener {
        /**
         * item is 0 for the first segment and 1 for the second. It is called only from the tap
         * handlers, after the restyle.
         */
        void selectItem(SSSegmentedView view, int item);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
}
