/*
 * Binds the fragment_orders layout's back and filter buttons, noOrdersTextView, the orders
 * RecyclerView and a title to typed fields. Either inflate overload builds the tree and hands its
 * root to bind, which finds all five children by id in order and throws NullPointerException
 * naming the first one absent; only a complete set yields an instance, whose fields are all final.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * A binding returned from bind holds every one of the five views; none of its fields can be null.
 */
public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final ImageButton filterImageButton;

  @NonNull
  public final SofiaProTextView noOrdersTextView;

  @NonNull
  public final RecyclerView ordersRecyclerView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Argument order matters: backImageButton and filterImageButton share a type, as do
   * noOrdersTextView and titleTextView, so a swap would compile yet bind the wrong view.
   */
  private FragmentOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull ImageButton filterImageButton,
      @NonNull SofiaProTextView noOrdersTextView, @NonNull RecyclerView ordersRecyclerView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.filterImageButton = filterImageButton;
    this.noOrdersTextView = noOrdersTextView;
    this.ordersRecyclerView = ordersRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives the root no parent, so no container layout params are applied to it.
   */
  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; when attachToParent is
    // true the root is added to parent right after.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Lookups run back, filter, noOrders, orders, title; a failure breaks here with id left at the
    // failing view, so a layout lacking ordersRecyclerView fails with that id even if
    // titleTextView is also missing.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.filterImageButton;
      ImageButton filterImageButton = ViewBindings.findChildViewById(rootView, id);
      if (filterImageButton == null) {
        break missingId;
      }

      id = R.id.noOrdersTextView;
      SofiaProTextView noOrdersTextView = ViewBindings.findChildViewById(rootView, id);
      if (noOrdersTextView == null) {
        break missingId;
      }

      id = R.id.ordersRecyclerView;
      RecyclerView ordersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All five found; rootView must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FragmentOrdersBinding((ConstraintLayout) rootView, backImageButton,
          filterImageButton, noOrdersTextView, ordersRecyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
