/*
 * Binds the activity_ogone layout to typed view references. inflate builds the view tree and
 * always hands it to bind, which looks up each required child by id. bind then either returns a
 * binding holding all seven children or throws, naming the first child it could not find. The
 * binding holds only final references, all pointing into the one tree whose top view getRoot
 * returns. Callers either inflate a fresh tree or call bind on a tree already inflated from this
 * layout, whose top view must be a ConstraintLayout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ActivityOgoneBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, passed in by bind as the same object it searched, and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final WebView ogoneWebView;

  @NonNull
  public final ConstraintLayout pendingContentLayout;

  @NonNull
  public final ConstraintLayout pendingLayout;

  @NonNull
  public final SSHelveticaNeueTextView pendingTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument really is
   * non-null as annotated.
   */
  private ActivityOgoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull ProgressBar loadingProgressBar,
      @NonNull WebView ogoneWebView, @NonNull ConstraintLayout pendingContentLayout,
      @NonNull ConstraintLayout pendingLayout, @NonNull SSHelveticaNeueTextView pendingTextView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.loadingProgressBar = loadingProgressBar;
    this.ogoneWebView = ogoneWebView;
    this.pendingContentLayout = pendingContentLayout;
    this.pendingLayout = pendingLayout;
    this.pendingTextView = pendingTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no container to build LayoutParams from, so the
   * layout root's own layout_ attributes are not applied until the view is added somewhere that
   * supplies them.
   */
  @NonNull
  public static ActivityOgoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater, so it returns the layout's own top view rather than
   * parent, which is the view bind needs. A non-null parent still supplies LayoutParams. When
   * attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityOgoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ogone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from activity_ogone, not just one made by inflate. Each lookup
   * searches below rootView, and the final cast needs rootView to be a ConstraintLayout.
   */
  @NonNull
  public static ActivityOgoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // Example: if backImageButton is found but loadingProgressBar is not, id still holds
    // R.id.loadingProgressBar when break leaves the block. The error then names that view, and the
    // last five lookups never run.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.ogoneWebView;
      // The local's declared type must match the class the layout actually creates. The lookup
      // returns a generic type, so a mismatch shows up here as a ClassCastException rather than as
      // a null.
      WebView ogoneWebView = ViewBindings.findChildViewById(rootView, id);
      if (ogoneWebView == null) {
        break missingId;
      }

      id = R.id.pendingContentLayout;
      ConstraintLayout pendingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingContentLayout == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      ConstraintLayout pendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.pendingTextView;
      SSHelveticaNeueTextView pendingTextView = ViewBindings.findChildViewById(rootView, id);
      if (pendingTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The order of the checks above decides
      // which id is reported when several views are missing.
      return new ActivityOgoneBinding((ConstraintLayout) rootView, backImageButton,
          loadingProgressBar, ogoneWebView, pendingContentLayout, pendingLayout, pendingTextView,
          titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
