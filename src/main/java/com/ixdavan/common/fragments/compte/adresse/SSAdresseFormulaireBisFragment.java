/*
 * Shows a form for entering an address by hand: street number, street, a city picked from stored
 * postcodes, a district picked from that city's districts, an optional alias and free extra data.
 * construct binds the views and their click handlers, then calls reloadDatas, which fills the
 * alias row and the first city and calls reloadDistricts to preselect that city's first district.
 * Picking a city calls reloadDistricts again, and picking an alias calls reloadDatas again. On
 * submit, ajout validates the fields and builds an address JSONObject. It then either sends that
 * object to the web service through CreateAddressTask or, for the delivery listener while
 * SSGeolocation is not connected, stores it in the session address list. Whichever listener is set
 * receives the resulting address, and the delivery listener takes precedence over the creation
 * listener.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.ordermode.AliasFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * aliasType and customAlias are kept mutually exclusive by the alias callbacks, and reloadDatas
 * and ajout both read aliasType before customAlias.
 */
public class SSAdresseFormulaireBisFragment extends SSFragmentParent {
    /**
     * Predefined alias picked in AliasFragment. It is set to null when a custom alias is chosen
     * instead.
     */
    private SSAliasType aliasType;
    private String customAlias;
    /**
     * Districts of the city currently in the city field, replaced on every reloadDistricts call.
     */
    private JSONArray districts;
    /**
     * Index into districts of the chosen district. reloadDistricts resets it to 0, and the
     * district picker moves it. ajout uses it to fill place_id, id_postcode and id_district.
     */
    private int selectedDistrictIndex = 0;
    /**
     * Starts as an empty array so the city button's length guard works before reloadDatas has
     * loaded the real postcodes from SSShopDAO.
     */
    private JSONArray postcodes = new JSONArray();

    private Button adresseFormulaireBisAliasButton;
    private LinearLayout adresseFormulaireBisSelectedAliasTypeLayout;
    private ImageView adresseFormulaireBisSelectedAliasTypePictoImageView;
    private TextView adresseFormulaireBisSelectedAliasTextView;
    private SSEditText adresseFormulaireBisNumeroEditText;
    private SSEditText adresseFormulaireBisRueEditText;
    private SSEditText adresseFormulaireBisQuartierEditText;
    private SSEditText adresseFormulaireBisVilleEditText;
    private SSEditText adresseFormulaireBisDataEditText;

    /**
     * At most one listener is expected. If both are set, ajout and onPostExecute only call the
     * delivery one.
     */
    private OnAdresseFormulaireBisFragmentForLivraisonListener onAdresseFormulaireBisFragmentForLivraisonListener;
    private OnAdresseFormulaireBisFragmentForCreationListener onAdresseFormulaireBisFragmentForCreationListener;

    public void setOnAdresseFormulaireBisFragmentForLivraisonListener(OnAdresseFormulaireBisFragmentForLivraisonListener onAdresseFormulaireBisFragmentForLivraisonListener) {
        this.onAdresseFormulaireBisFragmentForLivraisonListener = onAdresseFormulaireBisFragmentForLivraisonListener;
    }
    public void setOnAdresseFormulaireBisFragmentForCreationListener(OnAdresseFormulaireBisFragmentForCreationListener onAdresseFormulaireBisFragmentForCreationListener) {
        this.onAdresseFormulaireBisFragmentForCreationListener = onAdresseFormulaireBisFragmentForCreationListener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_adresse_formulaire_bis;
    }

