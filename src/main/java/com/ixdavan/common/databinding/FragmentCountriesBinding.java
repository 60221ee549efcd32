/*
 * Binds the fragment_countries layout: a ConstraintLayout root holding a logo ImageView, a
 * LoopView from the project's custom widgets and a start button. inflate builds the tree from the
 * layout resource and passes it to bind. bind finds the three children in order and throws, naming
 * the first absent ID. On success, callers read the LoopView and button from the public fields and
 * show the root through getRoot.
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
import com.ixdavan.common.custom.loopview.LoopView;

public final class FragmentCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countriesLogoImageView;

  /**
   * Found by ID like the stock views. bind only checks that it exists and is a LoopView; setting
   * its items and listeners is left to the caller.
   */
  @NonNull
  public final LoopView countriesLoopView;

  @NonNull
  public final SofiaProButton countriesStartButton;

  private FragmentCountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countriesLogoImageView, @NonNull LoopView countriesLoopView,
      @NonNull SofiaProButton countriesStartButton) {
    this.rootView = rootView;
    this.countriesLogoImageView = countriesLogoImageView;
    this.countriesLoopView = countriesLoopView;
    this.countriesStartButton = countriesStartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only provides layout parameters. With
    // attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The logo is checked first. If it and the LoopView are both absent, the error names only
      // countriesLogoImageView.
      id = R.id.countriesLogoImageView;
      ImageView countriesLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (countriesLogoImageView == null) {
        break missingId;
      }

      id = R.id.countriesLoopView;
      LoopView countriesLoopView = ViewBindings.findChildViewById(rootView, id);
      if (countriesLoopView == null) {
        break missingId;
      }

      id = R.id.countriesStartButton;
      SofiaProButton countriesStartButton = ViewBindings.findChildViewById(rootView, id);
      if (countriesStartButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentCountriesBinding((ConstraintLayout) rootView, countriesLogoImageView,
          countriesLoopView, countriesStartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
