/*
 * Binds the adapter_cart_my_sushi_widget layout to its single MySushiWidget child. inflate creates
 * the tree and passes the root to bind. bind finds the widget or throws a NullPointerException
 * naming the missing id. The immutable holder returned exposes the widget as a field and the
 * ConstraintLayout root through getRoot.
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

public final class AdapterCartMySushiWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySushiWidget mySushiWidget;

  private AdapterCartMySushiWidgetBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterCartMySushiWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attaching; the root then has no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartMySushiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root; that root is what gets
    // attached and bound, whichever value attachToParent has. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.adapter_cart_my_sushi_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartMySushiWidgetBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mySushiWidget;
      // If a view of a class other than MySushiWidget sits under this id, the assignment cast
      // throws ClassCastException rather than taking the missing-view branch.
      MySushiWidget mySushiWidget = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidget == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new AdapterCartMySushiWidgetBinding((ConstraintLayout) rootView, mySushiWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
