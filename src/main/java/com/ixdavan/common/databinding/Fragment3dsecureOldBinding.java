/*
 * Builds the fragment_3dsecure_old view tree, whose root is a LinearLayout, and binds its
 * SSNavigationBarView and WebView by id. inflate creates the tree and calls bind. bind checks the
 * navigation bar, then the WebView, and throws at the first one absent, naming its id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public final class Fragment3dsecureOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSNavigationBarView secureNavigationBar;

  @NonNull
  public final WebView secureWebView;

  private Fragment3dsecureOldBinding(@NonNull LinearLayout rootView,
      @NonNull SSNavigationBarView secureNavigationBar, @NonNull WebView secureWebView) {
    this.rootView = rootView;
    this.secureNavigationBar = secureNavigationBar;
    this.secureWebView = secureWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment3dsecureOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment3dsecureOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params here, since attachToRoot is false. The addView below
    // attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_3dsecure_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment3dsecureOldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The navigation bar is checked first. If both views are absent, only its id is reported.
      id = R.id.secureNavigationBar;
      SSNavigationBarView secureNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (secureNavigationBar == null) {
        break missingId;
      }

      id = R.id.secureWebView;
      WebView secureWebView = ViewBindings.findChildViewById(rootView, id);
      if (secureWebView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass. Any other root class gives
      // ClassCastException here.
      return new Fragment3dsecureOldBinding((LinearLayout) rootView, secureNavigationBar,
          secureWebView);
    }
    // Example: the navigation bar is found but the WebView is absent. Then id holds
    // R.id.secureWebView and getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
