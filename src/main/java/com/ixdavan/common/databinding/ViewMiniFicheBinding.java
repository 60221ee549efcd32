/*
 * Binds the view_mini_fiche layout: a LinearLayout root holding nine typed child views, three of
 * them SSHelveticaNeueBoldButton fields. Both inflate overloads build the layout from
 * R.layout.view_mini_fiche and pass its root to bind. bind looks up the nine ids one after
 * another, stops at the first missing one and throws with its resource name. Only when all nine
 * are found does it call the private constructor, so every public field of a returned binding is
 * non-null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.view.carte.SSIngredientView;

public final class ViewMiniFicheBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueMediumTextView miniFicheCategoryTextView;

  @NonNull
  public final AppCompatImageButton miniFicheCloseButton;

  @NonNull
  public final SSIngredientView miniFicheIngredientsView;

  @NonNull
  public final SSHelveticaNeueBoldButton miniFicheMoinsButton;

  @NonNull
  public final SSHelveticaNeueLightTextView miniFicheNameTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton miniFichePlusButton;

  @NonNull
  public final ImageView miniFicheProductImageView;

  @NonNull
  public final SSHelveticaNeueBoldTextView miniFicheQuantityTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton miniFicheValidateButton;

  /**
   * Private, so instances come only from bind; the nine views are stored as passed, in the same
   * order in which bind finds them.
   */
  private ViewMiniFicheBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueMediumTextView miniFicheCategoryTextView,
      @NonNull AppCompatImageButton miniFicheCloseButton,
      @NonNull SSIngredientView miniFicheIngredientsView,
      @NonNull SSHelveticaNeueBoldButton miniFicheMoinsButton,
      @NonNull SSHelveticaNeueLightTextView miniFicheNameTextView,
      @NonNull SSHelveticaNeueBoldButton miniFichePlusButton,
      @NonNull ImageView miniFicheProductImageView,
      @NonNull SSHelveticaNeueBoldTextView miniFicheQuantityTextView,
      @NonNull SSHelveticaNeueBoldButton miniFicheValidateButton) {
    this.rootView = rootView;
    this.miniFicheCategoryTextView = miniFicheCategoryTextView;
    this.miniFicheCloseButton = miniFicheCloseButton;
    this.miniFicheIngredientsView = miniFicheIngredientsView;
    this.miniFicheMoinsButton = miniFicheMoinsButton;
    this.miniFicheNameTextView = miniFicheNameTextView;
    this.miniFichePlusButton = miniFichePlusButton;
    this.miniFicheProductImageView = miniFicheProductImageView;
    this.miniFicheQuantityTextView = miniFicheQuantityTextView;
    this.miniFicheValidateButton = miniFicheValidateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiniFicheBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent layout params and the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMiniFicheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent;
    // attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.view_mini_fiche, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiniFicheBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, used in the error message.
    int id;
    // Nine lookups in a fixed order; with miniFichePlusButton and miniFicheValidateButton both
    // missing, for example, the checks stop at the plus button and only that id is reported.
    missingId: {
      id = R.id.miniFicheCategoryTextView;
      SSHelveticaNeueMediumTextView miniFicheCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (miniFicheCategoryTextView == null) {
        break missingId;
      }

      id = R.id.miniFicheCloseButton;
      AppCompatImageButton miniFicheCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (miniFicheCloseButton == null) {
        break missingId;
      }

      id = R.id.miniFicheIngredientsView;
      SSIngredientView miniFicheIngredientsView = ViewBindings.findChildViewById(rootView, id);
      if (miniFicheIngredientsView == null) {
        break missingId;
      }

      id = R.id.miniFicheMoinsButton;
      // Three fields share the SSHelveticaNeueBoldButton type, so each is told apart only by its
      // id; swapping these ids in the layout would bind the buttons to the wrong fields without
      // any error.
      SSHelveticaNeueBoldButton miniFicheMoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (miniFicheMoinsButton == null) {
        break missingId;
      }

      id = R.id.miniFicheNameTextView;
      SSHelveticaNeueLightTextView miniFicheNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (miniFicheNameTextView == null) {
        break missingId;
      }

      id = R.id.miniFichePlusButton;
      SSHelveticaNeueBoldButton miniFichePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (miniFichePlusButton == null) {
        break missingId;
      }

      id = R.id.miniFicheProductImageView;
      ImageView miniFicheProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (miniFicheProductImageView == null) {
        break missingId;
      }

      id = R.id.miniFicheQuantityTextView;
      SSHelveticaNeueBoldTextView miniFicheQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (miniFicheQuantityTextView == null) {
        break missingId;
      }

      id = R.id.miniFicheValidateButton;
      SSHelveticaNeueBoldButton miniFicheValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (miniFicheValidateButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires a LinearLayout root, else
      // ClassCastException is thrown.
      return new ViewMiniFicheBinding((LinearLayout) rootView, miniFicheCategoryTextView,
          miniFicheCloseButton, miniFicheIngredientsView, miniFicheMoinsButton,
          miniFicheNameTextView, miniFichePlusButton, miniFicheProductImageView,
          miniFicheQuantityTextView, miniFicheValidateButton);
    }
    // id is the value of the failed lookup, turned into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
