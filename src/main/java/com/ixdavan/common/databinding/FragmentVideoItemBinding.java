/*
 * Binds the fragment_video_item layout: inflate builds the tree and passes its root to bind. bind
 * finds playerView, tapZoneLeft and tapZoneRight by id and returns a binding holding them with the
 * FrameLayout root, or throws a NullPointerException naming the first id it cannot find.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class FragmentVideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  /**
   * Typed as plain View, so bind only needs some view carrying each tap-zone id, whatever its
   * subclass.
   */
  @NonNull
  public final View tapZoneLeft;

  @NonNull
  public final View tapZoneRight;

  private FragmentVideoItemBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView,
      @NonNull View tapZoneLeft, @NonNull View tapZoneRight) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tapZoneLeft = tapZoneLeft;
    this.tapZoneRight = tapZoneRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is the layout's own root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tapZoneLeft;
      View tapZoneLeft = ViewBindings.findChildViewById(rootView, id);
      if (tapZoneLeft == null) {
        break missingId;
      }

      id = R.id.tapZoneRight;
      View tapZoneRight = ViewBindings.findChildViewById(rootView, id);
      if (tapZoneRight == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all three lookups succeed, so a root of another
      // type that holds all three ids throws ClassCastException.
      return new FragmentVideoItemBinding((FrameLayout) rootView, playerView, tapZoneLeft,
          tapZoneRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
