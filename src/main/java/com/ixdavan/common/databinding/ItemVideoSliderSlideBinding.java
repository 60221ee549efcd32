/*
 * Gives typed access to the views of item_video_slider_slide. Its constraint layout root holds a
 * shapeable image view and three text views. The inflate methods inflate the layout and pass its
 * root to bind. bind looks up the three text views and the image view, and takes rootLayout from
 * the root itself. A child absent from the layout makes bind throw a NullPointerException naming
 * the first absent id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;

public final class ItemVideoSliderSlideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SofiaProTextView availabilityTextView;
    /**
     * The same object as rootView, exposed under this name. bind casts the root rather than
     * looking this view up.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView slideImageView;
    @NonNull
    public final SofiaProTextView subtitleTextView;
    @NonNull
    public final SofiaProUltraLightTextView titleTextView;

    /**
     * Private, so every instance comes from bind, which has already checked each looked-up child
     * for null.
     */
    private ItemVideoSliderSlideBinding(@NonNull ConstraintLayout rootView,
        @NonNull SofiaProTextView availabilityTextView, @NonNull ConstraintLayout rootLayout,
        @NonNull ShapeableImageView slideImageView, @NonNull SofiaProTextView subtitleTextView,
        @NonNull SofiaProUltraLightTextView titleTextView) {
        this.rootView = rootView;
        this.availabilityTextView = availabilityTextView;
        this.rootLayout = rootLayout;
        this.slideImageView = slideImageView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

@NonNull
public static ItemVideoSliderSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Inflation does not attach, so parent only provides layout parameters. When attachToParent is
 * true, parent must be non-null for addView.
 */
@NonNull
public static ItemVideoSliderSlideBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_slider_slide, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemVideoSliderSlideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.availabilityTextView;
      SofiaProTextView availabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTextView == null) {
        break missingId;
      }

      // This step assigns no id, so a ClassCastException on a root of another type is thrown here
      // directly rather than going through the missing-id path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.slideImageView;
      ShapeableImageView slideImageView = ViewBindings.findChildViewById(rootView, id);
      if (slideImageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      SofiaProTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemVideoSliderSlideBinding((ConstraintLayout) rootView, availabilityTextView,
          rootLayout, slideImageView, subtitleTextView, titleTextView);
    }
    // Suppose the availability text and image are found but the subtitle is not. id holds
    // R.id.subtitleTextView, and the message ends with that id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
