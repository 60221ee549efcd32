/*
 * Gives typed access to the SofiaProButton in the add-card row layout. inflate builds the tree
 * from R.layout.adapter_payment_mode_add_card and passes the row root to bind. bind finds
 * addCardButton and stores it beside the root. The root must be a ConstraintLayout, and if the
 * button is missing the method throws a NullPointerException naming its resource.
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

public final class AdapterPaymentModeAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton addCardButton;

  private AdapterPaymentModeAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton addCardButton) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentModeAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentModeAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the row rather than a parent lets bind search the right tree. Attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_payment_mode_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentModeAddCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Breaking out of this block skips the return and falls through to the error, where id still
    // holds R.id.addCardButton.
    missingId: {
      id = R.id.addCardButton;
      SofiaProButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      return new AdapterPaymentModeAddCardBinding((ConstraintLayout) rootView, addCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
