/*
 * Shows a brand picture with a check mark beneath or beside it that reflects a selected flag.
 * construct inflates R.layout.view_marque_button and finds both images. setSelected and isSelected
 * override View's versions to use a private flag, and setSelected swaps the check drawable.
 * loadWithMarque asks the brand for its picture URL and loads it with Glide.
 */
package com.ixdavan.common.view.compte.paiement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPictureType;

public class SSMarqueButton extends LinearLayout {

    private final Context context;

    ImageView marqueImageView;
    ImageView marqueCheckImageView;

    /**
     * This flag replaces View's own selected state. Because super.setSelected is not called,
     * drawables that depend on the view's selected state do not change when it changes.
     */
    private boolean selected = false;

    public SSMarqueButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    public SSMarqueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSMarqueButton(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if ( layoutInflater == null ) { return; }

        View view = layoutInflater.inflate(R.layout.view_marque_button, this, true);
        marqueImageView = view.findViewById(R.id.marqueImageView);
        marqueCheckImageView = view.findViewById(R.id.marqueCheckImageView);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Each call redraws the mark, so calling it with the current value has no visible effect.
        marqueCheckImageView.setImageResource(selected ? R.drawable.ss_compte_check : R.drawable.ss_compte_uncheck);
    }

    public void loadWithMarque(SSMarque marque) {
        // The URL is requested for the carte picture type. Glide loads it asynchronously into
        // marqueImageView, so the picture can appear after this method returns.
        String pictureURL = marque.pictureURL(context, SSPictureType.carte);
        Glide.with(context).load(pictureURL).into(marqueImageView);
    }
}
