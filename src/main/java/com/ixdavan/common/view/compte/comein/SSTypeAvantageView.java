/*
 * Builds a horizontal strip of tappable labels that repeats three type names ten times, giving 30
 * cells, one of them highlighted. construct fills types, then creates each cell as a
 * RelativeLayout tagged with its position and holding a centred label. A shared click listener
 * stores the tapped cell's tag as selectedIndex, dims every label, highlights the tapped one and
 * reports the type index to the listener. setSelectedIndex only stores the value, so updateDisplay
 * must be called afterwards to redraw the highlight. Cell and type indexes map by modulo, so cell
 * 16 is type 16 % 3 = 1.
 */
package com.ixdavan.common.view.compte.comein;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

public class SSTypeAvantageView extends LinearLayout {

    // Members
    private Context context;
    /**
     * A cell position from 0 to 29, not a type index. The start value 16 selects a cell showing
     * the second entry of types.
     */
    private int selectedIndex = 16;
    /**
     * Optional, so it is null-checked before each notification.
     */
    private OnTypeAvantageViewListener onTypeAvantageViewListener;
    /**
     * types holds the three label strings, while typeLayouts and typeTextViews hold the 30 cells
     * in the same order, so position i in both lists is the cell tagged i.
     */
    private List<String> types = new ArrayList<>();
    private List<RelativeLayout> typeLayouts = new ArrayList<>();
    private List<TextView> typeTextViews = new ArrayList<>();

    // Constructors and init
    public SSTypeAvantageView(Context context) { super(context); this.context = context; construct(); }
    public SSTypeAvantageView(Context context, AttributeSet attrs) { super(context, attrs); this.context = context; construct(); }
    public SSTypeAvantageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); this.context = context; construct(); }

    // Selected index
    public int getSelectedIndex() { return this.selectedIndex; }
    /**
     * Stores the value without range checks or restyling. A value outside 0..29 leaves no cell
     * highlighted after updateDisplay.
     */
    public void setSelectedIndex(int selectedIndex) { this.selectedIndex = selectedIndex; }

    // List of type names
    public List<String> getTypes() { return this.types; }
    // List of layouts
    public List<RelativeLayout> getTypeLayouts() { return this.typeLayouts; }

    // Listener
    public void setOnTypeAvantageViewListener(OnTypeAvantageViewListener onTypeAvantageViewListener) { this.onTypeAvantageViewListener = onTypeAvantageViewListener; }

    // Construct the carousel
    private void construct() {
        this.setOrientation(HORIZONTAL);

        // Clearing first means construct always ends with exactly three types and 30 cells, even
        // if it runs again.
        this.types.clear();
        this.types.add(context.getString(R.string.avantages_de_mon_statut));
        this.types.add(context.getString(R.string.disponible));
        this.types.add(context.getString(R.string.au_prochain_statut));

        this.selectedIndex = 16;

        // Reset
        this.removeAllViews();
        this.typeLayouts.clear();
        this.typeTextViews.clear();

        // Carousel policy
        View.OnClickListener layoutOnClickListener = v -> {
            // The tag set during construction is the cell's position, so it indexes typeTextViews
            // directly.
            selectedIndex = (int)v.getTag();

            TextView _typeTextView = typeTextViews.get(selectedIndex);

            // Set alpha
            for ( TextView textView : typeTextViews ) {
                // Every label gets a new transparent rounded background and 20% alpha before the
                // tapped one is highlighted, which clears the previous highlight.
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.TRANSPARENT);
                shape.setCornerRadius(SSUtils.getValueInDP(context, 10));
                textView.setBackgroundDrawable(shape);
                textView.setAlpha(0.2f);
            }

            // The tapped label gets the half-transparent light background and full opacity, the
            // same look construct gives the initial selection.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(ContextCompat.getColor(context, R.color.ss_color_light_alpha_50));
            shape.setCornerRadius(SSUtils.getValueInDP(context, 10));
            _typeTextView.setBackgroundDrawable(shape);
            _typeTextView.setAlpha(1.0f);

            // The listener receives the type index, not the cell index: tapping cell 22 reports 22
            // % 3 = 1.
            if ( onTypeAvantageViewListener != null ) { onTypeAvantageViewListener.moveAction(this, (selectedIndex % types.size())); }
        };

        // Create 10 * types
        for ( int i = 0 ; i < types.size() * 10 ; i ++ ) {
            // The loop runs types.size() * 10 times, which is 30 cells for three types, each
            // filling the strip's height.
            RelativeLayout layout = new RelativeLayout(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // This tag is the value the click listener reads back as selectedIndex.
            layout.setTag(i);
            layout.setLayoutParams(layoutParams);
            layout.setOnClickListener(layoutOnClickListener);
            this.addView(layout);
            typeLayouts.add(layout);

            TextView textView = new SSHelveticaNeueMediumTextView(context);
            RelativeLayout.LayoutParams waypointTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(context, 20));
            // The value -1 is RelativeLayout.TRUE, so the label is centred in its cell.
            waypointTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            textView.setLayoutParams(waypointTextViewParams);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(SSUtils.getValueInDP(context, 20), 0, SSUtils.getValueInDP(context, 20), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // The same test as updateDisplay, so at construction cell 16 is drawn highlighted and
            // every other cell is drawn dimmed.
            textView.setAlpha(i == selectedIndex ? 1.0f : 0.2f);
            // Labels cycle through the types, so cells 0, 3, 6 and so on show the first string.
            textView.setText(types.get(i % types.size()));
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(i == selectedIndex ? ContextCompat.getColor(context, R.color.ss_color_light_alpha_50) : Color.TRANSPARENT);
            shape.setCornerRadius(SSUtils.getValueInDP(context, 10));
            textView.setBackgroundDrawable(shape);
            layout.addView(textView);
            typeTextViews.add(textView);
        }
    }

    // Update the display
    public void updateDisplay() {
        // The styling rule matches construct and the click listener and is applied to all 30
        // labels, so calling it after setSelectedIndex moves the highlight.
        for ( int i = 0 ; i < typeTextViews.size() ; i++ ) {
            TextView textView = typeTextViews.get(i);
            textView.setAlpha(i == selectedIndex ? 1.0f : 0.2f);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(i == selectedIndex ? ContextCompat.getColor(context, R.color.ss_color_light_alpha_50) : Color.TRANSPARENT);
            shape.setCornerRadius(SSUtils.getValueInDP(context, 10));
            textView.setBackgroundDrawable(shape);
        }
    }

    // Interface
    public interface OnTypeAvantageViewListener {
        /**
         * index is a type index from 0 to types.size() - 1, taken modulo from the tapped cell.
         */
        void moveAction(SSTypeAvantageView requestCarouselView, int index);
    }
}