    /**
     * The title switches between "add" and "select" wording depending on whether SSGeolocation
     * reports connected. The same test also drives the heading, the alias row and the submit label
     * in construct.
     */
    @Override
    protected String getNavigationBarTitle() {
        if (SSGeolocation.shared().isConnected()) {
            return this.activity.getString(R.string.ajouter_une_adresse);
        } else {
            return this.activity.getString(R.string.selectionner_une_adresse);
        }
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a root view nothing is bound, and the fields used later by reloadDatas and ajout
        // stay null.
        if (getView() == null) {
            return;
        }

        View view = getView();

        TextView adresseFormulaireBisTitreTextView = view.findViewById(R.id.adresseFormulaireBisTitreTextView);
        if (SSGeolocation.shared().isConnected()) {
            adresseFormulaireBisTitreTextView.setText(getString(R.string.ajouter_votre_adresse_manuellement));
        } else {
            adresseFormulaireBisTitreTextView.setText(getString(R.string.selectionner_votre_adresse_manuellement));
        }

        RelativeLayout adresseFormulaireBisAliasLayout = view.findViewById(R.id.adresseFormulaireBisAliasLayout);
        View adresseFormulaireBisAliasSeparatorView = view.findViewById(R.id.adresseFormulaireBisAliasSeparatorView);

        // The alias row is hidden when not connected. ajout still reads aliasType and customAlias,
        // which then keep whatever values they already had.
        if (SSGeolocation.shared().isConnected()) {
            adresseFormulaireBisAliasLayout.setVisibility(View.VISIBLE);
            adresseFormulaireBisAliasSeparatorView.setVisibility(View.VISIBLE);
        } else {
            adresseFormulaireBisAliasLayout.setVisibility(View.GONE);
            adresseFormulaireBisAliasSeparatorView.setVisibility(View.GONE);
        }

        ImageView adresseFormulaireBisPictoImageView = view.findViewById(R.id.adresseFormulaireBisPictoImageView);
        adresseFormulaireBisPictoImageView.setColorFilter(ContextCompat.getColor(this.activity, R.color.ss_color_medium));
        this.adresseFormulaireBisAliasButton = view.findViewById(R.id.adresseFormulaireBisAliasButton);
        this.adresseFormulaireBisAliasButton.setOnClickListener(v -> alias());
        this.adresseFormulaireBisSelectedAliasTypeLayout = view.findViewById(R.id.adresseFormulaireBisSelectedAliasTypeLayout);
        this.adresseFormulaireBisSelectedAliasTypePictoImageView = view.findViewById(R.id.adresseFormulaireBisSelectedAliasTypePictoImageView);
        this.adresseFormulaireBisSelectedAliasTypePictoImageView.setColorFilter(ContextCompat.getColor(this.activity, R.color.ss_color_medium));
        this.adresseFormulaireBisSelectedAliasTextView = view.findViewById(R.id.adresseFormulaireBisSelectedAliasTextView);
        this.adresseFormulaireBisNumeroEditText = view.findViewById(R.id.adresseFormulaireBisNumeroEditText);
        this.adresseFormulaireBisRueEditText = view.findViewById(R.id.adresseFormulaireBisRueEditText);
        this.adresseFormulaireBisQuartierEditText = view.findViewById(R.id.adresseFormulaireBisQuartierEditText);

        Button adresseFormulaireBisQuartierButton = view.findViewById(R.id.adresseFormulaireBisQuartierButton);
        // The district picker does nothing when there are no districts. Its callback finds the
        // returned district by comparing id_district against each entry, so selectedDistrictIndex
        // always points into the current districts array. If no entry matches, both the index and
        // the field text stay unchanged.
        adresseFormulaireBisQuartierButton.setOnClickListener(v -> {
            if (this.districts == null || this.districts.length() == 0) {
                return;
            }
            try {
                SSDistrictFragment districtFragment = new SSDistrictFragment();
                districtFragment.setDistricts(this.districts);
                districtFragment.setOnDistrictFragmentListener(district -> {
                    for (int i = 0; i < this.districts.length(); i++) {
                        JSONObject item = SSJSONUtils.getJSONObject(this.districts, i);
                        if (SSJSONUtils.getIntValue(item, "id_district") == SSJSONUtils.getIntValue(district, "id_district")) {
                            this.selectedDistrictIndex = i;
                            this.adresseFormulaireBisQuartierEditText.setText(SSJSONUtils.getStringValue(district, "nom"));
                            break;
                        }
                    }
                });
                this.activity.addFragmentToBackStack(districtFragment, true);
            } catch (Exception e) {
                SSUtils.log("SSAdresseFormulaireBis", "Error quartier : " + e.getMessage());
            }
        });

        this.adresseFormulaireBisVilleEditText = view.findViewById(R.id.adresseFormulaireBisVilleEditText);
        Button adresseFormulaireBisVilleButton = view.findViewById(R.id.adresseFormulaireBisVilleButton);
        // The city picker lists the "ville" value of each postcode in array order. Choosing one
        // writes that name into the city field and calls reloadDistricts. For example, picking the
        // second of three cities loads that city's districts and preselects its first district.
        adresseFormulaireBisVilleButton.setOnClickListener(v -> {
            if (this.postcodes == null || this.postcodes.length() == 0) {
                return;
            }
            try {
                CharSequence[] items = new CharSequence[this.postcodes.length()];
                for (int i = 0; i < this.postcodes.length(); i++) {
                    JSONObject item = this.postcodes.getJSONObject(i);
                    items[i] = SSJSONUtils.getStringValue(item, "ville");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(getString(R.string.ville));
                builder.setItems(items, (dialog, item) -> {
                    String selectedItem = items[item].toString();
                    this.adresseFormulaireBisVilleEditText.setText(selectedItem);
                    reloadDistricts();
                });
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception e) {
                SSUtils.log("SSAdresseFormulaireBis", "Error ville : " + e.getMessage());
            }
        });

        ImageView adresseFormulaireBisDataPictoImageView = view.findViewById(R.id.adresseFormulaireBisDataPictoImageView);
        adresseFormulaireBisDataPictoImageView.setColorFilter(ContextCompat.getColor(this.activity, R.color.ss_light_gray));
        this.adresseFormulaireBisDataEditText = view.findViewById(R.id.adresseFormulaireBisDataEditText);

        Button adresseFormulaireBisAjoutButton = view.findViewById(R.id.adresseFormulaireBisAjoutButton);
        adresseFormulaireBisAjoutButton.setOnClickListener(v -> ajout());
        if (SSGeolocation.shared().isConnected()) {
            adresseFormulaireBisAjoutButton.setText(getString(R.string.ajouter_cette_adresse));
        } else {
            adresseFormulaireBisAjoutButton.setText(getString(R.string.selectionner_cette_adresse));
        }

        // This must run after every field above is bound, because reloadDatas writes into the
        // city, district and alias views.
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen is tracked on every resume, including when returning from the district or
        // alias picker.
        SSTracking.trackScreen(this.activity, "livraison", "ajouter adresse manuel", true);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * The alias row has three states: a predefined type shows its picto and text, a non-empty
     * custom alias shows a fixed picto with the custom text, and otherwise the button shows its
     * prompt. An empty custom alias counts as none. This method also reloads the postcodes and
     * resets the city to the first one, so it runs after each alias choice as well as on
     * construct.
     */
    private void reloadDatas() {
        if (this.aliasType != null) {
            this.adresseFormulaireBisAliasButton.setText("");
            this.adresseFormulaireBisSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            this.adresseFormulaireBisSelectedAliasTypePictoImageView.setImageDrawable(this.aliasType.getPicto(activity));
            this.adresseFormulaireBisSelectedAliasTextView.setText(this.aliasType.getText(activity));
        } else if (this.customAlias != null && this.customAlias.length() > 0) {
            this.adresseFormulaireBisAliasButton.setText("");
            this.adresseFormulaireBisSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            this.adresseFormulaireBisSelectedAliasTypePictoImageView.setImageResource(R.drawable.ss_compte_comein);
            this.adresseFormulaireBisSelectedAliasTextView.setText(this.customAlias);
        } else {
            this.adresseFormulaireBisAliasButton.setText(getString(R.string.donner_un_nom_a_cette_adresse));
            this.adresseFormulaireBisSelectedAliasTypeLayout.setVisibility(View.GONE);
        }

        // When no postcodes are stored, the city field keeps its current text and districts are
        // looked up for that text.
        this.postcodes = SSShopDAO.postcodes(this.activity);
        if (this.postcodes.length() > 0) {
            try {
                JSONObject postcode = this.postcodes.getJSONObject(0);
                this.adresseFormulaireBisVilleEditText.setText(SSJSONUtils.getStringValue(postcode, "ville"));
            } catch (Exception e) {
                SSUtils.log("SSAdresseFormulaireBis", "Error reloadDatas : " + e.getMessage());
            }
        }
        reloadDistricts();
    }

    /**
     * Districts are queried by the city field's text. When the query returns null or empty, the
     * district field and selectedDistrictIndex keep their previous values.
     */
    private void reloadDistricts() {
        this.districts = SSShopDAO.districts(this.activity, this.adresseFormulaireBisVilleEditText.getText().toString());
        if (this.districts != null && this.districts.length() > 0) {
            this.selectedDistrictIndex = 0;
            try {
                JSONObject district = this.districts.getJSONObject(this.selectedDistrictIndex);
                this.adresseFormulaireBisQuartierEditText.setText(SSJSONUtils.getStringValue(district, "nom"));
            } catch (Exception e) {
                SSUtils.log("SSAdresseFormulaireBis", "Error reloadDatas : " + e.getMessage());
            }
        }
    }

    /**
     * ajout validates the form, builds the address object and then hands it off. Any exception
     * raised in here is only logged, and the form stays open.
     */
    private void ajout() {
        try {
            SSUtils.hideKeyboard(this.activity);
            // The configuration value decides whether the street number is required. For example,
            // "0" makes it optional, while "1" or a value that does not parse as an integer
            // (including null) keeps it required.
            String addressRequireStreetNumber = SSSetupDAO.configuration(this.activity, "_ADDRESS_REQUIRE_STREET_NUMBER_");

            // The street number is required unless the configuration explicitly sets it to 0
            boolean requireStreetNumber = true;
            try {
                requireStreetNumber = (Integer.parseInt(addressRequireStreetNumber) != 0);
            } catch (Exception e) {
                Log.d("SSAdresseFormulaireBis", "Error ajout : " + e.getMessage());
            }

            // Each check runs only while the previous ones passed, so the first empty field stops
            // validation. A single generic message then covers every case. The extra data field is
            // never checked.
            boolean isValide = true;
            if (requireStreetNumber) {
                isValide = (this.adresseFormulaireBisNumeroEditText.getText().length() > 0);
            }
            if (isValide) {
                isValide = (this.adresseFormulaireBisRueEditText.getText().length() > 0);
            }
            if (isValide) {
                isValide = (this.adresseFormulaireBisVilleEditText.getText().length() > 0);
            }
            if (isValide) {
                isValide = (this.adresseFormulaireBisQuartierEditText.getText().length() > 0);
            }

            if (isValide) {
                JSONObject jsonObject = new JSONObject();

                SSJSONUtils.setValue(jsonObject, "deleted", "0");
                SSJSONUtils.setValue(jsonObject, "place_id", "");
                // The parts are joined with " - " in the order number, street, district, city. For
                // example, "12", "Main", "North" and "Town" give "12 - Main - North - Town". When
                // the number is optional and left empty, the result starts with " - ".
                String adressToShow = this.adresseFormulaireBisNumeroEditText.getText().toString() + " - " + this.adresseFormulaireBisRueEditText.getText().toString() + " - " + this.adresseFormulaireBisQuartierEditText.getText().toString() + " - " + this.adresseFormulaireBisVilleEditText.getText().toString();

                // place_id starts as "" and is replaced when districts exist. For example, a
                // selected district with id_district 7 gives "id_district_7".
                if (this.districts.length() > 0) {
                    JSONObject district = this.districts.getJSONObject(this.selectedDistrictIndex);
                    SSJSONUtils.setValue(jsonObject, "place_id", "id_district_" + SSJSONUtils.getStringValue(district, "id_district"));
                }
                if (this.aliasType != null) {
                    if (this.aliasType == SSAliasType.defaut) {
                        SSJSONUtils.setValue(jsonObject, "alias", this.customAlias);
                        if (this.customAlias != null && this.customAlias.length() > 0) {
                            SSJSONUtils.setValue(jsonObject, "alias", adressToShow);
                        }
                    } else {
                        SSJSONUtils.setValue(jsonObject, "alias", this.aliasType.getText(this.activity));
                    }
                } else if (this.customAlias != null && this.customAlias.length() > 0) {
                    SSJSONUtils.setValue(jsonObject, "alias", this.customAlias);
                }

                SSJSONUtils.setValue(jsonObject, "description", adressToShow);
                SSJSONUtils.setValue(jsonObject, "formatted_address", adressToShow);

                // id_postcode and id_district both come from the selected district entry, not from
                // the postcode list.
                if (this.districts.length() > 0) {
                    JSONObject district = this.districts.getJSONObject(this.selectedDistrictIndex);
                    SSJSONUtils.setValue(jsonObject, "id_postcode", SSJSONUtils.getStringValue(district, "id_postcode"));
                    SSJSONUtils.setValue(jsonObject, "id_district", SSJSONUtils.getStringValue(district, "id_district"));
                }
                SSJSONUtils.setValue(jsonObject, "number", this.adresseFormulaireBisNumeroEditText.getText().toString());
                SSJSONUtils.setValue(jsonObject, "street", this.adresseFormulaireBisRueEditText.getText().toString());
                SSJSONUtils.setValue(jsonObject, "postcode", this.adresseFormulaireBisVilleEditText.getText().toString());
                SSJSONUtils.setValue(jsonObject, "city", this.adresseFormulaireBisVilleEditText.getText().toString());
                SSJSONUtils.setValue(jsonObject, "phone", "");
                SSJSONUtils.setValue(jsonObject, "source", "2");
                SSJSONUtils.setValue(jsonObject, "data", this.adresseFormulaireBisDataEditText.getText().toString());

                // With the delivery listener set, SSGeolocation's connection state chooses between
                // the web service and the local session list.
                if (this.onAdresseFormulaireBisFragmentForLivraisonListener != null) {
                    if (SSGeolocation.shared().isConnected()) {
                        this.activity.showLoader(true);
                        CreateAddressTask task = new CreateAddressTask();
                        task.setAdresse(jsonObject);
                        task.startTask();
                    } else {
                        // Offline path: the address gets a generated session id, is appended to
                        // SSGeolocation's session addresses and is passed to the listener right
                        // away. The fragment then pops back without any network call.
                        jsonObject.put("id_address_session", String.valueOf(SSGeolocation.shared().generateIdAdresseSession()));
                        SSGeolocation.shared().getSessionAdresses().add(jsonObject);
                        this.onAdresseFormulaireBisFragmentForLivraisonListener.addressCreated(this, jsonObject);
                        this.activity.back(true);
                    }
                } else if (this.onAdresseFormulaireBisFragmentForCreationListener != null) {
                    this.activity.showLoader(true);
                    CreateAddressTask task = new CreateAddressTask();
                    task.setAdresse(jsonObject);
                    task.startTask();
                }

            } else {
                // Validation failure shows one alert and also records an error event with the same
                // texts for the manual-address screen.
                this.activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), getString(R.string.ok), null);
                SSTracking.trackEvent(this.activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "livraison/ajouter adresse manuel");
            }
        } catch (Exception e) {
            SSUtils.log("SSAdresseFormulaireBisFragment", "Error ajout : " + e.getMessage());
        }
    }

