/*
 * Binds the fragment_compte_connexion layout, rooted in a ScrollView, to sixteen typed child
 * views: an e-mail SSEditText and its TextInputLayout, a RadioGroup with two radio buttons, a
 * validate button, labels, and containers holding a Facebook LoginButton and a Google
 * SignInButton. inflate builds the tree and passes its root to bind, which looks up every child by
 * id in a fixed order. The private constructor is reached only when all lookups succeed, so
 * callers get either a binding with every field set or a NullPointerException naming the first
 * absent id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueRadioButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentCompteConnexionBinding implements ViewBinding {
  /**
   * Held as a ScrollView because bind casts the root to that type; getRoot returns this same
   * object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SSHelveticaNeueLightTextView avezVousMdpTextView;

  @NonNull
  public final SSHelveticaNeueTextView commandeLabel;

  @NonNull
  public final SSHelveticaNeueTextView compteLabel;

  @NonNull
  public final RelativeLayout connexionFacebookLayout;

  @NonNull
  public final RelativeLayout connexionGoogleLayout;

  @NonNull
  public final SSEditText emailEditText;

  @NonNull
  public final SSHelveticaNeueLightTextView emailLabel;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final LinearLayout facebookButtonLayout;

  /**
   * Typed as the Facebook SDK's LoginButton, so the layout must declare that class under this id
   * for the cast in bind to succeed.
   */
  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final LinearLayout googleButtonLayout;

  /**
   * Typed as the Google Play services SignInButton; as with the other fields, only the id and
   * class are checked, not where it sits in the tree.
   */
  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final SSHelveticaNeueRadioButton jaiMdpRadioButton;

  @NonNull
  public final SSHelveticaNeueRadioButton pasDeMotDePasseRadioButton;

  /**
   * Looked up by its own id, separately from the two radio buttons; bind does not check that those
   * buttons are children of this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SSHelveticaNeueBoldButton validerButton;

  private FragmentCompteConnexionBinding(@NonNull ScrollView rootView,
      @NonNull SSHelveticaNeueLightTextView avezVousMdpTextView,
      @NonNull SSHelveticaNeueTextView commandeLabel, @NonNull SSHelveticaNeueTextView compteLabel,
      @NonNull RelativeLayout connexionFacebookLayout,
      @NonNull RelativeLayout connexionGoogleLayout, @NonNull SSEditText emailEditText,
      @NonNull SSHelveticaNeueLightTextView emailLabel,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull LinearLayout facebookButtonLayout,
      @NonNull LoginButton facebookLoginButton, @NonNull LinearLayout googleButtonLayout,
      @NonNull SignInButton googleSignInButton,
      @NonNull SSHelveticaNeueRadioButton jaiMdpRadioButton,
      @NonNull SSHelveticaNeueRadioButton pasDeMotDePasseRadioButton,
      @NonNull RadioGroup radioGroup, @NonNull SSHelveticaNeueBoldButton validerButton) {
    this.rootView = rootView;
    this.avezVousMdpTextView = avezVousMdpTextView;
    this.commandeLabel = commandeLabel;
    this.compteLabel = compteLabel;
    this.connexionFacebookLayout = connexionFacebookLayout;
    this.connexionGoogleLayout = connexionGoogleLayout;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.emailTextInputLayout = emailTextInputLayout;
    this.facebookButtonLayout = facebookButtonLayout;
    this.facebookLoginButton = facebookLoginButton;
    this.googleButtonLayout = googleButtonLayout;
    this.googleSignInButton = googleSignInButton;
    this.jaiMdpRadioButton = jaiMdpRadioButton;
    this.pasDeMotDePasseRadioButton = pasDeMotDePasseRadioButton;
    this.radioGroup = radioGroup;
    this.validerButton = validerButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompteConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompteConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the ScrollView root itself, which bind
    // needs, while a non-null parent still gives it layout params.
    View root = inflater.inflate(R.layout.fragment_compte_connexion, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompteConnexionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.avezVousMdpTextView;
      // Lookups run top to bottom and stop at the first null, so if both emailEditText and
      // validerButton were absent, only emailEditText would appear in the message.
      SSHelveticaNeueLightTextView avezVousMdpTextView = ViewBindings.findChildViewById(rootView, id);
      if (avezVousMdpTextView == null) {
        break missingId;
      }

      id = R.id.commandeLabel;
      SSHelveticaNeueTextView commandeLabel = ViewBindings.findChildViewById(rootView, id);
      if (commandeLabel == null) {
        break missingId;
      }

      id = R.id.compteLabel;
      SSHelveticaNeueTextView compteLabel = ViewBindings.findChildViewById(rootView, id);
      if (compteLabel == null) {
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

      id = R.id.emailLabel;
      SSHelveticaNeueLightTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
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
      // findChildViewById searches the whole subtree under rootView, so this button is found
      // whether it sits directly in facebookButtonLayout or deeper.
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
      // The generic result is cast to SignInButton at this assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.jaiMdpRadioButton;
      SSHelveticaNeueRadioButton jaiMdpRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (jaiMdpRadioButton == null) {
        break missingId;
      }

      id = R.id.pasDeMotDePasseRadioButton;
      SSHelveticaNeueRadioButton pasDeMotDePasseRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pasDeMotDePasseRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // Only the group's presence is checked here; which radio button starts selected comes from
      // the layout, not from this code.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.validerButton;
      SSHelveticaNeueBoldButton validerButton = ViewBindings.findChildViewById(rootView, id);
      if (validerButton == null) {
        break missingId;
      }

      // Reached once all sixteen lookups have returned non-null views; the ScrollView cast throws
      // ClassCastException if the layout's top element has another type.
      return new FragmentCompteConnexionBinding((ScrollView) rootView, avezVousMdpTextView,
          commandeLabel, compteLabel, connexionFacebookLayout, connexionGoogleLayout, emailEditText,
          emailLabel, emailTextInputLayout, facebookButtonLayout, facebookLoginButton,
          googleButtonLayout, googleSignInButton, jaiMdpRadioButton, pasDeMotDePasseRadioButton,
          radioGroup, validerButton);
    }
    // Only a break leads here, with id holding the lookup that failed; getResourceName turns it
    // into the package:id/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
