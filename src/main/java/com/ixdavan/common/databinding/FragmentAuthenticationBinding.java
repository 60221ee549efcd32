/*
 * Binds the fragment_authentication layout to typed fields: background and illustration images, a
 * title, a close button, four styled buttons for creating an account, e-mail, Facebook and Google,
 * plus the Facebook SDK LoginButton and the Google Play services SignInButton. Inflation routes
 * through bind, which looks up all ten children in order and returns an instance only if every one
 * is present; otherwise it throws naming the first one missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authenticationBackgroundImageView;

  @NonNull
  public final SofiaProButton authenticationCreateAccountButton;

  @NonNull
  public final SofiaProButton authenticationEmailConnectionButton;

  /**
   * The styled Facebook button and the SDK LoginButton below are separate required children; bind
   * fails if either is absent.
   */
  @NonNull
  public final SofiaProButton authenticationFacebookButton;

  @NonNull
  public final LoginButton authenticationFacebookLoginButton;

  /**
   * Like the Facebook pair, this styled Google button and googleSignInButton must both exist in
   * the layout.
   */
  @NonNull
  public final SofiaProButton authenticationGoogleButton;

  @NonNull
  public final ImageView authenticationIllustrationImageView;

  @NonNull
  public final SofiaProTextView authenticationTitleTextView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final SignInButton googleSignInButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authenticationBackgroundImageView,
      @NonNull SofiaProButton authenticationCreateAccountButton,
      @NonNull SofiaProButton authenticationEmailConnectionButton,
      @NonNull SofiaProButton authenticationFacebookButton,
      @NonNull LoginButton authenticationFacebookLoginButton,
      @NonNull SofiaProButton authenticationGoogleButton,
      @NonNull ImageView authenticationIllustrationImageView,
      @NonNull SofiaProTextView authenticationTitleTextView, @NonNull ImageButton closeImageButton,
      @NonNull SignInButton googleSignInButton) {
    this.rootView = rootView;
    this.authenticationBackgroundImageView = authenticationBackgroundImageView;
    this.authenticationCreateAccountButton = authenticationCreateAccountButton;
    this.authenticationEmailConnectionButton = authenticationEmailConnectionButton;
    this.authenticationFacebookButton = authenticationFacebookButton;
    this.authenticationFacebookLoginButton = authenticationFacebookLoginButton;
    this.authenticationGoogleButton = authenticationGoogleButton;
    this.authenticationIllustrationImageView = authenticationIllustrationImageView;
    this.authenticationTitleTextView = authenticationTitleTextView;
    this.closeImageButton = closeImageButton;
    this.googleSignInButton = googleSignInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching happens in the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the error path after the block can report which view
    // was missing; if the first nine children are found but googleSignInButton is not, id ends as
    // R.id.googleSignInButton and the message names it.
    missingId: {
      id = R.id.authenticationBackgroundImageView;
      ImageView authenticationBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.authenticationCreateAccountButton;
      SofiaProButton authenticationCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.authenticationEmailConnectionButton;
      SofiaProButton authenticationEmailConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationEmailConnectionButton == null) {
        break missingId;
      }

      id = R.id.authenticationFacebookButton;
      SofiaProButton authenticationFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationFacebookButton == null) {
        break missingId;
      }

      id = R.id.authenticationFacebookLoginButton;
      // The lookup result is cast to the declared variable type, so a view with this ID but of
      // another class throws ClassCastException instead of taking the missing-view path.
      LoginButton authenticationFacebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationFacebookLoginButton == null) {
        break missingId;
      }

      id = R.id.authenticationGoogleButton;
      SofiaProButton authenticationGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationGoogleButton == null) {
        break missingId;
      }

      id = R.id.authenticationIllustrationImageView;
      ImageView authenticationIllustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationIllustrationImageView == null) {
        break missingId;
      }

      id = R.id.authenticationTitleTextView;
      SofiaProTextView authenticationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTitleTextView == null) {
        break missingId;
      }

      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.googleSignInButton;
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAuthenticationBinding((ConstraintLayout) rootView,
          authenticationBackgroundImageView, authenticationCreateAccountButton,
          authenticationEmailConnectionButton, authenticationFacebookButton,
          authenticationFacebookLoginButton, authenticationGoogleButton,
          authenticationIllustrationImageView, authenticationTitleTextView, closeImageButton,
          googleSignInButton);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
