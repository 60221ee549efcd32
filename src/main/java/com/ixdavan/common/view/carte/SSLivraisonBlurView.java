/*
 * Builds a panel from the view_livraison_blur layout with a title, a body text, a triangle-clipped
 * shape and an info badge, and lets callers fill the three texts. Each constructor stores the
 * context and calls construct, which inflates the layout, caches the text views, gives the badge a
 * rounded background and installs the triangle clip path. The setInfo overloads later replace that
 * badge background once the text view has been laid out, choosing either a fixed corner radius or
 * a pill shape.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.florent37.shapeofview.ShapeOfView;
import com.github.florent37.shapeofview.manager.ClipPathManager;
import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

public class SSLivraisonBlurView extends LinearLayout {
    /**
     * Kept so construct and the posted setInfo callbacks can resolve colours and dp sizes.
     */
    private final Context context;
    private TextView livraisonBlurTitleTextView;
    private TextView livraisonBlurTextView;
    private TextView livraisonBlurInfoTextView;

    public SSLivraisonBlurView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSLivraisonBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSLivraisonBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the system returns no inflater, nothing is inflated and the three text view fields
        // stay null.
        if (inflater == null)
            return;

        View containerView = inflater.inflate(R.layout.view_livraison_blur, this, true);
        this.livraisonBlurTitleTextView = containerView.findViewById(R.id.livraisonBlurTitleTextView);
        this.livraisonBlurTextView = containerView.findViewById(R.id.livraisonBlurTextView);
        ShapeOfView livraisonBlurTriangleShape = containerView.findViewById(R.id.livraisonBlurTriangleShape);
        this.livraisonBlurInfoTextView = containerView.findViewById(R.id.livraisonBlurInfoTextView);

        // Initial badge background with a 13 dp radius; every setInfo call swaps it for a new
        // drawable.
        GradientDrawable backInfoDrawable = new GradientDrawable();
        backInfoDrawable.setColor(ContextCompat.getColor(this.context, R.color.ss_color_medium));
        backInfoDrawable.setCornerRadius(SSUtils.getValueInDP(this.context, 13));
        this.livraisonBlurInfoTextView.setBackground(backInfoDrawable);

        livraisonBlurTriangleShape.setClipPathCreator(new ClipPathManager.ClipPathCreator() {
            @Override
            public Path createClipPath(int width, int height) {
                // Traces bottom-left, top-centre, bottom-right, which gives an upward-pointing
                // triangle: for a 20×10 view the points are (0,10), (10,0) and (20,10). width/2 is
                // integer division, so an odd width of 21 puts the apex at x = 10.
                Path triangle = new Path();
                triangle.moveTo(0, height);
                triangle.lineTo(width/2, 0);
                triangle.lineTo(width, height);
                triangle.close();
                return triangle;
            }

            @Override
            public boolean requiresBitmap() {
                return false;
            }
        });
    }

    public void setTitle(String value) {
        this.livraisonBlurTitleTextView.setText(value);
    }

    public void setText(String value) {
        this.livraisonBlurTextView.setText(value);
    }

    public void setInfo(String info, boolean infoIsSquare) {
        this.livraisonBlurInfoTextView.setText(info);
        // Posted so the drawable is built after the new text has been measured; getHeight read
        // before layout can be 0, which would give square corners in the pill case.
        this.livraisonBlurInfoTextView.post(() -> {
            GradientDrawable backInfoDrawable = new GradientDrawable();
            backInfoDrawable.setColor(ContextCompat.getColor(this.context, R.color.ss_color_medium));
            if (infoIsSquare) {
                backInfoDrawable.setCornerRadius(SSUtils.getValueInDP(this.context, 10));
            } else {
                // Half the height gives fully round ends: a badge 26 px tall gets a 13 px radius.
                backInfoDrawable.setCornerRadius(this.livraisonBlurInfoTextView.getHeight()/2);
            }
            this.livraisonBlurInfoTextView.setBackground(backInfoDrawable);
        });
    }

    /**
     * Same behaviour as the String overload, but the badge keeps the span styling of the text.
     */
    public void setInfo(Spanned info, boolean infoIsSquare) {
        this.livraisonBlurInfoTextView.setText(info);
        this.livraisonBlurInfoTextView.post(() -> {
            GradientDrawable backInfoDrawable = new GradientDrawable();
            backInfoDrawable.setColor(ContextCompat.getColor(this.context, R.color.ss_color_medium));
            if (infoIsSquare) {
                backInfoDrawable.setCornerRadius(SSUtils.getValueInDP(this.context, 10));
            } else {
                backInfoDrawable.setCornerRadius(this.livraisonBlurInfoTextView.getHeight()/2);
            }
            this.livraisonBlurInfoTextView.setBackground(backInfoDrawable);
        });
    }

    /**
     * Defaults to the pill-shaped background.
     */
    public void setInfo(String info) {
        this.setInfo(info, false);
    }
}
