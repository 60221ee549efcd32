/*
 * Binds the five named child views of the account-profile phone layout to typed fields under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up each child in order and either constructs the binding or throws, naming the first view
 * that is absent. getRoot returns that root for the caller to display.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.view.CustomPhoneInputLayout;

public final class FragmentAccountProfilePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the private constructor. bind never passes null, so a returned binding has every
   * field filled.
   */
  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProButton cancelButton;

  @NonNull
  public final CustomPhoneInputLayout phoneInputLayout;

  @NonNull
  public final SofiaProButton saveButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  private FragmentAccountProfilePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull SofiaProButton cancelButton,
      @NonNull CustomPhoneInputLayout phoneInputLayout, @NonNull SofiaProButton saveButton,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.cancelButton = cancelButton;
    this.phoneInputLayout = phoneInputLayout;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountProfilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountProfilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root rather than
    // parent. attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_account_profile_phone, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountProfilePhoneBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Order decides what is reported. If phoneInputLayout is absent, id already holds
      // R.id.phoneInputLayout when the break runs, so the message names it and saveButton and
      // titleTextView are never searched.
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

      id = R.id.phoneInputLayout;
      CustomPhoneInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      SofiaProButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new FragmentAccountProfilePhoneBinding((ConstraintLayout) rootView, backImageButton,
          cancelButton, phoneInputLayout, saveButton, titleTextView);
    }
    // Only reached through a break. getResourceName turns the last id assigned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
