/*
 * Binds the view_form_edittext layout: a RelativeLayout root holding a TextInputLayout and an
 * SSEditText, both looked up in bind and exposed as final fields. Inflation goes through bind too,
 * so a returned instance always has both references set.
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

import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;

public final class ViewFormEdittextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSEditText formEditText;

  @NonNull
  public final TextInputLayout formTextInputLayout;

  private ViewFormEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull SSEditText formEditText, @NonNull TextInputLayout formTextInputLayout) {
    this.rootView = rootView;
    this.formEditText = formEditText;
    this.formTextInputLayout = formTextInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the RelativeLayout itself; attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.view_form_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormEdittextBinding bind(@NonNull View rootView) {
    int id;
    // The edit text is looked up before its input layout; if both are missing, the error names
    // formEditText because the block is left at the first miss.
    missingId: {
      id = R.id.formEditText;
      SSEditText formEditText = ViewBindings.findChildViewById(rootView, id);
      if (formEditText == null) {
        break missingId;
      }

      id = R.id.formTextInputLayout;
      TextInputLayout formTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (formTextInputLayout == null) {
        break missingId;
      }

      return new ViewFormEdittextBinding((RelativeLayout) rootView, formEditText,
          formTextInputLayout);
    }
    // Reached only by a break, with id set to the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
