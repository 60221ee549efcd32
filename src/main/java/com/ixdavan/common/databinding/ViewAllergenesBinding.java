/*
 * Wraps the view_allergenes layout, a RelativeLayout root, exposing the single LinearLayout child
 * found by id. Both inflate overloads end in bind, which throws a NullPointerException naming the
 * id when that child is absent. A returned binding therefore always holds a non-null
 * allergenesContentLayout.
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

public final class ViewAllergenesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allergenesContentLayout;

  private ViewAllergenesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allergenesContentLayout) {
    this.rootView = rootView;
    this.allergenesContentLayout = allergenesContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllergenesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllergenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated RelativeLayout is what bind receives. parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.view_allergenes, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllergenesBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block; a missing view throws at once.
    int id = R.id.allergenesContentLayout;
    LinearLayout allergenesContentLayout = ViewBindings.findChildViewById(rootView, id);
    if (allergenesContentLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a RelativeLayout throws ClassCastException at this cast.
    return new ViewAllergenesBinding((RelativeLayout) rootView, allergenesContentLayout);
  }
}
