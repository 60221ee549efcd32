/*
 * Shows a modal welcome screen with no title and an animated logo sprite built from the
 * "ss_sprite_logo.png" asset. construct builds the animation once the parent has set up the view.
 * onResume hides the modal navigation bar and the activity's navigation bar and footer each time
 * the screen comes back, then records a screen view.
 */
package com.ixdavan.common.welcome;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentModaleFragment;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;

public class BienvenueFragment extends SSFragmentModaleFragment {

    // MAIN

    @Override
    protected int getModaleViewLayout() {
        return R.layout.fragment_bienvenue;
    }

    // LIFECYCLE

    @Override
    public void construct(Bundle savedInstanceState) {
        super.construct(savedInstanceState);
        // Nothing to wire when no view was created.
        if (getView() == null) return;

        ImageView spriteLogoImageView = getView().findViewById(R.id.bienvenueSpinnerImageView);

        AnimationDrawable animation = SSUtils.getAnimationDrawable(activity, spriteLogoImageView, "ss_sprite_logo.png", 70, 80, 80, 28);
        // The helper can return null, and then the image view simply stays still.
        if (animation != null) {
            animation.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (navigationBarModale != null) navigationBarModale.setVisibility(View.GONE);
        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "connexion", "bienvenue");
    }

    // GET

    @Override
    protected String getModaleTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
