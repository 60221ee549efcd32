/*
 * Inflates view_fil_ariane and holds its RelativeLayout root plus one child LinearLayout,
 * filArianeContentLayout, found by ID. Both inflate paths end in bind, which alone constructs
 * instances and throws rather than return a binding missing that child.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewFilArianeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout filArianeContentLayout;

  private ViewFilArianeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filArianeContentLayout) {
    this.rootView = rootView;
    this.filArianeContentLayout = filArianeContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilArianeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilArianeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the RelativeLayout root itself. Attaching to
    // parent is done separately below.
    View root = inflater.inflate(R.layout.view_fil_ariane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilArianeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filArianeContentLayout;
      LinearLayout filArianeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (filArianeContentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewFilArianeBinding((RelativeLayout) rootView, filArianeContentLayout);
    }
    // Only reached when filArianeContentLayout is absent, and reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
