/*
 * Binds the view_comein_jauge layout, whose root is a RelativeLayout, to two RelativeLayout
 * children and a ShapeOfView found by id. getRoot and the root cast use RelativeLayout, so callers
 * get that type without casting. Both inflate paths end in bind, which checks the three ids in
 * order and throws at the first missing one, so a returned binding has all fields set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;

public final class ViewComeinJaugeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout comeInJaugeContentLayout;

  @NonNull
  public final RelativeLayout comeInJaugeFillContentLayout;

  @NonNull
  public final ShapeOfView comeInJaugeFillContentShape;

  private ViewComeinJaugeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout comeInJaugeContentLayout,
      @NonNull RelativeLayout comeInJaugeFillContentLayout,
      @NonNull ShapeOfView comeInJaugeFillContentShape) {
    this.rootView = rootView;
    this.comeInJaugeContentLayout = comeInJaugeContentLayout;
    this.comeInJaugeFillContentLayout = comeInJaugeFillContentLayout;
    this.comeInJaugeFillContentShape = comeInJaugeFillContentShape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComeinJaugeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComeinJaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the new root is returned for bind; the parent lends layout params, and
    // addView attaches afterwards only when asked.
    View root = inflater.inflate(R.layout.view_comein_jauge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComeinJaugeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.comeInJaugeContentLayout;
      RelativeLayout comeInJaugeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInJaugeContentLayout == null) {
        break missingId;
      }

      id = R.id.comeInJaugeFillContentLayout;
      RelativeLayout comeInJaugeFillContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInJaugeFillContentLayout == null) {
        break missingId;
      }

      // If both fill views are missing, the fill layout check above breaks first and the message
      // names comeInJaugeFillContentLayout.
      id = R.id.comeInJaugeFillContentShape;
      ShapeOfView comeInJaugeFillContentShape = ViewBindings.findChildViewById(rootView, id);
      if (comeInJaugeFillContentShape == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ViewComeinJaugeBinding((RelativeLayout) rootView, comeInJaugeContentLayout,
          comeInJaugeFillContentLayout, comeInJaugeFillContentShape);
    }
    // Reached only by a break; id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
