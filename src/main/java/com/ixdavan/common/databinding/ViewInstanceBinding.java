/*
 * Binds the view_instance layout: a ConstraintLayout root containing a TabLayout named tabs, a
 * LinearLayout named tabsLayout and a CustomViewPager named viewpagerInstance. inflate builds the
 * tree from the resource and passes its root to bind. bind resolves the three children in the
 * order tabs, tabsLayout, viewpagerInstance and constructs the binding only when all are present.
 * Callers can therefore use the fields without null checks.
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

import com.google.android.material.tabs.TabLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.view.CustomViewPager;

public final class ViewInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tabsLayout;

  /**
   * Typed as CustomViewPager; a view with this id but of another class throws ClassCastException
   * when bind assigns the lookup result.
   */
  @NonNull
  public final CustomViewPager viewpagerInstance;

  private ViewInstanceBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull LinearLayout tabsLayout, @NonNull CustomViewPager viewpagerInstance) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.tabsLayout = tabsLayout;
    this.viewpagerInstance = viewpagerInstance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent only shapes layout params, and addView below
    // attaches, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstanceBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming it; for example, if tabs is found and
    // tabsLayout is not, id is R.id.tabsLayout and viewpagerInstance is never looked up.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.viewpagerInstance;
      CustomViewPager viewpagerInstance = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerInstance == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other view class throws ClassCastException.
      return new ViewInstanceBinding((ConstraintLayout) rootView, tabs, tabsLayout,
          viewpagerInstance);
    }
    // Converts the failing id into its resource name and throws, so bind never returns a binding
    // with missing children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
