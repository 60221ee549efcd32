/*
 * Gives typed, final references to the eight child views of the fragment_favorite_products layout,
 * plus its root. These include a RecyclerView and two nested ConstraintLayouts. The inflate
 * overloads inflate that layout and pass its root to bind, which looks up every child by id before
 * calling the private constructor. A built binding therefore never holds a null field, and a
 * missing view stops bind with an exception naming its resource.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentFavoriteProductsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to ConstraintLayout, so the layout's top
   * view has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProButton carteButton;

  @NonNull
  public final ConstraintLayout emptyContentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView favoriteProductsRecyclerView;

  @NonNull
  public final ImageView illustrationImageView;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private FragmentFavoriteProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull SofiaProButton carteButton,
      @NonNull ConstraintLayout emptyContentLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull RecyclerView favoriteProductsRecyclerView, @NonNull ImageView illustrationImageView,
      @NonNull SofiaProTextView messageTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.carteButton = carteButton;
    this.emptyContentLayout = emptyContentLayout;
    this.emptyLayout = emptyLayout;
    this.favoriteProductsRecyclerView = favoriteProductsRecyclerView;
    this.illustrationImageView = illustrationImageView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params while the attaching happens
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_favorite_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and that order decides which id is reported when
   * several views are absent.
   */
  @NonNull
  public static FragmentFavoriteProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id set to the first absent view.
      // For example, it holds R.id.emptyLayout when the three views checked before it were found
      // but it was not.
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.carteButton;
      SofiaProButton carteButton = ViewBindings.findChildViewById(rootView, id);
      if (carteButton == null) {
        break missingId;
      }

      id = R.id.emptyContentLayout;
      ConstraintLayout emptyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.favoriteProductsRecyclerView;
      RecyclerView favoriteProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.illustrationImageView;
      ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached once all eight views have been found.
      return new FragmentFavoriteProductsBinding((ConstraintLayout) rootView, backImageButton,
          carteButton, emptyContentLayout, emptyLayout, favoriteProductsRecyclerView,
          illustrationImageView, messageTextView, titleTextView);
    }
    // The numeric id is turned into its resource name, so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
