/*
 * Gives typed access to the views of the layout R.layout.fragment_adresse_formulaire_old, whose
 * root must be a LinearLayout. Callers either use an inflate overload, which inflates without
 * attaching, optionally adds the root to the parent and hands it to bind, or call bind directly on
 * a view inflated elsewhere. bind looks up 28 required children by id and passes them with the
 * root to the private constructor, which stores them in final fields. A child that cannot be found
 * stops the lookup with a NullPointerException naming its resource id, so a partly filled binding
 * is never returned.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

/**
 * Instances come only from bind, since the constructor is private and bind is its only caller
 * here; every field is final, so a binding keeps pointing at the same view objects for its whole
 * life and must be recreated if the layout is inflated again.
 */
public final class FragmentAdresseFormulaireOldBinding implements ViewBinding {
  /**
   * Held as the LinearLayout that bind received and returned by getRoot; bind casts without
   * checking, so a layout whose root is another ViewGroup fails with ClassCastException, not with
   * the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below matches one id looked up in bind; adding or removing a view in the
   * layout needs a matching field, constructor parameter, assignment and lookup, or bind either
   * throws or leaves the view unbound.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton adresseFormulaireAjoutButton;

  @NonNull
  public final SSHelveticaNeueButton adresseFormulaireAliasButton;

  @NonNull
  public final RelativeLayout adresseFormulaireAliasLayout;

  @NonNull
  public final View adresseFormulaireAliasSeparatorView;

  /**
   * The CodePostal, Quartier and Ville entries each come as an SSEditText, a TextInputLayout and a
   * RelativeLayout, while Detail, Numero and Rue have no RelativeLayout field and Data has no
   * wrapper field at all; every one of these ids is required by bind.
   */
  @NonNull
  public final SSEditText adresseFormulaireCodePostalEditText;

  @NonNull
  public final RelativeLayout adresseFormulaireCodePostalLayout;

  @NonNull
  public final TextInputLayout adresseFormulaireCodePostalTextInputLayout;

  @NonNull
  public final SSEditText adresseFormulaireDataEditText;

  @NonNull
  public final ImageView adresseFormulaireDataPictoImageView;

  @NonNull
  public final SSEditText adresseFormulaireDetailEditText;

  @NonNull
  public final TextInputLayout adresseFormulaireDetailTextInputLayout;

  @NonNull
  public final SSEditText adresseFormulaireNumeroEditText;

  @NonNull
  public final TextInputLayout adresseFormulaireNumeroTextInputLayout;

  @NonNull
  public final ImageView adresseFormulairePictoImageView;

  /**
   * Quartier and Ville each also have a plain Button, whereas the Ajout and Alias buttons use
   * SSHelveticaNeueBoldButton and SSHelveticaNeueButton; code reading these fields gets exactly
   * the declared type, since bind assigns each lookup to a variable of that type.
   */
  @NonNull
  public final Button adresseFormulaireQuartierButton;

  @NonNull
  public final SSEditText adresseFormulaireQuartierEditText;

  @NonNull
  public final RelativeLayout adresseFormulaireQuartierLayout;

  @NonNull
  public final TextInputLayout adresseFormulaireQuartierTextInputLayout;

  @NonNull
  public final SSEditText adresseFormulaireRueEditText;

  @NonNull
  public final TextInputLayout adresseFormulaireRueTextInputLayout;

  /**
   * The SelectedAlias views form a group of a text view, a LinearLayout and an ImageView; like the
   * rest, none is optional, so hiding them has to be done through visibility rather than by
   * removing them from the layout.
   */
  @NonNull
  public final SSHelveticaNeueLightTextView adresseFormulaireSelectedAliasTextView;

  @NonNull
  public final LinearLayout adresseFormulaireSelectedAliasTypeLayout;

  @NonNull
  public final ImageView adresseFormulaireSelectedAliasTypePictoImageView;

  @NonNull
  public final SSHelveticaNeueLightTextView adresseFormulaireTitreTextView;

  @NonNull
  public final Button adresseFormulaireVilleButton;

  @NonNull
  public final SSEditText adresseFormulaireVilleEditText;

  @NonNull
  public final RelativeLayout adresseFormulaireVilleLayout;

  @NonNull
  public final TextInputLayout adresseFormulaireVilleTextInputLayout;

