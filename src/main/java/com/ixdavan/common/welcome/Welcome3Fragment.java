/*
 * Shows the notifications onboarding screen. On Android 13 and above, the understand button
 * requests the POST_NOTIFICATIONS permission, and the result callback, granted or not, loads Batch
 * and tracking and then replaces the screen with AuthenticationConnexionFragment, with its
 * splashscreen enabled. Below Android 13, where this permission is not requested at runtime, the
 * button runs the same three steps directly.
 */
package com.ixdavan.common.welcome;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.ixdavan.common.R;
import com.ixdavan.common.SSApplication;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.databinding.FragmentWelcome3Binding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSImageUtils;

public class Welcome3Fragment extends SSFragmentParent {

    private FragmentWelcome3Binding binding;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    protected int getViewLayout() {
        return R.layout.fragment_welcome3;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The grant result is ignored, so the user moves on either way.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {

            // Batch and tracking are loaded before the authentication fragment is set, so both are
            // ready when it appears.
            SSApplication.loadBatch(activity);
            SSApplication.loadTracking(activity);

            AuthenticationConnexionFragment authenticationConnexionFragment = new AuthenticationConnexionFragment();
            authenticationConnexionFragment.setShowSplashscreen(true);
            activity.setFragment(authenticationConnexionFragment, true);
        });

        binding = FragmentWelcome3Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void construct(Bundle arguments) {

        if (getView() == null) {
            return;
        }

        // Posted so the configured image is sized to the measured width rather than 0.
        binding.welcome3WidgetImageView.post(() -> SSImageUtils.setImageFromConfiguration(activity, binding.welcome3WidgetImageView, "_NOTIFY_BACKGROUND_ID_PICTURE_", binding.welcome3WidgetImageView.getWidth(), 0));
        binding.welcome3UnderstandButton.setOnClickListener(v -> {

            // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU), so older
            // devices skip the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);

            } else {

                SSApplication.loadBatch(activity);
                SSApplication.loadTracking(activity);

                AuthenticationConnexionFragment authenticationConnexionFragment = new AuthenticationConnexionFragment();
                authenticationConnexionFragment.setShowSplashscreen(true);
                activity.setFragment(authenticationConnexionFragment, true);
            }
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
        SSTracking.trackScreen(activity, "connexion", "welcome3");
    }

    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
