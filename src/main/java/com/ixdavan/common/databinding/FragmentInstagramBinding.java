/*
 * Holds typed references into the layout inflated by its inflate methods: a RelativeLayout root
 * with a close AppCompatImageButton, an SSHelveticaNeueMediumTextView title and a ViewPager.
 * inflate passes the root to bind, and all three lookups there must succeed before the private
 * constructor runs. Otherwise a NullPointerException names the first unresolved id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;

public final class FragmentInstagramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton instagramCloseButton;

  @NonNull
  public final SSHelveticaNeueMediumTextView instagramTitleTextView;

  @NonNull
  public final ViewPager instagramsViewPaper;

  private FragmentInstagramBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton instagramCloseButton,
      @NonNull SSHelveticaNeueMediumTextView instagramTitleTextView,
      @NonNull ViewPager instagramsViewPaper) {
    this.rootView = rootView;
    this.instagramCloseButton = instagramCloseButton;
    this.instagramTitleTextView = instagramTitleTextView;
    this.instagramsViewPaper = instagramsViewPaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with parent null and attachToParent false, so no addView
    // happens. With attachToParent true, the caller must pass a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.instagramCloseButton;
      AppCompatImageButton instagramCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramCloseButton == null) {
        break missingId;
      }

      id = R.id.instagramTitleTextView;
      SSHelveticaNeueMediumTextView instagramTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramTitleTextView == null) {
        break missingId;
      }

      id = R.id.instagramsViewPaper;
      ViewPager instagramsViewPaper = ViewBindings.findChildViewById(rootView, id);
      if (instagramsViewPaper == null) {
        break missingId;
      }

      return new FragmentInstagramBinding((RelativeLayout) rootView, instagramCloseButton,
          instagramTitleTextView, instagramsViewPaper);
    }
    // A lookup failed, so id is the failing view's id. getResourceName maps it back to its
    // package:type/entry name, so the exception message points at the layout entry rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
