/*
 * Binds the adapter_payment_order_details layout, whose ConstraintLayout root holds three row
 * groups, delivery, instructions and phone, each with its own layout, image, arrow, separator and
 * text views. The inflate methods build the tree and pass its root to bind, which fetches
 * twenty-two children by id in a fixed order and hands them to the private constructor. bind stops
 * at the first id it cannot find and throws. Every public field is final and set once, so a
 * binding always reflects the tree it was built from.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterPaymentOrderDetailsBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot; typed as ConstraintLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Delivery group: eight views, including two ConstraintLayouts, deliveryLayout and
   * deliveryInfoLayout, and three text views for title, subtitle and message.
   */
  @NonNull
  public final ImageView deliveryArrowImageView;

  @NonNull
  public final ImageView deliveryImageView;

  @NonNull
  public final ConstraintLayout deliveryInfoLayout;

  @NonNull
  public final ConstraintLayout deliveryLayout;

  @NonNull
  public final SofiaProTextView deliveryMessageTextView;

  /**
   * The three separator fields are plain Views, so bind only checks that their ids exist, not
   * their class.
   */
  @NonNull
  public final View deliverySeparatorView;

  @NonNull
  public final SofiaProTextView deliverySubtitleTextView;

  @NonNull
  public final SofiaProTextView deliveryTitleTextView;

  @NonNull
  public final ImageView instructionsArrowImageView;

  /**
   * bind requires both instructionsEmptyLayout and instructionsValueLayout, so code that switches
   * between them can use either without a null check.
   */
  @NonNull
  public final ConstraintLayout instructionsEmptyLayout;

  @NonNull
  public final ImageView instructionsImageView;

  @NonNull
  public final ConstraintLayout instructionsLayout;

  @NonNull
  public final View instructionsSeparatorView;

  /**
   * Instructions group: nine views, the largest group, with three text views split across title,
   * text and value.
   */
  @NonNull
  public final SofiaProTextView instructionsTextView;

  @NonNull
  public final SofiaProTextView instructionsTitleTextView;

  @NonNull
  public final ConstraintLayout instructionsValueLayout;

  @NonNull
  public final SofiaProTextView instructionsValueTextView;

  /**
   * Phone group: the smallest of the three, five views with a single text view.
   */
  @NonNull
  public final ImageView phoneArrowImageView;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final View phoneSeparatorView;

  @NonNull
  public final SofiaProTextView phoneTextView;

  /**
   * Takes the views in the same alphabetical order as the fields and bind's lookups; many
   * parameters share a type, so swapping two of the same type would still compile, and the orders
   * must be kept aligned.
   */
  private AdapterPaymentOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deliveryArrowImageView, @NonNull ImageView deliveryImageView,
      @NonNull ConstraintLayout deliveryInfoLayout, @NonNull ConstraintLayout deliveryLayout,
      @NonNull SofiaProTextView deliveryMessageTextView, @NonNull View deliverySeparatorView,
      @NonNull SofiaProTextView deliverySubtitleTextView,
      @NonNull SofiaProTextView deliveryTitleTextView,
      @NonNull ImageView instructionsArrowImageView,
      @NonNull ConstraintLayout instructionsEmptyLayout, @NonNull ImageView instructionsImageView,
      @NonNull ConstraintLayout instructionsLayout, @NonNull View instructionsSeparatorView,
      @NonNull SofiaProTextView instructionsTextView,
      @NonNull SofiaProTextView instructionsTitleTextView,
      @NonNull ConstraintLayout instructionsValueLayout,
      @NonNull SofiaProTextView instructionsValueTextView,
      @NonNull ImageView phoneArrowImageView, @NonNull ImageView phoneImageView,
      @NonNull ConstraintLayout phoneLayout, @NonNull View phoneSeparatorView,
      @NonNull SofiaProTextView phoneTextView) {
    this.rootView = rootView;
    this.deliveryArrowImageView = deliveryArrowImageView;
    this.deliveryImageView = deliveryImageView;
    this.deliveryInfoLayout = deliveryInfoLayout;
    this.deliveryLayout = deliveryLayout;
    this.deliveryMessageTextView = deliveryMessageTextView;
    this.deliverySeparatorView = deliverySeparatorView;
    this.deliverySubtitleTextView = deliverySubtitleTextView;
    this.deliveryTitleTextView = deliveryTitleTextView;
    this.instructionsArrowImageView = instructionsArrowImageView;
    this.instructionsEmptyLayout = instructionsEmptyLayout;
    this.instructionsImageView = instructionsImageView;
    this.instructionsLayout = instructionsLayout;
    this.instructionsSeparatorView = instructionsSeparatorView;
    this.instructionsTextView = instructionsTextView;
    this.instructionsTitleTextView = instructionsTitleTextView;
    this.instructionsValueLayout = instructionsValueLayout;
    this.instructionsValueTextView = instructionsValueTextView;
    this.phoneArrowImageView = phoneArrowImageView;
    this.phoneImageView = phoneImageView;
    this.phoneLayout = phoneLayout;
    this.phoneSeparatorView = phoneSeparatorView;
    this.phoneTextView = phoneTextView;
  }

  /**
   * Returns the same root instance on every call, the one bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout params come from no
   * container.
   */
  @NonNull
  public static AdapterPaymentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root instead of parent; the parent, if
    // given, still supplies layout params, and addView attaches it only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_payment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the twenty-two ids in the constructor's order; nothing is stored until every lookup
   * succeeds, so a failed bind leaves no partial binding.
   */
  @NonNull
  public static AdapterPaymentOrderDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with that child's id in "id".
    int id;
    missingId: {
      // Each lookup searches rootView's descendants and returns the view as the local's declared
      // type, so a view with this id but another class throws ClassCastException at the
      // assignment.
      id = R.id.deliveryArrowImageView;
      ImageView deliveryArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryArrowImageView == null) {
        break missingId;
      }

      id = R.id.deliveryImageView;
      ImageView deliveryImageView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImageView == null) {
        break missingId;
      }

      id = R.id.deliveryInfoLayout;
      ConstraintLayout deliveryInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoLayout == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      ConstraintLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliveryMessageTextView;
      SofiaProTextView deliveryMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMessageTextView == null) {
        break missingId;
      }

      id = R.id.deliverySeparatorView;
      View deliverySeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (deliverySeparatorView == null) {
        break missingId;
      }

      id = R.id.deliverySubtitleTextView;
      SofiaProTextView deliverySubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliverySubtitleTextView == null) {
        break missingId;
      }

      id = R.id.deliveryTitleTextView;
      SofiaProTextView deliveryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitleTextView == null) {
        break missingId;
      }

      id = R.id.instructionsArrowImageView;
      ImageView instructionsArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsArrowImageView == null) {
        break missingId;
      }

      id = R.id.instructionsEmptyLayout;
      ConstraintLayout instructionsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsEmptyLayout == null) {
        break missingId;
      }

      id = R.id.instructionsImageView;
      ImageView instructionsImageView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsImageView == null) {
        break missingId;
      }

      id = R.id.instructionsLayout;
      ConstraintLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.instructionsSeparatorView;
      View instructionsSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsSeparatorView == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      SofiaProTextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      id = R.id.instructionsTitleTextView;
      SofiaProTextView instructionsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitleTextView == null) {
        break missingId;
      }

      id = R.id.instructionsValueLayout;
      ConstraintLayout instructionsValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsValueLayout == null) {
        break missingId;
      }

      id = R.id.instructionsValueTextView;
      SofiaProTextView instructionsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsValueTextView == null) {
        break missingId;
      }

      // Example: if only phoneArrowImageView is absent, the seventeen lookups before it pass, id
      // holds R.id.phoneArrowImageView, and the four phone lookups after it never run.
      id = R.id.phoneArrowImageView;
      ImageView phoneArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneArrowImageView == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneSeparatorView;
      View phoneSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (phoneSeparatorView == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      SofiaProTextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      // The cast runs only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new AdapterPaymentOrderDetailsBinding((ConstraintLayout) rootView, deliveryArrowImageView,
          deliveryImageView, deliveryInfoLayout, deliveryLayout, deliveryMessageTextView,
          deliverySeparatorView, deliverySubtitleTextView, deliveryTitleTextView,
          instructionsArrowImageView, instructionsEmptyLayout, instructionsImageView,
          instructionsLayout, instructionsSeparatorView, instructionsTextView,
          instructionsTitleTextView, instructionsValueLayout, instructionsValueTextView,
          phoneArrowImageView, phoneImageView, phoneLayout, phoneSeparatorView, phoneTextView);
    }
    // getResourceName gives the full name in package:type/entry form, so in the example above the
    // message ends with id/phoneArrowImageView; the NullPointerException propagates to the caller
    // of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
