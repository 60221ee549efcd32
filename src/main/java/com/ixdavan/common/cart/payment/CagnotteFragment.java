/*
 * Lets the user choose how much of their loyalty balance (cagnotte) to apply to an order, either
 * by typing an amount or by a switch that applies as much as possible. The available and applied
 * amounts are read from and written to the shared SSGeolocation singleton. setTotal must be called
 * before construct and saving, so that both checks use the order total. Saving checks the amount
 * against the available balance and the total, stores it rounded to cents, notifies the listener
 * and navigates back. A rejected amount shows an alert and keeps the screen open.
 */
package com.ixdavan.common.cart.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentCagnotteBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.Objects;

/**
 * Vue de configuration de la cagnotte.
 */
public class CagnotteFragment extends SSFragmentParent {

    public interface OnCagnotteFragmentListener {
        void cagnotteUpdated(CagnotteFragment cagnotteFragment);
    }

    private OnCagnotteFragmentListener onCagnotteFragmentListener;

    private FragmentCagnotteBinding binding;
    /**
     * True means "use the whole balance, capped at the order total"; the text field is then
     * cleared and disabled.
     */
    private boolean cagnotteSwitchOn;
    /**
     * Defaults to 0, so if setTotal was not called, any positive amount exceeds the order total.
     */
    private double total = 0;

    public CagnotteFragment() { }

    /**
     * Permet de configurer le montant total de la commande.
     * @param total Montant total de la commande saisie par l'utilisateur.
     */
    public void setTotal(double total) { this.total = total; }

