/*
 * Binds the view_discount_kxm layout: a root ConstraintLayout with a plain background View, a name
 * text view and an inner ConstraintLayout, exposed as typed fields. inflate creates the tree and
 * hands it to bind. bind checks the three children in a fixed order and returns a binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first ID that could
 * not be found.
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

/**
 * Every field is final and non-null once bind returns, so the binding stays tied to one view tree.
 */
public final class ViewDiscountKxmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget carrying this ID is accepted.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final SofiaProTextView nameTextView;

  /**
   * A ConstraintLayout nested under the root, kept apart from rootView though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout productsLayout;

  private ViewDiscountKxmBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull SofiaProTextView nameTextView, @NonNull ConstraintLayout productsLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.nameTextView = nameTextView;
    this.productsLayout = productsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountKxmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a detached root for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountKxmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params because attachToRoot is false. A true attachToParent
    // then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_discount_kxm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountKxmBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order is background view, name text view, products layout. For example, when only
      // productsLayout is absent, the first two lookups succeed and id is set to productsLayout's
      // ID at the break.
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      ConstraintLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      // All three children were found. The root must be a ConstraintLayout or this cast throws a
      // ClassCastException.
      return new ViewDiscountKxmBinding((ConstraintLayout) rootView, backgroundView, nameTextView,
          productsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
