/*
 * Holds typed references to the seven views of the pays-switch layout. Unlike the other bindings
 * here, its root is a RelativeLayout, and it includes a ScalableVideoView along with buttons and
 * text views from the app's SSHelveticaNeue font classes. Either inflate overload builds the tree
 * from R.layout.fragment_pays_switch and passes the root to bind. bind resolves every child by id
 * before it calls the private constructor, so all public fields of a returned binding are
 * non-null. A missing view stops binding with an exception naming its id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.yqritc.scalablevideoview.ScalableVideoView;

public final class FragmentPaysSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout paysSwitchContentLayout;

  @NonNull
  public final SSHelveticaNeueBoldButton paysSwitchContinueButton;

  @NonNull
  public final SSHelveticaNeueTextView paysSwitchDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueButton paysSwitchResterButton;

  @NonNull
  public final ImageView paysSwitchSpinnerImageView;

  @NonNull
  public final SSHelveticaNeueBoldTextView paysSwitchTitleTextView;

  /**
   * Comes from the com.yqritc scalablevideoview library, so the layout must declare that class
   * under paysSwitchVideoView for the lookup to return it.
   */
  @NonNull
  public final ScalableVideoView paysSwitchVideoView;

  /**
   * Parameter order must match the call in bind. Each slot has its own type except the two
   * font-styled text views and buttons, which could be swapped unnoticed only if their classes
   * share a supertype.
   */
  private FragmentPaysSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout paysSwitchContentLayout,
      @NonNull SSHelveticaNeueBoldButton paysSwitchContinueButton,
      @NonNull SSHelveticaNeueTextView paysSwitchDescriptionTextView,
      @NonNull SSHelveticaNeueButton paysSwitchResterButton,
      @NonNull ImageView paysSwitchSpinnerImageView,
      @NonNull SSHelveticaNeueBoldTextView paysSwitchTitleTextView,
      @NonNull ScalableVideoView paysSwitchVideoView) {
    this.rootView = rootView;
    this.paysSwitchContentLayout = paysSwitchContentLayout;
    this.paysSwitchContinueButton = paysSwitchContinueButton;
    this.paysSwitchDescriptionTextView = paysSwitchDescriptionTextView;
    this.paysSwitchResterButton = paysSwitchResterButton;
    this.paysSwitchSpinnerImageView = paysSwitchSpinnerImageView;
    this.paysSwitchTitleTextView = paysSwitchTitleTextView;
    this.paysSwitchVideoView = paysSwitchVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaysSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is responsible for placing getRoot()
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaysSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the RelativeLayout root itself, which bind
    // needs, while a non-null parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_pays_switch, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must be non-null, because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaysSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id
    // identifies that view. For example, if paysSwitchResterButton is absent, the content layout,
    // continue button and description are found, id is R.id.paysSwitchResterButton, and the
    // spinner, title and video view are never searched.
    missingId: {
      id = R.id.paysSwitchContentLayout;
      LinearLayout paysSwitchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paysSwitchContentLayout == null) {
        break missingId;
      }

      id = R.id.paysSwitchContinueButton;
      SSHelveticaNeueBoldButton paysSwitchContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (paysSwitchContinueButton == null) {
        break missingId;
      }

      id = R.id.paysSwitchDescriptionTextView;
      SSHelveticaNeueTextView paysSwitchDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (paysSwitchDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.paysSwitchResterButton;
      SSHelveticaNeueButton paysSwitchResterButton = ViewBindings.findChildViewById(rootView, id);
      if (paysSwitchResterButton == null) {
        break missingId;
      }

      id = R.id.paysSwitchSpinnerImageView;
      ImageView paysSwitchSpinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (paysSwitchSpinnerImageView == null) {
        break missingId;
      }

      id = R.id.paysSwitchTitleTextView;
      SSHelveticaNeueBoldTextView paysSwitchTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paysSwitchTitleTextView == null) {
        break missingId;
      }

      id = R.id.paysSwitchVideoView;
      ScalableVideoView paysSwitchVideoView = ViewBindings.findChildViewById(rootView, id);
      if (paysSwitchVideoView == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // supplied root is not a RelativeLayout.
      return new FragmentPaysSwitchBinding((RelativeLayout) rootView, paysSwitchContentLayout,
          paysSwitchContinueButton, paysSwitchDescriptionTextView, paysSwitchResterButton,
          paysSwitchSpinnerImageView, paysSwitchTitleTextView, paysSwitchVideoView);
    }
    // The resource name of the failing id, not its raw integer, goes into the message, so a layout
    // mismatch is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