    /**
     * Opens AliasFragment preselected with the current alias state. Choosing a type clears
     * customAlias to "", and choosing a custom name nulls aliasType. Either callback then calls
     * reloadDatas, which also resets the city and district.
     */
    private void alias() {
        SSUtils.hideKeyboard(this.activity);
        AliasFragment aliasFragment = new AliasFragment();
        aliasFragment.setParent(getParent(this.activity));
        aliasFragment.setSelectedAliasType(this.aliasType);
        aliasFragment.setSelectedCustomAlias(this.customAlias);
        aliasFragment.setOnAliasFragmentListener(new AliasFragment.OnAliasFragmentListener() {
            @Override
            public void selectAliasType(AliasFragment aliasFragment, SSAliasType selectedAliasType) {
                SSAdresseFormulaireBisFragment.this.aliasType = selectedAliasType;
                SSAdresseFormulaireBisFragment.this.customAlias = "";
                reloadDatas();
            }
            @Override
            public void selectCustomAlias(AliasFragment aliasFragment, String selectedCustomAlias) {
                SSAdresseFormulaireBisFragment.this.aliasType = null;
                SSAdresseFormulaireBisFragment.this.customAlias = selectedCustomAlias;
                reloadDatas();
            }
        });
        this.activity.addFragmentToBackStack(aliasFragment, true);
    }

