/*
 * Gives typed access to the views of the fragment_categorie layout: back, filter and menu buttons,
 * two background images, a horizontal scroll of categories, a filter badge, delivery text views
 * and a custom list view. A caller gets a binding either through one of the two inflate methods,
 * both of which end in bind, or by passing an existing root to bind. bind checks fourteen ids one
 * after another in a fixed sequence and throws at the first missing one. Only when all fourteen
 * are found does it cast the root and call the private constructor. Fields are final and assigned
 * once, so a returned binding never holds a null view.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSCustomListView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentCategorieBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind casts the view it is given to RelativeLayout, so the layout's
   * top view must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton categorieBackButton;

  /**
   * Found by its own id, just as categorieBackground2ImageView is; each one must exist under the
   * root or bind fails.
   */
  @NonNull
  public final ImageView categorieBackground1ImageView;

  @NonNull
  public final ImageView categorieBackground2ImageView;

  /**
   * A child RelativeLayout found by id, which makes it a different view from rootView, unlike the
   * root-derived field in the carte binding.
   */
  @NonNull
  public final RelativeLayout categorieBackgroundLayout;

  @NonNull
  public final LinearLayout categorieCategoriesLayout;

  /**
   * Looked up independently of categorieCategoriesLayout; bind checks only that both ids resolve,
   * not that one contains the other.
   */
  @NonNull
  public final HorizontalScrollView categorieCategoriesScrollView;

  @NonNull
  public final SSHelveticaNeueTextView categorieFiltreBadgeTextView;

  @NonNull
  public final AppCompatImageButton categorieFiltreButton;

  @NonNull
  public final SSHelveticaNeueBoldTextView categorieLivraisonDetailsTextView;

  @NonNull
  public final LinearLayout categorieLivraisonLayout;

  @NonNull
  public final SSHelveticaNeueTextView categorieLivraisonTextView;

  @NonNull
  public final SSHelveticaNeueTextView categorieLivraisonTitleTextView;

  @NonNull
  public final AppCompatImageButton categorieMenuButton;

  @NonNull
  public final SSCustomListView categorieProduitsListView;

  /**
   * Private, so bind is the only caller, and it passes arguments only after all fourteen lookups
   * have returned views.
   */
  private FragmentCategorieBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton categorieBackButton,
      @NonNull ImageView categorieBackground1ImageView,
      @NonNull ImageView categorieBackground2ImageView,
      @NonNull RelativeLayout categorieBackgroundLayout,
      @NonNull LinearLayout categorieCategoriesLayout,
      @NonNull HorizontalScrollView categorieCategoriesScrollView,
      @NonNull SSHelveticaNeueTextView categorieFiltreBadgeTextView,
      @NonNull AppCompatImageButton categorieFiltreButton,
      @NonNull SSHelveticaNeueBoldTextView categorieLivraisonDetailsTextView,
      @NonNull LinearLayout categorieLivraisonLayout,
      @NonNull SSHelveticaNeueTextView categorieLivraisonTextView,
      @NonNull SSHelveticaNeueTextView categorieLivraisonTitleTextView,
      @NonNull AppCompatImageButton categorieMenuButton,
      @NonNull SSCustomListView categorieProduitsListView) {
    this.rootView = rootView;
    this.categorieBackButton = categorieBackButton;
    this.categorieBackground1ImageView = categorieBackground1ImageView;
    this.categorieBackground2ImageView = categorieBackground2ImageView;
    this.categorieBackgroundLayout = categorieBackgroundLayout;
    this.categorieCategoriesLayout = categorieCategoriesLayout;
    this.categorieCategoriesScrollView = categorieCategoriesScrollView;
    this.categorieFiltreBadgeTextView = categorieFiltreBadgeTextView;
    this.categorieFiltreButton = categorieFiltreButton;
    this.categorieLivraisonDetailsTextView = categorieLivraisonDetailsTextView;
    this.categorieLivraisonLayout = categorieLivraisonLayout;
    this.categorieLivraisonTextView = categorieLivraisonTextView;
    this.categorieLivraisonTitleTextView = categorieLivraisonTitleTextView;
    this.categorieMenuButton = categorieMenuButton;
    this.categorieProduitsListView = categorieProduitsListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflated root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that only the explicit addView below attaches the view; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_categorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorieBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks follow the order of the constructor's parameters, and that order decides which
      // id is reported when several views are missing.
      id = R.id.categorieBackButton;
      AppCompatImageButton categorieBackButton = ViewBindings.findChildViewById(rootView, id);
      if (categorieBackButton == null) {
        break missingId;
      }

      id = R.id.categorieBackground1ImageView;
      ImageView categorieBackground1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (categorieBackground1ImageView == null) {
        break missingId;
      }

      id = R.id.categorieBackground2ImageView;
      ImageView categorieBackground2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (categorieBackground2ImageView == null) {
        break missingId;
      }

      id = R.id.categorieBackgroundLayout;
      RelativeLayout categorieBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorieBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.categorieCategoriesLayout;
      LinearLayout categorieCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorieCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.categorieCategoriesScrollView;
      HorizontalScrollView categorieCategoriesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (categorieCategoriesScrollView == null) {
        break missingId;
      }

      id = R.id.categorieFiltreBadgeTextView;
      SSHelveticaNeueTextView categorieFiltreBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorieFiltreBadgeTextView == null) {
        break missingId;
      }

      id = R.id.categorieFiltreButton;
      AppCompatImageButton categorieFiltreButton = ViewBindings.findChildViewById(rootView, id);
      if (categorieFiltreButton == null) {
        break missingId;
      }

      id = R.id.categorieLivraisonDetailsTextView;
      SSHelveticaNeueBoldTextView categorieLivraisonDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorieLivraisonDetailsTextView == null) {
        break missingId;
      }

      id = R.id.categorieLivraisonLayout;
      LinearLayout categorieLivraisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorieLivraisonLayout == null) {
        break missingId;
      }

      id = R.id.categorieLivraisonTextView;
      SSHelveticaNeueTextView categorieLivraisonTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorieLivraisonTextView == null) {
        break missingId;
      }

      id = R.id.categorieLivraisonTitleTextView;
      SSHelveticaNeueTextView categorieLivraisonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorieLivraisonTitleTextView == null) {
        break missingId;
      }

      id = R.id.categorieMenuButton;
      AppCompatImageButton categorieMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (categorieMenuButton == null) {
        break missingId;
      }

      // This is the last check; when it passes, all fourteen required views exist under the root.
      id = R.id.categorieProduitsListView;
      SSCustomListView categorieProduitsListView = ViewBindings.findChildViewById(rootView, id);
      if (categorieProduitsListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; that can only happen once
      // every child lookup has already succeeded.
      return new FragmentCategorieBinding((RelativeLayout) rootView, categorieBackButton,
          categorieBackground1ImageView, categorieBackground2ImageView, categorieBackgroundLayout,
          categorieCategoriesLayout, categorieCategoriesScrollView, categorieFiltreBadgeTextView,
          categorieFiltreButton, categorieLivraisonDetailsTextView, categorieLivraisonLayout,
          categorieLivraisonTextView, categorieLivraisonTitleTextView, categorieMenuButton,
          categorieProduitsListView);
    }
    // id keeps the value of the lookup that failed; for example, if categorieFiltreButton is
    // missing, the eight checks after it never run, and the message ends with its resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
