/*
 * Shows one address prediction on a map and lets the user name it and add free-text details before
 * turning it into an address record. The prediction JSON must be set before construct: reloadDatas
 * fills the labels from it, and centerOnPrediction, run once the map is ready, places a marker at
 * its coordinates. The alias comes back from AliasFragment through callbacks that clear the other
 * alias field and redraw. ajout builds the address JSON and, depending on which listener is set
 * and whether SSGeolocation reports a connected state, either stores it in the session address
 * list or sends it with CreateAddressTask, whose null reply opens a zone form for the postcode.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.ixdavan.common.ordermode.AliasFragment;
import com.ixdavan.common.ordermode.ZoneFormulaireFragment;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.adresse.SSMarkerPredictionView;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class SSAjoutAdresseFragment extends SSFragmentParent {

    /**
     * Null until the map callback in construct runs; centerOnPrediction is only called from that
     * callback, so it never sees it null.
     */
    private GoogleMap googleMap;

    /**
     * Source of every address field: formatted_address, lat, lng, place_id, id_postcode,
     * id_district, street_number, route, postal_code and city are read from it.
     */
    private JSONObject prediction;
    public void setPrediction(JSONObject prediction) { this.prediction = prediction; }

    /**
     * The alias callbacks keep these two exclusive: picking a type empties customAlias and typing
     * a name nulls aliasType.
     */
    private SSAliasType aliasType;
    private String customAlias;

    private Button ajoutAdresseAliasButton;
    private LinearLayout ajoutAdresseSelectedAliasTypeLayout;
    private ImageView ajoutAdresseSelectedAliasTypePictoImageView;
    private TextView ajoutAdresseSelectedAliasTextView;

    private TextView ajoutAdresseAdresseTextView;
    private EditText ajoutAdresseDataEditText;

    /**
     * When both listeners are set, the delivery one takes precedence in ajout and in
     * CreateAddressTask.
     */
    private OnAjoutAdresseFragmentForLivraisonListener onAjoutAdresseFragmentForLivraisonListener;
    public void setOnAjoutAdresseFragmentForLivraisonListener(OnAjoutAdresseFragmentForLivraisonListener listener) { this.onAjoutAdresseFragmentForLivraisonListener = listener; }

    private OnAjoutAdresseFragmentForCreationListener onAjoutAdresseFragmentForCreationListener;
    public void setOnAjoutAdresseFragmentForCreationListener(OnAjoutAdresseFragmentForCreationListener listener) { this.onAjoutAdresseFragmentForCreationListener = listener; }

    @Override
    protected int getViewLayout() { return R.layout.fragment_ajout_adresse_old; }

    @Override
    protected String getNavigationBarTitle() {
        // The title and the add button label follow the same connected test, so both say "add" or
        // both say "select".
        if (SSGeolocation.shared().isConnected()) {
            return activity.getString(R.string.ajouter_une_adresse);
        } else {
            return activity.getString(R.string.selectionner_une_adresse);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return inflater.inflate(R.layout.fragment_ajout_adresse, container, false); }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }
        View view = getView();

        RelativeLayout ajoutAdresseAliasLayout = view.findViewById(R.id.ajoutAdresseAliasLayout);
        this.ajoutAdresseAliasButton = view.findViewById(R.id.ajoutAdresseAliasButton);
        this.ajoutAdresseSelectedAliasTypeLayout = view.findViewById(R.id.ajoutAdresseSelectedAliasTypeLayout);
        this.ajoutAdresseSelectedAliasTypePictoImageView = view.findViewById(R.id.ajoutAdresseSelectedAliasTypePictoImageView);
        this.ajoutAdresseSelectedAliasTextView = view.findViewById(R.id.ajoutAdresseSelectedAliasTextView);

        this.ajoutAdresseAdresseTextView = view.findViewById(R.id.ajoutAdresseAdresseTextView);
        this.ajoutAdresseDataEditText = view.findViewById(R.id.ajoutAdresseDataEditText);

        // The map fragment is found through the activity's fragment manager; if it is absent, no
        // map is set up and no marker is drawn.
        SSSupportMapFragment mapFragment = (SSSupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ajoutAdresseMapFragment);
        if (mapFragment != null) {
            mapFragment.getMapAsync(googleMap -> {
                SSAjoutAdresseFragment.this.googleMap = googleMap;
                googleMap.getUiSettings().setCompassEnabled(false);
                SSAjoutAdresseFragment.this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
                SSAjoutAdresseFragment.this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                SSAjoutAdresseFragment.this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                SSAjoutAdresseFragment.this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                SSAjoutAdresseFragment.this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
                SSAjoutAdresseFragment.this.googleMap.getUiSettings().setScrollGesturesEnabled(true);
                // Centering runs inside the callback because it needs googleMap, which only exists
                // from here on.
                SSAjoutAdresseFragment.this.centerOnPrediction();
            });
        }

        // Naming is offered only in the connected state; otherwise the alias row is hidden and
        // both alias fields stay unset.
        if (SSGeolocation.shared().isConnected()) {
            ajoutAdresseAliasLayout.setVisibility(View.VISIBLE);
        } else {
            ajoutAdresseAliasLayout.setVisibility(View.GONE);
        }
        this.ajoutAdresseAliasButton.setTypeface(SSFonts.getHelveticaneue(activity));
        this.ajoutAdresseAliasButton.setOnClickListener(v -> alias());
        this.ajoutAdresseSelectedAliasTypePictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_medium));

        ImageView ajoutAdressePictoImageView = view.findViewById(R.id.ajoutAdresseAdressePictoImageView);
        ajoutAdressePictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_light_gray));

        ImageView ajoutAdresseDataPictoImageView = view.findViewById(R.id.ajoutAdresseDataPictoImageView);
        ajoutAdresseDataPictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_light_gray));
        this.ajoutAdresseDataEditText.setTypeface(SSFonts.getHelveticaneue(activity));

        Button ajoutAdresseAjoutButton = view.findViewById(R.id.ajoutAdresseAjoutButton);
        ajoutAdresseAjoutButton.setTypeface(SSFonts.getHelveticaneueBold(activity));
        ajoutAdresseAjoutButton.setOnClickListener(v -> ajout());

        if (SSGeolocation.shared().isConnected()) {
            ajoutAdresseAjoutButton.setText(getString(R.string.ajouter_l_adresse));
        } else {
            ajoutAdresseAjoutButton.setText(getString(R.string.selectionner_l_adresse));
        }
        // Fills the labels once at build time; the alias callbacks call it again to redraw.
        reloadDatas();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map fragment lives in the activity's fragment manager, so it is removed explicitly
        // when this view goes; it is left alone if it is not resumed.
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

    private void reloadDatas() {
        // Without a prediction the labels keep their layout defaults.
        if (prediction == null) { return; }

        // Three display states: a chosen type shows its picto and text, a custom name shows a
        // fixed picto with that name, and with neither the button itself prompts for a name.
        if (aliasType != null) {
            this.ajoutAdresseAliasButton.setText("");
            this.ajoutAdresseSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            this.ajoutAdresseSelectedAliasTypePictoImageView.setImageDrawable(this.aliasType.getPicto(activity));
            this.ajoutAdresseSelectedAliasTextView.setText(this.aliasType.getText(activity));
        } else if (this.customAlias != null && this.customAlias.length() > 0) {
            this.ajoutAdresseAliasButton.setText("");
            this.ajoutAdresseSelectedAliasTypeLayout.setVisibility(View.VISIBLE);
            this.ajoutAdresseSelectedAliasTypePictoImageView.setImageResource(R.drawable.ss_compte_comein);
            this.ajoutAdresseSelectedAliasTextView.setText(this.customAlias);
        } else {
            this.ajoutAdresseAliasButton.setText(getString(R.string.donner_un_nom_a_cette_adresse));
            this.ajoutAdresseSelectedAliasTypeLayout.setVisibility(View.GONE);
        }

        String address = SSJSONUtils.getStringValue(prediction, "formatted_address");
        this.ajoutAdresseAdresseTextView.setText(address);
    }

    private void centerOnPrediction() {
        if (prediction != null) {
            double lat = SSJSONUtils.getDoubleValue(prediction, "lat");
            double lng = SSJSONUtils.getDoubleValue(prediction, "lng");
            // Both coordinates must be non-zero, e.g. lat 48.85 with lng 0 skips both the camera
            // move and the marker.
            if (lat != 0 && lng != 0) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14f);
                googleMap.moveCamera(cameraUpdate);
                // The marker icon is a custom view rendered to a bitmap, placed at zoom 14 on the
                // same coordinates.
                SSMarkerPredictionView markerPredictionView = new SSMarkerPredictionView(activity);
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(SSUtils.createDrawableFromView(activity, markerPredictionView))));
            }
        }
    }

    private void alias() {
        SSUtils.hideKeyboard(activity);
        AliasFragment fragment = new AliasFragment();
        // The current choice is handed to AliasFragment so it opens with that alias already
        // selected.
        fragment.setParent(getParent(activity));
        fragment.setSelectedAliasType(SSAjoutAdresseFragment.this.aliasType);
        fragment.setSelectedCustomAlias(SSAjoutAdresseFragment.this.customAlias);
        fragment.setOnAliasFragmentListener(new AliasFragment.OnAliasFragmentListener() {
            @Override
            public void selectAliasType(AliasFragment fragment, SSAliasType aliasType) {
                SSAjoutAdresseFragment.this.aliasType = aliasType;
                SSAjoutAdresseFragment.this.customAlias = "";
                reloadDatas();
            }

            @Override
            public void selectCustomAlias(AliasFragment fragment, String alias) {
                SSAjoutAdresseFragment.this.aliasType = null;
                SSAjoutAdresseFragment.this.customAlias = alias;
                reloadDatas();
            }
        });
        // The alias screen is pushed on the back stack, and its callbacks update the fields here
        // and call reloadDatas.
        activity.addFragmentToBackStack(fragment, true);
    }

    private void ajout() {
        try {
            SSUtils.hideKeyboard(activity);

            JSONObject addressData = new JSONObject();
            addressData.put("deleted", "0");
            // The type is the enum ordinal, or 0 when no type was picked, e.g. a custom name only
            // gives type 0 with that name as alias.
            addressData.put("type", this.aliasType != null ? this.aliasType.ordinal() : 0);
            if (this.aliasType != null) {
                // For the default type the custom name is sent as the alias; for any other type
                // its display text is sent.
                if (this.aliasType == SSAliasType.defaut) {
                    addressData.put("alias", this.customAlias);
                } else {
                    addressData.put("alias", this.aliasType.getText(activity));
                }
            } else if (this.customAlias != null && this.customAlias.length() > 0) {
                SSJSONUtils.setValue(addressData, "alias", this.customAlias);
            }

            String addressPlaceId = SSJSONUtils.getStringValue(prediction, "place_id");
            // place_id is only sent when the prediction has one.
            if (addressPlaceId.length() > 0) {
                addressData.put("place_id", addressPlaceId);
            }

            String addressFormated = SSJSONUtils.getStringValue(prediction, "formatted_address");
            // The same formatted string is sent both as description and as formatted_address.
            addressData.put("description", addressFormated);
            addressData.put("formatted_address", addressFormated);
            addressData.put("id_postcode", SSJSONUtils.getStringValue(prediction, "id_postcode"));
            addressData.put("id_district", SSJSONUtils.getStringValue(prediction, "id_district"));
            // Prediction keys are renamed for the server: street_number becomes number, route
            // becomes street and postal_code becomes postcode, which CreateAddressTask reads back
            // on a null reply.
            SSJSONUtils.setValue(addressData, "number", SSJSONUtils.getStringValue(prediction, "street_number"));
            SSJSONUtils.setValue(addressData, "street", SSJSONUtils.getStringValue(prediction, "route"));
            SSJSONUtils.setValue(addressData, "postcode", SSJSONUtils.getStringValue(prediction, "postal_code"));
            SSJSONUtils.setValue(addressData, "city", SSJSONUtils.getStringValue(prediction, "city"));

            addressData.put("phone", "");
            addressData.put("source", "1");
            // The free-text details are sent as typed, even when empty.
            addressData.put("data", this.ajoutAdresseDataEditText.getText().toString());

            if (onAjoutAdresseFragmentForLivraisonListener != null) {
                // In the connected state the address is created on the server; otherwise it only
                // goes into the session list.
                if (SSGeolocation.shared().isConnected()) {
                    activity.showLoader(true);
                    CreateAddressTask createAddressTask = new CreateAddressTask();
                    createAddressTask.setAdresse(addressData);
                    createAddressTask.startTask();
                } else {
                    // The address gets a generated session id, is added to the shared session list
                    // and is returned at once, with no server call.
                    addressData.put("id_address_session", String.valueOf(SSGeolocation.shared().generateIdAdresseSession()));
                    SSGeolocation.shared().getSessionAdresses().add(addressData);
                    onAjoutAdresseFragmentForLivraisonListener.addressCreated(this, addressData);
                    activity.back(true);
                }
            } else if (onAjoutAdresseFragmentForCreationListener != null) {
                // The creation listener always goes through the server, whatever the connected
                // state; with neither listener set, ajout does nothing.
                activity.showLoader(true);
                CreateAddressTask createAddressTask = new CreateAddressTask();
                createAddressTask.setAdresse(addressData);
                createAddressTask.startTask();
            }
        } catch (Exception e) {
            // JSONObject.put can throw JSONException; any exception here ends in an alert and a
            // tracked error, and no task is started.
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "livraison/ajouter adresse");
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    public interface OnAjoutAdresseFragmentForLivraisonListener {
        void addressCreated(SSAjoutAdresseFragment fragment, JSONObject address);
    }

    public interface OnAjoutAdresseFragmentForCreationListener {
        void addressCreated(SSAjoutAdresseFragment fragment, JSONObject address);
    }

    /**
     * Creates the address on the server and branches on three outcomes: an exception, an object
     * returned, or a null reply without an exception.
     */
    private class CreateAddressTask extends SSAsyncTask {

        private JSONObject adresse;
        public void setAdresse(JSONObject adresse) { this.adresse = adresse; }

        private JSONObject addressCreate;
        private boolean failed;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                addressCreate = SSWebServices.addressCreate(activity, this.adresse);
            } catch (Exception e) {
                // A failure is logged and recorded here, so onPostExecute reports it instead of
                // treating it as a zone with no service.
                failed = true;
                SSUtils.log("SSAdresseFragment", "Error LoadDatasTask : " + e.getMessage());
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);

            // An exception is checked first, so a stale null addressCreate after a failure never
            // opens the zone form.
            if (failed) {
                activity.showAlertDialog(activity.getString(R.string.action_impossible), activity.getString(R.string.veuillez_reessayer_ulterieurement), activity.getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", activity.getString(R.string.action_impossible), activity.getString(R.string.veuillez_reessayer_ulterieurement), "livraison/ajouter adresse");
            } else if (addressCreate != null) {
                // The created address from the server, not the sent JSON, is what the listener
                // receives.
                if (onAjoutAdresseFragmentForLivraisonListener != null) {
                    onAjoutAdresseFragmentForLivraisonListener.addressCreated(SSAjoutAdresseFragment.this, addressCreate);
                } else if (onAjoutAdresseFragmentForCreationListener != null) {
                    onAjoutAdresseFragmentForCreationListener.addressCreated(SSAjoutAdresseFragment.this, addressCreate);
                }
                activity.back(true);
            } else {
                // A null reply with no exception is handled as a postcode with no service: the
                // postcode subscription runs in the background while the zone form opens for the
                // same postcode.
                SubscribePostcodeTask subscribePostcodeTask = new SubscribePostcodeTask();
                subscribePostcodeTask.setPostcode(SSJSONUtils.getStringValue(this.adresse, "postcode"));
                subscribePostcodeTask.startTask();
                ZoneFormulaireFragment fragment = new ZoneFormulaireFragment();
                fragment.setCodePostal(SSJSONUtils.getStringValue(this.adresse, "postcode"));
                activity.addFragmentToBackStack(fragment, true, true);
            }
        }
    }

    /**
     * Fire-and-forget subscription: its result is not read, and onPostExecute adds nothing to the
     * parent behaviour.
     */
    private class SubscribePostcodeTask extends SSAsyncTask {

        private String postcode;
        private void setPostcode(String postcode) { this.postcode = postcode; }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SSWebServices.subscribePostcode(activity, "", this.postcode);
            } catch (Exception e) {
                // Errors are only logged, so a failed subscription never reaches the user or stops
                // the zone form.
                Log.d("SSAjoutAdresseFragment", "Error SubscribePostcodeTask : " + e.getMessage());
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
