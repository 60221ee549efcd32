/*
 * Shows one shop's detail screen: a two-font type label, name, address, phone button, upcoming
 * closures, store messages, a map centred on the shop, and a tabbed pager of hours, services and
 * delivery zone, with a button that selects the shop and moves on to ordering. The shop must be
 * set with setShop before the screen builds, since most methods read it without a null check.
 * construct binds the views, loads the services from the local database and starts LoadDatasTask.
 * That task builds the closure rows and fills joursFermes before it creates the pager, so the
 * hours page receives the closed days. onResume refreshes the texts, configures the details map
 * and starts GetStoreMessageTask; SelectTask runs when the select button is pressed.
 */
package com.ixdavan.common.fragments.shop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSCustomTypefaceSpan;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.SSSupportMapFragment;
import com.ixdavan.common.models.shop.SSPrestation;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.CustomViewPager;
import com.ixdavan.common.view.shop.MarkerShopView;
import com.ixdavan.common.view.shop.SSHoraireView;
import com.ixdavan.common.view.shop.SSServicesView;
import com.ixdavan.common.view.shop.SSZoneView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Child screen (isChildren returns true) for a single shop. Its view fields are bound in
 * construct, and the closures, tabs and messages are filled by three background tasks that each
 * run their onPostExecute on the main thread.
 */
public class SSShopDetailFragment extends SSFragmentParent {

    /**
     * Must be called before the fragment is shown. construct, reloadDatas and all three tasks
     * dereference shop directly; only getNavigationBarTitle and centerOnShop check it for null.
     */
    public void setShop(SSShop shop) {
        this.shop = shop;
    }

    //Variable d'instance
    private Location location;
    /**
     * Assigned only inside the getMapAsync callback in onResume. centerOnShop and zoomToClosest
     * are called only from inside that callback, after the assignment.
     */
    private GoogleMap googleMap;

    //Vue
    private ScrollView shopDetailsScrollView;
    /**
     * Created only when setupViewPager adds the delivery-zone tab, so it stays null otherwise;
     * onDestroy checks it before use.
     */
    private SSZoneView zoneView;
    private TextView shopDetailsTypeTextView;
    private TextView shopDetailsLabelTextView;
    private TextView shopDetailsAdresseTextView;
    private Button shopDetailsTelephoneButton;
    private TabLayout shopDetailsTabLayout;
    private CustomViewPager shopDetailsTabViewPager;
    private LinearLayout shopDetailsMessagesLayout;
    private TextView shopDetailsHoraireLabel;
    private LinearLayout shopDetailsFermeturesLayout;

    //Object métier
    public SSShop shop;
    /**
     * Day indices filled by LoadDatasTask and handed to the hours page in instantiateItem. The
     * task clears the list before refilling it. Overlapping closures can add the same day more
     * than once.
     */
    private final List<Integer> joursFermes = new ArrayList<>();
    /**
     * Filled in construct from the local shop database. Its size decides whether the services tab
     * exists, and with it which pager index each later tab gets.
     */
    private final List<SSPrestation> prestations = new ArrayList<>();

    @Override
    protected String getNavigationBarTitle() {
        // Falls back to an empty title when the shop or its name is not set.
        return ((shop != null) && (shop.getNom() != null) ? shop.getNom() : "");
    }

