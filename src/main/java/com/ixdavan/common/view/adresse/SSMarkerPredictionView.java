/*
 * Map-marker style view that inflates marker_prediction into this RelativeLayout and tints its two
 * images, the pin black and the logo with the light app colour. Every constructor stores the
 * context and calls construct once; there is no update method, so the tint is fixed at creation.
 */
package com.ixdavan.common.view.adresse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;

public class SSMarkerPredictionView extends RelativeLayout {

    private ImageView pinImageView, logoImageView;
    private Context context;

    public SSMarkerPredictionView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSMarkerPredictionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSMarkerPredictionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    /**
     * Overload taking a BaseActivity; it behaves like the single-Context constructor.
     */
    public SSMarkerPredictionView(BaseActivity context) {
        super(context);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        inflater.inflate(R.layout.marker_prediction, this, true);
        pinImageView = findViewById(R.id.pinImageView);
        logoImageView = findViewById(R.id.logoImageView);

        // setColorFilter with a plain colour tints in SRC_ATOP mode, so each drawable takes that
        // colour while keeping its own transparency.
        pinImageView.setColorFilter(context.getResources().getColor(android.R.color.black));
        logoImageView.setColorFilter(context.getResources().getColor(R.color.ss_color_light));
    }
}
