/*
 * Binds the view_allergene_detail layout, a LinearLayout root, to its two text-view children. Both
 * inflate overloads delegate to bind after optionally attaching the root to a parent. bind checks
 * each id in turn and returns a binding only when both views are found. Otherwise it reports the
 * first missing id by resource name in a NullPointerException.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SSIcomoonTextView;

public final class ViewAllergeneDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView allergeneLabelTextView;

  @NonNull
  public final SSIcomoonTextView allergenePictoTextView;

  private ViewAllergeneDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView allergeneLabelTextView,
      @NonNull SSIcomoonTextView allergenePictoTextView) {
    this.rootView = rootView;
    this.allergeneLabelTextView = allergeneLabelTextView;
    this.allergenePictoTextView = allergenePictoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllergeneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllergeneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value. Attaching is done afterwards
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.view_allergene_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllergeneDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the error path after it can read the id
    // that failed.
    int id;
    // break missingId skips the return and falls through to the throw below. The block itself
    // always ends in return when nothing is missing.
    missingId: {
      id = R.id.allergeneLabelTextView;
      SSHelveticaNeueTextView allergeneLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (allergeneLabelTextView == null) {
        break missingId;
      }

      // If the label view was found but this lookup fails, id now holds
      // R.id.allergenePictoTextView, and that is the name reported.
      id = R.id.allergenePictoTextView;
      SSIcomoonTextView allergenePictoTextView = ViewBindings.findChildViewById(rootView, id);
      if (allergenePictoTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewAllergeneDetailBinding((LinearLayout) rootView, allergeneLabelTextView,
          allergenePictoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
