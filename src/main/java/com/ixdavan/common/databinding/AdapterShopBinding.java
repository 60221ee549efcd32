/*
 * Binds the adapter_shop layout, whose root is a LinearLayout, to final typed fields for its child
 * views and for the root itself. inflate builds the tree and defers to bind, which finds each
 * child by id and throws as soon as one is missing. Unlike the other children, rootLayout is not
 * looked up: bind casts the root, so rootLayout and getRoot() return the same object.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView adresseLabel;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final LinearLayout fermeLayout;

  @NonNull
  public final SSHelveticaNeueMediumTextView horaireLabel;

  @NonNull
  public final RelativeLayout logoBackgroundLayout;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Not a separate child: bind assigns the root itself here, so this is the same view getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SSHelveticaNeueLightTextView shopLabel;

  private AdapterShopBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView adresseLabel, @NonNull View bottomSeparatorView,
      @NonNull LinearLayout fermeLayout, @NonNull SSHelveticaNeueMediumTextView horaireLabel,
      @NonNull RelativeLayout logoBackgroundLayout, @NonNull ImageView logoImageView,
      @NonNull LinearLayout rootLayout, @NonNull SSHelveticaNeueLightTextView shopLabel) {
    this.rootView = rootView;
    this.adresseLabel = adresseLabel;
    this.bottomSeparatorView = bottomSeparatorView;
    this.fermeLayout = fermeLayout;
    this.horaireLabel = horaireLabel;
    this.logoBackgroundLayout = logoBackgroundLayout;
    this.logoImageView = logoImageView;
    this.rootLayout = rootLayout;
    this.shopLabel = shopLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container, so its layout_
    // attributes have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control; attachToParent true with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.adapter_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run top to bottom; the first absent view ends the block, so later ones go unchecked
    // and unreported.
    missingId: {
      id = R.id.adresseLabel;
      SSHelveticaNeueTextView adresseLabel = ViewBindings.findChildViewById(rootView, id);
      if (adresseLabel == null) {
        break missingId;
      }

      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.fermeLayout;
      LinearLayout fermeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fermeLayout == null) {
        break missingId;
      }

      id = R.id.horaireLabel;
      SSHelveticaNeueMediumTextView horaireLabel = ViewBindings.findChildViewById(rootView, id);
      if (horaireLabel == null) {
        break missingId;
      }

      id = R.id.logoBackgroundLayout;
      RelativeLayout logoBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // the root's descendants; a root of another type throws ClassCastException here, before
      // shopLabel is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.shopLabel;
      SSHelveticaNeueLightTextView shopLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopLabel == null) {
        break missingId;
      }

      // rootView and rootLayout go in as the same object, filling both the private root and the
      // public field.
      return new AdapterShopBinding((LinearLayout) rootView, adresseLabel, bottomSeparatorView,
          fermeLayout, horaireLabel, logoBackgroundLayout, logoImageView, rootLayout, shopLabel);
    }
    // Resolves the failing id to its package:type/entry resource name for the message; with
    // logoImageView missing, the message ends in id/logoImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
