/*
 * Builds the fragment_accompagnement view tree and binds thirteen descendant views of its
 * LinearLayout root to typed fields. These include a GridLayout, two horizontal scroll views,
 * several LinearLayouts, two plain Views, an SSFilArianeView, a button and three text views.
 * inflate creates the tree and passes the root to bind. bind looks each view up by id in the
 * alphabetical order of the field names and stops at the first miss, throwing with that view's
 * resource name. When all lookups succeed, the private constructor stores every view, so each
 * field of a returned binding is non-null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSCustomHorizontalScrollView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.carte.SSFilArianeView;

public final class FragmentAccompagnementBinding implements ViewBinding {
  /**
   * getRoot returns this. Unlike the dialog bindings, no named field aliases the root; all
   * thirteen are found by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout accompagnementConsommablesGridLayout;

  @NonNull
  public final SSCustomHorizontalScrollView accompagnementCrossContentScrollView;

  @NonNull
  public final LinearLayout accompagnementCrossHeaderLayout;

  @NonNull
  public final HorizontalScrollView accompagnementCrossHeaderScrollView;

  @NonNull
  public final LinearLayout accompagnementCrossLayout;

  /**
   * This field is typed as plain View. Callers get only the View API unless they cast, and bind
   * accepts any widget class carrying this id.
   */
  @NonNull
  public final View accompagnementCrossSwipeOverlayView;

  @NonNull
  public final SSFilArianeView accompagnementFilArianeView;

  @NonNull
  public final SSHelveticaNeueMediumButton accompagnementModifierQuantitesButton;

  @NonNull
  public final View accompagnementOrderDotView;

  @NonNull
  public final LinearLayout accompagnementOrderLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView accompagnementOrderPrixTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView accompagnementOrderQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueTextView accompagnementSaucesTextView;

  /**
   * This constructor is private, so bind is the only way to build the binding. Its parameters
   * follow the same alphabetical order as the fields and the lookups.
   */
  private FragmentAccompagnementBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout accompagnementConsommablesGridLayout,
      @NonNull SSCustomHorizontalScrollView accompagnementCrossContentScrollView,
      @NonNull LinearLayout accompagnementCrossHeaderLayout,
      @NonNull HorizontalScrollView accompagnementCrossHeaderScrollView,
      @NonNull LinearLayout accompagnementCrossLayout,
      @NonNull View accompagnementCrossSwipeOverlayView,
      @NonNull SSFilArianeView accompagnementFilArianeView,
      @NonNull SSHelveticaNeueMediumButton accompagnementModifierQuantitesButton,
      @NonNull View accompagnementOrderDotView, @NonNull LinearLayout accompagnementOrderLayout,
      @NonNull SSHelveticaNeueBoldTextView accompagnementOrderPrixTextView,
      @NonNull SSHelveticaNeueBoldTextView accompagnementOrderQuantiteTextView,
      @NonNull SSHelveticaNeueTextView accompagnementSaucesTextView) {
    this.rootView = rootView;
    this.accompagnementConsommablesGridLayout = accompagnementConsommablesGridLayout;
    this.accompagnementCrossContentScrollView = accompagnementCrossContentScrollView;
    this.accompagnementCrossHeaderLayout = accompagnementCrossHeaderLayout;
    this.accompagnementCrossHeaderScrollView = accompagnementCrossHeaderScrollView;
    this.accompagnementCrossLayout = accompagnementCrossLayout;
    this.accompagnementCrossSwipeOverlayView = accompagnementCrossSwipeOverlayView;
    this.accompagnementFilArianeView = accompagnementFilArianeView;
    this.accompagnementModifierQuantitesButton = accompagnementModifierQuantitesButton;
    this.accompagnementOrderDotView = accompagnementOrderDotView;
    this.accompagnementOrderLayout = accompagnementOrderLayout;
    this.accompagnementOrderPrixTextView = accompagnementOrderPrixTextView;
    this.accompagnementOrderQuantiteTextView = accompagnementOrderQuantiteTextView;
    this.accompagnementSaucesTextView = accompagnementSaucesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccompagnementBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root has no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccompagnementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. The addView below attaches the
    // view, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_accompagnement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccompagnementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The first null lookup decides the reported id, and nothing after it is checked. With
      // several views absent, only the one whose field name sorts earliest is named.
      id = R.id.accompagnementConsommablesGridLayout;
      GridLayout accompagnementConsommablesGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementConsommablesGridLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementCrossContentScrollView;
      // The generic lookup's result is cast to the declared type on assignment. A view with this
      // id but an incompatible class fails with ClassCastException here, not with the missing-view
      // message; the same applies to every typed lookup below.
      SSCustomHorizontalScrollView accompagnementCrossContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementCrossContentScrollView == null) {
        break missingId;
      }

      id = R.id.accompagnementCrossHeaderLayout;
      LinearLayout accompagnementCrossHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementCrossHeaderLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementCrossHeaderScrollView;
      HorizontalScrollView accompagnementCrossHeaderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementCrossHeaderScrollView == null) {
        break missingId;
      }

      id = R.id.accompagnementCrossLayout;
      LinearLayout accompagnementCrossLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementCrossLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementCrossSwipeOverlayView;
      // This is declared as View, so no class check happens for this id, nor for
      // accompagnementOrderDotView; only their presence is required.
      View accompagnementCrossSwipeOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementCrossSwipeOverlayView == null) {
        break missingId;
      }

      id = R.id.accompagnementFilArianeView;
      SSFilArianeView accompagnementFilArianeView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementFilArianeView == null) {
        break missingId;
      }

      id = R.id.accompagnementModifierQuantitesButton;
      SSHelveticaNeueMediumButton accompagnementModifierQuantitesButton = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementModifierQuantitesButton == null) {
        break missingId;
      }

      id = R.id.accompagnementOrderDotView;
      View accompagnementOrderDotView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementOrderDotView == null) {
        break missingId;
      }

      id = R.id.accompagnementOrderLayout;
      LinearLayout accompagnementOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementOrderLayout == null) {
        break missingId;
      }

      id = R.id.accompagnementOrderPrixTextView;
      SSHelveticaNeueBoldTextView accompagnementOrderPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementOrderPrixTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementOrderQuantiteTextView;
      SSHelveticaNeueBoldTextView accompagnementOrderQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementOrderQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementSaucesTextView;
      SSHelveticaNeueTextView accompagnementSaucesTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementSaucesTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups pass. A root of another
      // class then fails with ClassCastException instead of the missing-view message.
      return new FragmentAccompagnementBinding((LinearLayout) rootView,
          accompagnementConsommablesGridLayout, accompagnementCrossContentScrollView,
          accompagnementCrossHeaderLayout, accompagnementCrossHeaderScrollView,
          accompagnementCrossLayout, accompagnementCrossSwipeOverlayView,
          accompagnementFilArianeView, accompagnementModifierQuantitesButton,
          accompagnementOrderDotView, accompagnementOrderLayout, accompagnementOrderPrixTextView,
          accompagnementOrderQuantiteTextView, accompagnementSaucesTextView);
    }
    // Example: the grid and the content scroll view are found but accompagnementCrossHeaderLayout
    // is absent. Then id holds R.id.accompagnementCrossHeaderLayout, the message ends with a name
    // of the form package:id/accompagnementCrossHeaderLayout, and the ten later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
