/*
 * Binds the views of the fragment_order_help_form layout to typed fields, so callers can reach its
 * navigation buttons, scrolling content, message and file rows, submit button and title directly.
 * Either inflate overload builds the view tree and hands its root to bind, which looks up each
 * required child by id and builds the binding only when all eight are present. Once built, an
 * instance never changes: every field is final and set once in the private constructor.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.account.orders.OrderHelp.Common.OrderHelpAddFileRow;
import com.ixdavan.common.account.orders.OrderHelp.Common.OrderHelpMessageTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Holds one non-null reference per required view plus the root; the private constructor means bind
 * is the only way to get an instance.
 */
public final class FragmentOrderHelpFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderHelpAddFileRow addFileRow;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final OrderHelpMessageTextView messageTextView;

  @NonNull
  public final SofiaProTextView submitButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  private FragmentOrderHelpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrderHelpAddFileRow addFileRow, @NonNull ImageButton backButton,
      @NonNull ImageButton closeButton, @NonNull LinearLayout contentContainer,
      @NonNull ScrollView contentScrollView, @NonNull OrderHelpMessageTextView messageTextView,
      @NonNull SofiaProTextView submitButton, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.addFileRow = addFileRow;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.contentScrollView = contentScrollView;
    this.messageTextView = messageTextView;
    this.submitButton = submitButton;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the root passed to bind, already typed as ConstraintLayout because bind cast it before
   * constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no container layout params are applied to the
   * root.
   */
  @NonNull
  public static FragmentOrderHelpFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHelpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so its layout params apply to the root; attachment is always false here
    // and done by hand below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_order_help_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHelpFormBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; the lookups run in a fixed order, so if both backButton and titleTextView are
    // absent, the exception names backButton.
    missingId: {
      id = R.id.addFileRow;
      OrderHelpAddFileRow addFileRow = ViewBindings.findChildViewById(rootView, id);
      if (addFileRow == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      OrderHelpMessageTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      SofiaProTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentOrderHelpFormBinding((ConstraintLayout) rootView, addFileRow, backButton,
          closeButton, contentContainer, contentScrollView, messageTextView, submitButton,
          titleTextView);
    }
    // Turns the failed integer id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
