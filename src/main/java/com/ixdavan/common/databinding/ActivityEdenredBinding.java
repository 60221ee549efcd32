/*
 * Holds typed references to the views of the activity_edenred layout: a back button, a title, a
 * web view and a loader layout with its image. It follows the same path as the other bindings.
 * inflate creates the tree and calls bind, and bind looks up each child by id. bind returns an
 * instance only when all five are present, and otherwise throws naming the first missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ActivityEdenredBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is returned by getRoot and must be a RelativeLayout for bind's
   * cast to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final LinearLayout edenredLoaderAnimationLayout;

  @NonNull
  public final ImageView edenredLoaderImageView;

  @NonNull
  public final WebView edenredWebView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this constructor, after it has checked every argument for null.
   */
  private ActivityEdenredBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull LinearLayout edenredLoaderAnimationLayout,
      @NonNull ImageView edenredLoaderImageView, @NonNull WebView edenredWebView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.edenredLoaderAnimationLayout = edenredLoaderAnimationLayout;
    this.edenredLoaderImageView = edenredLoaderImageView;
    this.edenredWebView = edenredWebView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdenredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdenredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edenred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdenredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, from backImageButton through titleTextView. If several views are
    // missing, only the first in that order is named.
    missingId: {
      id = R.id.backImageButton;
      // findChildViewById casts its result to the declared type. A view in the XML of another
      // class makes this assignment throw ClassCastException, not return null.
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.edenredLoaderAnimationLayout;
      LinearLayout edenredLoaderAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (edenredLoaderAnimationLayout == null) {
        break missingId;
      }

      id = R.id.edenredLoaderImageView;
      ImageView edenredLoaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (edenredLoaderImageView == null) {
        break missingId;
      }

      id = R.id.edenredWebView;
      WebView edenredWebView = ViewBindings.findChildViewById(rootView, id);
      if (edenredWebView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root element must be a RelativeLayout.
      return new ActivityEdenredBinding((RelativeLayout) rootView, backImageButton,
          edenredLoaderAnimationLayout, edenredLoaderImageView, edenredWebView, titleTextView);
    }
    // The id left by the failed step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
