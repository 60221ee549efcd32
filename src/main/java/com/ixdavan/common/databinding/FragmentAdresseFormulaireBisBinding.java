/*
 * Connects a layout resource whose root is a LinearLayout to typed, final references for
 * twenty-one of its descendant views, covering text inputs, buttons, pictos and alias rows.
 * Callers usually start with one of the inflate methods, which build the view tree and then hand
 * its root to bind. A caller can also call bind directly on a tree that was already inflated. bind
 * looks up every view by id in a fixed order and, on the first id it cannot find, throws with that
 * id's resource name instead of returning a partial object. The class keeps no state beyond the
 * references set once by the private constructor.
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

public final class FragmentAdresseFormulaireBisBinding implements ViewBinding {
  /**
   * The root view is typed as LinearLayout because bind casts the view it receives to that type,
   * so binding a tree with any other root class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned only by the constructor, and bind passes it a
   * looked-up, non-null view for every one of them. To point at a different view tree, a caller
   * needs a new binding object.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton adresseFormulaireBisAjoutButton;

  @NonNull
  public final SSHelveticaNeueButton adresseFormulaireBisAliasButton;

  @NonNull
  public final RelativeLayout adresseFormulaireBisAliasLayout;

  /**
   * The separator is declared as a plain View, so callers get only the View API on it, and bind
   * accepts any view class found at its id.
   */
  @NonNull
  public final View adresseFormulaireBisAliasSeparatorView;

  @NonNull
  public final SSEditText adresseFormulaireBisDataEditText;

  @NonNull
  public final ImageView adresseFormulaireBisDataPictoImageView;

  @NonNull
  public final SSEditText adresseFormulaireBisNumeroEditText;

  @NonNull
  public final TextInputLayout adresseFormulaireBisNumeroTextInputLayout;

  @NonNull
  public final ImageView adresseFormulaireBisPictoImageView;

  @NonNull
  public final Button adresseFormulaireBisQuartierButton;

  @NonNull
  public final SSEditText adresseFormulaireBisQuartierEditText;

  @NonNull
  public final TextInputLayout adresseFormulaireBisQuartierTextInputLayout;

  @NonNull
  public final SSEditText adresseFormulaireBisRueEditText;

  @NonNull
  public final TextInputLayout adresseFormulaireBisRueTextInputLayout;

  @NonNull
  public final SSHelveticaNeueLightTextView adresseFormulaireBisSelectedAliasTextView;

  @NonNull
  public final LinearLayout adresseFormulaireBisSelectedAliasTypeLayout;

  @NonNull
  public final ImageView adresseFormulaireBisSelectedAliasTypePictoImageView;

  @NonNull
  public final SSHelveticaNeueLightTextView adresseFormulaireBisTitreTextView;

  @NonNull
  public final Button adresseFormulaireBisVilleButton;

  @NonNull
  public final SSEditText adresseFormulaireBisVilleEditText;

  @NonNull
  public final TextInputLayout adresseFormulaireBisVilleTextInputLayout;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has already passed a null check there.
   */
  private FragmentAdresseFormulaireBisBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldButton adresseFormulaireBisAjoutButton,
      @NonNull SSHelveticaNeueButton adresseFormulaireBisAliasButton,
      @NonNull RelativeLayout adresseFormulaireBisAliasLayout,
      @NonNull View adresseFormulaireBisAliasSeparatorView,
      @NonNull SSEditText adresseFormulaireBisDataEditText,
      @NonNull ImageView adresseFormulaireBisDataPictoImageView,
      @NonNull SSEditText adresseFormulaireBisNumeroEditText,
      @NonNull TextInputLayout adresseFormulaireBisNumeroTextInputLayout,
      @NonNull ImageView adresseFormulaireBisPictoImageView,
      @NonNull Button adresseFormulaireBisQuartierButton,
      @NonNull SSEditText adresseFormulaireBisQuartierEditText,
      @NonNull TextInputLayout adresseFormulaireBisQuartierTextInputLayout,
      @NonNull SSEditText adresseFormulaireBisRueEditText,
      @NonNull TextInputLayout adresseFormulaireBisRueTextInputLayout,
      @NonNull SSHelveticaNeueLightTextView adresseFormulaireBisSelectedAliasTextView,
      @NonNull LinearLayout adresseFormulaireBisSelectedAliasTypeLayout,
      @NonNull ImageView adresseFormulaireBisSelectedAliasTypePictoImageView,
      @NonNull SSHelveticaNeueLightTextView adresseFormulaireBisTitreTextView,
      @NonNull Button adresseFormulaireBisVilleButton,
      @NonNull SSEditText adresseFormulaireBisVilleEditText,
      @NonNull TextInputLayout adresseFormulaireBisVilleTextInputLayout) {
    // The assignments only copy references and do no lookups, so the order of the parameters must
    // match the order of the arguments in bind's constructor call.
    this.rootView = rootView;
    this.adresseFormulaireBisAjoutButton = adresseFormulaireBisAjoutButton;
    this.adresseFormulaireBisAliasButton = adresseFormulaireBisAliasButton;
    this.adresseFormulaireBisAliasLayout = adresseFormulaireBisAliasLayout;
    this.adresseFormulaireBisAliasSeparatorView = adresseFormulaireBisAliasSeparatorView;
    this.adresseFormulaireBisDataEditText = adresseFormulaireBisDataEditText;
    this.adresseFormulaireBisDataPictoImageView = adresseFormulaireBisDataPictoImageView;
    this.adresseFormulaireBisNumeroEditText = adresseFormulaireBisNumeroEditText;
    this.adresseFormulaireBisNumeroTextInputLayout = adresseFormulaireBisNumeroTextInputLayout;
    this.adresseFormulaireBisPictoImageView = adresseFormulaireBisPictoImageView;
    this.adresseFormulaireBisQuartierButton = adresseFormulaireBisQuartierButton;
    this.adresseFormulaireBisQuartierEditText = adresseFormulaireBisQuartierEditText;
    this.adresseFormulaireBisQuartierTextInputLayout = adresseFormulaireBisQuartierTextInputLayout;
    this.adresseFormulaireBisRueEditText = adresseFormulaireBisRueEditText;
    this.adresseFormulaireBisRueTextInputLayout = adresseFormulaireBisRueTextInputLayout;
    this.adresseFormulaireBisSelectedAliasTextView = adresseFormulaireBisSelectedAliasTextView;
    this.adresseFormulaireBisSelectedAliasTypeLayout = adresseFormulaireBisSelectedAliasTypeLayout;
    this.adresseFormulaireBisSelectedAliasTypePictoImageView = adresseFormulaireBisSelectedAliasTypePictoImageView;
    this.adresseFormulaireBisTitreTextView = adresseFormulaireBisTitreTextView;
    this.adresseFormulaireBisVilleButton = adresseFormulaireBisVilleButton;
    this.adresseFormulaireBisVilleEditText = adresseFormulaireBisVilleEditText;
    this.adresseFormulaireBisVilleTextInputLayout = adresseFormulaireBisVilleTextInputLayout;
  }

  /**
   * getRoot returns the same LinearLayout that bind received, so it is also the object later
   * passed to any parent by inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent and no attachment. As a result, the layout
   * attributes on the root tag are not turned into LayoutParams until something adds the root to a
   * container.
   */
  @NonNull
  public static FragmentAdresseFormulaireBisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdresseFormulaireBisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching LayoutParams for the root.
    // Attachment is always passed as false here and done by hand below, so the value returned is
    // the inflated root and never the parent.
    View root = inflater.inflate(R.layout.fragment_adresse_formulaire_bis, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any addView call, so a binding is returned only when its root has
    // already been attached as requested.
    return bind(root);
  }

  /**
   * bind accepts a view that is already inflated, such as a fragment's view, and either returns a
   * complete binding or throws. It never returns null.
   */
  @NonNull
  public static FragmentAdresseFormulaireBisBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // error code after the block, without nested ifs.
    missingId: {
      // Lookups run in the same order as the fields. If, for example, the second lookup for the
      // alias button finds nothing, id still holds that button's id when the break happens, and
      // the remaining nineteen ids are never searched.
      id = R.id.adresseFormulaireBisAjoutButton;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. Its generic result is cast to the type of the local variable, so a view of an
      // unrelated class at this id raises a ClassCastException rather than taking the missing-view
      // path.
      SSHelveticaNeueBoldButton adresseFormulaireBisAjoutButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisAjoutButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisAliasButton;
      SSHelveticaNeueButton adresseFormulaireBisAliasButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisAliasButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisAliasLayout;
      // The alias row is typed as RelativeLayout, so the view at this id in the layout must be
      // that class or a subclass of it.
      RelativeLayout adresseFormulaireBisAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisAliasLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisAliasSeparatorView;
      View adresseFormulaireBisAliasSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisAliasSeparatorView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisDataEditText;
      SSEditText adresseFormulaireBisDataEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisDataEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisDataPictoImageView;
      ImageView adresseFormulaireBisDataPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisDataPictoImageView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisNumeroEditText;
      SSEditText adresseFormulaireBisNumeroEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisNumeroEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisNumeroTextInputLayout;
      // Each text field is bound both as its SSEditText and as its wrapping TextInputLayout, each
      // under its own id. Both must be present for the lookup to continue.
      TextInputLayout adresseFormulaireBisNumeroTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisNumeroTextInputLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisPictoImageView;
      ImageView adresseFormulaireBisPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisPictoImageView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisQuartierButton;
      Button adresseFormulaireBisQuartierButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisQuartierButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisQuartierEditText;
      SSEditText adresseFormulaireBisQuartierEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisQuartierEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisQuartierTextInputLayout;
      TextInputLayout adresseFormulaireBisQuartierTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisQuartierTextInputLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisRueEditText;
      SSEditText adresseFormulaireBisRueEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisRueEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisRueTextInputLayout;
      TextInputLayout adresseFormulaireBisRueTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisRueTextInputLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisSelectedAliasTextView;
      SSHelveticaNeueLightTextView adresseFormulaireBisSelectedAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisSelectedAliasTextView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisSelectedAliasTypeLayout;
      // The selected-alias type container is a LinearLayout, so it is a different class from the
      // RelativeLayout alias row bound earlier.
      LinearLayout adresseFormulaireBisSelectedAliasTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisSelectedAliasTypeLayout == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisSelectedAliasTypePictoImageView;
      ImageView adresseFormulaireBisSelectedAliasTypePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisSelectedAliasTypePictoImageView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisTitreTextView;
      SSHelveticaNeueLightTextView adresseFormulaireBisTitreTextView = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisTitreTextView == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisVilleButton;
      Button adresseFormulaireBisVilleButton = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisVilleButton == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisVilleEditText;
      SSEditText adresseFormulaireBisVilleEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisVilleEditText == null) {
        break missingId;
      }

      id = R.id.adresseFormulaireBisVilleTextInputLayout;
      TextInputLayout adresseFormulaireBisVilleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (adresseFormulaireBisVilleTextInputLayout == null) {
        break missingId;
      }

      // The constructor call is reached only when all twenty-one lookups succeeded. The cast here
      // is the point where a root that is not a LinearLayout fails.
      return new FragmentAdresseFormulaireBisBinding((LinearLayout) rootView,
          adresseFormulaireBisAjoutButton, adresseFormulaireBisAliasButton,
          adresseFormulaireBisAliasLayout, adresseFormulaireBisAliasSeparatorView,
          adresseFormulaireBisDataEditText, adresseFormulaireBisDataPictoImageView,
          adresseFormulaireBisNumeroEditText, adresseFormulaireBisNumeroTextInputLayout,
          adresseFormulaireBisPictoImageView, adresseFormulaireBisQuartierButton,
          adresseFormulaireBisQuartierEditText, adresseFormulaireBisQuartierTextInputLayout,
          adresseFormulaireBisRueEditText, adresseFormulaireBisRueTextInputLayout,
          adresseFormulaireBisSelectedAliasTextView, adresseFormulaireBisSelectedAliasTypeLayout,
          adresseFormulaireBisSelectedAliasTypePictoImageView, adresseFormulaireBisTitreTextView,
          adresseFormulaireBisVilleButton, adresseFormulaireBisVilleEditText,
          adresseFormulaireBisVilleTextInputLayout);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields,
    // and the message names only the first missing view even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
