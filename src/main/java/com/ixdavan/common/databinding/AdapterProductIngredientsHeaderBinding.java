/*
 * Binds the arrow image, two separator views and the title text of the
 * adapter_product_ingredients_header layout, whose root is a ConstraintLayout. inflate builds the
 * hierarchy and hands the root to bind. bind searches the four ids in the order arrow, bottom
 * separator, separator, title. It returns a holder only when every one is found, and otherwise
 * throws with the name of the first absent id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterProductIngredientsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final View bottomSeparatorView;

  /**
   * A separate id from bottomSeparatorView; the layout needs both, and each is checked on its own
   * even though only a plain View is required of either.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterProductIngredientsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull View bottomSeparatorView,
      @NonNull View separatorView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductIngredientsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductIngredientsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the returned view is this layout's root; the parent, when given,
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.adapter_product_ingredients_header, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductIngredientsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The null checks do not catch type mismatches: if this id sat on a view that is not a
      // SofiaProTextView, the assignment would throw ClassCastException instead of the
      // missing-view exception.
      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterProductIngredientsHeaderBinding((ConstraintLayout) rootView, arrowImageView,
          bottomSeparatorView, separatorView, titleTextView);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
