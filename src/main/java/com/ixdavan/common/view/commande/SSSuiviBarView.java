/*
 * Shows a bar with three labels and a bar view whose width follows a numeric progress string.
 * Every constructor stores the context and calls construct, which inflates the bar layout into
 * this LinearLayout and binds the annotated fields. refreshWithCommande writes to all four fields,
 * so it needs that binding to have succeeded.
 */
package com.ixdavan.common.view.commande;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavan.common.R;

public class SSSuiviBarView extends LinearLayout {
    @BindView(R.id.suiviBarHeure1TextView) TextView suiviBarHeure1TextView;
    @BindView(R.id.suiviBarHeure2TextView) TextView suiviBarHeure2TextView;
    @BindView(R.id.suiviBarHeure3TextView) TextView suiviBarHeure3TextView;
    @BindView(R.id.suiviBarProgressBarView) View suiviBarProgressBarView;

    private Context context;
    /**
     * Holds the last parsed progress. It is 0 until the first refresh, and again after any
     * unparsable value.
     */
    private int progress = 0;

    public SSSuiviBarView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSSuiviBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSSuiviBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // With attachToRoot set to true, inflate adds the layout's views under this view and
            // returns this view, so ButterKnife searches the new children for the four ids.
            ButterKnife.bind(this, inflater.inflate(R.layout.view_suivi_bar, this, true));
        }
    }

    public void refreshWithCommande(String suiviHeure1,
                                    String suiviHeure2,
                                    String suiviHeure3,
                                    String suiviProgress) {
        this.suiviBarHeure1TextView.setText(suiviHeure1);
        this.suiviBarHeure2TextView.setText(suiviHeure2);
        this.suiviBarHeure3TextView.setText(suiviHeure3);
        // Any parse failure, such as null or "12%", resets progress to 0 instead of keeping the
        // previous value; "45" gives 45.
        try {
            progress = Integer.parseInt(suiviProgress);
        } catch (Exception exception) {
            progress = 0;
        }
        // The progress value is used as the layout weight of the bar
        LinearLayout.LayoutParams progressbarLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float)progress);
        this.suiviBarProgressBarView.setLayoutParams(progressbarLayoutParams);
        this.suiviBarProgressBarView.requestLayout();
    }
}
