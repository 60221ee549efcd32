/*
 * A tile for an Instagram post. The whole view is clickable and reports itself to the listener,
 * while loadInstagram() fills the picture, a product marker and an optional title overlay. Two
 * flags set the look: grandFormat picks the medium or small image and how the title is laid out,
 * and showFirstProduit decides whether the first product name appears at all. The click handler
 * reads the listener field at click time, so the listener can be set before or after loading.
 */
package com.ixdavan.common.view.actualite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSInstagram;

public class SSInstagramButton extends RelativeLayout {

    private final Context context;

    /**
     * Child views from the inflated layout; they stay null if no inflater service is returned.
     */
    ImageView instagramPictureImageView;
    AppCompatImageView instagramProduitImageView;
    LinearLayout instagramTitleLayout;
    TextView instagramTitle1TextView;

    private OnInstagramButtonListener onInstagramButtonListener;

    public void setOnInstagramButtonListener(SSInstagramButton.OnInstagramButtonListener listener) {
        this.onInstagramButtonListener = listener;
    }

    public SSInstagramButton(Context context) {
        super(context);

        this.context = context;

        this.construct();
    }

    public SSInstagramButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.construct();
    }

    public SSInstagramButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.construct();
    }

    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 01. Constructeurs */

    private void construct() {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mInflater == null) {
            return;
        }

        View view = mInflater.inflate(R.layout.button_instagram,this, true);
        instagramPictureImageView = view.findViewById(R.id.instagramPictureImageView);
        instagramProduitImageView = view.findViewById(R.id.instagramProduitImageView);
        instagramTitleLayout = view.findViewById(R.id.instagramTitleLayout);
        instagramTitle1TextView = view.findViewById(R.id.instagramTitle1TextView);

        // Clicks do nothing until a listener is set. The listener receives this button, not the
        // post.
        this.setOnClickListener(view1 -> {
            if (onInstagramButtonListener != null) { onInstagramButtonListener.clicked(SSInstagramButton.this); }
        });
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 02. Loading */

    public void loadInstagram(SSInstagram instagram, boolean grandFormat, boolean showFirstProduit) {
        // A null post leaves the previous picture and overlay unchanged.
        if (instagram == null) {
            return;
        }

        if (grandFormat) {
            Glide.with(context).load(instagram.getImageMedium()).into(instagramPictureImageView);
        } else {
            Glide.with(context).load(instagram.getImageSmall()).into(instagramPictureImageView);
        }

        // The product marker shows only when getProduits() has a non-zero length; otherwise GONE
        // removes it from the layout.
        instagramProduitImageView.setVisibility(instagram.getProduits().length() > 0 ? VISIBLE : GONE);

        // The title needs both the flag and a non-empty first product name; if either is missing,
        // the title layout is hidden.
        if (showFirstProduit && instagram.getPremierProduit().length() > 0) {
            instagramTitle1TextView.setText(instagram.getPremierProduit());
            instagramTitleLayout.setVisibility(VISIBLE);

            if (grandFormat) {
                // In large format the title wraps its text and is centred in the button.
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                instagramTitleLayout.setLayoutParams(layoutParams);
            } else {
                // In small format the title layout fills the whole button.
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                instagramTitleLayout.setLayoutParams(layoutParams);
            }
        } else {
            instagramTitleLayout.setVisibility(GONE);
        }
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region OnInstagramButtonListener */

    public interface OnInstagramButtonListener {
        void clicked(SSInstagramButton button);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
}
