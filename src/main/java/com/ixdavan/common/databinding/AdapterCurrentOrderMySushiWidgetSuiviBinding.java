/*
 * Binds the adapter_current_order_my_sushi_widget_suivi layout, holding its one required
 * MySushiWidgetSuivi child; inflate leads into bind, which resolves the child or throws.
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
import com.ixdavan.common.view.carte.MySushiWidgetSuivi;

public final class AdapterCurrentOrderMySushiWidgetSuiviBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only after bind has found the view with id mySushiWidgetSuivi, so it is never null.
   */
  @NonNull
  public final MySushiWidgetSuivi mySushiWidgetSuivi;

  private AdapterCurrentOrderMySushiWidgetSuiviBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySushiWidgetSuivi mySushiWidgetSuivi) {
    this.rootView = rootView;
    this.mySushiWidgetSuivi = mySushiWidgetSuivi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCurrentOrderMySushiWidgetSuiviBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false during inflation so the layout root is returned for bind to cast. Attaching
   * afterwards through addView needs a non-null parent.
   */
  @NonNull
  public static AdapterCurrentOrderMySushiWidgetSuiviBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_current_order_my_sushi_widget_suivi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrentOrderMySushiWidgetSuiviBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the single lookup fails, control leaves the block with id naming mySushiWidgetSuivi.
    missingId: {
      id = R.id.mySushiWidgetSuivi;
      MySushiWidgetSuivi mySushiWidgetSuivi = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuivi == null) {
        break missingId;
      }

      return new AdapterCurrentOrderMySushiWidgetSuiviBinding((ConstraintLayout) rootView,
          mySushiWidgetSuivi);
    }
    // Converts that id to its resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
