/*
 * Builds or wraps the adapter_account_profile_delete_account layout and exposes its one required
 * button as a final field next to the ConstraintLayout root. Both inflate overloads end in bind,
 * and bind throws if the button is absent.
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

public final class AdapterAccountProfileDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton deleteAccountButton;

  private AdapterAccountProfileDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton deleteAccountButton) {
    this.rootView = rootView;
    this.deleteAccountButton = deleteAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountProfileDeleteAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountProfileDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still resolves the root's layout attributes. The
    // following addView does the attaching, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_account_profile_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountProfileDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There is only one lookup, so reaching the code after this block always means id is
      // R.id.deleteAccountButton, and that is the name reported.
      id = R.id.deleteAccountButton;
      SofiaProButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AdapterAccountProfileDeleteAccountBinding((ConstraintLayout) rootView,
          deleteAccountButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
