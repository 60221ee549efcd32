/*
 * Shows a form for a delivery address (number, street, district, postcode, city, free text and an
 * optional name) and turns it into a JSON address. Editing the postcode reloads the matching
 * districts from the local shop store. In manual mode the postcode row is hidden and the user
 * picks a city from a local postcode list, which fills the postcode in turn. On submit, ajout
 * validates the fields and sends an unserved postcode to the zone form while registering it in the
 * background. Otherwise it builds the address and either posts it to the server or keeps it in the
 * session, then notifies whichever listener is set. The setters must be called before construct,
 * which reads them once.
 */
package com.ixdavan.common.ordermode;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdresseFormulaireFragment extends SSFragmentParent {

    private ConstraintLayout adresseFormulaireQuartierLayout;
    private Button adresseFormulaireAliasButton;
    private LinearLayout adresseFormulaireSelectedAliasTypeLayout;
    private ImageView adresseFormulaireSelectedAliasTypePictoImageView;
    private TextView adresseFormulaireSelectedAliasTextView;
    private EditText adresseFormulaireNumeroEditText;
    private EditText adresseFormulaireRueEditText;
    private EditText adresseFormulaireQuartierEditText;
    private EditText adresseFormulaireCodePostalEditText;
    private EditText adresseFormulaireVilleEditText;
    private Button adresseFormulaireVilleButton;
    private EditText adresseFormulaireDataEditText;

    /**
     * Predefined name for the address; the alias callbacks keep it exclusive with customAlias,
     * since choosing one clears the other.
     */
    private SSAliasType aliasType;
    private String customAlias;
    /**
     * Districts from the last postcode lookup, read by the district picker and by ajout; null
     * until a lookup has run.
     */
    private JSONArray districts;
    /**
     * Index into districts used by ajout for the district ids; reset to 0 each time the district
     * list is reloaded.
     */
    private int    selectedDistrictIndex = 0;

    /**
     * Starts empty so the city picker does nothing until activateManualMode fills it from the
     * local store.
     */
    private JSONArray postcodes = new JSONArray();

    private String streetValue;
    private String postalCode;

    private boolean manualMode = false;
    /**
     * When both listeners are set, this one takes priority in ajout and in CreateAddressTask.
     */
    private OnAdresseFormulaireFragmentForLivraisonListener onAdresseFormulaireFragmentForLivraisonListener;
    public interface OnAdresseFormulaireFragmentForLivraisonListener {
        void addressCreated(AdresseFormulaireFragment fragment, JSONObject address);
    }
    private OnAdresseFormulaireFragmentForCreationListener onAdresseFormulaireFragmentForCreationListener;
    public interface OnAdresseFormulaireFragmentForCreationListener {
        void addressCreated(AdresseFormulaireFragment fragment, JSONObject address);
    }

    /**
     * Read only by construct, so it has no effect once the view is built; activateManualMode can
     * also set it.
     */
    public void setManualMode(boolean manualMode) {

        this.manualMode = manualMode;
    }

    public void setStreetValue(String streetValue) {

        this.streetValue = streetValue;
    }

    /**
     * A non-empty value also makes construct lock the postcode field against editing.
     */
    public void setPostalCode(String postalCode) {

        this.postalCode = postalCode;
    }

    public void setOnAdresseFormulaireFragmentForLivraisonListener(OnAdresseFormulaireFragmentForLivraisonListener onAdresseFormulaireFragmentForLivraisonListener) {

        this.onAdresseFormulaireFragmentForLivraisonListener = onAdresseFormulaireFragmentForLivraisonListener;
    }

    public void setOnAdresseFormulaireFragmentForCreationListener(OnAdresseFormulaireFragmentForCreationListener onAdresseFormulaireFragmentForCreationListener) {

        this.onAdresseFormulaireFragmentForCreationListener = onAdresseFormulaireFragmentForCreationListener;
    }

    protected int getViewLayout() {

        return R.layout.fragment_adresse_formulaire;
    }

    protected String getNavigationBarTitle() {

        return "";
    }

    /**
     * Reads the view, fills in the preset values and wires every control, then applies manual mode
     * and the alias display; it does nothing if the view does not exist yet.
     */
    public void construct(Bundle savedInstanceState) {

        if(getView() == null) {
            return;
        }
        ImageButton closeImageButton                                   = getView().findViewById(R.id.closeImageButton);
        ConstraintLayout adresseFormulaireAliasLayout                  = getView().findViewById(R.id.adresseFormulaireAliasLayout);
        adresseFormulaireAliasButton                                   = getView().findViewById(R.id.adresseFormulaireAliasButton);

        adresseFormulaireSelectedAliasTypePictoImageView               = getView().findViewById(R.id.adresseFormulaireSelectedAliasTypePictoImageView);
        adresseFormulaireSelectedAliasTextView                         = getView().findViewById(R.id.adresseFormulaireSelectedAliasTextView);
        adresseFormulaireNumeroEditText                                = getView().findViewById(R.id.adresseFormulaireNumeroEditText);
        adresseFormulaireRueEditText                                   = getView().findViewById(R.id.adresseFormulaireRueEditText);
        adresseFormulaireQuartierLayout                                = getView().findViewById(R.id.adresseFormulaireQuartierLayout);
        adresseFormulaireQuartierEditText                              = getView().findViewById(R.id.adresseFormulaireQuartierEditText);

        Button quartierButton                                          = getView().findViewById(R.id.adresseFormulaireQuartierButton);
        adresseFormulaireCodePostalEditText                            = getView().findViewById(R.id.adresseFormulaireCodePostalEditText);
        adresseFormulaireVilleEditText                                 = getView().findViewById(R.id.adresseFormulaireVilleEditText);
        adresseFormulaireVilleButton                                   = getView().findViewById(R.id.adresseFormulaireVilleButton);

        adresseFormulaireDataEditText                                  = getView().findViewById(R.id.adresseFormulaireDataEditText);
        Button ajoutButton                                             = getView().findViewById(R.id.adresseFormulaireAjoutButton);

        closeImageButton.setOnClickListener( v -> {activity.back(true);});

        // The naming row is only offered to a connected user; guests never reach alias().
        adresseFormulaireAliasLayout.setVisibility(SSGeolocation.shared().isConnected() ? View.VISIBLE : View.GONE);
        adresseFormulaireAliasButton.setOnClickListener(v -> {alias();});
        adresseFormulaireSelectedAliasTypeLayout                       = getView().findViewById(R.id.adresseFormulaireSelectedAliasTypeLayout);
        if(streetValue != null && !streetValue.isEmpty()) {
            adresseFormulaireRueEditText.setText(streetValue);
        }
        // The preset postcode is written before the text watcher is attached further down, so
        // writing it here does not start a district lookup.
        if(postalCode != null && !postalCode.isEmpty()) {
            adresseFormulaireCodePostalEditText.setText(postalCode);
            adresseFormulaireCodePostalEditText.setEnabled(false);
        }
        // Lists each district's "nom" field; the index chosen is kept so ajout can read the ids of
        // that district later.
        quartierButton.setOnClickListener( v -> {
            if (districts == null || districts.length() == 0) {
                return;
            }
            try {
                CharSequence[] items = new CharSequence[districts.length()];
                for (int i = 0; i < districts.length(); i++) {
                    items[i] = SSJSONUtils.getStringValue(districts.getJSONObject(i), "nom");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString(R.string.quartier));
                builder.setItems(items, (dialogInterface, index) -> {
                    selectedDistrictIndex = index;
                    String selectedDistrict = items[index].toString();
                    adresseFormulaireQuartierEditText.setText(selectedDistrict);
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            catch (Exception e) {
                SSUtils.log("AdresseFormulaire", "Error quartier : " + e.getMessage());
            }
        });
        // Fires on every change, including setText calls made in code, so any write to this field
        // reloads the districts.
        adresseFormulaireCodePostalEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                codePostalChangedValue();
            }
            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void  onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        // Lists the "ville" field of each postcode row; the rows come from activateManualMode.
        adresseFormulaireVilleButton.setOnClickListener( v -> {
            if (postcodes == null || postcodes.length() == 0) {
                return;
            }
            try {
                CharSequence[] items = new CharSequence[postcodes.length()];
                for (int i = 0; i < postcodes.length(); i++) {
                    items[i] = SSJSONUtils.getStringValue(postcodes.getJSONObject(i), "ville");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString(R.string.ville));
                builder.setItems(items, (dialogInterface, index) -> {
                    String selectedCommune = items[index].toString();
                    adresseFormulaireVilleEditText.setText(selectedCommune);
                    // Choosing a city writes that row's postcode into the hidden postcode field,
                    // and the text watcher then reloads the districts for it.
                    // The index is reset before the postcode changes, so it cannot point past
                    // the end of a shorter district list.
                    selectedDistrictIndex = 0;
                    try {
                        adresseFormulaireCodePostalEditText.setText(SSJSONUtils.getStringValue(postcodes.getJSONObject(index),"postcode"));
                    }
                    catch (Exception e) {
                        SSUtils.log("AdresseFormulaireFragment", "Error ville : " + e.getMessage());
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            catch (Exception e) {
                SSUtils.log("AdresseFormulaire", "Error ville : " + e.getMessage());
            }
        });
        ajoutButton.setOnClickListener( v -> {ajout();});
        // The label depends on whether the user is connected, matching the two outcomes in ajout:
        // a saved address or a session-only selection.
        ajoutButton.setText(getString(SSGeolocation.shared().isConnected() ? R.string.ajouter_cette_adresse : R.string.selectionner_cette_adresse));
        // Called after the watcher is attached, so the postcode that activateManualMode writes
        // reloads the districts.
        if(manualMode) {
            activateManualMode();
        }
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "livraison", "ajouter adresse manuel", true);
    }

    /**
     * Draws one of three alias states: a predefined type shows its picto and text, a custom name
     * shows text with the picto hidden, and neither shows the prompt on the button and hides the
     * selection row.
     */
    private void reloadDatas() {

        if(aliasType != null) {
            adresseFormulaireAliasButton.setText("");
            adresseFormulaireSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            adresseFormulaireSelectedAliasTypePictoImageView.setVisibility(View.VISIBLE);
            adresseFormulaireSelectedAliasTypePictoImageView.setImageDrawable(aliasType.getPicto(activity));
            adresseFormulaireSelectedAliasTextView.setText(aliasType.getText(activity));
        }
        else if(customAlias != null && !customAlias.isEmpty()) {
            adresseFormulaireAliasButton.setText("");
            adresseFormulaireSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            adresseFormulaireSelectedAliasTypePictoImageView.setVisibility(View.GONE);
            adresseFormulaireSelectedAliasTextView.setText(customAlias);
        }
        else {
            adresseFormulaireAliasButton.setText(getString(R.string.donner_un_nom_a_cette_adresse));
            adresseFormulaireSelectedAliasTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the postcode field, shows the city picker and preselects the first local postcode row.
     * For example, a first row with city "Town" and postcode "P1" puts "Town" in the city field
     * and "P1" in the hidden postcode field, then loads the districts of P1. If the store has no
     * rows, the fields stay empty.
     */
    private void activateManualMode() {

        manualMode = true;
        adresseFormulaireCodePostalEditText.setVisibility(View.GONE);
        adresseFormulaireVilleButton.setVisibility(View.VISIBLE);
        postcodes = SSShopDAO.postcodes(activity);
        if(postcodes.length() > 0) {
            try {
                adresseFormulaireVilleEditText.setText(SSJSONUtils.getStringValue(postcodes.getJSONObject(0),"ville"));
                adresseFormulaireCodePostalEditText.setText(SSJSONUtils.getStringValue(postcodes.getJSONObject(0),"postcode"));
                // The setText above already runs this through the watcher; this call repeats the
                // lookup directly.
                codePostalChangedValue();
            }
            catch (Exception e) {
                SSUtils.log("AdresseFormulaireFragment", "Error activateManualMode : " + e.getMessage());
            }
        }
    }

    /**
     * Looks up the districts for the trimmed postcode text and shows the district row only when
     * some exist.
     */
    private void codePostalChangedValue() {

        try {
            // Cleared first so that a failed lookup leaves null rather than the list of the
            // previous postcode.
            districts = null;
            String codepostal     = (adresseFormulaireCodePostalEditText.getText() == null ? "" : adresseFormulaireCodePostalEditText.getText().toString().trim());
            districts             = SSShopDAO.districts(activity, codepostal);
            if(districts.length() > 0) {
                adresseFormulaireQuartierLayout.setVisibility(View.VISIBLE);
                selectedDistrictIndex = 0;
                adresseFormulaireQuartierEditText.setText(SSJSONUtils.getStringValue(districts.getJSONObject(0),"nom"));
                // The city is only filled from the district when the user has typed none, so a
                // city chosen in the picker is kept.
                if(adresseFormulaireVilleEditText.getText() != null && adresseFormulaireVilleEditText.getText().length() == 0) {
                    adresseFormulaireVilleEditText.setText(SSJSONUtils.getStringValue(districts.getJSONObject(0),"ville"));
                }
            }
            else {
                adresseFormulaireQuartierLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            adresseFormulaireQuartierLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the form, then either sends the user to the zone form or builds the address and
     * hands it on; every failure is caught and logged, and the form stays open.
     */
    private void ajout() {

        try {
            SSUtils.hideKeyboard(activity);
            // Upper-cased before checks and storage, so "ab1" is looked up and saved as "AB1".
            String postCode  = adresseFormulaireCodePostalEditText.getText().toString().toUpperCase();
            // Number, street, postcode and city are all required; the district and free-text
            // fields are not.
            if (adresseFormulaireNumeroEditText.getText().length() == 0
                    || adresseFormulaireRueEditText.getText().length() == 0
                    || postCode.isEmpty()
                    || adresseFormulaireVilleEditText.getText().length() == 0) {
                activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "livraison/ajouter adresse manuel");
                return;
            }
            // Postcode not served: register interest and open the zone form
            if((districts == null || districts.length() == 0) && SSShopDAO.postcode(activity, postCode) == null) {
                SubscribePostcodeTask subscribePostcodeTask = new SubscribePostcodeTask();
                subscribePostcodeTask.setPostcode(postCode);
                // Runs in the background with no result handling; the zone form opens at once,
                // whatever the outcome.
                subscribePostcodeTask.startTask();
                ZoneFormulaireFragment zoneFormulaireFragment = new ZoneFormulaireFragment();
                zoneFormulaireFragment.setCodePostal(postCode);
                activity.addFragmentToBackStack(zoneFormulaireFragment, true, true);
                return;
            }
            JSONObject adresse = new JSONObject();
            // The address starts with "deleted" at "0" and an empty "place_id"; manual mode may
            // replace the place_id below.
            SSJSONUtils.setValue(adresse, "deleted", "0");
            SSJSONUtils.setValue(adresse, "place_id", "");
            String adresseComplete;
            // Manual mode joins number, street, district and city with " - ", e.g. "12 - Main St -
            // North - Town"; otherwise the form is "12 Main St, AB1 Town".
            if(manualMode) {
                adresseComplete  = adresseFormulaireNumeroEditText.getText().toString() + " - " +  adresseFormulaireRueEditText.getText().toString() + " - " + adresseFormulaireQuartierEditText.getText() + " - " + adresseFormulaireVilleEditText.getText().toString();
                if(districts.length() > 0) {
                    // Builds place_id from the prefix "id_district_" and the chosen district's id,
                    // so district 7 gives "id_district_7".
                    SSJSONUtils.setValue(adresse, "place_id", "id_district_" + SSJSONUtils.getStringValue(districts.getJSONObject(selectedDistrictIndex), "id_district"));
                }
            }
            else {
                adresseComplete  = adresseFormulaireNumeroEditText.getText().toString() + " " +  adresseFormulaireRueEditText.getText().toString() + ", " + postCode + " " + adresseFormulaireVilleEditText.getText().toString();
            }
            // The defaut type takes its name from customAlias; any other type uses its own display
            // text; with neither set, no "alias" key is written.
            if(aliasType != null) {
                if(aliasType == SSAliasType.defaut) {
                    SSJSONUtils.setValue(adresse, "alias", customAlias);
                    if(manualMode && customAlias != null && !customAlias.isEmpty()) {
                        SSJSONUtils.setValue(adresse, "alias", adresseComplete);
                    }
                }
                else {
                    SSJSONUtils.setValue(adresse, "alias", aliasType.getText(activity));
                }
            }
            else if(customAlias != null && !customAlias.isEmpty()) {
                SSJSONUtils.setValue(adresse, "alias", customAlias);
            }
            SSJSONUtils.setValue(adresse, "description",        adresseComplete);
            SSJSONUtils.setValue(adresse, "formatted_address",  adresseComplete);
            // The district row supplies both ids; without districts, id_postcode comes from the
            // local postcode lookup instead.
            if(districts != null && districts.length() > 0) {
                JSONObject district = districts.getJSONObject(selectedDistrictIndex);
                SSJSONUtils.setValue(adresse, "id_postcode",    SSJSONUtils.getStringValue(district,"id_postcode"));
                SSJSONUtils.setValue(adresse, "id_district",    SSJSONUtils.getStringValue(district,"id_district"));
            }
            else {
                SSJSONUtils.setValue(adresse, "id_postcode",    SSShopDAO.postcode(activity, postCode));
            }
            SSJSONUtils.setValue(adresse, "number",             adresseFormulaireNumeroEditText.getText().toString());
            SSJSONUtils.setValue(adresse, "street",             adresseFormulaireRueEditText.getText().toString());
            if(manualMode) {
                // In manual mode the postcode row is hidden, but its field holds the postcode of
                // the city picked.
                SSJSONUtils.setValue(adresse, "postcode",       postCode);
            }
            else {
                SSJSONUtils.setValue(adresse, "postcode",       postCode);
            }
            SSJSONUtils.setValue(adresse, "city",               adresseFormulaireVilleEditText.getText().toString());
            SSJSONUtils.setValue(adresse, "phone",              "");
            // "source" is always the literal "2" and "phone" is always empty, since the form has
            // no phone field.
            SSJSONUtils.setValue(adresse, "source",             "2");
            SSJSONUtils.setValue(adresse, "data",               adresseFormulaireDataEditText.getText().toString());

            // In the delivery flow, a connected user's address goes to the server; in the creation
            // flow it always does. If neither listener is set, the address is built and dropped.
            if(onAdresseFormulaireFragmentForLivraisonListener != null) {
                if(SSGeolocation.shared().isConnected()) {
                    activity.showLoader(true);
                    CreateAddressTask createAddressTask = new CreateAddressTask();
                    createAddressTask.setAdresse(adresse);
                    createAddressTask.startTask();
                }
                else {
                    // Guest: keep the address in the session only
                    adresse.put("id_address_session", String.valueOf(SSGeolocation.shared().generateIdAdresseSession()));
                    SSGeolocation.shared().getSessionAdresses().add(adresse);
                    onAdresseFormulaireFragmentForLivraisonListener.addressCreated(this, adresse);
                    activity.back(true);
                }
            }
            else if(onAdresseFormulaireFragmentForCreationListener != null) {
                activity.showLoader(true);
                CreateAddressTask createAddressTask = new CreateAddressTask();
                createAddressTask.setAdresse(adresse);
                createAddressTask.startTask();
            }
        }
        catch (Exception e) {
            SSUtils.log("AdresseFormulaireFragment", "Error ajout : " + e.getMessage());
        }
    }

    /**
     * Opens the naming screen with the current choice preselected; each callback sets one alias
     * field, clears the other and redraws the alias row.
     */
    private void alias() {

        SSUtils.hideKeyboard(activity);
        AliasFragment aliasFragment  = new AliasFragment();
        aliasFragment.setParent(getParent(activity));
        aliasFragment.setSelectedAliasType(aliasType);
        aliasFragment.setSelectedCustomAlias(customAlias);
        aliasFragment.setOnAliasFragmentListener(new AliasFragment.OnAliasFragmentListener() {
            public void selectAliasType(AliasFragment aliasFragmentthis, SSAliasType aliasType) {
                AdresseFormulaireFragment.this.aliasType    = aliasType;
                AdresseFormulaireFragment.this.customAlias  = "";
                reloadDatas();
            }
            public void selectCustomAlias(AliasFragment aliasFragmentthis, String customAlias) {
                AdresseFormulaireFragment.this.aliasType    = null;
                AdresseFormulaireFragment.this.customAlias  = customAlias;
                reloadDatas();
            }
        });
        activity.addFragmentToBackStack(aliasFragment, true);
    }

    /**
     * Sends the unserved postcode to the web service in the background; errors are only logged,
     * and nothing on screen changes when it finishes.
     */
    private class SubscribePostcodeTask extends SSAsyncTask {

        private String postcode;
        private void setPostcode(String postcode) { this.postcode = postcode; }

        protected Void doInBackground(Void... unused) {
            try {
                // The empty second argument is passed as is; only the postcode is supplied by this
                // form.
                SSWebServices.subscribePostcode(activity, "", postcode);
            }
            catch (Exception e) {
                Log.d("AdresseFormulaire","Error SubscribePostcodeTask : " + e.getMessage());
            }
            return super.doInBackground(unused);
        }

        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }

    /**
     * Posts the built address and, once done, hands the server's returned object to the listener
     * instead of the local one.
     */
    private class CreateAddressTask extends SSAsyncTask {

        private JSONObject adresse;
        private JSONObject addressCreate;
        public void setAdresse(JSONObject adresse) { this.adresse = adresse; }

        protected Void doInBackground(Void... unused) {

            try {
                addressCreate = SSWebServices.addressCreate(activity, adresse);
            }
            catch (Exception e) {
                // A failed call leaves addressCreate null, and onPostExecute then just hides the
                // loader.
                addressCreate = null;
            }
            return super.doInBackground(unused);
        }

        /**
         * Runs on the UI thread: the loader hides every time, but on failure the form stays open
         * with no message so the user can retry.
         */
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            activity.showLoader(false);
            if (addressCreate == null) {
                return;
            }
            if(onAdresseFormulaireFragmentForLivraisonListener != null) {
                onAdresseFormulaireFragmentForLivraisonListener.addressCreated(AdresseFormulaireFragment.this, addressCreate);
            }
            else if(onAdresseFormulaireFragmentForCreationListener != null) {
                onAdresseFormulaireFragmentForCreationListener.addressCreated(AdresseFormulaireFragment.this, addressCreate);
            }
            // Leaves the form only after a listener has been told about a successful creation.
            activity.back(true);
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }
}
