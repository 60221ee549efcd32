/*
 * Binds the adapter_alias_type layout: a ConstraintLayout root with an alias text view, a picto
 * image view and two plain View fields, selectionView and separatorView. Either inflate overload
 * creates the tree and passes it to bind. bind looks up all four children by id and builds the
 * binding only when every one is present. The caller keeps the binding and works on the fields
 * directly.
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

public final class AdapterAliasTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView aliasTextView;

  @NonNull
  public final ImageView aliasTypePictoImageView;

  /**
   * Typed as plain View, so only general View operations are available on it without a cast.
   */
  @NonNull
  public final View selectionView;

  @NonNull
  public final View separatorView;

  /**
   * Private: bind is the only way in, and it calls this only after all four lookups succeeded.
   */
  private AdapterAliasTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView aliasTextView, @NonNull ImageView aliasTypePictoImageView,
      @NonNull View selectionView, @NonNull View separatorView) {
    this.rootView = rootView;
    this.aliasTextView = aliasTextView;
    this.aliasTypePictoImageView = aliasTypePictoImageView;
    this.selectionView = selectionView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAliasTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAliasTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; it happens below when requested, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_alias_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAliasTypeBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in field order: alias text, picto, selection, separator. With the first
    // two present and selectionView missing, id is left at R.id.selectionView and the exception
    // names that view.
    missingId: {
      id = R.id.aliasTextView;
      SofiaProTextView aliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (aliasTextView == null) {
        break missingId;
      }

      id = R.id.aliasTypePictoImageView;
      ImageView aliasTypePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (aliasTypePictoImageView == null) {
        break missingId;
      }

      id = R.id.selectionView;
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here even when all children were found.
      return new AdapterAliasTypeBinding((ConstraintLayout) rootView, aliasTextView,
          aliasTypePictoImageView, selectionView, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
