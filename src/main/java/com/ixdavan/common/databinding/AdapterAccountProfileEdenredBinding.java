/*
 * Builds or wraps this profile row's layout and exposes two custom text views and two ImageViews
 * as final fields beside the ConstraintLayout root. The inflate overloads build the tree and pass
 * it to bind. bind searches for the four ids in a fixed order and returns an instance only when
 * all of them are found. Otherwise it throws, naming the first id it could not find.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterAccountProfileEdenredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView creditTextView;

  @NonNull
  public final ImageView edenredImageView;

  @NonNull
  public final ImageView edenredLogoImageView;

  @NonNull
  public final SofiaProTextView emailTextView;

  private AdapterAccountProfileEdenredBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView creditTextView, @NonNull ImageView edenredImageView,
      @NonNull ImageView edenredLogoImageView, @NonNull SofiaProTextView emailTextView) {
    this.rootView = rootView;
    this.creditTextView = creditTextView;
    this.edenredImageView = edenredImageView;
    this.edenredLogoImageView = edenredLogoImageView;
    this.emailTextView = emailTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountProfileEdenredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is not attached and its root gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountProfileEdenredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root's layout attributes be resolved
    // against the parent without adding the root to it. addView then attaches it when asked, and
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.adapter_account_profile_edenred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountProfileEdenredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups stop at the first view missing. If edenredLogoImageView is absent, id holds its
    // id at the break, and emailTextView is never looked up.
    missingId: {
      id = R.id.creditTextView;
      SofiaProTextView creditTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditTextView == null) {
        break missingId;
      }

      id = R.id.edenredImageView;
      ImageView edenredImageView = ViewBindings.findChildViewById(rootView, id);
      if (edenredImageView == null) {
        break missingId;
      }

      id = R.id.edenredLogoImageView;
      ImageView edenredLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (edenredLogoImageView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      SofiaProTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterAccountProfileEdenredBinding((ConstraintLayout) rootView, creditTextView,
          edenredImageView, edenredLogoImageView, emailTextView);
    }
    // getResourceName turns the id left by the last lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
