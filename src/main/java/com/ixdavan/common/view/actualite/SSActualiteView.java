/*
 * Displays one news item inside an inflated layout: an image loaded with Glide, an underlined flag
 * line and a title. After the view is built, loadActualite() fills it, and it can be called again
 * to replace the content.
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
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.commons.SSPictureType;

public class SSActualiteView extends LinearLayout {

    private final Context context;

    private ImageView actualiteImageView;
    private TextView actualiteFlagTextView, actualiteTitleTextView;

    public SSActualiteView(Context context) {
        super(context);

        this.context = context;

        this.construct();
    }

    public SSActualiteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.construct();
    }

    public SSActualiteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.construct();
    }

    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 01. Constructeurs */

    private void construct() {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater service the child views stay null, and loadActualite() has nothing
        // to fill.
        if (mInflater == null) {
            return;
        }

        View view = mInflater.inflate(R.layout.adapter_actualite,this, true);
        actualiteImageView = view.findViewById(R.id.actualiteImageView);
        actualiteFlagTextView = view.findViewById(R.id.actualiteFlagTextView);
        actualiteTitleTextView = view.findViewById(R.id.actualiteTitleTextView);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 02. Loading */

    public void loadActualite(SSActualite actualite) {

        // A null item leaves whatever was shown before in place.
        if (actualite == null) {
            return;
        }

        // Glide loads the URL chosen for the actualiteDetail picture type asynchronously, tied to
        // this context's lifecycle.
        Glide.with(context).load(actualite.pictureURL(context, SSPictureType.actualiteDetail)).into(actualiteImageView);

        SpannableString spannable = new SpannableString(actualite.getFlag());
        // The underline span covers the whole flag text, from 0 to its length, with no span flags.
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        actualiteFlagTextView.setText(spannable);

        actualiteTitleTextView.setText(actualite.getTitle());
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
}
