/*
 * Binds the fragment_infos layout: a ConstraintLayout root holding a back ImageButton, a
 * RecyclerView and a SofiaProTextView title. Either inflate overload passes the inflated root to
 * bind. bind resolves the three views in a fixed order and either returns a binding with all of
 * them set or throws, naming the first one missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentInfosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final RecyclerView infosRecyclerView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private FragmentInfosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull RecyclerView infosRecyclerView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.infosRecyclerView = infosRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfosBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that failed.
    // For example, if the back button is found and both later views are missing, the message names
    // infosRecyclerView, not titleTextView.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.infosRecyclerView;
      RecyclerView infosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (infosRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, so a view with a root of another
      // type passed to bind raises ClassCastException here.
      return new FragmentInfosBinding((ConstraintLayout) rootView, backImageButton,
          infosRecyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
