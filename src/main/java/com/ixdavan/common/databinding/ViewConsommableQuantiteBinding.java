/*
 * Holds typed references to the five children of the view_consommable_quantite layout, whose root
 * is a ConstraintLayout. Both inflate methods end in bind, and bind can also be called on a view
 * that is already inflated. bind looks up each child by id and builds an instance only when every
 * lookup succeeds. The fields are final and set once in the private constructor, so a binding
 * keeps pointing at the view tree it was built from.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.product.ProductQuantityView;

public final class ViewConsommableQuantiteBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView consommableQuantiteNameTextView;

  @NonNull
  public final SofiaProTextView consommableQuantiteSupplementTextView;

  @NonNull
  public final AppCompatImageView illustrationImageView;

  @NonNull
  public final ProductQuantityView quantityView;

  @NonNull
  public final View separatorView;

  private ViewConsommableQuantiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView consommableQuantiteNameTextView,
      @NonNull SofiaProTextView consommableQuantiteSupplementTextView,
      @NonNull AppCompatImageView illustrationImageView,
      @NonNull ProductQuantityView quantityView, @NonNull View separatorView) {
    this.rootView = rootView;
    this.consommableQuantiteNameTextView = consommableQuantiteNameTextView;
    this.consommableQuantiteSupplementTextView = consommableQuantiteSupplementTextView;
    this.illustrationImageView = illustrationImageView;
    this.quantityView = quantityView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsommableQuantiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsommableQuantiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is always
    // refused here and done by hand below, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_consommable_quantite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsommableQuantiteBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.consommableQuantiteNameTextView;
      SofiaProTextView consommableQuantiteNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantiteNameTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantiteSupplementTextView;
      SofiaProTextView consommableQuantiteSupplementTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantiteSupplementTextView == null) {
        break missingId;
      }

      id = R.id.illustrationImageView;
      AppCompatImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      id = R.id.quantityView;
      ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose root is not a
      // ConstraintLayout, for example a view inflated from another layout.
      return new ViewConsommableQuantiteBinding((ConstraintLayout) rootView,
          consommableQuantiteNameTextView, consommableQuantiteSupplementTextView, illustrationImageView,
          quantityView, separatorView);
    }
    // Only the first missing id in lookup order is reported. If both the supplement text view and
    // quantityView are absent, the message names the supplement text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
