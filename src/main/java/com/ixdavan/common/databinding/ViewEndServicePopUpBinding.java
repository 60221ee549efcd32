/*
 * Inflates view_end_service_pop_up and keeps its LinearLayout root with four children found by ID:
 * an AppCompatImageButton, a SofiaProButton and two SofiaProTextView instances. Both inflate
 * overloads hand the inflated root to bind. bind is the sole caller of the private constructor and
 * either returns a binding with all fields set or throws naming the first missing ID.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewEndServicePopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final SofiaProButton finalizeButton;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private ViewEndServicePopUpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull SofiaProButton finalizeButton,
      @NonNull SofiaProTextView messageTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.finalizeButton = finalizeButton;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEndServicePopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEndServicePopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root. The optional parent only
    // provides layout parameters before the explicit addView.
    View root = inflater.inflate(R.layout.view_end_service_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEndServicePopUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its ID before the lookup. If closeButton is found but finalizeButton is
    // not, the break leaves id at R.id.finalizeButton, and the remaining two lookups are skipped.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.finalizeButton;
      SofiaProButton finalizeButton = ViewBindings.findChildViewById(rootView, id);
      if (finalizeButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ViewEndServicePopUpBinding((LinearLayout) rootView, closeButton, finalizeButton,
          messageTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the numeric ID into a package:type/entry string for the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
