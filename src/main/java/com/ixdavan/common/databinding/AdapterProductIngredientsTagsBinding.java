/*
 * Wraps the adapter_product_ingredients_tags layout: a ConstraintLayout root holding one inner
 * ConstraintLayout, tagsLayout. inflate builds the layout and passes the root to bind, which looks
 * up that single id and throws if it is missing.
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

public final class AdapterProductIngredientsTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout distinct from the root and searched for beneath it; the caller fills it
   * with its own content.
   */
  @NonNull
  public final ConstraintLayout tagsLayout;

  private AdapterProductIngredientsTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tagsLayout) {
    this.rootView = rootView;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductIngredientsTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductIngredientsTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_product_ingredients_tags, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductIngredientsTagsBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block: the single id is checked directly and the exception
    // is thrown inline with its resource name.
    int id = R.id.tagsLayout;
    ConstraintLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
    if (tagsLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new AdapterProductIngredientsTagsBinding((ConstraintLayout) rootView, tagsLayout);
  }
}
