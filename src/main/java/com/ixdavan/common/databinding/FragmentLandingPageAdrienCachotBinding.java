/*
 * Gives typed access to a landing page layout whose ConstraintLayout root contains a RecyclerView
 * and an SSNavigationFooterView. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up the list first and the footer second, returning a binding only when both
 * exist and otherwise throwing a NullPointerException that names the missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.view.footer.SSNavigationFooterView;

public final class FragmentLandingPageAdrienCachotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView adrienCachotRecyclerView;

  /**
   * Public and final, so callers read the footer straight from the binding, and bind guarantees it
   * is non-null.
   */
  @NonNull
  public final SSNavigationFooterView navigationFooterView;

  private FragmentLandingPageAdrienCachotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView adrienCachotRecyclerView,
      @NonNull SSNavigationFooterView navigationFooterView) {
    this.rootView = rootView;
    this.adrienCachotRecyclerView = adrienCachotRecyclerView;
    this.navigationFooterView = navigationFooterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPageAdrienCachotBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the returned root is
    // detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingPageAdrienCachotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_page_adrien_cachot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageAdrienCachotBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.adrienCachotRecyclerView;
      RecyclerView adrienCachotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adrienCachotRecyclerView == null) {
        break missingId;
      }

      // Reached only after the list was found. If the footer is missing, the message names
      // navigationFooterView, since id was overwritten just above.
      id = R.id.navigationFooterView;
      SSNavigationFooterView navigationFooterView = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooterView == null) {
        break missingId;
      }

      return new FragmentLandingPageAdrienCachotBinding((ConstraintLayout) rootView,
          adrienCachotRecyclerView, navigationFooterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
