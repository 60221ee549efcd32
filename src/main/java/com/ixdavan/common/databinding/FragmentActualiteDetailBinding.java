/*
 * Gives typed field access to the five views of the news-detail layout, whose root is a
 * LinearLayout. The layout can be inflated through either inflate overload, or an existing view
 * can be passed to bind. Both paths end in bind, which finds the children one by one. It stops
 * with an exception naming the first child it cannot find, or returns a binding whose fields are
 * all non-null. getRoot returns the LinearLayout for the caller to display.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentActualiteDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so the layout's top element
   * must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields, each set once in the private constructor from a lookup that bind has
   * already checked for null.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton actualiteDetailActionButton;

  @NonNull
  public final WebView actualiteDetailBodyWebView;

  @NonNull
  public final ImageView actualiteDetailImageView;

  @NonNull
  public final SSHelveticaNeueTextView actualiteDetailPublicationTextView;

  @NonNull
  public final SSHelveticaNeueLightTextView actualiteDetailTitleTextView;

  private FragmentActualiteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton actualiteDetailActionButton,
      @NonNull WebView actualiteDetailBodyWebView, @NonNull ImageView actualiteDetailImageView,
      @NonNull SSHelveticaNeueTextView actualiteDetailPublicationTextView,
      @NonNull SSHelveticaNeueLightTextView actualiteDetailTitleTextView) {
    this.rootView = rootView;
    this.actualiteDetailActionButton = actualiteDetailActionButton;
    this.actualiteDetailBodyWebView = actualiteDetailBodyWebView;
    this.actualiteDetailImageView = actualiteDetailImageView;
    this.actualiteDetailPublicationTextView = actualiteDetailPublicationTextView;
    this.actualiteDetailTitleTextView = actualiteDetailTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActualiteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActualiteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the layout's own top view. Passing parent only
    // shapes its layout params, and attaching happens next, by hand.
    View root = inflater.inflate(R.layout.fragment_actualite_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActualiteDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first miss. For example, if
      // actualiteDetailImageView is absent, id is R.id.actualiteDetailImageView at the break, so
      // the message names it, and the publication and title views are not searched.
      id = R.id.actualiteDetailActionButton;
      SSHelveticaNeueBoldButton actualiteDetailActionButton = ViewBindings.findChildViewById(
          rootView, id);
      if (actualiteDetailActionButton == null) {
        break missingId;
      }

      id = R.id.actualiteDetailBodyWebView;
      WebView actualiteDetailBodyWebView = ViewBindings.findChildViewById(rootView, id);
      if (actualiteDetailBodyWebView == null) {
        break missingId;
      }

      id = R.id.actualiteDetailImageView;
      ImageView actualiteDetailImageView = ViewBindings.findChildViewById(rootView, id);
      if (actualiteDetailImageView == null) {
        break missingId;
      }

      id = R.id.actualiteDetailPublicationTextView;
      SSHelveticaNeueTextView actualiteDetailPublicationTextView = ViewBindings.findChildViewById(
          rootView, id);
      if (actualiteDetailPublicationTextView == null) {
        break missingId;
      }

      id = R.id.actualiteDetailTitleTextView;
      SSHelveticaNeueLightTextView actualiteDetailTitleTextView = ViewBindings.findChildViewById(
          rootView, id);
      if (actualiteDetailTitleTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentActualiteDetailBinding((LinearLayout) rootView,
          actualiteDetailActionButton, actualiteDetailBodyWebView, actualiteDetailImageView,
          actualiteDetailPublicationTextView, actualiteDetailTitleTextView);
    }
    // id still holds the id of the view that failed. getResourceName converts it to a resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
