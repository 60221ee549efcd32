/*
 * Holds typed references to the views of the activity_ajout_cb layout, so callers can use them
 * without their own id lookups. An instance comes from inflate, which builds the view tree and
 * passes its root to bind, or from bind called on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order. It builds the instance only when every child is
 * found; otherwise it throws, naming the first id that was missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.view.navigationbar.SSNavigationBarDefaultView;

public final class ActivityAjoutCbBinding implements ViewBinding {
  /**
   * Top view of the layout. It is private and reached only through getRoot, and bind's cast
   * requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton ajoutConfirmationButton;

  @NonNull
  public final LinearLayout ajoutMarquesLayout;

  @NonNull
  public final SSNavigationBarDefaultView ajoutNavigationBar;

  @NonNull
  public final AppCompatImageView ajoutSaveImageView;

  @NonNull
  public final LinearLayout ajoutSaveLayout;

  @NonNull
  public final WebView ajoutWebView;

  @NonNull
  public final LinearLayout loaderAnimationLayout;

  @NonNull
  public final ImageView loaderImageView;

  /**
   * Private, so every instance goes through bind, which passes the constructor only views it found
   * to be non-null.
   */
  private ActivityAjoutCbBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldButton ajoutConfirmationButton,
      @NonNull LinearLayout ajoutMarquesLayout,
      @NonNull SSNavigationBarDefaultView ajoutNavigationBar,
      @NonNull AppCompatImageView ajoutSaveImageView, @NonNull LinearLayout ajoutSaveLayout,
      @NonNull WebView ajoutWebView, @NonNull LinearLayout loaderAnimationLayout,
      @NonNull ImageView loaderImageView) {
    this.rootView = rootView;
    this.ajoutConfirmationButton = ajoutConfirmationButton;
    this.ajoutMarquesLayout = ajoutMarquesLayout;
    this.ajoutNavigationBar = ajoutNavigationBar;
    this.ajoutSaveImageView = ajoutSaveImageView;
    this.ajoutSaveLayout = ajoutSaveLayout;
    this.ajoutWebView = ajoutWebView;
    this.loaderAnimationLayout = loaderAnimationLayout;
    this.loaderImageView = loaderImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAjoutCbBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is detached, and the root's XML layout params get no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAjoutCbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the root's layout params and
    // attaching is a separate addView. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ajout_cb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAjoutCbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this labeled block and skips the constructor. Control then reaches the
    // throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.ajoutConfirmationButton;
      SSHelveticaNeueBoldButton ajoutConfirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (ajoutConfirmationButton == null) {
        break missingId;
      }

      id = R.id.ajoutMarquesLayout;
      LinearLayout ajoutMarquesLayout = ViewBindings.findChildViewById(rootView, id);
      if (ajoutMarquesLayout == null) {
        break missingId;
      }

      id = R.id.ajoutNavigationBar;
      SSNavigationBarDefaultView ajoutNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (ajoutNavigationBar == null) {
        break missingId;
      }

      id = R.id.ajoutSaveImageView;
      AppCompatImageView ajoutSaveImageView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutSaveImageView == null) {
        break missingId;
      }

      id = R.id.ajoutSaveLayout;
      LinearLayout ajoutSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (ajoutSaveLayout == null) {
        break missingId;
      }

      id = R.id.ajoutWebView;
      WebView ajoutWebView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutWebView == null) {
        break missingId;
      }

      id = R.id.loaderAnimationLayout;
      LinearLayout loaderAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnimationLayout == null) {
        break missingId;
      }

      id = R.id.loaderImageView;
      ImageView loaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageView == null) {
        break missingId;
      }

      // Casts the root without checking it. A layout whose root is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivityAjoutCbBinding((RelativeLayout) rootView, ajoutConfirmationButton,
          ajoutMarquesLayout, ajoutNavigationBar, ajoutSaveImageView, ajoutSaveLayout, ajoutWebView,
          loaderAnimationLayout, loaderImageView);
    }
    // Turns the numeric id into its resource name for the message. For example, if only
    // ajoutWebView is absent, the five earlier lookups succeed, id is R.id.ajoutWebView, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
