/*
 * Binds the views of the fragment_profil layout to typed fields, so callers reach the profile
 * screen's 34 child views without looking them up themselves. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * view straight to bind. bind looks up each required id in a fixed order and calls the private
 * constructor only once every view is found; otherwise it throws with the resource name of the
 * first missing id. A binding holds only final view references, and each call builds a separate
 * binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

/**
 * Instances exist only through bind, since the constructor is private; every field is final and
 * set once there, so a binding never changes which views it refers to.
 */
public final class FragmentProfilBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the given view to RelativeLayout only after every child
   * lookup has succeeded, so a layout whose root is another type fails with ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set from a lookup in bind that was checked for null, so callers need no
   * null checks. The field type is the type that bind's generic lookup is assigned to, so a view
   * of another class under the same id fails with ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout alertesnewsletterLayout;

  @NonNull
  public final SSHelveticaNeueTextView modifierMdpPresentationTextView;

  @NonNull
  public final SSEditText profilAdresseEditText;

  @NonNull
  public final View profilAdresseOverlayView;

  @NonNull
  public final AppCompatImageView profilAlertesArrowImageView;

  @NonNull
  public final LinearLayout profilAlertesHeaderLayout;

  @NonNull
  public final ImageView profilAlertesNewsletterImageView;

  @NonNull
  public final SSHelveticaNeueTextView profilAlertesNewsletterTextView;

  @NonNull
  public final ImageView profilAlertesSmsImageView;

  @NonNull
  public final SSHelveticaNeueTextView profilAlertesSmsTextView;

  @NonNull
  public final SSEditText profilAncienMdpEditText;

  @NonNull
  public final SSEditText profilConfirmeNouveauMdpEditText;

  @NonNull
  public final SSEditText profilDateNaissanceEditText;

  @NonNull
  public final View profilDateNaissanceOverlayView;

  @NonNull
  public final SSEditText profilEmailEditText;

  @NonNull
  public final SSEditText profilFiscalEditText;

  @NonNull
  public final TextInputLayout profilFiscalTextInputLayout;

  @NonNull
  public final LinearLayout profilGestionAlertesContentLayout;

  @NonNull
  public final AppCompatImageView profilGestionCompteArrowImageView;

  @NonNull
  public final LinearLayout profilGestionCompteContentLayout;

  @NonNull
  public final LinearLayout profilGestionCompteHeaderLayout;

  @NonNull
  public final SSHelveticaNeueBoldButton profilGestionCompteSupprimerButton;

  @NonNull
  public final AppCompatImageView profilInfosPersoArrowImageView;

  @NonNull
  public final LinearLayout profilInfosPersoContentLayout;

  @NonNull
  public final LinearLayout profilInfosPersoHeaderLayout;

  @NonNull
  public final AppCompatImageView profilModifierMdpArrowImageView;

  @NonNull
  public final LinearLayout profilModifierMdpContentLayout;

  @NonNull
  public final LinearLayout profilModifierMdpHeaderLayout;

  @NonNull
  public final SSEditText profilNomEditText;

  @NonNull
  public final SSEditText profilNouveauMdpEditText;

  @NonNull
  public final SSHelveticaNeueTextView profilPhoneHintTextView;

  @NonNull
  public final SSEditText profilPrenomEditText;

  @NonNull
  public final PhoneInputLayout profilTelephoneInputLayout;

  @NonNull
  public final SSHelveticaNeueBoldButton profilValiderButton;

  /**
   * Stores the root and 34 child views unchanged, in the same order as the fields. bind is the
   * only caller, and its argument list must match this order exactly: many neighbouring parameters
   * share a type, such as the SSEditText and LinearLayout runs, so a swap would still compile but
   * bind the wrong views.
   */
  private FragmentProfilBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertesnewsletterLayout,
      @NonNull SSHelveticaNeueTextView modifierMdpPresentationTextView,
      @NonNull SSEditText profilAdresseEditText, @NonNull View profilAdresseOverlayView,
      @NonNull AppCompatImageView profilAlertesArrowImageView,
      @NonNull LinearLayout profilAlertesHeaderLayout,
      @NonNull ImageView profilAlertesNewsletterImageView,
      @NonNull SSHelveticaNeueTextView profilAlertesNewsletterTextView,
      @NonNull ImageView profilAlertesSmsImageView,
      @NonNull SSHelveticaNeueTextView profilAlertesSmsTextView,
      @NonNull SSEditText profilAncienMdpEditText,
      @NonNull SSEditText profilConfirmeNouveauMdpEditText,
      @NonNull SSEditText profilDateNaissanceEditText, @NonNull View profilDateNaissanceOverlayView,
      @NonNull SSEditText profilEmailEditText, @NonNull SSEditText profilFiscalEditText,
      @NonNull TextInputLayout profilFiscalTextInputLayout,
      @NonNull LinearLayout profilGestionAlertesContentLayout,
      @NonNull AppCompatImageView profilGestionCompteArrowImageView,
      @NonNull LinearLayout profilGestionCompteContentLayout,
      @NonNull LinearLayout profilGestionCompteHeaderLayout,
      @NonNull SSHelveticaNeueBoldButton profilGestionCompteSupprimerButton,
      @NonNull AppCompatImageView profilInfosPersoArrowImageView,
      @NonNull LinearLayout profilInfosPersoContentLayout,
      @NonNull LinearLayout profilInfosPersoHeaderLayout,
      @NonNull AppCompatImageView profilModifierMdpArrowImageView,
      @NonNull LinearLayout profilModifierMdpContentLayout,
      @NonNull LinearLayout profilModifierMdpHeaderLayout, @NonNull SSEditText profilNomEditText,
      @NonNull SSEditText profilNouveauMdpEditText,
      @NonNull SSHelveticaNeueTextView profilPhoneHintTextView,
      @NonNull SSEditText profilPrenomEditText,
      @NonNull PhoneInputLayout profilTelephoneInputLayout,
      @NonNull SSHelveticaNeueBoldButton profilValiderButton) {
    this.rootView = rootView;
    this.alertesnewsletterLayout = alertesnewsletterLayout;
    this.modifierMdpPresentationTextView = modifierMdpPresentationTextView;
    this.profilAdresseEditText = profilAdresseEditText;
    this.profilAdresseOverlayView = profilAdresseOverlayView;
    this.profilAlertesArrowImageView = profilAlertesArrowImageView;
    this.profilAlertesHeaderLayout = profilAlertesHeaderLayout;
    this.profilAlertesNewsletterImageView = profilAlertesNewsletterImageView;
    this.profilAlertesNewsletterTextView = profilAlertesNewsletterTextView;
    this.profilAlertesSmsImageView = profilAlertesSmsImageView;
    this.profilAlertesSmsTextView = profilAlertesSmsTextView;
    this.profilAncienMdpEditText = profilAncienMdpEditText;
    this.profilConfirmeNouveauMdpEditText = profilConfirmeNouveauMdpEditText;
    this.profilDateNaissanceEditText = profilDateNaissanceEditText;
    this.profilDateNaissanceOverlayView = profilDateNaissanceOverlayView;
    this.profilEmailEditText = profilEmailEditText;
    this.profilFiscalEditText = profilFiscalEditText;
    this.profilFiscalTextInputLayout = profilFiscalTextInputLayout;
    this.profilGestionAlertesContentLayout = profilGestionAlertesContentLayout;
    this.profilGestionCompteArrowImageView = profilGestionCompteArrowImageView;
    this.profilGestionCompteContentLayout = profilGestionCompteContentLayout;
    this.profilGestionCompteHeaderLayout = profilGestionCompteHeaderLayout;
    this.profilGestionCompteSupprimerButton = profilGestionCompteSupprimerButton;
    this.profilInfosPersoArrowImageView = profilInfosPersoArrowImageView;
    this.profilInfosPersoContentLayout = profilInfosPersoContentLayout;
    this.profilInfosPersoHeaderLayout = profilInfosPersoHeaderLayout;
    this.profilModifierMdpArrowImageView = profilModifierMdpArrowImageView;
    this.profilModifierMdpContentLayout = profilModifierMdpContentLayout;
    this.profilModifierMdpHeaderLayout = profilModifierMdpHeaderLayout;
    this.profilNomEditText = profilNomEditText;
    this.profilNouveauMdpEditText = profilNouveauMdpEditText;
    this.profilPhoneHintTextView = profilPhoneHintTextView;
    this.profilPrenomEditText = profilPrenomEditText;
    this.profilTelephoneInputLayout = profilTelephoneInputLayout;
    this.profilValiderButton = profilValiderButton;
  }

  /**
   * The covariant return type lets callers use the root as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no container supplies the root's layout params, and the view stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. This makes the
    // inflater return the layout root itself rather than the parent, which bind needs. A non-null
    // parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    // Attaching happens here instead. A true flag with a null parent ends in NullPointerException
    // at addView, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Can be used on its own when the layout was inflated elsewhere. It does no inflation and only
   * searches the tree under rootView.
   */
  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after any break it still
    // holds the id that failed, which the error message then names.
    int id;
    // The labelled block acts as a single exit: each failed lookup breaks to the code after it,
    // and only a run in which every view is found reaches the return inside. Lookups stop at the
    // first missing view. For example, if profilEmailEditText is absent, the fourteen lookups
    // before it succeed, id holds R.id.profilEmailEditText, and the nineteen lookups after it are
    // never tried.
    missingId: {
      id = R.id.alertesnewsletterLayout;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is assigned to the declared type, here LinearLayout.
      LinearLayout alertesnewsletterLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertesnewsletterLayout == null) {
        break missingId;
      }

      id = R.id.modifierMdpPresentationTextView;
      SSHelveticaNeueTextView modifierMdpPresentationTextView = ViewBindings.findChildViewById(rootView, id);
      if (modifierMdpPresentationTextView == null) {
        break missingId;
      }

      id = R.id.profilAdresseEditText;
      SSEditText profilAdresseEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilAdresseEditText == null) {
        break missingId;
      }

      id = R.id.profilAdresseOverlayView;
      View profilAdresseOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (profilAdresseOverlayView == null) {
        break missingId;
      }

      id = R.id.profilAlertesArrowImageView;
      AppCompatImageView profilAlertesArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilAlertesArrowImageView == null) {
        break missingId;
      }

      id = R.id.profilAlertesHeaderLayout;
      LinearLayout profilAlertesHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilAlertesHeaderLayout == null) {
        break missingId;
      }

      id = R.id.profilAlertesNewsletterImageView;
      ImageView profilAlertesNewsletterImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilAlertesNewsletterImageView == null) {
        break missingId;
      }

      id = R.id.profilAlertesNewsletterTextView;
      SSHelveticaNeueTextView profilAlertesNewsletterTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilAlertesNewsletterTextView == null) {
        break missingId;
      }

      id = R.id.profilAlertesSmsImageView;
      ImageView profilAlertesSmsImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilAlertesSmsImageView == null) {
        break missingId;
      }

      id = R.id.profilAlertesSmsTextView;
      SSHelveticaNeueTextView profilAlertesSmsTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilAlertesSmsTextView == null) {
        break missingId;
      }

      id = R.id.profilAncienMdpEditText;
      SSEditText profilAncienMdpEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilAncienMdpEditText == null) {
        break missingId;
      }

      id = R.id.profilConfirmeNouveauMdpEditText;
      SSEditText profilConfirmeNouveauMdpEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilConfirmeNouveauMdpEditText == null) {
        break missingId;
      }

      id = R.id.profilDateNaissanceEditText;
      SSEditText profilDateNaissanceEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilDateNaissanceEditText == null) {
        break missingId;
      }

      id = R.id.profilDateNaissanceOverlayView;
      View profilDateNaissanceOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (profilDateNaissanceOverlayView == null) {
        break missingId;
      }

      id = R.id.profilEmailEditText;
      SSEditText profilEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilEmailEditText == null) {
        break missingId;
      }

      id = R.id.profilFiscalEditText;
      SSEditText profilFiscalEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilFiscalEditText == null) {
        break missingId;
      }

      id = R.id.profilFiscalTextInputLayout;
      TextInputLayout profilFiscalTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilFiscalTextInputLayout == null) {
        break missingId;
      }

      id = R.id.profilGestionAlertesContentLayout;
      LinearLayout profilGestionAlertesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilGestionAlertesContentLayout == null) {
        break missingId;
      }

      id = R.id.profilGestionCompteArrowImageView;
      AppCompatImageView profilGestionCompteArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilGestionCompteArrowImageView == null) {
        break missingId;
      }

      id = R.id.profilGestionCompteContentLayout;
      LinearLayout profilGestionCompteContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilGestionCompteContentLayout == null) {
        break missingId;
      }

      id = R.id.profilGestionCompteHeaderLayout;
      LinearLayout profilGestionCompteHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilGestionCompteHeaderLayout == null) {
        break missingId;
      }

      id = R.id.profilGestionCompteSupprimerButton;
      SSHelveticaNeueBoldButton profilGestionCompteSupprimerButton = ViewBindings.findChildViewById(rootView, id);
      if (profilGestionCompteSupprimerButton == null) {
        break missingId;
      }

      id = R.id.profilInfosPersoArrowImageView;
      AppCompatImageView profilInfosPersoArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilInfosPersoArrowImageView == null) {
        break missingId;
      }

      id = R.id.profilInfosPersoContentLayout;
      LinearLayout profilInfosPersoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilInfosPersoContentLayout == null) {
        break missingId;
      }

      id = R.id.profilInfosPersoHeaderLayout;
      LinearLayout profilInfosPersoHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilInfosPersoHeaderLayout == null) {
        break missingId;
      }

      id = R.id.profilModifierMdpArrowImageView;
      AppCompatImageView profilModifierMdpArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilModifierMdpArrowImageView == null) {
        break missingId;
      }

      id = R.id.profilModifierMdpContentLayout;
      LinearLayout profilModifierMdpContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilModifierMdpContentLayout == null) {
        break missingId;
      }

      id = R.id.profilModifierMdpHeaderLayout;
      LinearLayout profilModifierMdpHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilModifierMdpHeaderLayout == null) {
        break missingId;
      }

      id = R.id.profilNomEditText;
      SSEditText profilNomEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilNomEditText == null) {
        break missingId;
      }

      id = R.id.profilNouveauMdpEditText;
      SSEditText profilNouveauMdpEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilNouveauMdpEditText == null) {
        break missingId;
      }

      id = R.id.profilPhoneHintTextView;
      SSHelveticaNeueTextView profilPhoneHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilPhoneHintTextView == null) {
        break missingId;
      }

      id = R.id.profilPrenomEditText;
      SSEditText profilPrenomEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilPrenomEditText == null) {
        break missingId;
      }

      id = R.id.profilTelephoneInputLayout;
      PhoneInputLayout profilTelephoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilTelephoneInputLayout == null) {
        break missingId;
      }

      id = R.id.profilValiderButton;
      SSHelveticaNeueBoldButton profilValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (profilValiderButton == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned views. The argument order here mirrors the
      // constructor's parameter list.
      return new FragmentProfilBinding((RelativeLayout) rootView, alertesnewsletterLayout,
          modifierMdpPresentationTextView, profilAdresseEditText, profilAdresseOverlayView,
          profilAlertesArrowImageView, profilAlertesHeaderLayout,
          profilAlertesNewsletterImageView, profilAlertesNewsletterTextView,
          profilAlertesSmsImageView, profilAlertesSmsTextView, profilAncienMdpEditText,
          profilConfirmeNouveauMdpEditText, profilDateNaissanceEditText,
          profilDateNaissanceOverlayView, profilEmailEditText, profilFiscalEditText,
          profilFiscalTextInputLayout, profilGestionAlertesContentLayout,
          profilGestionCompteArrowImageView, profilGestionCompteContentLayout,
          profilGestionCompteHeaderLayout, profilGestionCompteSupprimerButton,
          profilInfosPersoArrowImageView, profilInfosPersoContentLayout,
          profilInfosPersoHeaderLayout, profilModifierMdpArrowImageView,
          profilModifierMdpContentLayout, profilModifierMdpHeaderLayout, profilNomEditText,
          profilNouveauMdpEditText, profilPhoneHintTextView, profilPrenomEditText,
          profilTelephoneInputLayout, profilValiderButton);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out through inflate to the caller without being
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
