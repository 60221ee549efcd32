/*
 * Binds the activity_web layout to eight typed child views under a ConstraintLayout root. Both
 * inflate overloads end in bind, which resolves the children one by one in a fixed order. bind
 * returns a binding only when all eight are present; otherwise it throws a NullPointerException
 * naming the first absent id. The result is immutable: its public final fields and getRoot all
 * refer into the single view tree that was inflated or passed to bind. Calling bind again on the
 * same tree yields a second binding over the same views, not copies.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ActivityWebBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to ConstraintLayout by the cast when the binding is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout footerBar;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final AppCompatImageButton webFooterBarBackButton;

  @NonNull
  public final AppCompatImageButton webFooterBarBrowserButton;

  @NonNull
  public final AppCompatImageButton webFooterBarForwardButton;

  /**
   * Declared as a plain ImageButton while the other buttons are AppCompatImageButton. The type
   * here, the constructor parameter and the local in bind must all agree with what the layout
   * creates.
   */
  @NonNull
  public final ImageButton webNavigationBarBackButton;

  @NonNull
  public final AppCompatImageButton webNavigationBarReloadButton;

  @NonNull
  public final WebView webWebView;

  /**
   * Private, so a binding can only come from bind, where each of the eight views has already been
   * checked for null.
   */
  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout footerBar,
      @NonNull SofiaProTextView titleTextView,
      @NonNull AppCompatImageButton webFooterBarBackButton,
      @NonNull AppCompatImageButton webFooterBarBrowserButton,
      @NonNull AppCompatImageButton webFooterBarForwardButton,
      @NonNull ImageButton webNavigationBarBackButton,
      @NonNull AppCompatImageButton webNavigationBarReloadButton, @NonNull WebView webWebView) {
    this.rootView = rootView;
    this.footerBar = footerBar;
    this.titleTextView = titleTextView;
    this.webFooterBarBackButton = webFooterBarBackButton;
    this.webFooterBarBrowserButton = webFooterBarBrowserButton;
    this.webFooterBarForwardButton = webFooterBarForwardButton;
    this.webNavigationBarBackButton = webNavigationBarBackButton;
    this.webNavigationBarReloadButton = webNavigationBarReloadButton;
    this.webWebView = webWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and no attaching. The root view therefore gets no
   * LayoutParams from its XML layout_ attributes until it is placed in a container.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, so it returns the layout root itself for bind. Attaching
   * is then done here with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id below rootView. rootView itself must be a ConstraintLayout, or the
   * cast in the return statement throws.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // Example: with footerBar, titleTextView and webFooterBarBackButton present but
    // webFooterBarBrowserButton missing, id equals R.id.webFooterBarBrowserButton at the break.
    // The message names that view, and the four later lookups are skipped.
    missingId: {
      id = R.id.footerBar;
      LinearLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.webFooterBarBackButton;
      // A view found under this id but of another class fails here with ClassCastException,
      // because the generic lookup result is cast on assignment.
      AppCompatImageButton webFooterBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (webFooterBarBackButton == null) {
        break missingId;
      }

      id = R.id.webFooterBarBrowserButton;
      AppCompatImageButton webFooterBarBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (webFooterBarBrowserButton == null) {
        break missingId;
      }

      id = R.id.webFooterBarForwardButton;
      AppCompatImageButton webFooterBarForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (webFooterBarForwardButton == null) {
        break missingId;
      }

      id = R.id.webNavigationBarBackButton;
      ImageButton webNavigationBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (webNavigationBarBackButton == null) {
        break missingId;
      }

      id = R.id.webNavigationBarReloadButton;
      AppCompatImageButton webNavigationBarReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (webNavigationBarReloadButton == null) {
        break missingId;
      }

      id = R.id.webWebView;
      WebView webWebView = ViewBindings.findChildViewById(rootView, id);
      if (webWebView == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null. Reordering the checks above changes
      // which id is reported when more than one view is missing.
      return new ActivityWebBinding((ConstraintLayout) rootView, footerBar, titleTextView,
          webFooterBarBackButton, webFooterBarBrowserButton, webFooterBarForwardButton,
          webNavigationBarBackButton, webNavigationBarReloadButton, webWebView);
    }
    // The id is converted to its package:type/name resource name so the thrown message is
    // readable. This runs only on the break path out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
