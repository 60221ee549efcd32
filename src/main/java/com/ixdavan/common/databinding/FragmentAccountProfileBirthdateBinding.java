/*
 * Binds the fragment_account_profile_birthdate layout: a back button, a birthdate text field, a
 * plain View, cancel and save buttons, and a title. inflate creates the tree and hands its root to
 * bind. bind requires all six ids, checks them in declaration order and throws a
 * NullPointerException naming the first one missing. Callers read the public final fields
 * directly; the class attaches no listeners and keeps no other state.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentAccountProfileBirthdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProEditText birthdateEditText;

  /**
   * This field is declared as a plain View, so a view of any class with this id satisfies the
   * lookup, and code using the field can rely only on View methods.
   */
  @NonNull
  public final View birthdateOverlayView;

  @NonNull
  public final SofiaProButton cancelButton;

  @NonNull
  public final SofiaProButton saveButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  private FragmentAccountProfileBirthdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull SofiaProEditText birthdateEditText,
      @NonNull View birthdateOverlayView, @NonNull SofiaProButton cancelButton,
      @NonNull SofiaProButton saveButton, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.birthdateEditText = birthdateEditText;
    this.birthdateOverlayView = birthdateOverlayView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountProfileBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountProfileBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind must receive. Attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.fragment_account_profile_birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountProfileBirthdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The six lookups run in a fixed order, and the first null stops the rest, so only one missing
    // id is ever reported even when several are absent.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.birthdateEditText;
      SofiaProEditText birthdateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthdateEditText == null) {
        break missingId;
      }

      id = R.id.birthdateOverlayView;
      View birthdateOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdateOverlayView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      SofiaProButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      SofiaProButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a ConstraintLayout; otherwise
      // ClassCastException is thrown here, after all lookups have already succeeded.
      return new FragmentAccountProfileBirthdateBinding((ConstraintLayout) rootView,
          backImageButton, birthdateEditText, birthdateOverlayView, cancelButton, saveButton,
          titleTextView);
    }
    // The message uses the package:type/entry name from getResourceName. For example, a missing
    // saveButton is reported with an entry of saveButton rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
