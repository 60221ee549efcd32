/*
 * Gives typed access to the views of one pager item layout: a post image, a title, a presentation
 * text, a product list layout and a scroll view. Callers either inflate the layout here or pass an
 * already inflated root to bind, and both paths end in bind. bind resolves every child and only
 * then builds the instance through the private constructor. The root must be a LinearLayout and
 * all five children must exist below it, otherwise bind throws before any instance exists.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterPagerInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView instagramPostImageView;

  @NonNull
  public final SSHelveticaNeueTextView instagramPresentationTextView;

  @NonNull
  public final LinearLayout instagramProduitsLayout;

  @NonNull
  public final ScrollView instagramScrollView;

  @NonNull
  public final SSHelveticaNeueTextView instagramTitleTextView;

  /**
   * Private so that every instance comes from bind, which has already checked each argument
   * against null.
   */
  private AdapterPagerInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView instagramPostImageView,
      @NonNull SSHelveticaNeueTextView instagramPresentationTextView,
      @NonNull LinearLayout instagramProduitsLayout, @NonNull ScrollView instagramScrollView,
      @NonNull SSHelveticaNeueTextView instagramTitleTextView) {
    this.rootView = rootView;
    this.instagramPostImageView = instagramPostImageView;
    this.instagramPresentationTextView = instagramPresentationTextView;
    this.instagramProduitsLayout = instagramProduitsLayout;
    this.instagramScrollView = instagramScrollView;
    this.instagramTitleTextView = instagramTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root while the returned view
    // stays the inflated root; with true the inflater would return parent, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.adapter_pager_instagram, parent, false);
    // Because attaching happens by hand here, parent must be non-null whenever attachToParent is
    // true; the one-argument inflate passes null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerInstagramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that failed; if the
      // scroll view and the title are both absent, only instagramScrollView is reported, since
      // later lookups never run.
      id = R.id.instagramPostImageView;
      ImageView instagramPostImageView = ViewBindings.findChildViewById(rootView, id);
      if (instagramPostImageView == null) {
        break missingId;
      }

      id = R.id.instagramPresentationTextView;
      SSHelveticaNeueTextView instagramPresentationTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramPresentationTextView == null) {
        break missingId;
      }

      id = R.id.instagramProduitsLayout;
      LinearLayout instagramProduitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instagramProduitsLayout == null) {
        break missingId;
      }

      id = R.id.instagramScrollView;
      ScrollView instagramScrollView = ViewBindings.findChildViewById(rootView, id);
      if (instagramScrollView == null) {
        break missingId;
      }

      id = R.id.instagramTitleTextView;
      SSHelveticaNeueTextView instagramTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramTitleTextView == null) {
        break missingId;
      }

      return new AdapterPagerInstagramBinding((LinearLayout) rootView, instagramPostImageView,
          instagramPresentationTextView, instagramProduitsLayout, instagramScrollView,
          instagramTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
