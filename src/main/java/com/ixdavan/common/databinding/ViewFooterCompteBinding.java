/*
 * Inflates view_footer_compte and wraps its LinearLayout root with one child, an
 * SSHelveticaNeueButton found by ID. Each inflate overload ends in bind, which is the only place
 * an instance is built. bind either fills both fields or throws.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;

public final class ViewFooterCompteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueButton compteFooterDeconnexionButton;

  private ViewFooterCompteBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueButton compteFooterDeconnexionButton) {
    this.rootView = rootView;
    this.compteFooterDeconnexionButton = compteFooterDeconnexionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterCompteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterCompteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the layout's own root. Attaching to parent
    // happens afterwards if requested.
    View root = inflater.inflate(R.layout.view_footer_compte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterCompteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.compteFooterDeconnexionButton;
      // Declared as SSHelveticaNeueButton, so the layout must use that widget class for this ID or
      // the assignment throws ClassCastException.
      SSHelveticaNeueButton compteFooterDeconnexionButton = ViewBindings.findChildViewById(rootView, id);
      if (compteFooterDeconnexionButton == null) {
        break missingId;
      }

      return new ViewFooterCompteBinding((LinearLayout) rootView, compteFooterDeconnexionButton);
    }
    // Only reached when the button ID is absent, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
