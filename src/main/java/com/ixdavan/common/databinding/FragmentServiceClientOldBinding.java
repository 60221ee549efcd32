/*
 * Binds the fragment_service_client_old layout: a LinearLayout root with one ListView,
 * serviceClientCategoriesListView, found by id beneath it. Both inflate overloads end in bind,
 * which builds the binding only when that ListView exists and otherwise throws a
 * NullPointerException naming its id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class FragmentServiceClientOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView serviceClientCategoriesListView;

  private FragmentServiceClientOldBinding(@NonNull LinearLayout rootView,
      @NonNull ListView serviceClientCategoriesListView) {
    this.rootView = rootView;
    this.serviceClientCategoriesListView = serviceClientCategoriesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceClientOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the new root, not the parent, comes back. addView then
   * attaches it, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentServiceClientOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_client_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceClientOldBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.serviceClientCategoriesListView;
      ListView serviceClientCategoriesListView = ViewBindings.findChildViewById(rootView, id);
      if (serviceClientCategoriesListView == null) {
        break missingId;
      }

      // The only success path; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentServiceClientOldBinding((LinearLayout) rootView,
          serviceClientCategoriesListView);
    }
    // getResourceName gives the full name of the id, which here can only be
    // serviceClientCategoriesListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
