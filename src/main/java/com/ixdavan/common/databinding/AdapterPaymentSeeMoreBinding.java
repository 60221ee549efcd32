/*
 * Binds the adapter_payment_see_more layout, whose ConstraintLayout root holds one SofiaProButton.
 * The inflate methods build the tree and hand its root to bind, which finds the button by id and
 * builds the holder, or throws when the id is absent.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;

public final class AdapterPaymentSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null once bind returns, so callers can configure the button without null checks.
   */
  @NonNull
  public final SofiaProButton showMoreButton;

  private AdapterPaymentSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton showMoreButton) {
    this.rootView = rootView;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; parent, when given,
    // supplies its layout params.
    View root = inflater.inflate(R.layout.adapter_payment_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentSeeMoreBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.showMoreButton;
      // A view with this id that is not a SofiaProButton throws ClassCastException at this
      // assignment.
      SofiaProButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      return new AdapterPaymentSeeMoreBinding((ConstraintLayout) rootView, showMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
