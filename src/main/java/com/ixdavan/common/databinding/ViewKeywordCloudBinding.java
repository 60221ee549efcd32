/*
 * Binds the view_keyword_cloud layout: a ConstraintLayout root with one required LinearLayout,
 * linearContent. inflate builds the tree and passes its root to bind. bind resolves linearContent
 * by id and constructs the binding, or throws naming the missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewKeywordCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a constructed binding, since the constructor runs only after this lookup
   * succeeds.
   */
  @NonNull
  public final LinearLayout linearContent;

  private ViewKeywordCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearContent) {
    this.rootView = rootView;
    this.linearContent = linearContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeywordCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached with no layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeywordCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; parent only shapes layout params, and addView
    // below attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_keyword_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeywordCloudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other class throws ClassCastException.
      return new ViewKeywordCloudBinding((ConstraintLayout) rootView, linearContent);
    }
    // Reached only when linearContent is absent, so the reported name is always that of
    // R.id.linearContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
