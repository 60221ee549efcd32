/*
 * Binds the view_cagnotte layout to final fields: the root LinearLayout plus a description text
 * view, an edit text and a button found by id. The inflate methods create the view tree and hand
 * it to bind, which checks the three ids in order and throws at the first missing one, so a
 * returned binding has no null field.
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

public final class ViewCagnotteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView cagnotteDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueEditText cagnotteEditText;

  @NonNull
  public final SSHelveticaNeueBoldButton cagnotteValiderButton;

  private ViewCagnotteBinding(@NonNull LinearLayout rootView,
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
  public static ViewCagnotteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCagnotteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the new root, not the parent, comes back for bind; the parent still
    // supplies layout params, and addView attaches only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_cagnotte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCagnotteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Only a break reaches the code after this block; the success path returns inside it.
    missingId: {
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

      // If only this button is absent, the two earlier lookups succeed and the error names
      // cagnotteValiderButton.
      id = R.id.cagnotteValiderButton;
      SSHelveticaNeueBoldButton cagnotteValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteValiderButton == null) {
        break missingId;
      }

      // A ClassCastException here means the layout's root element is not a LinearLayout.
      return new ViewCagnotteBinding((LinearLayout) rootView, cagnotteDescriptionTextView,
          cagnotteEditText, cagnotteValiderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
