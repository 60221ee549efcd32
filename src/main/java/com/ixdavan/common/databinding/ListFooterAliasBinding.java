/*
 * Wraps the list_footer_alias layout, a LinearLayout root holding an edit text and an image view,
 * in one object with a typed field for each. Both inflate overloads funnel into bind, which looks
 * up each required child by id and either builds the binding or throws naming the first missing
 * view, so callers never get a partly filled binding.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProEditText;

public final class ListFooterAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SofiaProEditText footerAliasCustomEditText;

  @NonNull
  public final ImageView footerAliasCustomPictoImageView;

  /**
   * Private so that bind is the only way to get an instance, which is what keeps every field
   * non-null.
   */
  private ListFooterAliasBinding(@NonNull LinearLayout rootView,
      @NonNull SofiaProEditText footerAliasCustomEditText,
      @NonNull ImageView footerAliasCustomPictoImageView) {
    this.rootView = rootView;
    this.footerAliasCustomEditText = footerAliasCustomEditText;
    this.footerAliasCustomPictoImageView = footerAliasCustomPictoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterAliasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from;
    // use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the returned root is the
    // layout's own root rather than parent; parent must be non-null when attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.list_footer_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterAliasBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.footerAliasCustomEditText;
      SofiaProEditText footerAliasCustomEditText = ViewBindings.findChildViewById(rootView, id);
      if (footerAliasCustomEditText == null) {
        break missingId;
      }

      id = R.id.footerAliasCustomPictoImageView;
      ImageView footerAliasCustomPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (footerAliasCustomPictoImageView == null) {
        break missingId;
      }

      return new ListFooterAliasBinding((LinearLayout) rootView, footerAliasCustomEditText,
          footerAliasCustomPictoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
