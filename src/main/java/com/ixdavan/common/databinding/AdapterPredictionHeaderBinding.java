/*
 * Wraps the views of the adapter_prediction_header layout as typed, non-null fields. The inflate
 * methods build the layout and pass it to bind, and bind can also be called directly on an
 * existing root. bind checks the image, separator, subtitle and title views in that order and
 * throws on the first one that is missing, so no instance is built from a partial layout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterPredictionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a separate child: bind casts the root to fill this field, so it is the same object as
   * getRoot's result.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView subtitleTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterPredictionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout,
      @NonNull View separatorView, @NonNull SofiaProTextView subtitleTextView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.separatorView = separatorView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPredictionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPredictionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without adding the
    // view; addView runs only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_prediction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPredictionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a null triggers the break, id is the
    // view that was missing. If titleTextView alone is absent, the error names the titleTextView
    // id after the other three succeeded.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the separator
      // and text views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.separatorView;
      // findChildViewById searches below the root at any depth. A view with the matching id but
      // another class throws ClassCastException on assignment, because the result type is taken
      // from the variable.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      SofiaProTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterPredictionHeaderBinding((ConstraintLayout) rootView, imageView, rootLayout,
          separatorView, subtitleTextView, titleTextView);
    }
    // Converts the failing id to its package:type/name resource name so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
