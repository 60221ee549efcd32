/*
 * Binds the seventeen children of the view_crossselling_button layout, whose root is a
 * LinearLayout, to final public fields. Both inflate methods inflate the layout and pass its root
 * to bind. bind can also take a view inflated elsewhere. bind checks every child in declaration
 * order and only then calls the private constructor, so a returned binding never holds a null
 * field. The plus and minus RelativeLayouts and the ConstraintLayout quantity block are all
 * required at the same time, so the binding does not choose between them and the layout must
 * contain both.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewCrosssellingButtonBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as LinearLayout, so callers can add or remove it without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is filled once by the constructor and stays the same view for
   * the life of the binding.
   */
  @NonNull
  public final ImageButton crossSellingAddImageButton;

  @NonNull
  public final ImageView crossSellingImageView;

  @NonNull
  public final SofiaProTextView crossSellingMaxTextView;

  /**
   * Typed as plain View, so any widget carrying this id is accepted without a class check.
   */
  @NonNull
  public final View crossSellingMoinsBackgroundView;

  @NonNull
  public final RelativeLayout crossSellingMoinsLayout;

  @NonNull
  public final SSHelveticaNeueTextView crossSellingMoinsTextView;

  @NonNull
  public final View crossSellingPlusBackgroundView;

  @NonNull
  public final RelativeLayout crossSellingPlusLayout;

  @NonNull
  public final SSHelveticaNeueTextView crossSellingPlusTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView crossSellingQuantiteTextView;

  /**
   * This ConstraintLayout group and the RelativeLayout plus/minus groups above are separate
   * required children, and both must exist for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout crossSellingQuantityLayout;

  /**
   * Declared as Button, so the view with this id must be a Button or a subclass of it, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button crossSellingQuantityMinusButton;

  @NonNull
  public final ImageView crossSellingQuantityMinusImageView;

  @NonNull
  public final Button crossSellingQuantityPlusButton;

  @NonNull
  public final ImageView crossSellingQuantityPlusImageView;

  @NonNull
  public final SofiaProTextView crossSellingQuantityTextView;

  @NonNull
  public final SofiaProTextView crossSellingTitleTextView;

  /**
   * Private, with seventeen parameters in the same order as the lookups in bind. Adding a child
   * means adding it in all three places: field, parameter and lookup.
   */
  private ViewCrosssellingButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton crossSellingAddImageButton, @NonNull ImageView crossSellingImageView,
      @NonNull SofiaProTextView crossSellingMaxTextView,
      @NonNull View crossSellingMoinsBackgroundView,
      @NonNull RelativeLayout crossSellingMoinsLayout,
      @NonNull SSHelveticaNeueTextView crossSellingMoinsTextView,
      @NonNull View crossSellingPlusBackgroundView, @NonNull RelativeLayout crossSellingPlusLayout,
      @NonNull SSHelveticaNeueTextView crossSellingPlusTextView,
      @NonNull SSHelveticaNeueBoldTextView crossSellingQuantiteTextView,
      @NonNull ConstraintLayout crossSellingQuantityLayout,
      @NonNull Button crossSellingQuantityMinusButton,
      @NonNull ImageView crossSellingQuantityMinusImageView,
      @NonNull Button crossSellingQuantityPlusButton,
      @NonNull ImageView crossSellingQuantityPlusImageView,
      @NonNull SofiaProTextView crossSellingQuantityTextView,
      @NonNull SofiaProTextView crossSellingTitleTextView) {
    this.rootView = rootView;
    this.crossSellingAddImageButton = crossSellingAddImageButton;
    this.crossSellingImageView = crossSellingImageView;
    this.crossSellingMaxTextView = crossSellingMaxTextView;
    this.crossSellingMoinsBackgroundView = crossSellingMoinsBackgroundView;
    this.crossSellingMoinsLayout = crossSellingMoinsLayout;
    this.crossSellingMoinsTextView = crossSellingMoinsTextView;
    this.crossSellingPlusBackgroundView = crossSellingPlusBackgroundView;
    this.crossSellingPlusLayout = crossSellingPlusLayout;
    this.crossSellingPlusTextView = crossSellingPlusTextView;
    this.crossSellingQuantiteTextView = crossSellingQuantiteTextView;
    this.crossSellingQuantityLayout = crossSellingQuantityLayout;
    this.crossSellingQuantityMinusButton = crossSellingQuantityMinusButton;
    this.crossSellingQuantityMinusImageView = crossSellingQuantityMinusImageView;
    this.crossSellingQuantityPlusButton = crossSellingQuantityPlusButton;
    this.crossSellingQuantityPlusImageView = crossSellingQuantityPlusImageView;
    this.crossSellingQuantityTextView = crossSellingQuantityTextView;
    this.crossSellingTitleTextView = crossSellingTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrosssellingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored. The view is returned unattached,
    // and the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCrosssellingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root and not the
    // parent. The parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.view_crossselling_button, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, and needs a non-null parent when attachToParent
      // is true.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing, the root may already have been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ViewCrosssellingButtonBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    // The id variable tracks the current lookup. A break leaves it set to the id that failed,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.crossSellingAddImageButton;
      // findChildViewById searches below rootView. The root's own id is not part of the search, so
      // no field can refer to the root.
      ImageButton crossSellingAddImageButton = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingAddImageButton == null) {
        break missingId;
      }

      id = R.id.crossSellingImageView;
      ImageView crossSellingImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingImageView == null) {
        break missingId;
      }

      id = R.id.crossSellingMaxTextView;
      SofiaProTextView crossSellingMaxTextView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingMaxTextView == null) {
        break missingId;
      }

      id = R.id.crossSellingMoinsBackgroundView;
      // Visibility does not matter to these lookups. A background view set to GONE in the layout
      // is still found and bound.
      View crossSellingMoinsBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingMoinsBackgroundView == null) {
        break missingId;
      }

      id = R.id.crossSellingMoinsLayout;
      RelativeLayout crossSellingMoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingMoinsLayout == null) {
        break missingId;
      }

      id = R.id.crossSellingMoinsTextView;
      SSHelveticaNeueTextView crossSellingMoinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingMoinsTextView == null) {
        break missingId;
      }

      id = R.id.crossSellingPlusBackgroundView;
      View crossSellingPlusBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingPlusBackgroundView == null) {
        break missingId;
      }

      id = R.id.crossSellingPlusLayout;
      RelativeLayout crossSellingPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingPlusLayout == null) {
        break missingId;
      }

      id = R.id.crossSellingPlusTextView;
      SSHelveticaNeueTextView crossSellingPlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingPlusTextView == null) {
        break missingId;
      }

      id = R.id.crossSellingQuantiteTextView;
      SSHelveticaNeueBoldTextView crossSellingQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.crossSellingQuantityLayout;
      ConstraintLayout crossSellingQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingQuantityLayout == null) {
        break missingId;
      }

      id = R.id.crossSellingQuantityMinusButton;
      // The result is assigned to Button. A view with this id but another class fails here with
      // ClassCastException instead of reaching the missing-view message.
      Button crossSellingQuantityMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingQuantityMinusButton == null) {
        break missingId;
      }

      id = R.id.crossSellingQuantityMinusImageView;
      ImageView crossSellingQuantityMinusImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingQuantityMinusImageView == null) {
        break missingId;
      }

      id = R.id.crossSellingQuantityPlusButton;
      Button crossSellingQuantityPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingQuantityPlusButton == null) {
        break missingId;
      }

      id = R.id.crossSellingQuantityPlusImageView;
      ImageView crossSellingQuantityPlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingQuantityPlusImageView == null) {
        break missingId;
      }

      id = R.id.crossSellingQuantityTextView;
      SofiaProTextView crossSellingQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingQuantityTextView == null) {
        break missingId;
      }

      id = R.id.crossSellingTitleTextView;
      // This is the last lookup, so reaching the return below proves all seventeen children were
      // found.
      SofiaProTextView crossSellingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingTitleTextView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. Binding a view from
      // another layout throws ClassCastException here, even when all children happened to be
      // found.
      return new ViewCrosssellingButtonBinding((LinearLayout) rootView, crossSellingAddImageButton,
          crossSellingImageView, crossSellingMaxTextView, crossSellingMoinsBackgroundView,
          crossSellingMoinsLayout, crossSellingMoinsTextView, crossSellingPlusBackgroundView,
          crossSellingPlusLayout, crossSellingPlusTextView, crossSellingQuantiteTextView,
          crossSellingQuantityLayout, crossSellingQuantityMinusButton,
          crossSellingQuantityMinusImageView, crossSellingQuantityPlusButton,
          crossSellingQuantityPlusImageView, crossSellingQuantityTextView,
          crossSellingTitleTextView);
    }
    // Only the first missing child in lookup order is named. If both the add button and the title
    // are absent, the message names crossSellingAddImageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
