/*
 * Binds the view_cagnotte_old layout with the same three ids and field types as
 * ViewCagnotteBinding, but inflates its own layout resource and returns its own type, so the two
 * bindings cannot stand in for each other. bind checks the description text view, the edit text
 * and the button in that order and throws at the first missing one; a returned binding has all
 * three set.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewCagnotteOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView cagnotteDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueEditText cagnotteEditText;

  @NonNull
  public final SSHelveticaNeueBoldButton cagnotteValiderButton;

  private ViewCagnotteOldBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView cagnotteDescriptionTextView,
      @NonNull SSHelveticaNeueEditText cagnotteEditText,
      @NonNull SSHelveticaNeueBoldButton cagnotteValiderButton) {
    this.rootView = rootView;
    this.cagnotteDescriptionTextView = cagnotteDescriptionTextView;
    this.cagnotteEditText = cagnotteEditText;
    this.cagnotteValiderButton = cagnotteValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCagnotteOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCagnotteOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root, which bind needs; the parent, when given,
    // lends layout params, and addView attaches afterwards only if asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_cagnotte_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCagnotteOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // A break lands on the error code below with id set to the failed lookup; success returns from
    // inside.
    missingId: {
      // With both the description and the edit text missing, this first check breaks and the
      // message names only cagnotteDescriptionTextView.
      id = R.id.cagnotteDescriptionTextView;
      SSHelveticaNeueTextView cagnotteDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.cagnotteEditText;
      SSHelveticaNeueEditText cagnotteEditText = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteEditText == null) {
        break missingId;
      }

      id = R.id.cagnotteValiderButton;
      SSHelveticaNeueBoldButton cagnotteValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteValiderButton == null) {
        break missingId;
      }

      return new ViewCagnotteOldBinding((LinearLayout) rootView, cagnotteDescriptionTextView,
          cagnotteEditText, cagnotteValiderButton);
    }
    // The name comes back in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
