/*
 * Gives typed access to the views of adapter_current_order_confirm_infos: an address block with
 * image, text and type label, two buttons, and an order container with its title. Either inflate
 * overload leads into bind, which finds the nine children by id and hands them to the private
 * constructor, which only stores them. If any child is absent, bind throws instead of returning,
 * so no field of a built binding is null.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCurrentOrderConfirmInfosBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressImageView;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final SofiaProTextView addressTextView;

  @NonNull
  public final SofiaProTextView addressTypeTextView;

  @NonNull
  public final SofiaProButton itineraryButton;

  @NonNull
  public final SofiaProButton moreButton;

  @NonNull
  public final ConstraintLayout orderContainerLayout;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final SofiaProTextView orderTitleTextView;

  /**
   * Reachable only through bind, which supplies views it has already found.
   */
  private AdapterCurrentOrderConfirmInfosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressImageView, @NonNull ConstraintLayout addressLayout,
      @NonNull SofiaProTextView addressTextView, @NonNull SofiaProTextView addressTypeTextView,
      @NonNull SofiaProButton itineraryButton, @NonNull SofiaProButton moreButton,
      @NonNull ConstraintLayout orderContainerLayout, @NonNull ConstraintLayout orderLayout,
      @NonNull SofiaProTextView orderTitleTextView) {
    this.rootView = rootView;
    this.addressImageView = addressImageView;
    this.addressLayout = addressLayout;
    this.addressTextView = addressTextView;
    this.addressTypeTextView = addressTypeTextView;
    this.itineraryButton = itineraryButton;
    this.moreButton = moreButton;
    this.orderContainerLayout = orderContainerLayout;
    this.orderLayout = orderLayout;
    this.orderTitleTextView = orderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached root that has no parent layout params.
   */
  @NonNull
  public static AdapterCurrentOrderConfirmInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so that the returned view is the layout root and not
   * parent, which bind depends on. The optional addView afterwards does the attaching, and
   * requires a non-null parent.
   */
  @NonNull
  public static AdapterCurrentOrderConfirmInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_current_order_confirm_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrentOrderConfirmInfosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup. On a null result the break leaves id pointing at that
    // view, and the code after the block reports it. For example, if moreButton were missing, the
    // first five lookups would pass and the sixth would break with id equal to R.id.moreButton.
    missingId: {
      id = R.id.addressImageView;
      ImageView addressImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressImageView == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      SofiaProTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.addressTypeTextView;
      SofiaProTextView addressTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTextView == null) {
        break missingId;
      }

      id = R.id.itineraryButton;
      SofiaProButton itineraryButton = ViewBindings.findChildViewById(rootView, id);
      if (itineraryButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      SofiaProButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.orderContainerLayout;
      ConstraintLayout orderContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderContainerLayout == null) {
        break missingId;
      }

      id = R.id.orderLayout;
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.orderTitleTextView;
      SofiaProTextView orderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTextView == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view, so the constructor never receives null.
      return new AdapterCurrentOrderConfirmInfosBinding((ConstraintLayout) rootView, addressImageView,
          addressLayout, addressTextView, addressTypeTextView, itineraryButton, moreButton,
          orderContainerLayout, orderLayout, orderTitleTextView);
    }
    // The id is resolved to its resource name so the NullPointerException message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
