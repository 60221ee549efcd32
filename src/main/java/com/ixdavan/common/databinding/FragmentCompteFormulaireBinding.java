/*
 * Binds the fragment_compte_formulaire layout to typed references for fourteen of its views plus
 * its RelativeLayout root. Both inflate methods inflate the layout and then hand the new root to
 * bind. Callers that already hold an inflated view can call bind directly. bind looks up each
 * required id in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. An instance therefore exists only when all fourteen views were found. Its fields
 * are final and set once.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentCompteFormulaireBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, which keeps the concrete RelativeLayout type
   * instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton activerCompteButton;

  @NonNull
  public final SSHelveticaNeueTextView compteFormulaireEmailTextView;

  @NonNull
  public final LinearLayout compteFormulaireNumeroLayout;

  @NonNull
  public final SSHelveticaNeueTextView compteFormulaireNumeroTextView;

  @NonNull
  public final LinearLayout genresInputLinearLayout;

  @NonNull
  public final SSEditText naissanceEditText;

  @NonNull
  public final TextInputLayout naissanceInputLayout;

  @NonNull
  public final SSEditText nomEditText;

  @NonNull
  public final TextInputLayout nomInputLayout;

  @NonNull
  public final View overlayNaissanceView;

  @NonNull
  public final SSEditText prenomEditText;

  @NonNull
  public final TextInputLayout prenomInputLayout;

  @NonNull
  public final PhoneInputLayout telephoneInputLayout;

  @NonNull
  public final RelativeLayout telephoneLayout;

  /**
   * Private, so instances come only from bind after each reference has passed its null check; the
   * constructor itself only stores its arguments.
   */
  private FragmentCompteFormulaireBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldButton activerCompteButton,
      @NonNull SSHelveticaNeueTextView compteFormulaireEmailTextView,
      @NonNull LinearLayout compteFormulaireNumeroLayout,
      @NonNull SSHelveticaNeueTextView compteFormulaireNumeroTextView,
      @NonNull LinearLayout genresInputLinearLayout, @NonNull SSEditText naissanceEditText,
      @NonNull TextInputLayout naissanceInputLayout, @NonNull SSEditText nomEditText,
      @NonNull TextInputLayout nomInputLayout, @NonNull View overlayNaissanceView,
      @NonNull SSEditText prenomEditText, @NonNull TextInputLayout prenomInputLayout,
      @NonNull PhoneInputLayout telephoneInputLayout, @NonNull RelativeLayout telephoneLayout) {
    this.rootView = rootView;
    this.activerCompteButton = activerCompteButton;
    this.compteFormulaireEmailTextView = compteFormulaireEmailTextView;
    this.compteFormulaireNumeroLayout = compteFormulaireNumeroLayout;
    this.compteFormulaireNumeroTextView = compteFormulaireNumeroTextView;
    this.genresInputLinearLayout = genresInputLinearLayout;
    this.naissanceEditText = naissanceEditText;
    this.naissanceInputLayout = naissanceInputLayout;
    this.nomEditText = nomEditText;
    this.nomInputLayout = nomInputLayout;
    this.overlayNaissanceView = overlayNaissanceView;
    this.prenomEditText = prenomEditText;
    this.prenomInputLayout = prenomInputLayout;
    this.telephoneInputLayout = telephoneInputLayout;
    this.telephoneLayout = telephoneLayout;
  }

  /**
   * The narrowed RelativeLayout return type holds because bind casts the root to RelativeLayout
   * before calling the constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and nothing attaches it, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentCompteFormulaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentCompteFormulaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving it detached. Attaching is done by hand below, so the same root is
    // returned and bound in both cases.
    View root = inflater.inflate(R.layout.fragment_compte_formulaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one produced by inflate. For
   * example, if nomEditText is absent, the first seven lookups succeed, id is left as
   * R.id.nomEditText, and the exception names that resource.
   */
  @NonNull
  public static FragmentCompteFormulaireBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activerCompteButton;
      // findChildViewById returns null when no view under rootView carries the id. A view that has
      // the id but a different class fails here with a ClassCastException, because the generic
      // result is cast on assignment.
      SSHelveticaNeueBoldButton activerCompteButton = ViewBindings.findChildViewById(rootView, id);
      if (activerCompteButton == null) {
        break missingId;
      }

      id = R.id.compteFormulaireEmailTextView;
      SSHelveticaNeueTextView compteFormulaireEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteFormulaireEmailTextView == null) {
        break missingId;
      }

      id = R.id.compteFormulaireNumeroLayout;
      LinearLayout compteFormulaireNumeroLayout = ViewBindings.findChildViewById(rootView, id);
      if (compteFormulaireNumeroLayout == null) {
        break missingId;
      }

      id = R.id.compteFormulaireNumeroTextView;
      SSHelveticaNeueTextView compteFormulaireNumeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteFormulaireNumeroTextView == null) {
        break missingId;
      }

      id = R.id.genresInputLinearLayout;
      LinearLayout genresInputLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (genresInputLinearLayout == null) {
        break missingId;
      }

      id = R.id.naissanceEditText;
      SSEditText naissanceEditText = ViewBindings.findChildViewById(rootView, id);
      if (naissanceEditText == null) {
        break missingId;
      }

      id = R.id.naissanceInputLayout;
      TextInputLayout naissanceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (naissanceInputLayout == null) {
        break missingId;
      }

      id = R.id.nomEditText;
      SSEditText nomEditText = ViewBindings.findChildViewById(rootView, id);
      if (nomEditText == null) {
        break missingId;
      }

      id = R.id.nomInputLayout;
      TextInputLayout nomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nomInputLayout == null) {
        break missingId;
      }

      // Typed only as View, so any view class carrying this id passes the lookup.
      id = R.id.overlayNaissanceView;
      View overlayNaissanceView = ViewBindings.findChildViewById(rootView, id);
      if (overlayNaissanceView == null) {
        break missingId;
      }

      id = R.id.prenomEditText;
      SSEditText prenomEditText = ViewBindings.findChildViewById(rootView, id);
      if (prenomEditText == null) {
        break missingId;
      }

      id = R.id.prenomInputLayout;
      TextInputLayout prenomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (prenomInputLayout == null) {
        break missingId;
      }

      id = R.id.telephoneInputLayout;
      PhoneInputLayout telephoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (telephoneInputLayout == null) {
        break missingId;
      }

      id = R.id.telephoneLayout;
      RelativeLayout telephoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (telephoneLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentCompteFormulaireBinding((RelativeLayout) rootView, activerCompteButton,
          compteFormulaireEmailTextView, compteFormulaireNumeroLayout,
          compteFormulaireNumeroTextView, genresInputLinearLayout, naissanceEditText,
          naissanceInputLayout, nomEditText, nomInputLayout, overlayNaissanceView, prenomEditText,
          prenomInputLayout, telephoneInputLayout, telephoneLayout);
    }
    // id still holds the value set just before the lookup that failed, because every lookup
    // assigns id first; getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a missing view is reported when binding, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
