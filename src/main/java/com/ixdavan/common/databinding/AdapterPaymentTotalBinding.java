/*
 * Binds the adapter_payment_total layout, a ConstraintLayout root with two SofiaProBoldTextView
 * children, title and value. inflate builds the tree and hands the root to bind, which finds title
 * then value by id and wraps them with the root, or throws naming the first id it cannot find.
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
import com.ixdavan.common.custom.fonts.SofiaProBoldTextView;

public final class AdapterPaymentTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both text fields use SofiaProBoldTextView; a child with the right id but another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final SofiaProBoldTextView titleTextView;

  @NonNull
  public final SofiaProBoldTextView valueTextView;

  private AdapterPaymentTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProBoldTextView titleTextView, @NonNull SofiaProBoldTextView valueTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of parent, while parent, if non-null,
    // supplies layout params; attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_payment_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentTotalBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.titleTextView;
      SofiaProBoldTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      SofiaProBoldTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new AdapterPaymentTotalBinding((ConstraintLayout) rootView, titleTextView,
          valueTextView);
    }
    // Example: a layout lacking valueTextView passes the title lookup, leaves id as
    // R.id.valueTextView, and throws with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
