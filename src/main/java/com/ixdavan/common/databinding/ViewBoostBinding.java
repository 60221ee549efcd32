/*
 * Binds the view_boost layout: two buttons, an image view, and title and message text views under
 * a LinearLayout root. inflate builds the tree and calls bind. bind searches for the five ids in
 * turn, then casts the root and builds the binding. If any search fails, it throws with the name
 * of the first id it could not resolve.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumButton;

public final class ViewBoostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two buttons have different declared classes, SSHelveticaNeueBoldButton here and
   * SSHelveticaNeueMediumButton for boostSkipButton, and bind checks each one against its own
   * class.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton boostCtaButton;

  @NonNull
  public final ImageView boostImageView;

  @NonNull
  public final SSHelveticaNeueLightTextView boostMessageTextView;

  @NonNull
  public final SSHelveticaNeueMediumButton boostSkipButton;

  @NonNull
  public final SSHelveticaNeueLightTextView boostTitleTextView;

  private ViewBoostBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton boostCtaButton, @NonNull ImageView boostImageView,
      @NonNull SSHelveticaNeueLightTextView boostMessageTextView,
      @NonNull SSHelveticaNeueMediumButton boostSkipButton,
      @NonNull SSHelveticaNeueLightTextView boostTitleTextView) {
    this.rootView = rootView;
    this.boostCtaButton = boostCtaButton;
    this.boostImageView = boostImageView;
    this.boostMessageTextView = boostMessageTextView;
    this.boostSkipButton = boostSkipButton;
    this.boostTitleTextView = boostTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without layout parameters from a parent; use the three-argument
   * form to supply a parent.
   */
  @NonNull
  public static ViewBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here, with attachToRoot false, only shapes the layout parameters; the addView
    // below is the only attachment.
    View root = inflater.inflate(R.layout.view_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in this order, and the first null one breaks out with its id kept. For
    // example, if boostSkipButton is missing but the three views before it are present, the error
    // names boostSkipButton even when boostTitleTextView is missing too.
    missingId: {
      id = R.id.boostCtaButton;
      SSHelveticaNeueBoldButton boostCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (boostCtaButton == null) {
        break missingId;
      }

      id = R.id.boostImageView;
      ImageView boostImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostImageView == null) {
        break missingId;
      }

      id = R.id.boostMessageTextView;
      SSHelveticaNeueLightTextView boostMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (boostMessageTextView == null) {
        break missingId;
      }

      id = R.id.boostSkipButton;
      SSHelveticaNeueMediumButton boostSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (boostSkipButton == null) {
        break missingId;
      }

      id = R.id.boostTitleTextView;
      SSHelveticaNeueLightTextView boostTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (boostTitleTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view. The root cast here fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ViewBoostBinding((LinearLayout) rootView, boostCtaButton, boostImageView,
          boostMessageTextView, boostSkipButton, boostTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException with a message, rather than returning null, makes a layout
    // that lacks a required id fail at bind time instead of later, when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
