/*
 * Holds the views of the adapter_my_sushi_cagnotte_detail layout: three text views, a Space and
 * two border views under a ConstraintLayout root. Either inflate overload produces the tree and
 * passes it to bind. bind resolves the six children once, in field order. It returns a binding
 * only if every child is found, so the public fields are never null after construction.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiCagnotteDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView amountTextView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final SofiaProTextView dateTextView;

  @NonNull
  public final View leftBorderView;

  @NonNull
  public final View rightBorderView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterMySushiCagnotteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView amountTextView, @NonNull Space bottomSpace,
      @NonNull SofiaProTextView dateTextView, @NonNull View leftBorderView,
      @NonNull View rightBorderView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.bottomSpace = bottomSpace;
    this.dateTextView = dateTextView;
    this.leftBorderView = leftBorderView;
    this.rightBorderView = rightBorderView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiCagnotteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached. The caller adds
    // it to a hierarchy if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiCagnotteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. The explicit addView
    // below is the single place the root is attached, and it throws a NullPointerException if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_my_sushi_cagnotte_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiCagnotteDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run amountTextView, bottomSpace, dateTextView, leftBorderView, rightBorderView,
    // titleTextView. If dateTextView and titleTextView are both absent, id stays at the date id,
    // and only that one is reported.
    missingId: {
      id = R.id.amountTextView;
      SofiaProTextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      SofiaProTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.leftBorderView;
      View leftBorderView = ViewBindings.findChildViewById(rootView, id);
      if (leftBorderView == null) {
        break missingId;
      }

      id = R.id.rightBorderView;
      View rightBorderView = ViewBindings.findChildViewById(rootView, id);
      if (rightBorderView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Otherwise a ClassCastException is raised here
      // after all six lookups have succeeded.
      return new AdapterMySushiCagnotteDetailBinding((ConstraintLayout) rootView, amountTextView,
          bottomSpace, dateTextView, leftBorderView, rightBorderView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
