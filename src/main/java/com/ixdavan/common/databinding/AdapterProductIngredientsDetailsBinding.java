/*
 * Holds references to the allergens button, a bottom separator and an energy text view from the
 * adapter_product_ingredients_details layout, under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind. bind checks the three ids in order and either constructs the
 * holder or throws with the name of the first missing id.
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

public final class AdapterProductIngredientsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton allergensButton;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this id; only its
   * presence is checked.
   */
  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final SofiaProTextView energyTextView;

  private AdapterProductIngredientsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton allergensButton, @NonNull View bottomSeparatorView,
      @NonNull SofiaProTextView energyTextView) {
    this.rootView = rootView;
    this.allergensButton = allergensButton;
    this.bottomSeparatorView = bottomSeparatorView;
    this.energyTextView = energyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductIngredientsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductIngredientsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the layout's own root is returned; the parent only supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.adapter_product_ingredients_details, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductIngredientsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.allergensButton;
      SofiaProButton allergensButton = ViewBindings.findChildViewById(rootView, id);
      if (allergensButton == null) {
        break missingId;
      }

      id = R.id.bottomSeparatorView;
      // Being a plain View, this lookup cannot fail on type, but a missing id still breaks out:
      // with allergensButton found and the separator absent, the message names bottomSeparatorView
      // and energyTextView is never searched.
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.energyTextView;
      SofiaProTextView energyTextView = ViewBindings.findChildViewById(rootView, id);
      if (energyTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new AdapterProductIngredientsDetailsBinding((ConstraintLayout) rootView,
          allergensButton, bottomSeparatorView, energyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
