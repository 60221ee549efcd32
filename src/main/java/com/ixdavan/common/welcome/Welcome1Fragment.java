/*
 * Shows the first onboarding screen, whose continue button pushes ConsentementFragment onto the
 * back stack. The view binding is created in onCreateView and cleared in onDestroy, and onResume
 * hides the navigation bar and footer and tracks the screen as "welcome1".
 */
package com.ixdavan.common.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentWelcome1Binding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;

public class Welcome1Fragment extends SSFragmentParent {

    private FragmentWelcome1Binding binding;

    protected int getViewLayout() {
        return R.layout.fragment_welcome1;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentWelcome1Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Returns early when there is no view, since binding is needed to reach the button.
     */
    public void construct(Bundle arguments) {

        if (getView() == null) {
            return;
        }

        binding.welcome1ContinueButton.setOnClickListener(v -> activity.addFragmentToBackStack(new ConsentementFragment(), true));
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
        SSTracking.trackScreen(activity, "connexion", "welcome1");
    }

    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
