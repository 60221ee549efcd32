/*
 * Binds the view_sms_code_old layout: a LinearLayout root holding a close image button, title and
 * description text views, an edit text and a validation button, each stored as a final field. The
 * view ids are the same as in ViewSmsCodeBinding, but here the text views, edit text and button
 * have different classes, so a root from the other layout fails with ClassCastException on the
 * first view whose class differs. inflate builds the tree and passes its root to bind, and bind
 * alone serves an existing tree. The private constructor is reached only once all five views are
 * found, so an instance never holds a null view.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class ViewSmsCodeOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton smsCodeCloseButton;

  @NonNull
  public final SSHelveticaNeueLightTextView smsCodeDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueEditText smsCodeEditText;

  @NonNull
  public final SSHelveticaNeueLightTextView smsCodeTitleTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton smsCodeValiderButton;

  private ViewSmsCodeOldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton smsCodeCloseButton,
      @NonNull SSHelveticaNeueLightTextView smsCodeDescriptionTextView,
      @NonNull SSHelveticaNeueEditText smsCodeEditText,
      @NonNull SSHelveticaNeueLightTextView smsCodeTitleTextView,
      @NonNull SSHelveticaNeueBoldButton smsCodeValiderButton) {
    this.rootView = rootView;
    this.smsCodeCloseButton = smsCodeCloseButton;
    this.smsCodeDescriptionTextView = smsCodeDescriptionTextView;
    this.smsCodeEditText = smsCodeEditText;
    this.smsCodeTitleTextView = smsCodeTitleTextView;
    this.smsCodeValiderButton = smsCodeValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree without a parent; the caller decides where getRoot() is placed.
   */
  @NonNull
  public static ViewSmsCodeOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmsCodeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; parent, when present, shapes the root's layout
    // params, and addView runs below only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_sms_code_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmsCodeOldBinding bind(@NonNull View rootView) {
    int id;
    // Searches follow field order and stop at the first null, with id already holding that view's
    // id; for example, a layout without the edit text reports its id, and the title and button are
    // not searched.
    missingId: {
      id = R.id.smsCodeCloseButton;
      AppCompatImageButton smsCodeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeCloseButton == null) {
        break missingId;
      }

      id = R.id.smsCodeDescriptionTextView;
      // The assignment casts to the light text view class, so a view of a different class under
      // this id throws ClassCastException here instead of counting as missing.
      SSHelveticaNeueLightTextView smsCodeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.smsCodeEditText;
      SSHelveticaNeueEditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEditText == null) {
        break missingId;
      }

      id = R.id.smsCodeTitleTextView;
      SSHelveticaNeueLightTextView smsCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.smsCodeValiderButton;
      SSHelveticaNeueBoldButton smsCodeValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeValiderButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewSmsCodeOldBinding((LinearLayout) rootView, smsCodeCloseButton,
          smsCodeDescriptionTextView, smsCodeEditText, smsCodeTitleTextView, smsCodeValiderButton);
    }
    // Only the first missing view is reported, named by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
