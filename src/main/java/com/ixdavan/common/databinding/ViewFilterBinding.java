/*
 * Inflates view_filter and holds its ConstraintLayout root and nine children found by ID: a
 * RelativeLayout, three LinearLayouts, a ScrollView, a nested ConstraintLayout and three text
 * views of different custom font classes. inflate delegates to bind, which alone calls the private
 * constructor, so each public field stays non-null for the life of the binding. bind checks the
 * nine IDs one after another and throws at the first one missing from the inflated tree, naming
 * it, rather than returning a partial binding. Field types must match the widget classes declared
 * in the layout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout closeView;

  @NonNull
  public final LinearLayout containerAllergenesFilter;

  @NonNull
  public final LinearLayout containerSaveurFilter;

  @NonNull
  public final LinearLayout fakeContainer;

  @NonNull
  public final ScrollView mainFiltresScrollView;

  /**
   * A ConstraintLayout nested under the root. Because lookups search only below rootView, it is a
   * different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayoutFiltreView;

  @NonNull
  public final SSHelveticaNeueMediumTextView titleAllergenesFilter;

  @NonNull
  public final SSHelveticaNeueTextView titleSaveurFilter;

  @NonNull
  public final SSHelveticaNeueBoldTextView validerTextView;

  /**
   * Stores views that bind has already resolved and checked. Being private, it cannot be reached
   * from outside this class with null arguments.
   */
  private ViewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout closeView, @NonNull LinearLayout containerAllergenesFilter,
      @NonNull LinearLayout containerSaveurFilter, @NonNull LinearLayout fakeContainer,
      @NonNull ScrollView mainFiltresScrollView, @NonNull ConstraintLayout mainLayoutFiltreView,
      @NonNull SSHelveticaNeueMediumTextView titleAllergenesFilter,
      @NonNull SSHelveticaNeueTextView titleSaveurFilter,
      @NonNull SSHelveticaNeueBoldTextView validerTextView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.containerAllergenesFilter = containerAllergenesFilter;
    this.containerSaveurFilter = containerSaveurFilter;
    this.fakeContainer = fakeContainer;
    this.mainFiltresScrollView = mainFiltresScrollView;
    this.mainLayoutFiltreView = mainLayoutFiltreView;
    this.titleAllergenesFilter = titleAllergenesFilter;
    this.titleSaveurFilter = titleSaveurFilter;
    this.validerTextView = validerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new ConstraintLayout root, which bind
    // needs. The parent only contributes layout parameters at this point.
    View root = inflater.inflate(R.layout.view_filter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nine lookups run in field order. If the first eight succeed and validerTextView is absent,
    // id holds R.id.validerTextView when the break fires, and the exception names that ID.
    missingId: {
      id = R.id.closeView;
      RelativeLayout closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.containerAllergenesFilter;
      LinearLayout containerAllergenesFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerAllergenesFilter == null) {
        break missingId;
      }

      id = R.id.containerSaveurFilter;
      LinearLayout containerSaveurFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerSaveurFilter == null) {
        break missingId;
      }

      id = R.id.fakeContainer;
      LinearLayout fakeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fakeContainer == null) {
        break missingId;
      }

      id = R.id.mainFiltresScrollView;
      ScrollView mainFiltresScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainFiltresScrollView == null) {
        break missingId;
      }

      id = R.id.mainLayoutFiltreView;
      ConstraintLayout mainLayoutFiltreView = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutFiltreView == null) {
        break missingId;
      }

      id = R.id.titleAllergenesFilter;
      // The variable's declared type fixes the cast applied to the found view. A layout declaring
      // a different widget class under this ID fails here with ClassCastException rather than at a
      // later use.
      SSHelveticaNeueMediumTextView titleAllergenesFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleAllergenesFilter == null) {
        break missingId;
      }

      id = R.id.titleSaveurFilter;
      SSHelveticaNeueTextView titleSaveurFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleSaveurFilter == null) {
        break missingId;
      }

      id = R.id.validerTextView;
      SSHelveticaNeueBoldTextView validerTextView = ViewBindings.findChildViewById(rootView, id);
      if (validerTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewFilterBinding((ConstraintLayout) rootView, closeView, containerAllergenesFilter,
          containerSaveurFilter, fakeContainer, mainFiltresScrollView, mainLayoutFiltreView,
          titleAllergenesFilter, titleSaveurFilter, validerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
