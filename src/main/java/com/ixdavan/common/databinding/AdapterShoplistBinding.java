/*
 * Binds the adapter_shoplist layout, whose root is a ConstraintLayout, exposing six child views
 * and the root itself as final typed fields. inflate builds the tree and delegates to bind, which
 * finds each child by id, stopping at the first missing one. mainContentLayout is not looked up
 * but taken from the root, so it is the same object getRoot() returns.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class AdapterShoplistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adresseLabel;

  /**
   * A child ConstraintLayout found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Bound from the id guideline_rightTextView; the field name drops the underscore.
   */
  @NonNull
  public final Guideline guidelineRightTextView;

  @NonNull
  public final TextView horaireLabel;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Holds the root itself, assigned in bind by cast, not a separate child.
   */
  @NonNull
  public final ConstraintLayout mainContentLayout;

  @NonNull
  public final TextView shopLabel;

  private AdapterShoplistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adresseLabel, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guidelineRightTextView, @NonNull TextView horaireLabel,
      @NonNull ImageView logoImageView, @NonNull ConstraintLayout mainContentLayout,
      @NonNull TextView shopLabel) {
    this.rootView = rootView;
    this.adresseLabel = adresseLabel;
    this.constraintLayout = constraintLayout;
    this.guidelineRightTextView = guidelineRightTextView;
    this.horaireLabel = horaireLabel;
    this.logoImageView = logoImageView;
    this.mainContentLayout = mainContentLayout;
    this.shopLabel = shopLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShoplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShoplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_shoplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShoplistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups go in a fixed order and the first absent one decides which id is reported.
    missingId: {
      id = R.id.adresseLabel;
      TextView adresseLabel = ViewBindings.findChildViewById(rootView, id);
      if (adresseLabel == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline_rightTextView;
      Guideline guidelineRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightTextView == null) {
        break missingId;
      }

      id = R.id.horaireLabel;
      TextView horaireLabel = ViewBindings.findChildViewById(rootView, id);
      if (horaireLabel == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast instead; this cast
      // precedes the shopLabel check, so a wrong root type throws ClassCastException even when
      // shopLabel is also missing.
      ConstraintLayout mainContentLayout = (ConstraintLayout) rootView;

      id = R.id.shopLabel;
      TextView shopLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopLabel == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainContentLayout.
      return new AdapterShoplistBinding((ConstraintLayout) rootView, adresseLabel, constraintLayout,
          guidelineRightTextView, horaireLabel, logoImageView, mainContentLayout, shopLabel);
    }
    // Turns the id into its resource name; a missing guideline is reported as
    // id/guideline_rightTextView, the XML spelling, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
