/*
 * Binds the adapter_order layout to typed fields: text views, three SofiaProButtons, a
 * ProgressBar, a LinearLayout inside a HorizontalScrollView, and a plain separator View. Callers
 * obtain a binding either from inflate, which creates the layout and hands its root to bind, or
 * from bind on an existing root. bind checks the eleven child IDs one after another and constructs
 * the binding only when all are present. The first ID that is absent stops the search and raises a
 * NullPointerException naming it.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterOrderBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView dateTextView;

  @NonNull
  public final SofiaProButton helpButton;

  @NonNull
  public final SofiaProButton invoiceButton;

  @NonNull
  public final ProgressBar loaderProgressBar;

  @NonNull
  public final SofiaProTextView numberTextView;

  @NonNull
  public final SofiaProTextView priceTextView;

  @NonNull
  public final LinearLayout productsLayout;

  @NonNull
  public final HorizontalScrollView productsScrollView;

  @NonNull
  public final SofiaProButton reorderButton;

  /**
   * Typed as plain View, so whatever widget carries this ID satisfies the lookup; no narrower type
   * is available to callers.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView shopTextView;

  /**
   * Private, so every instance passes through bind's null checks and all eleven public fields are
   * non-null.
   */
  private AdapterOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView dateTextView, @NonNull SofiaProButton helpButton,
      @NonNull SofiaProButton invoiceButton, @NonNull ProgressBar loaderProgressBar,
      @NonNull SofiaProTextView numberTextView, @NonNull SofiaProTextView priceTextView,
      @NonNull LinearLayout productsLayout, @NonNull HorizontalScrollView productsScrollView,
      @NonNull SofiaProButton reorderButton, @NonNull View separatorView,
      @NonNull SofiaProTextView shopTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.helpButton = helpButton;
    this.invoiceButton = invoiceButton;
    this.loaderProgressBar = loaderProgressBar;
    this.numberTextView = numberTextView;
    this.priceTextView = priceTextView;
    this.productsLayout = productsLayout;
    this.productsScrollView = productsScrollView;
    this.reorderButton = reorderButton;
    this.separatorView = separatorView;
    this.shopTextView = shopTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true; inflating with attach would return
    // the parent, not the layout root that bind expects. The parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.adapter_order, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each assigns id first, so a break leaves id at the failing
    // view. If both invoiceButton and shopTextView were missing, only invoiceButton would be
    // reported, since the search stops at the third step.
    missingId: {
      id = R.id.dateTextView;
      SofiaProTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.helpButton;
      SofiaProButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.invoiceButton;
      SofiaProButton invoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (invoiceButton == null) {
        break missingId;
      }

      id = R.id.loaderProgressBar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      SofiaProTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      SofiaProTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      LinearLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      id = R.id.productsScrollView;
      HorizontalScrollView productsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (productsScrollView == null) {
        break missingId;
      }

      id = R.id.reorderButton;
      SofiaProButton reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.shopTextView;
      SofiaProTextView shopTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopTextView == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; a different root type throws ClassCastException
      // even when all eleven children were found.
      return new AdapterOrderBinding((ConstraintLayout) rootView, dateTextView, helpButton,
          invoiceButton, loaderProgressBar, numberTextView, priceTextView, productsLayout,
          productsScrollView, reorderButton, separatorView, shopTextView);
    }
    // Runs only after a break; the resource name of id makes the message readable instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
