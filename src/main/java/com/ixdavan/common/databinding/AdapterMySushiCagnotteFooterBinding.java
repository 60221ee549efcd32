/*
 * Binds the adapter_my_sushi_cagnotte_footer layout, a ConstraintLayout root with one required
 * child typed as a plain View. The inflate overloads delegate to bind. bind confirms the child
 * exists before building the binding.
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

public final class AdapterMySushiCagnotteFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentLayout;

  private AdapterMySushiCagnotteFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiCagnotteFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiCagnotteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually means attachToParent true needs a non-null
    // parent. Otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_my_sushi_cagnotte_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiCagnotteFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root class fails with a
      // ClassCastException rather than the missing-view message.
      return new AdapterMySushiCagnotteFooterBinding((ConstraintLayout) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
