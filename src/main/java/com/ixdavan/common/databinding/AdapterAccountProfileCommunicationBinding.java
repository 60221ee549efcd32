/*
 * Builds or wraps the adapter_account_profile_communication layout and exposes its five required
 * child views, two image buttons and three custom text views, as final fields beside the
 * ConstraintLayout root. Both inflate overloads create the view tree and then hand it to bind.
 * bind can also be called directly on a tree that already exists. bind looks up every view by id
 * in a fixed order and throws at the first one missing, so any instance that is returned holds all
 * five views.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterAccountProfileCommunicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton newsletterSwitchImageButton;

  @NonNull
  public final SofiaProTextView newsletterTextView;

  @NonNull
  public final ImageButton smsSwitchImageButton;

  @NonNull
  public final SofiaProTextView smsTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private AdapterAccountProfileCommunicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton newsletterSwitchImageButton,
      @NonNull SofiaProTextView newsletterTextView, @NonNull ImageButton smsSwitchImageButton,
      @NonNull SofiaProTextView smsTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.newsletterSwitchImageButton = newsletterSwitchImageButton;
    this.newsletterTextView = newsletterTextView;
    this.smsSwitchImageButton = smsSwitchImageButton;
    this.smsTextView = smsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountProfileCommunicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountProfileCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become that parent's LayoutParams
    // type. The attaching is done by the separate addView, which is called on parent directly, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_account_profile_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountProfileCommunicationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that is
    // missing. For example, if smsSwitchImageButton is absent, the block exits with id set to
    // R.id.smsSwitchImageButton, and smsTextView and titleTextView are never searched.
    missingId: {
      id = R.id.newsletterSwitchImageButton;
      ImageButton newsletterSwitchImageButton = ViewBindings.findChildViewById(rootView, id);
      if (newsletterSwitchImageButton == null) {
        break missingId;
      }

      id = R.id.newsletterTextView;
      SofiaProTextView newsletterTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsletterTextView == null) {
        break missingId;
      }

      id = R.id.smsSwitchImageButton;
      ImageButton smsSwitchImageButton = ViewBindings.findChildViewById(rootView, id);
      if (smsSwitchImageButton == null) {
        break missingId;
      }

      id = R.id.smsTextView;
      SofiaProTextView smsTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new AdapterAccountProfileCommunicationBinding((ConstraintLayout) rootView,
          newsletterSwitchImageButton, newsletterTextView, smsSwitchImageButton, smsTextView,
          titleTextView);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
