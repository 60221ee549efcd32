/*
 * Gives typed access to the fifteen views of the reset-password layout, including two password
 * fields with their show buttons and three nested ConstraintLayouts. inflate builds
 * R.layout.fragment_authentication_reset_password and forwards the new root to bind. bind finds
 * each child by id in declaration order and stops at the first absent one, throwing with its
 * resource name. Otherwise it passes all fifteen views to the private constructor. Nothing is
 * cached between calls: each binding wraps exactly the tree it was built from.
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
import com.ixdavan.common.custom.fonts.SofiaProBaseTextView;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentAuthenticationResetPasswordBinding implements ViewBinding {
  /**
   * Root of the bound tree, distinct from the three nested ConstraintLayout fields, which bind
   * finds by id below it; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authenticationBackgroundImageView;

  @NonNull
  public final ImageButton authenticationCloseImageButton;

  @NonNull
  public final SofiaProButton authenticationContinueButton;

  @NonNull
  public final ImageView authenticationIllustrationImageView;

  @NonNull
  public final SofiaProTextView authenticationSubtitleTextView;

  @NonNull
  public final SofiaProTextView authenticationTitleTextView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind, while the other
   * fields require their declared class.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final SofiaProEditText confirmPasswordEditText;

  @NonNull
  public final ConstraintLayout confirmPasswordLayout;

  @NonNull
  public final ConstraintLayout passwordCheckLayout;

  @NonNull
  public final SofiaProBaseTextView passwordCheckTextView;

  @NonNull
  public final SofiaProEditText passwordEditText;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final ImageButton showConfirmPasswordButton;

  @NonNull
  public final ImageButton showNewPasswordButton;

  /**
   * Called only from bind once every reference is known to be non-null; the sixteen arguments
   * follow the field order, root first.
   */
  private FragmentAuthenticationResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authenticationBackgroundImageView,
      @NonNull ImageButton authenticationCloseImageButton,
      @NonNull SofiaProButton authenticationContinueButton,
      @NonNull ImageView authenticationIllustrationImageView,
      @NonNull SofiaProTextView authenticationSubtitleTextView,
      @NonNull SofiaProTextView authenticationTitleTextView, @NonNull View backgroundView,
      @NonNull SofiaProEditText confirmPasswordEditText,
      @NonNull ConstraintLayout confirmPasswordLayout,
      @NonNull ConstraintLayout passwordCheckLayout,
      @NonNull SofiaProBaseTextView passwordCheckTextView,
      @NonNull SofiaProEditText passwordEditText, @NonNull ConstraintLayout passwordLayout,
      @NonNull ImageButton showConfirmPasswordButton,
      @NonNull ImageButton showNewPasswordButton) {
    this.rootView = rootView;
    this.authenticationBackgroundImageView = authenticationBackgroundImageView;
    this.authenticationCloseImageButton = authenticationCloseImageButton;
    this.authenticationContinueButton = authenticationContinueButton;
    this.authenticationIllustrationImageView = authenticationIllustrationImageView;
    this.authenticationSubtitleTextView = authenticationSubtitleTextView;
    this.authenticationTitleTextView = authenticationTitleTextView;
    this.backgroundView = backgroundView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.passwordCheckLayout = passwordCheckLayout;
    this.passwordCheckTextView = passwordCheckTextView;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.showConfirmPasswordButton = showConfirmPasswordButton;
    this.showNewPasswordButton = showNewPasswordButton;
  }

  /**
   * Returns the same root object bind was given, as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching; the root then gets no layout params from
   * a parent, so the caller adds it to a container itself.
   */
  @NonNull
  public static FragmentAuthenticationResetPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationResetPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, the view bind
    // expects; a non-null parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_authentication_reset_password, parent, false);
    // With attachToParent true, a null parent fails on addView, so that combination needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block and skips the return, so control reaching
    // the code after it always means a missing view, and id names it.
    missingId: {
      id = R.id.authenticationBackgroundImageView;
      ImageView authenticationBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.authenticationCloseImageButton;
      ImageButton authenticationCloseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationCloseImageButton == null) {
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

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      SofiaProEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      // Nested layouts are found like leaf views. Because the search covers all descendants of
      // rootView, a field can sit at any depth, inside one of these layouts or not.
      ConstraintLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.passwordCheckLayout;
      ConstraintLayout passwordCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckLayout == null) {
        break missingId;
      }

      id = R.id.passwordCheckTextView;
      SofiaProBaseTextView passwordCheckTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheckTextView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      SofiaProEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.showConfirmPasswordButton;
      ImageButton showConfirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordButton == null) {
        break missingId;
      }

      // Last check. If only showNewPasswordButton is absent, the first fourteen lookups succeed,
      // id is left at R.id.showNewPasswordButton, and the exception names that id.
      id = R.id.showNewPasswordButton;
      ImageButton showNewPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showNewPasswordButton == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen finds, so a non-ConstraintLayout root
      // surfaces as ClassCastException rather than the missing-view message.
      return new FragmentAuthenticationResetPasswordBinding((ConstraintLayout) rootView,
          authenticationBackgroundImageView, authenticationCloseImageButton,
          authenticationContinueButton, authenticationIllustrationImageView,
          authenticationSubtitleTextView, authenticationTitleTextView, backgroundView,
          confirmPasswordEditText, confirmPasswordLayout, passwordCheckLayout,
          passwordCheckTextView, passwordEditText, passwordLayout, showConfirmPasswordButton,
          showNewPasswordButton);
    }
    // getResourceName yields the full package:type/entry name, which reads more clearly in a crash
    // log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is what callers see for any absent view; a partially filled binding is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
