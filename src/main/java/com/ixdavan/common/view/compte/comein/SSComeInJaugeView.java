package com.ixdavan.common.view.compte.comein;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;

import java.util.List;

/**
 * Come-in gauge: a bar filled up to the customer's value. The thresholds (paliers) are spread
 * evenly along the bar, under the evenly spaced statuses, and the fill moves linearly between
 * two thresholds.
 */
public class SSComeInJaugeView extends RelativeLayout {
    @BindView(R.id.comeInJaugeContentLayout) RelativeLayout comeInJaugeContentLayout;
    @BindView(R.id.comeInJaugeFillContentShape) ShapeOfView comeInJaugeFillContentShape;
    @BindView(R.id.comeInJaugeFillContentLayout) RelativeLayout comeInJaugeFillContentLayout;

    private final Context context;

    public SSComeInJaugeView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSComeInJaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            ButterKnife.bind(this, inflater.inflate(R.layout.view_comein_jauge, this, true));
        }
    }

    /**
     * Fills the gauge in the colour colorResId up to value. The width is set once the bar is laid
     * out.
     */
    public void loadWithParams(List<Integer> paliers, int value, int colorResId) {
        // The colour applies at once; only the width has to wait for layout.
        comeInJaugeFillContentLayout.setBackgroundColor(ContextCompat.getColor(context, colorResId));
        final float ratio = ratio(paliers, value);
        // Posted because getWidth() is 0 until the bar has been laid out. The ratio is taken now,
        // and each call posts its own update, so the last call's update is the one left.
        comeInJaugeContentLayout.post(() -> {
            ViewGroup.LayoutParams params = comeInJaugeFillContentShape.getLayoutParams();
            params.width = Math.round(comeInJaugeContentLayout.getWidth() * ratio);
            comeInJaugeFillContentShape.setLayoutParams(params);
        });
    }

    /**
     * Share of the bar for value: threshold i sits at i / (count - 1). With paliers 1, 5, 10 and
     * value 7, the fill is (1 + 2 / 5) / 2 = 0.7 of the bar.
     */
    private static float ratio(List<Integer> paliers, int value) {
        // With no thresholds, or a value under the first one, the bar stays empty.
        if (paliers == null || paliers.isEmpty() || value < paliers.get(0)) {
            return 0;
        }
        int last = paliers.size() - 1;
        // A single threshold that the value reaches fills the whole bar, which also avoids
        // dividing by last = 0.
        if (last == 0 || value >= paliers.get(last)) {
            return 1;
        }
        // Paliers are read as ascending: the first threshold above value picks the segment.
        for (int i = 0; i < last; i++) {
            int from = paliers.get(i);
            int to = paliers.get(i + 1);
            if (value < to) {
                // Equal neighbouring thresholds give no partial fill instead of dividing by zero.
                float part = (to > from) ? (float) (value - from) / (to - from) : 0;
                return (i + part) / last;
            }
        }
        // Reached only when the list is not ascending.
        return 1;
    }
}
