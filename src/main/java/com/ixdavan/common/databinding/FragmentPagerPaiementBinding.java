/*
 * Wraps the fragment_pager_paiement layout, a ScrollView root with a single required LinearLayout.
 * Either inflate overload builds the tree and hands it to bind, which returns a binding only when
 * the LinearLayout is present and otherwise throws with its resource name.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class FragmentPagerPaiementBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot with its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout paiementPagerContentLayout;

  private FragmentPagerPaiementBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout paiementPagerContentLayout) {
    this.rootView = rootView;
    this.paiementPagerContentLayout = paiementPagerContentLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerPaiementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerPaiementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pager_paiement, parent, false);
    // Only valid with a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerPaiementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paiementPagerContentLayout;
      LinearLayout paiementPagerContentLayout = ViewBindings.findChildViewById(rootView, id);
      // With only one required view, this is the sole path to the throw.
      if (paiementPagerContentLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ScrollView.
      return new FragmentPagerPaiementBinding((ScrollView) rootView, paiementPagerContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as one ending in
    // :id/paiementPagerContentLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
