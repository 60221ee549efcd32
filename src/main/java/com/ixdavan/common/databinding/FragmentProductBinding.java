/*
 * Holds typed references to the three views of the product layout: an add button, a RecyclerView
 * and a separator, all under a ConstraintLayout root. The inflate overloads build the tree from
 * R.layout.fragment_product and pass the root to bind. bind creates the binding only once all
 * three ids are found, so no public field can be null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton addButton;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final View separatorView;

  private FragmentProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton addButton, @NonNull RecyclerView productRecyclerView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.productRecyclerView = productRecyclerView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The first null lookup leaves the block with id set to that view. For example, if
    // productRecyclerView is missing, id is R.id.productRecyclerView and separatorView is never
    // looked up.
    missingId: {
      id = R.id.addButton;
      SofiaProButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast throws if the root is not a ConstraintLayout.
      return new FragmentProductBinding((ConstraintLayout) rootView, addButton, productRecyclerView,
          separatorView);
    }
    // The failing id's full resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
