/*
 * Binds the view_avantage layout, a LinearLayout root, to a button and a WheelView. Either inflate
 * overload inflates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up the button first and then the wheel. It returns a binding only if both exist; otherwise
 * it throws a NullPointerException naming the first missing id.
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

import com.contrarywind.view.WheelView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;

public final class ViewAvantageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton avantageValiderButton;

  @NonNull
  public final WheelView avantageWheelView;

  private ViewAvantageBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton avantageValiderButton,
      @NonNull WheelView avantageWheelView) {
    this.rootView = rootView;
    this.avantageValiderButton = avantageValiderButton;
    this.avantageWheelView = avantageWheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvantageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.view_avantage, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvantageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the error path knows which view was missing.
    int id;
    missingId: {
      id = R.id.avantageValiderButton;
      SSHelveticaNeueBoldButton avantageValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (avantageValiderButton == null) {
        break missingId;
      }

      // For example, when the button exists but the wheel does not, id holds
      // R.id.avantageWheelView at the break, and the message names the wheel.
      id = R.id.avantageWheelView;
      WheelView avantageWheelView = ViewBindings.findChildViewById(rootView, id);
      if (avantageWheelView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewAvantageBinding((LinearLayout) rootView, avantageValiderButton,
          avantageWheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
