/*
 * Inflates a banner with a disabled two-segment header, a white rounded info card under an
 * upward-pointing triangle, and a close button. Each constructor runs construct, which binds the
 * child views, styles them and wires the close button to closeAction. setValues then fills in the
 * message and, when given a URL, makes the info row open that URL in SSWebActivity. The view does
 * not dismiss itself: closeAction only hands the view to the listener set through
 * setOnByDesireBlurViewListener, and the host decides what closing means.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.florent37.shapeofview.ShapeOfView;
import com.github.florent37.shapeofview.manager.ClipPathManager;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.SSWebActivity;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.SSSegmentedView;

import java.util.Locale;

public class SSByDesireBlurView extends LinearLayout {
    /**
     * Receives the banner being closed, as passed by closeAction.
     */
    public interface OnByDesireBlurViewListener {
        void close(SSByDesireBlurView view);
    }

    private final Context context;

    SSSegmentedView byDesireSegmentedView;
    ShapeOfView byDesireBlurTriangleShape;
    RelativeLayout byDesireBlurInfoLayout;
    LinearLayout byDesireBlurInfoLinearLayout;
    TextView byDesireBlurInfoMessageTextView;
    TextView byDesireBlurInfoMoreTextView;

    /**
     * Stays null until a listener is set; closeAction checks for null, so tapping close without
     * one does nothing.
     */
    private SSByDesireBlurView.OnByDesireBlurViewListener onByDesireBlurViewListener = null;
    public void setOnByDesireBlurViewListener(SSByDesireBlurView.OnByDesireBlurViewListener onByDesireBlurViewListener) {
        this.onByDesireBlurViewListener = onByDesireBlurViewListener;
    }

    public SSByDesireBlurView(Context context) {
        super(context);
        this.context = context;
        this.construct();
    }

    public SSByDesireBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.construct();
    }

    public SSByDesireBlurView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater the view stays empty and every child field remains null, so setValues
        // would then have no label to write to.
        if(inflater == null) return;

        View view = inflater.inflate(R.layout.view_by_desire_blur, this, true);

        byDesireSegmentedView = (SSSegmentedView) view.findViewById(R.id.byDesireSegmentedView);
        byDesireBlurTriangleShape = (ShapeOfView) view.findViewById(R.id.byDesireBlurTriangleShape);
        byDesireBlurInfoLayout = (RelativeLayout) view.findViewById(R.id.byDesireBlurInfoLayout);
        byDesireBlurInfoLinearLayout = (LinearLayout) view.findViewById(R.id.byDesireBlurInfoLinearLayout);
        byDesireBlurInfoMessageTextView = (TextView) view.findViewById(R.id.byDesireBlurInfoMessageTextView);
        byDesireBlurInfoMoreTextView = (TextView) view.findViewById(R.id.byDesireBlurInfoMoreTextView);
        ImageButton byDesireCloseButton = view.findViewById(R.id.byDesireCloseButton);

        // Segment labels come from string resources, upper-cased with the device locale; disabling
        // the control makes it a static header rather than a switch the user can flip.
        byDesireSegmentedView.loadWithSegments(
                context.getString(R.string.menu).toUpperCase(Locale.getDefault()),
                context.getString(R.string.mes_envies).toUpperCase(Locale.getDefault()));
        byDesireSegmentedView.setEnabled(false);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(0xFFFFFFFF);
        // Converts 8 dp to pixels so the card's corner radius scales with screen density.
        gd.setCornerRadius(SSUtils.getValueInDP(context, 8));
        byDesireBlurInfoLayout.setBackground(gd);

        byDesireBlurTriangleShape.setClipPathCreator(new ClipPathManager.ClipPathCreator() {
            @Override
            public Path createClipPath(int width, int height) {
                Path path = new Path();
                // Triangle with its base along the bottom edge and its apex at the top centre; a
                // 20 x 10 view gives the points (0,10), (10,0), (20,10).
                path.moveTo(0, height);
                path.lineTo(width / 2, 0);
                path.lineTo(width, height);
                path.close();
                return path;
            }

            @Override
            public boolean requiresBitmap() {
                return false;
            }
        });

        byDesireCloseButton.setOnClickListener(v -> closeAction());
    }

    public void setValues(String message, String moreUrl) {
        byDesireBlurInfoMessageTextView.setText(message);

        // A null URL and an empty URL are treated the same: both hide the 'more' label and attach
        // no click listener. Otherwise the whole info row, not just the label, opens the URL,
        // which is passed to SSWebActivity under the urlString extra.
        if(moreUrl != null && moreUrl.length() > 0) {
            byDesireBlurInfoMoreTextView.setVisibility(View.VISIBLE);
            byDesireBlurInfoLinearLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, SSWebActivity.class);
                intent.putExtra("urlString", moreUrl);
                context.startActivity(intent);
            });
        } else {
            byDesireBlurInfoMoreTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Public so the host can trigger the same close path as a tap on the close button.
     */
    public void closeAction() {
        if(onByDesireBlurViewListener != null) onByDesireBlurViewListener.close(this);
    }
}
