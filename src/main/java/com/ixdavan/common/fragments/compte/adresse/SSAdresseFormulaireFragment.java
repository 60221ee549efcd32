/*
 * Collects a street address (number, street, district, postcode, city, extra notes and an optional
 * alias), builds it as a JSON object and hands it to whichever listener was registered. The
 * construct method binds the views and pickers. Every change to the postcode field looks up its
 * districts in the local shop database. In manual mode the postcode field is hidden and filled
 * from a city picker instead. The add button runs ajout, which checks the fields and that the
 * postcode is served, then either posts the address through CreateAddressTask or, for a delivery
 * flow while not connected, keeps it in the geolocation session list. The mode, street value and
 * listeners are read by construct, so they must be set before the view is built.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ixdavan.common.ordermode.ZoneFormulaireFragment;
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
 * A child screen whose alias state (aliasType, customAlias) outlives a view rebuild, because
 * reloadDatas redraws it at the end of every construct.
 */
public class SSAdresseFormulaireFragment extends SSFragmentParent {

    /**
     * Used by the delivery flow. ajout and CreateAddressTask check this listener before the
     * creation one, so if both are set only this one is called.
     */
    public interface OnAdresseFormulaireFragmentForLivraisonListener {
        void addressCreated(SSAdresseFormulaireFragment adresseFormulaireFragment, JSONObject adresse);
    }

    /**
     * Used only when no delivery listener is set. That path always goes through the
     * address-creation web service, whatever the connection state.
     */
    public interface OnAdresseFormulaireFragmentForCreationListener {
        void addressCreated(SSAdresseFormulaireFragment adresseFormulaireFragment, JSONObject adresse);
    }

    /**
     * When true, the postcode comes from the city picker and the formatted address uses the
     * dash-separated layout with the district.
     */
    private boolean manualMode;
    /**
     * Districts returned by SSShopDAO for the current postcode. It is null before the first lookup
     * and stays null if a lookup throws, which sends ajout to the single-postcode check instead.
     */
    private JSONArray districts;
    /**
     * Starts as an empty array so the city picker does nothing until activateManualMode loads the
     * shop's postcodes.
     */
    private JSONArray postcodes;
    /**
     * Prefills the street field in construct only when it is non-empty.
     */
    private String streetValue;

    private Button adresseFormulaireAliasButton;
    private LinearLayout adresseFormulaireSelectedAliasTypeLayout;
    private ImageView adresseFormulaireSelectedAliasTypePictoImageView;
    private TextView adresseFormulaireSelectedAliasTextView;

    /**
     * Exclusive with customAlias as the alias callbacks set them: choosing a type sets customAlias
     * to "", and choosing a custom name sets aliasType to null.
     */
    private SSAliasType aliasType;
    private String customAlias;

    private SSEditText adresseFormulaireNumeroEditText;
    private SSEditText adresseFormulaireRueEditText;
    private RelativeLayout adresseFormulaireQuartierLayout;
    private SSEditText adresseFormulaireQuartierEditText;
    /**
     * Position in districts of the chosen district. ajout reads districts at this index, so it is
     * reset to 0 whenever districts is reloaded.
     */
    private int selectedDistrictIndex = 0;
    private RelativeLayout adresseFormulaireCodePostalLayout;
    private SSEditText adresseFormulaireCodePostalEditText;
    private SSEditText adresseFormulaireVilleEditText;
    private Button adresseFormulaireVilleButton;
    private SSEditText adresseFormulaireDataEditText;

    private OnAdresseFormulaireFragmentForLivraisonListener onAdresseFormulaireFragmentForLivraisonListener;
    private OnAdresseFormulaireFragmentForCreationListener onAdresseFormulaireFragmentForCreationListener;

    /**
     * postcodes is a non-null empty array while districts is null, so the two pickers and ajout
     * can tell "not loaded" apart for districts only.
     */
    public SSAdresseFormulaireFragment() {
        super();
        districts = null;
        postcodes = new JSONArray();
        manualMode = false;
        aliasType = null;
        customAlias = null;
        streetValue = null;
        onAdresseFormulaireFragmentForLivraisonListener = null;
        onAdresseFormulaireFragmentForCreationListener = null;
    }

    /**
     * Read by construct. To switch to manual mode after the view exists, call activateManualMode
     * instead.
     */
    public void setManualMode(boolean value) {
        manualMode = value;
    }

    public void setStreetValue(String value) {
        streetValue = value;
    }

