/*
 * Binds the adapter_my_sushi_cagnotte_header layout: a ConstraintLayout root with two image views,
 * three text views, a button, two nested ConstraintLayouts and a Space. The inflate overloads
 * create the tree and route it through bind. bind resolves all nine children in field order and
 * stops at the first absent one. The immutable binding is built only when every lookup succeeds,
 * so holders of the object can use any field without null checks.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProMediumTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiCagnotteHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cagnotteImageView;

  @NonNull
  public final SofiaProMediumTextView cagnotteTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final SofiaProMediumTextView expireTextView;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final AppCompatImageView historyArrowImageView;

  @NonNull
  public final SofiaProButton historyButton;

  @NonNull
  public final SofiaProTextView nameTextView;

  private AdapterMySushiCagnotteHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cagnotteImageView, @NonNull SofiaProMediumTextView cagnotteTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout detailsLayout,
      @NonNull SofiaProMediumTextView expireTextView, @NonNull Space footerSpace,
      @NonNull AppCompatImageView historyArrowImageView, @NonNull SofiaProButton historyButton,
      @NonNull SofiaProTextView nameTextView) {
    this.rootView = rootView;
    this.cagnotteImageView = cagnotteImageView;
    this.cagnotteTextView = cagnotteTextView;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.expireTextView = expireTextView;
    this.footerSpace = footerSpace;
    this.historyArrowImageView = historyArrowImageView;
    this.historyButton = historyButton;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiCagnotteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiCagnotteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached solely by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_my_sushi_cagnotte_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiCagnotteHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine ids are checked, from cagnotteImageView to nameTextView. If expireTextView, the fifth,
    // and historyButton, the eighth, are both missing, the block exits at the fifth, and the
    // exception names only expireTextView.
    missingId: {
      id = R.id.cagnotteImageView;
      ImageView cagnotteImageView = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteImageView == null) {
        break missingId;
      }

      id = R.id.cagnotteTextView;
      SofiaProMediumTextView cagnotteTextView = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteTextView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.expireTextView;
      SofiaProMediumTextView expireTextView = ViewBindings.findChildViewById(rootView, id);
      if (expireTextView == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.historyArrowImageView;
      // This field is typed AppCompatImageView, while cagnotteImageView is a plain ImageView. Each
      // assignment casts the lookup result to its declared type, so a layout view of the wrong
      // class fails here with a ClassCastException.
      AppCompatImageView historyArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (historyArrowImageView == null) {
        break missingId;
      }

      id = R.id.historyButton;
      SofiaProButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. A different root
      // class throws a ClassCastException after all nine children were found.
      return new AdapterMySushiCagnotteHeaderBinding((ConstraintLayout) rootView, cagnotteImageView,
          cagnotteTextView, contentLayout, detailsLayout, expireTextView, footerSpace,
          historyArrowImageView, historyButton, nameTextView);
    }
    // The numeric id is turned into its package:type/entry name, so the error identifies which
    // view in the layout has to be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
