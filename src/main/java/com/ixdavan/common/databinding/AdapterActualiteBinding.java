/*
 * Holds the three views of an adapter_actualite row: a RelativeLayout root with a flag text view,
 * an image view and a title text view. Both inflate overloads turn the layout into a view tree and
 * always end in bind. bind finds each child by id in a fixed order and throws on the first one
 * that is absent. A row built once can then be filled through the public fields with no further
 * lookups.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterActualiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueMediumTextView actualiteFlagTextView;

  @NonNull
  public final ImageView actualiteImageView;

  @NonNull
  public final SSHelveticaNeueTextView actualiteTitleTextView;

  /**
   * Private, so instances come only from bind, which sets every field only after its lookup
   * returned a non-null view.
   */
  private AdapterActualiteBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueMediumTextView actualiteFlagTextView,
      @NonNull ImageView actualiteImageView,
      @NonNull SSHelveticaNeueTextView actualiteTitleTextView) {
    this.rootView = rootView;
    this.actualiteFlagTextView = actualiteFlagTextView;
    this.actualiteImageView = actualiteImageView;
    this.actualiteTitleTextView = actualiteTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterActualiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterActualiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attachToParent true
    // adds the root by hand and then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_actualite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActualiteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flag, then image, then title. If both the flag and the title are missing, the
    // error names only the flag, because the first null breaks out before the later views are
    // tried.
    missingId: {
      id = R.id.actualiteFlagTextView;
      SSHelveticaNeueMediumTextView actualiteFlagTextView = ViewBindings.findChildViewById(rootView, id);
      if (actualiteFlagTextView == null) {
        break missingId;
      }

      id = R.id.actualiteImageView;
      ImageView actualiteImageView = ViewBindings.findChildViewById(rootView, id);
      if (actualiteImageView == null) {
        break missingId;
      }

      id = R.id.actualiteTitleTextView;
      SSHelveticaNeueTextView actualiteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (actualiteTitleTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast must match the layout's root type or ClassCastException is thrown.
      return new AdapterActualiteBinding((RelativeLayout) rootView, actualiteFlagTextView,
          actualiteImageView, actualiteTitleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, so a missing image gives a name ending in id/actualiteImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