  /**
   * Only copies arguments into fields and checks nothing itself; non-null values rest on bind's
   * checks. Seven parameters are SSEditText and six are TextInputLayout, so the argument order in
   * bind must match this list exactly, because a swapped pair of the same type would still compile
   * and bind the wrong view.
   */
  private FragmentAdresseFormulaireOldBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton adresseFormulaireAjoutButton,
      @NonNull SSHelveticaNeueButton adresseFormulaireAliasButton,
      @NonNull RelativeLayout adresseFormulaireAliasLayout,
      @NonNull View adresseFormulaireAliasSeparatorView,
      @NonNull SSEditText adresseFormulaireCodePostalEditText,
      @NonNull RelativeLayout adresseFormulaireCodePostalLayout,
      @NonNull TextInputLayout adresseFormulaireCodePostalTextInputLayout,
      @NonNull SSEditText adresseFormulaireDataEditText,
      @NonNull ImageView adresseFormulaireDataPictoImageView,
      @NonNull SSEditText adresseFormulaireDetailEditText,
      @NonNull TextInputLayout adresseFormulaireDetailTextInputLayout,
      @NonNull SSEditText adresseFormulaireNumeroEditText,
      @NonNull TextInputLayout adresseFormulaireNumeroTextInputLayout,
      @NonNull ImageView adresseFormulairePictoImageView,
      @NonNull Button adresseFormulaireQuartierButton,
      @NonNull SSEditText adresseFormulaireQuartierEditText,
      @NonNull RelativeLayout adresseFormulaireQuartierLayout,
      @NonNull TextInputLayout adresseFormulaireQuartierTextInputLayout,
      @NonNull SSEditText adresseFormulaireRueEditText,
      @NonNull TextInputLayout adresseFormulaireRueTextInputLayout,
      @NonNull SSHelveticaNeueLightTextView adresseFormulaireSelectedAliasTextView,
      @NonNull LinearLayout adresseFormulaireSelectedAliasTypeLayout,
      @NonNull ImageView adresseFormulaireSelectedAliasTypePictoImageView,
      @NonNull SSHelveticaNeueLightTextView adresseFormulaireTitreTextView,
      @NonNull Button adresseFormulaireVilleButton, @NonNull SSEditText adresseFormulaireVilleEditText,
      @NonNull RelativeLayout adresseFormulaireVilleLayout,
      @NonNull TextInputLayout adresseFormulaireVilleTextInputLayout) {
    this.rootView = rootView;
    this.adresseFormulaireAjoutButton = adresseFormulaireAjoutButton;
    this.adresseFormulaireAliasButton = adresseFormulaireAliasButton;
    this.adresseFormulaireAliasLayout = adresseFormulaireAliasLayout;
    this.adresseFormulaireAliasSeparatorView = adresseFormulaireAliasSeparatorView;
    this.adresseFormulaireCodePostalEditText = adresseFormulaireCodePostalEditText;
    this.adresseFormulaireCodePostalLayout = adresseFormulaireCodePostalLayout;
    this.adresseFormulaireCodePostalTextInputLayout = adresseFormulaireCodePostalTextInputLayout;
    this.adresseFormulaireDataEditText = adresseFormulaireDataEditText;
    this.adresseFormulaireDataPictoImageView = adresseFormulaireDataPictoImageView;
    this.adresseFormulaireDetailEditText = adresseFormulaireDetailEditText;
    this.adresseFormulaireDetailTextInputLayout = adresseFormulaireDetailTextInputLayout;
    this.adresseFormulaireNumeroEditText = adresseFormulaireNumeroEditText;
    this.adresseFormulaireNumeroTextInputLayout = adresseFormulaireNumeroTextInputLayout;
    this.adresseFormulairePictoImageView = adresseFormulairePictoImageView;
    this.adresseFormulaireQuartierButton = adresseFormulaireQuartierButton;
    this.adresseFormulaireQuartierEditText = adresseFormulaireQuartierEditText;
    this.adresseFormulaireQuartierLayout = adresseFormulaireQuartierLayout;
    this.adresseFormulaireQuartierTextInputLayout = adresseFormulaireQuartierTextInputLayout;
    this.adresseFormulaireRueEditText = adresseFormulaireRueEditText;
    this.adresseFormulaireRueTextInputLayout = adresseFormulaireRueTextInputLayout;
    this.adresseFormulaireSelectedAliasTextView = adresseFormulaireSelectedAliasTextView;
    this.adresseFormulaireSelectedAliasTypeLayout = adresseFormulaireSelectedAliasTypeLayout;
    this.adresseFormulaireSelectedAliasTypePictoImageView = adresseFormulaireSelectedAliasTypePictoImageView;
    this.adresseFormulaireTitreTextView = adresseFormulaireTitreTextView;
    this.adresseFormulaireVilleButton = adresseFormulaireVilleButton;
    this.adresseFormulaireVilleEditText = adresseFormulaireVilleEditText;
    this.adresseFormulaireVilleLayout = adresseFormulaireVilleLayout;
    this.adresseFormulaireVilleTextInputLayout = adresseFormulaireVilleTextInputLayout;
  }

  /**
   * Returns the root with the narrower LinearLayout type that the covariant override of
   * ViewBinding.getRoot allows, so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created without a parent, so layout
   * attributes on the root element have no parent to produce LayoutParams from, and the caller has
   * to add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentAdresseFormulaireOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdresseFormulaireOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot while still supplying parent so the root gets
    // LayoutParams generated by that parent; with true, LayoutInflater.inflate would return parent
    // instead of the inflated root, and bind would receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_adresse_formulaire_old, parent, false);
    // parent is @Nullable yet dereferenced when attachToParent is true, so that combination
    // requires a non-null parent or a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be the root of this layout, not a parent of it; lookups run in field order
   * and stop at the first failure, so when several ids are missing only the first in that order,
   * starting with adresseFormulaireAjoutButton, is reported, and the next one surfaces only after
   * that view exists.
   */
  @NonNull
  public static FragmentAdresseFormulaireOldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.adresseFormulaireAjoutButton;
      // findChildViewById is generic in its result, so the type comes from the variable: a view
      // with this id but of an unrelated class passes the null check and then fails with
      // ClassCastException at the assignment.
      SSHelveticaNeueBoldButton adresseFormulaireAjoutButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireAjoutButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireAliasButton;
      SSHelveticaNeueButton adresseFormulaireAliasButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireAliasButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireAliasLayout;
      RelativeLayout adresseFormulaireAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireAliasLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireAliasSeparatorView;
      View adresseFormulaireAliasSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireAliasSeparatorView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireCodePostalEditText;
      SSEditText adresseFormulaireCodePostalEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireCodePostalEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireCodePostalLayout;
      RelativeLayout adresseFormulaireCodePostalLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireCodePostalLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireCodePostalTextInputLayout;
      TextInputLayout adresseFormulaireCodePostalTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireCodePostalTextInputLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireDataEditText;
      SSEditText adresseFormulaireDataEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireDataEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireDataPictoImageView;
      ImageView adresseFormulaireDataPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireDataPictoImageView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireDetailEditText;
      SSEditText adresseFormulaireDetailEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireDetailEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireDetailTextInputLayout;
      TextInputLayout adresseFormulaireDetailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireDetailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireNumeroEditText;
      SSEditText adresseFormulaireNumeroEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireNumeroEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireNumeroTextInputLayout;
      TextInputLayout adresseFormulaireNumeroTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireNumeroTextInputLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulairePictoImageView;
      ImageView adresseFormulairePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulairePictoImageView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireQuartierButton;
      Button adresseFormulaireQuartierButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireQuartierButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireQuartierEditText;
      SSEditText adresseFormulaireQuartierEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireQuartierEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireQuartierLayout;
      RelativeLayout adresseFormulaireQuartierLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireQuartierLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireQuartierTextInputLayout;
      TextInputLayout adresseFormulaireQuartierTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireQuartierTextInputLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireRueEditText;
      SSEditText adresseFormulaireRueEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireRueEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireRueTextInputLayout;
      TextInputLayout adresseFormulaireRueTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireRueTextInputLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireSelectedAliasTextView;
      SSHelveticaNeueLightTextView adresseFormulaireSelectedAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireSelectedAliasTextView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireSelectedAliasTypeLayout;
      LinearLayout adresseFormulaireSelectedAliasTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireSelectedAliasTypeLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireSelectedAliasTypePictoImageView;
      ImageView adresseFormulaireSelectedAliasTypePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireSelectedAliasTypePictoImageView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireTitreTextView;
      SSHelveticaNeueLightTextView adresseFormulaireTitreTextView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireTitreTextView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireVilleButton;
      Button adresseFormulaireVilleButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireVilleButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireVilleEditText;
      SSEditText adresseFormulaireVilleEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireVilleEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireVilleLayout;
      RelativeLayout adresseFormulaireVilleLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireVilleLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireVilleTextInputLayout;
      TextInputLayout adresseFormulaireVilleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireVilleTextInputLayout == null) {
        break missingId;
      }

      // Reaching this return means none of the 28 checks broke out, so every local is non-null;
      // the cast of rootView to LinearLayout is unchecked and relies on the layout's root element.
      return new FragmentAdresseFormulaireOldBinding((LinearLayout) rootView,
          adresseFormulaireAjoutButton, adresseFormulaireAliasButton, adresseFormulaireAliasLayout,
          adresseFormulaireAliasSeparatorView, adresseFormulaireCodePostalEditText,
          adresseFormulaireCodePostalLayout, adresseFormulaireCodePostalTextInputLayout,
          adresseFormulaireDataEditText, adresseFormulaireDataPictoImageView,
          adresseFormulaireDetailEditText, adresseFormulaireDetailTextInputLayout,
          adresseFormulaireNumeroEditText, adresseFormulaireNumeroTextInputLayout,
          adresseFormulairePictoImageView, adresseFormulaireQuartierButton,
          adresseFormulaireQuartierEditText, adresseFormulaireQuartierLayout,
          adresseFormulaireQuartierTextInputLayout, adresseFormulaireRueEditText,
          adresseFormulaireRueTextInputLayout, adresseFormulaireSelectedAliasTextView,
          adresseFormulaireSelectedAliasTypeLayout, adresseFormulaireSelectedAliasTypePictoImageView,
          adresseFormulaireTitreTextView, adresseFormulaireVilleButton, adresseFormulaireVilleEditText,
          adresseFormulaireVilleLayout, adresseFormulaireVilleTextInputLayout);
    }
    // Only reached through a break, with id still holding the id whose lookup returned null; for
    // example, if adresseFormulaireDataEditText alone is missing, the seven lookups before it
    // succeed and id equals R.id.adresseFormulaireDataEditText. getResourceName expands it to the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means both inflate overloads and bind yield either a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
