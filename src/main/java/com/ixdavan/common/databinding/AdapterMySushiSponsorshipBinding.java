/*
 * Binds the sponsorship block layout, whose views include an eligible and a non-eligible content
 * layout, a steps layout, several text views and two buttons. inflate builds the view tree and
 * passes its root to bind, which looks up all twelve required children in a fixed order and either
 * returns a binding holding every one of them or throws for the first that is absent. Callers
 * reach the views only through the public final fields, which never change after construction, and
 * can switch between the eligible and non-eligible layouts through them.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiSponsorshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout here, while other bindings in this package hold a view with the same ID
   * name as View or ConstraintLayout; each binding only matches its own layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SofiaProTextView parrainageCodeTextView;

  /**
   * The two buttons use SofiaProButton, so the layout must declare that class for both IDs or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final SofiaProButton parrainageCtaButton;

  @NonNull
  public final LinearLayout parrainageEligibleLayout;

  @NonNull
  public final SofiaProTextView parrainageHeaderTextView;

  @NonNull
  public final SofiaProTextView parrainageLegalsTextView;

  @NonNull
  public final LinearLayout parrainageNonEligibleLayout;

  @NonNull
  public final SofiaProTextView parrainagePartageTextView;

  @NonNull
  public final SofiaProButton parrainagePartagerButton;

  @NonNull
  public final LinearLayout parrainageStepsLayout;

  @NonNull
  public final SofiaProTextView parrainageStrate3SubtitleTextView;

  @NonNull
  public final SofiaProTextView parrainageStrate3TitleTextView;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for each of the
   * twelve children.
   */
  private AdapterMySushiSponsorshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull SofiaProTextView parrainageCodeTextView,
      @NonNull SofiaProButton parrainageCtaButton, @NonNull LinearLayout parrainageEligibleLayout,
      @NonNull SofiaProTextView parrainageHeaderTextView,
      @NonNull SofiaProTextView parrainageLegalsTextView,
      @NonNull LinearLayout parrainageNonEligibleLayout,
      @NonNull SofiaProTextView parrainagePartageTextView,
      @NonNull SofiaProButton parrainagePartagerButton,
      @NonNull LinearLayout parrainageStepsLayout,
      @NonNull SofiaProTextView parrainageStrate3SubtitleTextView,
      @NonNull SofiaProTextView parrainageStrate3TitleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.parrainageCodeTextView = parrainageCodeTextView;
    this.parrainageCtaButton = parrainageCtaButton;
    this.parrainageEligibleLayout = parrainageEligibleLayout;
    this.parrainageHeaderTextView = parrainageHeaderTextView;
    this.parrainageLegalsTextView = parrainageLegalsTextView;
    this.parrainageNonEligibleLayout = parrainageNonEligibleLayout;
    this.parrainagePartageTextView = parrainagePartageTextView;
    this.parrainagePartagerButton = parrainagePartagerButton;
    this.parrainageStepsLayout = parrainageStepsLayout;
    this.parrainageStrate3SubtitleTextView = parrainageStrate3SubtitleTextView;
    this.parrainageStrate3TitleTextView = parrainageStrate3TitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiSponsorshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters; use the three-argument form
    // when adding it to a container that needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiSponsorshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but without attaching; the attach below happens
    // only when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_my_sushi_sponsorship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiSponsorshipBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that a break leaves it on the ID that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null; with both parrainageCtaButton
      // and parrainageStepsLayout missing, the message names parrainageCtaButton.
      id = R.id.contentLayout;
      // findChildViewById searches the views beneath rootView, so a child's ID placed only on the
      // root itself would not be found.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.parrainageCodeTextView;
      SofiaProTextView parrainageCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageCodeTextView == null) {
        break missingId;
      }

      id = R.id.parrainageCtaButton;
      SofiaProButton parrainageCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (parrainageCtaButton == null) {
        break missingId;
      }

      id = R.id.parrainageEligibleLayout;
      LinearLayout parrainageEligibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (parrainageEligibleLayout == null) {
        break missingId;
      }

      id = R.id.parrainageHeaderTextView;
      SofiaProTextView parrainageHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.parrainageLegalsTextView;
      SofiaProTextView parrainageLegalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLegalsTextView == null) {
        break missingId;
      }

      id = R.id.parrainageNonEligibleLayout;
      LinearLayout parrainageNonEligibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (parrainageNonEligibleLayout == null) {
        break missingId;
      }

      id = R.id.parrainagePartageTextView;
      SofiaProTextView parrainagePartageTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainagePartageTextView == null) {
        break missingId;
      }

      id = R.id.parrainagePartagerButton;
      SofiaProButton parrainagePartagerButton = ViewBindings.findChildViewById(rootView, id);
      if (parrainagePartagerButton == null) {
        break missingId;
      }

      id = R.id.parrainageStepsLayout;
      LinearLayout parrainageStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (parrainageStepsLayout == null) {
        break missingId;
      }

      id = R.id.parrainageStrate3SubtitleTextView;
      SofiaProTextView parrainageStrate3SubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageStrate3SubtitleTextView == null) {
        break missingId;
      }

      id = R.id.parrainageStrate3TitleTextView;
      SofiaProTextView parrainageStrate3TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageStrate3TitleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new AdapterMySushiSponsorshipBinding((ConstraintLayout) rootView, contentLayout,
          parrainageCodeTextView, parrainageCtaButton, parrainageEligibleLayout,
          parrainageHeaderTextView, parrainageLegalsTextView, parrainageNonEligibleLayout,
          parrainagePartageTextView, parrainagePartagerButton, parrainageStepsLayout,
          parrainageStrate3SubtitleTextView, parrainageStrate3TitleTextView);
    }
    // id holds the last ID tried, which is the missing one because the block is left only through
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException rather than a null field, so a layout that
    // drops any of these IDs fails at bind time instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
