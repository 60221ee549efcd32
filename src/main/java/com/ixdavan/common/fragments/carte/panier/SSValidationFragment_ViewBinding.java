/*
 * Connects SSValidationFragment to its layout. Each view the fragment reads is found in the source
 * view and stored in a fragment field, and seven views get click listeners that call the matching
 * handler: onClickReceptionMonnaie, onClickReception, onClickCarte, onClickAjouter,
 * onClickModifier, onClickAdresse and onClickFinalize. Four of those clickable views are also
 * fragment fields, while the other three are held only by this binding. unbind may run once;
 * afterwards every field is null and every listener is removed.
 */
package com.ixdavan.common.fragments.carte.panier;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.view.carte.SSFilArianeView;

public class SSValidationFragment_ViewBinding implements Unbinder {
  private SSValidationFragment target;

  /**
   * One reference per clickable view, kept so unbind can detach each listener; these seven must
   * match the seven setOnClickListener calls in the constructor and the seven clears in unbind.
   */
  private View paiementReceptionMonnaieView;
  private View receptionButtonView;
  private View carteButtonView;
  private View ajouterCBButtonView;
  private View modifierButtonView;
  private View adresseLayoutView;
  private View finalizeLayoutView;

  /**
   * Lookups run top to bottom, and the first missing or wrongly typed id throws. The fragment then
   * keeps only the fields assigned before it, and listeners already set stay attached, because no
   * binding object is returned to unbind.
   */
  public SSValidationFragment_ViewBinding(final SSValidationFragment target, View source) {
    this.target = target;

    target.validationFilArianeView = Utils.findRequiredViewAsType(source, R.id.validationFilArianeView, "field 'validationFilArianeView'", SSFilArianeView.class);
    target.validationLivraisonTitleTextView = Utils.findRequiredViewAsType(source, R.id.validationLivraisonTitleTextView, "field 'validationLivraisonTitleTextView'", TextView.class);
    target.validationLivraisonTextView = Utils.findRequiredViewAsType(source, R.id.validationLivraisonTextView, "field 'validationLivraisonTextView'", TextView.class);
    target.validationMapLayout = Utils.findRequiredViewAsType(source, R.id.validationMapLayout, "field 'validationMapLayout'", RelativeLayout.class);
    target.validationAdresseTextView = Utils.findRequiredViewAsType(source, R.id.validationAdresseTextView, "field 'validationAdresseTextView'", TextView.class);
    target.validationTelephoneInputLayout = Utils.findRequiredViewAsType(source, R.id.validationTelephoneInputLayout, "field 'validationTelephoneInputLayout'", PhoneInputLayout.class);
    target.validationTelephoneHintTextView = Utils.findRequiredViewAsType(source, R.id.validationTelephoneHintTextView, "field 'validationTelephoneHintTextView'", TextView.class);
    target.validationFiscalTextInputLayout = Utils.findRequiredViewAsType(source, R.id.validationFiscalTextInputLayout, "field 'validationFiscalTextInputLayout'", TextInputLayout.class);
    target.validationFiscalEditText = Utils.findRequiredViewAsType(source, R.id.validationFiscalEditText, "field 'validationFiscalEditText'", SSEditText.class);
    target.validationDataEditText = Utils.findRequiredViewAsType(source, R.id.validationDataEditText, "field 'validationDataEditText'", EditText.class);
    target.validationPaiementCBLayout = Utils.findRequiredViewAsType(source, R.id.validationPaiementCBLayout, "field 'validationPaiementCBLayout'", LinearLayout.class);
    target.validationCartesViewPager = Utils.findRequiredViewAsType(source, R.id.validationCartesViewPager, "field 'validationCartesViewPager'", ViewPager.class);
    target.validationCartesPageControlLayout = Utils.findRequiredViewAsType(source, R.id.validationCartesPageControlLayout, "field 'validationCartesPageControlLayout'", LinearLayout.class);
    target.validationPaiementReceptionLayout = Utils.findRequiredViewAsType(source, R.id.validationPaiementReceptionLayout, "field 'validationPaiementReceptionLayout'", LinearLayout.class);
    View paiementReceptionMonnaieLayoutView;
    // A view that is both a field and a click target is found once, with a description naming both
    // uses, then cast separately. This way the same instance serves the field and the listener.
    paiementReceptionMonnaieLayoutView = Utils.findRequiredView(source, R.id.validationPaiementReceptionMonnaieLayout, "field 'validationPaiementReceptionMonnaieLayout' and method 'onClickReceptionMonnaie'");
    target.validationPaiementReceptionMonnaieLayout = Utils.castView(paiementReceptionMonnaieLayoutView, R.id.validationPaiementReceptionMonnaieLayout, "field 'validationPaiementReceptionMonnaieLayout'", LinearLayout.class);
    // The uncast View is kept here rather than relying on the fragment field, because unbind nulls
    // the fragment fields before it removes listeners.
    paiementReceptionMonnaieView = paiementReceptionMonnaieLayoutView;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so a fast double tap runs onClickReceptionMonnaie once.
    paiementReceptionMonnaieLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReceptionMonnaie();
      }
    });
    target.validationPaiementMonnaieTextView = Utils.findRequiredViewAsType(source, R.id.validationPaiementMonnaieTextView, "field 'validationPaiementMonnaieTextView'", TextView.class);
    target.validationChoixPaiementLayout = Utils.findRequiredViewAsType(source, R.id.validationChoixPaiementLayout, "field 'validationChoixPaiementLayout'", LinearLayout.class);
    target.validationChoixReceptionLayout = Utils.findRequiredViewAsType(source, R.id.validationChoixReceptionLayout, "field 'validationChoixReceptionLayout'", LinearLayout.class);
    target.validationChoixReceptionRadioButton = Utils.findRequiredViewAsType(source, R.id.validationChoixReceptionRadioButton, "field 'validationChoixReceptionRadioButton'", RadioButton.class);
    // This local shadows the field of the same name, which is why the assignment below needs this.
    // Without it the field would stay null, and unbind would throw a NullPointerException when
    // detaching the listener.
    View receptionButtonView;
    receptionButtonView = Utils.findRequiredView(source, R.id.validationReceptionButton, "field 'validationReceptionButton' and method 'onClickReception'");
    target.validationReceptionButton = Utils.castView(receptionButtonView, R.id.validationReceptionButton, "field 'validationReceptionButton'", Button.class);
    this.receptionButtonView = receptionButtonView;
    receptionButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReception();
      }
    });
    target.validationChoixReceptionAccessoryImageView = Utils.findRequiredViewAsType(source, R.id.validationChoixReceptionAccessoryImageView, "field 'validationChoixReceptionAccessoryImageView'", ImageView.class);
    target.validationChoixCarteLayout = Utils.findRequiredViewAsType(source, R.id.validationChoixCarteLayout, "field 'validationChoixCarteLayout'", LinearLayout.class);
    target.validationChoixCarteRadioButton = Utils.findRequiredViewAsType(source, R.id.validationChoixCarteRadioButton, "field 'validationChoixCarteRadioButton'", RadioButton.class);
    // This is the same shadowing pattern as receptionButtonView: the local is used for the cast
    // and the listener, and this.carteButtonView keeps it for unbind.
    View carteButtonView;
    carteButtonView = Utils.findRequiredView(source, R.id.validationCarteButton, "field 'validationCarteButton' and method 'onClickCarte'");
    target.validationCarteButton = Utils.castView(carteButtonView, R.id.validationCarteButton, "field 'validationCarteButton'", Button.class);
    this.carteButtonView = carteButtonView;
    // Listeners call the captured final target directly rather than this.target, so they keep the
    // fragment reachable until unbind detaches them.
    carteButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCarte();
      }
    });
    target.validationChoixCarteAccessoryImageView = Utils.findRequiredViewAsType(source, R.id.validationChoixCarteAccessoryImageView, "field 'validationChoixCarteAccessoryImageView'", ImageView.class);
    target.validationFinalizeQuantiteTextView = Utils.findRequiredViewAsType(source, R.id.validationFinalizeQuantiteTextView, "field 'validationFinalizeQuantiteTextView'", TextView.class);
    target.validationFinalizeTextView = Utils.findRequiredViewAsType(source, R.id.validationFinalizeTextView, "field 'validationFinalizeTextView'", TextView.class);
    target.validationFinalizePrixTextView = Utils.findRequiredViewAsType(source, R.id.validationFinalizePrixTextView, "field 'validationFinalizePrixTextView'", TextView.class);
    View ajouterCBButtonView;
    ajouterCBButtonView = Utils.findRequiredView(source, R.id.validationAjouterCBButton, "field 'validationAjouterCBButton' and method 'onClickAjouter'");
    target.validationAjouterCBButton = Utils.castView(ajouterCBButtonView, R.id.validationAjouterCBButton, "field 'validationAjouterCBButton'", Button.class);
    // Without the this. prefix this line would assign the local to itself and leave the field
    // null.
    this.ajouterCBButtonView = ajouterCBButtonView;
    ajouterCBButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAjouter();
      }
    });
    // The last three click targets are not fragment fields, so a method-only lookup is enough, and
    // one local is reused for each since its value is copied to a dedicated field before the next
    // lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.validationModifierButton, "method 'onClickModifier'");
    modifierButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickModifier();
      }
    });
    view = Utils.findRequiredView(source, R.id.validationAdresseLayout, "method 'onClickAdresse'");
    adresseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdresse();
      }
    });
    view = Utils.findRequiredView(source, R.id.validationFinalizeLayout, "method 'onClickFinalize'");
    finalizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinalize();
      }
    });
  }

  @Override
  public void unbind() {
    SSValidationFragment target = this.target;
    // target is nulled before any clearing, so a repeated unbind throws here and never touches the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 29 fields assigned in the constructor are cleared here, including the four clickable
    // ones; their listeners are removed below through this binding's own copies.
    target.validationFilArianeView = null;
    target.validationLivraisonTitleTextView = null;
    target.validationLivraisonTextView = null;
    target.validationMapLayout = null;
    target.validationAdresseTextView = null;
    target.validationTelephoneInputLayout = null;
    target.validationTelephoneHintTextView = null;
    target.validationFiscalTextInputLayout = null;
    target.validationFiscalEditText = null;
    target.validationDataEditText = null;
    target.validationPaiementCBLayout = null;
    target.validationCartesViewPager = null;
    target.validationCartesPageControlLayout = null;
    target.validationPaiementReceptionLayout = null;
    target.validationPaiementReceptionMonnaieLayout = null;
    target.validationPaiementMonnaieTextView = null;
    target.validationChoixPaiementLayout = null;
    target.validationChoixReceptionLayout = null;
    target.validationChoixReceptionRadioButton = null;
    target.validationReceptionButton = null;
    target.validationChoixReceptionAccessoryImageView = null;
    target.validationChoixCarteLayout = null;
    target.validationChoixCarteRadioButton = null;
    target.validationCarteButton = null;
    target.validationChoixCarteAccessoryImageView = null;
    target.validationFinalizeQuantiteTextView = null;
    target.validationFinalizeTextView = null;
    target.validationFinalizePrixTextView = null;
    target.validationAjouterCBButton = null;

    // In each pair the listener is removed before the reference is nulled; swapping the two lines
    // would call setOnClickListener on null and throw.
    paiementReceptionMonnaieView.setOnClickListener(null);
    paiementReceptionMonnaieView = null;
    receptionButtonView.setOnClickListener(null);
    receptionButtonView = null;
    carteButtonView.setOnClickListener(null);
    carteButtonView = null;
    ajouterCBButtonView.setOnClickListener(null);
    ajouterCBButtonView = null;
    modifierButtonView.setOnClickListener(null);
    modifierButtonView = null;
    adresseLayoutView.setOnClickListener(null);
    adresseLayoutView = null;
    finalizeLayoutView.setOnClickListener(null);
    finalizeLayoutView = null;
  }
}
