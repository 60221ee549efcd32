/*
 * Binds the adapter_current_order_my_sushi_widget layout, whose single required child is a
 * MySushiWidget; inflate leads into bind, which finds it by id or throws.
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
import com.ixdavan.common.view.carte.MySushiWidget;

public final class AdapterCurrentOrderMySushiWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id mySushiWidget; bind never stores null here.
   */
  @NonNull
  public final MySushiWidget mySushiWidget;

  private AdapterCurrentOrderMySushiWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySushiWidget mySushiWidget) {
    this.rootView = rootView;
    this.mySushiWidget = mySushiWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCurrentOrderMySushiWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is returned detached unless attachToParent is true, in which case it is added to
   * parent, which then must not be null.
   */
  @NonNull
  public static AdapterCurrentOrderMySushiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_current_order_my_sushi_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrentOrderMySushiWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // One lookup, so the break path is taken only when mySushiWidget is absent.
    missingId: {
      id = R.id.mySushiWidget;
      MySushiWidget mySushiWidget = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidget == null) {
        break missingId;
      }

      return new AdapterCurrentOrderMySushiWidgetBinding((ConstraintLayout) rootView, mySushiWidget);
    }
    // The missing id is reported by resource name in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
