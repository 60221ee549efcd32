/*
 * Holds typed references to the fourteen views of the products layout under a ConstraintLayout
 * root. They include a horizontally scrolling category strip, a delivery banner with two text
 * lines, four app-specific views from the products and carte packages, and the products
 * RecyclerView. The inflate overloads build the tree from R.layout.fragment_products and hand its
 * root to bind. bind looks up the fourteen ids in alphabetical order and runs the private
 * constructor only if every one is found, so each public field of a returned binding is non-null.
 * The first absent id stops binding with an exception naming it.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.products.DiscountKxmView;
import com.ixdavan.common.products.DiscountOfferedView;
import com.ixdavan.common.view.carte.EndServiceView;
import com.ixdavan.common.view.carte.HappyHourView;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowDownImageView;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final HorizontalScrollView categoriesScrollView;

  @NonNull
  public final View categorySelectionView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout deliveryLayout;

  @NonNull
  public final SofiaProTextView deliveryLine1TextView;

  @NonNull
  public final SofiaProTextView deliveryLine2TextView;

  /**
   * This and the next three fields are app-specific view classes, so each lookup only succeeds if
   * the layout declares exactly that class, or a subclass of it, under the id.
   */
  @NonNull
  public final DiscountKxmView discountKxmView;

  @NonNull
  public final DiscountOfferedView discountOfferedView;

  @NonNull
  public final EndServiceView endServiceView;

  @NonNull
  public final HappyHourView happyHourView;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final View separatorView;

  /**
   * Fourteen positional arguments, several of the same type: two SofiaProTextView, two plain View
   * and two ConstraintLayout-typed slots counting the root. A swap among these compiles but binds
   * the wrong view, so the order here, the field assignments and the call in bind must change
   * together.
   */
  private FragmentProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowDownImageView, @NonNull LinearLayout categoriesLayout,
      @NonNull HorizontalScrollView categoriesScrollView, @NonNull View categorySelectionView,
      @NonNull FrameLayout contentLayout, @NonNull ConstraintLayout deliveryLayout,
      @NonNull SofiaProTextView deliveryLine1TextView,
      @NonNull SofiaProTextView deliveryLine2TextView, @NonNull DiscountKxmView discountKxmView,
      @NonNull DiscountOfferedView discountOfferedView, @NonNull EndServiceView endServiceView,
      @NonNull HappyHourView happyHourView, @NonNull RecyclerView productsRecyclerView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.arrowDownImageView = arrowDownImageView;
    this.categoriesLayout = categoriesLayout;
    this.categoriesScrollView = categoriesScrollView;
    this.categorySelectionView = categorySelectionView;
    this.contentLayout = contentLayout;
    this.deliveryLayout = deliveryLayout;
    this.deliveryLine1TextView = deliveryLine1TextView;
    this.deliveryLine2TextView = deliveryLine2TextView;
    this.discountKxmView = discountKxmView;
    this.discountOfferedView = discountOfferedView;
    this.endServiceView = endServiceView;
    this.happyHourView = happyHourView;
    this.productsRecyclerView = productsRecyclerView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root carries no parent-derived layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind requires, instead
    // of the parent; the parent still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      // This path calls addView on parent, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the same order as the fields and stop at the first null, leaving id pointing
    // at that view. For example, if endServiceView is absent, the first ten lookups succeed, id
    // becomes R.id.endServiceView, and happyHourView, productsRecyclerView and separatorView are
    // never searched. A layout change that drops any of these ids therefore fails the whole
    // binding, not just one field.
    missingId: {
      id = R.id.arrowDownImageView;
      AppCompatImageView arrowDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownImageView == null) {
        break missingId;
      }

      id = R.id.categoriesLayout;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.categoriesScrollView;
      HorizontalScrollView categoriesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesScrollView == null) {
        break missingId;
      }

      id = R.id.categorySelectionView;
      View categorySelectionView = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectionView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      ConstraintLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliveryLine1TextView;
      SofiaProTextView deliveryLine1TextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLine1TextView == null) {
        break missingId;
      }

      id = R.id.deliveryLine2TextView;
      SofiaProTextView deliveryLine2TextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLine2TextView == null) {
        break missingId;
      }

      id = R.id.discountKxmView;
      DiscountKxmView discountKxmView = ViewBindings.findChildViewById(rootView, id);
      if (discountKxmView == null) {
        break missingId;
      }

      id = R.id.discountOfferedView;
      DiscountOfferedView discountOfferedView = ViewBindings.findChildViewById(rootView, id);
      if (discountOfferedView == null) {
        break missingId;
      }

      id = R.id.endServiceView;
      EndServiceView endServiceView = ViewBindings.findChildViewById(rootView, id);
      if (endServiceView == null) {
        break missingId;
      }

      id = R.id.happyHourView;
      HappyHourView happyHourView = ViewBindings.findChildViewById(rootView, id);
      if (happyHourView == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new FragmentProductsBinding((ConstraintLayout) rootView, arrowDownImageView,
          categoriesLayout, categoriesScrollView, categorySelectionView, contentLayout,
          deliveryLayout, deliveryLine1TextView, deliveryLine2TextView, discountKxmView,
          discountOfferedView, endServiceView, happyHourView, productsRecyclerView, separatorView);
    }
    // id holds the lookup that failed, and getResourceName turns it into its package:type/entry
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
