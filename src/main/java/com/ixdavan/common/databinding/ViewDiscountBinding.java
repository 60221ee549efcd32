/*
 * Binds the view_discount layout: a root LinearLayout containing a SofiaProEditText and a
 * SofiaProButton, for entering a value and confirming it. inflate creates the tree and passes it
 * to bind. bind resolves the edit text and then the button, keeping the ID being looked up so the
 * exception can name the one that is missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;

/**
 * Built only through bind, so both child fields and the root are set on every instance.
 */
public final class ViewDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SofiaProEditText discountEditText;

  @NonNull
  public final SofiaProButton discountValiderButton;

  private ViewDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull SofiaProEditText discountEditText, @NonNull SofiaProButton discountValiderButton) {
    this.rootView = rootView;
    this.discountEditText = discountEditText;
    this.discountValiderButton = discountValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root whose layout params
    // are left to whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than the parent. The
    // following addView runs only for a true flag and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.discountEditText;
      // If this lookup fails, bind reports discountEditText's ID and never checks the button.
      SofiaProEditText discountEditText = ViewBindings.findChildViewById(rootView, id);
      if (discountEditText == null) {
        break missingId;
      }

      id = R.id.discountValiderButton;
      // A view of a different class under this ID fails with a ClassCastException on assignment
      // rather than at the null check.
      SofiaProButton discountValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (discountValiderButton == null) {
        break missingId;
      }

      // Both children resolved. The cast requires the root to be a LinearLayout.
      return new ViewDiscountBinding((LinearLayout) rootView, discountEditText,
          discountValiderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
