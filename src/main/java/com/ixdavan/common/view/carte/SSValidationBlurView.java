/*
 * Builds an info bubble made of a triangle shape and a text view with a rounded coloured
 * background. construct inflates view_validation_blur and gives the text an ss_color_medium
 * background with a radius of 13 through SSUtils.getValueInDP. It also installs a clip path that
 * cuts the shape to a triangle. setInfo sets the text and then recomputes the radius once the text
 * view has been laid out.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.florent37.shapeofview.ShapeOfView;
import com.github.florent37.shapeofview.manager.ClipPathManager;
import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

public class SSValidationBlurView
        extends LinearLayout {

    private final Context context;

    ShapeOfView validationBlurTriangleShape;
    TextView validationBlurInfoTextView;

    //
    // Init
    //

    public SSValidationBlurView(@NonNull Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSValidationBlurView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSValidationBlurView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        // view_validation_blur
        View view = inflater.inflate(R.layout.view_validation_blur, this, true);
        validationBlurTriangleShape = view.findViewById(R.id.validationBlurTriangleShape);
        validationBlurInfoTextView = view.findViewById(R.id.validationBlurInfoTextView);

        // This fixed radius serves only until setInfo measures the text.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.ss_color_medium));
        drawable.setCornerRadius(SSUtils.getValueInDP(context, 13));
        validationBlurInfoTextView.setBackgroundDrawable(drawable);

        // The clip path is rebuilt from the current width and height, giving a triangle with its
        // apex at the top centre: for 20 by 10 the points are (0,10), (10,0) and (20,10).
        validationBlurTriangleShape.setClipPathCreator(new ClipPathManager.ClipPathCreator() {
            @Override
            public Path createClipPath(int width, int height) {
                //triangle
                Path triangle = new Path();
                triangle.moveTo(0, height); // begins with (0,height)
                triangle.lineTo(width / 2, 0); // then goes to (width/2,0)
                triangle.lineTo(width, height); // then goes to (width,height)
                triangle.close(); // closes triangle
                return triangle;
            }

            @Override
            public boolean requiresBitmap() {
                // Returning false means the path alone does the clipping.
                return false;
            }
        });

    }

    //
    // Load / Reload
    //

    public void setInfo(String info) {
        validationBlurInfoTextView.setText(info);
        // post defers the work until after the new text has been laid out, so getHeight returns
        // the updated height. A radius of half the height rounds the ends fully; for example,
        // height 41 gives radius 20 through integer division.
        validationBlurInfoTextView.post(() -> {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ContextCompat.getColor(context, R.color.ss_color_medium));
            drawable.setCornerRadius(validationBlurInfoTextView.getHeight() / 2);
            validationBlurInfoTextView.setBackgroundDrawable(drawable);
        });
    }

}
