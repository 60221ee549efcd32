/*
 * Binds the fragment_service_client_section_old layout: a LinearLayout root holding one ListView,
 * listeViewSections, found by id beneath it. Both inflate overloads end in bind, which returns a
 * binding only when that ListView exists and otherwise throws a NullPointerException naming its
 * id.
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

public final class FragmentServiceClientSectionOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listeViewSections;

  private FragmentServiceClientSectionOldBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listeViewSections) {
    this.rootView = rootView;
    this.listeViewSections = listeViewSections;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceClientSectionOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. addView attaches the returned root
   * afterwards when asked, which needs a non-null parent.
   */
  @NonNull
  public static FragmentServiceClientSectionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_client_section_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceClientSectionOldBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.listeViewSections;
      ListView listeViewSections = ViewBindings.findChildViewById(rootView, id);
      if (listeViewSections == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // lookup passed.
      return new FragmentServiceClientSectionOldBinding((LinearLayout) rootView, listeViewSections);
    }
    // Only listeViewSections can be named here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
