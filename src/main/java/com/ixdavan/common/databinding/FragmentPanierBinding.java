/*
 * Holds typed references to the views of the fragment_panier layout so callers need no
 * findViewById calls of their own. Either inflate builds the layout from R.layout.fragment_panier,
 * adds it to a parent only on request and hands the new view to bind, or a caller passes an
 * already inflated view straight to bind. bind looks up every required child id in turn and, only
 * when all are present, builds one instance whose public final fields point at those views. A
 * single absent id aborts the whole binding with a NullPointerException naming that id, so no
 * instance ever carries a missing view.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSCustomHorizontalPagingScrollView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.SSPagerControlView;
import com.ixdavan.common.view.carte.MySushiWidget;
import com.ixdavan.common.view.carte.SSFilArianeView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete type; an instance holds nothing but view references.
 */
public final class FragmentPanierBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; it is the same object
   * that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here on is final, set once by the constructor, and non-null in
   * practice because bind reaches the constructor only after each lookup has returned a view.
   */
  @NonNull
  public final SSHelveticaNeueTextView panierAvantageEmptyTextView;

  @NonNull
  public final LinearLayout panierAvantageLayout;

  @NonNull
  public final SSHelveticaNeueTextView panierAvantageTitleTextView;

  @NonNull
  public final LinearLayout panierAvantagesContentLayout;

  @NonNull
  public final SSPagerControlView panierAvantagesPagerControlView;

  @NonNull
  public final LinearLayout panierAvantagesScrollLayout;

  @NonNull
  public final SSCustomHorizontalPagingScrollView panierAvantagesScrollView;

  @NonNull
  public final SSHelveticaNeueTextView panierCagnottageTextView;

  @NonNull
  public final LinearLayout panierCollapseAnimationLayout;

  @NonNull
  public final SSHelveticaNeueButton panierCollapseButton;

  @NonNull
  public final AppCompatImageView panierCollapseImageView;

  @NonNull
  public final LinearLayout panierCollapseLayout;

  @NonNull
  public final LinearLayout panierContentLayout;

  @NonNull
  public final SSFilArianeView panierFilArianeView;

  @NonNull
  public final SSHelveticaNeueTextView panierFraisTextView;

  @NonNull
  public final MySushiWidget panierMySushiWidget;

  /**
   * Declared as plain View, so the layout may use any view class under this id without breaking
   * the binding.
   */
  @NonNull
  public final View panierOrderDotView;

  @NonNull
  public final LinearLayout panierOrderLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView panierOrderPrixTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView panierOrderQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueTextView panierPieceTextView;

  @NonNull
  public final LinearLayout panierProduitsContentLayout;

  @NonNull
  public final SSHelveticaNeueButton panierReductionButton;

  @NonNull
  public final LinearLayout panierReductionLayout;

  @NonNull
  public final SSHelveticaNeueTextView panierReductionTextView;

  @NonNull
  public final LinearLayout panierReductionsContentLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView panierTotalTextView;

  /**
   * Private so the only way to get an instance is through bind, which guarantees every argument
   * was found; the constructor itself only stores references and checks nothing.
   */
  private FragmentPanierBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView panierAvantageEmptyTextView,
      @NonNull LinearLayout panierAvantageLayout,
      @NonNull SSHelveticaNeueTextView panierAvantageTitleTextView,
      @NonNull LinearLayout panierAvantagesContentLayout,
      @NonNull SSPagerControlView panierAvantagesPagerControlView,
      @NonNull LinearLayout panierAvantagesScrollLayout,
      @NonNull SSCustomHorizontalPagingScrollView panierAvantagesScrollView,
      @NonNull SSHelveticaNeueTextView panierCagnottageTextView,
      @NonNull LinearLayout panierCollapseAnimationLayout,
      @NonNull SSHelveticaNeueButton panierCollapseButton,
      @NonNull AppCompatImageView panierCollapseImageView,
      @NonNull LinearLayout panierCollapseLayout, @NonNull LinearLayout panierContentLayout,
      @NonNull SSFilArianeView panierFilArianeView,
      @NonNull SSHelveticaNeueTextView panierFraisTextView,
      @NonNull MySushiWidget panierMySushiWidget, @NonNull View panierOrderDotView,
      @NonNull LinearLayout panierOrderLayout,
      @NonNull SSHelveticaNeueBoldTextView panierOrderPrixTextView,
      @NonNull SSHelveticaNeueBoldTextView panierOrderQuantiteTextView,
      @NonNull SSHelveticaNeueTextView panierPieceTextView,
      @NonNull LinearLayout panierProduitsContentLayout,
      @NonNull SSHelveticaNeueButton panierReductionButton,
      @NonNull LinearLayout panierReductionLayout,
      @NonNull SSHelveticaNeueTextView panierReductionTextView,
      @NonNull LinearLayout panierReductionsContentLayout,
      @NonNull SSHelveticaNeueBoldTextView panierTotalTextView) {
    this.rootView = rootView;
    this.panierAvantageEmptyTextView = panierAvantageEmptyTextView;
    this.panierAvantageLayout = panierAvantageLayout;
    this.panierAvantageTitleTextView = panierAvantageTitleTextView;
    this.panierAvantagesContentLayout = panierAvantagesContentLayout;
    this.panierAvantagesPagerControlView = panierAvantagesPagerControlView;
    this.panierAvantagesScrollLayout = panierAvantagesScrollLayout;
    this.panierAvantagesScrollView = panierAvantagesScrollView;
    this.panierCagnottageTextView = panierCagnottageTextView;
    this.panierCollapseAnimationLayout = panierCollapseAnimationLayout;
    this.panierCollapseButton = panierCollapseButton;
    this.panierCollapseImageView = panierCollapseImageView;
    this.panierCollapseLayout = panierCollapseLayout;
    this.panierContentLayout = panierContentLayout;
    this.panierFilArianeView = panierFilArianeView;
    this.panierFraisTextView = panierFraisTextView;
    this.panierMySushiWidget = panierMySushiWidget;
    this.panierOrderDotView = panierOrderDotView;
    this.panierOrderLayout = panierOrderLayout;
    this.panierOrderPrixTextView = panierOrderPrixTextView;
    this.panierOrderQuantiteTextView = panierOrderQuantiteTextView;
    this.panierPieceTextView = panierPieceTextView;
    this.panierProduitsContentLayout = panierProduitsContentLayout;
    this.panierReductionButton = panierReductionButton;
    this.panierReductionLayout = panierReductionLayout;
    this.panierReductionTextView = panierReductionTextView;
    this.panierReductionsContentLayout = panierReductionsContentLayout;
    this.panierTotalTextView = panierTotalTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root rather than looking it up again, so repeated calls give the same
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPanierBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with a null parent the inflater has no container to build
    // layout parameters for the root, and the caller must attach the result itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the layout's own root instead of
    // the parent; parent is still passed so the root gets LayoutParams matching that container.
    View root = inflater.inflate(R.layout.fragment_panier, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the lookups behave the same in
    // both cases.
    return bind(root);
  }

  /**
   * Also the entry point for a view inflated elsewhere, such as one handed to a fragment; rootView
   * must be the root of fragment_panier, since it is cast to LinearLayout at the end.
   */
  @NonNull
  public static FragmentPanierBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    // The labelled block lets every failed lookup jump to the single error path after it instead
    // of repeating the throw code for each view.
    missingId: {
      // Ids are checked in sorted name order, not layout order: if both panierFraisTextView and
      // panierTotalTextView were absent, the error would name panierFraisTextView because its
      // lookup comes first.
      id = R.id.panierAvantageEmptyTextView;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id; the result type is inferred from the variable, so a view of another class under this
      // id throws ClassCastException here instead of reaching the missing-view error, and the same
      // holds for every lookup.
      SSHelveticaNeueTextView panierAvantageEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierAvantageEmptyTextView == null) {
        break missingId;
      }

      id = R.id.panierAvantageLayout;
      LinearLayout panierAvantageLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierAvantageLayout == null) {
        break missingId;
      }

      id = R.id.panierAvantageTitleTextView;
      SSHelveticaNeueTextView panierAvantageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierAvantageTitleTextView == null) {
        break missingId;
      }

      id = R.id.panierAvantagesContentLayout;
      LinearLayout panierAvantagesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierAvantagesContentLayout == null) {
        break missingId;
      }

      id = R.id.panierAvantagesPagerControlView;
      SSPagerControlView panierAvantagesPagerControlView = ViewBindings.findChildViewById(rootView, id);
      if (panierAvantagesPagerControlView == null) {
        break missingId;
      }

      id = R.id.panierAvantagesScrollLayout;
      LinearLayout panierAvantagesScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierAvantagesScrollLayout == null) {
        break missingId;
      }

      id = R.id.panierAvantagesScrollView;
      SSCustomHorizontalPagingScrollView panierAvantagesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (panierAvantagesScrollView == null) {
        break missingId;
      }

      id = R.id.panierCagnottageTextView;
      SSHelveticaNeueTextView panierCagnottageTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierCagnottageTextView == null) {
        break missingId;
      }

      id = R.id.panierCollapseAnimationLayout;
      LinearLayout panierCollapseAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierCollapseAnimationLayout == null) {
        break missingId;
      }

      id = R.id.panierCollapseButton;
      SSHelveticaNeueButton panierCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (panierCollapseButton == null) {
        break missingId;
      }

      id = R.id.panierCollapseImageView;
      AppCompatImageView panierCollapseImageView = ViewBindings.findChildViewById(rootView, id);
      if (panierCollapseImageView == null) {
        break missingId;
      }

      id = R.id.panierCollapseLayout;
      LinearLayout panierCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierCollapseLayout == null) {
        break missingId;
      }

      id = R.id.panierContentLayout;
      LinearLayout panierContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierContentLayout == null) {
        break missingId;
      }

      id = R.id.panierFilArianeView;
      SSFilArianeView panierFilArianeView = ViewBindings.findChildViewById(rootView, id);
      if (panierFilArianeView == null) {
        break missingId;
      }

      id = R.id.panierFraisTextView;
      SSHelveticaNeueTextView panierFraisTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierFraisTextView == null) {
        break missingId;
      }

      id = R.id.panierMySushiWidget;
      MySushiWidget panierMySushiWidget = ViewBindings.findChildViewById(rootView, id);
      if (panierMySushiWidget == null) {
        break missingId;
      }

      id = R.id.panierOrderDotView;
      View panierOrderDotView = ViewBindings.findChildViewById(rootView, id);
      if (panierOrderDotView == null) {
        break missingId;
      }

      id = R.id.panierOrderLayout;
      LinearLayout panierOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierOrderLayout == null) {
        break missingId;
      }

      id = R.id.panierOrderPrixTextView;
      SSHelveticaNeueBoldTextView panierOrderPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierOrderPrixTextView == null) {
        break missingId;
      }

      id = R.id.panierOrderQuantiteTextView;
      SSHelveticaNeueBoldTextView panierOrderQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierOrderQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.panierPieceTextView;
      SSHelveticaNeueTextView panierPieceTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierPieceTextView == null) {
        break missingId;
      }

      id = R.id.panierProduitsContentLayout;
      LinearLayout panierProduitsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierProduitsContentLayout == null) {
        break missingId;
      }

      id = R.id.panierReductionButton;
      SSHelveticaNeueButton panierReductionButton = ViewBindings.findChildViewById(rootView, id);
      if (panierReductionButton == null) {
        break missingId;
      }

      id = R.id.panierReductionLayout;
      LinearLayout panierReductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierReductionLayout == null) {
        break missingId;
      }

      id = R.id.panierReductionTextView;
      SSHelveticaNeueTextView panierReductionTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierReductionTextView == null) {
        break missingId;
      }

      id = R.id.panierReductionsContentLayout;
      LinearLayout panierReductionsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierReductionsContentLayout == null) {
        break missingId;
      }

      id = R.id.panierTotalTextView;
      SSHelveticaNeueBoldTextView panierTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierTotalTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast assumes the layout's top element is a
      // LinearLayout and throws ClassCastException otherwise, even though all children were
      // already found.
      return new FragmentPanierBinding((LinearLayout) rootView, panierAvantageEmptyTextView,
          panierAvantageLayout, panierAvantageTitleTextView, panierAvantagesContentLayout,
          panierAvantagesPagerControlView, panierAvantagesScrollLayout, panierAvantagesScrollView,
          panierCagnottageTextView, panierCollapseAnimationLayout, panierCollapseButton,
          panierCollapseImageView, panierCollapseLayout, panierContentLayout, panierFilArianeView,
          panierFraisTextView, panierMySushiWidget, panierOrderDotView, panierOrderLayout,
          panierOrderPrixTextView, panierOrderQuantiteTextView, panierPieceTextView,
          panierProduitsContentLayout, panierReductionButton, panierReductionLayout,
          panierReductionTextView, panierReductionsContentLayout, panierTotalTextView);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null;
    // getResourceName turns it into the full package:id/entry form, for example ending in
    // id/panierTotalTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type callers see; the message reads Missing required
    // view with ID: followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
