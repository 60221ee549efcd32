/*
 * Holds the views of the view_services layout: a root LinearLayout, a CustomViewPager and three
 * inner LinearLayouts, all as final fields. inflate creates the tree and hands its root to bind,
 * while bind alone serves a tree inflated elsewhere. bind searches the four ids in a fixed order
 * and fails on the first one it cannot find, so an instance exists only when all four views are
 * present.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.view.CustomViewPager;

public final class ViewServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPager prestationsPrimaryViewPager;

  @NonNull
  public final LinearLayout prestationsSecondary1Layout;

  @NonNull
  public final LinearLayout prestationsSecondary2Layout;

  @NonNull
  public final LinearLayout produitPhotosPageControlLayout;

  private ViewServicesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewPager prestationsPrimaryViewPager,
      @NonNull LinearLayout prestationsSecondary1Layout,
      @NonNull LinearLayout prestationsSecondary2Layout,
      @NonNull LinearLayout produitPhotosPageControlLayout) {
    this.rootView = rootView;
    this.prestationsPrimaryViewPager = prestationsPrimaryViewPager;
    this.prestationsSecondary1Layout = prestationsSecondary1Layout;
    this.prestationsSecondary2Layout = prestationsSecondary2Layout;
    this.produitPhotosPageControlLayout = produitPhotosPageControlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller places getRoot()
   * into a container.
   */
  @NonNull
  public static ViewServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent shape
    // the root's layout params; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServicesBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each search, so after a break it holds the id of the view that was
    // not found; for example, if only the second secondary layout is missing, the message names
    // that one and the page control is never looked up.
    missingId: {
      id = R.id.prestationsPrimaryViewPager;
      CustomViewPager prestationsPrimaryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (prestationsPrimaryViewPager == null) {
        break missingId;
      }

      id = R.id.prestationsSecondary1Layout;
      LinearLayout prestationsSecondary1Layout = ViewBindings.findChildViewById(rootView, id);
      if (prestationsSecondary1Layout == null) {
        break missingId;
      }

      id = R.id.prestationsSecondary2Layout;
      LinearLayout prestationsSecondary2Layout = ViewBindings.findChildViewById(rootView, id);
      if (prestationsSecondary2Layout == null) {
        break missingId;
      }

      id = R.id.produitPhotosPageControlLayout;
      LinearLayout produitPhotosPageControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitPhotosPageControlLayout == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, otherwise the cast throws ClassCastException
      // before any binding is returned.
      return new ViewServicesBinding((LinearLayout) rootView, prestationsPrimaryViewPager,
          prestationsSecondary1Layout, prestationsSecondary2Layout, produitPhotosPageControlLayout);
    }
    // The numeric id is turned into its resource name and reported in a NullPointerException,
    // which is how a layout lacking a required view shows up to callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
