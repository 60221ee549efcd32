/*
 * Shows one status as a picture with its name, styled large and bright when selected and small and
 * dimmed when not. Each constructor stores the context and calls construct, which inflates
 * R.layout.view_comein into this view and keeps references to the image and text children.
 * loadWithStatus then sets size, tint, text colour, text size, opacity and content for that
 * status. If no inflater is returned, both child fields stay null, so construct must have found
 * them before loadWithStatus is called.
 */
package com.ixdavan.common.view.compte.comein;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.utils.SSUtils;

public class SSComeInView extends LinearLayout {

    private final Context context;

    ImageView comeInPictoImageView;
    TextView comeInNameTextView;

    public SSComeInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    public SSComeInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSComeInView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    /**
     * Inflating with attachToRoot set to true adds the layout as a child of this view, which is
     * why the findViewById lookups below search the inflated tree.
     */
    private void construct() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if ( layoutInflater == null ) { return; }

        View view = layoutInflater.inflate(R.layout.view_comein, this, true);
        comeInPictoImageView = view.findViewById(R.id.comeInPictoImageView);
        comeInNameTextView = view.findViewById(R.id.comeInNameTextView);
    }

    /**
     * Each call builds new layout params holding only width and height, so the picture's size is
     * set here and not by the XML. Every visual property is written in both branches, so a view
     * can switch between selected and unselected any number of times.
     */
    public void loadWithStatus(SSComeInStatus status, boolean isSelected) {
        if ( isSelected ) {
            // Selected state: a 104 dp square picture tinted with the light colour, and white 40
            // sp text, both fully opaque.
            LinearLayout.LayoutParams params = new LayoutParams(SSUtils.getValueInDP(context, 104), SSUtils.getValueInDP(context, 104));
            comeInPictoImageView.setLayoutParams(params);
            comeInPictoImageView.setColorFilter(ContextCompat.getColor(context, R.color.ss_color_light));
            comeInPictoImageView.setAlpha(1.0f);
            comeInNameTextView.setTextColor(Color.WHITE);
            comeInNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            comeInNameTextView.setAlpha(1.0f);
        } else {
            // Unselected state: a 68 dp square picture, with picture and text both half-gray, 20
            // sp text, and both at 30% opacity.
            LinearLayout.LayoutParams params = new LayoutParams(SSUtils.getValueInDP(context, 68), SSUtils.getValueInDP(context, 68));
            comeInPictoImageView.setLayoutParams(params);
            comeInPictoImageView.setColorFilter(ContextCompat.getColor(context, R.color.ss_color_half_gray));
            comeInPictoImageView.setAlpha(0.3f);
            comeInNameTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_half_gray));
            comeInNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            comeInNameTextView.setAlpha(0.3f);
        }
        // The content is set after the styling in both states, and the label text comes from
        // status.toString().
        comeInPictoImageView.setImageDrawable(status.picto());
        comeInNameTextView.setText(status.toString());
    }
}
