/*
 * Gives typed access to the views of the fragment_cart layout: a recycler view, buttons, text
 * views, image views and two nested constraint layouts. The two inflate methods funnel into bind,
 * and bind also accepts a root that was inflated elsewhere. bind checks fourteen ids in a fixed
 * order and throws at the first one it cannot find. If all are present, it builds the binding
 * through the private constructor. Every field is assigned once there and never reassigned, so a
 * binding either holds every view or is never created.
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

public final class FragmentCartBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to ConstraintLayout, so the root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final SofiaProButton emptyCartButton;

  /**
   * Resolved by its own id lookup, independently of emptyLayout; bind does not check how the two
   * layouts nest.
   */
  @NonNull
  public final ConstraintLayout emptyContentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final SofiaProTextView emptyMessageTextView;

  @NonNull
  public final ImageView emptyPictoImageView;

  @NonNull
  public final SofiaProButton orderButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final SofiaProButton voucherButton;

  @NonNull
  public final ImageView voucherImageView;

  @NonNull
  public final SofiaProTextView voucherTextView;

  @NonNull
  public final SofiaProTextView voucherTitleTextView;

  /**
   * Private so that bind is the only path in, which guarantees all fourteen views were found
   * before any field is set.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cartRecyclerView, @NonNull ImageButton closeImageButton,
      @NonNull SofiaProButton emptyCartButton, @NonNull ConstraintLayout emptyContentLayout,
      @NonNull ConstraintLayout emptyLayout, @NonNull SofiaProTextView emptyMessageTextView,
      @NonNull ImageView emptyPictoImageView, @NonNull SofiaProButton orderButton,
      @NonNull View separatorView, @NonNull SofiaProTextView titleTextView,
      @NonNull SofiaProButton voucherButton, @NonNull ImageView voucherImageView,
      @NonNull SofiaProTextView voucherTextView, @NonNull SofiaProTextView voucherTitleTextView) {
    this.rootView = rootView;
    this.cartRecyclerView = cartRecyclerView;
    this.closeImageButton = closeImageButton;
    this.emptyCartButton = emptyCartButton;
    this.emptyContentLayout = emptyContentLayout;
    this.emptyLayout = emptyLayout;
    this.emptyMessageTextView = emptyMessageTextView;
    this.emptyPictoImageView = emptyPictoImageView;
    this.orderButton = orderButton;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
    this.voucherButton = voucherButton;
    this.voucherImageView = voucherImageView;
    this.voucherTextView = voucherTextView;
    this.voucherTitleTextView = voucherTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView below handles that, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and that order decides which id an error reports.
      id = R.id.cartRecyclerView;
      RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.emptyCartButton;
      SofiaProButton emptyCartButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartButton == null) {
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

      id = R.id.emptyMessageTextView;
      SofiaProTextView emptyMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTextView == null) {
        break missingId;
      }

      id = R.id.emptyPictoImageView;
      ImageView emptyPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPictoImageView == null) {
        break missingId;
      }

      id = R.id.orderButton;
      SofiaProButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.voucherButton;
      SofiaProButton voucherButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherButton == null) {
        break missingId;
      }

      id = R.id.voucherImageView;
      ImageView voucherImageView = ViewBindings.findChildViewById(rootView, id);
      if (voucherImageView == null) {
        break missingId;
      }

      id = R.id.voucherTextView;
      SofiaProTextView voucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherTextView == null) {
        break missingId;
      }

      id = R.id.voucherTitleTextView;
      SofiaProTextView voucherTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all fourteen
      // children were found.
      return new FragmentCartBinding((ConstraintLayout) rootView, cartRecyclerView,
          closeImageButton, emptyCartButton, emptyContentLayout, emptyLayout, emptyMessageTextView,
          emptyPictoImageView, orderButton, separatorView, titleTextView, voucherButton,
          voucherImageView, voucherTextView, voucherTitleTextView);
    }
    // id still holds the value set just before the failed lookup; for example, if both
    // closeImageButton and voucherButton are missing, only closeImageButton is reported because it
    // is checked second and the block exits there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
