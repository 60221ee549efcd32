/*
 * Draws one dot of a page indicator: a filled dot in dotColor and a separate ring view with a 1 dp
 * stroke in the same colour. construct builds both backgrounds from dotColor, so the
 * three-argument constructor assigns the colour and the ring flag before calling it; the other
 * constructors keep white and a visible ring. setSelected then switches between a full-opacity dot
 * with its ring and a dimmed dot without one.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

public class SSPageControlItemView extends RelativeLayout {
    private final Context context;
    View pageControlSelectedDotView;
    View pageControlDotView;
    private int dotColor = Color.WHITE;
    /**
     * When false, the ring stays hidden even in the selected state.
     */
    private boolean showSelectionBackground = true;

    public SSPageControlItemView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSPageControlItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSPageControlItemView(

            Context context,
            int dotColor,
            boolean showSelectionBackground
    ) {
        super(context);
        this.context = context;
        this.dotColor = dotColor;
        this.showSelectionBackground = showSelectionBackground;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;

        View containerView = inflater.inflate(R.layout.view_page_control_item, this, true);
        this.pageControlSelectedDotView = containerView.findViewById(R.id.pageControlSelectedDotView);
        this.pageControlDotView = containerView.findViewById(R.id.pageControlDotView);

        GradientDrawable pageControlSelectedDotViewDrawable = new GradientDrawable();
        pageControlSelectedDotViewDrawable.setColor(Color.TRANSPARENT);
        pageControlSelectedDotViewDrawable.setStroke(SSUtils.getValueInDP(this.context, 1), this.dotColor);
        // 5 dp corners on the ring and 2 dp on the dot round both shapes; how round they look
        // depends on the sizes set in the layout.
        pageControlSelectedDotViewDrawable.setCornerRadius(SSUtils.getValueInDP(this.context, 5));
        this.pageControlSelectedDotView.setBackground(pageControlSelectedDotViewDrawable);


        GradientDrawable pageControlDotViewDrawable = new GradientDrawable();
        pageControlDotViewDrawable.setColor(this.dotColor);
        pageControlDotViewDrawable.setCornerRadius(SSUtils.getValueInDP(this.context, 2));
        this.pageControlDotView.setBackground(pageControlDotViewDrawable);
    }

    @Override
    public void setSelected(boolean value) {
        if (value) {
            // INVISIBLE rather than GONE keeps the ring's space in the layout, so toggling
            // selection does not move the dot.
            this.pageControlSelectedDotView.setVisibility(this.showSelectionBackground ? VISIBLE : INVISIBLE);
            this.pageControlDotView.setAlpha((float) 1);
        } else {
            this.pageControlSelectedDotView.setVisibility(INVISIBLE);
            // Unselected dots stay visible at 30% opacity.
            this.pageControlDotView.setAlpha((float) 0.3);
        }
    }
}
