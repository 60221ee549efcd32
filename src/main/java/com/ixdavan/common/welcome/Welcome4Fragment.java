/*
 * Shows an onboarding screen with a configured background image and an understand button. The
 * button loads tracking (unlike Welcome3Fragment, it does not load Batch) and replaces the screen
 * with AuthenticationConnexionFragment, with its splashscreen enabled. The binding is created in
 * onCreateView and cleared in onDestroy, and onResume hides the navigation bar and footer and
 * tracks the screen as "welcome4".
 */
package com.ixdavan.common.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdavan.common.R;
import com.ixdavan.common.SSApplication;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.databinding.FragmentWelcome4Binding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSImageUtils;

public class Welcome4Fragment extends SSFragmentParent {

    private FragmentWelcome4Binding binding;

    protected int getViewLayout() {
        return R.layout.fragment_welcome4;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentWelcome4Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void construct(Bundle arguments) {

        if (getView() == null) {
            return;
        }

        // Posted so getWidth returns the laid-out width used to size the image.
        binding.welcome4WidgetImageView.post(() -> SSImageUtils.setImageFromConfiguration(activity, binding.welcome4WidgetImageView, "_ACTIVITY_BACKGROUND_ID_PICTURE_", binding.welcome4WidgetImageView.getWidth(), 0));
        binding.welcome4UnderstandButton.setOnClickListener(v -> {

            SSApplication.loadTracking(activity);

            AuthenticationConnexionFragment authenticationConnexionFragment = new AuthenticationConnexionFragment();
            authenticationConnexionFragment.setShowSplashscreen(true);
            // The true argument matches the other onboarding screens' calls to setFragment.
            activity.setFragment(authenticationConnexionFragment, true);
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        binding = null;
    }

    public void onResume() {

        super.onResume();

        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "connexion", "welcome4");
    }

    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
