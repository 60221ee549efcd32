/*
 * Holds typed references to the views of the fragment_panier_connexion layout, including the
 * Facebook LoginButton, the Google SignInButton, an e-mail field and two radio buttons with their
 * group. inflate builds the layout from R.layout.fragment_panier_connexion, attaches it to a
 * parent only when asked and passes the new view to bind; bind can also be given an already
 * inflated view. bind finds each required id and, only when all are present, builds an instance
 * with public final fields for them; the first absent id ends the binding with a
 * NullPointerException naming it.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueRadioButton;

public final class FragmentPanierConnexionBinding implements ViewBinding {
  /**
   * Top of the layout, which bind requires to be a RelativeLayout; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set only by the constructor, which bind calls after every
   * lookup has returned a view.
   */
  @NonNull
  public final RelativeLayout connexionFacebookLayout;

  @NonNull
  public final RelativeLayout connexionGoogleLayout;

  @NonNull
  public final LinearLayout facebookButtonLayout;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final LinearLayout googleButtonLayout;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final SSHelveticaNeueBoldButton panierConnexionConnexionButton;

  @NonNull
  public final SSEditText panierConnexionEmailEditText;

  @NonNull
  public final TextInputLayout panierConnexionEmailTextInputLayout;

  @NonNull
  public final SSHelveticaNeueRadioButton panierConnexionMotDePasseRadioButton;

  @NonNull
  public final SSHelveticaNeueRadioButton panierConnexionPasDeMotDePasseRadioButton;

  /**
   * Bound independently of the two radio buttons; bind checks only that each id exists somewhere
   * under the root, not that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup panierConnexionRadioGroup;

  /**
   * Private so instances come only from bind; it stores the references without checking them.
   */
  private FragmentPanierConnexionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout connexionFacebookLayout,
      @NonNull RelativeLayout connexionGoogleLayout,
      @NonNull LinearLayout facebookButtonLayout,
      @NonNull LoginButton facebookLoginButton,
      @NonNull LinearLayout googleButtonLayout,
      @NonNull SignInButton googleSignInButton,
      @NonNull SSHelveticaNeueBoldButton panierConnexionConnexionButton,
      @NonNull SSEditText panierConnexionEmailEditText,
      @NonNull TextInputLayout panierConnexionEmailTextInputLayout,
      @NonNull SSHelveticaNeueRadioButton panierConnexionMotDePasseRadioButton,
      @NonNull SSHelveticaNeueRadioButton panierConnexionPasDeMotDePasseRadioButton,
      @NonNull RadioGroup panierConnexionRadioGroup) {
    this.rootView = rootView;
    this.connexionFacebookLayout = connexionFacebookLayout;
    this.connexionGoogleLayout = connexionGoogleLayout;
    this.facebookButtonLayout = facebookButtonLayout;
    this.facebookLoginButton = facebookLoginButton;
    this.googleButtonLayout = googleButtonLayout;
    this.googleSignInButton = googleSignInButton;
    this.panierConnexionConnexionButton = panierConnexionConnexionButton;
    this.panierConnexionEmailEditText = panierConnexionEmailEditText;
    this.panierConnexionEmailTextInputLayout = panierConnexionEmailTextInputLayout;
    this.panierConnexionMotDePasseRadioButton = panierConnexionMotDePasseRadioButton;
    this.panierConnexionPasDeMotDePasseRadioButton = panierConnexionPasDeMotDePasseRadioButton;
    this.panierConnexionRadioGroup = panierConnexionRadioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanierConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: null parent and no attaching, so the caller adds getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanierConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root rather than
    // parent, which bind needs; parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_panier_connexion, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanierConnexionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Lookups follow sorted id order, so with both googleSignInButton and
      // panierConnexionRadioGroup absent the error names googleSignInButton.
      id = R.id.connexionFacebookLayout;
      // The type is inferred from the variable, so a view of another class under this id throws
      // ClassCastException here rather than the missing-view error; the same holds for each
      // lookup.
      RelativeLayout connexionFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (connexionFacebookLayout == null) {
        break missingId;
      }

      id = R.id.connexionGoogleLayout;
      RelativeLayout connexionGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (connexionGoogleLayout == null) {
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

      id = R.id.panierConnexionConnexionButton;
      SSHelveticaNeueBoldButton panierConnexionConnexionButton = ViewBindings.findChildViewById(rootView, id);
      if (panierConnexionConnexionButton == null) {
        break missingId;
      }

      id = R.id.panierConnexionEmailEditText;
      SSEditText panierConnexionEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (panierConnexionEmailEditText == null) {
        break missingId;
      }

      id = R.id.panierConnexionEmailTextInputLayout;
      TextInputLayout panierConnexionEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierConnexionEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.panierConnexionMotDePasseRadioButton;
      SSHelveticaNeueRadioButton panierConnexionMotDePasseRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (panierConnexionMotDePasseRadioButton == null) {
        break missingId;
      }

      id = R.id.panierConnexionPasDeMotDePasseRadioButton;
      SSHelveticaNeueRadioButton panierConnexionPasDeMotDePasseRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (panierConnexionPasDeMotDePasseRadioButton == null) {
        break missingId;
      }

      id = R.id.panierConnexionRadioGroup;
      RadioGroup panierConnexionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (panierConnexionRadioGroup == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentPanierConnexionBinding((RelativeLayout) rootView,
          connexionFacebookLayout, connexionGoogleLayout, facebookButtonLayout, facebookLoginButton,
          googleButtonLayout, googleSignInButton, panierConnexionConnexionButton,
          panierConnexionEmailEditText, panierConnexionEmailTextInputLayout,
          panierConnexionMotDePasseRadioButton, panierConnexionPasDeMotDePasseRadioButton,
          panierConnexionRadioGroup);
    }
    // id still holds the id of the failed lookup; getResourceName gives its package:id/entry form,
    // for example ending in id/panierConnexionRadioGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
