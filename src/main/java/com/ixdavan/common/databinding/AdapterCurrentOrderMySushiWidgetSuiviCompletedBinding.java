/*
 * Binds the adapter_current_order_my_sushi_widget_suivi_completed layout so callers reach its
 * single MySushiWidgetSuiviCompleted child through a typed field instead of repeated lookups.
 * Callers either inflate the layout here, which passes the new root to bind, or hand an existing
 * root to bind. bind is the only way to get an instance because the constructor is private.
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
import com.ixdavan.common.view.carte.MySushiWidgetSuiviCompleted;

public final class AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySushiWidgetSuiviCompleted mySushiWidgetSuiviCompleted;

  private AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MySushiWidgetSuiviCompleted mySushiWidgetSuiviCompleted) {
    this.rootView = rootView;
    this.mySushiWidgetSuiviCompleted = mySushiWidgetSuiviCompleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attachToParent is false here
    // and the root is added by hand below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_current_order_my_sushi_widget_suivi_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so leaving the labeled block early leaves it on the ID that was
    // not found, and the code after the block names that ID.
    missingId: {
      id = R.id.mySushiWidgetSuiviCompleted;
      MySushiWidgetSuiviCompleted mySushiWidgetSuiviCompleted = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuiviCompleted == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding((ConstraintLayout) rootView,
          mySushiWidgetSuiviCompleted);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The failure is
    // raised as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
