/*
 * Binds the fragment_orders_filters layout's close button, filters RecyclerView, reset and
 * validate buttons and title to typed fields. Either inflate overload builds the tree and passes
 * the root to bind, which resolves the five children by id in a fixed order and throws on the
 * first missing one, so a returned binding holds only non-null, final references.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Constructed only by bind, after all five lookups have succeeded.
 */
public final class FragmentOrdersFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final SofiaProButton resetButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final SofiaProButton validateButton;

  /**
   * resetButton and validateButton are both SofiaProButton, so swapping them in a call would
   * compile but bind each to the other's view.
   */
  private FragmentOrdersFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeImageButton, @NonNull RecyclerView filtersRecyclerView,
      @NonNull SofiaProButton resetButton, @NonNull SofiaProTextView titleTextView,
      @NonNull SofiaProButton validateButton) {
    this.rootView = rootView;
    this.closeImageButton = closeImageButton;
    this.filtersRecyclerView = filtersRecyclerView;
    this.resetButton = resetButton;
    this.titleTextView = titleTextView;
    this.validateButton = validateButton;
  }

  /**
   * Returns the same root object that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind always receives the layout root; parent is used
    // here only for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_orders_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersFiltersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // If resetButton is absent the block exits with id equal to its id, skipping the title and
    // validate lookups entirely.
    missingId: {
      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.filtersRecyclerView;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      SofiaProButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.validateButton;
      SofiaProButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a ConstraintLayout; missing
      // children were already caught above.
      return new FragmentOrdersFiltersBinding((ConstraintLayout) rootView, closeImageButton,
          filtersRecyclerView, resetButton, titleTextView, validateButton);
    }
    // getResourceName converts the integer id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
