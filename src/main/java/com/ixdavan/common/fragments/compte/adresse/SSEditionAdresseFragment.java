/*
 * Edits a saved address: it shows the address's alias, description and free-text details, centres
 * a map on it, and sends the edited version to the address web service. setAdresse must run before
 * construct, because construct fills the views through reloadDatas, which does nothing while
 * adresse is null. The map arrives asynchronously, and its callback either centres on stored
 * coordinates or starts GetAdresseLocationTask to fetch them first. Alias changes go through
 * AliasFragment, whose callbacks rewrite aliasType or customAlias and refresh the views. The
 * modify button runs ModifierAdresseTask, which builds the JSON, calls the update service and, on
 * success, notifies the listener and goes back.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixdavan.common.models.adresse.SSAdresse;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.ordermode.AliasFragment;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.adresse.SSMarkerPredictionView;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

/**
 * Edition d'une adresse (old)
 *
 */

public class SSEditionAdresseFragment extends SSFragmentParent {
    /**
     * Callback invoked only after the update request has returned a non-null result; it receives
     * the exact JSON object that was sent.
     */
    public interface OnEditionAdresseFragmentListener {
        void adresseModified(SSEditionAdresseFragment sender, JSONObject adresseJSON);
    }

    //Elements graphiques
    private Button editionAdresseAliasButton;
    private LinearLayout editionAdresseSelectedAliasTypeLayout;
    private ImageView editionAdresseSelectedAliasTypePictoImageView;
    private TextView editionAdresseSelectedAliasTextView;
    private TextView editionAdresseAdresseTextView;

    //Datas
    private SSAdresse adresse;
    /**
     * Read on the background thread by ModifierAdresseTask to fill the "data" field, so whatever
     * the user typed at the moment the task runs is what gets sent.
     */
    private EditText editionAdresseDataEditText;
    /**
     * Null means no predefined alias is selected. setAdresse derives it from the address type, and
     * the AliasFragment callbacks replace it.
     */
    private SSAliasType aliasType;
    /**
     * Never filled from the address itself; only selectCustomAlias gives it text, and
     * selectAliasType resets it to an empty string.
     */
    private String customAlias;
    /**
     * Stays null until the getMapAsync callback runs. centerOnAdresse relies on it, and both of
     * its callers run only after that callback has assigned it.
     */
    private GoogleMap googleMap;

    private OnEditionAdresseFragmentListener onEditionAdresseFragmentListener;