    @Override
    protected int getViewLayout() {
        // Same layout that onCreateView inflates directly.
        return R.layout.fragment_detail_shop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_shop, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {

        // With no view there is nothing to bind, so the fields stay unset. onResume makes the same
        // check before it touches them.
        if (getView() == null) {
            return;
        }

        //Vue
        shopDetailsScrollView = getView().findViewById(R.id.shopDetailsScrollView);
        shopDetailsHoraireLabel = getView().findViewById(R.id.shopDetailsHoraireLabel);
        shopDetailsTypeTextView = getView().findViewById(R.id.shopDetailsTypeTextView);
        shopDetailsLabelTextView = getView().findViewById(R.id.shopDetailsLabelTextView);
        shopDetailsAdresseTextView = getView().findViewById(R.id.shopDetailsAdresseTextView);
        shopDetailsFermeturesLayout = getView().findViewById(R.id.shopDetailsFermeturesLayout);
        shopDetailsTelephoneButton = getView().findViewById(R.id.shopDetailsTelephoneButton);
        shopDetailsMessagesLayout = getView().findViewById(R.id.shopDetailsMessagesLayout);
        shopDetailsTabLayout = getView().findViewById(R.id.shopDetailsTabLayout);
        shopDetailsTabViewPager = getView().findViewById(R.id.shopDetailsTabViewPager);
        Button shopDetailsSelectButton = getView().findViewById(R.id.shopDetailsSelectButton);

        //Tableau des prestations
        prestations.clear();
        // Cleared first so that a second construct does not duplicate entries. This must run
        // before LoadDatasTask builds the pager, because setupViewPager reads this list.
        prestations.addAll(SSShopDAO.prestations(activity, shop.getIdShop()));

        //On met à jour les statistiques au scroll du menu
        shopDetailsTabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracking is by pager index: 0 is reported as hours, 1 as services, 2 as
                // delivery. Any other index sends nothing.
                if (position == 0) {
                    SSTracking.trackScreen(activity, "shops", "fiche/horaires");
                } else if (position == 1) {
                    SSTracking.trackScreen(activity, "shops", "fiche/services");
                } else if (position == 2) {
                    SSTracking.trackScreen(activity, "shops", "fiche/livraison");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //Sélectionner
        shopDetailsSelectButton.setOnClickListener(v -> selectAction());

        //Recharge les données de la page
        activity.showLoader(true);
        // Both this task and GetStoreMessageTask hide the loader when they finish, so whichever
        // finishes first removes it.
        new LoadDatasTask().startTask();

    }

    @Override
    public void onResume() {
        // Runs on every return to the screen: it rewrites the texts, re-requests the map and
        // reloads the store messages.
        super.onResume();

        // Skipped when the view is gone, because reloadDatas and the map listener use the bound
        // view fields.
        if (getView() == null) {
            return;
        }

        //Barre de navigation
        activity.showNavigationBar(true);

        //Recharge les données à chaque affichage
        reloadDatas();

        //Carte
        SSSupportMapFragment mapFragment = (SSSupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.shopsDetailsMapFragment);
        // The details map is a child fragment of the layout and may not be present yet.
        if (mapFragment != null) {
            // When the map fragment fires its listener, the scroll view is told not to intercept
            // the current touch sequence, so map drags are not taken over as page scrolls.
            mapFragment.setListener(() -> shopDetailsScrollView.requestDisallowInterceptTouchEvent(true));

            mapFragment.getMapAsync(googleMap -> {

                // Stored for zoomToClosest and centerOnShop, both of which run only after this
                // assignment.
                this.googleMap = googleMap;
                // Compass, zoom buttons, map toolbar, my-location button and tilt are all turned
                // off, leaving a plain map.
                googleMap.getUiSettings().setCompassEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setTiltGesturesEnabled(false);
                // Runs before the permission check, so the shop marker and camera are set even
                // when location access is refused.
                centerOnShop();

                //Vérifie les permissions de localisation
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // setMyLocationEnabled needs at least one of the two location permissions, so
                    // without either the map stays on the shop.
                    return;
                }

                //Centrage logique
                googleMap.setMyLocationEnabled(true);
                // newLatLngBounds needs a laid-out map, so the fit to both points waits for the
                // loaded callback. Without a location set through setLocation, the camera keeps
                // the zoom-14 view from centerOnShop.
                googleMap.setOnMapLoadedCallback(() -> {
                    if (location != null) {
                        zoomToClosest();
                    }
                });

            });

        }

        //Charge les informations complémentaires
        activity.showLoader(true);
        // A new message request goes out on each resume; its result replaces the previous
        // messages.
        new GetStoreMessageTask().startTask();

    }

    @Override
    public void onDestroy() {

        //Carte
        if (zoneView != null) {
            // Lets the delivery-zone page release its own map before the fragment is destroyed.
            zoneView.removeMap();
        }

        super.onDestroy();

    }

    private void reloadDatas() {

        // Called from onResume, so these texts are rewritten each time the screen is shown.
        shopDetailsHoraireLabel.setText(shop.horaireText(activity));

        Typeface mediumFont = SSFonts.getGothamMedium(activity);
        Typeface blackFont = SSFonts.getGothamBlack(activity);
        String libelle = shop.typeText(activity);

        //On applique les polices
        SpannableStringBuilder SS = new SpannableStringBuilder(libelle);
        // The type label is split at the length of the ixdavan_black string: the medium font
        // covers the characters before that index, the black font those after it. With a
        // 9-character resource and a 15-character label, medium spans 0..8 and black spans 9..14.
        int limite = activity.getResources().getString(R.string.ixdavan_black).length();
        SS.setSpan(new SSCustomTypefaceSpan("", mediumFont), 0, limite - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The black span is added only when the label is longer than the resource string. A label
        // of exactly that length or shorter keeps only the medium span.
        if (libelle.length() > limite) {
            SS.setSpan(new SSCustomTypefaceSpan("", blackFont), limite, libelle.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        shopDetailsTypeTextView.setText(SS);
        shopDetailsLabelTextView.setText(shop.getNom());
        shopDetailsAdresseTextView.setText(shop.getAdresseComplete());

        //Téléphone
        if (shop.getTelephone().length() > 0) {
            shopDetailsTelephoneButton.setText(shop.getTelephone());
            shopDetailsTelephoneButton.setVisibility(View.VISIBLE);
        } else {
            shopDetailsTelephoneButton.setVisibility(View.GONE);
        }

        // Set in both cases, but it can only fire while the button is visible.
        shopDetailsTelephoneButton.setOnClickListener(v -> telephoneAction());

    }

    /**
     * Fits the camera to a box holding the shop and, when known, the user's location, with 150
     * pixels of padding on every side. Example: with the shop and the user a few kilometres apart,
     * both markers end up inside the view with that margin.
     */
    private void zoomToClosest() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //On centre la caméra sur les marqueurs
        builder.include(new LatLng(shop.getLatitude(), shop.getLongitude()));
        // With no location the bounds hold the shop point alone.
        if (location != null) {
            builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        LatLngBounds bounds = builder.build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 150);
        googleMap.moveCamera(cameraUpdate);
    }

    /**
     * The loader is hidden by SelectTask.onPostExecute, whether the selection succeeds or fails.
     */
    private void selectAction() {
        //On lance la requête de commande
        activity.showLoader(true);
        new SelectTask().startTask();
    }

    @Override
    public void onPause() {
        // Both map fragments live in the activity's fragment manager. They are removed here so
        // they do not outlive this screen.
        super.onPause();

        // The maps are removed only when this screen goes away; a plain pause (a phone call, the
        // home screen) keeps them, so that onResume finds the details map again.
        if (!isRemoving()) {
            return;
        }

        //Carte
        Fragment mapFragment = activity.getSupportFragmentManager().findFragmentById(R.id.shopsZoneMapFragment);
        // The delivery-zone map is removed first, then the details map; each removal is committed
        // in its own transaction.
        if (mapFragment != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(mapFragment);
            transaction.commit();
        }

        //Carte
        mapFragment = activity.getSupportFragmentManager().findFragmentById(R.id.shopsDetailsMapFragment);
        // A missing fragment is skipped, so an earlier removal does not make this step fail.
        if (mapFragment != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(mapFragment);
            transaction.commit();
        }

    }

    private void centerOnShop() {
        // A coordinate that is exactly 0 is treated as missing: the camera is not moved and no
        // marker is added.
        if (shop == null || shop.getLongitude() == 0F || shop.getLatitude() == 0F) {
            return;
        }
        // Zoom level 14 is centred on the shop.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(shop.getLatitude(), shop.getLongitude()), 14);
        googleMap.moveCamera(cameraUpdate);
        // The marker icon is a MarkerShopView that SSUtils.createDrawableFromView renders to a
        // bitmap.
        MarkerShopView markerShopView = new MarkerShopView(activity, shop);
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(shop.getLatitude(), shop.getLongitude()))
                .icon(BitmapDescriptorFactory.fromBitmap(SSUtils.createDrawableFromView(activity, markerShopView))));
    }

    /**
     * Builds between one and three tabs in a fixed order. Hours always comes first. Services is
     * added only when prestations is not empty. The delivery zone is added only when the
     * configuration flag is "1" and the shop has polygons. Example: no services but zones enabled
     * gives [hours, zone], with the zone at index 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        CustomPagerAdapter adapter = new CustomPagerAdapter();

        adapter.addView(new SSHoraireView(activity), activity.getResources().getString(R.string.horaires));
        if (prestations.size() > 0) {
            adapter.addView(new SSServicesView(activity), activity.getResources().getString(R.string.services));
        }
        if (SSSetupDAO.configuration(activity, "_MAPBOX_DISPLAY_DELIVERY_ZONE_ENABLED_").contentEquals("1") && SSShopDAO.polygons(activity, shop.getIdShop()).size() > 0) {
            zoneView = new SSZoneView(activity, shop);
            adapter.addView(zoneView, activity.getResources().getString(R.string.zones_de_livraison));
        }
        // Each page is a ready-made view held by the adapter, not a fragment.
        viewPager.setAdapter(adapter);

        // Selects pages 0 and then 1. ViewPager clamps an index past the last page, so a one-page
        // adapter stays on page 0.
        for (int i = 0; i <= 1; i++) {
            viewPager.setCurrentItem(i);
        }

        // The screen always opens on the hours tab.
        viewPager.setCurrentItem(0);
        // One page on each side of the current page is kept alive. With three tabs, the zone page
        // is destroyed when the user is back on the hours page.
        viewPager.setOffscreenPageLimit(1);

    }

    /**
     * Read only by the map's loaded callback in onResume, so it must be set before the map
     * finishes loading for zoomToClosest to run.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    public void phoneAction() {
        // ACTION_CALL places the call directly instead of opening the dialer. Spaces are removed
        // first, so "01 23 45 67 89" becomes "tel:0123456789".
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shop.getTelephone().replace(" ", ""))));
    }

    /**
     * Does not call phoneAction directly: the request goes through
     * SSShopDetailFragmentPermissionsDispatcher, because ACTION_CALL requires the call-phone
     * permission.
     */
    public void telephoneAction() {
        //Appel soumis à la vérification des permissions
        SSShopDetailFragmentPermissionsDispatcher.phoneActionWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results on to the permissions dispatcher after the
        // default handling.
        SSShopDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean isChildren() {
        // Marks this screen as a child screen.
        return true;
    }

    /**
     * Fetches the shop's closures in the background. On the main thread it then rebuilds the
     * closure rows, fills joursFermes and sets up the tabs, in that order, so the hours page gets
     * the closed days.
     */
    private class LoadDatasTask extends SSAsyncTask {

        //Variable d'instance
        private JSONObject storesClosure;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any failure is swallowed and storesClosure stays null. The screen then shows the
                // standard hours label and the tabs are still built.
                storesClosure = SSWebServices.storesClosure(activity, shop.getIdShop());
            } catch (Exception ignored) {
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // If the fragment's view was destroyed during the request, nothing is built.
            if (getView() == null) {
                return;
            }

            activity.showLoader(false);

            // Resets to the default hours display and empties the closure rows and days, so a
            // second run does not duplicate them.
            shopDetailsHoraireLabel.setVisibility(View.VISIBLE);
            shopDetailsFermeturesLayout.setVisibility(View.GONE);
            shopDetailsFermeturesLayout.removeAllViews();
            joursFermes.clear();

            if (storesClosure != null) {

                //Affichage des fermetures à venir
                JSONArray nextArray = SSJSONUtils.getJSONArray(storesClosure, "next");
                // The presence of a "next" array alone switches to the closure display; an empty
                // array still hides the hours label.
                if (nextArray != null) {

                    //On bascule sur l'affichage des fermetures
                    shopDetailsHoraireLabel.setVisibility(View.GONE);
                    shopDetailsFermeturesLayout.setVisibility(View.VISIBLE);

                    //On affiche la mention "Exceptionnellement fermé" si le magasin est actuellement fermé
                    if (SSJSONUtils.getBooleanValue(storesClosure, "closed")) {
                        SSHelveticaNeueMediumTextView closedTextView = new SSHelveticaNeueMediumTextView(activity);
                        LinearLayout.LayoutParams closedTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        closedTextViewParams.setMargins(0, SSUtils.getValueInDP(activity, 10), 0, 0);
                        closedTextView.setLayoutParams(closedTextViewParams);
                        closedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        closedTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_red));
                        closedTextView.setText(R.string.exceptionnellement_ferme);
                        shopDetailsFermeturesLayout.addView(closedTextView);
                    }

                    // Each entry produces a row with a red info icon and a label, an optional
                    // white message line, and a 10dp gap.
                    for (int i = 0; i < nextArray.length(); i++) {

                        JSONObject next = SSJSONUtils.getJSONObject(nextArray, i);
                        // "ponct" entries are one-off closures and "periodique" entries repeat on
                        // weekdays. Any other mode leaves the label empty but still adds the row.
                        String timemode = SSJSONUtils.getStringValue(next, "timemode");

                        //Container
                        LinearLayout fermetureLayout = new LinearLayout(activity);
                        LinearLayout.LayoutParams fermetureLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        fermetureLayoutParams.setMargins(0, SSUtils.getValueInDP(activity, 20), 0, 0);
                        fermetureLayout.setLayoutParams(fermetureLayoutParams);
                        fermetureLayout.setOrientation(LinearLayout.HORIZONTAL);
                        fermetureLayout.setBaselineAligned(false);
                        fermetureLayout.setGravity(Gravity.CENTER_VERTICAL);
                        shopDetailsFermeturesLayout.addView(fermetureLayout);

                        //Logo
                        ImageView infoImageView = new ImageView(activity);
                        infoImageView.setLayoutParams(new LinearLayout.LayoutParams(SSUtils.getValueInDP(activity, 18), SSUtils.getValueInDP(activity, 18)));
                        infoImageView.setImageResource(R.drawable.ss_comein_info);
                        infoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_red));
                        fermetureLayout.addView(infoImageView);

                        String libelle = "";

                        // The first ten characters of each timestamp are compared as the date
                        // part, and characters 11 to 15 are read as hour:minute.
                        if (timemode.contentEquals("ponct")) {

                            String fermetureDeString = SSJSONUtils.getStringValue(next, "from");
                            String fermetureAString = SSJSONUtils.getStringValue(next, "to");
                            Date fermetureEnDebut = SSFormatters.date(activity, fermetureDeString, SSFormattersTemplate.yyyyMMddHHmmss);
                            Date fermetureEnFin = SSFormatters.date(activity, fermetureAString, SSFormattersTemplate.yyyyMMddHHmmss);

                            // If either timestamp fails to parse, the label stays empty and no
                            // closed days are added.
                            if (fermetureEnDebut != null && fermetureEnFin != null) {

                                //On a une fermeture sur un ou plusieurs jours
                                if (fermetureDeString.substring(0, 10).contentEquals(fermetureAString.substring(0, 10))) {

                                    //On a une fermeture sur une journée
                                    String heureDebut = fermetureDeString.substring(11, 16);
                                    String heureFin = fermetureAString.substring(11, 16);
                                    // Four single-day cases. 00:00 to 23:59 is the whole day. A
                                    // start of 00:00 means "until" the end time. An end of 23:59
                                    // means "from" the start time. Anything else shows a
                                    // start-to-end range, e.g. heureDebut "12:00" and heureFin
                                    // "14:00".
                                    if (heureDebut.contentEquals("00:00") && heureFin.contentEquals("23:59")) {
                                        libelle = SSFormatters.string(activity, fermetureEnDebut, SSFormattersTemplate.LedMMMMyyyy);
                                    } else if (heureDebut.contentEquals("00:00") && !heureFin.contentEquals("23:59")) {
                                        libelle = SSFormatters.string(activity, fermetureEnFin, SSFormattersTemplate.LedMMMMyyyyjusquaHHmm);
                                    } else if (!heureDebut.contentEquals("00:00") && heureFin.contentEquals("23:59")) {
                                        libelle = SSFormatters.string(activity, fermetureEnDebut, SSFormattersTemplate.LedMMMMyyyyapartirdeHHmm);
                                    } else {
                                        // This template yields the name of a string resource, not
                                        // the final text. The resource is looked up, then {{0}} is
                                        // replaced by the start time and {{1}} by the end time.
                                        String libelleKey = SSFormatters.string(activity, fermetureEnDebut, SSFormattersTemplate.LedMMMMyyyydexay);
                                        // An empty key leaves the label empty instead of looking
                                        // up a resource.
                                        if (libelleKey.length() > 0) {
                                            libelle = SSUtils.getStringResourceByName(libelleKey, activity).replace("{{0}}", heureDebut).replace("{{1}}", heureFin);
                                        }
                                    }

                                } else {

                                    //On a une fermeture sur plusieurs journées
                                    String du = SSFormatters.string(activity, fermetureEnDebut, SSFormattersTemplate.dMMMMyyyy);
                                    // Multi-day closure. A whole-day span (00:00 to 23:59) shows
                                    // only the two dates; otherwise both times are inserted
                                    // between the dates.
                                    String au = SSFormatters.string(activity, fermetureEnFin, SSFormattersTemplate.dMMMMyyyy);
                                    String heureDebut = fermetureDeString.substring(11, 16);
                                    String heureFin = fermetureAString.substring(11, 16);

                                    //Fermeture de 00h00 à 23h59
                                    if (heureDebut.contentEquals("00:00") && heureFin.contentEquals("23:59")) {
                                        libelle = getString(R.string.du_x_au_y).replace("{{0}}", du).replace("{{1}}", au);
                                    } else {
                                        libelle = getString(R.string.du_x_a_y_au_n_a_m).replace("{{0}}", du).replace("{{1}}", heureDebut).replace("{{2}}", au).replace("{{3}}", heureFin);
                                    }

                                }

                                // Adds every weekday index from the start day to the end day,
                                // wrapping past the last index (6) back to 0. Example: start 5 and
                                // end 1 add 5, 6, 0, 1.
                                int debutJour = SSFormatters.dayOfWeek(fermetureEnDebut);
                                int finJour = SSFormatters.dayOfWeek(fermetureEnFin);
                                if (debutJour <= finJour) {
                                    for (int j = debutJour; j < finJour + 1; j++) {
                                        joursFermes.add(j);
                                    }
                                } else {
                                    for (int j = debutJour; j < 7; j++) {
                                        joursFermes.add(j);
                                    }
                                    for (int j = 0; j < finJour + 1; j++) {
                                        joursFermes.add(j);
                                    }
                                }
                            }

                        } else if (timemode.contentEquals("periodique")) {

                            // Every day of a periodic closure is appended to one comma-separated
                            // label.
                            JSONArray daysArray = SSJSONUtils.getJSONArray(next, "days");
                            if (daysArray != null) {

                                for (int j = 0; j < daysArray.length(); j++) {

                                    JSONObject day = SSJSONUtils.getJSONObject(daysArray, j);
                                    int jour = SSJSONUtils.getIntValue(day, "day_number");
                                    boolean fermetureMatin = SSJSONUtils.getBooleanValue(day, "is_closed_am");
                                    boolean fermetureAPM = SSJSONUtils.getBooleanValue(day, "is_closed_pm");

                                    if (libelle.length() > 0) {
                                        libelle += ", ";
                                    }

                                    // Shifts day_number back by one modulo 7: 1 becomes 0 and 0
                                    // becomes 6. The shifted value selects the "jour_N" resource
                                    // and is also the index added to joursFermes.
                                    jour += 6;
                                    jour = jour % 7;
                                    String jourTextuel = SSUtils.getStringResourceByName("jour_" + jour, activity);
                                    // Closed morning and afternoon, closed morning only, or closed
                                    // afternoon only each use a fixed phrase. Otherwise the text
                                    // is built from the day's times.
                                    if (fermetureMatin && fermetureAPM) {
                                        libelle += getString(R.string.les_n_toute_la_journee).replace("{{0}}", jourTextuel);
                                    } else if (fermetureMatin && !fermetureAPM) {
                                        libelle += getString(R.string.les_n_le_matin).replace("{{0}}", jourTextuel);
                                    } else if (!fermetureMatin && fermetureAPM) {
                                        libelle += getString(R.string.les_n_le_soir).replace("{{0}}", jourTextuel);
                                    } else {

                                        String debutMatin = SSJSONUtils.getStringValue(day, "time_deb_am");
                                        String finMatin = SSJSONUtils.getStringValue(day, "time_end_am");
                                        String debutAPM = SSJSONUtils.getStringValue(day, "time_deb_pm");
                                        String finAPM = SSJSONUtils.getStringValue(day, "time_end_pm");
                                        // finService takes time_deb_am, or time_deb_pm when the
                                        // morning one is empty. finMatinSpecifique takes
                                        // time_end_am, or time_end_pm. Together they describe one
                                        // range when only one half-day is filled in.
                                        String finService = SSJSONUtils.getStringValue(day, "time_deb_am");
                                        if (finService.length() == 0) {
                                            finService = SSJSONUtils.getStringValue(day, "time_deb_pm");
                                        }
                                        String finMatinSpecifique = SSJSONUtils.getStringValue(day, "time_end_am");
                                        if (finMatinSpecifique.length() == 0) {
                                            finMatinSpecifique = SSJSONUtils.getStringValue(day, "time_end_pm");
                                        }

                                        // All four times must be non-empty and not the string
                                        // "false" for the two-range wording to be used.
                                        if (debutMatin.length() > 0 && !debutMatin.contentEquals("false") && finMatin.length() > 0 && !finMatin.contentEquals("false") && debutAPM.length() > 0 && !debutAPM.contentEquals("false") && finAPM.length() > 0 && !finAPM.contentEquals("false")) {

                                            // A start of "00:00" is rendered as "until" the end
                                            // time. The four branches cover each combination of
                                            // the morning and afternoon starts being "00:00".
                                            if (debutMatin.contentEquals("00:00") && debutAPM.contentEquals("00:00")) {
                                                libelle += getString(R.string.les_n_jusqu_a_x_et_jusqu_a_y).replace("{{0}}", jourTextuel).replace("{{1}}", finMatin).replace("{{2}}", finAPM);
                                            }

                                            else if (debutMatin.contentEquals("00:00") && !debutAPM.contentEquals("00:00")) {
                                                libelle += getString(R.string.les_n_de_jusqu_a_x_et_de_y_a_z).replace("{{0}}", jourTextuel).replace("{{1}}", finMatin).replace("{{2}}", debutAPM).replace("{{3}}", finAPM);
                                            }

                                            else if (!debutMatin.contentEquals("00:00") && debutAPM.contentEquals("00:00")) {
                                                libelle += getString(R.string.les_n_de_x_a_y_et_jusqu_a_z).replace("{{0}}", jourTextuel).replace("{{1}}", debutMatin).replace("{{2}}", finMatin).replace("{{3}}", finAPM);
                                            }

                                            else {
                                                libelle += getString(R.string.les_n_de_u_a_v_et_de_x_a_y).replace("{{0}}", jourTextuel).replace("{{1}}", debutMatin).replace("{{2}}", finMatin).replace("{{3}}", debutAPM).replace("{{4}}", finAPM);
                                            }

                                        }
                                        //Une seule plage horaire renseignée
                                        else if (!finService.isEmpty() && !finMatinSpecifique.isEmpty()) {
                                            // One range only: a start of 00:00 gives the "until"
                                            // form, any other start gives "from ... to ...".
                                            if (finService.contentEquals("00:00")) {
                                                libelle += getString(R.string.les_x_jusqu_a_y).replace("{{0}}", jourTextuel).replace("{{1}}", finMatinSpecifique);
                                            } else {
                                                libelle += getString(R.string.les_n_de_x_a_y).replace("{{0}}", jourTextuel).replace("{{1}}", finService).replace("{{2}}", finMatinSpecifique);
                                            }
                                        }

                                    }

                                    // Every listed day is marked closed in joursFermes, partial
                                    // closures included.
                                    joursFermes.add(jour);

                                }

                            }

                        }

                        //On capitalise la première lettre
                        if (!libelle.isEmpty()) {
                            // Only the first character is upper-cased; the rest keeps the
                            // resource's case.
                            libelle = libelle.substring(0, 1).toUpperCase() + libelle.substring(1);
                        }

                        //On récupère le libellé de réponse
                        SSHelveticaNeueMediumTextView labelTextView = new SSHelveticaNeueMediumTextView(activity);
                        LinearLayout.LayoutParams labelTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        labelTextViewParams.setMargins(SSUtils.getValueInDP(activity, 7), 0, 0, 0);
                        labelTextView.setLayoutParams(labelTextViewParams);
                        labelTextView.setGravity(Gravity.CENTER);
                        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        labelTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_red));
                        labelTextView.setText(libelle);
                        fermetureLayout.addView(labelTextView);

