/*
 * Gives typed access to the eight required child views of the fragment_custom_box_old layout,
 * whose root is a LinearLayout. Either inflate variant produces the view tree and passes its root
 * to bind. bind looks up every child id in a fixed order and builds the binding only if all of
 * them are found. Otherwise it throws, naming the first id that was absent.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.view.SSSegmentedMultipleView;
import com.ixdavan.common.view.carte.SSFilArianeView;
import com.ixdavan.common.view.carte.custombox.SSCustomBoxView;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public final class FragmentCustomBoxOldBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to LinearLayout, so it must be the layout's root
   * and not a child.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * customBoxAddButton and customBoxRandomButton share a type and are told apart only by id, so
   * exchanging their ids in the layout would exchange the fields without any error.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton customBoxAddButton;

  @NonNull
  public final LinearLayout customBoxCrossSellingsLayout;

  @NonNull
  public final SSFilArianeView customBoxFilArianeView;

  @NonNull
  public final RelativeLayout customBoxLayout;

  @NonNull
  public final SSNavigationBarView customBoxNavigationBar;

  @NonNull
  public final SSHelveticaNeueBoldButton customBoxRandomButton;

  @NonNull
  public final SSSegmentedMultipleView customBoxSegmentedMultipleView;

  @NonNull
  public final SSCustomBoxView customBoxView;

  /**
   * Callers never construct this directly; bind invokes it only once every lookup has succeeded,
   * so no field is ever null.
   */
  private FragmentCustomBoxOldBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton customBoxAddButton,
      @NonNull LinearLayout customBoxCrossSellingsLayout,
      @NonNull SSFilArianeView customBoxFilArianeView,
      @NonNull RelativeLayout customBoxLayout,
      @NonNull SSNavigationBarView customBoxNavigationBar,
      @NonNull SSHelveticaNeueBoldButton customBoxRandomButton,
      @NonNull SSSegmentedMultipleView customBoxSegmentedMultipleView,
      @NonNull SSCustomBoxView customBoxView) {
    this.rootView = rootView;
    this.customBoxAddButton = customBoxAddButton;
    this.customBoxCrossSellingsLayout = customBoxCrossSellingsLayout;
    this.customBoxFilArianeView = customBoxFilArianeView;
    this.customBoxLayout = customBoxLayout;
    this.customBoxNavigationBar = customBoxNavigationBar;
    this.customBoxRandomButton = customBoxRandomButton;
    this.customBoxSegmentedMultipleView = customBoxSegmentedMultipleView;
    this.customBoxView = customBoxView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the returned root has no parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentCustomBoxOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBoxOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and attaching happens
    // below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_custom_box_old, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBoxOldBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed.
    int id;
    // The first lookup returning null breaks to the throw, skipping the rest; with several views
    // missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.customBoxAddButton;
      SSHelveticaNeueBoldButton customBoxAddButton = ViewBindings.findChildViewById(rootView, id);
      if (customBoxAddButton == null) {
        break missingId;
      }

      id = R.id.customBoxCrossSellingsLayout;
      LinearLayout customBoxCrossSellingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBoxCrossSellingsLayout == null) {
        break missingId;
      }

      id = R.id.customBoxFilArianeView;
      SSFilArianeView customBoxFilArianeView = ViewBindings.findChildViewById(rootView, id);
      if (customBoxFilArianeView == null) {
        break missingId;
      }

      id = R.id.customBoxLayout;
      RelativeLayout customBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBoxLayout == null) {
        break missingId;
      }

      id = R.id.customBoxNavigationBar;
      SSNavigationBarView customBoxNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (customBoxNavigationBar == null) {
        break missingId;
      }

      id = R.id.customBoxRandomButton;
      SSHelveticaNeueBoldButton customBoxRandomButton = ViewBindings.findChildViewById(rootView, id);
      if (customBoxRandomButton == null) {
        break missingId;
      }

      id = R.id.customBoxSegmentedMultipleView;
      SSSegmentedMultipleView customBoxSegmentedMultipleView = ViewBindings.findChildViewById(rootView, id);
      if (customBoxSegmentedMultipleView == null) {
        break missingId;
      }

      id = R.id.customBoxView;
      SSCustomBoxView customBoxView = ViewBindings.findChildViewById(rootView, id);
      if (customBoxView == null) {
        break missingId;
      }

      // Runs only after all eight views were found.
      return new FragmentCustomBoxOldBinding((LinearLayout) rootView, customBoxAddButton,
          customBoxCrossSellingsLayout, customBoxFilArianeView, customBoxLayout,
          customBoxNavigationBar, customBoxRandomButton, customBoxSegmentedMultipleView,
          customBoxView);
    }
    // Converts the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
