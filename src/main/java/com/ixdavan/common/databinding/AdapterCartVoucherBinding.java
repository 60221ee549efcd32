/*
 * Gives typed access to the two child views of one voucher row. Both inflate methods end in bind,
 * and bind can also be handed a row that is already inflated. bind looks up each child by id and
 * returns a holder only when both are found; otherwise it throws a NullPointerException that names
 * the first missing id.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCartVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton deleteButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Private, so every instance comes from bind, which has already checked that neither child view
   * is null.
   */
  private AdapterCartVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton deleteButton, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not attached; the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this call returns the row rather than the
    // parent, while a non-null parent still supplies the row's layout params; the row is then
    // added by hand below.
    View root = inflater.inflate(R.layout.adapter_cart_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartVoucherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the shared throw
    // below.
    missingId: {
      id = R.id.deleteButton;
      SofiaProButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterCartVoucherBinding((ConstraintLayout) rootView, deleteButton,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
