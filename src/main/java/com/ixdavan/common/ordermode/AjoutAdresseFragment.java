/*
 * Shows one address prediction, a JSON object handed in through setPrediction, on a map together
 * with its formatted address, and lets the user give it a name and save it as a new address.
 * construct wires the views, loads the map asynchronously and centers it on the prediction once
 * ready, and fills the labels through reloadDatas. The alias button opens AliasFragment, whose
 * callbacks write aliasType or customAlias and refresh the labels. ajout builds an address object
 * from the prediction, the chosen name and the free-text field, then either sends it to the web
 * service through CreateAddressTask or, offline with a livraison listener, keeps it in the session
 * list and reports it at once.
 */
package com.ixdavan.common.ordermode;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.SSSupportMapFragment;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.adresse.SSMarkerPredictionView;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class AjoutAdresseFragment extends SSFragmentParent {
    private GoogleMap googleMap;
    private Button ajoutAdresseAliasButton;
    private LinearLayout ajoutAdresseSelectedAliasTypeLayout;
    private ImageView ajoutAdresseSelectedAliasTypePictoImageView;
    private TextView ajoutAdresseSelectedAliasTextView;
    private TextView ajoutAdresseAdresseTextView;
    private EditText ajoutAdresseDataEditText;
    /**
     * A predefined name; the alias callbacks null it when a custom name is chosen.
     */
    private SSAliasType aliasType;
    /**
     * A free-text name; set to "" rather than null when a predefined type is chosen, and every
     * reader checks isEmpty so both count as unset.
     */
    private String customAlias;
    /**
     * The keys read from it are formatted_address, lat, lng, place_id, id_postcode, id_district,
     * street_number, route, postal_code and city; it is read when the view is built and when the
     * map becomes ready, so it has to be set before then.
     */
    private JSONObject prediction;
    /**
     * When both listeners are set, this one wins in ajout and in CreateAddressTask; the creation
     * listener is used only when this one is null.
     */
    private OnAjoutAdresseFragmentForLivraisonListener onAjoutAdresseFragmentForLivraisonListener;
    private OnAjoutAdresseFragmentForCreationListener onAjoutAdresseFragmentForCreationListener;

    public void setPrediction(JSONObject prediction) {
        this.prediction = prediction;
    }

    public void setOnAjoutAdresseFragmentForLivraisonListener(OnAjoutAdresseFragmentForLivraisonListener onAjoutAdresseFragmentForLivraisonListener) {
        this.onAjoutAdresseFragmentForLivraisonListener = onAjoutAdresseFragmentForLivraisonListener;
    }

    public void setOnAjoutAdresseFragmentForCreationListener(OnAjoutAdresseFragmentForCreationListener onAjoutAdresseFragmentForCreationListener) {
        this.onAjoutAdresseFragmentForCreationListener = onAjoutAdresseFragmentForCreationListener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_ajout_adresse;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ajout_adresse, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view nothing is wired, so the buttons, map and labels stay untouched.
        if (getView() == null) {
            return;
        }
        ImageButton backImageButton = getView().findViewById(R.id.backImageButton);
        TextView titleTextView = getView().findViewById(R.id.titleTextView);
        RelativeLayout aliasLayout = getView().findViewById(R.id.ajoutAdresseAliasLayout);
        ajoutAdresseAliasButton = getView().findViewById(R.id.ajoutAdresseAliasButton);
        ajoutAdresseSelectedAliasTypeLayout = getView().findViewById(R.id.ajoutAdresseSelectedAliasTypeLayout);
        ajoutAdresseSelectedAliasTypePictoImageView = getView().findViewById(R.id.ajoutAdresseSelectedAliasTypePictoImageView);
        ajoutAdresseSelectedAliasTextView = getView().findViewById(R.id.ajoutAdresseSelectedAliasTextView);
        ajoutAdresseAdresseTextView = getView().findViewById(R.id.ajoutAdresseAdresseTextView);
        ajoutAdresseDataEditText = getView().findViewById(R.id.ajoutAdresseDataEditText);
        Button ajoutButton = getView().findViewById(R.id.ajoutAdresseAjoutButton);
        backImageButton.setOnClickListener(v -> activity.back(true));
        // The title, the alias row and the confirm button text all switch on SSGeolocation's
        // connection state, read separately at each of these points.
        titleTextView.setText(getString(SSGeolocation.shared().isConnected() ? R.string.ajouter_une_adresse : R.string.selectionner_une_adresse));
        // The map fragment is looked up in the activity's support fragment manager, not a child
        // manager; if it is absent the map is never set up and googleMap stays null.
        SSSupportMapFragment fragment = ((SSSupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ajoutAdresseMapFragment));
        if (fragment != null) {
            // googleMap is only assigned inside this callback, and centerOnPrediction is only
            // called from here, so the camera and marker code never runs on a null map.
            fragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;
                this.googleMap.getUiSettings().setCompassEnabled(false);
                this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
                this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
                this.googleMap.getUiSettings().setScrollGesturesEnabled(true);
                centerOnPrediction();
            });
        }
        // Offline the alias row is hidden, so an address saved offline gets a name only if one was
        // set before.
        aliasLayout.setVisibility(SSGeolocation.shared().isConnected() ? View.VISIBLE : View.GONE);
        ajoutAdresseAliasButton.setOnClickListener(v -> alias());
        ajoutButton.setOnClickListener(v -> ajout());
        ajoutButton.setText(getString(SSGeolocation.shared().isConnected() ? R.string.ajouter_l_adresse : R.string.selectionner_l_adresse));
        reloadDatas();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The nested map fragment is found through getFragmentManager but removed through the
        // activity's support manager, the same one construct searched; a map fragment that is not
        // resumed is left in place.
        if (getFragmentManager() != null) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.ajoutAdresseMapFragment);
            if (fragment != null && fragment.isResumed()) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "livraison", "ajouter adresse", true);
    }

    /**
     * The methods reloads the datas.
     */
    private void reloadDatas() {
        // With no prediction nothing is refreshed, including the alias labels.
        if (prediction == null) {
            return;
        }
        // Three display cases: a predefined type shows its icon and text and empties the button; a
        // non-empty custom name goes on the button and the label with the icon hidden; otherwise
        // the button shows a prompt string.
        if (aliasType != null) {
            ajoutAdresseAliasButton.setText("");
            ajoutAdresseSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            ajoutAdresseSelectedAliasTypePictoImageView.setVisibility(View.VISIBLE);
            ajoutAdresseSelectedAliasTypePictoImageView.setImageDrawable(aliasType.getPicto(activity));
            ajoutAdresseSelectedAliasTextView.setText(aliasType.getText(activity));
        } else if (customAlias != null && !customAlias.isEmpty()) {
            ajoutAdresseAliasButton.setText(customAlias);
            ajoutAdresseSelectedAliasTypeLayout.setVisibility(View.GONE);
            ajoutAdresseSelectedAliasTypePictoImageView.setVisibility(View.GONE);
            ajoutAdresseSelectedAliasTextView.setText(customAlias);
        } else {
            ajoutAdresseAliasButton.setText(getString(R.string.donner_un_nom_a_cette_adresse));
            ajoutAdresseSelectedAliasTypeLayout.setVisibility(View.GONE);
            ajoutAdresseSelectedAliasTypePictoImageView.setVisibility(View.GONE);
        }
        // The address label is refreshed on every call, so it follows the prediction whenever the
        // alias changes.
        String stringValue = SSJSONUtils.getStringValue(prediction, "formatted_address");
        ajoutAdresseAdresseTextView.setText(stringValue);
    }

    /**
     * The method centers the map on the current prediction.
     */
    private void centerOnPrediction() {
        if (prediction != null) {
            double lat = SSJSONUtils.getDoubleValue(prediction, "lat");
            double lng = SSJSONUtils.getDoubleValue(prediction, "lng");
            // A coordinate of exactly 0 counts as missing: lat 48.85 with lng 2.35 moves the
            // camera at zoom 14 and adds a marker, while lat 0.0 with lng 2.35 skips both.
            if (lat != 0 && lng != 0) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14);
                googleMap.moveCamera(update);
                // The marker icon is a bitmap drawn from a freshly built SSMarkerPredictionView
                // through SSUtils.createDrawableFromView.
                SSMarkerPredictionView ssMarkerPredictionView = new SSMarkerPredictionView(activity);
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(SSUtils.createDrawableFromView(activity, ssMarkerPredictionView))));
            }
        }
    }

    /**
     * The method opens the alias fragment.
     */
    private void alias() {
        SSUtils.hideKeyboard(activity);
        // The current choice is passed in so the alias screen can mark it, and its callbacks write
        // back to this fragment's fields before calling reloadDatas.
        AliasFragment fragment = new AliasFragment();
        fragment.setParent(getParent(activity));
        fragment.setSelectedAliasType(aliasType);
        fragment.setSelectedCustomAlias(customAlias);
        fragment.setOnAliasFragmentListener(new AliasFragment.OnAliasFragmentListener() {
            @Override
            public void selectAliasType(AliasFragment fragment, SSAliasType aliasType) {
                AjoutAdresseFragment.this.aliasType = aliasType;
                // Clearing the custom name keeps the two choices exclusive, so reloadDatas takes
                // the predefined-type branch.
                customAlias = "";
                reloadDatas();
            }

            @Override
            public void selectCustomAlias(AliasFragment fragment, String aliasCustom) {
                // Nulling the type makes reloadDatas and ajout fall through to the custom-name
                // branch.
                aliasType = null;
                customAlias = aliasCustom;
                reloadDatas();
            }
        });
        activity.addFragmentToBackStack(fragment, true);
    }

    /**
     * The method validates the creation of the address.
     */
    private void ajout() {
        try {
            SSUtils.hideKeyboard(activity);
            // "deleted" and "source" are stored as strings, while "type" is an int.
            JSONObject newAdresse = new JSONObject();
            newAdresse.put("deleted", "0");
            // The type is stored as the enum ordinal, so reordering SSAliasType constants changes
            // stored values; with no type chosen it is 0.
            newAdresse.put("type", aliasType != null ? aliasType.ordinal() : 0);
            if (aliasType != null) {
                // Name rules: the defaut type takes customAlias, any other type takes its display
                // text, no type with a non-empty custom name takes that name, and otherwise no
                // "alias" key is written.
                if (aliasType == SSAliasType.defaut) {
                    newAdresse.put("alias", customAlias);
                } else {
                    newAdresse.put("alias", aliasType.getText(activity));
                }
            } else if (customAlias != null && !customAlias.isEmpty()) {
                SSJSONUtils.setValue(newAdresse, "alias", customAlias);
            }
            String placeId = SSJSONUtils.getStringValue(prediction, "place_id");
            // place_id is written only when the prediction holds a non-empty value.
            if (!placeId.isEmpty()) {
                newAdresse.put("place_id", placeId);
            }
            // description and formatted_address both receive the prediction's formatted_address.
            newAdresse.put("description", SSJSONUtils.getStringValue(prediction, "formatted_address"));
            newAdresse.put("formatted_address", SSJSONUtils.getStringValue(prediction, "formatted_address"));
            newAdresse.put("id_postcode", SSJSONUtils.getStringValue(prediction, "id_postcode"));
            newAdresse.put("id_district", SSJSONUtils.getStringValue(prediction, "id_district"));
            // Prediction keys are renamed here: street_number becomes number, route becomes street
            // and postal_code becomes postcode, which CreateAddressTask later reads back on
            // failure.
            SSJSONUtils.setValue(newAdresse, "number", SSJSONUtils.getStringValue(prediction, "street_number"));
            SSJSONUtils.setValue(newAdresse, "street", SSJSONUtils.getStringValue(prediction, "route"));
            SSJSONUtils.setValue(newAdresse, "postcode", SSJSONUtils.getStringValue(prediction, "postal_code"));
            SSJSONUtils.setValue(newAdresse, "city", SSJSONUtils.getStringValue(prediction, "city"));
            newAdresse.put("phone", "");
            newAdresse.put("source", "1");
            // Whatever the user typed in the free-text field is sent as is, including an empty
            // string.
            newAdresse.put("data", ajoutAdresseDataEditText.getText().toString());
            // With a livraison listener, an online save goes to the server, while an offline save
            // gets a session id, joins the session address list and is reported at once; otherwise
            // only a creation listener triggers the server call, and with neither listener the
            // built object is dropped.
            if (onAjoutAdresseFragmentForLivraisonListener != null) {
                if (SSGeolocation.shared().isConnected()) {
                    activity.showLoader(true);
                    CreateAddressTask createAddressTask = new CreateAddressTask();
                    createAddressTask.setAdresse(newAdresse);
                    createAddressTask.startTask();
                } else {
                    // The session id is stored as a string taken from SSGeolocation's generator,
                    // and the object is added to the shared session list before the listener sees
                    // it.
                    newAdresse.put("id_address_session", String.valueOf(SSGeolocation.shared().generateIdAdresseSession()));
                    SSGeolocation.shared().getSessionAdresses().add(newAdresse);
                    onAjoutAdresseFragmentForLivraisonListener.addressCreated(this, newAdresse);
                    activity.back(true);
                }
            } else {
                if (onAjoutAdresseFragmentForCreationListener != null) {
                    activity.showLoader(true);
                    CreateAddressTask createAddressTask = new CreateAddressTask();
                    createAddressTask.setAdresse(newAdresse);
                    createAddressTask.startTask();
                }
            }
        } catch (Exception e) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "livraison/ajouter adresse");
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Both interfaces have the same method; which one is set decides whether an offline save is
     * possible.
     */
    public interface OnAjoutAdresseFragmentForLivraisonListener {
        void addressCreated(AjoutAdresseFragment fragment, JSONObject adresse);
    }

    public interface OnAjoutAdresseFragmentForCreationListener {
        void addressCreated(AjoutAdresseFragment fragment, JSONObject adresse);
    }

    /**
     * <b>CreateAddressTask</b> :
     * This class creates asynchronously an address in the datas.
     */
    private class CreateAddressTask extends SSAsyncTask {
        private JSONObject adresse;
        /**
         * Holds the server's reply; it stays null when the call throws, and onPostExecute treats
         * null as failure.
         */
        private JSONObject addressCreate;

        public void setAdresse(JSONObject adresse) {
            this.adresse = adresse;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The listener later receives this returned object, not the local one built in
                // ajout.
                addressCreate = SSWebServices.addressCreate(activity, adresse);
            } catch (Exception e) {
                SSUtils.log("AjoutAdresseFragment", "Error LoadDatasTask : " + e.getMessage());
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.showLoader(false);
            if (addressCreate != null) {
                if (onAjoutAdresseFragmentForLivraisonListener != null) {
                    // The livraison listener takes precedence, as in ajout; the screen closes
                    // after either listener is called, or when neither is set.
                    onAjoutAdresseFragmentForLivraisonListener.addressCreated(AjoutAdresseFragment.this, addressCreate);
                } else {
                    if (onAjoutAdresseFragmentForCreationListener != null) {
                        onAjoutAdresseFragmentForCreationListener.addressCreated(AjoutAdresseFragment.this, addressCreate);
                    }
                }
                activity.back(true);
            } else {
                // Every null result takes this path, whatever the cause: the postcode is
                // subscribed in a separate background task and the zone form opens with the same
                // postcode.
                SubscribePostcodeTask subscribePostcodeTask = new SubscribePostcodeTask();
                // The postcode comes from the "postcode" key that ajout filled from the
                // prediction's postal_code.
                subscribePostcodeTask.setPostcode(SSJSONUtils.getStringValue(adresse, "postcode"));
                subscribePostcodeTask.startTask();
                ZoneFormulaireFragment fragment = new ZoneFormulaireFragment();
                fragment.setCodePostal(SSJSONUtils.getStringValue(adresse, "postcode"));
                activity.addFragmentToBackStack(fragment, true, true);
            }
        }
    }

    /**
     * <b>SubscribePostcodeTask</b> :
     * This class subscribes a postcode.
     */
    private class SubscribePostcodeTask extends SSAsyncTask {
        private String postcode;

        private void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The first argument is passed as an empty string.
                SSWebServices.subscribePostcode(activity, "", postcode);
            } catch (Exception e) {
                Log.d("AjoutAdresseFragment", "Error SubscribePostcodeTask : " + e.getMessage());
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