    /**
     * Sends the built address to SSWebServices.addressCreate in doInBackground and reports the
     * outcome in onPostExecute. setAdresse must be called before startTask, otherwise a null
     * address is sent.
     */
    private class CreateAddressTask extends SSAsyncTask {
        private JSONObject adresse;
        private JSONObject addressCreate;

        public void setAdresse(JSONObject adresse) {
            this.adresse = adresse;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            try {
                // Any exception from the web call is swallowed and treated like a null response.
                this.addressCreate = SSWebServices.addressCreate(SSAdresseFormulaireBisFragment.this.activity, this.adresse);
            } catch (Exception ignored) {
                this.addressCreate = null;
            }
            // The work result lives in addressCreate, so the value returned here is whatever the
            // base class returns.
            return super.doInBackground(unused);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The loader shown by ajout is hidden on every outcome, including failure.
            SSAdresseFormulaireBisFragment.this.activity.showLoader(false);

            // On a null response, nothing is reported and the form stays open with its entries, so
            // the user can submit again. On success, the listener receives the object returned by
            // the server rather than the one that was submitted.
            if (this.addressCreate != null)  {
                if (SSAdresseFormulaireBisFragment.this.onAdresseFormulaireBisFragmentForLivraisonListener != null) {
                    SSAdresseFormulaireBisFragment.this.onAdresseFormulaireBisFragmentForLivraisonListener.addressCreated(SSAdresseFormulaireBisFragment.this, this.addressCreate);
                } else if (SSAdresseFormulaireBisFragment.this.onAdresseFormulaireBisFragmentForCreationListener != null) {
                    SSAdresseFormulaireBisFragment.this.onAdresseFormulaireBisFragmentForCreationListener.addressCreated(SSAdresseFormulaireBisFragment.this, this.addressCreate);
                }
                SSAdresseFormulaireBisFragment.this.activity.back(true);
            }

        }
    }

    /**
     * Used for delivery flows. When this listener is set, ajout may store the address only in the
     * session list instead of creating it on the server.
     */
    public interface OnAdresseFormulaireBisFragmentForLivraisonListener {
        void addressCreated(SSAdresseFormulaireBisFragment fragment, JSONObject address);
    }
    /**
     * Used for account address creation. When only this listener is set, every valid submit goes
     * through CreateAddressTask.
     */
    public interface OnAdresseFormulaireBisFragmentForCreationListener {
        void addressCreated(SSAdresseFormulaireBisFragment fragment, JSONObject address);
    }
}
