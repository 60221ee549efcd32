/*
 * Holds typed references to the views of the account-profile password layout, so callers use
 * fields instead of repeated view lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. The other way in is to call bind directly on an already-inflated view. bind looks
 * up every required child in a fixed order and either builds the instance or throws, naming the
 * first view it could not find. getRoot returns the top ConstraintLayout, which the caller shows
 * as its content.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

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

public final class FragmentAccountProfilePasswordBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot. bind casts the passed view to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the private constructor. It refers to a view found
   * under rootView, so callers can use it directly without another lookup.
   */
  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProButton cancelButton;

  @NonNull
  public final SofiaProEditText confirmPasswordEditText;

  @NonNull
  public final SofiaProEditText newPasswordEditText;

  @NonNull
  public final SofiaProEditText oldPasswordEditText;

  @NonNull
  public final ConstraintLayout passwordCheckLayout;

  @NonNull
  public final SofiaProBaseTextView passwordCheckTextView;

  @NonNull
  public final SofiaProButton saveButton;

  @NonNull
  public final ImageButton showConfirmPasswordButton;

  @NonNull
  public final ImageButton showNewPasswordButton;

  @NonNull
  public final ImageButton showOldPasswordButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentAccountProfilePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull SofiaProButton cancelButton,
      @NonNull SofiaProEditText confirmPasswordEditText, @NonNull SofiaProEditText newPasswordEditText,
      @NonNull SofiaProEditText oldPasswordEditText, @NonNull ConstraintLayout passwordCheckLayout,
      @NonNull SofiaProBaseTextView passwordCheckTextView, @NonNull SofiaProButton saveButton,
      @NonNull ImageButton showConfirmPasswordButton, @NonNull ImageButton showNewPasswordButton,
      @NonNull ImageButton showOldPasswordButton, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.cancelButton = cancelButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.newPasswordEditText = newPasswordEditText;
    this.oldPasswordEditText = oldPasswordEditText;
    this.passwordCheckLayout = passwordCheckLayout;
    this.passwordCheckTextView = passwordCheckTextView;
    this.saveButton = saveButton;
    this.showConfirmPasswordButton = showConfirmPasswordButton;
    this.showNewPasswordButton = showNewPasswordButton;
    this.showOldPasswordButton = showOldPasswordButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountProfilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container. The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountProfilePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout params
    // are built from it. If the inflater attached, it would return parent instead of the layout's
    // own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_account_profile_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountProfilePasswordBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path below, while
    // the success path returns from inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if
      // oldPasswordEditText is absent, id is set to R.id.oldPasswordEditText just before the
      // break, so the message names that view and the seven lookups after it never run.
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      SofiaProButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      SofiaProEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      SofiaProEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordEditText;
      SofiaProEditText oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEditText == null) {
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

      id = R.id.saveButton;
      SofiaProButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.showConfirmPasswordButton;
      ImageButton showConfirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordButton == null) {
        break missingId;
      }

      id = R.id.showNewPasswordButton;
      ImageButton showNewPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showNewPasswordButton == null) {
        break missingId;
      }

      id = R.id.showOldPasswordButton;
      ImageButton showOldPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showOldPasswordButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. Any other type throws
      // ClassCastException here, but only after all twelve child lookups have succeeded.
      return new FragmentAccountProfilePasswordBinding((ConstraintLayout) rootView, backImageButton,
          cancelButton, confirmPasswordEditText, newPasswordEditText, oldPasswordEditText,
          passwordCheckLayout, passwordCheckTextView, saveButton, showConfirmPasswordButton,
          showNewPasswordButton, showOldPasswordButton, titleTextView);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    // getResourceName turns that numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails immediately with this message, instead of producing a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
