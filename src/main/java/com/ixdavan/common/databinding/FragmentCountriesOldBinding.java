/*
 * Binds the fragment_countries_old layout, whose root is a LinearLayout holding a LoopView, an
 * ImageView and a bold-font start button. inflate passes the new tree to bind, which resolves the
 * three children by ID and throws on the first one absent. Unlike the other bindings here, it
 * exposes the root twice: privately as rootView and publicly as selectCountryLayout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.loopview.LoopView;

public final class FragmentCountriesOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopView countryLoopView;

  @NonNull
  public final ImageView countrySpinnerImageView;

  @NonNull
  public final SSHelveticaNeueBoldButton countryStartButton;

  /**
   * The same object as rootView, not a separate child, so changes to it, such as visibility, apply
   * to the whole screen.
   */
  @NonNull
  public final LinearLayout selectCountryLayout;

  private FragmentCountriesOldBinding(@NonNull LinearLayout rootView,
      @NonNull LoopView countryLoopView, @NonNull ImageView countrySpinnerImageView,
      @NonNull SSHelveticaNeueBoldButton countryStartButton,
      @NonNull LinearLayout selectCountryLayout) {
    this.rootView = rootView;
    this.countryLoopView = countryLoopView;
    this.countrySpinnerImageView = countrySpinnerImageView;
    this.countryStartButton = countryStartButton;
    this.selectCountryLayout = selectCountryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountriesOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountriesOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_countries_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountriesOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in field order, and id keeps the current one so the error names the
      // first absent view.
      id = R.id.countryLoopView;
      LoopView countryLoopView = ViewBindings.findChildViewById(rootView, id);
      if (countryLoopView == null) {
        break missingId;
      }

      id = R.id.countrySpinnerImageView;
      ImageView countrySpinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerImageView == null) {
        break missingId;
      }

      id = R.id.countryStartButton;
      SSHelveticaNeueBoldButton countryStartButton = ViewBindings.findChildViewById(rootView, id);
      if (countryStartButton == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById looks only
      // below rootView and would never match the root's own ID. So this step cannot fail on
      // absence, but a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout selectCountryLayout = (LinearLayout) rootView;

      return new FragmentCountriesOldBinding((LinearLayout) rootView, countryLoopView,
          countrySpinnerImageView, countryStartButton, selectCountryLayout);
    }
    // Reached only when one of the three child lookups broke out; the root itself is never
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
