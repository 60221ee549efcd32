/*
 * Exposes the six views of the fragment_instance layout, under a ConstraintLayout root, as typed
 * public fields: a back ImageButton, a RelativeLayout, a SofiaProTextView title, a LinearLayout
 * overlay, a CustomViewPager and an ObservableWebView. Both inflate overloads end in bind, which
 * searches for the six ids one after another and stops at the first that does not resolve. Only
 * when all six are found does it build the binding; otherwise it throws, so callers never get a
 * partly filled instance.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.ObservableWebView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.view.CustomViewPager;

public final class FragmentInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final RelativeLayout indexLayout;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final LinearLayout viewPagerOverlayLayout;

  @NonNull
  public final CustomViewPager viewpagerInstance;

  @NonNull
  public final ObservableWebView webviewInstance;

  /**
   * Fields are final and set once here, so a binding keeps pointing at the same view objects even
   * if the hierarchy under getRoot later changes.
   */
  private FragmentInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull RelativeLayout indexLayout,
      @NonNull SofiaProTextView titleTextView, @NonNull LinearLayout viewPagerOverlayLayout,
      @NonNull CustomViewPager viewpagerInstance, @NonNull ObservableWebView webviewInstance) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.indexLayout = indexLayout;
    this.titleTextView = titleTextView;
    this.viewPagerOverlayLayout = viewPagerOverlayLayout;
    this.viewpagerInstance = viewpagerInstance;
    this.webviewInstance = webviewInstance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstanceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // The labeled block lets each failed lookup jump to the shared throw below with id left on
    // that lookup. Reaching the return means no break was taken.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.indexLayout;
      RelativeLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewPagerOverlayLayout;
      LinearLayout viewPagerOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOverlayLayout == null) {
        break missingId;
      }

      id = R.id.viewpagerInstance;
      CustomViewPager viewpagerInstance = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerInstance == null) {
        break missingId;
      }

      id = R.id.webviewInstance;
      ObservableWebView webviewInstance = ViewBindings.findChildViewById(rootView, id);
      if (webviewInstance == null) {
        break missingId;
      }

      // rootView is cast, not checked, so bind relies on the caller passing a view inflated from
      // this layout, whose root is a ConstraintLayout.
      return new FragmentInstanceBinding((ConstraintLayout) rootView, backImageButton, indexLayout,
          titleTextView, viewPagerOverlayLayout, viewpagerInstance, webviewInstance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the hierarchy lacks the web view but has the other five, the five earlier
    // lookups pass and the message ends in id/webviewInstance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
