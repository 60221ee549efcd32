/*
 * Binds the status row layout: inflate creates the views from the layout resource and hands the
 * root to bind, which collects a content container, two image views, a points text, a next-state
 * text, a state text and a title text from beneath the root. bind returns a binding only when all
 * seven children exist and throws on the first missing one, so callers can use every public field
 * without null checks. Text, images and visibility are then set by the caller through these
 * fields.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSLumiosBrushTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView illustrationImageView;

  @NonNull
  public final SofiaProTextView nbPointsTextView;

  @NonNull
  public final SofiaProTextView nextStateTextView;

  /**
   * Uses a different text view class from the other text fields; the layout must declare it for
   * this ID or binding fails with ClassCastException.
   */
  @NonNull
  public final SSLumiosBrushTextView stateTextView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterMySushiStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView illustrationImageView,
      @NonNull SofiaProTextView nbPointsTextView, @NonNull SofiaProTextView nextStateTextView,
      @NonNull SSLumiosBrushTextView stateTextView, @NonNull ImageView statusImageView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.illustrationImageView = illustrationImageView;
    this.nbPointsTextView = nbPointsTextView;
    this.nextStateTextView = nextStateTextView;
    this.stateTextView = stateTextView;
    this.statusImageView = statusImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters for the root; the view must get them from whatever it
    // is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the optional addView below does the attaching and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_my_sushi_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiStatusBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the first child that was not
    // found.
    int id;
    missingId: {
      // Order is fixed; if illustrationImageView and titleTextView were both missing, only
      // illustrationImageView would be reported.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.illustrationImageView;
      ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      id = R.id.nbPointsTextView;
      SofiaProTextView nbPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (nbPointsTextView == null) {
        break missingId;
      }

      id = R.id.nextStateTextView;
      SofiaProTextView nextStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextStateTextView == null) {
        break missingId;
      }

      id = R.id.stateTextView;
      // The generic lookup takes its type from this variable; a view of another class under this
      // ID throws ClassCastException here instead of breaking out.
      SSLumiosBrushTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root itself must be a ConstraintLayout or the cast throws.
      return new AdapterMySushiStatusBinding((ConstraintLayout) rootView, contentLayout,
          illustrationImageView, nbPointsTextView, nextStateTextView, stateTextView, statusImageView,
          titleTextView);
    }
    // Resolves the numeric ID to its package:id/name form so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
