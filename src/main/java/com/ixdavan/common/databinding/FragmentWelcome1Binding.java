/*
 * Inflates or wraps the fragment_welcome1 layout and keeps typed references to its root
 * ConstraintLayout and six child views. Both inflate overloads end in bind, which looks each child
 * up by id in a fixed order, casts the root and fills the immutable holder through the private
 * constructor. Callers then reach the views through the public final fields and the root through
 * getRoot. A layout that lacks any expected id makes bind throw rather than return a partly filled
 * object, so every field is non-null once an instance exists.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentWelcome1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SofiaProButton welcome1ContinueButton;

  @NonNull
  public final View welcome1PageItem1View;

  @NonNull
  public final View welcome1PageItem2View;

  @NonNull
  public final View welcome1PageItem3View;

  @NonNull
  public final SofiaProTextView welcome1TitleTextView;

  private FragmentWelcome1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull SofiaProButton welcome1ContinueButton,
      @NonNull View welcome1PageItem1View, @NonNull View welcome1PageItem2View,
      @NonNull View welcome1PageItem3View, @NonNull SofiaProTextView welcome1TitleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.welcome1ContinueButton = welcome1ContinueButton;
    this.welcome1PageItem1View = welcome1PageItem1View;
    this.welcome1PageItem2View = welcome1PageItem2View;
    this.welcome1PageItem3View = welcome1PageItem3View;
    this.welcome1TitleTextView = welcome1TitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets a non-null parent still supply layout parameters
    // during inflation while attachment is done here. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welcome1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById is generic, so the assignment casts the result to the declared type. A
      // view that has this id but a different class fails with a ClassCastException here, not with
      // the missing-view message.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.welcome1ContinueButton;
      SofiaProButton welcome1ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (welcome1ContinueButton == null) {
        break missingId;
      }

      id = R.id.welcome1PageItem1View;
      View welcome1PageItem1View = ViewBindings.findChildViewById(rootView, id);
      if (welcome1PageItem1View == null) {
        break missingId;
      }

      id = R.id.welcome1PageItem2View;
      View welcome1PageItem2View = ViewBindings.findChildViewById(rootView, id);
      if (welcome1PageItem2View == null) {
        break missingId;
      }

      id = R.id.welcome1PageItem3View;
      View welcome1PageItem3View = ViewBindings.findChildViewById(rootView, id);
      if (welcome1PageItem3View == null) {
        break missingId;
      }

      id = R.id.welcome1TitleTextView;
      SofiaProTextView welcome1TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcome1TitleTextView == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's top ConstraintLayout. Any other root
      // type throws a ClassCastException even when all six children were found.
      return new FragmentWelcome1Binding((ConstraintLayout) rootView, contentLayout,
          welcome1ContinueButton, welcome1PageItem1View, welcome1PageItem2View,
          welcome1PageItem3View, welcome1TitleTextView);
    }
    // Only the first missing id in lookup order is reported. If welcome1ContinueButton is absent,
    // id still holds R.id.welcome1ContinueButton when the block is left, so the message names that
    // entry and the four later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
