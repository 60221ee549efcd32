/*
 * Holds typed references to six views of the view_my_sushi_widget_suivi_completed layout (a
 * button, four text views and an image view) plus the ConstraintLayout root. Both inflate
 * overloads build the tree and pass its root to bind, which may also receive a tree inflated
 * elsewhere. bind fetches the views in a fixed order, starting with advantagesButton, and calls
 * the private constructor only once all six are present. The first id that cannot be found is
 * turned into its resource name and thrown inside a NullPointerException.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewMySushiWidgetSuiviCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so a tree lacking every id of this layout is reported under advantagesButton.
   */
  @NonNull
  public final SofiaProButton advantagesButton;

  @NonNull
  public final SofiaProTextView mySushiWidgetSuiviCompletedCongratulationsTextView;

  @NonNull
  public final SofiaProTextView mySushiWidgetSuiviCompletedMessageTextView;

  @NonNull
  public final SofiaProTextView mySushiWidgetSuiviCompletedPaidTextView;

  @NonNull
  public final ImageView mySushiWidgetSuiviCompletedSateImageView;

  @NonNull
  public final SSLumiosBrushTextView mySushiWidgetSuiviCompletedStateTextView;

  private ViewMySushiWidgetSuiviCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton advantagesButton,
      @NonNull SofiaProTextView mySushiWidgetSuiviCompletedCongratulationsTextView,
      @NonNull SofiaProTextView mySushiWidgetSuiviCompletedMessageTextView,
      @NonNull SofiaProTextView mySushiWidgetSuiviCompletedPaidTextView,
      @NonNull ImageView mySushiWidgetSuiviCompletedSateImageView,
      @NonNull SSLumiosBrushTextView mySushiWidgetSuiviCompletedStateTextView) {
    this.rootView = rootView;
    this.advantagesButton = advantagesButton;
    this.mySushiWidgetSuiviCompletedCongratulationsTextView = mySushiWidgetSuiviCompletedCongratulationsTextView;
    this.mySushiWidgetSuiviCompletedMessageTextView = mySushiWidgetSuiviCompletedMessageTextView;
    this.mySushiWidgetSuiviCompletedPaidTextView = mySushiWidgetSuiviCompletedPaidTextView;
    this.mySushiWidgetSuiviCompletedSateImageView = mySushiWidgetSuiviCompletedSateImageView;
    this.mySushiWidgetSuiviCompletedStateTextView = mySushiWidgetSuiviCompletedStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_ attributes on the root produce no LayoutParams until the view
   * is added to a container.
   */
  @NonNull
  public static ViewMySushiWidgetSuiviCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMySushiWidgetSuiviCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams while attach stays false, so the inflater returns the layout
    // root itself, which bind needs, instead of the parent. Attaching is then done by addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_sushi_widget_suivi_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches run below rootView's children at any depth and never match rootView itself. A
   * rootView that is not a ViewGroup makes every lookup return null.
   */
  @NonNull
  public static ViewMySushiWidgetSuiviCompletedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.advantagesButton;
      SofiaProButton advantagesButton = ViewBindings.findChildViewById(rootView, id);
      if (advantagesButton == null) {
        // Breaking here skips the remaining five lookups and leaves id on this button for the
        // message built after the block.
        break missingId;
      }

      id = R.id.mySushiWidgetSuiviCompletedCongratulationsTextView;
      SofiaProTextView mySushiWidgetSuiviCompletedCongratulationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuiviCompletedCongratulationsTextView == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetSuiviCompletedMessageTextView;
      SofiaProTextView mySushiWidgetSuiviCompletedMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuiviCompletedMessageTextView == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetSuiviCompletedPaidTextView;
      SofiaProTextView mySushiWidgetSuiviCompletedPaidTextView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuiviCompletedPaidTextView == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetSuiviCompletedSateImageView;
      ImageView mySushiWidgetSuiviCompletedSateImageView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuiviCompletedSateImageView == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetSuiviCompletedStateTextView;
      SSLumiosBrushTextView mySushiWidgetSuiviCompletedStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetSuiviCompletedStateTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, and only
      // after all six lookups have succeeded.
      return new ViewMySushiWidgetSuiviCompletedBinding((ConstraintLayout) rootView,
          advantagesButton, mySushiWidgetSuiviCompletedCongratulationsTextView,
          mySushiWidgetSuiviCompletedMessageTextView, mySushiWidgetSuiviCompletedPaidTextView,
          mySushiWidgetSuiviCompletedSateImageView, mySushiWidgetSuiviCompletedStateTextView);
    }
    // getResourceName renders the failing id as package:type/entry and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
