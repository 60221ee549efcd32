/*
 * Binds the view_shop_button layout: a LinearLayout root with three text views in two font classes
 * and one AppCompatImageView, all kept as final fields. inflate produces the tree and passes it to
 * bind, and bind may also be used directly on a tree that was inflated elsewhere. Because the
 * constructor is private and only bind calls it, an instance always holds all four views, and it
 * holds nothing else.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewShopButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView shopAdresseTextView;

  @NonNull
  public final AppCompatImageView shopHoraireClosedImageView;

  @NonNull
  public final SSHelveticaNeueTextView shopHoraireTextView;

  @NonNull
  public final SSHelveticaNeueLightTextView shopLabelTextView;

  private ViewShopButtonBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView shopAdresseTextView,
      @NonNull AppCompatImageView shopHoraireClosedImageView,
      @NonNull SSHelveticaNeueTextView shopHoraireTextView,
      @NonNull SSHelveticaNeueLightTextView shopLabelTextView) {
    this.rootView = rootView;
    this.shopAdresseTextView = shopAdresseTextView;
    this.shopHoraireClosedImageView = shopHoraireClosedImageView;
    this.shopHoraireTextView = shopHoraireTextView;
    this.shopLabelTextView = shopLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a binding whose root has no parent and no container layout params until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ViewShopButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so attaching stays under this method's control; parent,
    // if not null, still supplies layout params, and with attachToParent true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_shop_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed search jump straight to the error code below with id
    // already set to the view that was not found; searches run in declaration order and stop at
    // the first miss.
    missingId: {
      id = R.id.shopAdresseTextView;
      SSHelveticaNeueTextView shopAdresseTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopAdresseTextView == null) {
        break missingId;
      }

      id = R.id.shopHoraireClosedImageView;
      // Each search result is assigned to a specific view class, so a view of a different class
      // under this id throws ClassCastException here instead of yielding null.
      AppCompatImageView shopHoraireClosedImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopHoraireClosedImageView == null) {
        break missingId;
      }

      id = R.id.shopHoraireTextView;
      SSHelveticaNeueTextView shopHoraireTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopHoraireTextView == null) {
        break missingId;
      }

      id = R.id.shopLabelTextView;
      SSHelveticaNeueLightTextView shopLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopLabelTextView == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless it is a LinearLayout.
      return new ViewShopButtonBinding((LinearLayout) rootView, shopAdresseTextView,
          shopHoraireClosedImageView, shopHoraireTextView, shopLabelTextView);
    }
    // The missing id is reported by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
