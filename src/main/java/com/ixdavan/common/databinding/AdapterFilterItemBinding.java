/*
 * Binds the two views of the adapter_filter_item layout, an ImageButton and a text view, beneath a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which requires both views
 * and throws naming the first one missing.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Instances are created only through bind.
 */
@SuppressWarnings("all")
public final class AdapterFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required ImageButton; bind fails if the layout lacks it.
   */
  @NonNull
  public final ImageButton checkImageButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Stores the two views after bind has confirmed both.
   */
  private AdapterFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton checkImageButton, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.checkImageButton = checkImageButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attachment is left to addView, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.adapter_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // checkImageButton is searched first, so if both views are missing its id is the one
      // reported.
      id = R.id.checkImageButton;
      ImageButton checkImageButton = ViewBindings.findChildViewById(rootView, id);
      if (checkImageButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout.
      return new AdapterFilterItemBinding((ConstraintLayout) rootView, checkImageButton,
          titleTextView);
    }
    // Turns the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
