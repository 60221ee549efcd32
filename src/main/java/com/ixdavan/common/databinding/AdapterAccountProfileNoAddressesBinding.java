/*
 * Builds or wraps the adapter_account_profile_no_addresses layout and exposes an add button, an
 * ImageView and a custom text view as final fields beside the ConstraintLayout root. The inflate
 * overloads build the tree and delegate to bind. bind checks the three ids in order and throws,
 * naming the first one absent, before it will construct an instance.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterAccountProfileNoAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton addButton;

  @NonNull
  public final ImageView illustrationImageView;

  @NonNull
  public final SofiaProTextView messageTextView;

  private AdapterAccountProfileNoAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton addButton, @NonNull ImageView illustrationImageView,
      @NonNull SofiaProTextView messageTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.illustrationImageView = illustrationImageView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountProfileNoAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountProfileNoAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the root's layout attributes be resolved without attaching it. addView then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_account_profile_no_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountProfileNoAddressesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching. For example, if illustrationImageView is missing,
    // the break exits with that id, and messageTextView is never looked up.
    missingId: {
      id = R.id.addButton;
      SofiaProButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.illustrationImageView;
      ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterAccountProfileNoAddressesBinding((ConstraintLayout) rootView, addButton,
          illustrationImageView, messageTextView);
    }
    // Turns the id recorded before the break into its resource name, so the exception identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
