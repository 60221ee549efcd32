/*
 * Builds or wraps this profile row's layout and exposes an add button, an ImageView and two custom
 * text views as final fields beside the ConstraintLayout root. Each inflate overload ends in bind.
 * bind looks up the four ids in order and throws at the first one missing, so a returned instance
 * never has an absent view.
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

public final class AdapterAccountProfileEdenredOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton addButton;

  @NonNull
  public final ImageView edenredImageView;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterAccountProfileEdenredOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton addButton, @NonNull ImageView edenredImageView,
      @NonNull SofiaProTextView messageTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.edenredImageView = edenredImageView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountProfileEdenredOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is not attached and its root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountProfileEdenredOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to resolve the root's layout attributes; attaching happens in the
    // addView below. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.adapter_account_profile_edenred_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountProfileEdenredOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so when a view is missing the break leaves id pointing at
    // it. For example, if messageTextView is missing, the exception names messageTextView and
    // titleTextView is not searched.
    missingId: {
      id = R.id.addButton;
      SofiaProButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.edenredImageView;
      ImageView edenredImageView = ViewBindings.findChildViewById(rootView, id);
      if (edenredImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterAccountProfileEdenredOffBinding((ConstraintLayout) rootView, addButton,
          edenredImageView, messageTextView, titleTextView);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
