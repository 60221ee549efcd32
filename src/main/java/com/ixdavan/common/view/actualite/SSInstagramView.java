/*
 * A card for an Instagram post inside an inflated layout: a large image loaded with Glide, a fixed
 * underlined "INSTAGRAM" flag and a title line. loadInstagram() fills all three and can be called
 * again for another post.
 */
package com.ixdavan.common.view.actualite;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSInstagram;

public class SSInstagramView extends LinearLayout {

    private final Context context;

    ImageView instagramImageView;
    TextView instagramFlagTextView, instagramTitleTextView;

    public SSInstagramView(Context context) {
        super(context);

        this.context = context;

        this.construct();
    }

    public SSInstagramView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.construct();
    }

    public SSInstagramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.construct();
    }

    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 01. Constructeurs */

    private void construct() {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater service the child views stay null.
        if (mInflater == null) {
            return;
        }

        View view = mInflater.inflate(R.layout.adapter_produit_instagram,this, true);
        instagramImageView = view.findViewById(R.id.instagramImageView);
        instagramFlagTextView = view.findViewById(R.id.instagramFlagTextView);
        instagramTitleTextView = view.findViewById(R.id.instagramTitleTextView);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 02. Loading */

    public void loadInstagram(SSInstagram instagram) {

        // A null post leaves the card's previous content.
        if (instagram == null) {
            return;
        }

        Glide.with(context).load(instagram.getImageLarge()).into(instagramImageView);

        // The flag text is fixed, not read from the post; the span underlines it from start to
        // end.
        SpannableString spannable = new SpannableString("INSTAGRAM");
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        instagramFlagTextView.setText(spannable);

        // The presentation text comes first. When it is empty, the first product name is shown
        // instead, so a post with no presentation still gets a title.
        if (instagram.getPresentation().length() > 0) {
            instagramTitleTextView.setText(instagram.getPresentation());
        } else {
            instagramTitleTextView.setText(instagram.getPremierProduit());
        }
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
}
