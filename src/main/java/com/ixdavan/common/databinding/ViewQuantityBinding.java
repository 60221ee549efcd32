/*
 * Gives typed, non-null access to the root LinearLayout of the view_quantity layout and to nine of
 * its child views. Callers get an instance either from inflate, which builds the view tree and
 * then binds it, or from bind on a tree that already exists. bind looks up each child by id in a
 * fixed order and calls the private constructor only once all nine were found. Otherwise it throws
 * a NullPointerException whose message carries the resource name of the first id not found. The
 * class keeps no state beyond these final references.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewQuantityBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so callers can use it without casting. It is the
   * same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton quantityActualiserButton;

  @NonNull
  public final RelativeLayout quantityMoinsLayout;

  @NonNull
  public final SSHelveticaNeueTextView quantityMoinsTextView;

  @NonNull
  public final SofiaProTextView quantityNomTextView;

  @NonNull
  public final RelativeLayout quantityPlusLayout;

  @NonNull
  public final SSHelveticaNeueTextView quantityPlusTextView;

  @NonNull
  public final SofiaProTextView quantityPrixTextView;

  @NonNull
  public final ImageView quantityProduitImageView;

  @NonNull
  public final SofiaProTextView quantityQuantityTextView;

  private ViewQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton quantityActualiserButton,
      @NonNull RelativeLayout quantityMoinsLayout,
      @NonNull SSHelveticaNeueTextView quantityMoinsTextView,
      @NonNull SofiaProTextView quantityNomTextView, @NonNull RelativeLayout quantityPlusLayout,
      @NonNull SSHelveticaNeueTextView quantityPlusTextView,
      @NonNull SofiaProTextView quantityPrixTextView, @NonNull ImageView quantityProduitImageView,
      @NonNull SofiaProTextView quantityQuantityTextView) {
    this.rootView = rootView;
    this.quantityActualiserButton = quantityActualiserButton;
    this.quantityMoinsLayout = quantityMoinsLayout;
    this.quantityMoinsTextView = quantityMoinsTextView;
    this.quantityNomTextView = quantityNomTextView;
    this.quantityPlusLayout = quantityPlusLayout;
    this.quantityPlusTextView = quantityPlusTextView;
    this.quantityPrixTextView = quantityPrixTextView;
    this.quantityProduitImageView = quantityProduitImageView;
    this.quantityQuantityTextView = quantityQuantityTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is built without a parent, so its root's
    // layout parameters are not resolved against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's own root. A parent, when
    // given, only supplies layout parameters; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.view_quantity, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuantityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.quantityActualiserButton;
      // findChildViewById returns whatever type this variable declares. A view with this id but of
      // another class therefore fails with ClassCastException at this assignment rather than at
      // the null check.
      SSHelveticaNeueBoldButton quantityActualiserButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityActualiserButton == null) {
        break missingId;
      }

      id = R.id.quantityMoinsLayout;
      RelativeLayout quantityMoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityMoinsLayout == null) {
        break missingId;
      }

      id = R.id.quantityMoinsTextView;
      SSHelveticaNeueTextView quantityMoinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityMoinsTextView == null) {
        break missingId;
      }

      id = R.id.quantityNomTextView;
      SofiaProTextView quantityNomTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityNomTextView == null) {
        break missingId;
      }

      id = R.id.quantityPlusLayout;
      RelativeLayout quantityPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusLayout == null) {
        break missingId;
      }

      id = R.id.quantityPlusTextView;
      SSHelveticaNeueTextView quantityPlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusTextView == null) {
        break missingId;
      }

      id = R.id.quantityPrixTextView;
      SofiaProTextView quantityPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityPrixTextView == null) {
        break missingId;
      }

      id = R.id.quantityProduitImageView;
      ImageView quantityProduitImageView = ViewBindings.findChildViewById(rootView, id);
      if (quantityProduitImageView == null) {
        break missingId;
      }

      id = R.id.quantityQuantityTextView;
      SofiaProTextView quantityQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityQuantityTextView == null) {
        break missingId;
      }

      // At this point every lookup above has succeeded, which is what lets all nine fields be
      // marked non-null.
      return new ViewQuantityBinding((LinearLayout) rootView, quantityActualiserButton,
          quantityMoinsLayout, quantityMoinsTextView, quantityNomTextView, quantityPlusLayout,
          quantityPlusTextView, quantityPrixTextView, quantityProduitImageView,
          quantityQuantityTextView);
    }
    // id still holds the value set before the failed lookup. With quantityPlusLayout and
    // quantityPrixTextView both absent, the message names quantityPlusLayout, which is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
