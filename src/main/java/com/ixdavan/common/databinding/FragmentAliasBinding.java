/*
 * Binds the views of the fragment_alias layout to typed fields: a list view, a back image button
 * and a title text view under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks up each child by ID and either returns an instance with every field filled or throws
 * naming the first child it could not find, so a caller never holds a binding with a null field.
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

public final class FragmentAliasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView aliasTypeListView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  private FragmentAliasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView aliasTypeListView, @NonNull ImageButton backImageButton,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.aliasTypeListView = aliasTypeListView;
    this.backImageButton = backImageButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the next step, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAliasBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID of the
    // first view that was missing; a found list view and a missing back button leave
    // R.id.backImageButton in id.
    missingId: {
      id = R.id.aliasTypeListView;
      ListView aliasTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (aliasTypeListView == null) {
        break missingId;
      }

      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAliasBinding((ConstraintLayout) rootView, aliasTypeListView,
          backImageButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
