/*
 * Holds typed references to the two text views of the view_my_sushi_widget_suivi layout and to its
 * ConstraintLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * looks up the message view, then the state view, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSLumiosBrushTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewMySushiWidgetSuiviBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView mySushiWidgetSuiviMessageTextView;

  @NonNull
  public final SSLumiosBrushTextView mySushiWidgetSuiviStateTextView;

  private ViewMySushiWidgetSuiviBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView mySushiWidgetSuiviMessageTextView,
      @NonNull SSLumiosBrushTextView mySushiWidgetSuiviStateTextView) {
    this.rootView = rootView;
    this.mySushiWidgetSuiviMessageTextView = mySushiWidgetSuiviMessageTextView;
    this.mySushiWidgetSuiviStateTextView = mySushiWidgetSuiviStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMySushiWidgetSuiviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMySushiWidgetSuiviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout's own root for bind, while parent still
    // supplies LayoutParams. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_my_sushi_widget_suivi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMySushiWidgetSuiviBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mySushiWidgetSuiviMessageTextView;
      SofiaProTextView mySushiWidgetSuiviMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuiviMessageTextView == null) {
        // With both views absent, only the message view's id is reported, because the state lookup
        // never runs.
        break missingId;
      }

      id = R.id.mySushiWidgetSuiviStateTextView;
      SSLumiosBrushTextView mySushiWidgetSuiviStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuiviStateTextView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ViewMySushiWidgetSuiviBinding((ConstraintLayout) rootView,
          mySushiWidgetSuiviMessageTextView, mySushiWidgetSuiviStateTextView);
    }
    // id here holds the lookup that returned null; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
