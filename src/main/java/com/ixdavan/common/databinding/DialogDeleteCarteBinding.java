/*
 * Builds the dialog_delete_carte view tree and binds its cancel and OK buttons by id. The root
 * LinearLayout itself serves as deleteCarteLayout. If either button lookup returns null, bind
 * throws a NullPointerException naming that id, so any binding it returns holds both buttons and
 * the root.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;

public final class DialogDeleteCarteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton deleteCarteCancelButton;

  /**
   * This is the same object as rootView. bind takes it from the root by cast rather than finding
   * it by id.
   */
  @NonNull
  public final LinearLayout deleteCarteLayout;

  @NonNull
  public final SSHelveticaNeueBoldButton deleteCarteOkButton;

  private DialogDeleteCarteBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton deleteCarteCancelButton,
      @NonNull LinearLayout deleteCarteLayout,
      @NonNull SSHelveticaNeueBoldButton deleteCarteOkButton) {
    this.rootView = rootView;
    this.deleteCarteCancelButton = deleteCarteCancelButton;
    this.deleteCarteLayout = deleteCarteLayout;
    this.deleteCarteOkButton = deleteCarteOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCarteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachToRoot is false. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_carte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCarteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.deleteCarteCancelButton;
      SSHelveticaNeueBoldButton deleteCarteCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCarteCancelButton == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing cancel button is therefore reported
      // before a root of another class would raise ClassCastException, while a missing OK button
      // is found only after the cast succeeds.
      LinearLayout deleteCarteLayout = (LinearLayout) rootView;

      id = R.id.deleteCarteOkButton;
      SSHelveticaNeueBoldButton deleteCarteOkButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCarteOkButton == null) {
        break missingId;
      }

      return new DialogDeleteCarteBinding((LinearLayout) rootView, deleteCarteCancelButton,
          deleteCarteLayout, deleteCarteOkButton);
    }
    // Example: the cancel button is found and the OK button is absent. Then id is left at
    // R.id.deleteCarteOkButton, which getResourceName turns into the name ending the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
