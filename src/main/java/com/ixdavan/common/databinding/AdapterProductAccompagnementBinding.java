/*
 * Wraps the adapter_product_accompagnement layout: an image, add and select icons, name, info and
 * ingredients texts, and a quantity block with minus and plus controls. The inflate methods create
 * the layout and pass it to bind, or callers hand bind an existing root. bind looks up all
 * thirteen child views in a fixed order and throws a NullPointerException that names the first one
 * missing. As a result, every public field of a returned instance is non-null and can be used
 * without checks.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterProductAccompagnementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accompagnementImageView;

  @NonNull
  public final AppCompatImageView addImageView;

  @NonNull
  public final SofiaProTextView infoTextView;

  @NonNull
  public final SofiaProTextView ingredientsTextView;

  @NonNull
  public final SofiaProTextView nameTextView;

  /**
   * bind finds the quantity views from the root, not from this layout, so the binding itself does
   * not depend on where they sit in the hierarchy.
   */
  @NonNull
  public final ConstraintLayout quantityLayout;

  /**
   * The minus and plus controls each have a Button and an ImageView with separate ids, and bind
   * requires all four.
   */
  @NonNull
  public final Button quantityMinusButton;

  @NonNull
  public final ImageView quantityMinusImageView;

  @NonNull
  public final Button quantityPlusButton;

  @NonNull
  public final ImageView quantityPlusImageView;

  @NonNull
  public final SofiaProTextView quantityTextView;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatImageView selectImageView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AdapterProductAccompagnementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accompagnementImageView, @NonNull AppCompatImageView addImageView,
      @NonNull SofiaProTextView infoTextView, @NonNull SofiaProTextView ingredientsTextView,
      @NonNull SofiaProTextView nameTextView, @NonNull ConstraintLayout quantityLayout,
      @NonNull Button quantityMinusButton, @NonNull ImageView quantityMinusImageView,
      @NonNull Button quantityPlusButton, @NonNull ImageView quantityPlusImageView,
      @NonNull SofiaProTextView quantityTextView, @NonNull ConstraintLayout rightLayout,
      @NonNull AppCompatImageView selectImageView) {
    this.rootView = rootView;
    this.accompagnementImageView = accompagnementImageView;
    this.addImageView = addImageView;
    this.infoTextView = infoTextView;
    this.ingredientsTextView = ingredientsTextView;
    this.nameTextView = nameTextView;
    this.quantityLayout = quantityLayout;
    this.quantityMinusButton = quantityMinusButton;
    this.quantityMinusImageView = quantityMinusImageView;
    this.quantityPlusButton = quantityPlusButton;
    this.quantityPlusImageView = quantityPlusImageView;
    this.quantityTextView = quantityTextView;
    this.rightLayout = rightLayout;
    this.selectImageView = selectImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductAccompagnementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductAccompagnementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; the view is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_product_accompagnement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductAccompagnementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the view being tried, so the first null breaks out with id naming it. For
    // example, if the first six lookups succeed and quantityMinusButton is absent, the message
    // ends with that view's resource name, and the later views are never checked.
    missingId: {
      id = R.id.accompagnementImageView;
      // findChildViewById searches the root's descendants at any depth. A view found under this id
      // but of another class throws ClassCastException at the assignment, since the type comes
      // from the variable.
      ImageView accompagnementImageView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementImageView == null) {
        break missingId;
      }

      id = R.id.addImageView;
      AppCompatImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      SofiaProTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.ingredientsTextView;
      SofiaProTextView ingredientsTextView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.quantityLayout;
      ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantityMinusButton;
      Button quantityMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinusButton == null) {
        break missingId;
      }

      id = R.id.quantityMinusImageView;
      ImageView quantityMinusImageView = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinusImageView == null) {
        break missingId;
      }

      id = R.id.quantityPlusButton;
      Button quantityPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusButton == null) {
        break missingId;
      }

      id = R.id.quantityPlusImageView;
      ImageView quantityPlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusImageView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      SofiaProTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.selectImageView;
      AppCompatImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. Here the root cast is the last step, so
      // a root that is not a ConstraintLayout throws ClassCastException only after every child was
      // found.
      return new AdapterProductAccompagnementBinding((ConstraintLayout) rootView,
          accompagnementImageView, addImageView, infoTextView, ingredientsTextView, nameTextView,
          quantityLayout, quantityMinusButton, quantityMinusImageView, quantityPlusButton,
          quantityPlusImageView, quantityTextView, rightLayout, selectImageView);
    }
    // getResourceName gives the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
