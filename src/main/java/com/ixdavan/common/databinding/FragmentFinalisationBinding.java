/*
 * Binds the fragment_finalisation layout to typed view references. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks
 * up 50 child views by id under that root in a fixed order, and only when every lookup succeeds
 * passes them with the root to the private constructor, which stores each in a final field.
 * Instances hold no state beyond these references, so the fields and getRoot stay usable for as
 * long as the caller keeps the view tree. Nothing here attaches listeners, sets text or changes
 * visibility.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSGothamMediumButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.carte.SSFilArianeView;
import com.ixdavan.common.view.formulaire.SSAvertissementTextView;

/**
 * Implements ViewBinding so callers can treat it like any other binding through getRoot. The class
 * is final and its only constructor is private, so every instance comes from bind and carries a
 * full set of non-null views.
 */
public final class FragmentFinalisationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact View object that was passed to
   * bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and assigned exactly once in the constructor, from a view
   * that bind found under the root. Fields are in alphabetical order, the same order as the
   * constructor parameters and the lookups in bind, which keeps the three lists easy to compare
   * when an id is added or removed.
   */
  @NonNull
  public final LinearLayout finalisationAdresseLayout;

  @NonNull
  public final SSHelveticaNeueTextView finalisationAdresseTextView;

  @NonNull
  public final SSHelveticaNeueTextView finalisationCagnottageTextView;

  /**
   * Typed as the concrete SSHelveticaNeueButton rather than Button, so callers reach that class's
   * own methods without a cast; the same holds for every custom-typed field here.
   */
  @NonNull
  public final SSHelveticaNeueButton finalisationCagnotteAmountButton;

  @NonNull
  public final SSHelveticaNeueMediumTextView finalisationCagnotteBalanceTextView;

  @NonNull
  public final LinearLayout finalisationCagnotteLayout;

  @NonNull
  public final SSHelveticaNeueTextView finalisationCagnotteMessageTextView;

  /**
   * The binding only exposes this ImageButton; it attaches no click handling and keeps no on/off
   * state for it.
   */
  @NonNull
  public final ImageButton finalisationCagnotteSwitchButton;

  @NonNull
  public final SSHelveticaNeueTextView finalisationCagnotteTitleTextView;

  /**
   * A RelativeLayout, unlike most of the container fields here, which are LinearLayouts; code that
   * adds children or sets layout params on it must use RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout finalisationCommanderLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView finalisationCommanderPrixTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView finalisationCommanderQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView finalisationCommanderTitleTextView;

  /**
   * Holds the SSHelveticaNeueEditText itself; reading or writing its text goes through this
   * reference directly.
   */
  @NonNull
  public final SSHelveticaNeueEditText finalisationDataEditText;

  /**
   * Typed as SSFilArianeView; the binding does not configure it, so any setup happens after bind
   * returns.
   */
  @NonNull
  public final SSFilArianeView finalisationFilArianeView;

  /**
   * The edit text and the TextInputLayout at finalisationFiscalTextInputLayout are bound as two
   * separate fields, so callers can set text on one and error or hint state on the other without
   * looking either up.
   */
  @NonNull
  public final SSEditText finalisationFiscalEditText;

  @NonNull
  public final LinearLayout finalisationFiscalLayout;

  /**
   * A Material TextInputLayout; its methods are reached through this field without casting.
   */
  @NonNull
  public final TextInputLayout finalisationFiscalTextInputLayout;

  @NonNull
  public final LinearLayout finalisationLivraisonLayout;

  @NonNull
  public final ImageView finalisationLivraisonSansContactImageView;

  @NonNull
  public final LinearLayout finalisationLivraisonSansContactLayout;

  /**
   * A second ImageButton with the same type as finalisationCagnotteSwitchButton; the constructor
   * tells them apart only by argument position.
   */
  @NonNull
  public final ImageButton finalisationLivraisonSansContactSwitchButton;

  @NonNull
  public final SSHelveticaNeueTextView finalisationLivraisonSansContactTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView finalisationLivraisonTextView;

  @NonNull
  public final SSHelveticaNeueTextView finalisationLivraisonTitleTextView;

  /**
   * The second RelativeLayout field; the layout-params rule noted for finalisationCommanderLayout
   * applies here too.
   */
  @NonNull
  public final RelativeLayout finalisationMapLayout;

  @NonNull
  public final LinearLayout finalisationMessageLayout;

  @NonNull
  public final SSHelveticaNeueTextView finalisationMessageTextView;

  /**
   * Typed as SSAvertissementTextView, the same class as finalisationTicketAvertissementTextView;
   * both come from the formulaire view package.
   */
  @NonNull
  public final SSAvertissementTextView finalisationModeAvertissementTextView;

  /**
   * Typed as AppCompatImageView rather than ImageView, unlike
   * finalisationLivraisonSansContactImageView, so the layout must declare a view of that class or
   * a subclass for this id.
   */
  @NonNull
  public final AppCompatImageView finalisationModeImageView;

  @NonNull
  public final LinearLayout finalisationModeLayout;

  @NonNull
  public final SSHelveticaNeueTextView finalisationModeTextView;

  @NonNull
  public final SSHelveticaNeueTextView finalisationMontantAutreTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView finalisationMontantTextView;

  @NonNull
  public final SSHelveticaNeueTextView finalisationMontantTicketTextView;

  /**
   * finalisationPreModeButton and finalisationPreTicketButton share the SSGothamMediumButton type,
   * so a swap between them would compile and go unnoticed until run time.
   */
  @NonNull
  public final SSGothamMediumButton finalisationPreModeButton;

  @NonNull
  public final SSGothamMediumButton finalisationPreTicketButton;

  @NonNull
  public final SSHelveticaNeueTextView finalisationTelephoneHintTextView;

  /**
   * A PhoneInputLayout from the imported phonefield library, exposed as its own type so its API
   * can be used directly.
   */
  @NonNull
  public final PhoneInputLayout finalisationTelephoneInputLayout;

  @NonNull
  public final SSAvertissementTextView finalisationTicketAvertissementTextView;

  @NonNull
  public final SSHelveticaNeueButton finalisationTicketButton;

  @NonNull
  public final AppCompatImageView finalisationTicketEdenredImageView;

  @NonNull
  public final LinearLayout finalisationTicketEdenredLayout;

  @NonNull
  public final SSHelveticaNeueTextView finalisationTicketEdenredSoldeTextView;

  /**
   * The third ImageButton field; like the other two, it has no behavior attached here.
   */
  @NonNull
  public final ImageButton finalisationTicketEdenredSwitchButton;

  @NonNull
  public final SSHelveticaNeueMediumTextView finalisationTicketEdenredTextView;

  @NonNull
  public final LinearLayout finalisationTicketLayout;

  @NonNull
  public final LinearLayout finalisationTotalAutreLayout;

  @NonNull
  public final SSHelveticaNeueTextView finalisationTotalAutreTextView;

  /**
   * Last field in alphabetical order; the last constructor parameter and the last lookup in bind
   * match it.
   */
  @NonNull
  public final LinearLayout finalisationTotalTicketLayout;

  private FragmentFinalisationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout finalisationAdresseLayout,
      @NonNull SSHelveticaNeueTextView finalisationAdresseTextView,
      @NonNull SSHelveticaNeueTextView finalisationCagnottageTextView,
      @NonNull SSHelveticaNeueButton finalisationCagnotteAmountButton,
      @NonNull SSHelveticaNeueMediumTextView finalisationCagnotteBalanceTextView,
      @NonNull LinearLayout finalisationCagnotteLayout,
      @NonNull SSHelveticaNeueTextView finalisationCagnotteMessageTextView,
      @NonNull ImageButton finalisationCagnotteSwitchButton,
      @NonNull SSHelveticaNeueTextView finalisationCagnotteTitleTextView,
      @NonNull RelativeLayout finalisationCommanderLayout,
      @NonNull SSHelveticaNeueBoldTextView finalisationCommanderPrixTextView,
      @NonNull SSHelveticaNeueBoldTextView finalisationCommanderQuantiteTextView,
      @NonNull SSHelveticaNeueBoldTextView finalisationCommanderTitleTextView,
      @NonNull SSHelveticaNeueEditText finalisationDataEditText,
      @NonNull SSFilArianeView finalisationFilArianeView,
      @NonNull SSEditText finalisationFiscalEditText,
      @NonNull LinearLayout finalisationFiscalLayout,
      @NonNull TextInputLayout finalisationFiscalTextInputLayout,
      @NonNull LinearLayout finalisationLivraisonLayout,
      @NonNull ImageView finalisationLivraisonSansContactImageView,
      @NonNull LinearLayout finalisationLivraisonSansContactLayout,
      @NonNull ImageButton finalisationLivraisonSansContactSwitchButton,
      @NonNull SSHelveticaNeueTextView finalisationLivraisonSansContactTextView,
      @NonNull SSHelveticaNeueMediumTextView finalisationLivraisonTextView,
      @NonNull SSHelveticaNeueTextView finalisationLivraisonTitleTextView,
      @NonNull RelativeLayout finalisationMapLayout,
      @NonNull LinearLayout finalisationMessageLayout,
      @NonNull SSHelveticaNeueTextView finalisationMessageTextView,
      @NonNull SSAvertissementTextView finalisationModeAvertissementTextView,
      @NonNull AppCompatImageView finalisationModeImageView,
      @NonNull LinearLayout finalisationModeLayout,
      @NonNull SSHelveticaNeueTextView finalisationModeTextView,
      @NonNull SSHelveticaNeueTextView finalisationMontantAutreTextView,
      @NonNull SSHelveticaNeueMediumTextView finalisationMontantTextView,
      @NonNull SSHelveticaNeueTextView finalisationMontantTicketTextView,
      @NonNull SSGothamMediumButton finalisationPreModeButton,
      @NonNull SSGothamMediumButton finalisationPreTicketButton,
      @NonNull SSHelveticaNeueTextView finalisationTelephoneHintTextView,
      @NonNull PhoneInputLayout finalisationTelephoneInputLayout,
      @NonNull SSAvertissementTextView finalisationTicketAvertissementTextView,
      @NonNull SSHelveticaNeueButton finalisationTicketButton,
      @NonNull AppCompatImageView finalisationTicketEdenredImageView,
      @NonNull LinearLayout finalisationTicketEdenredLayout,
      @NonNull SSHelveticaNeueTextView finalisationTicketEdenredSoldeTextView,
      @NonNull ImageButton finalisationTicketEdenredSwitchButton,
      @NonNull SSHelveticaNeueMediumTextView finalisationTicketEdenredTextView,
      @NonNull LinearLayout finalisationTicketLayout,
      @NonNull LinearLayout finalisationTotalAutreLayout,
      @NonNull SSHelveticaNeueTextView finalisationTotalAutreTextView,
      @NonNull LinearLayout finalisationTotalTicketLayout) {
    // Stored first; getRoot returns this reference unchanged.
    this.rootView = rootView;
    this.finalisationAdresseLayout = finalisationAdresseLayout;
    this.finalisationAdresseTextView = finalisationAdresseTextView;
    this.finalisationCagnottageTextView = finalisationCagnottageTextView;
    this.finalisationCagnotteAmountButton = finalisationCagnotteAmountButton;
    this.finalisationCagnotteBalanceTextView = finalisationCagnotteBalanceTextView;
    this.finalisationCagnotteLayout = finalisationCagnotteLayout;
    this.finalisationCagnotteMessageTextView = finalisationCagnotteMessageTextView;
    this.finalisationCagnotteSwitchButton = finalisationCagnotteSwitchButton;
    this.finalisationCagnotteTitleTextView = finalisationCagnotteTitleTextView;
    this.finalisationCommanderLayout = finalisationCommanderLayout;
    this.finalisationCommanderPrixTextView = finalisationCommanderPrixTextView;
    this.finalisationCommanderQuantiteTextView = finalisationCommanderQuantiteTextView;
    this.finalisationCommanderTitleTextView = finalisationCommanderTitleTextView;
    this.finalisationDataEditText = finalisationDataEditText;
    this.finalisationFilArianeView = finalisationFilArianeView;
    this.finalisationFiscalEditText = finalisationFiscalEditText;
    this.finalisationFiscalLayout = finalisationFiscalLayout;
    this.finalisationFiscalTextInputLayout = finalisationFiscalTextInputLayout;
    this.finalisationLivraisonLayout = finalisationLivraisonLayout;
    this.finalisationLivraisonSansContactImageView = finalisationLivraisonSansContactImageView;
    this.finalisationLivraisonSansContactLayout = finalisationLivraisonSansContactLayout;
    this.finalisationLivraisonSansContactSwitchButton = finalisationLivraisonSansContactSwitchButton;
    this.finalisationLivraisonSansContactTextView = finalisationLivraisonSansContactTextView;
    this.finalisationLivraisonTextView = finalisationLivraisonTextView;
    this.finalisationLivraisonTitleTextView = finalisationLivraisonTitleTextView;
    this.finalisationMapLayout = finalisationMapLayout;
    this.finalisationMessageLayout = finalisationMessageLayout;
    this.finalisationMessageTextView = finalisationMessageTextView;
    this.finalisationModeAvertissementTextView = finalisationModeAvertissementTextView;
    this.finalisationModeImageView = finalisationModeImageView;
    this.finalisationModeLayout = finalisationModeLayout;
    this.finalisationModeTextView = finalisationModeTextView;
    this.finalisationMontantAutreTextView = finalisationMontantAutreTextView;
    this.finalisationMontantTextView = finalisationMontantTextView;
    this.finalisationMontantTicketTextView = finalisationMontantTicketTextView;
    this.finalisationPreModeButton = finalisationPreModeButton;
    this.finalisationPreTicketButton = finalisationPreTicketButton;
    this.finalisationTelephoneHintTextView = finalisationTelephoneHintTextView;
    this.finalisationTelephoneInputLayout = finalisationTelephoneInputLayout;
    this.finalisationTicketAvertissementTextView = finalisationTicketAvertissementTextView;
    this.finalisationTicketButton = finalisationTicketButton;
    this.finalisationTicketEdenredImageView = finalisationTicketEdenredImageView;
    this.finalisationTicketEdenredLayout = finalisationTicketEdenredLayout;
    this.finalisationTicketEdenredSoldeTextView = finalisationTicketEdenredSoldeTextView;
    this.finalisationTicketEdenredSwitchButton = finalisationTicketEdenredSwitchButton;
    this.finalisationTicketEdenredTextView = finalisationTicketEdenredTextView;
    this.finalisationTicketLayout = finalisationTicketLayout;
    this.finalisationTotalAutreLayout = finalisationTotalAutreLayout;
    this.finalisationTotalAutreTextView = finalisationTotalAutreTextView;
    // After this line every final field is set, and no method changes any of them afterwards.
    this.finalisationTotalTicketLayout = finalisationTotalTicketLayout;
  }

  /**
   * Satisfies ViewBinding.getRoot, whose declared return type is View; the covariant LinearLayout
   * return lets callers use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, with no lookup and no allocation.
    return rootView;
  }

  /**
   * Convenience form for callers that add the root to a container themselves.
   */
  @NonNull
  public static FragmentFinalisationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_width
    // and layout_height attributes take effect only once the caller adds it to a parent with
    // suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinalisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: with true, LayoutInflater would
    // return the parent rather than the layout's own root, and bind would then search the wrong
    // tree and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_finalisation, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflating keeps the layout params that the parent generated
      // during inflation and still gives the caller the layout's own root.
      parent.addView(root);
    }
    // Binding runs on the inflated root, so a layout that lacks a required id fails here, after
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Binds an already inflated view tree, for example one created by a fragment's inflater. Throws
   * NullPointerException when an id is absent. Throws ClassCastException when a view exists under
   * an id but is not of the field's type, or when rootView is not a LinearLayout.
   */
  @NonNull
  public static FragmentFinalisationBinding bind(@NonNull View rootView) {
    // Every child view is required; the first id not found is reported in the exception.
    int id;
    missingId: {
      // id is assigned before each lookup, not after, so on a break it names the view that was
      // just missed rather than the last one found.
      id = R.id.finalisationAdresseLayout;
      // findChildViewById returns null when rootView is not a ViewGroup and otherwise searches
      // each child and its descendants, never rootView itself; with duplicate ids, the first match
      // in child order wins. Because the result is generic, a view of another class makes this
      // assignment throw ClassCastException instead of returning null.
      LinearLayout finalisationAdresseLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result stops the whole bind; no partially filled binding is ever built.
      if (finalisationAdresseLayout == null) {
        break missingId;
      }

      id = R.id.finalisationAdresseTextView;
      SSHelveticaNeueTextView finalisationAdresseTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationAdresseTextView == null) {
        break missingId;
      }

      id = R.id.finalisationCagnottageTextView;
      SSHelveticaNeueTextView finalisationCagnottageTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCagnottageTextView == null) {
        break missingId;
      }

      id = R.id.finalisationCagnotteAmountButton;
      SSHelveticaNeueButton finalisationCagnotteAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCagnotteAmountButton == null) {
        break missingId;
      }

      id = R.id.finalisationCagnotteBalanceTextView;
      SSHelveticaNeueMediumTextView finalisationCagnotteBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCagnotteBalanceTextView == null) {
        break missingId;
      }

      // This lookup is the sixth of 50 and is the one traced in the example at the label above.
      id = R.id.finalisationCagnotteLayout;
      LinearLayout finalisationCagnotteLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCagnotteLayout == null) {
        break missingId;
      }

      id = R.id.finalisationCagnotteMessageTextView;
      SSHelveticaNeueTextView finalisationCagnotteMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCagnotteMessageTextView == null) {
        break missingId;
      }

      id = R.id.finalisationCagnotteSwitchButton;
      ImageButton finalisationCagnotteSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCagnotteSwitchButton == null) {
        break missingId;
      }

      id = R.id.finalisationCagnotteTitleTextView;
      SSHelveticaNeueTextView finalisationCagnotteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCagnotteTitleTextView == null) {
        break missingId;
      }

      id = R.id.finalisationCommanderLayout;
      RelativeLayout finalisationCommanderLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCommanderLayout == null) {
        break missingId;
      }

      id = R.id.finalisationCommanderPrixTextView;
      SSHelveticaNeueBoldTextView finalisationCommanderPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCommanderPrixTextView == null) {
        break missingId;
      }

      id = R.id.finalisationCommanderQuantiteTextView;
      SSHelveticaNeueBoldTextView finalisationCommanderQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCommanderQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.finalisationCommanderTitleTextView;
      SSHelveticaNeueBoldTextView finalisationCommanderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationCommanderTitleTextView == null) {
        break missingId;
      }

      id = R.id.finalisationDataEditText;
      SSHelveticaNeueEditText finalisationDataEditText = ViewBindings.findChildViewById(rootView, id);
      if (finalisationDataEditText == null) {
        break missingId;
      }

      id = R.id.finalisationFilArianeView;
      SSFilArianeView finalisationFilArianeView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationFilArianeView == null) {
        break missingId;
      }

      // The edit text is looked up separately from its TextInputLayout, two lookups later, so the
      // layout must give each its own id.
      id = R.id.finalisationFiscalEditText;
      SSEditText finalisationFiscalEditText = ViewBindings.findChildViewById(rootView, id);
      if (finalisationFiscalEditText == null) {
        break missingId;
      }

      id = R.id.finalisationFiscalLayout;
      LinearLayout finalisationFiscalLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationFiscalLayout == null) {
        break missingId;
      }

      id = R.id.finalisationFiscalTextInputLayout;
      TextInputLayout finalisationFiscalTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationFiscalTextInputLayout == null) {
        break missingId;
      }

      id = R.id.finalisationLivraisonLayout;
      LinearLayout finalisationLivraisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationLivraisonLayout == null) {
        break missingId;
      }

      id = R.id.finalisationLivraisonSansContactImageView;
      ImageView finalisationLivraisonSansContactImageView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationLivraisonSansContactImageView == null) {
        break missingId;
      }

      id = R.id.finalisationLivraisonSansContactLayout;
      LinearLayout finalisationLivraisonSansContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationLivraisonSansContactLayout == null) {
        break missingId;
      }

      id = R.id.finalisationLivraisonSansContactSwitchButton;
      ImageButton finalisationLivraisonSansContactSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (finalisationLivraisonSansContactSwitchButton == null) {
        break missingId;
      }

      id = R.id.finalisationLivraisonSansContactTextView;
      SSHelveticaNeueTextView finalisationLivraisonSansContactTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationLivraisonSansContactTextView == null) {
        break missingId;
      }

      id = R.id.finalisationLivraisonTextView;
      SSHelveticaNeueMediumTextView finalisationLivraisonTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationLivraisonTextView == null) {
        break missingId;
      }

      id = R.id.finalisationLivraisonTitleTextView;
      SSHelveticaNeueTextView finalisationLivraisonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationLivraisonTitleTextView == null) {
        break missingId;
      }

      // A view with this id that is not a RelativeLayout fails here with ClassCastException, not
      // with the missing-view exception.
      id = R.id.finalisationMapLayout;
      RelativeLayout finalisationMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationMapLayout == null) {
        break missingId;
      }

      id = R.id.finalisationMessageLayout;
      LinearLayout finalisationMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationMessageLayout == null) {
        break missingId;
      }

      id = R.id.finalisationMessageTextView;
      SSHelveticaNeueTextView finalisationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationMessageTextView == null) {
        break missingId;
      }

      id = R.id.finalisationModeAvertissementTextView;
      SSAvertissementTextView finalisationModeAvertissementTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationModeAvertissementTextView == null) {
        break missingId;
      }

      // The lookup requires an AppCompatImageView or subclass; a plain ImageView under this id
      // fails the assignment even though the id is present.
      id = R.id.finalisationModeImageView;
      AppCompatImageView finalisationModeImageView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationModeImageView == null) {
        break missingId;
      }

      id = R.id.finalisationModeLayout;
      LinearLayout finalisationModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationModeLayout == null) {
        break missingId;
      }

      id = R.id.finalisationModeTextView;
      SSHelveticaNeueTextView finalisationModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationModeTextView == null) {
        break missingId;
      }

      id = R.id.finalisationMontantAutreTextView;
      SSHelveticaNeueTextView finalisationMontantAutreTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationMontantAutreTextView == null) {
        break missingId;
      }

      id = R.id.finalisationMontantTextView;
      SSHelveticaNeueMediumTextView finalisationMontantTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationMontantTextView == null) {
        break missingId;
      }

      id = R.id.finalisationMontantTicketTextView;
      SSHelveticaNeueTextView finalisationMontantTicketTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationMontantTicketTextView == null) {
        break missingId;
      }

      id = R.id.finalisationPreModeButton;
      SSGothamMediumButton finalisationPreModeButton = ViewBindings.findChildViewById(rootView, id);
      if (finalisationPreModeButton == null) {
        break missingId;
      }

      id = R.id.finalisationPreTicketButton;
      SSGothamMediumButton finalisationPreTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (finalisationPreTicketButton == null) {
        break missingId;
      }

      id = R.id.finalisationTelephoneHintTextView;
      SSHelveticaNeueTextView finalisationTelephoneHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTelephoneHintTextView == null) {
        break missingId;
      }

      // The PhoneInputLayout type comes from the phonefield library, so the layout must declare
      // that class or a subclass for this id.
      id = R.id.finalisationTelephoneInputLayout;
      PhoneInputLayout finalisationTelephoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTelephoneInputLayout == null) {
        break missingId;
      }

      id = R.id.finalisationTicketAvertissementTextView;
      SSAvertissementTextView finalisationTicketAvertissementTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTicketAvertissementTextView == null) {
        break missingId;
      }

      id = R.id.finalisationTicketButton;
      SSHelveticaNeueButton finalisationTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTicketButton == null) {
        break missingId;
      }

      id = R.id.finalisationTicketEdenredImageView;
      AppCompatImageView finalisationTicketEdenredImageView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTicketEdenredImageView == null) {
        break missingId;
      }

      id = R.id.finalisationTicketEdenredLayout;
      LinearLayout finalisationTicketEdenredLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTicketEdenredLayout == null) {
        break missingId;
      }

      id = R.id.finalisationTicketEdenredSoldeTextView;
      SSHelveticaNeueTextView finalisationTicketEdenredSoldeTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTicketEdenredSoldeTextView == null) {
        break missingId;
      }

      id = R.id.finalisationTicketEdenredSwitchButton;
      ImageButton finalisationTicketEdenredSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTicketEdenredSwitchButton == null) {
        break missingId;
      }

      id = R.id.finalisationTicketEdenredTextView;
      SSHelveticaNeueMediumTextView finalisationTicketEdenredTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTicketEdenredTextView == null) {
        break missingId;
      }

      id = R.id.finalisationTicketLayout;
      LinearLayout finalisationTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTicketLayout == null) {
        break missingId;
      }

      id = R.id.finalisationTotalAutreLayout;
      LinearLayout finalisationTotalAutreLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTotalAutreLayout == null) {
        break missingId;
      }

      id = R.id.finalisationTotalAutreTextView;
      SSHelveticaNeueTextView finalisationTotalAutreTextView = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTotalAutreTextView == null) {
        break missingId;
      }

      // Fiftieth and last lookup; once it succeeds, every local the constructor needs is non-null.
      id = R.id.finalisationTotalTicketLayout;
      LinearLayout finalisationTotalTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalisationTotalTicketLayout == null) {
        break missingId;
      }

      // The cast runs only after all 50 lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here even when every child is present. Arguments follow the
      // constructor's parameter order exactly.
      return new FragmentFinalisationBinding((LinearLayout) rootView, finalisationAdresseLayout,
          finalisationAdresseTextView, finalisationCagnottageTextView,
          finalisationCagnotteAmountButton, finalisationCagnotteBalanceTextView,
          finalisationCagnotteLayout, finalisationCagnotteMessageTextView,
          finalisationCagnotteSwitchButton, finalisationCagnotteTitleTextView,
          finalisationCommanderLayout, finalisationCommanderPrixTextView,
          finalisationCommanderQuantiteTextView, finalisationCommanderTitleTextView,
          finalisationDataEditText, finalisationFilArianeView, finalisationFiscalEditText,
          finalisationFiscalLayout, finalisationFiscalTextInputLayout, finalisationLivraisonLayout,
          finalisationLivraisonSansContactImageView, finalisationLivraisonSansContactLayout,
          finalisationLivraisonSansContactSwitchButton, finalisationLivraisonSansContactTextView,
          finalisationLivraisonTextView, finalisationLivraisonTitleTextView,
          finalisationMapLayout, finalisationMessageLayout, finalisationMessageTextView,
          finalisationModeAvertissementTextView, finalisationModeImageView, finalisationModeLayout,
          finalisationModeTextView, finalisationMontantAutreTextView,
          finalisationMontantTextView, finalisationMontantTicketTextView,
          finalisationPreModeButton, finalisationPreTicketButton,
          finalisationTelephoneHintTextView, finalisationTelephoneInputLayout,
          finalisationTicketAvertissementTextView, finalisationTicketButton,
          finalisationTicketEdenredImageView, finalisationTicketEdenredLayout,
          finalisationTicketEdenredSoldeTextView, finalisationTicketEdenredSwitchButton,
          finalisationTicketEdenredTextView, finalisationTicketLayout,
          finalisationTotalAutreLayout, finalisationTotalAutreTextView,
          finalisationTotalTicketLayout);
    }
    // Reached only by a break; getResourceName turns the failed id into its full
    // package:type/entry name, such as one ending in id/finalisationCagnotteLayout, which is
    // easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
