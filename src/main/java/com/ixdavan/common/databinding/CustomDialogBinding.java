/*
 * Binds the custom_dialog layout, a LinearLayout root with five plain TextView children, to a
 * binding object. The inflate methods build the tree unattached, attach it when asked, and hand it
 * to bind. bind checks the children in a fixed order and throws a NullPointerException naming the
 * first missing id rather than returning a partly filled binding.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contenuDialog;

  @NonNull
  public final TextView dontAsk;

  @NonNull
  public final TextView makeUpdate;

  @NonNull
  public final TextView remind;

  @NonNull
  public final TextView titreDialog;

  /**
   * The constructor is private, so bind is the only way to create a binding, and bind passes it
   * only views it has already found.
   */
  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contenuDialog,
      @NonNull TextView dontAsk, @NonNull TextView makeUpdate, @NonNull TextView remind,
      @NonNull TextView titreDialog) {
    this.rootView = rootView;
    this.contenuDialog = contenuDialog;
    this.dontAsk = dontAsk;
    this.makeUpdate = makeUpdate;
    this.remind = remind;
    this.titreDialog = titreDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is set, parent must not be null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contenuDialog;
      TextView contenuDialog = ViewBindings.findChildViewById(rootView, id);
      if (contenuDialog == null) {
        break missingId;
      }

      id = R.id.dontAsk;
      TextView dontAsk = ViewBindings.findChildViewById(rootView, id);
      if (dontAsk == null) {
        break missingId;
      }

      id = R.id.makeUpdate;
      TextView makeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (makeUpdate == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.titreDialog;
      TextView titreDialog = ViewBindings.findChildViewById(rootView, id);
      if (titreDialog == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the cast requires a LinearLayout root.
      return new CustomDialogBinding((LinearLayout) rootView, contenuDialog, dontAsk, makeUpdate,
          remind, titreDialog);
    }
    // Example: in a layout without the remind view, contenuDialog, dontAsk and makeUpdate are
    // found, then the code breaks with id equal to R.id.remind, and titreDialog is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
