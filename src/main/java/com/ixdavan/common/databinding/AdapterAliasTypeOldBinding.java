/*
 * Binds the adapter_alias_type_old layout, whose root is a LinearLayout holding a plain TextView
 * for the alias and an ImageView for its picto. It uses the same child field names as
 * AdapterAliasTypeBinding, but the root and text view types differ, so the two bindings are not
 * interchangeable. inflate creates the tree and bind resolves both children before building the
 * object.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class AdapterAliasTypeOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aliasTextView;

  @NonNull
  public final ImageView aliasTypePictoImageView;

  private AdapterAliasTypeOldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aliasTextView, @NonNull ImageView aliasTypePictoImageView) {
    this.rootView = rootView;
    this.aliasTextView = aliasTextView;
    this.aliasTypePictoImageView = aliasTypePictoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAliasTypeOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAliasTypeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_alias_type_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAliasTypeOldBinding bind(@NonNull View rootView) {
    int id;
    // The text view is looked up first, then the image. Whichever lookup returns null first
    // decides the id named in the exception.
    missingId: {
      id = R.id.aliasTextView;
      TextView aliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (aliasTextView == null) {
        break missingId;
      }

      id = R.id.aliasTypePictoImageView;
      ImageView aliasTypePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (aliasTypePictoImageView == null) {
        break missingId;
      }

      // The LinearLayout cast must match the layout's root, or ClassCastException is thrown.
      return new AdapterAliasTypeOldBinding((LinearLayout) rootView, aliasTextView,
          aliasTypePictoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
