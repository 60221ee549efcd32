/*
 * Binds the fragment_compte_password layout to eleven typed views under a RelativeLayout root.
 * Among them are a LoginButton and a SignInButton from the Facebook and Google sign-in libraries,
 * each with its own surrounding layouts. Both inflate methods pass the freshly inflated root to
 * bind. bind finds each id in order and throws at the first missing one, naming it. Every field in
 * a returned binding is therefore non-null, and none changes after construction.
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

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentComptePasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; bind's cast is what makes that type hold.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton comptePasswordConnexionButton;

  @NonNull
  public final SSHelveticaNeueTextView comptePasswordEmailTextView;

  @NonNull
  public final LinearLayout comptePasswordFacebookButtonLayout;

  @NonNull
  public final RelativeLayout comptePasswordFacebookLayout;

  /**
   * Typed as the library's LoginButton, so the view under this id must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final LoginButton comptePasswordFacebookLoginButton;

  @NonNull
  public final LinearLayout comptePasswordGoogleButtonLayout;

  @NonNull
  public final RelativeLayout comptePasswordGoogleLayout;

  @NonNull
  public final SignInButton comptePasswordGoogleSignInButton;

  @NonNull
  public final SSHelveticaNeueButton comptePasswordOublieButton;

  @NonNull
  public final SSEditText comptePasswordPasswordEditText;

  @NonNull
  public final TextInputLayout comptePasswordPasswordTextInputLayout;

  /**
   * Private, so a binding can only come from bind, after all eleven lookups returned non-null.
   */
  private FragmentComptePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldButton comptePasswordConnexionButton,
      @NonNull SSHelveticaNeueTextView comptePasswordEmailTextView,
      @NonNull LinearLayout comptePasswordFacebookButtonLayout,
      @NonNull RelativeLayout comptePasswordFacebookLayout,
      @NonNull LoginButton comptePasswordFacebookLoginButton,
      @NonNull LinearLayout comptePasswordGoogleButtonLayout,
      @NonNull RelativeLayout comptePasswordGoogleLayout,
      @NonNull SignInButton comptePasswordGoogleSignInButton,
      @NonNull SSHelveticaNeueButton comptePasswordOublieButton,
      @NonNull SSEditText comptePasswordPasswordEditText,
      @NonNull TextInputLayout comptePasswordPasswordTextInputLayout) {
    this.rootView = rootView;
    this.comptePasswordConnexionButton = comptePasswordConnexionButton;
    this.comptePasswordEmailTextView = comptePasswordEmailTextView;
    this.comptePasswordFacebookButtonLayout = comptePasswordFacebookButtonLayout;
    this.comptePasswordFacebookLayout = comptePasswordFacebookLayout;
    this.comptePasswordFacebookLoginButton = comptePasswordFacebookLoginButton;
    this.comptePasswordGoogleButtonLayout = comptePasswordGoogleButtonLayout;
    this.comptePasswordGoogleLayout = comptePasswordGoogleLayout;
    this.comptePasswordGoogleSignInButton = comptePasswordGoogleSignInButton;
    this.comptePasswordOublieButton = comptePasswordOublieButton;
    this.comptePasswordPasswordEditText = comptePasswordPasswordEditText;
    this.comptePasswordPasswordTextInputLayout = comptePasswordPasswordTextInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach; the caller must place getRoot() in a hierarchy, and the root
   * gets no parent-based layout params.
   */
  @NonNull
  public static FragmentComptePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, and attaching is done afterwards by addView, so bind always
   * receives the new root; attachToParent true requires a non-null parent or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentComptePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params for the root; it is not attached at this
    // point.
    View root = inflater.inflate(R.layout.fragment_compte_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree carrying all eleven ids under a RelativeLayout root can be bound. For example,
   * if comptePasswordGoogleSignInButton is missing, the first seven lookups pass, id stays at that
   * button's id, and the thrown message names it.
   */
  @NonNull
  public static FragmentComptePasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.comptePasswordConnexionButton;
      // findChildViewById yields null when no view under rootView has this id; a view with the id
      // but another class throws a ClassCastException on assignment.
      SSHelveticaNeueBoldButton comptePasswordConnexionButton = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordConnexionButton == null) {
        break missingId;
      }

      id = R.id.comptePasswordEmailTextView;
      SSHelveticaNeueTextView comptePasswordEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordEmailTextView == null) {
        break missingId;
      }

      id = R.id.comptePasswordFacebookButtonLayout;
      LinearLayout comptePasswordFacebookButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordFacebookButtonLayout == null) {
        break missingId;
      }

      id = R.id.comptePasswordFacebookLayout;
      RelativeLayout comptePasswordFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordFacebookLayout == null) {
        break missingId;
      }

      id = R.id.comptePasswordFacebookLoginButton;
      LoginButton comptePasswordFacebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordFacebookLoginButton == null) {
        break missingId;
      }

      id = R.id.comptePasswordGoogleButtonLayout;
      LinearLayout comptePasswordGoogleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordGoogleButtonLayout == null) {
        break missingId;
      }

      id = R.id.comptePasswordGoogleLayout;
      RelativeLayout comptePasswordGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordGoogleLayout == null) {
        break missingId;
      }

      id = R.id.comptePasswordGoogleSignInButton;
      SignInButton comptePasswordGoogleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordGoogleSignInButton == null) {
        break missingId;
      }

      id = R.id.comptePasswordOublieButton;
      SSHelveticaNeueButton comptePasswordOublieButton = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordOublieButton == null) {
        break missingId;
      }

      id = R.id.comptePasswordPasswordEditText;
      SSEditText comptePasswordPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordPasswordEditText == null) {
        break missingId;
      }

      id = R.id.comptePasswordPasswordTextInputLayout;
      TextInputLayout comptePasswordPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordPasswordTextInputLayout == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the root cast fails with ClassCastException when
      // the layout root is not a RelativeLayout.
      return new FragmentComptePasswordBinding((RelativeLayout) rootView,
          comptePasswordConnexionButton, comptePasswordEmailTextView,
          comptePasswordFacebookButtonLayout, comptePasswordFacebookLayout,
          comptePasswordFacebookLoginButton, comptePasswordGoogleButtonLayout,
          comptePasswordGoogleLayout, comptePasswordGoogleSignInButton, comptePasswordOublieButton,
          comptePasswordPasswordEditText, comptePasswordPasswordTextInputLayout);
    }
    // Because each lookup first stores its id, id here is the one that was not found, and
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without these views fails immediately at bind with the missing id named, rather
    // than leaving null fields for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
