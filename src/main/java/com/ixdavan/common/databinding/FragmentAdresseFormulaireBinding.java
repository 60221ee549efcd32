/*
 * Turns the fragment_adresse_formulaire layout into an object with one typed, final field per
 * view. Either inflate entry point builds the tree and passes its root to bind. Bind looks up
 * eighteen views by id in a fixed order and stops at the first one not found, throwing with its
 * resource name. Otherwise it hands all of them, plus the root, to the private constructor.
 * Because that constructor is reached only from bind, every binding that exists has all its fields
 * set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Once built, an instance only hands out the references bind found and performs no further
 * lookups, so a field keeps returning its view even if that view is later removed from the tree.
 */
public final class FragmentAdresseFormulaireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eighteen public fields are filled only by the constructor and never reassigned; each keeps
   * the concrete class its lookup asked for, so callers need no casts.
   */
  @NonNull
  public final SofiaProButton adresseFormulaireAjoutButton;

  @NonNull
  public final SofiaProButton adresseFormulaireAliasButton;

  @NonNull
  public final ConstraintLayout adresseFormulaireAliasLayout;

  @NonNull
  public final SofiaProEditText adresseFormulaireCodePostalEditText;

  @NonNull
  public final SofiaProEditText adresseFormulaireDataEditText;

  @NonNull
  public final SofiaProEditText adresseFormulaireNumeroEditText;

  @NonNull
  public final Button adresseFormulaireQuartierButton;

  @NonNull
  public final SofiaProEditText adresseFormulaireQuartierEditText;

  @NonNull
  public final ConstraintLayout adresseFormulaireQuartierLayout;

  @NonNull
  public final SofiaProEditText adresseFormulaireRueEditText;

  @NonNull
  public final SofiaProTextView adresseFormulaireSelectedAliasTextView;

  @NonNull
  public final LinearLayout adresseFormulaireSelectedAliasTypeLayout;

  @NonNull
  public final AppCompatImageView adresseFormulaireSelectedAliasTypePictoImageView;

  @NonNull
  public final SofiaProTextView adresseFormulaireTitreTextView;

  @NonNull
  public final Button adresseFormulaireVilleButton;

  @NonNull
  public final SofiaProEditText adresseFormulaireVilleEditText;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Arguments are positional and several share a type, such as the six SofiaProEditText ones, so
   * swapping two of them in the call from bind would still compile but attach the wrong views;
   * keep the parameters, the assignments and that call in the same order.
   */
  private FragmentAdresseFormulaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton adresseFormulaireAjoutButton,
      @NonNull SofiaProButton adresseFormulaireAliasButton,
      @NonNull ConstraintLayout adresseFormulaireAliasLayout,
      @NonNull SofiaProEditText adresseFormulaireCodePostalEditText,
      @NonNull SofiaProEditText adresseFormulaireDataEditText,
      @NonNull SofiaProEditText adresseFormulaireNumeroEditText,
      @NonNull Button adresseFormulaireQuartierButton,
      @NonNull SofiaProEditText adresseFormulaireQuartierEditText,
      @NonNull ConstraintLayout adresseFormulaireQuartierLayout,
      @NonNull SofiaProEditText adresseFormulaireRueEditText,
      @NonNull SofiaProTextView adresseFormulaireSelectedAliasTextView,
      @NonNull LinearLayout adresseFormulaireSelectedAliasTypeLayout,
      @NonNull AppCompatImageView adresseFormulaireSelectedAliasTypePictoImageView,
      @NonNull SofiaProTextView adresseFormulaireTitreTextView,
      @NonNull Button adresseFormulaireVilleButton,
      @NonNull SofiaProEditText adresseFormulaireVilleEditText,
      @NonNull ImageButton closeImageButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.adresseFormulaireAjoutButton = adresseFormulaireAjoutButton;
    this.adresseFormulaireAliasButton = adresseFormulaireAliasButton;
    this.adresseFormulaireAliasLayout = adresseFormulaireAliasLayout;
    this.adresseFormulaireCodePostalEditText = adresseFormulaireCodePostalEditText;
    this.adresseFormulaireDataEditText = adresseFormulaireDataEditText;
    this.adresseFormulaireNumeroEditText = adresseFormulaireNumeroEditText;
    this.adresseFormulaireQuartierButton = adresseFormulaireQuartierButton;
    this.adresseFormulaireQuartierEditText = adresseFormulaireQuartierEditText;
    this.adresseFormulaireQuartierLayout = adresseFormulaireQuartierLayout;
    this.adresseFormulaireRueEditText = adresseFormulaireRueEditText;
    this.adresseFormulaireSelectedAliasTextView = adresseFormulaireSelectedAliasTextView;
    this.adresseFormulaireSelectedAliasTypeLayout = adresseFormulaireSelectedAliasTypeLayout;
    this.adresseFormulaireSelectedAliasTypePictoImageView = adresseFormulaireSelectedAliasTypePictoImageView;
    this.adresseFormulaireTitreTextView = adresseFormulaireTitreTextView;
    this.adresseFormulaireVilleButton = adresseFormulaireVilleButton;
    this.adresseFormulaireVilleEditText = adresseFormulaireVilleEditText;
    this.closeImageButton = closeImageButton;
    this.scrollView = scrollView;
  }

  /**
   * Narrows the View that ViewBinding declares to ConstraintLayout, which holds because bind casts
   * the root to that class before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdresseFormulaireBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and nothing is
    // attached, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdresseFormulaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can create fitting layout params; attaching is done
    // by hand below because inflate with true returns the parent, not the new root, and bind must
    // receive the root.
    View root = inflater.inflate(R.layout.fragment_adresse_formulaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdresseFormulaireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this labelled block and skips the return, so control reaches the throw with
    // id still set to the lookup that failed. Only the first absent view in this order is
    // reported: if both the Ville button and the close button are absent, the message names only
    // the Ville button.
    missingId: {
      id = R.id.adresseFormulaireAjoutButton;
      // The local's declared type fixes the generic return type of findChildViewById, so a view
      // found under this id but of another class fails with ClassCastException at this assignment
      // rather than producing null.
      SofiaProButton adresseFormulaireAjoutButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireAjoutButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireAliasButton;
      SofiaProButton adresseFormulaireAliasButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireAliasButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireAliasLayout;
      ConstraintLayout adresseFormulaireAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireAliasLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireCodePostalEditText;
      SofiaProEditText adresseFormulaireCodePostalEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireCodePostalEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireDataEditText;
      SofiaProEditText adresseFormulaireDataEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireDataEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireNumeroEditText;
      SofiaProEditText adresseFormulaireNumeroEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireNumeroEditText == null) {
        break missingId;
      }

      // The Quartier and Ville groups each have a Button and a SofiaProEditText under separate
      // ids, and both members of each pair must be present, since either one missing ends the
      // lookup.
      id = R.id.adresseFormulaireQuartierButton;
      Button adresseFormulaireQuartierButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireQuartierButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireQuartierEditText;
      SofiaProEditText adresseFormulaireQuartierEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireQuartierEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireQuartierLayout;
      ConstraintLayout adresseFormulaireQuartierLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireQuartierLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireRueEditText;
      SofiaProEditText adresseFormulaireRueEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireRueEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireSelectedAliasTextView;
      SofiaProTextView adresseFormulaireSelectedAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireSelectedAliasTextView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireSelectedAliasTypeLayout;
      LinearLayout adresseFormulaireSelectedAliasTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireSelectedAliasTypeLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireSelectedAliasTypePictoImageView;
      AppCompatImageView adresseFormulaireSelectedAliasTypePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireSelectedAliasTypePictoImageView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireTitreTextView;
      SofiaProTextView adresseFormulaireTitreTextView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireTitreTextView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireVilleButton;
      Button adresseFormulaireVilleButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireVilleButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireVilleEditText;
      SofiaProEditText adresseFormulaireVilleEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireVilleEditText == null) {
        break missingId;
      }

      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      // This is the last lookup. A view added to the binding needs its own step like this one,
      // plus a field, a constructor parameter and an argument in the call below at the same
      // position as its parameter.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast assumes the layout's root element
      // is a ConstraintLayout; with any other root class it throws ClassCastException here instead
      // of the missing-view exception.
      return new FragmentAdresseFormulaireBinding((ConstraintLayout) rootView,
          adresseFormulaireAjoutButton, adresseFormulaireAliasButton, adresseFormulaireAliasLayout,
          adresseFormulaireCodePostalEditText, adresseFormulaireDataEditText,
          adresseFormulaireNumeroEditText, adresseFormulaireQuartierButton,
          adresseFormulaireQuartierEditText, adresseFormulaireQuartierLayout,
          adresseFormulaireRueEditText, adresseFormulaireSelectedAliasTextView,
          adresseFormulaireSelectedAliasTypeLayout, adresseFormulaireSelectedAliasTypePictoImageView,
          adresseFormulaireTitreTextView, adresseFormulaireVilleButton,
          adresseFormulaireVilleEditText, closeImageButton, scrollView);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entryName, so when the close button is the absent view the message is the fixed
    // prefix followed by a name ending in id/closeImageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
