/*
 * Wraps the fragment_commande_connexion layout so callers reach its fourteen required child views
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each id in a fixed order and builds the object
 * only when every view is present. It throws on the first absent one, so a binding never holds a
 * null field.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

/**
 * Each instance is fixed after construction, and the views it holds belong to the tree rooted at
 * rootView.
 */
public final class FragmentCommandeConnexionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the root is typed as the ScrollView that bind
   * casts it to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SSHelveticaNeueTextView compteTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton connexionButton;

  @NonNull
  public final RelativeLayout connexionFacebookLayout;

  @NonNull
  public final RelativeLayout connexionGoogleLayout;

  @NonNull
  public final SSEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final LinearLayout facebookButtonLayout;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final LinearLayout googleButtonLayout;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final SSEditText mdpEditText;

  @NonNull
  public final SSHelveticaNeueButton mdpOublieButton;

  @NonNull
  public final TextInputLayout mdpTextInputLayout;

  @NonNull
  public final SSHelveticaNeueButton passerCommandeButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentCommandeConnexionBinding(@NonNull ScrollView rootView,
      @NonNull SSHelveticaNeueTextView compteTextView,
      @NonNull SSHelveticaNeueBoldButton connexionButton,
      @NonNull RelativeLayout connexionFacebookLayout,
      @NonNull RelativeLayout connexionGoogleLayout, @NonNull SSEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull LinearLayout facebookButtonLayout,
      @NonNull LoginButton facebookLoginButton, @NonNull LinearLayout googleButtonLayout,
      @NonNull SignInButton googleSignInButton, @NonNull SSEditText mdpEditText,
      @NonNull SSHelveticaNeueButton mdpOublieButton,
      @NonNull TextInputLayout mdpTextInputLayout,
      @NonNull SSHelveticaNeueButton passerCommandeButton) {
    this.rootView = rootView;
    this.compteTextView = compteTextView;
    this.connexionButton = connexionButton;
    this.connexionFacebookLayout = connexionFacebookLayout;
    this.connexionGoogleLayout = connexionGoogleLayout;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.facebookButtonLayout = facebookButtonLayout;
    this.facebookLoginButton = facebookLoginButton;
    this.googleButtonLayout = googleButtonLayout;
    this.googleSignInButton = googleSignInButton;
    this.mdpEditText = mdpEditText;
    this.mdpOublieButton = mdpOublieButton;
    this.mdpTextInputLayout = mdpTextInputLayout;
    this.passerCommandeButton = passerCommandeButton;
  }

  /**
   * Returns the same ScrollView on every call, which is what a caller adds to a window or returns
   * as a fragment's view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentCommandeConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly.
   */
  @NonNull
  public static FragmentCommandeConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, so bind
    // below always receives the ScrollView. A non-null parent still supplies the layout params the
    // root is measured with.
    View root = inflater.inflate(R.layout.fragment_commande_connexion, parent, false);
    // Attaching here, after inflation, gives the same tree as attaching during inflate while
    // keeping the returned root the layout's own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order, and the first id not found decides the exception
   * message. The cast at construction also requires rootView itself to be a ScrollView.
   */
  @NonNull
  public static FragmentCommandeConnexionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Normal completion
    // always returns from inside the block, so the code after it runs only on a break.
    missingId: {
      id = R.id.compteTextView;
      SSHelveticaNeueTextView compteTextView = ViewBindings.findChildViewById(rootView, id);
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

      // This point is reached only after all fourteen lookups returned non-null views.
      return new FragmentCommandeConnexionBinding((ScrollView) rootView, compteTextView,
          connexionButton, connexionFacebookLayout, connexionGoogleLayout, emailEditText,
          emailTextInputLayout, facebookButtonLayout, facebookLoginButton, googleButtonLayout,
          googleSignInButton, mdpEditText, mdpOublieButton, mdpTextInputLayout,
          passerCommandeButton);
    }
    // At this point id still holds the value set just before the failing lookup. For example, if
    // only emailEditText is absent, the first four lookups succeed and id holds
    // R.id.emailEditText. getResourceName then turns it into a readable name such as
    // package:id/emailEditText.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers that expect every view in the layout need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
