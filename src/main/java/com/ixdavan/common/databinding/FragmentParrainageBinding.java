/*
 * Binds the fragment_parrainage layout and exposes its eleven required descendants as typed public
 * fields: two buttons, three bold text views, three regular text views and three LinearLayouts.
 * inflate creates the tree and always routes it through bind. bind searches the RelativeLayout
 * root for each id in declaration order and builds the binding only when every view exists. The
 * first missing view raises a NullPointerException with its resource name, and a root of another
 * class fails the final cast.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentParrainageBinding implements ViewBinding {
  /**
   * Returned by getRoot, and always the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldTextView parrainageCodeTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton parrainageCtaButton;

  /**
   * Both this layout and parrainageNonEligibleLayout must be present for bind to succeed. The
   * lookup does not depend on visibility, so a view set to gone in the XML is still found.
   */
  @NonNull
  public final LinearLayout parrainageEligibleLayout;

  @NonNull
  public final SSHelveticaNeueTextView parrainageHeaderTextView;

  @NonNull
  public final SSHelveticaNeueTextView parrainageLegalsTextView;

  @NonNull
  public final LinearLayout parrainageNonEligibleLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView parrainagePartageTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton parrainagePartagerButton;

  @NonNull
  public final LinearLayout parrainageStepsLayout;

  @NonNull
  public final SSHelveticaNeueTextView parrainageStrate3SubtitleTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView parrainageStrate3TitleTextView;

  /**
   * Only bind calls this constructor, and it passes views that have already passed the null check.
   */
  private FragmentParrainageBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldTextView parrainageCodeTextView,
      @NonNull SSHelveticaNeueBoldButton parrainageCtaButton,
      @NonNull LinearLayout parrainageEligibleLayout,
      @NonNull SSHelveticaNeueTextView parrainageHeaderTextView,
      @NonNull SSHelveticaNeueTextView parrainageLegalsTextView,
      @NonNull LinearLayout parrainageNonEligibleLayout,
      @NonNull SSHelveticaNeueBoldTextView parrainagePartageTextView,
      @NonNull SSHelveticaNeueBoldButton parrainagePartagerButton,
      @NonNull LinearLayout parrainageStepsLayout,
      @NonNull SSHelveticaNeueTextView parrainageStrate3SubtitleTextView,
      @NonNull SSHelveticaNeueBoldTextView parrainageStrate3TitleTextView) {
    this.rootView = rootView;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParrainageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParrainageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root itself. With true it would
    // return the parent, which bind could not cast or search correctly.
    View root = inflater.inflate(R.layout.fragment_parrainage, parent, false);
    // A null parent together with attachToParent true throws here, before any binding is
    // attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParrainageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.parrainageCodeTextView;
      // A view with this id but a different class causes a ClassCastException at this assignment,
      // not the missing-view error.
      SSHelveticaNeueBoldTextView parrainageCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageCodeTextView == null) {
        break missingId;
      }

      id = R.id.parrainageCtaButton;
      SSHelveticaNeueBoldButton parrainageCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (parrainageCtaButton == null) {
        break missingId;
      }

      id = R.id.parrainageEligibleLayout;
      LinearLayout parrainageEligibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (parrainageEligibleLayout == null) {
        break missingId;
      }

      id = R.id.parrainageHeaderTextView;
      SSHelveticaNeueTextView parrainageHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.parrainageLegalsTextView;
      SSHelveticaNeueTextView parrainageLegalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLegalsTextView == null) {
        break missingId;
      }

      id = R.id.parrainageNonEligibleLayout;
      LinearLayout parrainageNonEligibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (parrainageNonEligibleLayout == null) {
        break missingId;
      }

      id = R.id.parrainagePartageTextView;
      SSHelveticaNeueBoldTextView parrainagePartageTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainagePartageTextView == null) {
        break missingId;
      }

      id = R.id.parrainagePartagerButton;
      SSHelveticaNeueBoldButton parrainagePartagerButton = ViewBindings.findChildViewById(rootView, id);
      if (parrainagePartagerButton == null) {
        break missingId;
      }

      id = R.id.parrainageStepsLayout;
      LinearLayout parrainageStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (parrainageStepsLayout == null) {
        break missingId;
      }

      id = R.id.parrainageStrate3SubtitleTextView;
      SSHelveticaNeueTextView parrainageStrate3SubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageStrate3SubtitleTextView == null) {
        break missingId;
      }

      id = R.id.parrainageStrate3TitleTextView;
      SSHelveticaNeueBoldTextView parrainageStrate3TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageStrate3TitleTextView == null) {
        break missingId;
      }

      // All eleven references are known non-null by this point; only the cast of rootView can
      // still throw.
      return new FragmentParrainageBinding((RelativeLayout) rootView, parrainageCodeTextView,
          parrainageCtaButton, parrainageEligibleLayout, parrainageHeaderTextView,
          parrainageLegalsTextView, parrainageNonEligibleLayout, parrainagePartageTextView,
          parrainagePartagerButton, parrainageStepsLayout, parrainageStrate3SubtitleTextView,
          parrainageStrate3TitleTextView);
    }
    // Example: if every lookup through parrainageStepsLayout succeeds but
    // parrainageStrate3SubtitleTextView is absent, id holds that id and the message ends with its
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