                        //On affiche une ligne supplémentaire si le message est renseigné
                        String messageNext = SSJSONUtils.getStringValue(next, "message");
                        // The message goes into the closure list under the row, not into the row
                        // itself.
                        if (!messageNext.isEmpty()) {
                            SSHelveticaNeueMediumTextView labelTextView2 = new SSHelveticaNeueMediumTextView(activity);
                            LinearLayout.LayoutParams labelTextView2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            labelTextView2Params.setMargins(0, SSUtils.getValueInDP(activity, 5), 0, 0);
                            labelTextView2.setLayoutParams(labelTextView2Params);
                            labelTextView2.setGravity(Gravity.CENTER);
                            labelTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            labelTextView2.setTextColor(Color.WHITE);
                            labelTextView2.setText(messageNext);
                            shopDetailsFermeturesLayout.addView(labelTextView2);
                        }

                        //Small space
                        Space space = new Space(activity);
                        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(activity, 10));
                        space.setLayoutParams(spaceParams);
                        shopDetailsFermeturesLayout.addView(space);

                    }

                }

            }

            //Initialisation du viewpager
            setupViewPager(shopDetailsTabViewPager);
            // Must follow setupViewPager so the tabs read the adapter's page titles. This runs
            // even when no closure data arrived.
            shopDetailsTabLayout.setupWithViewPager(shopDetailsTabViewPager);

        }
    }

    /**
     * Holds the prebuilt page views and their titles in two parallel lists, both in the order
     * pages were added.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        //Variable d'instance
        private final List<View> liste = new ArrayList<>();
        private final List<String> TitleList = new ArrayList<>();

        /**
         * The view and title must be added together so that an index selects the matching pair.
         */
        public void addView(View view, String title) {
            liste.add(view);
            TitleList.add(title);
        }

        @Override
        public void destroyItem(@NonNull View view, int position, @NonNull Object object) {
            int positionZoneTab = (prestations.size() == 0 ? 1 : 2);
            if (position == positionZoneTab) {
                Fragment mapFragment = activity.getSupportFragmentManager().findFragmentById(R.id.shopsZoneMapFragment);
                if (mapFragment != null) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.remove(mapFragment);
                    transaction.commit();
                }
            }
            ((ViewPager) view).removeView((View) object);
        }

        /**
         * Page 0, and any index not otherwise matched, reloads the hours view with the shop id and
         * joursFermes. Page 1 reloads the services view when services exist. Because && binds
         * tighter than ||, the zone page at index 1 without services, or at index 2, is returned
         * without a reload.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
            View view;
            if (position == 0) {
                view = liste.get(0);
                ((SSHoraireView) view).load(shop.getIdShop(), joursFermes);
            } else if (prestations.size() > 0 && position == 1) {
                view = liste.get(1);
                ((SSServicesView) view).reloadDatas(shop.getIdShop());
            } else if (prestations.size() == 0 && position == 1 || position == 2) {
                view = liste.get(position);
            } else {
                view = liste.get(0);
                ((SSHoraireView) view).load(shop.getIdShop(), joursFermes);
            }
            View oldview = liste.get(position);
            // A view can have only one parent, so a cached page is detached from wherever it was
            // before being added again.
            if (oldview != null && oldview.getParent() != null) {
                ((ViewGroup) oldview.getParent()).removeView(oldview);
            }
            viewGroup.addView(oldview);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only removes the view from the pager; it stays in liste for reuse when the page is
            // instantiated again.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count is fixed by the addView calls made in setupViewPager.
            return liste.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are their own keys, so identity comparison matches the object returned by
            // instantiateItem.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the same index order as the pages.
            return TitleList.get(position);
        }
    }

    /**
     * Fetches the cart and addresses, presets the order for this shop, then opens the products
     * page, or shows the returned error (or a retry message when the cart or addresses do not
     * load) and stays here.
     */
    private class SelectTask extends SSAsyncTask {

        /**
         * Stays empty on success. It holds the server's error text or a retry message when the
         * selection cannot proceed. An exception leaves it as it was when the exception was
         * thrown.
         */
        private String error = "";

        @Override
        protected Void doInBackground(Void... params) {

            try {

                //Je lance l'API cart
                JSONObject response = SSWebServices.cart(activity);

                //On récupère les adresses
                JSONArray adresseResponse = SSWebServices.address(activity);

                //On precharge l'adresse si c'est nécessaire
                if (response != null && adresseResponse != null) {

                    // The cart's order date and time are joined with a space and parsed with the
                    // same timestamp template used for closures.
                    int now = SSJSONUtils.getIntValue(response, "now");
                    String orderDate = SSJSONUtils.getStringValue(response, "order_date");
                    String orderTime = SSJSONUtils.getStringValue(response, "order_time");
                    String dateString = orderDate + " " + orderTime;
                    Date dateOrder = SSFormatters.date(activity, dateString, SSFormattersTemplate.yyyyMMddHHmmss);

                    //Je Transmet le resultat à la classe SSGeolocation
                    SSGeolocation geolocation = SSGeolocation.shared();
                    // Sends the cart time data and this shop's id to SSGeolocation. A null result
                    // counts as success and clears the preset-address flag; any other result has
                    // its "error" field read.
                    JSONObject responsePostcode = geolocation.cartSetBackground(activity, now, dateOrder, true, shop.getIdShop(), true);
                    if (responsePostcode == null) {
                        geolocation.setPresetAdresse(false);
                    } else {
                        error = SSJSONUtils.getStringValue(responsePostcode, "error");
                    }

                } else {
                    // Either the cart or the address list being null gives the generic retry
                    // message.
                    error = activity.getString(R.string.veuillez_reessayer_ulterieurement);
                }

            } catch (Exception ignore) {
            }

            // Returns null directly instead of delegating to the superclass as the other tasks do.
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            //On masque le loader
            activity.showLoader(false);

            // Any non-empty error shows an alert and keeps the user on this screen.
            if (!error.isEmpty()) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.retrait_impossible));
                alertDialog.setMessage(error);
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), (dialog, which) -> {
                });
                alertDialog.show();
                return;
            }

            // On success, the products tab is selected in the footer and then the products screen
            // replaces this one.
            activity.getNavigationFooterView().selectProducts();
            activity.setFragment(new ProductsFragment(), false);

        }
    }

    /**
     * Fetches the shop's store record, keeps its "messages" array, and shows each qualifying
     * message under the shop details.
     */
    private class GetStoreMessageTask extends SSAsyncTask {

        //Variable d'instance
        private JSONArray messages;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The shop id is sent as a string. A null response leaves messages null, so
                // nothing is shown.
                JSONObject storeResponse = SSWebServices.store(activity, String.valueOf(shop.getIdShop()));
                if (storeResponse != null) {
                    messages = SSJSONUtils.getJSONArray(storeResponse, "messages");
                }
            } catch (Exception ignored) {
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // If the view was destroyed during the request, nothing is shown.
            if (getView() == null) {
                return;
            }

            activity.showLoader(false);

            //On affiche les messages
            shopDetailsMessagesLayout.setVisibility(View.GONE);
            shopDetailsMessagesLayout.removeAllViews();
            if (messages != null) {
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = SSJSONUtils.getJSONObject(messages, i);
                    boolean active = SSJSONUtils.getBooleanValue(message, "active_app");
                    String title = SSJSONUtils.getStringValue(message, "title");
                    String content = SSJSONUtils.getStringValue(message, "message");

                    // A message is shown only when active_app is true and both its title and its
                    // content are non-empty.
                    if (active && title.length() > 0 && content.length() > 0) {
                        SSHelveticaNeueTextView valueTextView = new SSHelveticaNeueTextView(activity);
                        LinearLayout.LayoutParams valueTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        valueTextViewParams.setMargins(0, SSUtils.getValueInDP(activity, 25), 0, 0);
                        valueTextView.setLayoutParams(valueTextViewParams);
                        valueTextView.setTextColor(Color.WHITE);
                        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        valueTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        // The title and content are shown on two lines, with surrounding
                        // whitespace trimmed.
                        valueTextView.setText((title + "\n" + content).trim());
                        shopDetailsMessagesLayout.addView(valueTextView);
                        shopDetailsMessagesLayout.setVisibility(View.VISIBLE);
                    }

                }
            }

        }
    }
}
