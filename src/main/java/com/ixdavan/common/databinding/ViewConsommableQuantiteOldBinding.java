/*
 * Binds the eight children of the view_consommable_quantite_old layout, whose root is a
 * LinearLayout, to typed public fields. Each inflate method inflates the layout without attaching
 * it, attaches it afterwards if asked, and then hands the root to bind. bind looks up the children
 * one by one, in the same order as the constructor parameters, and stops at the first one it
 * cannot find. No other state is shared, so one binding belongs to exactly one inflated view tree.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewConsommableQuantiteOldBinding implements ViewBinding {
  /**
   * The root is stored as LinearLayout rather than View, so getRoot can return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind throws before construction if
   * any lookup comes back empty.
   */
  @NonNull
  public final RelativeLayout consommableQuantiteMoinsLayout;

  @NonNull
  public final SSHelveticaNeueTextView consommableQuantiteMoinsTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView consommableQuantiteNameTextView;

  @NonNull
  public final AppCompatImageView consommableQuantitePictoImageView;

  @NonNull
  public final RelativeLayout consommableQuantitePlusLayout;

  @NonNull
  public final SSHelveticaNeueTextView consommableQuantitePlusTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView consommableQuantiteQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueTextView consommableQuantiteSupplementTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewConsommableQuantiteOldBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout consommableQuantiteMoinsLayout,
      @NonNull SSHelveticaNeueTextView consommableQuantiteMoinsTextView,
      @NonNull SSHelveticaNeueMediumTextView consommableQuantiteNameTextView,
      @NonNull AppCompatImageView consommableQuantitePictoImageView,
      @NonNull RelativeLayout consommableQuantitePlusLayout,
      @NonNull SSHelveticaNeueTextView consommableQuantitePlusTextView,
      @NonNull SSHelveticaNeueBoldTextView consommableQuantiteQuantiteTextView,
      @NonNull SSHelveticaNeueTextView consommableQuantiteSupplementTextView) {
    this.rootView = rootView;
    this.consommableQuantiteMoinsLayout = consommableQuantiteMoinsLayout;
    this.consommableQuantiteMoinsTextView = consommableQuantiteMoinsTextView;
    this.consommableQuantiteNameTextView = consommableQuantiteNameTextView;
    this.consommableQuantitePictoImageView = consommableQuantitePictoImageView;
    this.consommableQuantitePlusLayout = consommableQuantitePlusLayout;
    this.consommableQuantitePlusTextView = consommableQuantitePlusTextView;
    this.consommableQuantiteQuantiteTextView = consommableQuantiteQuantiteTextView;
    this.consommableQuantiteSupplementTextView = consommableQuantiteSupplementTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsommableQuantiteOldBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload for when there is no parent. The root's layout_ attributes are then
    // ignored, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsommableQuantiteOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the inflater returns the layout
    // root and not the parent. Otherwise bind would receive the parent.
    View root = inflater.inflate(R.layout.view_consommable_quantite_old, parent, false);
    if (attachToParent) {
      // parent is dereferenced here without a check, so attachToParent as true with a null parent
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsommableQuantiteOldBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    // The id variable is overwritten before each lookup, so after a break it holds exactly the id
    // that failed.
    missingId: {
      id = R.id.consommableQuantiteMoinsLayout;
      // The lookup searches the descendants of rootView. An id placed on the root itself would
      // therefore not be found and would end in the exception below.
      RelativeLayout consommableQuantiteMoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantiteMoinsLayout == null) {
        break missingId;
      }

      id = R.id.consommableQuantiteMoinsTextView;
      SSHelveticaNeueTextView consommableQuantiteMoinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantiteMoinsTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantiteNameTextView;
      // The result is assigned to the declared widget type. A view with this id but a different
      // class causes a ClassCastException here instead of the missing-view message.
      SSHelveticaNeueMediumTextView consommableQuantiteNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantiteNameTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantitePictoImageView;
      AppCompatImageView consommableQuantitePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitePictoImageView == null) {
        break missingId;
      }

      id = R.id.consommableQuantitePlusLayout;
      RelativeLayout consommableQuantitePlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitePlusLayout == null) {
        break missingId;
      }

      id = R.id.consommableQuantitePlusTextView;
      SSHelveticaNeueTextView consommableQuantitePlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitePlusTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantiteQuantiteTextView;
      SSHelveticaNeueBoldTextView consommableQuantiteQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantiteQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantiteSupplementTextView;
      SSHelveticaNeueTextView consommableQuantiteSupplementTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantiteSupplementTextView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout, and any other root type
      // throws ClassCastException.
      return new ViewConsommableQuantiteOldBinding((LinearLayout) rootView,
          consommableQuantiteMoinsLayout, consommableQuantiteMoinsTextView,
          consommableQuantiteNameTextView, consommableQuantitePictoImageView,
          consommableQuantitePlusLayout, consommableQuantitePlusTextView,
          consommableQuantiteQuantiteTextView, consommableQuantiteSupplementTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
