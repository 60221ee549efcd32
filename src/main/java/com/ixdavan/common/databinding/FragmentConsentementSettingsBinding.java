/*
 * Binds the fragment_consentement_settings layout: a ConstraintLayout root holding a title, a
 * message, an ImageButton, three buttons and three ConstraintLayout sections. Each section has its
 * own switch, title text and explanation text. inflate builds the tree from the layout resource
 * and passes it to bind, which resolves all eighteen children one by one and builds the binding
 * only if every lookup succeeds. All references are final and set once in the private constructor,
 * so a binding never holds a partly resolved screen. Callers read the public fields to wire the
 * switches and buttons, and place getRoot in their view hierarchy.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentConsentementSettingsBinding implements ViewBinding {
  /**
   * Root of the tree; returned by getRoot and distinct from the three nested section layouts
   * below, which are ConstraintLayouts too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton consentementSettingsAcceptButton;

  @NonNull
  public final ImageButton consentementSettingsBackImageButton;

  @NonNull
  public final SofiaProTextView consentementSettingsCustomizeExplicationTextView;

  /**
   * Typed as ConstraintLayout, so the view carrying this ID in the layout must be that class, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout consentementSettingsCustomizeLayout;

  /**
   * The three SwitchCompat fields are looked up on their own, not through their section layouts.
   * bind checks only that each ID exists somewhere under the root, not that a switch sits inside
   * its matching section.
   */
  @NonNull
  public final SwitchCompat consentementSettingsCustomizeSwitch;

  @NonNull
  public final SofiaProTextView consentementSettingsCustomizeTitleTextView;

  @NonNull
  public final SofiaProTextView consentementSettingsMandatoryExplicationTextView;

  @NonNull
  public final ConstraintLayout consentementSettingsMandatoryLayout;

  @NonNull
  public final SwitchCompat consentementSettingsMandatorySwitch;

  @NonNull
  public final SofiaProTextView consentementSettingsMandatoryTitleTextView;

  @NonNull
  public final SofiaProTextView consentementSettingsMessageTextView;

  @NonNull
  public final SofiaProButton consentementSettingsRefuseButton;

  @NonNull
  public final SofiaProButton consentementSettingsSaveButton;

  @NonNull
  public final SofiaProTextView consentementSettingsTrackingExplicationTextView;

  @NonNull
  public final ConstraintLayout consentementSettingsTrackingLayout;

  @NonNull
  public final SwitchCompat consentementSettingsTrackingSwitch;

  @NonNull
  public final SofiaProTextView consentementSettingsTrackingTitleTextView;

  @NonNull
  public final SofiaProTextView consentementTitleTextView;

  /**
   * Takes the eighteen child views in alphabetical ID order, the same order bind resolves them.
   * Several parameters share a class, so swapping two arguments of the same type would still
   * compile. The argument list in bind must stay aligned with this signature.
   */
  private FragmentConsentementSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton consentementSettingsAcceptButton,
      @NonNull ImageButton consentementSettingsBackImageButton,
      @NonNull SofiaProTextView consentementSettingsCustomizeExplicationTextView,
      @NonNull ConstraintLayout consentementSettingsCustomizeLayout,
      @NonNull SwitchCompat consentementSettingsCustomizeSwitch,
      @NonNull SofiaProTextView consentementSettingsCustomizeTitleTextView,
      @NonNull SofiaProTextView consentementSettingsMandatoryExplicationTextView,
      @NonNull ConstraintLayout consentementSettingsMandatoryLayout,
      @NonNull SwitchCompat consentementSettingsMandatorySwitch,
      @NonNull SofiaProTextView consentementSettingsMandatoryTitleTextView,
      @NonNull SofiaProTextView consentementSettingsMessageTextView,
      @NonNull SofiaProButton consentementSettingsRefuseButton,
      @NonNull SofiaProButton consentementSettingsSaveButton,
      @NonNull SofiaProTextView consentementSettingsTrackingExplicationTextView,
      @NonNull ConstraintLayout consentementSettingsTrackingLayout,
      @NonNull SwitchCompat consentementSettingsTrackingSwitch,
      @NonNull SofiaProTextView consentementSettingsTrackingTitleTextView,
      @NonNull SofiaProTextView consentementTitleTextView) {
    this.rootView = rootView;
    this.consentementSettingsAcceptButton = consentementSettingsAcceptButton;
    this.consentementSettingsBackImageButton = consentementSettingsBackImageButton;
    this.consentementSettingsCustomizeExplicationTextView = consentementSettingsCustomizeExplicationTextView;
    this.consentementSettingsCustomizeLayout = consentementSettingsCustomizeLayout;
    this.consentementSettingsCustomizeSwitch = consentementSettingsCustomizeSwitch;
    this.consentementSettingsCustomizeTitleTextView = consentementSettingsCustomizeTitleTextView;
    this.consentementSettingsMandatoryExplicationTextView = consentementSettingsMandatoryExplicationTextView;
    this.consentementSettingsMandatoryLayout = consentementSettingsMandatoryLayout;
    this.consentementSettingsMandatorySwitch = consentementSettingsMandatorySwitch;
    this.consentementSettingsMandatoryTitleTextView = consentementSettingsMandatoryTitleTextView;
    this.consentementSettingsMessageTextView = consentementSettingsMessageTextView;
    this.consentementSettingsRefuseButton = consentementSettingsRefuseButton;
    this.consentementSettingsSaveButton = consentementSettingsSaveButton;
    this.consentementSettingsTrackingExplicationTextView = consentementSettingsTrackingExplicationTextView;
    this.consentementSettingsTrackingLayout = consentementSettingsTrackingLayout;
    this.consentementSettingsTrackingSwitch = consentementSettingsTrackingSwitch;
    this.consentementSettingsTrackingTitleTextView = consentementSettingsTrackingTitleTextView;
    this.consentementTitleTextView = consentementTitleTextView;
  }

  /**
   * Returns the same root object on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentementSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides LayoutParams during inflation even though the inflater is told not to attach.
   * The root's layout_width and layout_height therefore apply.
   */
  @NonNull
  public static FragmentConsentementSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consentement_settings, parent, false);
    // Attaching happens before bind runs, so if a child is absent the root is already in parent
    // when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, for instance a fragment's existing view, not just one from
   * inflate. It returns a complete binding or throws NullPointerException on the first absent ID.
   */
  @NonNull
  public static FragmentConsentementSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can still read the last ID
    // attempted.
    int id;
    // A labelled block gives all eighteen lookups one shared error path: each failed lookup breaks
    // out to the throw after the block, while the success path returns from inside it.
    missingId: {
      id = R.id.consentementSettingsAcceptButton;
      // findChildViewById infers its return type from the variable. A view that exists under this
      // ID but is not a SofiaProButton therefore fails here with ClassCastException, not with the
      // missing-view exception.
      SofiaProButton consentementSettingsAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsAcceptButton == null) {
        break missingId;
      }

      id = R.id.consentementSettingsBackImageButton;
      // A plain framework ImageButton, unlike the custom-font buttons; the same cast rule applies
      // to it.
      ImageButton consentementSettingsBackImageButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsBackImageButton == null) {
        break missingId;
      }

      id = R.id.consentementSettingsCustomizeExplicationTextView;
      SofiaProTextView consentementSettingsCustomizeExplicationTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsCustomizeExplicationTextView == null) {
        break missingId;
      }

      id = R.id.consentementSettingsCustomizeLayout;
      // Nested section layouts are found the same way as leaf views, because the search covers
      // each child's whole subtree below the root.
      ConstraintLayout consentementSettingsCustomizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsCustomizeLayout == null) {
        break missingId;
      }

      id = R.id.consentementSettingsCustomizeSwitch;
      // A switch is found by its own ID whether or not its section layout was already found above;
      // only the ID matters.
      SwitchCompat consentementSettingsCustomizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsCustomizeSwitch == null) {
        break missingId;
      }

      id = R.id.consentementSettingsCustomizeTitleTextView;
      SofiaProTextView consentementSettingsCustomizeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsCustomizeTitleTextView == null) {
        break missingId;
      }

      id = R.id.consentementSettingsMandatoryExplicationTextView;
      SofiaProTextView consentementSettingsMandatoryExplicationTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsMandatoryExplicationTextView == null) {
        break missingId;
      }

      id = R.id.consentementSettingsMandatoryLayout;
      ConstraintLayout consentementSettingsMandatoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsMandatoryLayout == null) {
        break missingId;
      }

      id = R.id.consentementSettingsMandatorySwitch;
      SwitchCompat consentementSettingsMandatorySwitch = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsMandatorySwitch == null) {
        break missingId;
      }

      id = R.id.consentementSettingsMandatoryTitleTextView;
      SofiaProTextView consentementSettingsMandatoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsMandatoryTitleTextView == null) {
        break missingId;
      }

      id = R.id.consentementSettingsMessageTextView;
      SofiaProTextView consentementSettingsMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsMessageTextView == null) {
        break missingId;
      }

      // Accept, refuse and save buttons are checked at separate points in the sequence. If two of
      // them are absent, only the one with the alphabetically earlier ID is reported.
      id = R.id.consentementSettingsRefuseButton;
      SofiaProButton consentementSettingsRefuseButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsRefuseButton == null) {
        break missingId;
      }

      id = R.id.consentementSettingsSaveButton;
      SofiaProButton consentementSettingsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsSaveButton == null) {
        break missingId;
      }

      id = R.id.consentementSettingsTrackingExplicationTextView;
      SofiaProTextView consentementSettingsTrackingExplicationTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsTrackingExplicationTextView == null) {
        break missingId;
      }

      id = R.id.consentementSettingsTrackingLayout;
      ConstraintLayout consentementSettingsTrackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsTrackingLayout == null) {
        break missingId;
      }

      id = R.id.consentementSettingsTrackingSwitch;
      SwitchCompat consentementSettingsTrackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsTrackingSwitch == null) {
        break missingId;
      }

      id = R.id.consentementSettingsTrackingTitleTextView;
      SofiaProTextView consentementSettingsTrackingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementSettingsTrackingTitleTextView == null) {
        break missingId;
      }

      // The screen title comes last in the order. If only this ID were absent, all seventeen views
      // above would be found and then discarded by the throw.
      id = R.id.consentementTitleTextView;
      SofiaProTextView consentementTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementTitleTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. The cast also requires the layout's
      // root element to be a ConstraintLayout.
      return new FragmentConsentementSettingsBinding((ConstraintLayout) rootView,
          consentementSettingsAcceptButton, consentementSettingsBackImageButton,
          consentementSettingsCustomizeExplicationTextView, consentementSettingsCustomizeLayout,
          consentementSettingsCustomizeSwitch, consentementSettingsCustomizeTitleTextView,
          consentementSettingsMandatoryExplicationTextView, consentementSettingsMandatoryLayout,
          consentementSettingsMandatorySwitch, consentementSettingsMandatoryTitleTextView,
          consentementSettingsMessageTextView, consentementSettingsRefuseButton,
          consentementSettingsSaveButton, consentementSettingsTrackingExplicationTextView,
          consentementSettingsTrackingLayout, consentementSettingsTrackingSwitch,
          consentementSettingsTrackingTitleTextView, consentementTitleTextView);
    }
    // Builds the error from the ID in id, for example Missing required view with ID:
    // package:id/consentementTitleTextView when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
