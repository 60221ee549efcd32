/*
 * Builds the fragment_3dsecure view tree, whose root is a ConstraintLayout, and binds its back
 * button, WebView and title text view by id. inflate produces the tree and passes it to bind. bind
 * checks the views in that order and throws at the first one missing; otherwise it wraps all three
 * with the root.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class Fragment3dsecureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final WebView secureWebView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private Fragment3dsecureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull WebView secureWebView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.secureWebView = secureWebView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment3dsecureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment3dsecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. The addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_3dsecure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment3dsecureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. With several views absent, the
      // earliest in the order back button, WebView, title is named.
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.secureWebView;
      WebView secureWebView = ViewBindings.findChildViewById(rootView, id);
      if (secureWebView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed. A root of another
      // class therefore fails with ClassCastException, not with the missing-view message.
      return new Fragment3dsecureBinding((ConstraintLayout) rootView, backImageButton, secureWebView,
          titleTextView);
    }
    // Example: the back button and WebView are present but the title is absent. Then id holds
    // R.id.titleTextView, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
