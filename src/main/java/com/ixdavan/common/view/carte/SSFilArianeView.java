/*
 * Draws a breadcrumb row: one numbered circle for each category up to and including the current
 * one, then the current title followed by a dashed line that stretches to fill the space, then
 * greyed circles for the categories still ahead. Each call to load clears the row and rebuilds it,
 * tagging every circle with an offset. Two shared click listeners forward that offset to the
 * listener as back or next. Only the container and the listener are kept between calls, so the row
 * changes only when load is called again.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.utils.SSUtils;

public class SSFilArianeView extends LinearLayout {
    private final Context context;

    LinearLayout filArianeContentLayout;

    /**
     * Both methods receive an offset relative to the current category, not an absolute index: back
     * gets the number of steps to go back, and next the number of steps forward.
     */
    public interface OnFilArianeViewListener {
        void back(int iBackward);
        void next(int iForward);
    }
    private OnFilArianeViewListener onFilArianeViewListener = null;
    public void setOnFilArianeViewListener(OnFilArianeViewListener onFilArianeViewListener) {
        this.onFilArianeViewListener = onFilArianeViewListener;
    }

    public SSFilArianeView(Context context) {
        super(context);
        this.context = context;
        this.construct();
    }

    public SSFilArianeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.construct();
    }

    public SSFilArianeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null) return;

        View view = inflater.inflate(R.layout.view_fil_ariane, this, true);

        filArianeContentLayout = (LinearLayout) view.findViewById(R.id.filArianeContentLayout);
    }

    public void load(String filAriane, int currentCategorieForward, int currentCategori) {
        // Clearing first means repeated calls replace the row instead of appending to it.
        filArianeContentLayout.removeAllViews();

        // One listener per direction serves all the circles; the Integer tag set on each circle
        // below carries its offset and is unboxed here.
        View.OnClickListener onClickListenerBackward = v -> {
            int iBackward = (int) v.getTag();
            if(onFilArianeViewListener != null) onFilArianeViewListener.back(iBackward);
        };

        View.OnClickListener OnClickListenerForward = v -> {
            int iForward = (int) v.getTag();
            if(onFilArianeViewListener != null) onFilArianeViewListener.next(iForward);
        };

        // Runs currentCategori + 1 times, covering categories 0 through the current one. With
        // currentCategori 2 the circles read 1, 2, 3 with tags 2, 1, 0, so the current circle
        // reports back(0) and the first one reports back(2).
        for(int i = 0;i < currentCategori+1;i++) {
            int iBackward = currentCategori - i;

            RelativeLayout relativeLayout = new RelativeLayout(context);
            // Each circle sits in a 36 dp tap cell that fills the row height. A 12 dp corner
            // radius on the 24 dp square makes it round, drawn with a 1 dp outline and a
            // transparent fill.
            LinearLayout.LayoutParams relativeLayoutLayoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(context, 36), RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(relativeLayoutLayoutParams);
            relativeLayout.setTag(iBackward);
            relativeLayout.setOnClickListener(onClickListenerBackward);
            filArianeContentLayout.addView(relativeLayout);

            SSHelveticaNeueBoldTextView filArianeCategorieNo = new SSHelveticaNeueBoldTextView(context);
            RelativeLayout.LayoutParams filArianeCategorieNoLayoutParams = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(context, 24), SSUtils.getValueInDP(context, 24));
            // -1 is RelativeLayout.TRUE, so the number is centred in its cell.
            filArianeCategorieNoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            filArianeCategorieNo.setLayoutParams(filArianeCategorieNoLayoutParams);
            filArianeCategorieNo.setGravity(Gravity.CENTER);
            filArianeCategorieNo.setTextColor(ContextCompat.getColor(context, R.color.ss_color_light));
            filArianeCategorieNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(0x00000000);
            gd.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_color_light));
            gd.setCornerRadius(SSUtils.getValueInDP(context, 12));
            filArianeCategorieNo.setBackgroundDrawable(gd);
            filArianeCategorieNo.setText(String.valueOf(i + 1));
            relativeLayout.addView(filArianeCategorieNo);
        }

        SSHelveticaNeueMediumTextView filArianeCategorieTextView = new SSHelveticaNeueMediumTextView(context);
        LinearLayout.LayoutParams filArianeCategorieTextViewLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        filArianeCategorieTextViewLayoutParams.setMargins(SSUtils.getValueInDP(context, 3), 0, 0, 0);
        filArianeCategorieTextView.setLayoutParams(filArianeCategorieTextViewLayoutParams);
        filArianeCategorieTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_light));
        // The title shows the filAriane text unchanged and is placed after the last reached
        // circle.
        filArianeCategorieTextView.setText(filAriane);
        filArianeContentLayout.addView(filArianeCategorieTextView);

        View filArianeCategorieDashedView = new View(context);
        // Weight 1 lets the dashed separator take the leftover width, which pushes the forward
        // circles to the end of the row; 100 dp is only its starting width.
        LinearLayout.LayoutParams filArianeCategorieDashedViewLayoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(context, 100), SSUtils.getValueInDP(context, 10), 1);
        filArianeCategorieDashedView.setLayoutParams(filArianeCategorieDashedViewLayoutParams);
        filArianeCategorieDashedView.setBackgroundResource(R.drawable.dashed_separator);
        filArianeCategorieDashedView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        filArianeContentLayout.addView(filArianeCategorieDashedView);

        // Runs currentCategorieForward - currentCategori - 1 times, and not at all when that is
        // zero or negative. With forward 5 and current 2 it adds two grey circles labelled 4 and
        // 5, tagged 1 and 2, which are passed to next.
        for(int i = 0;i < currentCategorieForward - currentCategori - 1;i++) {
            int iForward = i + 1;

            RelativeLayout relativeLayout = new RelativeLayout(context);
            LinearLayout.LayoutParams relativeLayoutLayoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(context, 36), RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(relativeLayoutLayoutParams);
            relativeLayout.setTag(iForward);
            relativeLayout.setOnClickListener(OnClickListenerForward);
            filArianeContentLayout.addView(relativeLayout);

            SSHelveticaNeueBoldTextView filArianeCategorieNo = new SSHelveticaNeueBoldTextView(context);
            RelativeLayout.LayoutParams filArianeCategorieNoLayoutParams = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(context, 24), SSUtils.getValueInDP(context, 24));
            filArianeCategorieNoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            filArianeCategorieNo.setLayoutParams(filArianeCategorieNoLayoutParams);
            filArianeCategorieNo.setGravity(Gravity.CENTER);
            filArianeCategorieNo.setTextColor(ContextCompat.getColor(context, R.color.ss_color_quarter_gray));
            filArianeCategorieNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(0x00000000);
            gd.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_color_quarter_gray));
            gd.setCornerRadius(SSUtils.getValueInDP(context, 12));
            filArianeCategorieNo.setBackgroundDrawable(gd);
            // Offset plus current index plus 1 turns the 1-based offset back into a 1-based
            // category number; for offset 1 with current 2 the label is 4.
            filArianeCategorieNo.setText(String.valueOf(iForward + currentCategori + 1));
            relativeLayout.addView(filArianeCategorieNo);
        }
    }
}
