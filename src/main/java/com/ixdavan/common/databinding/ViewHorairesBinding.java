/*
 * Binds the view_horaires layout: a ConstraintLayout root holding two LinearLayout containers,
 * horairesLayout1 and horairesLayout2. inflate builds the tree and passes the root to bind. bind
 * resolves both containers by id, in that order, before constructing the binding, so neither field
 * is ever null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewHorairesBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout horairesLayout1;

  @NonNull
  public final LinearLayout horairesLayout2;

  private ViewHorairesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout horairesLayout1, @NonNull LinearLayout horairesLayout2) {
    this.rootView = rootView;
    this.horairesLayout1 = horairesLayout1;
    this.horairesLayout2 = horairesLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorairesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must attach the returned root and give it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; parent contributes only layout params, and attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_horaires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorairesBinding bind(@NonNull View rootView) {
    int id;
    // If horairesLayout1 is found but horairesLayout2 is not, id ends as R.id.horairesLayout2 and
    // the message names it; if horairesLayout1 is missing, horairesLayout2 is never looked up.
    missingId: {
      id = R.id.horairesLayout1;
      LinearLayout horairesLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (horairesLayout1 == null) {
        break missingId;
      }

      id = R.id.horairesLayout2;
      LinearLayout horairesLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (horairesLayout2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeeded.
      return new ViewHorairesBinding((ConstraintLayout) rootView, horairesLayout1, horairesLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
