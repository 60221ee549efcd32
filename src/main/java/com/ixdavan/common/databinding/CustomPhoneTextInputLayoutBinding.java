/*
 * Binds the custom_phone_text_input_layout layout to a binding whose only named child is a Spinner
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind, which either
 * returns the binding or throws a NullPointerException naming the phoneSpinner id when that view
 * is missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class CustomPhoneTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner phoneSpinner;

  private CustomPhoneTextInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner phoneSpinner) {
    this.rootView = rootView;
    this.phoneSpinner = phoneSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPhoneTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPhoneTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout's root rather than the parent. Any
    // requested attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_phone_text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPhoneTextInputLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.phoneSpinner;
      Spinner phoneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (phoneSpinner == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type gives ClassCastException.
      return new CustomPhoneTextInputLayoutBinding((ConstraintLayout) rootView, phoneSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
