/*
 * Binds the confirmation layout that follows forgot-password to six typed, non-null fields. It has
 * the same views as the forgot-password binding except the email field. inflate builds
 * R.layout.fragment_authentication_forgotpassword_confirm and passes the root to bind. bind checks
 * each id in order and builds the binding only when all six are found, else it throws a
 * NullPointerException that names the first missing id.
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

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Instances come only from bind, so every field is non-null while a binding exists.
 */
public final class FragmentAuthenticationForgotpasswordConfirmBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout; bind casts the given root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authenticationBackgroundImageView;

  @NonNull
  public final SofiaProButton authenticationContinueButton;

  @NonNull
  public final ImageView authenticationIllustrationImageView;

  @NonNull
  public final ImageButton authenticationLoginBackImageButton;

  @NonNull
  public final SofiaProTextView authenticationSubtitleTextView;

  @NonNull
  public final SofiaProTextView authenticationTitleTextView;

  /**
   * Private so that bind, which null-checks each view first, is the only constructor caller.
   */
  private FragmentAuthenticationForgotpasswordConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authenticationBackgroundImageView,
      @NonNull SofiaProButton authenticationContinueButton,
      @NonNull ImageView authenticationIllustrationImageView,
      @NonNull ImageButton authenticationLoginBackImageButton,
      @NonNull SofiaProTextView authenticationSubtitleTextView,
      @NonNull SofiaProTextView authenticationTitleTextView) {
    this.rootView = rootView;
    this.authenticationBackgroundImageView = authenticationBackgroundImageView;
    this.authenticationContinueButton = authenticationContinueButton;
    this.authenticationIllustrationImageView = authenticationIllustrationImageView;
    this.authenticationLoginBackImageButton = authenticationLoginBackImageButton;
    this.authenticationSubtitleTextView = authenticationSubtitleTextView;
    this.authenticationTitleTextView = authenticationTitleTextView;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached for the caller to attach.
   */
  @NonNull
  public static FragmentAuthenticationForgotpasswordConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static FragmentAuthenticationForgotpasswordConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but does not attach, so root is the layout's top
    // view, not the parent.
    View root = inflater.inflate(R.layout.fragment_authentication_forgotpassword_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree holding these ids; a root that is not a ConstraintLayout fails with
   * ClassCastException only after all lookups succeed.
   */
  @NonNull
  public static FragmentAuthenticationForgotpasswordConfirmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks to the throw; success leaves through the return inside the block.
    missingId: {
      // Order matters only for reporting: the first null in this sequence is the id named in the
      // exception.
      id = R.id.authenticationBackgroundImageView;
      ImageView authenticationBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.authenticationContinueButton;
      SofiaProButton authenticationContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationContinueButton == null) {
        break missingId;
      }

      id = R.id.authenticationIllustrationImageView;
      ImageView authenticationIllustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationIllustrationImageView == null) {
        break missingId;
      }

      id = R.id.authenticationLoginBackImageButton;
      ImageButton authenticationLoginBackImageButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLoginBackImageButton == null) {
        break missingId;
      }

      id = R.id.authenticationSubtitleTextView;
      SofiaProTextView authenticationSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.authenticationTitleTextView;
      SofiaProTextView authenticationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTitleTextView == null) {
        break missingId;
      }

      // Arguments follow constructor order; the paired ImageView and text-view parameters would
      // compile even if swapped.
      return new FragmentAuthenticationForgotpasswordConfirmBinding((ConstraintLayout) rootView,
          authenticationBackgroundImageView, authenticationContinueButton,
          authenticationIllustrationImageView, authenticationLoginBackImageButton,
          authenticationSubtitleTextView, authenticationTitleTextView);
    }
    // Names the first missing view by resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
