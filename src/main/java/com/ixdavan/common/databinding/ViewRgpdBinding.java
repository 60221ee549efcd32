/*
 * Gives typed access to the root RelativeLayout of the view_rgpd layout and to twenty-two of its
 * descendants. They are three SofiaProEditText fields, four ConstraintLayouts, four LinearLayouts,
 * three ImageButtons, four SofiaProTextViews, a plain View, an AppCompatImageButton, a
 * CustomPhoneInputLayout and a SofiaProButton. Instances come only from bind, called either
 * directly on an existing tree or through the inflate methods after the layout is built. bind
 * looks up the children one by one in a fixed order and builds the binding only when none is
 * missing. On the first absent id it throws a NullPointerException carrying that id's resource
 * name.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.view.CustomPhoneInputLayout;

public final class ViewRgpdBinding implements ViewBinding {
  /**
   * Private, so callers go through getRoot, which returns it typed as RelativeLayout. bind's cast
   * makes a root of any other class fail with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SofiaProEditText rgpdBirthdateEditText;

  @NonNull
  public final ConstraintLayout rgpdBirthdateLayout;

  /**
   * Typed as plain View, so its lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View rgpdBirthdateOverlayView;

  /**
   * Declared as AppCompatImageButton, unlike the three switch buttons typed ImageButton. The view
   * with this id must therefore be an AppCompatImageButton or a subclass, or the assignment in
   * bind fails.
   */
  @NonNull
  public final AppCompatImageButton rgpdCloseButton;

  @NonNull
  public final LinearLayout rgpdEmailLayout;

  @NonNull
  public final ImageButton rgpdEmailSwitchButton;

  @NonNull
  public final SofiaProTextView rgpdEmailTextView;

  @NonNull
  public final SofiaProEditText rgpdFirstnameEditText;

  @NonNull
  public final ConstraintLayout rgpdFirstnameLayout;

  @NonNull
  public final LinearLayout rgpdInfosLayout;

  @NonNull
  public final SofiaProEditText rgpdLastnameEditText;

  @NonNull
  public final ConstraintLayout rgpdLastnameLayout;

  @NonNull
  public final LinearLayout rgpdMentionLayout;

  @NonNull
  public final ImageButton rgpdMentionSwitchButton;

  @NonNull
  public final SofiaProTextView rgpdMentionTextView;

  @NonNull
  public final ConstraintLayout rgpdPhoneLayout;

  @NonNull
  public final LinearLayout rgpdSmsLayout;

  @NonNull
  public final ImageButton rgpdSmsSwitchButton;

  @NonNull
  public final SofiaProTextView rgpdSmsTextView;

  /**
   * The view with this id must be a CustomPhoneInputLayout. bind checks only its presence and
   * class, not its contents.
   */
  @NonNull
  public final CustomPhoneInputLayout rgpdTelephoneInputLayout;

  @NonNull
  public final SofiaProTextView rgpdTitleTextView;

  @NonNull
  public final SofiaProButton rgpdValiderButton;

  /**
   * Private: bind is the only caller, and it passes a looked-up view for every parameter, so none
   * of the twenty-two child fields can be null.
   */
  private ViewRgpdBinding(@NonNull RelativeLayout rootView,
      @NonNull SofiaProEditText rgpdBirthdateEditText,
      @NonNull ConstraintLayout rgpdBirthdateLayout, @NonNull View rgpdBirthdateOverlayView,
      @NonNull AppCompatImageButton rgpdCloseButton, @NonNull LinearLayout rgpdEmailLayout,
      @NonNull ImageButton rgpdEmailSwitchButton, @NonNull SofiaProTextView rgpdEmailTextView,
      @NonNull SofiaProEditText rgpdFirstnameEditText,
      @NonNull ConstraintLayout rgpdFirstnameLayout, @NonNull LinearLayout rgpdInfosLayout,
      @NonNull SofiaProEditText rgpdLastnameEditText,
      @NonNull ConstraintLayout rgpdLastnameLayout, @NonNull LinearLayout rgpdMentionLayout,
      @NonNull ImageButton rgpdMentionSwitchButton,
      @NonNull SofiaProTextView rgpdMentionTextView, @NonNull ConstraintLayout rgpdPhoneLayout,
      @NonNull LinearLayout rgpdSmsLayout, @NonNull ImageButton rgpdSmsSwitchButton,
      @NonNull SofiaProTextView rgpdSmsTextView,
      @NonNull CustomPhoneInputLayout rgpdTelephoneInputLayout,
      @NonNull SofiaProTextView rgpdTitleTextView, @NonNull SofiaProButton rgpdValiderButton) {
    this.rootView = rootView;
    this.rgpdBirthdateEditText = rgpdBirthdateEditText;
    this.rgpdBirthdateLayout = rgpdBirthdateLayout;
    this.rgpdBirthdateOverlayView = rgpdBirthdateOverlayView;
    this.rgpdCloseButton = rgpdCloseButton;
    this.rgpdEmailLayout = rgpdEmailLayout;
    this.rgpdEmailSwitchButton = rgpdEmailSwitchButton;
    this.rgpdEmailTextView = rgpdEmailTextView;
    this.rgpdFirstnameEditText = rgpdFirstnameEditText;
    this.rgpdFirstnameLayout = rgpdFirstnameLayout;
    this.rgpdInfosLayout = rgpdInfosLayout;
    this.rgpdLastnameEditText = rgpdLastnameEditText;
    this.rgpdLastnameLayout = rgpdLastnameLayout;
    this.rgpdMentionLayout = rgpdMentionLayout;
    this.rgpdMentionSwitchButton = rgpdMentionSwitchButton;
    this.rgpdMentionTextView = rgpdMentionTextView;
    this.rgpdPhoneLayout = rgpdPhoneLayout;
    this.rgpdSmsLayout = rgpdSmsLayout;
    this.rgpdSmsSwitchButton = rgpdSmsSwitchButton;
    this.rgpdSmsTextView = rgpdSmsTextView;
    this.rgpdTelephoneInputLayout = rgpdTelephoneInputLayout;
    this.rgpdTitleTextView = rgpdTitleTextView;
    this.rgpdValiderButton = rgpdValiderButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRgpdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRgpdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root even when parent is
    // given. The parent then only provides layout parameters.
    View root = inflater.inflate(R.layout.view_rgpd, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree still goes through bind, so an id missing from view_rgpd shows up as
    // an exception at inflate time rather than as a null field later.
    return bind(root);
  }

  @NonNull
  public static ViewRgpdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, after a break, it still names the child
      // that was not found.
      id = R.id.rgpdBirthdateEditText;
      SofiaProEditText rgpdBirthdateEditText = ViewBindings.findChildViewById(rootView, id);
      if (rgpdBirthdateEditText == null) {
        break missingId;
      }

      id = R.id.rgpdBirthdateLayout;
      ConstraintLayout rgpdBirthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdBirthdateLayout == null) {
        break missingId;
      }

      id = R.id.rgpdBirthdateOverlayView;
      View rgpdBirthdateOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (rgpdBirthdateOverlayView == null) {
        break missingId;
      }

      id = R.id.rgpdCloseButton;
      AppCompatImageButton rgpdCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (rgpdCloseButton == null) {
        break missingId;
      }

      id = R.id.rgpdEmailLayout;
      LinearLayout rgpdEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdEmailLayout == null) {
        break missingId;
      }

      id = R.id.rgpdEmailSwitchButton;
      ImageButton rgpdEmailSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (rgpdEmailSwitchButton == null) {
        break missingId;
      }

      id = R.id.rgpdEmailTextView;
      SofiaProTextView rgpdEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (rgpdEmailTextView == null) {
        break missingId;
      }

      id = R.id.rgpdFirstnameEditText;
      SofiaProEditText rgpdFirstnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (rgpdFirstnameEditText == null) {
        break missingId;
      }

      id = R.id.rgpdFirstnameLayout;
      ConstraintLayout rgpdFirstnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdFirstnameLayout == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, so rgpdInfosLayout is checked tenth,
      // between the first-name and last-name views.
      id = R.id.rgpdInfosLayout;
      LinearLayout rgpdInfosLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdInfosLayout == null) {
        break missingId;
      }

      id = R.id.rgpdLastnameEditText;
      SofiaProEditText rgpdLastnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (rgpdLastnameEditText == null) {
        break missingId;
      }

      id = R.id.rgpdLastnameLayout;
      ConstraintLayout rgpdLastnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdLastnameLayout == null) {
        break missingId;
      }

      id = R.id.rgpdMentionLayout;
      LinearLayout rgpdMentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdMentionLayout == null) {
        break missingId;
      }

      id = R.id.rgpdMentionSwitchButton;
      ImageButton rgpdMentionSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (rgpdMentionSwitchButton == null) {
        break missingId;
      }

      id = R.id.rgpdMentionTextView;
      SofiaProTextView rgpdMentionTextView = ViewBindings.findChildViewById(rootView, id);
      if (rgpdMentionTextView == null) {
        break missingId;
      }

      id = R.id.rgpdPhoneLayout;
      ConstraintLayout rgpdPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdPhoneLayout == null) {
        break missingId;
      }

      id = R.id.rgpdSmsLayout;
      LinearLayout rgpdSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdSmsLayout == null) {
        break missingId;
      }

      id = R.id.rgpdSmsSwitchButton;
      ImageButton rgpdSmsSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (rgpdSmsSwitchButton == null) {
        break missingId;
      }

      id = R.id.rgpdSmsTextView;
      SofiaProTextView rgpdSmsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rgpdSmsTextView == null) {
        break missingId;
      }

      id = R.id.rgpdTelephoneInputLayout;
      // findChildViewById returns whatever type this variable declares. A view with this id of
      // another class therefore throws ClassCastException at this assignment instead of reaching
      // the null check.
      CustomPhoneInputLayout rgpdTelephoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgpdTelephoneInputLayout == null) {
        break missingId;
      }

      id = R.id.rgpdTitleTextView;
      SofiaProTextView rgpdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rgpdTitleTextView == null) {
        break missingId;
      }

      // rgpdValiderButton is checked last, so it is reported only when every other child was
      // found.
      id = R.id.rgpdValiderButton;
      SofiaProButton rgpdValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (rgpdValiderButton == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null views.
      return new ViewRgpdBinding((RelativeLayout) rootView, rgpdBirthdateEditText,
          rgpdBirthdateLayout, rgpdBirthdateOverlayView, rgpdCloseButton, rgpdEmailLayout,
          rgpdEmailSwitchButton, rgpdEmailTextView, rgpdFirstnameEditText, rgpdFirstnameLayout,
          rgpdInfosLayout, rgpdLastnameEditText, rgpdLastnameLayout, rgpdMentionLayout,
          rgpdMentionSwitchButton, rgpdMentionTextView, rgpdPhoneLayout, rgpdSmsLayout,
          rgpdSmsSwitchButton, rgpdSmsTextView, rgpdTelephoneInputLayout, rgpdTitleTextView,
          rgpdValiderButton);
    }
    // If, say, rgpdEmailLayout and rgpdSmsLayout are both absent, the break happens at
    // rgpdEmailLayout, which is checked fifth, so its resource name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
