/*
 * Binds the title layout's single text view to a field; inflate builds the tree, and bind checks
 * that titleTextView is present before wrapping it with the root.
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
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;

public final class AdapterLandingPageAdrienCachotTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProUltraLightTextView titleTextView;

  private AdapterLandingPageAdrienCachotTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProUltraLightTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root keeps no parent-dependent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the method returns the inflated root; true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.adapter_landing_page_adrien_cachot_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotTitleBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block: a failed lookup throws right here, naming the id
    // through getResourceName.
    int id = R.id.titleTextView;
    SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
    // otherwise.
    return new AdapterLandingPageAdrienCachotTitleBinding((ConstraintLayout) rootView, titleTextView);
  }
}
