/*
 * Binds the adapter_current_order_help_confirm layout, exposing a help button, image, container
 * and two text views. Both inflate overloads end in bind, which looks up the five children in
 * order and passes them to the private constructor. The first missing child stops the process with
 * a NullPointerException that carries its resource name, so a binding that exists has all its
 * fields set.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCurrentOrderHelpConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton helpButton;

  @NonNull
  public final ImageView helpImageView;

  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final SofiaProTextView helpTextView;

  @NonNull
  public final SofiaProTextView helpTypeTextView;

  /**
   * Only assigns fields; all checking happened in bind beforehand.
   */
  private AdapterCurrentOrderHelpConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton helpButton, @NonNull ImageView helpImageView,
      @NonNull ConstraintLayout helpLayout, @NonNull SofiaProTextView helpTextView,
      @NonNull SofiaProTextView helpTypeTextView) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.helpImageView = helpImageView;
    this.helpLayout = helpLayout;
    this.helpTextView = helpTextView;
    this.helpTypeTextView = helpTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCurrentOrderHelpConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params, and attach is false so the layout root
   * comes back. Attaching is then done with addView, which needs parent to be non-null.
   */
  @NonNull
  public static AdapterCurrentOrderHelpConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_current_order_help_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrentOrderHelpConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order, and a break at any step leaves id on that step's view. For
    // example, if helpTextView were missing, the three earlier lookups would succeed and the
    // fourth would break with id equal to R.id.helpTextView.
    missingId: {
      id = R.id.helpButton;
      SofiaProButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.helpImageView;
      ImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      ConstraintLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.helpTextView;
      SofiaProTextView helpTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTextView == null) {
        break missingId;
      }

      id = R.id.helpTypeTextView;
      SofiaProTextView helpTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTypeTextView == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the layout's top element to be a
      // ConstraintLayout.
      return new AdapterCurrentOrderHelpConfirmBinding((ConstraintLayout) rootView, helpButton,
          helpImageView, helpLayout, helpTextView, helpTypeTextView);
    }
    // The error message carries the entry name of the first absent view, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
