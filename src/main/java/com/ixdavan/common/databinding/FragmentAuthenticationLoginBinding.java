/*
 * Holds typed references to the eleven views of the login layout so screen code can reach them
 * without doing its own id lookups. An instance comes only from inflate or bind. inflate builds
 * the view tree from R.layout.fragment_authentication_login and passes its root to bind. bind
 * resolves every id below that root in a fixed order and either constructs the binding or throws,
 * naming the first id it could not find. Beyond those final references the class keeps no state,
 * so each inflate call yields an independent tree and binding.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentAuthenticationLoginBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with ClassCastException after all the child
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authenticationBackgroundImageView;

  @NonNull
  public final SofiaProButton authenticationConnectionButton;

  @NonNull
  public final ImageView authenticationIllustrationImageView;

  @NonNull
  public final ImageButton authenticationLoginBackImageButton;

  @NonNull
  public final SofiaProEditText authenticationLoginEmailEditText;

  @NonNull
  public final SofiaProButton authenticationLoginForgotPasswordButton;

  @NonNull
  public final SofiaProEditText authenticationLoginPasswordEditText;

  @NonNull
  public final SofiaProTextView authenticationSubtitleTextView;

  @NonNull
  public final SofiaProTextView authenticationTitleTextView;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final ImageButton showPasswordButton;

  private FragmentAuthenticationLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authenticationBackgroundImageView,
      @NonNull SofiaProButton authenticationConnectionButton,
      @NonNull ImageView authenticationIllustrationImageView,
      @NonNull ImageButton authenticationLoginBackImageButton,
      @NonNull SofiaProEditText authenticationLoginEmailEditText,
      @NonNull SofiaProButton authenticationLoginForgotPasswordButton,
      @NonNull SofiaProEditText authenticationLoginPasswordEditText,
      @NonNull SofiaProTextView authenticationSubtitleTextView,
      @NonNull SofiaProTextView authenticationTitleTextView, @NonNull Space footerSpace,
      @NonNull ImageButton showPasswordButton) {
    this.rootView = rootView;
    this.authenticationBackgroundImageView = authenticationBackgroundImageView;
    this.authenticationConnectionButton = authenticationConnectionButton;
    this.authenticationIllustrationImageView = authenticationIllustrationImageView;
    this.authenticationLoginBackImageButton = authenticationLoginBackImageButton;
    this.authenticationLoginEmailEditText = authenticationLoginEmailEditText;
    this.authenticationLoginForgotPasswordButton = authenticationLoginForgotPasswordButton;
    this.authenticationLoginPasswordEditText = authenticationLoginPasswordEditText;
    this.authenticationSubtitleTextView = authenticationSubtitleTextView;
    this.authenticationTitleTextView = authenticationTitleTextView;
    this.footerSpace = footerSpace;
    this.showPasswordButton = showPasswordButton;
  }

  /**
   * Returns the same root object bind received, typed as ConstraintLayout; it is the view to place
   * on screen, with every field pointing into its tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params,
   * and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentAuthenticationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the inflated root rather than parent, which bind
    // requires; a given parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_authentication_login, parent, false);
    // Attaching happens here instead, so attachToParent true needs a non-null parent; the root is
    // added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.authenticationBackgroundImageView;
      // Searches the views below rootView for this id and returns null when none carries it, which
      // ends the block and reports this id. A found view of another class fails the assignment
      // with ClassCastException instead of reaching the missing-id path.
      ImageView authenticationBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.authenticationConnectionButton;
      SofiaProButton authenticationConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationConnectionButton == null) {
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

      id = R.id.authenticationLoginEmailEditText;
      SofiaProEditText authenticationLoginEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLoginEmailEditText == null) {
        break missingId;
      }

      id = R.id.authenticationLoginForgotPasswordButton;
      SofiaProButton authenticationLoginForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLoginForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.authenticationLoginPasswordEditText;
      SofiaProEditText authenticationLoginPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLoginPasswordEditText == null) {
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

      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.showPasswordButton;
      ImageButton showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. For example, a layout missing both the
      // email field and footerSpace never gets here and reports the email field's id, since that
      // lookup runs first.
      return new FragmentAuthenticationLoginBinding((ConstraintLayout) rootView,
          authenticationBackgroundImageView, authenticationConnectionButton,
          authenticationIllustrationImageView, authenticationLoginBackImageButton,
          authenticationLoginEmailEditText, authenticationLoginForgotPasswordButton,
          authenticationLoginPasswordEditText, authenticationSubtitleTextView,
          authenticationTitleTextView, footerSpace, showPasswordButton);
    }
    // Only reached through a break, so id holds the one lookup that failed; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
