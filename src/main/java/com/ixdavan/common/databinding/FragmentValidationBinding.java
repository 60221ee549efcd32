/*
 * Binds the views of the fragment_validation layout into one object with typed, final fields.
 * inflate builds the view tree from that layout and hands its root to bind. bind looks up each of
 * 35 required child views by id. It then either builds the binding through the private constructor
 * or throws a NullPointerException naming the first id it could not find. The root is kept
 * separately and returned by getRoot as a RelativeLayout, and the binding holds no other state.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueRadioButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.carte.SSFilArianeView;

/**
 * Every instance comes from bind, since the constructor is private, and every field is final, so
 * the views a binding points to never change after construction; inflating again yields a new
 * binding over a new view tree.
 */
public final class FragmentValidationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies ViewBinding while returning the
   * concrete RelativeLayout type; bind fills it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout validationAdresseLayout;

  @NonNull
  public final SSHelveticaNeueTextView validationAdresseTextView;

  @NonNull
  public final SSHelveticaNeueButton validationAjouterCBButton;

  @NonNull
  public final SSHelveticaNeueButton validationCarteButton;

  @NonNull
  public final LinearLayout validationCartesPageControlLayout;

  /**
   * Declared as the AndroidX ViewPager, so the view carrying this id in the layout must be a
   * ViewPager or a subclass of it for bind to succeed.
   */
  @NonNull
  public final ViewPager validationCartesViewPager;

  @NonNull
  public final ImageView validationChoixCarteAccessoryImageView;

  @NonNull
  public final LinearLayout validationChoixCarteLayout;

  @NonNull
  public final SSHelveticaNeueRadioButton validationChoixCarteRadioButton;

  @NonNull
  public final LinearLayout validationChoixPaiementLayout;

  @NonNull
  public final ImageView validationChoixReceptionAccessoryImageView;

  @NonNull
  public final LinearLayout validationChoixReceptionLayout;

  @NonNull
  public final SSHelveticaNeueRadioButton validationChoixReceptionRadioButton;

  @NonNull
  public final SSHelveticaNeueEditText validationDataEditText;

  @NonNull
  public final SSFilArianeView validationFilArianeView;

  @NonNull
  public final RelativeLayout validationFinalizeLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView validationFinalizePrixTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView validationFinalizeQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView validationFinalizeTextView;

  @NonNull
  public final SSEditText validationFiscalEditText;

  /**
   * Held as its own field next to validationFiscalEditText; each is looked up by its own id, so
   * the layout must contain both.
   */
  @NonNull
  public final TextInputLayout validationFiscalTextInputLayout;

  @NonNull
  public final SSHelveticaNeueTextView validationLivraisonTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView validationLivraisonTitleTextView;

  @NonNull
  public final RelativeLayout validationMapLayout;

  @NonNull
  public final SSHelveticaNeueButton validationModifierButton;

  @NonNull
  public final LinearLayout validationPaiementCBLayout;

  @NonNull
  public final SSHelveticaNeueTextView validationPaiementCBTextView;

  @NonNull
  public final SSHelveticaNeueTextView validationPaiementMonnaieTextView;

  @NonNull
  public final LinearLayout validationPaiementReceptionLayout;

  @NonNull
  public final LinearLayout validationPaiementReceptionMonnaieLayout;

  @NonNull
  public final SSHelveticaNeueTextView validationPaiementReceptionTextView;

  @NonNull
  public final SSHelveticaNeueButton validationReceptionButton;

  @NonNull
  public final SSHelveticaNeueTextView validationTelephoneHintTextView;

  /**
   * Typed as PhoneInputLayout, so the view with this id must be of that type; bind checks its
   * presence like any other view.
   */
  @NonNull
  public final PhoneInputLayout validationTelephoneInputLayout;

  @NonNull
  public final SSHelveticaNeueTextView validationTelephoneTextView;

  /**
   * Only stores the references it receives; bind passes all 36 arguments positionally, so adding,
   * removing or reordering a view means changing this parameter list and that call together.
   */
  private FragmentValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout validationAdresseLayout,
      @NonNull SSHelveticaNeueTextView validationAdresseTextView,
      @NonNull SSHelveticaNeueButton validationAjouterCBButton,
      @NonNull SSHelveticaNeueButton validationCarteButton,
      @NonNull LinearLayout validationCartesPageControlLayout,
      @NonNull ViewPager validationCartesViewPager,
      @NonNull ImageView validationChoixCarteAccessoryImageView,
      @NonNull LinearLayout validationChoixCarteLayout,
      @NonNull SSHelveticaNeueRadioButton validationChoixCarteRadioButton,
      @NonNull LinearLayout validationChoixPaiementLayout,
      @NonNull ImageView validationChoixReceptionAccessoryImageView,
      @NonNull LinearLayout validationChoixReceptionLayout,
      @NonNull SSHelveticaNeueRadioButton validationChoixReceptionRadioButton,
      @NonNull SSHelveticaNeueEditText validationDataEditText,
      @NonNull SSFilArianeView validationFilArianeView,
      @NonNull RelativeLayout validationFinalizeLayout,
      @NonNull SSHelveticaNeueBoldTextView validationFinalizePrixTextView,
      @NonNull SSHelveticaNeueBoldTextView validationFinalizeQuantiteTextView,
      @NonNull SSHelveticaNeueBoldTextView validationFinalizeTextView,
      @NonNull SSEditText validationFiscalEditText,
      @NonNull TextInputLayout validationFiscalTextInputLayout,
      @NonNull SSHelveticaNeueTextView validationLivraisonTextView,
      @NonNull SSHelveticaNeueMediumTextView validationLivraisonTitleTextView,
      @NonNull RelativeLayout validationMapLayout,
      @NonNull SSHelveticaNeueButton validationModifierButton,
      @NonNull LinearLayout validationPaiementCBLayout,
      @NonNull SSHelveticaNeueTextView validationPaiementCBTextView,
      @NonNull SSHelveticaNeueTextView validationPaiementMonnaieTextView,
      @NonNull LinearLayout validationPaiementReceptionLayout,
      @NonNull LinearLayout validationPaiementReceptionMonnaieLayout,
      @NonNull SSHelveticaNeueTextView validationPaiementReceptionTextView,
      @NonNull SSHelveticaNeueButton validationReceptionButton,
      @NonNull SSHelveticaNeueTextView validationTelephoneHintTextView,
      @NonNull PhoneInputLayout validationTelephoneInputLayout,
      @NonNull SSHelveticaNeueTextView validationTelephoneTextView) {
    // Each argument goes into the field of the same name with no checks here, because bind has
    // already rejected every null before calling.
    this.rootView = rootView;
    this.validationAdresseLayout = validationAdresseLayout;
    this.validationAdresseTextView = validationAdresseTextView;
    this.validationAjouterCBButton = validationAjouterCBButton;
    this.validationCarteButton = validationCarteButton;
    this.validationCartesPageControlLayout = validationCartesPageControlLayout;
    this.validationCartesViewPager = validationCartesViewPager;
    this.validationChoixCarteAccessoryImageView = validationChoixCarteAccessoryImageView;
    this.validationChoixCarteLayout = validationChoixCarteLayout;
    this.validationChoixCarteRadioButton = validationChoixCarteRadioButton;
    this.validationChoixPaiementLayout = validationChoixPaiementLayout;
    this.validationChoixReceptionAccessoryImageView = validationChoixReceptionAccessoryImageView;
    this.validationChoixReceptionLayout = validationChoixReceptionLayout;
    this.validationChoixReceptionRadioButton = validationChoixReceptionRadioButton;
    this.validationDataEditText = validationDataEditText;
    this.validationFilArianeView = validationFilArianeView;
    this.validationFinalizeLayout = validationFinalizeLayout;
    this.validationFinalizePrixTextView = validationFinalizePrixTextView;
    this.validationFinalizeQuantiteTextView = validationFinalizeQuantiteTextView;
    this.validationFinalizeTextView = validationFinalizeTextView;
    this.validationFiscalEditText = validationFiscalEditText;
    this.validationFiscalTextInputLayout = validationFiscalTextInputLayout;
    this.validationLivraisonTextView = validationLivraisonTextView;
    this.validationLivraisonTitleTextView = validationLivraisonTitleTextView;
    this.validationMapLayout = validationMapLayout;
    this.validationModifierButton = validationModifierButton;
    this.validationPaiementCBLayout = validationPaiementCBLayout;
    this.validationPaiementCBTextView = validationPaiementCBTextView;
    this.validationPaiementMonnaieTextView = validationPaiementMonnaieTextView;
    this.validationPaiementReceptionLayout = validationPaiementReceptionLayout;
    this.validationPaiementReceptionMonnaieLayout = validationPaiementReceptionMonnaieLayout;
    this.validationPaiementReceptionTextView = validationPaiementReceptionTextView;
    this.validationReceptionButton = validationReceptionButton;
    this.validationTelephoneHintTextView = validationTelephoneHintTextView;
    this.validationTelephoneInputLayout = validationTelephoneInputLayout;
    this.validationTelephoneTextView = validationTelephoneTextView;
  }

  /**
   * Returns the very view object bind received, narrowed to RelativeLayout by this override's
   * return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the layout's root has no parent from which to
   * build layout parameters; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when attachToParent is true, addView is
   * called on parent directly.
   */
  @NonNull
  public static FragmentValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters for the
    // root from parent without adding it; with attachToRoot true, inflate would return parent
    // rather than the new root, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_validation, parent, false);
    // Attachment is done by hand after inflation, so root is still the layout's own top view when
    // it reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root whether or not it was added to parent, so getRoot on the result
    // is always that root.
    return bind(root);
  }

  /**
   * Works on any view tree that already holds these ids, not only one built by inflate; rootView
   * itself must be a RelativeLayout, since it is cast when the binding is built.
   */
  @NonNull
  public static FragmentValidationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step assigns id before searching, so when a search returns null and breaks out, id
    // still holds the failing id for the message below; the block ends in a return, so the code
    // after it runs only after a break.
    missingId: {
      id = R.id.validationAdresseLayout;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches; the result type is inferred from the variable, so a view of another
      // type under this id throws ClassCastException here instead of being reported as missing.
      LinearLayout validationAdresseLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationAdresseLayout == null) {
        break missingId;
      }

      id = R.id.validationAdresseTextView;
      SSHelveticaNeueTextView validationAdresseTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationAdresseTextView == null) {
        break missingId;
      }

      id = R.id.validationAjouterCBButton;
      SSHelveticaNeueButton validationAjouterCBButton = ViewBindings.findChildViewById(rootView, id);
      if (validationAjouterCBButton == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, and that order decides the report when
      // several views are absent: if validationCarteButton and validationMapLayout are both
      // missing, the break happens at validationCarteButton and validationMapLayout is never
      // searched.
      id = R.id.validationCarteButton;
      SSHelveticaNeueButton validationCarteButton = ViewBindings.findChildViewById(rootView, id);
      if (validationCarteButton == null) {
        break missingId;
      }

      id = R.id.validationCartesPageControlLayout;
      LinearLayout validationCartesPageControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationCartesPageControlLayout == null) {
        break missingId;
      }

      // Found like the rest; nothing here sets an adapter or a current page, so the pager is bound
      // in whatever state inflation left it.
      id = R.id.validationCartesViewPager;
      ViewPager validationCartesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (validationCartesViewPager == null) {
        break missingId;
      }

      id = R.id.validationChoixCarteAccessoryImageView;
      ImageView validationChoixCarteAccessoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (validationChoixCarteAccessoryImageView == null) {
        break missingId;
      }

      id = R.id.validationChoixCarteLayout;
      LinearLayout validationChoixCarteLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationChoixCarteLayout == null) {
        break missingId;
      }

      id = R.id.validationChoixCarteRadioButton;
      SSHelveticaNeueRadioButton validationChoixCarteRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (validationChoixCarteRadioButton == null) {
        break missingId;
      }

      id = R.id.validationChoixPaiementLayout;
      LinearLayout validationChoixPaiementLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationChoixPaiementLayout == null) {
        break missingId;
      }

      id = R.id.validationChoixReceptionAccessoryImageView;
      ImageView validationChoixReceptionAccessoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (validationChoixReceptionAccessoryImageView == null) {
        break missingId;
      }

      id = R.id.validationChoixReceptionLayout;
      LinearLayout validationChoixReceptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationChoixReceptionLayout == null) {
        break missingId;
      }

      id = R.id.validationChoixReceptionRadioButton;
      SSHelveticaNeueRadioButton validationChoixReceptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (validationChoixReceptionRadioButton == null) {
        break missingId;
      }

      // Two edit-text types are bound in this method, SSHelveticaNeueEditText here and SSEditText
      // below; each lookup's declared type must match the view the layout declares for that id.
      id = R.id.validationDataEditText;
      SSHelveticaNeueEditText validationDataEditText = ViewBindings.findChildViewById(rootView, id);
      if (validationDataEditText == null) {
        break missingId;
      }

      // bind requires only that a view of this type exists under this id; it reads and sets
      // nothing on it.
      id = R.id.validationFilArianeView;
      SSFilArianeView validationFilArianeView = ViewBindings.findChildViewById(rootView, id);
      if (validationFilArianeView == null) {
        break missingId;
      }

      id = R.id.validationFinalizeLayout;
      RelativeLayout validationFinalizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationFinalizeLayout == null) {
        break missingId;
      }

      id = R.id.validationFinalizePrixTextView;
      SSHelveticaNeueBoldTextView validationFinalizePrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationFinalizePrixTextView == null) {
        break missingId;
      }

      id = R.id.validationFinalizeQuantiteTextView;
      SSHelveticaNeueBoldTextView validationFinalizeQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationFinalizeQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.validationFinalizeTextView;
      SSHelveticaNeueBoldTextView validationFinalizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationFinalizeTextView == null) {
        break missingId;
      }

      id = R.id.validationFiscalEditText;
      SSEditText validationFiscalEditText = ViewBindings.findChildViewById(rootView, id);
      if (validationFiscalEditText == null) {
        break missingId;
      }

      // The fiscal input is checked as two separate ids, the SSEditText above and this
      // TextInputLayout, and both must be present for binding to succeed.
      id = R.id.validationFiscalTextInputLayout;
      TextInputLayout validationFiscalTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationFiscalTextInputLayout == null) {
        break missingId;
      }

      id = R.id.validationLivraisonTextView;
      SSHelveticaNeueTextView validationLivraisonTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationLivraisonTextView == null) {
        break missingId;
      }

      id = R.id.validationLivraisonTitleTextView;
      SSHelveticaNeueMediumTextView validationLivraisonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationLivraisonTitleTextView == null) {
        break missingId;
      }

      id = R.id.validationMapLayout;
      RelativeLayout validationMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationMapLayout == null) {
        break missingId;
      }

      id = R.id.validationModifierButton;
      SSHelveticaNeueButton validationModifierButton = ViewBindings.findChildViewById(rootView, id);
      if (validationModifierButton == null) {
        break missingId;
      }

      id = R.id.validationPaiementCBLayout;
      LinearLayout validationPaiementCBLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationPaiementCBLayout == null) {
        break missingId;
      }

      id = R.id.validationPaiementCBTextView;
      SSHelveticaNeueTextView validationPaiementCBTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationPaiementCBTextView == null) {
        break missingId;
      }

      id = R.id.validationPaiementMonnaieTextView;
      SSHelveticaNeueTextView validationPaiementMonnaieTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationPaiementMonnaieTextView == null) {
        break missingId;
      }

      id = R.id.validationPaiementReceptionLayout;
      LinearLayout validationPaiementReceptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationPaiementReceptionLayout == null) {
        break missingId;
      }

      id = R.id.validationPaiementReceptionMonnaieLayout;
      LinearLayout validationPaiementReceptionMonnaieLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationPaiementReceptionMonnaieLayout == null) {
        break missingId;
      }

      id = R.id.validationPaiementReceptionTextView;
      SSHelveticaNeueTextView validationPaiementReceptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationPaiementReceptionTextView == null) {
        break missingId;
      }

      id = R.id.validationReceptionButton;
      SSHelveticaNeueButton validationReceptionButton = ViewBindings.findChildViewById(rootView, id);
      if (validationReceptionButton == null) {
        break missingId;
      }

      id = R.id.validationTelephoneHintTextView;
      SSHelveticaNeueTextView validationTelephoneHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationTelephoneHintTextView == null) {
        break missingId;
      }

      // Failing here still leaves validationTelephoneTextView unsearched, so the error names only
      // this id even if that view is also absent.
      id = R.id.validationTelephoneInputLayout;
      PhoneInputLayout validationTelephoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationTelephoneInputLayout == null) {
        break missingId;
      }

      // Last of the 35 lookups; reaching the return below means every required view was found.
      id = R.id.validationTelephoneTextView;
      SSHelveticaNeueTextView validationTelephoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationTelephoneTextView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed, so a root of another type
      // that holds every id fails with ClassCastException, not the missing-view error; the
      // arguments follow the constructor's parameter order exactly.
      return new FragmentValidationBinding((RelativeLayout) rootView, validationAdresseLayout,
          validationAdresseTextView, validationAjouterCBButton, validationCarteButton,
          validationCartesPageControlLayout, validationCartesViewPager,
          validationChoixCarteAccessoryImageView, validationChoixCarteLayout,
          validationChoixCarteRadioButton, validationChoixPaiementLayout,
          validationChoixReceptionAccessoryImageView, validationChoixReceptionLayout,
          validationChoixReceptionRadioButton, validationDataEditText, validationFilArianeView,
          validationFinalizeLayout, validationFinalizePrixTextView,
          validationFinalizeQuantiteTextView, validationFinalizeTextView, validationFiscalEditText,
          validationFiscalTextInputLayout, validationLivraisonTextView,
          validationLivraisonTitleTextView, validationMapLayout, validationModifierButton,
          validationPaiementCBLayout, validationPaiementCBTextView,
          validationPaiementMonnaieTextView, validationPaiementReceptionLayout,
          validationPaiementReceptionMonnaieLayout, validationPaiementReceptionTextView,
          validationReceptionButton, validationTelephoneHintTextView,
          validationTelephoneInputLayout, validationTelephoneTextView);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so a
    // missing validationMapLayout yields a message ending in id/validationMapLayout rather than a
    // bare number; this local and the block label share a name but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking a required view fails at bind time, before any field
    // could hold null; callers of inflate see the same exception, since inflate ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
