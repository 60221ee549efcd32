/*
 * Wraps the fragment_ouverture_compte_connexion layout so callers get its seventeen child views as
 * typed, non-null fields instead of looking each up by ID. Control enters through either inflate
 * overload, which builds the view tree and hands it to bind, or through bind directly on a root
 * that is already inflated. bind resolves the required IDs in a fixed order and stops at the first
 * one it cannot find, throwing with that ID's resource name. Only when every lookup succeeds does
 * it call the private constructor. The instance keeps no state beyond these references, all taken
 * from the same tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentOuvertureCompteConnexionBinding implements ViewBinding {
  /**
   * The view handed to bind, kept private and exposed only through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView compteTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton connexionButton;

  @NonNull
  public final RelativeLayout connexionFacebookLayout;

  @NonNull
  public final RelativeLayout connexionGoogleLayout;

  @NonNull
  public final ImageView connexionSpinnerImageView;

  @NonNull
  public final SSEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final LinearLayout facebookButtonLayout;

  /**
   * The field types here are the exact classes the layout must declare for these IDs, because bind
   * assigns each lookup result to a variable of that type.
   */
  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final LinearLayout googleButtonLayout;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final SSHelveticaNeueButton ignorerButton;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final SSEditText mdpEditText;

  @NonNull
  public final SSHelveticaNeueButton mdpOublieButton;

  @NonNull
  public final TextInputLayout mdpTextInputLayout;

  @NonNull
  public final SSHelveticaNeueButton passerCommandeButton;

  /**
   * Private, so bind is the only way to build an instance, and every field is therefore non-null
   * once construction finishes.
   */
  private FragmentOuvertureCompteConnexionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SSHelveticaNeueTextView compteTextView,
      @NonNull SSHelveticaNeueBoldButton connexionButton,
      @NonNull RelativeLayout connexionFacebookLayout, @NonNull RelativeLayout connexionGoogleLayout,
      @NonNull ImageView connexionSpinnerImageView, @NonNull SSEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull LinearLayout facebookButtonLayout,
      @NonNull LoginButton facebookLoginButton, @NonNull LinearLayout googleButtonLayout,
      @NonNull SignInButton googleSignInButton, @NonNull SSHelveticaNeueButton ignorerButton,
      @NonNull LinearLayout linearLayout3, @NonNull SSEditText mdpEditText,
      @NonNull SSHelveticaNeueButton mdpOublieButton, @NonNull TextInputLayout mdpTextInputLayout,
      @NonNull SSHelveticaNeueButton passerCommandeButton) {
    this.rootView = rootView;
    this.compteTextView = compteTextView;
    this.connexionButton = connexionButton;
    this.connexionFacebookLayout = connexionFacebookLayout;
    this.connexionGoogleLayout = connexionGoogleLayout;
    this.connexionSpinnerImageView = connexionSpinnerImageView;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.facebookButtonLayout = facebookButtonLayout;
    this.facebookLoginButton = facebookLoginButton;
    this.googleButtonLayout = googleButtonLayout;
    this.googleSignInButton = googleSignInButton;
    this.ignorerButton = ignorerButton;
    this.linearLayout3 = linearLayout3;
    this.mdpEditText = mdpEditText;
    this.mdpOublieButton = mdpOublieButton;
    this.mdpTextInputLayout = mdpTextInputLayout;
    this.passerCommandeButton = passerCommandeButton;
  }

  /**
   * Returns the same root on every call: the freshly inflated root on the inflate path, or the
   * caller's view on the bind path.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached, so the
   * caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentOuvertureCompteConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOuvertureCompteConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent instead
    // of the layout's own root, which bind needs to cast. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_ouverture_compte_connexion, parent, false);
    // attachToParent may only be true with a non-null parent, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOuvertureCompteConnexionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each break skips the construction below and lands on the throw, so the first missing view
    // ends the method and any later lookups are never tried.
    missingId: {
      // id is set before each search so it always names the view currently being looked for.
      id = R.id.compteTextView;
      SSHelveticaNeueTextView compteTextView = ViewBindings.findChildViewById(rootView, id);
      // For example, if both emailEditText and mdpEditText were absent, only emailEditText would
      // be reported, because it is checked earlier.
      if (compteTextView == null) {
        break missingId;
      }

      id = R.id.connexionButton;
      SSHelveticaNeueBoldButton connexionButton = ViewBindings.findChildViewById(rootView, id);
      if (connexionButton == null) {
        break missingId;
      }

      id = R.id.connexionFacebookLayout;
      RelativeLayout connexionFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (connexionFacebookLayout == null) {
        break missingId;
      }

      id = R.id.connexionGoogleLayout;
      RelativeLayout connexionGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (connexionGoogleLayout == null) {
        break missingId;
      }

      id = R.id.connexionSpinnerImageView;
      ImageView connexionSpinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (connexionSpinnerImageView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      SSEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.facebookButtonLayout;
      LinearLayout facebookButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookButtonLayout == null) {
        break missingId;
      }

      id = R.id.facebookLoginButton;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.googleButtonLayout;
      LinearLayout googleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleButtonLayout == null) {
        break missingId;
      }

      id = R.id.googleSignInButton;
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.ignorerButton;
      SSHelveticaNeueButton ignorerButton = ViewBindings.findChildViewById(rootView, id);
      if (ignorerButton == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mdpEditText;
      SSEditText mdpEditText = ViewBindings.findChildViewById(rootView, id);
      if (mdpEditText == null) {
        break missingId;
      }

      id = R.id.mdpOublieButton;
      SSHelveticaNeueButton mdpOublieButton = ViewBindings.findChildViewById(rootView, id);
      if (mdpOublieButton == null) {
        break missingId;
      }

      id = R.id.mdpTextInputLayout;
      TextInputLayout mdpTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mdpTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passerCommandeButton;
      SSHelveticaNeueButton passerCommandeButton = ViewBindings.findChildViewById(rootView, id);
      if (passerCommandeButton == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top-level view is not a ConstraintLayout fails here with
      // a ClassCastException rather than with the missing-view error.
      return new FragmentOuvertureCompteConnexionBinding((ConstraintLayout) rootView, compteTextView,
          connexionButton, connexionFacebookLayout, connexionGoogleLayout,
          connexionSpinnerImageView, emailEditText, emailTextInputLayout, facebookButtonLayout,
          facebookLoginButton, googleButtonLayout, googleSignInButton, ignorerButton, linearLayout3,
          mdpEditText, mdpOublieButton, mdpTextInputLayout, passerCommandeButton);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a package:type/entry string, so a missing emailEditText yields a
    // message ending in :id/emailEditText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
