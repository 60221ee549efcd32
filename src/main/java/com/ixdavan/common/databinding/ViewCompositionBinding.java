/*
 * Gives typed access to two LinearLayout children of the view_composition layout, whose root is
 * also a LinearLayout. inflate builds the layout and delegates to bind, which looks up both
 * children by id. bind either returns a holder with all three views or throws a
 * NullPointerException naming the first absent id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewCompositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both children are plain LinearLayout fields; bind sets them only when each lookup found a
   * view.
   */
  @NonNull
  public final LinearLayout ingredientLayout1;

  @NonNull
  public final LinearLayout ingredientLayout2;

  private ViewCompositionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ingredientLayout1, @NonNull LinearLayout ingredientLayout2) {
    this.rootView = rootView;
    this.ingredientLayout1 = ingredientLayout1;
    this.ingredientLayout2 = ingredientLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_composition, parent, false);
    // Attaching happens here rather than in the inflater, so a true attachToParent needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompositionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ingredientLayout1;
      LinearLayout ingredientLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientLayout1 == null) {
        break missingId;
      }

      // Reached only when ingredientLayout1 was found, so an error from this check always names
      // ingredientLayout2.
      id = R.id.ingredientLayout2;
      LinearLayout ingredientLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientLayout2 == null) {
        break missingId;
      }

      return new ViewCompositionBinding((LinearLayout) rootView, ingredientLayout1,
          ingredientLayout2);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
