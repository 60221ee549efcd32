/*
 * Inflates view_footer_add_carte and holds its LinearLayout root and three children found by ID:
 * an SSHelveticaNeueTextView, a nested LinearLayout and an ImageView. Both inflate overloads pass
 * the inflated root to bind, the only caller of the private constructor. A returned binding
 * therefore has every field set, and a missing child ends in an exception instead.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewFooterAddCarteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView ajouterButton;

  @NonNull
  public final LinearLayout ajouterLayout;

  @NonNull
  public final ImageView imageViewAjouterButton;

  private ViewFooterAddCarteBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView ajouterButton, @NonNull LinearLayout ajouterLayout,
      @NonNull ImageView imageViewAjouterButton) {
    this.rootView = rootView;
    this.ajouterButton = ajouterButton;
    this.ajouterLayout = ajouterLayout;
    this.imageViewAjouterButton = imageViewAjouterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterAddCarteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterAddCarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_footer_add_carte, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterAddCarteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The three lookups follow field order. With ajouterButton present and ajouterLayout missing,
    // the break leaves id at R.id.ajouterLayout, so the exception names it and
    // imageViewAjouterButton is not looked up.
    missingId: {
      id = R.id.ajouterButton;
      SSHelveticaNeueTextView ajouterButton = ViewBindings.findChildViewById(rootView, id);
      if (ajouterButton == null) {
        break missingId;
      }

      id = R.id.ajouterLayout;
      LinearLayout ajouterLayout = ViewBindings.findChildViewById(rootView, id);
      if (ajouterLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAjouterButton;
      ImageView imageViewAjouterButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAjouterButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ViewFooterAddCarteBinding((LinearLayout) rootView, ajouterButton, ajouterLayout,
          imageViewAjouterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
