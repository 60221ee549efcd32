/*
 * Shows a confirmation screen in the forgotten-password flow. The caller sets the title and
 * message before the fragment is displayed. construct loads the background and illustration images
 * from configuration keys and replaces the layout's texts only with non-empty values. The back and
 * continue buttons both just call activity.back(true).
 */
package com.ixdavan.common.connection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentAuthenticationForgotpasswordConfirmBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSImageUtils;

/**
 * AuthenticationConnexionForgotPasswordConfirmFragment class.
 * <p>
 * AuthenticationConnexionForgotPasswordConfirmFragment used to show a confirmation
 * in the forgotten password flow.
 */
public class AuthenticationConnexionForgotPasswordConfirmFragment extends SSFragmentParent {

    private FragmentAuthenticationForgotpasswordConfirmBinding binding;

    /**
     * Optional. If null or empty, the layout's own text stays; they must be set before construct
     * runs to take effect.
     */
    private String title;
    private String message;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    //region > OnCreate/View
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_authentication_forgotpassword_confirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthenticationForgotpasswordConfirmBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstance) {
        if (getView() == null) {
            return;
        }

        //BACKGROUND
        SSImageUtils.setImageFromConfiguration(activity, binding.authenticationBackgroundImageView, "_AUTH_BACKGROUND_ID_PICTURE_", SSImageUtils.getScreenWidth(activity), SSImageUtils.getScreenHeight(activity));
        //ILLUSTRATION
        binding.authenticationIllustrationImageView.post(() -> SSImageUtils.setImageFromConfiguration(activity, binding.authenticationIllustrationImageView, "_AUTH_FOREGROUND_ID_PICTURE_", 0, binding.authenticationIllustrationImageView.getHeight()));

        //TITLE
        if (title != null && !title.isEmpty()) {
            binding.authenticationTitleTextView.setText(title);
        }

        //MESSAGE
        if (message != null && !message.isEmpty()) {
            binding.authenticationSubtitleTextView.setText(message);
        }

        //GESTION DU BOUTON RETOUR
        binding.authenticationLoginBackImageButton.setOnClickListener(v -> backAction());

        //CONTINUE
        binding.authenticationContinueButton.setOnClickListener(v -> continueAction());
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        //ANALYTICS
        SSTracking.trackScreen(activity, "connexion", "motdepasse_confirm");
    }
    //endregion

    /**
     * Retour
     */
    public void backAction() {
        activity.back(true);
    }

    /**
     * Continue
     */
    private void continueAction() {
        // Continue uses the same navigation as the back button.
        activity.back(true);
    }
}
