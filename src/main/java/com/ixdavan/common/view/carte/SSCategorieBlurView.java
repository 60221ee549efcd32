/*
 * Builds an info overlay made of a round white filter button, a pill-shaped label in the medium
 * theme colour, and a right-pointing triangle. construct inflates and styles the parts once.
 * setInfo changes the text and then rebuilds the label's background so its corner radius matches
 * the label's new height. In this view the button and triangle only set the look; no click
 * handling is attached here.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.florent37.shapeofview.ShapeOfView;
import com.github.florent37.shapeofview.manager.ClipPathManager;
import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

public class SSCategorieBlurView extends LinearLayout {
    private final Context context;

    private TextView categorieBlurInfoTextView;
    private ShapeOfView categorieBlurTriangleShape;

    public SSCategorieBlurView(Context context) {
        super(context);
        this.context = context;
        this.construct();
    }

    public SSCategorieBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.construct();
    }

    public SSCategorieBlurView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null) return;

        View view = inflater.inflate(R.layout.view_categorie_blur, this, true);

        ImageView categorieBlurImageButtonFiltre = view.findViewById(R.id.categorieBlurImageButtonFiltre);
        categorieBlurInfoTextView = view.findViewById(R.id.categorieBlurInfoTextView);
        categorieBlurTriangleShape = view.findViewById(R.id.categorieBlurTriangleShape);

        // Gives the filter icon a white background with a 22 dp radius, using the shared SSUtils
        // helper.
        SSUtils.setCustomBackground(categorieBlurImageButtonFiltre, 0xFFFFFFFF, SSUtils.getValueInDP(context, 22));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.ss_color_medium));
        // A provisional 13 dp radius; setInfo replaces this drawable with one sized from the
        // label's measured height.
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 13));
        categorieBlurInfoTextView.setBackground(gradientDrawable);

        categorieBlurTriangleShape.setClipPathCreator(new ClipPathManager.ClipPathCreator() {
            @Override
            public Path createClipPath(int width, int height) {
                Path path = new Path();
                // Right-pointing triangle: the left edge spans the full height and the apex sits
                // at the middle of the right edge; a 10 x 20 view gives the points (0,0), (10,10),
                // (0,20).
                path.moveTo(0 , 0);
                path.lineTo(width, height / 2);
                path.lineTo(0 , height);
                path.close();
                return path;
            }
            @Override
            public boolean requiresBitmap() {
                return false;
            }
        });
    }

    public void setInfo(String info) {
        categorieBlurInfoTextView.setText(info);
        // Posting defers the block to the UI thread's message queue instead of reading the height
        // right after setText, before the new text has been measured.
        categorieBlurInfoTextView.post(() -> {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.ss_color_medium));
            // Half the height makes both ends fully round; a 44 px tall label gets a 22 px radius,
            // and integer division drops the half pixel when the height is odd.
            gradientDrawable.setCornerRadius(categorieBlurInfoTextView.getHeight() / 2);
            categorieBlurInfoTextView.setBackground(gradientDrawable);
        });
    }
}
