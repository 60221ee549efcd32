/*
 * Wraps the adapter_product_accompagnement_header layout, exposing a required-label text view and
 * a title text view on a ConstraintLayout root. The inflate methods produce the layout and pass it
 * to bind, which looks up the two children in order. bind throws if either child is missing, so a
 * returned instance always holds both views.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProMediumTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterProductAccompagnementHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView requiredTextView;

  /**
   * Declared with a different text view class from requiredTextView, so the layout's view with
   * this id must be a SofiaProMediumTextView or bind throws ClassCastException.
   */
  @NonNull
  public final SofiaProMediumTextView titleTextView;

  private AdapterProductAccompagnementHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView requiredTextView, @NonNull SofiaProMediumTextView titleTextView) {
    this.rootView = rootView;
    this.requiredTextView = requiredTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductAccompagnementHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductAccompagnementHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; addView below runs just when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_product_accompagnement_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductAccompagnementHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. If
    // requiredTextView is absent, titleTextView is never searched and the message names
    // requiredTextView.
    missingId: {
      id = R.id.requiredTextView;
      SofiaProTextView requiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (requiredTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProMediumTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new AdapterProductAccompagnementHeaderBinding((ConstraintLayout) rootView,
          requiredTextView, titleTextView);
    }
    // Turns the failing id into its package:type/name resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
