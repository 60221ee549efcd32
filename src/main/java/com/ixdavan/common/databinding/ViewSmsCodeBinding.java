/*
 * Wraps the view_sms_code layout, exposing its LinearLayout root and five children as final
 * fields: a close image button, a title and a description text view, an edit text and a button.
 * inflate creates the tree and then runs bind, and bind can be called alone on a tree inflated by
 * other code. Each child is searched by id in a fixed order and the first absent one aborts the
 * binding with an exception, so an instance never holds a null view. The ids are the same as in
 * ViewSmsCodeOldBinding, but the view classes differ, so each binding must be given a root from
 * its own layout.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewSmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton smsCodeCloseButton;

  @NonNull
  public final SofiaProTextView smsCodeDescriptionTextView;

  @NonNull
  public final SofiaProEditText smsCodeEditText;

  @NonNull
  public final SofiaProTextView smsCodeTitleTextView;

  @NonNull
  public final SofiaProButton smsCodeValiderButton;

  private ViewSmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton smsCodeCloseButton,
      @NonNull SofiaProTextView smsCodeDescriptionTextView, @NonNull SofiaProEditText smsCodeEditText,
      @NonNull SofiaProTextView smsCodeTitleTextView, @NonNull SofiaProButton smsCodeValiderButton) {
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
   * Detached form: the returned root has no parent until the caller adds getRoot() to a container.
   */
  @NonNull
  public static ViewSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only contributes layout params, and the
    // addView just below attaches when asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is set to the view being searched, so a break leaves the first missing
    // id in place and the remaining views are not looked up.
    missingId: {
      id = R.id.smsCodeCloseButton;
      AppCompatImageButton smsCodeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeCloseButton == null) {
        break missingId;
      }

      id = R.id.smsCodeDescriptionTextView;
      SofiaProTextView smsCodeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.smsCodeEditText;
      // A view under this id that is not a SofiaProEditText, such as the edit text from the old
      // layout, throws ClassCastException on assignment instead of reaching the null check.
      SofiaProEditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEditText == null) {
        break missingId;
      }

      id = R.id.smsCodeTitleTextView;
      SofiaProTextView smsCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.smsCodeValiderButton;
      SofiaProButton smsCodeValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeValiderButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewSmsCodeBinding((LinearLayout) rootView, smsCodeCloseButton,
          smsCodeDescriptionTextView, smsCodeEditText, smsCodeTitleTextView, smsCodeValiderButton);
    }
    // The message carries the resource name of the id, which is enough to find the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
