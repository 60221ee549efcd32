/*
 * Binds the adapter_cart_total layout to nine typed children: seven SofiaProTextViews, a separator
 * View and a Space. Both inflate overloads produce the root and send it through bind. bind looks
 * up the children in a fixed order, breaking out at the first missing one so that a
 * NullPointerException can name it. On success the children are stored once in a final, non-null
 * holder next to the ConstraintLayout root.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCartTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView ecotaxTextView;

  @NonNull
  public final SofiaProTextView ecotaxTitleTextView;

  @NonNull
  public final SofiaProTextView fraisGestionTextView;

  @NonNull
  public final SofiaProTextView fraisGestionTitleTextView;

  @NonNull
  public final SofiaProTextView nbPiecesTextView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final SofiaProTextView totalTextView;

  @NonNull
  public final SofiaProTextView totalTitleTextView;

  /**
   * The parameter order matches the lookup order in bind. The constructor is private, so every
   * instance comes from a root in which all nine children were found.
   */
  private AdapterCartTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView ecotaxTextView, @NonNull SofiaProTextView ecotaxTitleTextView,
      @NonNull SofiaProTextView fraisGestionTextView,
      @NonNull SofiaProTextView fraisGestionTitleTextView,
      @NonNull SofiaProTextView nbPiecesTextView, @NonNull View separatorView,
      @NonNull Space topSpace, @NonNull SofiaProTextView totalTextView,
      @NonNull SofiaProTextView totalTitleTextView) {
    this.rootView = rootView;
    this.ecotaxTextView = ecotaxTextView;
    this.ecotaxTitleTextView = ecotaxTitleTextView;
    this.fraisGestionTextView = fraisGestionTextView;
    this.fraisGestionTitleTextView = fraisGestionTitleTextView;
    this.nbPiecesTextView = nbPiecesTextView;
    this.separatorView = separatorView;
    this.topSpace = topSpace;
    this.totalTextView = totalTextView;
    this.totalTitleTextView = totalTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the totals root comes back detached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root; parent only drives LayoutParams here. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_cart_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartTotalBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Order of checks: ecotaxTextView, ecotaxTitleTextView, fraisGestionTextView,
      // fraisGestionTitleTextView, nbPiecesTextView, separatorView, topSpace, totalTextView,
      // totalTitleTextView. Each step overwrites id before it searches.
      id = R.id.ecotaxTextView;
      // The result is cast to SofiaProTextView at assignment, so a different view class under this
      // id throws ClassCastException instead of taking the break.
      SofiaProTextView ecotaxTextView = ViewBindings.findChildViewById(rootView, id);
      if (ecotaxTextView == null) {
        break missingId;
      }

      id = R.id.ecotaxTitleTextView;
      SofiaProTextView ecotaxTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ecotaxTitleTextView == null) {
        break missingId;
      }

      id = R.id.fraisGestionTextView;
      SofiaProTextView fraisGestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fraisGestionTextView == null) {
        break missingId;
      }

      id = R.id.fraisGestionTitleTextView;
      SofiaProTextView fraisGestionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fraisGestionTitleTextView == null) {
        break missingId;
      }

      id = R.id.nbPiecesTextView;
      SofiaProTextView nbPiecesTextView = ViewBindings.findChildViewById(rootView, id);
      if (nbPiecesTextView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // Typed as a plain View, so any view class is accepted for separatorView; only a missing id
      // fails.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      // topSpace must be an android.widget.Space; any other class under this id fails the
      // assignment cast.
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      SofiaProTextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // Worked case: if the first eight lookups succeed and totalTitleTextView is missing, id is
      // left at R.id.totalTitleTextView, and the message names that entry.
      id = R.id.totalTitleTextView;
      SofiaProTextView totalTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. The root must also be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new AdapterCartTotalBinding((ConstraintLayout) rootView, ecotaxTextView,
          ecotaxTitleTextView, fraisGestionTextView, fraisGestionTitleTextView, nbPiecesTextView,
          separatorView, topSpace, totalTextView, totalTitleTextView);
    }
    // getResourceName turns the int id into "package:type/entry" form; only the first missing view
    // in the lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