    /**
     * @return layout du fragment
     */
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_edition_adresse_old;
    }

    /**
     * @return libellé de la barre de navigation
     */
    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.modifier_une_adresse);
    }

    /**
     * Attache un liseneur
     * @param listener Listener
     */
    public void setOnEditionAdresseFragmentListener(OnEditionAdresseFragmentListener listener) {
        onEditionAdresseFragmentListener = listener;
    }

    /**
     * Initialise l'adresse à partir de laquelle ouvrir l'adresse
     * @param adresse Adresse
     */
    public void setAdresse(SSAdresse adresse) {
        this.adresse = adresse;
        if(this.adresse != null){
            // Type 0 means "no alias" and leaves aliasType null. A positive type is used as an
            // index into SSAliasType.values(), so a type of 2 selects the third constant. A null
            // address leaves aliasType unchanged.
            if(this.adresse.getType() > 0){
                this.aliasType = SSAliasType.values()[this.adresse.getType()];
            }else{
                this.aliasType = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout reports.
        return inflater.inflate(R.layout.fragment_edition_adresse_old, container, false);
    }

    /**
     * Construction du fragment
     * @param savedInstanceState Bundle
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        // All lookups below depend on the inflated view, so construct does nothing when the view
        // is not there yet.
        if(getView() == null) {
            return;
        }

        View v = getView();

        //Google map
        SSSupportMapFragment supportMapFragment = (SSSupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.editionAdresseMapFragment);
        if (supportMapFragment != null) {
            // The lambda parameter shadows the field, so it is copied into this.googleMap before
            // any settings are applied.
            supportMapFragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;
                this.googleMap.getUiSettings().setCompassEnabled(false);
                this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
                this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
                this.googleMap.getUiSettings().setScrollGesturesEnabled(true);

                // A coordinate equal to 0 counts as missing. If either latitude or longitude is 0,
                // the position is looked up through the place service instead.
                if(adresse != null &&
                        adresse.getLatitude() != 0 &&
                        adresse.getLongitude() != 0){
                    //Centrage sur l'adresse
                    centerOnAdresse();
                }else{
                    //Récupération des coordonnées de l'adresse
                    new GetAdresseLocationTask().startTask();
                }
            });
        }

        //Alias
        editionAdresseAliasButton = (Button)v.findViewById(R.id.editionAdresseAliasButton);
        // The alias button is kept as a field because reloadDatas changes its text depending on
        // whether an alias is set.
        editionAdresseAliasButton.setOnClickListener(view -> alias());

        //Alias sélectionné
        editionAdresseSelectedAliasTypeLayout = (LinearLayout)v.findViewById(R.id.editionAdresseSelectedAliasTypeLayout);

        editionAdresseSelectedAliasTypePictoImageView = (ImageView)v.findViewById(R.id.editionAdresseSelectedAliasTypePictoImageView);
        // Only the selected-alias picto gets the medium colour; the address and details pictos
        // below use light gray.
        editionAdresseSelectedAliasTypePictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_medium));

        editionAdresseSelectedAliasTextView = (TextView)v.findViewById(R.id.editionAdresseSelectedAliasTextView);

        //Adresse
        ImageView editionAdresseAdressePictoImageView = (ImageView)v.findViewById(R.id.editionAdresseAdressePictoImageView);
        editionAdresseAdressePictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_light_gray));

        editionAdresseAdresseTextView = (TextView)v.findViewById(R.id.editionAdresseAdresseTextView);

        //Details
        ImageView editionAdresseDataPictoImageView = (ImageView)v.findViewById(R.id.editionAdresseDataPictoImageView);
        editionAdresseDataPictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_light_gray));

        editionAdresseDataEditText = (EditText)v.findViewById(R.id.editionAdresseDataEditText);

        //Button
        Button editionAdresseModifierButton = (Button)v.findViewById(R.id.editionAdresseModifierButton);
        editionAdresseModifierButton.setOnClickListener(view -> modifier());

        //Recharge des données
        reloadDatas();
    }

    /**
     * Suppression du fragment
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The map fragment is found through getFragmentManager but removed through the activity's
        // support fragment manager, and only while it is still resumed.
        if(getFragmentManager() != null) {
            Fragment supportMapFragment = getFragmentManager().findFragmentById(R.id.editionAdresseMapFragment);
            if (supportMapFragment != null && supportMapFragment.isResumed()) {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.remove(supportMapFragment);
                ft.commit();
            }
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Nom de la page en tracking
     */
    @Override
    public void onResume() {
        super.onResume();

        // Sends a screen view each time the fragment resumes, including when the user comes back
        // from AliasFragment.
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/adresses/modifier");
    }

    //Action

    /**
     * Mise à jour des données
     */
    private void reloadDatas(){
        // Three display cases for the alias: a predefined type, then a non-empty custom alias,
        // then none. A type wins even if customAlias also has text.
        if(adresse == null){
            return;
        }

        //Alias
        if(aliasType != null){
            // While an alias is shown, the button text is cleared and the selected-alias layout
            // shows the picto and label instead.
            editionAdresseAliasButton.setText("");

            editionAdresseSelectedAliasTypeLayout.setVisibility(View.VISIBLE);

            editionAdresseSelectedAliasTypePictoImageView.setImageDrawable(aliasType.getPicto(activity));
            editionAdresseSelectedAliasTextView.setText(aliasType.getText(activity));
        }else if(customAlias != null && customAlias.length() > 0){
            editionAdresseAliasButton.setText("");

            editionAdresseSelectedAliasTypeLayout.setVisibility(View.VISIBLE);

            editionAdresseSelectedAliasTypePictoImageView.setImageResource(R.drawable.ss_type_1);
            editionAdresseSelectedAliasTextView.setText(customAlias);
        }else{
            // With no alias at all, the button shows its prompt and the selected-alias layout is
            // removed from the layout with GONE.
            editionAdresseAliasButton.setText(getString(R.string.donner_un_nom_a_cette_adresse));

            editionAdresseSelectedAliasTypeLayout.setVisibility(View.GONE);
        }

        //Adresse
        editionAdresseAdresseTextView.setText(adresse.getDescription());

        //Détails
        editionAdresseDataEditText.setText(adresse.getData());
    }

    /**
     * Déplace la map pour centrer l'adresse
     */
    private void centerOnAdresse(){
        if(adresse == null){
            return;
        }

        // Checked again here because GetAdresseLocationTask also calls this method; an address
        // sitting at a zero coordinate is never centred.
        if(adresse.getLongitude() == 0 || adresse.getLatitude() == 0) {
            return;
        }

        // Jumps straight to the address at a fixed zoom level of 14, without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(adresse.getLatitude(), adresse.getLongitude()), 14);
        googleMap.moveCamera(cameraUpdate);

        //Ajout d'un repère
        SSMarkerPredictionView markerView = new SSMarkerPredictionView(activity);

        // The marker icon is drawn from an SSMarkerPredictionView turned into a bitmap, so its
        // look follows that view's layout.
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(adresse.getLatitude(), adresse.getLongitude()))
                .icon(BitmapDescriptorFactory.fromBitmap(SSUtils.createDrawableFromView(activity, markerView))));
    }

    /**
     * Action de l'utilisateur : alias
     */
    private void alias(){
        SSUtils.hideKeyboard(activity);

        AliasFragment aliasFragment = new AliasFragment();
        // AliasFragment receives the current type and custom alias so it can show what is already
        // selected.
        aliasFragment.setParent(getParent(activity));
        aliasFragment.setSelectedAliasType(aliasType);
        aliasFragment.setSelectedCustomAlias(customAlias);
        aliasFragment.setOnAliasFragmentListener(new AliasFragment.OnAliasFragmentListener() {
            /**
             * Sélection d'un type d'alias
             * @param sender Source
             * @param aliasType Type
             */
            @Override
            public void selectAliasType(AliasFragment sender, SSAliasType aliasType) {
                // Picking a type empties customAlias, and picking a custom alias nulls the type.
                // Only one of them drives reloadDatas and the JSON built by ModifierAdresseTask.
                SSEditionAdresseFragment.this.aliasType = aliasType;
                customAlias = "";

                reloadDatas();
            }

            /**
             * Sélection d'un alias "perso"
             * @param sender Source
             * @param customAlias Alias
             */
            @Override
            public void selectCustomAlias(AliasFragment sender, String customAlias) {
                aliasType = null;
                SSEditionAdresseFragment.this.customAlias = customAlias;

                reloadDatas();
            }
        });
        // The alias screen is pushed on the back stack; its callbacks update this fragment's
        // fields before the user returns.
        activity.addFragmentToBackStack(aliasFragment, true);
    }

    /**
     * Mise à jour de l'adresse
     */
    private void modifier(){
        // The loader is hidden again in ModifierAdresseTask.onPostExecute, on both the success and
        // the error path.
        activity.showLoader(true);

        new ModifierAdresseTask().startTask();
    }

    //Task

    /**
     * Mise à jour de l'adresse
     */
    private class ModifierAdresseTask extends SSAsyncTask {
        //Datas
        private String errorMessage = "";
        /**
         * Built in doInBackground and handed to the listener in onPostExecute.
         */
        private JSONObject adresseJSON;

        /**
         * Programme
         * @param voids
         * @return null
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                //Récupération des données de l'adresse
                adresseJSON = adresse.toJSON();

                //Alias
                SSJSONUtils.setValue(adresseJSON, "type", aliasType != null ? aliasType.ordinal() : 0);
                // The "type" field holds the alias ordinal, or 0 when no type is set. For the
                // defaut type, alias takes customAlias as it is; for any other type it takes the
                // type's localized text. With no type and a non-empty custom alias such as "Gym",
                // the result is type 0 and alias "Gym"; otherwise alias keeps whatever toJSON
                // produced.
                if(aliasType != null){
                    if(aliasType == SSAliasType.defaut){
                        SSJSONUtils.setValue(adresseJSON, "alias", customAlias);
                    }else{
                        SSJSONUtils.setValue(adresseJSON, "alias", aliasType.getText(activity));
                    }
                }else if(customAlias != null && customAlias.length() > 0){
                    SSJSONUtils.setValue(adresseJSON, "alias", customAlias);
                }

                //Détails
                SSJSONUtils.setValue(adresseJSON, "data", editionAdresseDataEditText.getText().toString());

                String idAdresse = SSJSONUtils.getStringValue(adresseJSON, "id_address");
                // Without an id_address there is nothing to update, so the error message is set
                // and no request is made.
                if(idAdresse.length() > 0){
                    //Mise à jour de l'adresse
                    if(SSWebServices.addressUpdate(activity, idAdresse, adresseJSON) == null){
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                }else{
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                // Any exception in the steps above ends up as the same generic retry message shown
                // to the user.
                SSUtils.log("SSEditionAdresseFragment", "Error ModifierAdresseTask : " + e.getMessage());
                errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(voids);
        }

        /**
         * Interface
         * @param aVoid null
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);

            // errorMessage starts as an empty string, so any non-empty value means the update
            // failed.
            if(errorMessage.length() > 0){
                //Affichage du message d'erreur
                activity.showAlertDialog(getString(R.string.action_impossible),
                        errorMessage,
                        getString(R.string.ok),
                        null);

                //Tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/adresses/modifier");
            }else{
                // A missing listener does not stop the navigation back after a successful update.
                if(onEditionAdresseFragmentListener != null){
                    //Action
                    onEditionAdresseFragmentListener.adresseModified(SSEditionAdresseFragment.this, adresseJSON);
                }

                //Retour
                activity.back(true);
            }
        }
    }

    /**
     * Récupération des coordonnées de l'adresse
     */
    private class GetAdresseLocationTask extends SSAsyncTask {
        //Datas
        private JSONObject details;

        /**
         * Programme
         * @param voids
         * @return null
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The place lookup runs only when both the place id and the description are
                // non-empty. Otherwise details stays null and onPostExecute does nothing.
                if(adresse.getPlaceId().length() > 0 && adresse.getDescription().length() > 0){
                    details = SSWebServices.place(activity, adresse.getPlaceId(), adresse.getDescription());
                }
            } catch (Exception e) {
                SSUtils.log("SSEditionAdresseFragment", "Error ModifierAdresseTask : " + e.getMessage());
            }

            return super.doInBackground(voids);
        }

        /**
         * Interface
         * @param aVoid null
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(details != null){
                // Zero values count as "no position", matching the check in centerOnAdresse. Valid
                // coordinates are written back into the shared adresse object before centring.
                double latitude = SSJSONUtils.getDoubleValue(details, "lat");
                double longitude = SSJSONUtils.getDoubleValue(details, "lng");

                if(latitude != 0 && longitude != 0){
                    adresse.setLatitude(latitude);
                    adresse.setLongitude(longitude);

                    //Centrage sur l'adresse
                    centerOnAdresse();
                }
            }
        }
    }
}
