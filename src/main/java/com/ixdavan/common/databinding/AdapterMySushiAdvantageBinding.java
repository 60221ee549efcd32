/*
 * Binds the adapter_my_sushi_advantage layout: a ConstraintLayout root holding an image, a nested
 * ConstraintLayout, two Space views, two border views and three text views. The inflate overloads
 * create the view tree and pass it to bind. bind resolves all nine children by id before
 * constructing the immutable binding. If any child is absent, bind throws instead of returning a
 * partly filled object, so every public field is non-null once construction succeeds.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProMediumTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiAdvantageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView advantageImageView;

  @NonNull
  public final ConstraintLayout advantageLayout;

  @NonNull
  public final Space advantageSpace;

  @NonNull
  public final View leftBorderView;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final View rightBorderView;

  @NonNull
  public final Space space;

  @NonNull
  public final SofiaProMediumTextView titleTextView;

  @NonNull
  public final SofiaProTextView validityTextView;

  private AdapterMySushiAdvantageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView advantageImageView, @NonNull ConstraintLayout advantageLayout,
      @NonNull Space advantageSpace, @NonNull View leftBorderView,
      @NonNull SofiaProTextView messageTextView, @NonNull View rightBorderView,
      @NonNull Space space, @NonNull SofiaProMediumTextView titleTextView,
      @NonNull SofiaProTextView validityTextView) {
    this.rootView = rootView;
    this.advantageImageView = advantageImageView;
    this.advantageLayout = advantageLayout;
    this.advantageSpace = advantageSpace;
    this.leftBorderView = leftBorderView;
    this.messageTextView = messageTextView;
    this.rightBorderView = rightBorderView;
    this.space = space;
    this.titleTextView = titleTextView;
    this.validityTextView = validityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the inflater no parent. The root therefore gets no layout
    // params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent to compute layout params but never attaches on its own.
    // Attaching is left to the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_my_sushi_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiAdvantageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow the field order, from advantageImageView through validityTextView. For
    // example, a layout that lacks both leftBorderView and space stops at leftBorderView, the
    // fourth check, and the exception names only that id.
    missingId: {
      id = R.id.advantageImageView;
      ImageView advantageImageView = ViewBindings.findChildViewById(rootView, id);
      if (advantageImageView == null) {
        break missingId;
      }

      id = R.id.advantageLayout;
      // The generic lookup takes its type from this assignment. A view with this id that is not a
      // ConstraintLayout therefore fails with a ClassCastException here, not with the missing-view
      // error.
      ConstraintLayout advantageLayout = ViewBindings.findChildViewById(rootView, id);
      if (advantageLayout == null) {
        break missingId;
      }

      id = R.id.advantageSpace;
      Space advantageSpace = ViewBindings.findChildViewById(rootView, id);
      if (advantageSpace == null) {
        break missingId;
      }

      id = R.id.leftBorderView;
      View leftBorderView = ViewBindings.findChildViewById(rootView, id);
      if (leftBorderView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.rightBorderView;
      View rightBorderView = ViewBindings.findChildViewById(rootView, id);
      if (rightBorderView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProMediumTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.validityTextView;
      SofiaProTextView validityTextView = ViewBindings.findChildViewById(rootView, id);
      if (validityTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose top element is another class fails
      // here even when all nine children are present.
      return new AdapterMySushiAdvantageBinding((ConstraintLayout) rootView, advantageImageView,
          advantageLayout, advantageSpace, leftBorderView, messageTextView, rightBorderView, space,
          titleTextView, validityTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout entry that must be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
