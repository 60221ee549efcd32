/*
 * Binds the fragment_discount_push layout, whose root is a ConstraintLayout, exposing its five
 * required child views as typed final fields. inflate creates the tree and passes the root to
 * bind. bind looks up each child by id in order, builds the binding when all are found, and
 * otherwise throws with the name of the first missing id.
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
import com.ixdavan.common.products.DiscountKxmView;

public final class FragmentDiscountPushBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final SofiaProButton continueButton;

  @NonNull
  public final DiscountKxmView discountKxmView;

  /**
   * Bound only as a reference; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private FragmentDiscountPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeImageButton, @NonNull SofiaProButton continueButton,
      @NonNull DiscountKxmView discountKxmView, @NonNull RecyclerView productsRecyclerView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageButton = closeImageButton;
    this.continueButton = continueButton;
    this.discountKxmView = discountKxmView;
    this.productsRecyclerView = productsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only provides layout params, and attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_discount_push, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountPushBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so after a break it identifies the missing view.
    int id;
    // The first failed lookup jumps to the throw; if continueButton and titleTextView were both
    // absent, only continueButton would be named.
    missingId: {
      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      SofiaProButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.discountKxmView;
      DiscountKxmView discountKxmView = ViewBindings.findChildViewById(rootView, id);
      if (discountKxmView == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentDiscountPushBinding((ConstraintLayout) rootView, closeImageButton,
          continueButton, discountKxmView, productsRecyclerView, titleTextView);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
