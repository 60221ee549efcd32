/*
 * Gives typed access to the views of the fee row layout. inflate builds the view tree from
 * R.layout.adapter_payment_fees and passes the row root to bind. bind finds the title and value
 * text views under that root and stores them beside it. Callers that already hold an inflated row
 * can call bind directly, but the root must be a ConstraintLayout or the cast fails.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterPaymentFeesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final SofiaProTextView valueTextView;

  /**
   * The constructor is private, so every instance comes from bind and holds both text views only
   * after each lookup has succeeded.
   */
  private AdapterPaymentFeesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView titleTextView, @NonNull SofiaProTextView valueTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentFeesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the row itself rather than the parent, so
    // bind searches the right tree. Attaching is done afterwards by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_payment_fees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentFeesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just tried. For
    // example, if the title is found but valueTextView is absent, id is R.id.valueTextView and the
    // error names that resource.
    missingId: {
      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      SofiaProTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new AdapterPaymentFeesBinding((ConstraintLayout) rootView, titleTextView,
          valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
