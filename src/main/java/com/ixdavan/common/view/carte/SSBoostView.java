/*
 * Shows a boost offer popup with a title, a message, an optional image, a call-to-action button
 * and an underlined skip button. Both buttons notify an optional listener with the boost, then ask
 * the hosting BaseActivity to hide its popup, so the context must be a BaseActivity. Only the
 * two-argument boost constructor sets the boost before construct() fills the views. The XML
 * constructors leave the texts and image as the layout defines them.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.commons.SSPictureType;

public class SSBoostView extends LinearLayout {
    private final Context context;
    private SSBoost boost;

    public interface OnBoostViewListener {
        void boostSelect(SSBoostView boostView, SSBoost boost);

        void boostSkip(SSBoostView boostView, SSBoost boost);
    }

    public void setOnBoostViewListener(OnBoostViewListener onBoostViewListener) {
        this.onBoostViewListener = onBoostViewListener;
    }

    private OnBoostViewListener onBoostViewListener;

    private TextView boostTitleTextView;
    private TextView boostMessageTextView;
    private ImageView boostImageView;
    private Button boostCtaButton;

    public SSBoostView(Context context, SSBoost boost) {
        super(context);
        this.context = context;
        this.boost = boost;
        construct();
    }

    public SSBoostView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        construct();
    }

    public SSBoostView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mInflater == null) return;

        View rootView = mInflater.inflate(R.layout.view_boost, this, true);

        boostTitleTextView = rootView.findViewById(R.id.boostTitleTextView);
        boostMessageTextView = rootView.findViewById(R.id.boostMessageTextView);
        boostImageView = rootView.findViewById(R.id.boostImageView);
        boostCtaButton = rootView.findViewById(R.id.boostCtaButton);
        Button boostSkipButton = rootView.findViewById(R.id.boostSkipButton);
        // Both buttons are wired before reloadDatas, so they respond even when no boost was given.
        boostCtaButton.setOnClickListener(v -> ctaAction());
        // The skip label keeps its text from the layout and gets an underline span across its full
        // length.
        SpannableString content = new SpannableString(boostSkipButton.getText());
        content.setSpan(new UnderlineSpan(), 0, boostSkipButton.getText().length(), 0);
        boostSkipButton.setText(content);
        boostSkipButton.setOnClickListener(v -> skipAction());
        reloadDatas();
    }

    private void reloadDatas() {
        // With no boost the views keep their layout defaults.
        if (boost == null) return;
        boostTitleTextView.setText(boost.getTitre());
        boostMessageTextView.setText(boost.getMessage());
        String pictoURL = boost.pictureURL(context, SSPictureType.boost);
        // Glide loads the image only for a non-empty URL; otherwise any previous image is cleared.
        if (pictoURL != null && pictoURL.length() > 0) {
            Glide.with(context).load(pictoURL).fitCenter().into(boostImageView);
        } else {
            boostImageView.setImageDrawable(null);
        }
        boostCtaButton.setText(boost.getCta());

    }

    /**
     * The listener is notified before the popup is hidden, and the popup is hidden even when no
     * listener is set.
     */
    private void ctaAction() {
        if (onBoostViewListener != null) {
            onBoostViewListener.boostSelect(this, boost);
        }
        ((BaseActivity) context).hidePopupView();
    }

    /**
     * Follows the same order as ctaAction but reports a skip instead of a selection.
     */
    private void skipAction() {
        if (onBoostViewListener != null) {
            onBoostViewListener.boostSkip(this, boost);
        }
        ((BaseActivity) context).hidePopupView();
    }

}
