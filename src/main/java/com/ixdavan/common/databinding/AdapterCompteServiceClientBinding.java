/*
 * Wraps the adapter_compte_service_client layout, whose LinearLayout root has one required
 * SofiaProTextView child. Both inflate overloads end in bind, which finds that single view by ID
 * and either builds the binding or throws a NullPointerException naming the ID.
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

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCompteServiceClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SofiaProTextView serviceClientTitleTextView;

  private AdapterCompteServiceClientBinding(@NonNull LinearLayout rootView,
      @NonNull SofiaProTextView serviceClientTitleTextView) {
    this.rootView = rootView;
    this.serviceClientTitleTextView = serviceClientTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCompteServiceClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCompteServiceClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout parameters here; attaching happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_compte_service_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCompteServiceClientBinding bind(@NonNull View rootView) {
    // With just one view to find, bind checks it directly instead of using a labeled block; the ID
    // is turned into its resource name only on failure.
    int id = R.id.serviceClientTitleTextView;
    SofiaProTextView serviceClientTitleTextView = ViewBindings.findChildViewById(rootView, id);
    if (serviceClientTitleTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the inflated root to be a LinearLayout.
    return new AdapterCompteServiceClientBinding((LinearLayout) rootView, serviceClientTitleTextView
        );
  }
}
