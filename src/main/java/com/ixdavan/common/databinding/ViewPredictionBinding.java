/*
 * Gives typed access to the view_prediction layout: a LinearLayout root holding an ImageView and
 * two TextViews. inflate builds the tree and hands it to bind. bind looks up the three ids and
 * throws on the first one it cannot find. Callers therefore either get every field set or get no
 * binding at all.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewPredictionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView predictionPictoImageView;

  @NonNull
  public final TextView predictionSubtitleTextView;

  @NonNull
  public final TextView predictionTitleTextView;

  /**
   * The two TextView parameters share a type, so subtitle and title are kept apart only by
   * matching the order in which bind passes them.
   */
  private ViewPredictionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView predictionPictoImageView,
      @NonNull TextView predictionSubtitleTextView, @NonNull TextView predictionTitleTextView) {
    this.rootView = rootView;
    this.predictionPictoImageView = predictionPictoImageView;
    this.predictionSubtitleTextView = predictionSubtitleTextView;
    this.predictionTitleTextView = predictionTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the return value is the layout's own LinearLayout, which
    // bind can cast; when attaching, the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPredictionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The checks run in the order picto, subtitle, title, and that order decides which id the
      // exception names when several are absent.
      id = R.id.predictionPictoImageView;
      ImageView predictionPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (predictionPictoImageView == null) {
        break missingId;
      }

      id = R.id.predictionSubtitleTextView;
      TextView predictionSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (predictionSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.predictionTitleTextView;
      TextView predictionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (predictionTitleTextView == null) {
        break missingId;
      }

      return new ViewPredictionBinding((LinearLayout) rootView, predictionPictoImageView,
          predictionSubtitleTextView, predictionTitleTextView);
    }
    // id holds whichever lookup failed before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
