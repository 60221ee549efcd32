/*
 * Binds the fragment_compte_inscription layout to fourteen typed view references under a
 * RelativeLayout root. Each inflate method inflates the layout and hands the root to bind. Callers
 * that already hold an inflated view can call bind directly. bind checks the ids one after
 * another, from activerCompteButton down to mdpInputLayout. The first id it cannot find is turned
 * into its resource name and thrown in a NullPointerException. A returned binding therefore always
 * has every field non-null, and the fields never change after construction.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentCompteInscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type; the cast that guarantees this type
   * happens in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton activerCompteButton;

  @NonNull
  public final SSHelveticaNeueTextView compteInscriptionEmailTextView;

  @NonNull
  public final SSHelveticaNeueTextView compteInscriptionNomTextView;

  @NonNull
  public final LinearLayout compteInscriptionNumeroLayout;

  @NonNull
  public final SSHelveticaNeueTextView compteInscriptionNumeroTextView;

  /**
   * The three switch-named buttons are plain ImageButton references; the binding keeps no on/off
   * state for them beyond the views themselves.
   */
  @NonNull
  public final ImageButton inscriptionEmailSwitchButton;

  @NonNull
  public final SSHelveticaNeueTextView inscriptionEmailTextView;

  @NonNull
  public final ImageButton inscriptionOptinSwitchButton;

  @NonNull
  public final SSHelveticaNeueTextView inscriptionOptinTextView;

  @NonNull
  public final ImageButton inscriptionSmsSwitchButton;

  @NonNull
  public final SSHelveticaNeueTextView inscriptionSmsTextView;

  /**
   * Uses a different text view class from the other labels, so the lookup for this id only
   * succeeds with that exact type or a subclass.
   */
  @NonNull
  public final SSHelveticaNeueLightTextView labelMdpTextView;

  @NonNull
  public final SSEditText mdpEditText;

  @NonNull
  public final TextInputLayout mdpInputLayout;

  /**
   * Only bind calls this private constructor, and only once every argument has been found
   * non-null.
   */
  private FragmentCompteInscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldButton activerCompteButton,
      @NonNull SSHelveticaNeueTextView compteInscriptionEmailTextView,
      @NonNull SSHelveticaNeueTextView compteInscriptionNomTextView,
      @NonNull LinearLayout compteInscriptionNumeroLayout,
      @NonNull SSHelveticaNeueTextView compteInscriptionNumeroTextView,
      @NonNull ImageButton inscriptionEmailSwitchButton,
      @NonNull SSHelveticaNeueTextView inscriptionEmailTextView,
      @NonNull ImageButton inscriptionOptinSwitchButton,
      @NonNull SSHelveticaNeueTextView inscriptionOptinTextView,
      @NonNull ImageButton inscriptionSmsSwitchButton,
      @NonNull SSHelveticaNeueTextView inscriptionSmsTextView,
      @NonNull SSHelveticaNeueLightTextView labelMdpTextView, @NonNull SSEditText mdpEditText,
      @NonNull TextInputLayout mdpInputLayout) {
    this.rootView = rootView;
    this.activerCompteButton = activerCompteButton;
    this.compteInscriptionEmailTextView = compteInscriptionEmailTextView;
    this.compteInscriptionNomTextView = compteInscriptionNomTextView;
    this.compteInscriptionNumeroLayout = compteInscriptionNumeroLayout;
    this.compteInscriptionNumeroTextView = compteInscriptionNumeroTextView;
    this.inscriptionEmailSwitchButton = inscriptionEmailSwitchButton;
    this.inscriptionEmailTextView = inscriptionEmailTextView;
    this.inscriptionOptinSwitchButton = inscriptionOptinSwitchButton;
    this.inscriptionOptinTextView = inscriptionOptinTextView;
    this.inscriptionSmsSwitchButton = inscriptionSmsSwitchButton;
    this.inscriptionSmsTextView = inscriptionSmsTextView;
    this.labelMdpTextView = labelMdpTextView;
    this.mdpEditText = mdpEditText;
    this.mdpInputLayout = mdpInputLayout;
  }

  /**
   * Satisfies ViewBinding while giving callers the RelativeLayout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is left without container layout
   * params until the caller places it.
   */
  @NonNull
  public static FragmentCompteInscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then attached by hand when asked, so bind sees the
   * same new root either way; attachToParent true with a null parent throws a NullPointerException
   * at addView.
   */
  @NonNull
  public static FragmentCompteInscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here, even without attaching, lets the inflater give the root layout params
    // matched to that parent.
    View root = inflater.inflate(R.layout.fragment_compte_inscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view may come from anywhere, but its tree must contain all fourteen ids and the
   * root itself must be a RelativeLayout. For example, a tree missing only inscriptionSmsTextView
   * passes the first ten checks and fails on the eleventh, reporting that id.
   */
  @NonNull
  public static FragmentCompteInscriptionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activerCompteButton;
      // Returns null when no view under rootView has the id; a match of the wrong class fails with
      // a ClassCastException on this assignment instead.
      SSHelveticaNeueBoldButton activerCompteButton = ViewBindings.findChildViewById(rootView, id);
      if (activerCompteButton == null) {
        break missingId;
      }

      id = R.id.compteInscriptionEmailTextView;
      SSHelveticaNeueTextView compteInscriptionEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteInscriptionEmailTextView == null) {
        break missingId;
      }

      id = R.id.compteInscriptionNomTextView;
      SSHelveticaNeueTextView compteInscriptionNomTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteInscriptionNomTextView == null) {
        break missingId;
      }

      id = R.id.compteInscriptionNumeroLayout;
      LinearLayout compteInscriptionNumeroLayout = ViewBindings.findChildViewById(rootView, id);
      if (compteInscriptionNumeroLayout == null) {
        break missingId;
      }

      id = R.id.compteInscriptionNumeroTextView;
      SSHelveticaNeueTextView compteInscriptionNumeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteInscriptionNumeroTextView == null) {
        break missingId;
      }

      id = R.id.inscriptionEmailSwitchButton;
      ImageButton inscriptionEmailSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionEmailSwitchButton == null) {
        break missingId;
      }

      id = R.id.inscriptionEmailTextView;
      SSHelveticaNeueTextView inscriptionEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionEmailTextView == null) {
        break missingId;
      }

      id = R.id.inscriptionOptinSwitchButton;
      ImageButton inscriptionOptinSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionOptinSwitchButton == null) {
        break missingId;
      }

      id = R.id.inscriptionOptinTextView;
      SSHelveticaNeueTextView inscriptionOptinTextView = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionOptinTextView == null) {
        break missingId;
      }

      id = R.id.inscriptionSmsSwitchButton;
      ImageButton inscriptionSmsSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionSmsSwitchButton == null) {
        break missingId;
      }

      id = R.id.inscriptionSmsTextView;
      SSHelveticaNeueTextView inscriptionSmsTextView = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionSmsTextView == null) {
        break missingId;
      }

      id = R.id.labelMdpTextView;
      SSHelveticaNeueLightTextView labelMdpTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelMdpTextView == null) {
        break missingId;
      }

      id = R.id.mdpEditText;
      SSEditText mdpEditText = ViewBindings.findChildViewById(rootView, id);
      if (mdpEditText == null) {
        break missingId;
      }

      id = R.id.mdpInputLayout;
      TextInputLayout mdpInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mdpInputLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; a root that is not a RelativeLayout
      // makes this cast throw ClassCastException.
      return new FragmentCompteInscriptionBinding((RelativeLayout) rootView, activerCompteButton,
          compteInscriptionEmailTextView, compteInscriptionNomTextView,
          compteInscriptionNumeroLayout, compteInscriptionNumeroTextView,
          inscriptionEmailSwitchButton, inscriptionEmailTextView, inscriptionOptinSwitchButton,
          inscriptionOptinTextView, inscriptionSmsSwitchButton, inscriptionSmsTextView,
          labelMdpTextView, mdpEditText, mdpInputLayout);
    }
    // id holds whichever id was assigned last before the break, which is exactly the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Turns a layout that does not match these fields into an immediate failure at bind time,
    // carrying the readable id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
