/*
 * Binds the view_cvc_old layout: a root LinearLayout holding an SSHelveticaNeueEditText and an
 * SSHelveticaNeueBoldButton, exposed as typed fields. Callers either inflate, which builds the
 * tree and then binds it, or bind a tree they already hold. bind checks the edit text first and
 * the button second. It stops at the first missing one, reporting that ID's resource name in a
 * NullPointerException.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;

/**
 * Fields are public and final but filled only through bind, so holding a binding means both
 * children were present when it was made.
 */
public final class ViewCvcOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueEditText cvcEditText;

  @NonNull
  public final SSHelveticaNeueBoldButton cvcValiderButton;

  private ViewCvcOldBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueEditText cvcEditText,
      @NonNull SSHelveticaNeueBoldButton cvcValiderButton) {
    this.rootView = rootView;
    this.cvcEditText = cvcEditText;
    this.cvcValiderButton = cvcValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCvcOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller owns placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCvcOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent-based layout params without adding the
    // view twice; the manual addView below is the only place the root is attached.
    View root = inflater.inflate(R.layout.view_cvc_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCvcOldBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cvcEditText;
      // The field names match ViewCvcBinding's, but the types differ, so a layout whose views use
      // the other classes fails here with a ClassCastException.
      SSHelveticaNeueEditText cvcEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvcEditText == null) {
        break missingId;
      }

      id = R.id.cvcValiderButton;
      // If the edit text was found but this button is missing, id now holds the button's ID, so
      // the exception names the button.
      SSHelveticaNeueBoldButton cvcValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (cvcValiderButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the cast throws a ClassCastException otherwise.
      return new ViewCvcOldBinding((LinearLayout) rootView, cvcEditText, cvcValiderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
