/*
 * Wraps the adapter_mouvement layout, a RelativeLayout root with three text views and one
 * separator view, in an object whose fields are resolved once. Both inflate overloads feed the
 * inflated root into bind. bind looks up the four children in a fixed order and builds the binding
 * only when all four are found. Otherwise it throws, naming the first id it could not find.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterMouvementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView mouvementAmountTextView;

  @NonNull
  public final SSHelveticaNeueTextView mouvementDateTextView;

  @NonNull
  public final View mouvementSeparatorView;

  @NonNull
  public final SSHelveticaNeueTextView mouvementStoreTextView;

  private AdapterMouvementBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueTextView mouvementAmountTextView,
      @NonNull SSHelveticaNeueTextView mouvementDateTextView,
      @NonNull View mouvementSeparatorView,
      @NonNull SSHelveticaNeueTextView mouvementStoreTextView) {
    this.rootView = rootView;
    this.mouvementAmountTextView = mouvementAmountTextView;
    this.mouvementDateTextView = mouvementDateTextView;
    this.mouvementSeparatorView = mouvementSeparatorView;
    this.mouvementStoreTextView = mouvementStoreTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMouvementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMouvementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root. The attach happens separately, so
    // attachToParent true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_mouvement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMouvementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order amount, date, separator, store. If both the date and store
    // views are absent, id stops at the date id, and only that one is named in the exception.
    missingId: {
      id = R.id.mouvementAmountTextView;
      SSHelveticaNeueTextView mouvementAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (mouvementAmountTextView == null) {
        break missingId;
      }

      id = R.id.mouvementDateTextView;
      SSHelveticaNeueTextView mouvementDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (mouvementDateTextView == null) {
        break missingId;
      }

      id = R.id.mouvementSeparatorView;
      View mouvementSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (mouvementSeparatorView == null) {
        break missingId;
      }

      id = R.id.mouvementStoreTextView;
      SSHelveticaNeueTextView mouvementStoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (mouvementStoreTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // a ClassCastException rather than with the missing-view message.
      return new AdapterMouvementBinding((RelativeLayout) rootView, mouvementAmountTextView,
          mouvementDateTextView, mouvementSeparatorView, mouvementStoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
