/*
 * Holds the two ImageViews of the view_marque_button layout as non-null fields beside its
 * RelativeLayout root. inflate builds the layout and hands the root to bind, which looks up
 * marqueCheckImageView, then marqueImageView, and constructs the binding only once both are found;
 * otherwise it throws with the name of the first missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewMarqueButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView marqueCheckImageView;

  @NonNull
  public final ImageView marqueImageView;

  private ViewMarqueButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView marqueCheckImageView, @NonNull ImageView marqueImageView) {
    this.rootView = rootView;
    this.marqueCheckImageView = marqueCheckImageView;
    this.marqueImageView = marqueImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarqueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarqueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is left to the addView call so that the
    // returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.view_marque_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarqueButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, used in the error message.
    int id;
    missingId: {
      id = R.id.marqueCheckImageView;
      ImageView marqueCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (marqueCheckImageView == null) {
        break missingId;
      }

      id = R.id.marqueImageView;
      ImageView marqueImageView = ViewBindings.findChildViewById(rootView, id);
      if (marqueImageView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails with
      // ClassCastException.
      return new ViewMarqueButtonBinding((RelativeLayout) rootView, marqueCheckImageView,
          marqueImageView);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.marqueImageView if
    // only the second view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
