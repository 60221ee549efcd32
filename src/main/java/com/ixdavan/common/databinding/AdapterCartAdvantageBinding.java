/*
 * Binds the adapter_cart_advantage layout: a ConstraintLayout root with an advantage image, a
 * nested ConstraintLayout named infoLayout, a name text view, a select image and a separator view.
 * Either inflate overload builds the tree and passes it to bind. bind finds all five children by
 * id and creates the binding only when every lookup succeeds. Callers then fill the row through
 * the public fields.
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

public final class AdapterCartAdvantageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView advantageImageView;

  /**
   * A nested layout, not the root, so it is found by id like any other child and its own children
   * stay reachable only through it.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final ImageView selectImageView;

  @NonNull
  public final View separatorView;

  /**
   * Private: only bind creates instances, after all five views were found.
   */
  private AdapterCartAdvantageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView advantageImageView, @NonNull ConstraintLayout infoLayout,
      @NonNull SofiaProTextView nameTextView, @NonNull ImageView selectImageView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.advantageImageView = advantageImageView;
    this.infoLayout = infoLayout;
    this.nameTextView = nameTextView;
    this.selectImageView = selectImageView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_cart_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartAdvantageBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order: advantage image, info layout, name, select image,
    // separator. If only the separator is missing, the first four succeed, id ends at
    // R.id.separatorView and the message names it.
    missingId: {
      id = R.id.advantageImageView;
      ImageView advantageImageView = ViewBindings.findChildViewById(rootView, id);
      if (advantageImageView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // The result is typed as ConstraintLayout, so a view with this id of another type cannot be
      // stored in this field.
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.selectImageView;
      ImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; another root type throws ClassCastException even
      // with every child present.
      return new AdapterCartAdvantageBinding((ConstraintLayout) rootView, advantageImageView,
          infoLayout, nameTextView, selectImageView, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
