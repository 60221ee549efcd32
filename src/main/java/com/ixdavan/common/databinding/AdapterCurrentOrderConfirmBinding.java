/*
 * Wraps the inflated adapter_current_order_confirm layout and holds typed references to its
 * header, number, time and tracking views, so callers need no repeated id lookups. Creation runs
 * inflate, then bind, then the private constructor: inflate builds the view tree, bind resolves
 * each required child by id in a fixed order, and the constructor only stores what bind found.
 * bind throws as soon as one child is absent, so a binding is either complete or never built, and
 * every public field is non-null once the object exists. getRoot returns the same root view the
 * children were found under.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCurrentOrderConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to ConstraintLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SofiaProTextView numberTextView;

  @NonNull
  public final SofiaProTextView timeTextView;

  @NonNull
  public final SofiaProTextView timeTitleTextView;

  @NonNull
  public final LinearLayout trackingLayout;

  @NonNull
  public final SofiaProTextView trackingMessageTextView;

  @NonNull
  public final SofiaProTextView trackingNextStepTextView;

  @NonNull
  public final SofiaProTextView trackingStateTextView;

  @NonNull
  public final SofiaProTextView trackingTitleTextView;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against the layout.
   */
  private AdapterCurrentOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull SofiaProTextView numberTextView,
      @NonNull SofiaProTextView timeTextView, @NonNull SofiaProTextView timeTitleTextView,
      @NonNull LinearLayout trackingLayout, @NonNull SofiaProTextView trackingMessageTextView,
      @NonNull SofiaProTextView trackingNextStepTextView,
      @NonNull SofiaProTextView trackingStateTextView,
      @NonNull SofiaProTextView trackingTitleTextView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.numberTextView = numberTextView;
    this.timeTextView = timeTextView;
    this.timeTitleTextView = timeTitleTextView;
    this.trackingLayout = trackingLayout;
    this.trackingMessageTextView = trackingMessageTextView;
    this.trackingNextStepTextView = trackingNextStepTextView;
    this.trackingStateTextView = trackingStateTextView;
    this.trackingTitleTextView = trackingTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the new root gets no layout params from one and stays detached.
   */
  @NonNull
  public static AdapterCurrentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false lets the inflater use parent for the root's
   * layout params while still returning the layout's own root rather than parent. Attaching is
   * then done by hand. With attachToParent true, parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static AdapterCurrentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_current_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrentOrderConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still naming the missing view, skipping
    // the constructor and falling through to the error path. Lookups run in declared order, so
    // only the first absent view is reported.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      SofiaProTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      SofiaProTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.timeTitleTextView;
      SofiaProTextView timeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTextView == null) {
        break missingId;
      }

      id = R.id.trackingLayout;
      LinearLayout trackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingLayout == null) {
        break missingId;
      }

      id = R.id.trackingMessageTextView;
      SofiaProTextView trackingMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingMessageTextView == null) {
        break missingId;
      }

      id = R.id.trackingNextStepTextView;
      SofiaProTextView trackingNextStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingNextStepTextView == null) {
        break missingId;
      }

      id = R.id.trackingStateTextView;
      SofiaProTextView trackingStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingStateTextView == null) {
        break missingId;
      }

      id = R.id.trackingTitleTextView;
      SofiaProTextView trackingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackingTitleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new AdapterCurrentOrderConfirmBinding((ConstraintLayout) rootView, headerLayout,
          numberTextView, timeTextView, timeTitleTextView, trackingLayout, trackingMessageTextView,
          trackingNextStepTextView, trackingStateTextView, trackingTitleTextView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. For example,
    // if timeTextView were missing, the message would end with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
