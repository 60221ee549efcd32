/*
 * Gives typed access to the seventeen required views of the adapter_current_order layout, whose
 * root is a ConstraintLayout. Each inflate overload inflates the layout without letting
 * LayoutInflater attach it, adds it to parent on request, and hands it to bind. bind resolves the
 * views in the order the fields are declared and stops at the first absent one to throw a
 * NullPointerException with its resource name. On success the private constructor stores every
 * view in a final field, and getRoot returns the root it was given.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCurrentOrderBinding implements ViewBinding {
  /**
   * Unlike the other fields this is the root itself, not a descendant found by ID, so bind never
   * looks it up and it is reachable only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressImageView;

  /**
   * A nested ConstraintLayout found by ID; bind only requires that it exists, and views such as
   * addressTextView are looked up from rootView, not from this layout.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final SofiaProTextView addressTextView;

  @NonNull
  public final SofiaProTextView addressTypeTextView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SofiaProButton itineraryButton;

  @NonNull
  public final SofiaProButton moreButton;

  @NonNull
  public final SofiaProTextView numberTextView;

  @NonNull
  public final ConstraintLayout orderContainerLayout;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final SofiaProTextView orderTitleTextView;

  @NonNull
  public final SofiaProTextView timeTextView;

  @NonNull
  public final SofiaProTextView timeTitleTextView;

  /**
   * The only LinearLayout among these views; the lookup assigns to this type, so the view under
   * the trackingLayout ID must be a LinearLayout or one of its subclasses.
   */
  @NonNull
  public final LinearLayout trackingLayout;

  @NonNull
  public final SofiaProTextView trackingNextStepTextView;

  @NonNull
  public final SofiaProTextView trackingStateTextView;

  @NonNull
  public final SofiaProTextView trackingTitleTextView;

  /**
   * Accepts the root plus the seventeen views in declaration order and only assigns them; code
   * outside this class cannot call it, so bind's null checks are the only gate.
   */
  private AdapterCurrentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressImageView, @NonNull ConstraintLayout addressLayout,
      @NonNull SofiaProTextView addressTextView, @NonNull SofiaProTextView addressTypeTextView,
      @NonNull ConstraintLayout headerLayout, @NonNull SofiaProButton itineraryButton,
      @NonNull SofiaProButton moreButton, @NonNull SofiaProTextView numberTextView,
      @NonNull ConstraintLayout orderContainerLayout, @NonNull ConstraintLayout orderLayout,
      @NonNull SofiaProTextView orderTitleTextView, @NonNull SofiaProTextView timeTextView,
      @NonNull SofiaProTextView timeTitleTextView, @NonNull LinearLayout trackingLayout,
      @NonNull SofiaProTextView trackingNextStepTextView,
      @NonNull SofiaProTextView trackingStateTextView,
      @NonNull SofiaProTextView trackingTitleTextView) {
    this.rootView = rootView;
    this.addressImageView = addressImageView;
    this.addressLayout = addressLayout;
    this.addressTextView = addressTextView;
    this.addressTypeTextView = addressTypeTextView;
    this.headerLayout = headerLayout;
    this.itineraryButton = itineraryButton;
    this.moreButton = moreButton;
    this.numberTextView = numberTextView;
    this.orderContainerLayout = orderContainerLayout;
    this.orderLayout = orderLayout;
    this.orderTitleTextView = orderTitleTextView;
    this.timeTextView = timeTextView;
    this.timeTitleTextView = timeTitleTextView;
    this.trackingLayout = trackingLayout;
    this.trackingNextStepTextView = trackingNextStepTextView;
    this.trackingStateTextView = trackingStateTextView;
    this.trackingTitleTextView = trackingTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the ConstraintLayout passed to bind, cast once there.
    return rootView;
  }

  @NonNull
  public static AdapterCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // ConstraintLayout; with true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.adapter_current_order, parent, false);
    // parent must not be null when attachToParent is true; the root is added before bind runs, so
    // a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrentOrderBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID when leaving the block.
    int id;
    // Lookups run from addressImageView to trackingTitleTextView, and the first null exits the
    // block, so a layout missing both moreButton and timeTextView reports moreButton.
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

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.itineraryButton;
      // Assigned to SofiaProButton, so a view of an unrelated class under this ID fails with
      // ClassCastException rather than giving a null result.
      SofiaProButton itineraryButton = ViewBindings.findChildViewById(rootView, id);
      if (itineraryButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      SofiaProButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      SofiaProTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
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

      id = R.id.timeTextView;
      SofiaProTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.timeTitleTextView;
      SofiaProTextView timeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTextView == null) {
        break missingId;
      }

      id = R.id.trackingLayout;
      LinearLayout trackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingLayout == null) {
        break missingId;
      }

      id = R.id.trackingNextStepTextView;
      SofiaProTextView trackingNextStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingNextStepTextView == null) {
        break missingId;
      }

      id = R.id.trackingStateTextView;
      SofiaProTextView trackingStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingStateTextView == null) {
        break missingId;
      }

      id = R.id.trackingTitleTextView;
      SofiaProTextView trackingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingTitleTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new AdapterCurrentOrderBinding((ConstraintLayout) rootView, addressImageView,
          addressLayout, addressTextView, addressTypeTextView, headerLayout, itineraryButton,
          moreButton, numberTextView, orderContainerLayout, orderLayout, orderTitleTextView,
          timeTextView, timeTitleTextView, trackingLayout, trackingNextStepTextView,
          trackingStateTextView, trackingTitleTextView);
    }
    // getResourceName yields a package:type/entry string, so the message ends in id/ followed by
    // the missing view's entry name, for example id/trackingTitleTextView when only the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
