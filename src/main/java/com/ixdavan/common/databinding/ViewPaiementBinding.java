/*
 * Wraps the view_paiement layout and gives typed, non-null references to four of its child views
 * and to the LinearLayout at its root. Either inflate overload builds the view tree and then
 * passes it to bind, or a caller can call bind on a tree it already holds. bind looks up each
 * required id in a fixed order. It either returns a fully populated binding or throws, so callers
 * never see a partly filled one.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewPaiementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paiementCartesContentLayout;

  @NonNull
  public final LinearLayout paiementCartesLayout;

  @NonNull
  public final AppCompatImageButton paiementCloseButton;

  @NonNull
  public final LinearLayout paiementContentLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ViewPaiementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paiementCartesContentLayout,
      @NonNull LinearLayout paiementCartesLayout,
      @NonNull AppCompatImageButton paiementCloseButton,
      @NonNull LinearLayout paiementContentLayout) {
    this.rootView = rootView;
    this.paiementCartesContentLayout = paiementCartesContentLayout;
    this.paiementCartesLayout = paiementCartesLayout;
    this.paiementCloseButton = paiementCloseButton;
    this.paiementContentLayout = paiementContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaiementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaiementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false even when attaching, so it returns the layout
    // root itself rather than the parent, and bind needs that root; parent must be non-null
    // whenever attachToParent is true, or addView below throws.
    View root = inflater.inflate(R.layout.view_paiement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaiementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Lookups run in this order, so if paiementCartesContentLayout and paiementCloseButton are
      // both absent, only the first one's id reaches the exception.
      id = R.id.paiementCartesContentLayout;
      LinearLayout paiementCartesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paiementCartesContentLayout == null) {
        break missingId;
      }

      id = R.id.paiementCartesLayout;
      LinearLayout paiementCartesLayout = ViewBindings.findChildViewById(rootView, id);
      if (paiementCartesLayout == null) {
        break missingId;
      }

      id = R.id.paiementCloseButton;
      AppCompatImageButton paiementCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (paiementCloseButton == null) {
        break missingId;
      }

      id = R.id.paiementContentLayout;
      LinearLayout paiementContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paiementContentLayout == null) {
        break missingId;
      }

      return new ViewPaiementBinding((LinearLayout) rootView, paiementCartesContentLayout,
          paiementCartesLayout, paiementCloseButton, paiementContentLayout);
    }
    // Reached only through a break; id still holds the failed lookup's id, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
