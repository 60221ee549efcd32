/*
 * Binds the view_avantage_tile layout, whose root LinearLayout also serves as the avantageLayout
 * field, plus four child views found by id. inflate builds the tree and calls bind. bind either
 * returns a binding holding all five references or throws, naming the first id it could not find.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;

public final class ViewAvantageTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to it, so changes made through
   * either reference affect one view.
   */
  @NonNull
  public final LinearLayout avantageLayout;

  @NonNull
  public final ImageView avantagePictureImageView;

  @NonNull
  public final SSHelveticaNeueMediumTextView avantageTitleTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView avantageUseTextView;

  @NonNull
  public final ImageView avantageUseView;

  private ViewAvantageTileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avantageLayout, @NonNull ImageView avantagePictureImageView,
      @NonNull SSHelveticaNeueMediumTextView avantageTitleTextView,
      @NonNull SSHelveticaNeueMediumTextView avantageUseTextView,
      @NonNull ImageView avantageUseView) {
    this.rootView = rootView;
    this.avantageLayout = avantageLayout;
    this.avantagePictureImageView = avantagePictureImageView;
    this.avantageTitleTextView = avantageTitleTextView;
    this.avantageUseTextView = avantageUseTextView;
    this.avantageUseView = avantageUseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvantageTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets its layout parameters apply, while attaching is still governed by
   * attachToParent. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ViewAvantageTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_avantage_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvantageTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Done before any id is assigned, because the root needs no lookup. If the root is not a
      // LinearLayout, this cast throws ClassCastException, not the NullPointerException below.
      LinearLayout avantageLayout = (LinearLayout) rootView;

      // The child lookups search below rootView, not rootView itself, and each view found is cast
      // to the declared type of its variable.
      id = R.id.avantagePictureImageView;
      ImageView avantagePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (avantagePictureImageView == null) {
        break missingId;
      }

      id = R.id.avantageTitleTextView;
      SSHelveticaNeueMediumTextView avantageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (avantageTitleTextView == null) {
        break missingId;
      }

      id = R.id.avantageUseTextView;
      SSHelveticaNeueMediumTextView avantageUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (avantageUseTextView == null) {
        break missingId;
      }

      id = R.id.avantageUseView;
      ImageView avantageUseView = ViewBindings.findChildViewById(rootView, id);
      if (avantageUseView == null) {
        break missingId;
      }

      return new ViewAvantageTileBinding((LinearLayout) rootView, avantageLayout,
          avantagePictureImageView, avantageTitleTextView, avantageUseTextView, avantageUseView);
    }
    // Java requires id to be definitely assigned before this read. Every break follows an
    // assignment, so the value is always the id of the failed lookup; for example, it is
    // avantageUseView if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