    /**
     * Permet de configurer un listener qui sera lancé dès que le montant saisi est enregistré, avant la fermeture de la vue.
     * @param onCagnotteFragmentListener Listener.
     */
    public void setOnCagnotteFragmentListener(OnCagnotteFragmentListener onCagnotteFragmentListener) {
        this.onCagnotteFragmentListener = onCagnotteFragmentListener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_cagnotte;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent container; construct and the
        // actions all work through this binding.
        this.binding = FragmentCagnotteBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void construct(Bundle bundle) {
        // Without a created view the binding's widgets are not ready, so nothing is wired.
        if (getView() == null) {
            return;
        }

        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.binding.backImageButton.setOnClickListener(view -> this.activity.back( true));

        String s = getString(R.string.solde_disponible_x).replace("{{0}}", SSFormatters.prix(SSGeolocation.shared().getCagnotteDisponible()));
        this.binding.cagnotteTextView.setText(s);

        // The field is prefilled with the amount already applied, but updateCagnotteSwitchDisplay
        // clears it again if the switch starts on.
        if (SSGeolocation.shared().getCagnotte() > 0) this.binding.cagnotteEditText.setText(String.valueOf(SSGeolocation.shared().getCagnotte()));
        // The switch starts on only when an amount is already applied and it equals either the
        // whole balance or the order total. With a balance of 12 and a total of 8, an applied 8
        // turns it on and an applied 5 leaves it off.
        this.cagnotteSwitchOn = SSGeolocation.shared().getCagnotte() > 0 && (SSGeolocation.shared().getCagnotte() == SSGeolocation.shared().getCagnotteDisponible() || SSGeolocation.shared().getCagnotte() == this.total);
        this.binding.switchImageButton.setOnClickListener(v -> switchAction());
        this.binding.switchImageButton.setImageResource(this.cagnotteSwitchOn ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        updateCagnotteSwitchDisplay();
        this.binding.saveButton.setOnClickListener(v -> saveAction());
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        this.activity.showNavigationBar(false);
        this.activity.showFooter(false);

        SSTracking.trackScreen(this.activity, "panier", "cagnotte", true);
    }

    /**
     * Met à jour l'interface de l'affichage du switch.
     */
    private void updateCagnotteSwitchDisplay() {
        this.binding.switchImageButton.setImageResource(this.cagnotteSwitchOn ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        if (this.cagnotteSwitchOn) {
            this.binding.cagnotteEditText.setText("");
            this.binding.cagnotteEditText.setBackgroundResource(R.drawable.bg_btn_disabled_form_bordered);
            this.binding.cagnotteEditText.setEnabled(false);
        }
        else {
            this.binding.cagnotteEditText.setBackgroundResource(R.drawable.bg_btn_white_form_bordered);
            this.binding.cagnotteEditText.setEnabled(true);
        }
    }

    /**
     * Permet de gérer les interactions sur le bouton du switch.
     */
    private void switchAction() {
        // Turning the switch with an empty balance is refused with an alert and an error event,
        // and the state stays unchanged.
        if (SSGeolocation.shared().getCagnotteDisponible() == 0) {
            this.activity.showAlertDialog(getString(R.string.votre_cagnotte_my_sushi), getString(R.string.actuellement_votre_cagnotte_est_vide), getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", getString(R.string.votre_cagnotte_my_sushi), getString(R.string.actuellement_votre_cagnotte_est_vide), "panier/paiement");
            return;
        }

        this.cagnotteSwitchOn = !this.cagnotteSwitchOn;
        // The field is cleared on each toggle, so switching off starts from an empty entry, which
        // saves as 0.
        this.binding.cagnotteEditText.setText("");
        updateCagnotteSwitchDisplay();
    }

    /**
     * Action associée au bouton de sauvegarde.
     */
    private void saveAction() {
        // Récupération du montant saisi par l'utilisateur
        SSUtils.hideKeyboard(this.activity, this.binding.cagnotteEditText);

        // A comma decimal separator is turned into a dot, so "4,50" parses as 4.5. An empty field
        // counts as 0, and unparsable text also becomes 0.
        String s = Objects.requireNonNull(this.binding.cagnotteEditText.getText()).toString().replace(",", ".");
        if (s.isEmpty()) {
            s = "0.00";
        }
        double dblCagnotte;
        try {
            dblCagnotte = Double.parseDouble(s);
        }
        catch (Exception ignored) {
            dblCagnotte = 0;
        }

        // Anything below one cent, negatives included, means the balance is not used.
        if (dblCagnotte < 0.01) dblCagnotte = 0;
        if (this.cagnotteSwitchOn) {
            // With the switch on, the typed value is ignored. A balance of 12.50 and a total of
            // 8.00 give 8.00; a balance of 5.00 and a total of 8.00 give 5.00.
            dblCagnotte = SSGeolocation.shared().getCagnotteDisponible();
            if (dblCagnotte > this.total) {
                dblCagnotte = this.total;
            }
        }
        // The 0.001 margin absorbs floating-point noise, so an amount equal to the balance is not
        // rejected. The balance check comes first, so an amount over both limits gets the balance
        // message.
        if (dblCagnotte - 0.001 > SSGeolocation.shared().getCagnotteDisponible()) {
            this.activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.le_montant_saisi_depasse_le_montant_de_la_cagnotte), getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", getString(R.string.action_impossible), getString(R.string.le_montant_saisi_depasse_le_montant_de_la_cagnotte), "panier/cagnotte");
        }
        else if (dblCagnotte - 0.001 > this.total) {
            this.activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.le_montant_saisi_depasse_le_montant_de_la_commande), getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", getString(R.string.action_impossible), getString(R.string.le_montant_saisi_depasse_le_montant_de_la_commande), "panier/cagnotte");
        }
        else {
            SSTracking.trackEvent(this.activity, "commander", "cagnotte", String.valueOf(dblCagnotte), "panier/cagnotte");
            // Rounded half-up to cents before storing, so 7.456 becomes 7.46. The listener runs
            // after the new value is stored and before going back.
            SSGeolocation.shared().setCagnotte(Math.round(dblCagnotte * 100.0) / 100.0);
            if (this.onCagnotteFragmentListener != null) this.onCagnotteFragmentListener.cagnotteUpdated(this);
            this.activity.back(true);
        }
    }

}
