/*
 * Shows a vertical stack of SSInstagramView rows, one per SSInstagram, and reports taps through
 * OnReseauSocialViewListener. The list is fixed at construction. The list constructor stores it
 * before construct, whereas the XML constructors keep the empty default list and so show nothing.
 * construct inflates view_produit_reseau and calls reloadDatas, which rebuilds the rows.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSInstagram;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.actualite.SSInstagramView;

import java.util.ArrayList;
import java.util.List;

public class SSReseauSocialView
        extends ConstraintLayout {

    /**
     * Receives this view and the tapped item.
     */
    public interface OnReseauSocialViewListener {
        void selectReseau(SSReseauSocialView sender, SSInstagram reseauSocial);
    }

    private final Context context;
    private OnReseauSocialViewListener onReseauSocialViewListener;

    private LinearLayout reseauLayout;

    /**
     * Defaults to an empty list, so reloadDatas can iterate when no list is passed.
     */
    private List<SSInstagram> instagrams = new ArrayList<>();

    //
    // Init
    //

    public SSReseauSocialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSReseauSocialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    public SSReseauSocialView(Context context, List<SSInstagram> reseauSociaux) {
        super(context);
        this.context = context;
        this.instagrams = reseauSociaux;
        construct();
    }

    public void setOnReseauSocialViewListener(OnReseauSocialViewListener onReseauSocialViewListener) {
        this.onReseauSocialViewListener = onReseauSocialViewListener;
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        // view_produit_reseau
        View view = inflater.inflate(R.layout.view_produit_reseau, this, true);
        reseauLayout = view.findViewById(R.id.reseauLayout);

        reloadDatas();
    }

    //
    // Load / Reload
    //

    private void reloadDatas() {
        // Clearing first means a rebuild never duplicates rows.
        reseauLayout.removeAllViews();
        // One listener serves every row, and the item is recovered from the row's tag. The
        // listener field is read at tap time, so setting it after construction still works. Taps
        // before any listener is set are ignored.
        View.OnClickListener l = v -> {
            SSInstagram reseauSocial = (SSInstagram) v.getTag();
            if (onReseauSocialViewListener != null) {
                onReseauSocialViewListener.selectReseau(SSReseauSocialView.this, reseauSocial);
            }
        };
        for (SSInstagram instagram : instagrams) {
            SSInstagramView instagramView = new SSInstagramView(context);
            // Each row fills the width and is 140 high, converted through SSUtils.getValueInDP.
            instagramView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(context, 140)));
            instagramView.setTag(instagram);
            instagramView.loadInstagram(instagram);
            instagramView.setOnClickListener(l);
            reseauLayout.addView(instagramView);
        }
    }
}
