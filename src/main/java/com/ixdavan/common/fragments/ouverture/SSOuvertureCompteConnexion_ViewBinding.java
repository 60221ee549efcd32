/*
 * Binds the login screen's spinner, email and password inputs, and social login widgets, plus six
 * clickable views that forward to the fragment's onClick methods. A view that is both a field and
 * a click target is found once, cast, and stored both in the fragment and in a private field. A
 * view with only a click handler is kept only in a private field. unbind clears the fragment's
 * eight view fields, then removes all six listeners. This relies on all six private fields being
 * non-null, which holds because the constructor throws on any missing id.
 */
package com.ixdavan.common.fragments.ouverture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;

public class SSOuvertureCompteConnexion_ViewBinding implements Unbinder {
  private SSOuvertureCompteConnexion target;

  private View facebookButtonView;

  private View googleButtonView;

  private View ignorerButtonView;

  private View mdpOublieButtonView;

  private View connexionButtonView;

  private View passerCommandeButtonView;

  /**
   * Takes the fragment to fill and the root view to search. Every lookup below is required, so the
   * first missing or wrongly typed view aborts construction with an exception.
   */
  public SSOuvertureCompteConnexion_ViewBinding(final SSOuvertureCompteConnexion target,
      View source) {
    this.target = target;

    target.connexionSpinnerImageView = Utils.findRequiredViewAsType(source, R.id.connexionSpinnerImageView, "field 'connexionSpinnerImageView'", ImageView.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", SSEditText.class);
    target.mdpTextInputLayout = Utils.findRequiredViewAsType(source, R.id.mdpTextInputLayout, "field 'mdpTextInputLayout'", TextInputLayout.class);
    target.mdpEditText = Utils.findRequiredViewAsType(source, R.id.mdpEditText, "field 'mdpEditText'", SSEditText.class);
    // The LoginButton is bound only as a field, with no click handler set here, unlike
    // facebookButtonLayout just below.
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebookLoginButton, "field 'facebookLoginButton'", LoginButton.class);
    // One local is reused for each clickable view. Right after each lookup its value is copied
    // into a dedicated field so that unbind can reach it.
    View view;
    view = Utils.findRequiredView(source, R.id.facebookButtonLayout, "field 'facebookButtonLayout' and method 'onClickFacebook'");
    target.facebookButtonLayout = Utils.castView(view, R.id.facebookButtonLayout, "field 'facebookButtonLayout'", LinearLayout.class);
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.googleButtonLayout, "field 'googleButtonLayout' and method 'onClickGoogle'");
    target.googleButtonLayout = Utils.castView(view, R.id.googleButtonLayout, "field 'googleButtonLayout'", LinearLayout.class);
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoogle();
      }
    });
    // Ignorer, mdpOublie, connexion and passerCommande get only click handlers here, with no
    // fragment field assigned.
    view = Utils.findRequiredView(source, R.id.ignorerButton, "method 'onClickIgnorer'");
    ignorerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIgnorer();
      }
    });
    view = Utils.findRequiredView(source, R.id.mdpOublieButton, "method 'onClickMdpOublie'");
    mdpOublieButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMdpOublie();
      }
    });
    view = Utils.findRequiredView(source, R.id.connexionButton, "method 'onClickConnexion'");
    connexionButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the re-enable posted
    // by the previous click has run. So a quick double tap calls onClickConnexion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConnexion();
      }
    });
    view = Utils.findRequiredView(source, R.id.passerCommandeButton, "method 'onClickPasserCommande'");
    passerCommandeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPasserCommande();
      }
    });
  }

  @Override
  public void unbind() {
    SSOuvertureCompteConnexion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connexionSpinnerImageView = null;
    target.emailTextInputLayout = null;
    target.emailEditText = null;
    target.mdpTextInputLayout = null;
    target.mdpEditText = null;
    target.facebookLoginButton = null;
    target.facebookButtonLayout = null;
    target.googleButtonLayout = null;

    // Listeners are removed after the fragment's fields are nulled. Each removal releases the
    // anonymous listener's reference to the fragment.
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
    ignorerButtonView.setOnClickListener(null);
    ignorerButtonView = null;
    mdpOublieButtonView.setOnClickListener(null);
    mdpOublieButtonView = null;
    connexionButtonView.setOnClickListener(null);
    connexionButtonView = null;
    passerCommandeButtonView.setOnClickListener(null);
    passerCommandeButtonView = null;
  }
}
