/*
 * Wires a connection popup. Two text views of SSConnexionPopupView are filled from views found by
 * id, and three buttons get listeners that forward to closeAction, connexionAction and
 * inscriptionAction. The button views are kept in private fields only so unbind can remove their
 * listeners. unbind then nulls every reference and refuses a second call.
 */
package com.ixdavan.common.view.carte.panier;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSConnexionPopupView_ViewBinding implements Unbinder {
  private SSConnexionPopupView target;

  private View viewConnexionPopupClose;

  private View viewConnexionPopupConnexion;

  private View viewConnexionPopupInscription;

  /**
   * The one-argument form uses the target itself as the view to search, so the ids must exist
   * among its own children.
   */
  public SSConnexionPopupView_ViewBinding(SSConnexionPopupView target) {
    this(target, target);
  }

  public SSConnexionPopupView_ViewBinding(final SSConnexionPopupView target, View source) {
    this.target = target;

    View view;
    target.connexionPopupTitleTextView = Utils.findRequiredViewAsType(source, R.id.connexionPopupTitleTextView, "field 'connexionPopupTitleTextView'", TextView.class);
    target.connexionPopupDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.connexionPopupDescriptionTextView, "field 'connexionPopupDescriptionTextView'", TextView.class);
    // findRequiredView throws with the bound method's name when the layout lacks this id, so a
    // missing button fails at bind time rather than on tap.
    view = Utils.findRequiredView(source, R.id.connexionPopupCloseButton, "method 'closeAction'");
    viewConnexionPopupClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.connexionPopupConnexionButton, "method 'connexionAction'");
    viewConnexionPopupConnexion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connexionAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.connexionPopupInscriptionButton, "method 'inscriptionAction'");
    viewConnexionPopupInscription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inscriptionAction();
      }
    });
  }

  @Override
  public void unbind() {
    SSConnexionPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connexionPopupTitleTextView = null;
    target.connexionPopupDescriptionTextView = null;

    // Each listener is cleared while its button reference is still held. Nulling the field alone
    // would leave the listener, and the target it captures, attached to the button.
    viewConnexionPopupClose.setOnClickListener(null);
    viewConnexionPopupClose = null;
    viewConnexionPopupConnexion.setOnClickListener(null);
    viewConnexionPopupConnexion = null;
    viewConnexionPopupInscription.setOnClickListener(null);
    viewConnexionPopupInscription = null;
  }
}
