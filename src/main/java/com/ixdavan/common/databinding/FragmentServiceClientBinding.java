/*
 * Holds typed references to the three child views of R.layout.fragment_service_client, with a
 * ConstraintLayout as root. inflate builds the tree and calls bind, which looks up each child by
 * id and either builds the instance or throws, naming the first id that is missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentServiceClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final ListView serviceClientCategoriesListView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Called only from bind, once all three views have been found.
   */
  private FragmentServiceClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton,
      @NonNull ListView serviceClientCategoriesListView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.serviceClientCategoriesListView = serviceClientCategoriesListView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. The
   * inflater always gets false, so attaching happens only here.
   */
  @NonNull
  public static FragmentServiceClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentServiceClientBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.backImageButton;
      // A null result means no view with this id is under rootView; a view of another class fails
      // the implicit cast instead.
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.serviceClientCategoriesListView;
      ListView serviceClientCategoriesListView = ViewBindings.findChildViewById(rootView, id);
      if (serviceClientCategoriesListView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentServiceClientBinding((ConstraintLayout) rootView, backImageButton,
          serviceClientCategoriesListView, titleTextView);
    }
    // Reached only after a break. If backImageButton is missing, the later two lookups never run
    // and only its id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
