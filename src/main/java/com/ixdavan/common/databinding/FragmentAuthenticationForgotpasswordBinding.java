/*
 * Binds the forgot-password layout's seven required views to typed, non-null fields. inflate
 * builds the tree from R.layout.fragment_authentication_forgotpassword and passes the root to
 * bind. bind finds each view by id in a fixed order and casts the root to ConstraintLayout before
 * it calls the private constructor. A missing view ends bind at the first gap with a
 * NullPointerException that names that id.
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
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Only bind creates instances, so every field below is non-null whenever a binding exists.
 */
public final class FragmentAuthenticationForgotpasswordBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is a ConstraintLayout because bind casts
   * to that type.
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
  public final SofiaProEditText authenticationLoginEmailEditText;

  @NonNull
  public final SofiaProTextView authenticationSubtitleTextView;

  @NonNull
  public final SofiaProTextView authenticationTitleTextView;

  /**
   * Private; bind is the only caller, and it checks every argument for null first.
   */
  private FragmentAuthenticationForgotpasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authenticationBackgroundImageView,
      @NonNull SofiaProButton authenticationContinueButton,
      @NonNull ImageView authenticationIllustrationImageView,
      @NonNull ImageButton authenticationLoginBackImageButton,
      @NonNull SofiaProEditText authenticationLoginEmailEditText,
      @NonNull SofiaProTextView authenticationSubtitleTextView,
      @NonNull SofiaProTextView authenticationTitleTextView) {
    this.rootView = rootView;
    this.authenticationBackgroundImageView = authenticationBackgroundImageView;
    this.authenticationContinueButton = authenticationContinueButton;
    this.authenticationIllustrationImageView = authenticationIllustrationImageView;
    this.authenticationLoginBackImageButton = authenticationLoginBackImageButton;
    this.authenticationLoginEmailEditText = authenticationLoginEmailEditText;
    this.authenticationSubtitleTextView = authenticationSubtitleTextView;
    this.authenticationTitleTextView = authenticationTitleTextView;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller attaches the result, for instance by returning
   * getRoot from a fragment.
   */
  @NonNull
  public static FragmentAuthenticationForgotpasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentAuthenticationForgotpasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching, so root
    // stays the layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_authentication_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids; a root that is not a ConstraintLayout passes every
   * lookup and then fails with ClassCastException at the return.
   */
  @NonNull
  public static FragmentAuthenticationForgotpasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Every failed lookup breaks to the throw below; the only normal exit is the return at the
    // block's end.
    missingId: {
      // The lookup order decides which id is reported: with both the background image and the
      // title missing, only the background image's id is named.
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

      // Same id name as in the other authentication layouts would not clash, since each lookup
      // searches only this rootView's tree.
      id = R.id.authenticationLoginEmailEditText;
      SofiaProEditText authenticationLoginEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLoginEmailEditText == null) {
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

      // Arguments must stay in constructor order; the two ImageView and two text-view parameters
      // could be swapped without a compile error.
      return new FragmentAuthenticationForgotpasswordBinding((ConstraintLayout) rootView,
          authenticationBackgroundImageView, authenticationContinueButton,
          authenticationIllustrationImageView, authenticationLoginBackImageButton,
          authenticationLoginEmailEditText, authenticationSubtitleTextView,
          authenticationTitleTextView);
    }
    // Resolves the id of the first missing view to its resource name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers see this exception for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
