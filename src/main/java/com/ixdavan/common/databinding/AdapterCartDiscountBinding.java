/*
 * Binds the adapter_cart_discount layout: a ConstraintLayout root holding two text views, one for
 * the discount value and one for its title. The inflate overloads create the tree and hand it to
 * bind. bind resolves both text views by id, value first, and throws if either is absent. Callers
 * set both texts through the stored fields.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCartDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView discountTextView;

  @NonNull
  public final SofiaProTextView discountTitleTextView;

  /**
   * Private, so the only way to build this is bind, after both lookups returned non-null views.
   */
  private AdapterCartDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView discountTextView,
      @NonNull SofiaProTextView discountTitleTextView) {
    this.rootView = rootView;
    this.discountTextView = discountTextView;
    this.discountTitleTextView = discountTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand when requested, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_cart_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartDiscountBinding bind(@NonNull View rootView) {
    int id;
    // The value view is checked before the title. If both are missing, the message names only
    // discountTextView, because the first null leaves the block.
    missingId: {
      id = R.id.discountTextView;
      SofiaProTextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.discountTitleTextView;
      SofiaProTextView discountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTitleTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException.
      return new AdapterCartDiscountBinding((ConstraintLayout) rootView, discountTextView,
          discountTitleTextView);
    }
    // Only a break reaches here, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
