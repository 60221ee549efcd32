/*
 * Shows a product's verified review score as five stars plus a "x / 5" label, and optionally an
 * underlined review-count link that makes the whole view clickable. construct() collects the five
 * star views in order. load() then lights or dims each star, formats the score and sets up the
 * link, or hides the whole view when the product has no score.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SSAvisView extends LinearLayout {
    private final Context context;

    public void setOnAvisViewListener(OnAvisViewListener onAvisViewListener) {
        this.onAvisViewListener = onAvisViewListener;
    }

    private OnAvisViewListener onAvisViewListener;

    /**
     * Filled in star order; each star's tag must be an integer string, because load parses it.
     */
    private final List<ImageView> avisStarImageViews = new ArrayList<>();
    private TextView avisNoteTextView;
    private TextView avisNoteLinkTextView;

    public interface OnAvisViewListener {
        void clickOnAvis(SSAvisView avisView);
    }

    public SSAvisView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAvisView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        construct();
    }

    public SSAvisView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflater == null) return;

        View rootView = mInflater.inflate(R.layout.view_avis, this, true);

        ImageView avisStar1ImageView = rootView.findViewById(R.id.avisStar1ImageView);
        ImageView avisStar2ImageView = rootView.findViewById(R.id.avisStar2ImageView);
        ImageView avisStar3ImageView = rootView.findViewById(R.id.avisStar3ImageView);
        ImageView avisStar4ImageView = rootView.findViewById(R.id.avisStar4ImageView);
        ImageView avisStar5ImageView = rootView.findViewById(R.id.avisStar5ImageView);

        avisNoteTextView = rootView.findViewById(R.id.avisNoteTextView);
        avisNoteLinkTextView = rootView.findViewById(R.id.avisNoteLinkTextView);

        avisStarImageViews.add(avisStar1ImageView);
        avisStarImageViews.add(avisStar2ImageView);
        avisStarImageViews.add(avisStar3ImageView);
        avisStarImageViews.add(avisStar4ImageView);
        avisStarImageViews.add(avisStar5ImageView);
    }

    public void load(SSProduit produit, boolean showLink) {
        Double note = produit.avisVerifie();
        // A null score hides the whole view, stars and label included.
        if (note != null) {
            this.setVisibility(VISIBLE);
            for (ImageView starImageView : avisStarImageViews) {

                // A star stays fully opaque when the rounded note is greater than its tag. For
                // example, a note of 3.6 rounds to 4, so a star tagged "3" is lit and one tagged
                // "4" is dimmed to 0.3.
                if (((int) Math.round(note)) > Integer.parseInt((String) starImageView.getTag())) {
                    starImageView.setAlpha(1f);
                } else {
                    starImageView.setAlpha(0.3f);
                }
            }

            // The score gets one decimal with a comma separator, then a trailing ",0" is removed:
            // 4.0 gives "4 / 5" and 3.5 gives "3,5 / 5".
            String s = String.format(Locale.getDefault(), "%.1f", note).replace(".", ",");
            s = s.replace(",0", "") + " / 5";
            avisNoteTextView.setText(s);
            if (showLink) {
                avisNoteLinkTextView.setVisibility(VISIBLE);
                // The {{0}} placeholder in the x_avis string receives the review count, and the
                // result is wrapped in underline HTML.
                String linkText = "<u>" + context.getString(R.string.x_avis)
                        .replace("{{0}}", String.valueOf(produit.getCountAvisVerifie())) + "</u>";
                avisNoteLinkTextView.setText(Html.fromHtml(linkText));

                this.setOnClickListener(v -> {
                    // The click fires only while both the view and the link are visible. The
                    // listener set here stays attached even if a later load hides the link.
                    if (onAvisViewListener != null && getVisibility() == VISIBLE && avisNoteLinkTextView.getVisibility() == VISIBLE) {
                        onAvisViewListener.clickOnAvis(SSAvisView.this);
                    }
                });
            } else {
                avisNoteLinkTextView.setVisibility(GONE);
            }
        } else {
            this.setVisibility(GONE);
        }
    }
}
