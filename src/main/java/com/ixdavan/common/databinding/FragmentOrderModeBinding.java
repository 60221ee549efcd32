/*
 * Binds the fragment_order_mode layout to typed fields: nineteen required child views plus the
 * ConstraintLayout root. Several views come in name-matched groups, with a delivery, vae and date
 * button each having a ConstraintLayout field of the same prefix, and the delivery and vae groups
 * carrying their own search edit texts. Either inflate overload builds the tree and passes its
 * root to bind, which resolves every child by id in declaration order and throws on the first one
 * absent, so a returned binding never holds a null view.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Fixed once built; every reference is final and set by the private constructor that only bind
 * calls.
 */
public final class FragmentOrderModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressesRecyclerView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final SofiaProButton confirmButton;

  @NonNull
  public final SofiaProButton dateButton;

  /**
   * dateLayout, deliveryLayout, selectorLayout, footerLayout and vaeLayout share the root's
   * ConstraintLayout type, but each is a separate child found by its own id.
   */
  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final SofiaProButton deliveryButton;

  @NonNull
  public final ConstraintLayout deliveryLayout;

  /**
   * Typed as plain Button, unlike the other buttons here which are SofiaProButton, so code using
   * it gets only Button's API.
   */
  @NonNull
  public final Button deliverySearchButton;

  @NonNull
  public final SofiaProEditText deliverySearchEditText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final SofiaProTextView footerTitleTextView;

  @NonNull
  public final RecyclerView predictionsRecyclerView;

  @NonNull
  public final ConstraintLayout selectorLayout;

  @NonNull
  public final RecyclerView shopsRecyclerView;

  @NonNull
  public final SofiaProButton timeButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final SofiaProButton vaeButton;

  @NonNull
  public final ConstraintLayout vaeLayout;

  @NonNull
  public final SofiaProEditText vaeSearchEditText;

  /**
   * Takes the root first and then the children in alphabetical order of their ids; bind passes
   * arguments in the same order, and since several share a type, swapping two same-typed arguments
   * would still compile but bind the wrong view.
   */
  private FragmentOrderModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressesRecyclerView, @NonNull ImageButton closeImageButton,
      @NonNull SofiaProButton confirmButton, @NonNull SofiaProButton dateButton,
      @NonNull ConstraintLayout dateLayout, @NonNull SofiaProButton deliveryButton,
      @NonNull ConstraintLayout deliveryLayout, @NonNull Button deliverySearchButton,
      @NonNull SofiaProEditText deliverySearchEditText, @NonNull ConstraintLayout footerLayout,
      @NonNull SofiaProTextView footerTitleTextView,
      @NonNull RecyclerView predictionsRecyclerView, @NonNull ConstraintLayout selectorLayout,
      @NonNull RecyclerView shopsRecyclerView, @NonNull SofiaProButton timeButton,
      @NonNull SofiaProTextView titleTextView, @NonNull SofiaProButton vaeButton,
      @NonNull ConstraintLayout vaeLayout, @NonNull SofiaProEditText vaeSearchEditText) {
    this.rootView = rootView;
    this.addressesRecyclerView = addressesRecyclerView;
    this.closeImageButton = closeImageButton;
    this.confirmButton = confirmButton;
    this.dateButton = dateButton;
    this.dateLayout = dateLayout;
    this.deliveryButton = deliveryButton;
    this.deliveryLayout = deliveryLayout;
    this.deliverySearchButton = deliverySearchButton;
    this.deliverySearchEditText = deliverySearchEditText;
    this.footerLayout = footerLayout;
    this.footerTitleTextView = footerTitleTextView;
    this.predictionsRecyclerView = predictionsRecyclerView;
    this.selectorLayout = selectorLayout;
    this.shopsRecyclerView = shopsRecyclerView;
    this.timeButton = timeButton;
    this.titleTextView = titleTextView;
    this.vaeButton = vaeButton;
    this.vaeLayout = vaeLayout;
    this.vaeSearchEditText = vaeSearchEditText;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout through the covariant override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the returned View is the
    // layout root and not parent; attachment is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_order_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderModeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Nineteen lookups follow in fixed order; the first null breaks to the throw with id still
    // set, so a layout missing both dateButton and vaeLayout reports only dateButton.
    missingId: {
      id = R.id.addressesRecyclerView;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment; a view of another class under this id throws ClassCastException rather than
      // being treated as missing.
      RecyclerView addressesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressesRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      SofiaProButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dateButton;
      SofiaProButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.deliveryButton;
      SofiaProButton deliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      ConstraintLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliverySearchButton;
      Button deliverySearchButton = ViewBindings.findChildViewById(rootView, id);
      if (deliverySearchButton == null) {
        break missingId;
      }

      id = R.id.deliverySearchEditText;
      SofiaProEditText deliverySearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (deliverySearchEditText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerTitleTextView;
      SofiaProTextView footerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTitleTextView == null) {
        break missingId;
      }

      id = R.id.predictionsRecyclerView;
      RecyclerView predictionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (predictionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectorLayout;
      ConstraintLayout selectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorLayout == null) {
        break missingId;
      }

      id = R.id.shopsRecyclerView;
      RecyclerView shopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopsRecyclerView == null) {
        break missingId;
      }

      id = R.id.timeButton;
      SofiaProButton timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vaeButton;
      SofiaProButton vaeButton = ViewBindings.findChildViewById(rootView, id);
      if (vaeButton == null) {
        break missingId;
      }

      id = R.id.vaeLayout;
      ConstraintLayout vaeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaeLayout == null) {
        break missingId;
      }

      // Last lookup; its null check still matters because a missing final view must also reach the
      // throw rather than the constructor.
      id = R.id.vaeSearchEditText;
      SofiaProEditText vaeSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (vaeSearchEditText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; casting rootView to
      // ConstraintLayout throws ClassCastException for any other root.
      return new FragmentOrderModeBinding((ConstraintLayout) rootView, addressesRecyclerView,
          closeImageButton, confirmButton, dateButton, dateLayout, deliveryButton, deliveryLayout,
          deliverySearchButton, deliverySearchEditText, footerLayout, footerTitleTextView,
          predictionsRecyclerView, selectorLayout, shopsRecyclerView, timeButton, titleTextView,
          vaeButton, vaeLayout, vaeSearchEditText);
    }
    // getResourceName turns the failed id into its resource name so the message shows the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