    public void setOnAdresseFormulaireFragmentForLivraisonListener(OnAdresseFormulaireFragmentForLivraisonListener listener) {
        onAdresseFormulaireFragmentForLivraisonListener = listener;
    }

    public void setOnAdresseFormulaireFragmentForCreationListener(OnAdresseFormulaireFragmentForCreationListener listener) {
        onAdresseFormulaireFragmentForCreationListener = listener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_adresse_formulaire_old;
    }

    /**
     * The connection state picks the wording, "add" when connected and "select" otherwise,
     * matching the title and button text set in construct.
     */
    @Override
    protected String getNavigationBarTitle() {
        if (SSGeolocation.shared().isConnected()) {
            return activity.getString(R.string.ajouter_une_adresse);
        }
        return activity.getString(R.string.selectionner_une_adresse);
    }

    @Override
    public void construct(Bundle state) {
        // Without an inflated view there is nothing to bind, so no field, listener or mode is set
        // up.
        if (getView() == null) { return; }
        View view = getView();

        TextView adresseFormulaireTitreTextView = view.findViewById(R.id.adresseFormulaireTitreTextView);
        if (SSGeolocation.shared().isConnected()) {
            adresseFormulaireTitreTextView.setText(getString(R.string.ajouter_votre_adresse_manuellement));
        } else {
            adresseFormulaireTitreTextView.setText(getString(R.string.selectionner_votre_adresse_manuellement));
        }

        RelativeLayout adresseFormulaireAliasLayout = view.findViewById(R.id.adresseFormulaireAliasLayout);
        View adresseFormulaireAliasSeparatorView = view.findViewById(R.id.adresseFormulaireAliasSeparatorView);
        // The alias row is hidden when not connected, so in that state aliasType and customAlias
        // normally stay null and the address has no alias.
        if (SSGeolocation.shared().isConnected()) {
            adresseFormulaireAliasLayout.setVisibility(View.VISIBLE);
            adresseFormulaireAliasSeparatorView.setVisibility(View.VISIBLE);
        } else {
            adresseFormulaireAliasLayout.setVisibility(View.GONE);
            adresseFormulaireAliasSeparatorView.setVisibility(View.GONE);
        }

        ImageView adresseFormulairePictoImageView = view.findViewById(R.id.adresseFormulairePictoImageView);
        adresseFormulairePictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_medium));

        adresseFormulaireAliasButton = view.findViewById(R.id.adresseFormulaireAliasButton);
        adresseFormulaireAliasButton.setOnClickListener(v -> alias());

        adresseFormulaireSelectedAliasTypeLayout = view.findViewById(R.id.adresseFormulaireSelectedAliasTypeLayout);

        adresseFormulaireSelectedAliasTypePictoImageView = view.findViewById(R.id.adresseFormulaireSelectedAliasTypePictoImageView);
        adresseFormulaireSelectedAliasTypePictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_medium));

        adresseFormulaireSelectedAliasTextView = view.findViewById(R.id.adresseFormulaireSelectedAliasTextView);

        adresseFormulaireNumeroEditText = view.findViewById(R.id.adresseFormulaireNumeroEditText);
        adresseFormulaireRueEditText = view.findViewById(R.id.adresseFormulaireRueEditText);
        // A null or empty street value leaves the layout's default text in place.
        if (streetValue != null && !streetValue.isEmpty()) {
            adresseFormulaireRueEditText.setText(streetValue);
        }
        adresseFormulaireQuartierLayout = view.findViewById(R.id.adresseFormulaireQuartierLayout);
        adresseFormulaireQuartierEditText = view.findViewById(R.id.adresseFormulaireQuartierEditText);
        Button adresseFormulaireQuartierButton = view.findViewById(R.id.adresseFormulaireQuartierButton);
        // Shows the names ("nom") of the loaded districts in a list dialog. It does nothing while
        // districts is null or empty, which is when the district row is hidden anyway.
        adresseFormulaireQuartierButton.setOnClickListener(v -> {
            if (districts != null && districts.length() != 0) {
                try {
                    final CharSequence districtsNames[] = new CharSequence[districts.length()];
                    for (int i2 = 0; i2 < districts.length(); i2++) {
                        districtsNames[i2] = SSJSONUtils.getStringValue(districts.getJSONObject(i2), "nom");
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setTitle(getString(R.string.quartier));
                    // The dialog item position matches the districts array position. Picking the
                    // second entry sets selectedDistrictIndex to 1, so ajout uses districts[1] for
                    // id_district and place_id.
                    alert.setItems(districtsNames, (dialog, which) -> {
                        selectedDistrictIndex = which;
                        CharSequence district = districtsNames[which];
                        adresseFormulaireQuartierEditText.setText(district.toString());
                    });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                } catch (Exception e) {
                    SSUtils.log("SSAdresseFormulaire", "Error quartier : " + e.getMessage());
                }
            }
        });

        adresseFormulaireCodePostalLayout = view.findViewById(R.id.adresseFormulaireCodePostalLayout);
        adresseFormulaireCodePostalEditText = view.findViewById(R.id.adresseFormulaireCodePostalEditText);
        // Fires on every edit, including the setText calls made by the city picker and
        // activateManualMode. Each postcode change therefore reloads districts and resets the
        // district choice.
        adresseFormulaireCodePostalEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { codePostalChangedValue(); }
        });

        adresseFormulaireVilleEditText = view.findViewById(R.id.adresseFormulaireVilleEditText);
        adresseFormulaireVilleButton = view.findViewById(R.id.adresseFormulaireVilleButton);
        // Offers the cities ("ville") of the postcodes loaded in manual mode. It is shown only by
        // activateManualMode, and with no postcodes it does nothing.
        adresseFormulaireVilleButton.setOnClickListener(v -> {
            if (postcodes != null && postcodes.length() != 0) {
                try {
                    final CharSequence postcodesNames[] = new CharSequence[postcodes.length()];
                    for (int i2 = 0; i2 < postcodes.length(); i2++) {
                        postcodesNames[i2] = SSJSONUtils.getStringValue(postcodes.getJSONObject(i2), "ville");
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setTitle(getString(R.string.ville));
                    alert.setItems(postcodesNames, (dialog, which) -> {
                        CharSequence postcode = postcodesNames[which];
                        // The city is set before the postcode. When the postcode watcher then
                        // reloads districts, it sees a non-empty city and leaves it alone.
                        adresseFormulaireVilleEditText.setText(postcode.toString());
                        // This reset also covers a postcode with no districts, where the watcher
                        // does not touch the index.
                        selectedDistrictIndex = 0;
                        try {
                            // Picking entry 2 writes that entry's "postcode", which triggers
                            // codePostalChangedValue and refills the district field with the first
                            // district of that postcode.
                            adresseFormulaireCodePostalEditText.setText(SSJSONUtils.getStringValue(postcodes.getJSONObject(which), "postcode"));
                        } catch (Exception e) {
                            SSUtils.log("SSAdresseFormulaireFragment", "Error ville : " + e.getMessage());
                        }
                    });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                } catch (Exception e) {
                    SSUtils.log("SSAdresseFormulaire", "Error ville : " + e.getMessage());
                }
            }
        });

        ImageView adresseFormulaireDataPictoImageView = view.findViewById(R.id.adresseFormulaireDataPictoImageView);
        adresseFormulaireDataPictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_light_gray));
        adresseFormulaireDataEditText = view.findViewById(R.id.adresseFormulaireDataEditText);

        Button adresseFormulaireAjoutButton = view.findViewById(R.id.adresseFormulaireAjoutButton);
        adresseFormulaireAjoutButton.setOnClickListener(v -> ajout());
        if (SSGeolocation.shared().isConnected()) {
            adresseFormulaireAjoutButton.setText(getString(R.string.ajouter_cette_adresse));
        } else {
            adresseFormulaireAjoutButton.setText(getString(R.string.selectionner_cette_adresse));
        }

        // Runs only after every view is bound, because activateManualMode hides the postcode row,
        // shows the city button and writes into the city and postcode fields.
        if (manualMode) {
            activateManualMode();
        }
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view each time the fragment resumes, not only when it is first built.
        SSTracking.trackScreen(activity, "livraison", "ajouter adresse manuel", true);
    }

    /**
     * Three display states. A preset alias type shows its own picto and text. Otherwise a
     * non-empty custom name shows a fixed picto and the name. Otherwise the button shows its
     * prompt and the selection row is hidden.
     */
    private void reloadDatas() {
        if (aliasType != null) {
            adresseFormulaireAliasButton.setText("");
            adresseFormulaireSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            adresseFormulaireSelectedAliasTypePictoImageView.setImageDrawable(aliasType.getPicto(activity));
            adresseFormulaireSelectedAliasTextView.setText(aliasType.getText(activity));
        } else if (customAlias != null && customAlias.length() > 0) {
            adresseFormulaireAliasButton.setText("");
            adresseFormulaireSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            adresseFormulaireSelectedAliasTypePictoImageView.setImageResource(R.drawable.ss_compte_comein);
            adresseFormulaireSelectedAliasTextView.setText(customAlias);
        } else {
            adresseFormulaireAliasButton.setText(getString(R.string.donner_un_nom_a_cette_adresse));
            adresseFormulaireSelectedAliasTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Public, so it can be called after construct. It is idempotent apart from reloading postcodes
     * and resetting the city, postcode and district to the first entry.
     */
    public void activateManualMode() {
        manualMode = true;
        adresseFormulaireCodePostalLayout.setVisibility(View.GONE);
        adresseFormulaireVilleButton.setVisibility(View.VISIBLE);
        // The postcodes come from the local shop database, not from the network.
        postcodes = SSShopDAO.postcodes(activity);
        // With no postcodes the city and postcode fields keep whatever they held, and districts
        // keeps its last lookup.
        if (postcodes.length() > 0) {
            try {
                // The city is written before the postcode so the watcher's "fill city if empty"
                // step keeps this value.
                adresseFormulaireVilleEditText.setText(SSJSONUtils.getStringValue(postcodes.getJSONObject(0), "ville"));
                adresseFormulaireCodePostalEditText.setText(SSJSONUtils.getStringValue(postcodes.getJSONObject(0), "postcode"));
                codePostalChangedValue();
            } catch (Exception e) {
                SSUtils.log("SSAdresseFormulaireFragment", "Error activateManualMode : " + e.getMessage());
            }
        }
    }

    /**
     * Reloads districts for the trimmed postcode text. For example, " 75001 " is looked up as
     * "75001".
     */
    private void codePostalChangedValue() {
        try {
            // districts is cleared first so that, if the lookup throws, no stale districts from
            // the previous postcode survive to be used by ajout.
            districts = null;
            String codePostal = (adresseFormulaireCodePostalEditText.getText() == null) ? ("") : (adresseFormulaireCodePostalEditText.getText().toString().trim());
            districts = SSShopDAO.districts(activity, codePostal);
            // When districts exist, the district row is shown and preset to the first district.
            // The city is filled from that district only if the user has not entered one.
            if (districts.length() > 0) {
                adresseFormulaireQuartierLayout.setVisibility(View.VISIBLE);
                selectedDistrictIndex = 0;
                adresseFormulaireQuartierEditText.setText(SSJSONUtils.getStringValue(districts.getJSONObject(0), "nom"));
                if (adresseFormulaireVilleEditText.getText() != null && adresseFormulaireVilleEditText.getText().length() == 0) {
                    adresseFormulaireVilleEditText.setText(SSJSONUtils.getStringValue(districts.getJSONObject(0), "ville"));
                }
            } else {
                adresseFormulaireQuartierLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure, including a JSON read error on the first district, hides the district
            // row. districts may then hold the new array or null, depending on where it failed.
            adresseFormulaireQuartierLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the form, builds the address JSON and sends it through the path chosen by the
     * listener and the connection state. All values are stored as strings.
     */
    private void ajout() {
        try {
            SSUtils.hideKeyboard(activity);
            // Number, street, postcode and city are required. District and the extra data field
            // are optional.
            if (adresseFormulaireNumeroEditText.getText().length() != 0
                    && adresseFormulaireRueEditText.getText().length() != 0
                    && adresseFormulaireCodePostalEditText.getText().length() != 0
                    && adresseFormulaireVilleEditText.getText().length() != 0) {

                // A postcode counts as served when it has districts or the shop database knows it
                // as a postcode. Otherwise the else branch subscribes to it instead of saving.
                if ((districts != null && districts.length() != 0) || SSShopDAO.postcode(activity, adresseFormulaireCodePostalEditText.getText().toString()) != null) {

                    JSONObject adresse = new JSONObject();
                    SSJSONUtils.setValue(adresse, "deleted", "0");
                    // Stays empty unless a district id is written below in manual mode.
                    SSJSONUtils.setValue(adresse, "place_id", "");

                    String adresseFormatted = "";
                    // Manual mode gives "12 - Main St - North - Springfield". Otherwise the result
                    // is "12 Main St, 12345 Springfield", without the district.
                    if (manualMode) {
                        adresseFormatted = adresseFormulaireNumeroEditText.getText().toString() + " - "
                                + adresseFormulaireRueEditText.getText().toString() + " - "
                                + adresseFormulaireQuartierEditText.getText().toString() + " - "
                                + adresseFormulaireVilleEditText.getText().toString();

                        if (districts.length() > 0) {
                            // Builds place_id from the chosen district, for example id_district
                            // "7" gives "id_district_7".
                            String districtIdDistrict = SSJSONUtils.getStringValue(districts.getJSONObject(selectedDistrictIndex), "id_district");
                            SSJSONUtils.setValue(adresse, "place_id", "id_district_" + districtIdDistrict);
                        }
                    } else {
                        adresseFormatted = adresseFormulaireNumeroEditText.getText().toString() + " " + adresseFormulaireRueEditText.getText().toString() + ", "
                                + adresseFormulaireCodePostalEditText.getText().toString() + " " + adresseFormulaireVilleEditText.getText().toString();
                    }

                    // The default alias type stores customAlias, which is "" after a type choice
                    // from the alias screen. Any other type stores its localized text. A custom
                    // name is stored as given. With neither, no alias key is written.
                    if (aliasType != null) {
                        if (aliasType == SSAliasType.defaut) {
                            SSJSONUtils.setValue(adresse, "alias", customAlias);

                            if (manualMode && customAlias != null && customAlias.length() > 0) {
                                SSJSONUtils.setValue(adresse, "alias", adresseFormatted);
                            }
                        } else {
                            SSJSONUtils.setValue(adresse, "alias", aliasType.getText(activity));
                        }
                    } else if(customAlias != null && customAlias.length() > 0) {
                        SSJSONUtils.setValue(adresse, "alias", customAlias);
                    }

                    // Description and formatted address carry the same string.
                    SSJSONUtils.setValue(adresse, "description", adresseFormatted);
                    SSJSONUtils.setValue(adresse, "formatted_address", adresseFormatted);

                    // With a chosen district, both ids come from that district object. Otherwise
                    // id_postcode is the shop database's answer for the raw postcode text, and no
                    // id_district is written.
                    if (districts != null && districts.length() > 0) {
                        JSONObject district = districts.getJSONObject(selectedDistrictIndex);
                        SSJSONUtils.setValue(adresse, "id_postcode", SSJSONUtils.getStringValue(district, "id_postcode"));
                        SSJSONUtils.setValue(adresse, "id_district", SSJSONUtils.getStringValue(district, "id_district"));
                    } else {
                        SSJSONUtils.setValue(adresse, "id_postcode", SSShopDAO.postcode(activity, adresseFormulaireCodePostalEditText.getText().toString()));
                    }

                    SSJSONUtils.setValue(adresse, "number", adresseFormulaireNumeroEditText.getText().toString());
                    SSJSONUtils.setValue(adresse, "street", adresseFormulaireRueEditText.getText().toString());
                    if (manualMode) {
                        SSJSONUtils.setValue(adresse, "postcode", adresseFormulaireCodePostalEditText.getText().toString());
                    } else {
                        SSJSONUtils.setValue(adresse, "postcode", adresseFormulaireCodePostalEditText.getText().toString());
                    }
                    SSJSONUtils.setValue(adresse, "city", adresseFormulaireVilleEditText.getText().toString());
                    SSJSONUtils.setValue(adresse, "phone", "");
                    // deleted "0", empty phone and source "2" are fixed for every address made by
                    // this form.
                    SSJSONUtils.setValue(adresse, "source", "2");
                    SSJSONUtils.setValue(adresse, "data", adresseFormulaireDataEditText.getText().toString());

                    // If neither listener is set, the address is built but not sent, and the form
                    // stays open.
                    if (onAdresseFormulaireFragmentForLivraisonListener != null) {
                        // When connected, the server creates the address, and the listener
                        // receives the server's response, not this object.
                        if(SSGeolocation.shared().isConnected()) {
                            activity.showLoader(true);
                            CreateAddressTask task = new CreateAddressTask();
                            task.setAdresse(adresse);
                            task.startTask();
                        } else {
                            // When not connected, the address gets a session id from SSGeolocation
                            // and joins the session address list. The listener gets this local
                            // object at once, and the screen closes without any network call.
                            adresse.put("id_address_session", String.valueOf(SSGeolocation.shared().generateIdAdresseSession()));
                            SSGeolocation.shared().getSessionAdresses().add(adresse);
                            onAdresseFormulaireFragmentForLivraisonListener.addressCreated(this, adresse);
                            activity.back(true);
                        }
                    } else if (onAdresseFormulaireFragmentForCreationListener != null) {
                        activity.showLoader(true);
                        CreateAddressTask task = new CreateAddressTask();
                        task.setAdresse(adresse);
                        task.startTask();
                    }

                } else {
                    // Postcode not served: subscribe to it and show the zone form
                    SubscribePostcodeTask task = new SubscribePostcodeTask();
                    // The subscription runs in the background while the zone form opens right
                    // away. Navigation does not wait for or depend on its result.
                    task.setPostcode(adresseFormulaireCodePostalEditText.getText().toString());
                    task.startTask();
                    ZoneFormulaireFragment zoneFormulaireFragment = new ZoneFormulaireFragment();
                    zoneFormulaireFragment.setCodePostal(adresseFormulaireCodePostalEditText.getText().toString());
                    activity.addFragmentToBackStack(zoneFormulaireFragment, true, true);
                }
            } else {
                // Shows an error dialog and records it as an error event tagged with this screen's
                // tracking path.
                activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "livraison/ajouter adresse manuel");
            }
        } catch (Exception e) {
            // Any exception, such as a JSON read error, is only logged. The user gets no message,
            // and the form stays as it was.
            SSUtils.log("SSAdresseFormulaireFragment", "Error ajout : " + e.getMessage());
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Opens the alias picker preloaded with the current choice. Its callbacks write the choice
     * back into this fragment and redraw the alias row.
     */
    private void alias() {
        SSUtils.hideKeyboard(activity);
        AliasFragment aliasFragment = new AliasFragment();
        aliasFragment.setParent(getParent(activity));
        aliasFragment.setSelectedAliasType(aliasType);
        aliasFragment.setSelectedCustomAlias(customAlias);
        aliasFragment.setOnAliasFragmentListener(new AliasFragment.OnAliasFragmentListener() {
            @Override
            public void selectAliasType(AliasFragment aliasFragment, SSAliasType aliasType) {
                // Sets customAlias to "" rather than null, which ajout stores as the alias when
                // the default type is chosen.
                SSAdresseFormulaireFragment.this.aliasType = aliasType;
                SSAdresseFormulaireFragment.this.customAlias = "";
                reloadDatas();
            }

            @Override
            public void selectCustomAlias(AliasFragment aliasFragment, String customAlias) {
                SSAdresseFormulaireFragment.this.aliasType = null;
                SSAdresseFormulaireFragment.this.customAlias = customAlias;
                reloadDatas();
            }
        });
        activity.addFragmentToBackStack(aliasFragment, true);
    }

    /**
     * Posts the address to the creation web service off the main thread, then notifies the same
     * listener that ajout chose and closes the screen.
     */
    private class CreateAddressTask extends SSAsyncTask {

        private JSONObject adresse;
        /**
         * The server's response. It is null when the call throws, and null means failure in
         * onPostExecute.
         */
        private JSONObject addressCreate;

        public void setAdresse(JSONObject value) {
            adresse = value;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception is turned into a null result rather than propagated.
                addressCreate = SSWebServices.addressCreate(activity, adresse);
            } catch (Exception e) {
                addressCreate = null;
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The loader shown by ajout is hidden whether the call worked or not.
            activity.showLoader(false);
            // On failure the form stays open with no message, so the user can tap add again and
            // send a new request.
            if (addressCreate != null) {
                if (onAdresseFormulaireFragmentForLivraisonListener != null) {
                    onAdresseFormulaireFragmentForLivraisonListener.addressCreated(SSAdresseFormulaireFragment.this, addressCreate);
                } else if (onAdresseFormulaireFragmentForCreationListener != null) {
                    onAdresseFormulaireFragmentForCreationListener.addressCreated(SSAdresseFormulaireFragment.this, addressCreate);
                }
                activity.back(true);
            }
        }
    }

    /**
     * Registers interest in a postcode the shop does not serve yet. Nothing waits for it or reads
     * its result.
     */
    private class SubscribePostcodeTask extends SSAsyncTask {

        private String postcode;

        private void setPostcode(String value) {
            postcode = value;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Failures are only logged to the debug log. The user is never told whether the
                // subscription went through.
                SSWebServices.subscribePostcode(activity, "", postcode);
            } catch (Exception e) {
                Log.d("SSAdresseFormulaireF", "Error SubscribePostcodeTask : " + e.getMessage());
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
