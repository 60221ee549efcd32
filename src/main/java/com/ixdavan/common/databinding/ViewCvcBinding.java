/*
 * Holds the view_cvc layout's root LinearLayout plus its edit text and button, so calling code
 * reads input and wires the click without its own lookups. inflate builds the view tree and passes
 * it to bind. bind resolves the two children in turn and either returns a fully filled binding or
 * throws, naming the first ID it could not find.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;

/**
 * Fields are final and set once by the private constructor, so a binding cannot be repointed at
 * other views after bind returns.
 */
public final class ViewCvcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SofiaProEditText cvcEditText;

  @NonNull
  public final SofiaProButton cvcValiderButton;

  private ViewCvcBinding(@NonNull LinearLayout rootView, @NonNull SofiaProEditText cvcEditText,
      @NonNull SofiaProButton cvcValiderButton) {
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
  public static ViewCvcBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not computed against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCvcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false here; when attachToParent is true the view is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_cvc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCvcBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cvcEditText;
      // The generic lookup result is assigned to SofiaProEditText, so a view of another type under
      // this ID fails with a ClassCastException rather than reaching the null check.
      SofiaProEditText cvcEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvcEditText == null) {
        break missingId;
      }

      id = R.id.cvcValiderButton;
      SofiaProButton cvcValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (cvcValiderButton == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout fails at this
      // cast.
      return new ViewCvcBinding((LinearLayout) rootView, cvcEditText, cvcValiderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
