/*
 * Holds the two text views of the adapter_product_ingredients layout under a ConstraintLayout
 * root. inflate builds the layout and passes its root to bind. bind finds column1TextView and then
 * column2TextView by id, and unless both exist it throws, naming the first missing one.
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

public final class AdapterProductIngredientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView column1TextView;

  @NonNull
  public final SofiaProTextView column2TextView;

  private AdapterProductIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView column1TextView, @NonNull SofiaProTextView column2TextView) {
    this.rootView = rootView;
    this.column1TextView = column1TextView;
    this.column2TextView = column2TextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the layout's root, not the parent, comes back; the parent,
    // if any, only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.adapter_product_ingredients, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductIngredientsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If column1TextView is absent, the block exits before column2TextView is searched, so only
      // the first id appears in the message.
      id = R.id.column1TextView;
      SofiaProTextView column1TextView = ViewBindings.findChildViewById(rootView, id);
      if (column1TextView == null) {
        break missingId;
      }

      id = R.id.column2TextView;
      SofiaProTextView column2TextView = ViewBindings.findChildViewById(rootView, id);
      if (column2TextView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new AdapterProductIngredientsBinding((ConstraintLayout) rootView, column1TextView,
          column2TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
