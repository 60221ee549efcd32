/*
 * Binds the adapter_account_profile_add layout, a ConstraintLayout holding one required button.
 * inflate passes the new tree to bind. bind either wraps the root and the button or throws a
 * NullPointerException naming the button's id.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;

public final class AdapterAccountProfileAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton button;

  private AdapterAccountProfileAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes yield no LayoutParams until it is added
   * to a container.
   */
  @NonNull
  public static AdapterAccountProfileAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it after
   * inflating with false.
   */
  @NonNull
  public static AdapterAccountProfileAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_profile_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to check, the error is thrown inline instead of through a labelled block. A
   * root that is not a ConstraintLayout fails at the cast in the return.
   */
  @NonNull
  public static AdapterAccountProfileAddBinding bind(@NonNull View rootView) {
    int id = R.id.button;
    SofiaProButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterAccountProfileAddBinding((ConstraintLayout) rootView, button);
  }
}
