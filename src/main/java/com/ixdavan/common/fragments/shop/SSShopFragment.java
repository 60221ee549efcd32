/*
 * Shows shops on a Google map above a list, with a header of type filters and an address search
 * button. construct wires the list adapter, the header and the map. Shops come from SSShopDAO,
 * filtered by the selected type and, once the camera settles, by the visible map region. Every
 * reload refreshes the list, redraws the markers and starts a background task that updates each
 * shop's closed state from a web service. The shops list is shared by the adapter, the markers and
 * that task, and markerSSShopHashMap links each marker back to its shop for clicks. The user
 * location, read once permission is granted, drives the first zoom onto the nearest shop, and an
 * address chosen in the search screen frames the shop nearest to that point.
 */
package com.ixdavan.common.fragments.shop;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.ixdavan.common.R;
import com.ixdavan.common.adapter.shop.SSShopAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.SSSupportMapFragment;
import com.ixdavan.common.models.shop.SSMessage;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.shop.MarkerShopView;
import com.ixdavan.common.webservices.SSWebServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation pairs this fragment with SSShopFragmentPermissionsDispatcher, which routes
 * location permission checks and results to activeLocation.
 */
@RuntimePermissions
public class SSShopFragment extends SSFragmentParent {

    private GoogleMap googleMap;
    /**
     * Shops currently shown. reloadDatas clears and refills this list in place, so the adapter
     * built over it in construct always sees the same instance.
     */
    private final List<SSShop> shops = new ArrayList<>();
    /**
     * Markers currently on the map. showMarkers removes every one from the map before adding new
     * ones, so markers do not pile up across reloads.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Set once the map object is ready. reloadDatas draws markers only after that, and
     * setBoundsAndMoves animates only when both this and mapLayoutIsLoaded are true.
     */
    private Boolean mapIsLoaded = false;
    /**
     * Camera state read from shared preferences in construct. When zoom, latitude and longitude
     * are all nonzero, the map-loaded callback restores it, and zoomToPosition applies the saved
     * tilt and bearing.
     */
    private Float latitudeSaved;
    private Float longitudeSaved;
    private Float zoomSaved;
    private Float tiltSaved;
    private Float bearingSaved;
    /**
     * Last bounds computed by setBoundsAndMoves. If they were built before the map layout was
     * ready, the map-loaded callback animates to them instead.
     */
    private LatLngBounds bounds = null;
    /**
     * Visible map region captured when the camera goes idle and handed to SSShopDAO. It stays null
     * until the first idle event.
     */
    private VisibleRegion region = null;
    private SSShopAdapter adapter;
    private ListView listViewShop;
    private Button adresseButton;
    /**
     * True until the first showMarkers call that has a map; that call then zooms once onto the
     * shop nearest the user.
     */
    private Boolean firstLoad = true;
    /**
     * Latest user position, from the last known GPS location or the location listener. It may be
     * null, and then no nearest-shop zoom happens.
     */
    private Location locationUser;
    private LocationListener locationListener;
    /**
     * Maps each drawn marker to its shop, so a marker click can find the matching list row.
     */
    private final HashMap<Marker, SSShop> markerSSShopHashMap;
    /**
     * Shop counts keyed by type: 0 for shops, 1 for corners and 2 for travel retails, as the
     * header labels use them.
     */
    private HashMap<Integer, Integer> typesCount;

    // header
    private TextView shopsButtonLabel;
    private TextView cornerButtonLabel;
    private TextView retailButtonLabel;
    private LinearLayout shopsLayout;
    private LinearLayout cornerLayout;
    private LinearLayout retailLayout;

    /**
     * Set by the map-loaded callback. A camera update built from bounds alone needs the map to be
     * laid out, so setBoundsAndMoves waits for this before animating.
     */
    private Boolean mapLayoutIsLoaded = false;

    /**
     * Type filter. The value -1 shows all three types; otherwise only type 0, 1 or 2 is shown,
     * matching the header button that was tapped.
     */
    private int typeSelected = -1;

    public SSShopFragment() {
        super();

        markerSSShopHashMap = new HashMap<>();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_shops;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.shops);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout returns.
        return inflater.inflate(R.layout.fragment_shops, container, false);
    }


    @Override
    public void construct(Bundle savedInstanceState) {
        // Everything below looks up views in the fragment's view, so nothing is wired while there
        // is none.
        if (getView() == null) {
            return;
        }

        listViewShop = getView().findViewById(R.id.listViewShop);

        latitudeSaved = SSUtils.getSharedPreferenceFloatValue(activity, "latitudeShopFragment");
        longitudeSaved = SSUtils.getSharedPreferenceFloatValue(activity, "longitudeShopFragment");
        zoomSaved = SSUtils.getSharedPreferenceFloatValue(activity, "zoomShopFragment");
        tiltSaved = SSUtils.getSharedPreferenceFloatValue(activity, "tiltShopFragment");
        bearingSaved = SSUtils.getSharedPreferenceFloatValue(activity, "bearingShopFragment");

        // init Header view
        initHeader();

        // init adapter
        {
            // initHeader adds the header before the adapter is set here, which is the order older
            // ListView versions require for header views.
            adapter = new SSShopAdapter(activity, shops);
            listViewShop.setAdapter(adapter);
            // A row click clears every shop's selection flag and then opens the detail screen for
            // the clicked shop. The header sits at position 0 and is added without data, so the
            // wrapped adapter returns null for it and a tap on the header opens nothing.
            listViewShop.setOnItemClickListener((parent, view, position, id) -> {
                for (SSShop shop : shops) {
                    shop.setSelected(false);
                }
                adapter.notifyDataSetChanged();
                SSShop shop = (SSShop) parent.getAdapter().getItem(position);
                if (shop != null) {
                    SSShopDetailFragment fragment = new SSShopDetailFragment();
                    fragment.setParent(this);
                    fragment.setShop(shop);
                    // The detail screen gets the user location, which may still be null.
                    fragment.setLocation(locationUser);
                    activity.addFragmentToBackStack(fragment, true);
                    activity.hideOrderTracking();
                    activity.hideMessage();

                    SSTracking.trackEvent(activity, "shops", "rep\u00e8re", shop.getNom(), "shops/map");
                }
            });
            // load cached restaurant
            reloadDatas(false, false);
        }

        // The map fragment is found through the activity's fragment manager, under the id from the
        // shops layout. Without it, no map, markers or location tracking are set up, but the list
        // still works.
        SSSupportMapFragment supportMapFragment = (SSSupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.shopsMapFragment);
        if (supportMapFragment != null) {

            // Stops the list from intercepting the touch stream, so drags on the map move the map
            // instead of scrolling the list.
            supportMapFragment.setListener(() -> listViewShop.requestDisallowInterceptTouchEvent(true));

            // Runs once the map is ready. googleMap is assigned first because activeLocation,
            // showMarkers and the listeners below all use it.
            supportMapFragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;

                this.googleMap.getUiSettings().setCompassEnabled(false);
                this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
                this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
                this.googleMap.getUiSettings().setScrollGesturesEnabled(true);

                // Requests the location permissions if needed and calls activeLocation once they
                // are granted. That call may set locationUser before showMarkers runs below, so
                // the first zoom can target the nearest shop.
                SSShopFragmentPermissionsDispatcher.activeLocationWithPermissionCheck(this);

                // Starting view before any shop or location zoom: fixed coordinates, then an
                // animated zoom to level 5.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(47.078926, 2.183234));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(5);

                this.googleMap.moveCamera(cameraUpdate);
                this.googleMap.animateCamera(zoom);

                // The map is marked usable before drawing, because this first showMarkers call
                // consumes firstLoad and tries the nearest-shop zoom.
                mapIsLoaded = true;
                showMarkers(false);

                // Each time the camera settles, the visible region becomes the filter and the list
                // and markers reload without moving the camera, so this listener does not trigger
                // itself again.
                this.googleMap.setOnCameraIdleListener(() -> {
                    region = this.googleMap.getProjection().getVisibleRegion();
                    reloadDatas(false, false);
                });
                // Once the map layout is done, a saved camera takes priority over bounds computed
                // earlier by setBoundsAndMoves. With neither, the starting view stays.
                this.googleMap.setOnMapLoadedCallback(() -> {
                    mapLayoutIsLoaded = true;
                    if (zoomSaved != 0 && latitudeSaved != 0 && longitudeSaved != 0) {
                        zoomToPosition(latitudeSaved, longitudeSaved, zoomSaved);
                    } else if (bounds != null) {
                        CameraUpdate bounds1 = CameraUpdateFactory.newLatLngBounds(bounds, 150);
                        this.googleMap.animateCamera(bounds1);
                    }
                });
                // Marks only the shop behind the tapped marker as selected and scrolls the list to
                // it. The row index is i + 1 because the header occupies position 0. Returning
                // true consumes the click, so the map's default marker behaviour does not run.
                this.googleMap.setOnMarkerClickListener(marker -> {
                    SSShop shop = markerSSShopHashMap.get(marker);
                    for (SSShop item : shops) {
                        item.setSelected(false);
                    }
                    int i = 0;
                    for (SSShop item : shops) {
                        if (shop != null && item.getIdShop() == shop.getIdShop()) {
                            item.setSelected(true);
                            adapter.notifyDataSetChanged();
                            listViewShop.smoothScrollToPosition(i + 1);
                            break;
                        }
                        i++;
                    }

                    return true;
                });
            });
        }

        // Counts are read once per construct, and updateTypeCount turns them into the header
        // labels.
        typesCount = SSShopDAO.countByType(activity);
        updateTypeCount();
    }

    /**
     * Builds the list header that holds the three type filter buttons and the address search
     * button. It sets their shapes, sets their visibility from the per-type counts, and adds the
     * header to listViewShop at half the screen height.
     */
    private void initHeader() {
        // init Header view
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater no header is added, and the header fields stay null.
        if (inflater == null) return;
        // The list is passed as parent only to get matching layout params. The header is attached
        // later through addHeaderView, not here.
        View convertView = inflater.inflate(R.layout.view_header_list_shops, listViewShop, false);

        shopsButtonLabel = convertView.findViewById(R.id.shopsButtonLabel);
        shopsLayout = convertView.findViewById(R.id.shopsLayout);

        cornerLayout = convertView.findViewById(R.id.cornerLayout);
        RelativeLayout cornerBackgroundLayout = convertView.findViewById(R.id.cornerBackgroundLayout);
        ImageView cornerImageView = convertView.findViewById(R.id.cornerImageView);
        cornerButtonLabel = convertView.findViewById(R.id.cornerButtonLabel);

        retailLayout = convertView.findViewById(R.id.retailLayout);
        RelativeLayout retailBackgroundLayout = convertView.findViewById(R.id.retailBackgroundLayout);
        ImageView retailImageView = convertView.findViewById(R.id.retailImageView);
        retailButtonLabel = convertView.findViewById(R.id.retailButtonLabel);

        adresseButton = convertView.findViewById(R.id.adresseButton);

        HashMap<Integer, Integer> integerIntegerHashMap = SSShopDAO.countByType(activity);
        // A type whose count is zero hides its button. A type missing from the map keeps the
        // visibility set in the layout.
        if (integerIntegerHashMap.get(0) != null) {
            Integer count = integerIntegerHashMap.get(0);

            shopsLayout.setVisibility((count != null && count > 0) ? View.VISIBLE : View.GONE);
        }

        if (integerIntegerHashMap.get(1) != null) {
            Integer count = integerIntegerHashMap.get(1);

            cornerLayout.setVisibility((count != null && count > 0) ? View.VISIBLE : View.GONE);
        }

        if (integerIntegerHashMap.get(2) != null) {
            Integer count = integerIntegerHashMap.get(2);

            retailLayout.setVisibility((count != null && count > 0) ? View.VISIBLE : View.GONE);
        }

        // Opens the address search screen. The chosen address replaces the button text, and the
        // map frames the shop nearest to that point.
        adresseButton.setOnClickListener(v -> {
            SSShopRechercheFragment fragment = new SSShopRechercheFragment();

            fragment.setOnShopRechercheFragmentListener((fragment1, latitude, longitude, address) -> {
                adresseButton.setText(address);
                zoomToClosest(latitude, longitude);
            });

            activity.addFragmentToBackStack(fragment, true, true);
            activity.hideOrderTracking();
            activity.hideMessage();
        });

        // Tapping the active filter again returns to all types at full opacity. Tapping another
        // button selects only its type and dims the other two to 0.4. reloadDatas(true, true) then
        // passes no region and fits the camera to all resulting markers.
        shopsLayout.setOnClickListener(v -> {
            if (typeSelected == 0) {
                // all shops
                typeSelected = -1;

                shopsLayout.setAlpha(1f);
                cornerLayout.setAlpha(1f);
                retailLayout.setAlpha(1f);
            } else {
                // only shops
                typeSelected = 0;

                shopsLayout.setAlpha(1f);
                cornerLayout.setAlpha(0.4f);
                retailLayout.setAlpha(0.4f);
            }
            reloadDatas(true, true);
        });

        // Same toggle as the shops button, for type 1.
        cornerLayout.setOnClickListener(v -> {
            if (typeSelected == 1) {
                // all shops
                typeSelected = -1;

                shopsLayout.setAlpha(1f);
                cornerLayout.setAlpha(1f);
                retailLayout.setAlpha(1f);
            } else {
                // only corners
                typeSelected = 1;

                shopsLayout.setAlpha(0.4f);
                cornerLayout.setAlpha(1f);
                retailLayout.setAlpha(0.4f);
            }
            reloadDatas(true, true);
        });

        // corner background
        {
            // The corner button gets an outlined frame with a 2 dp stroke and an image background
            // filled with the same colour, both with 12 dp corners.
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(SSUtils.getValueInDP(activity, 2), ContextCompat.getColor(activity, R.color.ss_color_light));
            gd.setCornerRadius(SSUtils.getValueInDP(activity, 12));
            cornerBackgroundLayout.setBackgroundDrawable(gd);
        }

        // corner
        {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(ContextCompat.getColor(activity, R.color.ss_color_light));
            gd.setCornerRadius(SSUtils.getValueInDP(activity, 12));
            cornerImageView.setBackground(gd);
        }

        // Same toggle as the shops button, for type 2.
        retailLayout.setOnClickListener(v -> {
            if (typeSelected == 2) {
                // all shops
                typeSelected = -1;

                shopsLayout.setAlpha(1f);
                cornerLayout.setAlpha(1f);
                retailLayout.setAlpha(1f);
            } else {
                // only travels retails
                typeSelected = 2;

                shopsLayout.setAlpha(0.4f);
                cornerLayout.setAlpha(0.4f);
                retailLayout.setAlpha(1f);
            }
            reloadDatas(true, true);
        });

        // retail
        {
            // The retail button follows the same pattern as the corner button, in white with 10 dp
            // corners.
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(SSUtils.getValueInDP(activity, 2), Color.WHITE);
            gd.setCornerRadius(SSUtils.getValueInDP(activity, 10));
            retailBackgroundLayout.setBackground(gd);
        }

        // retail back
        {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.WHITE);
            gd.setCornerRadius(SSUtils.getValueInDP(activity, 10));
            retailImageView.setBackground(gd);
        }

        // The header takes the full display width and half its height; on a 1080 by 1920 display
        // that is 1080 by 960 pixels.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height / 2);
        convertView.setLayoutParams(params);
        listViewShop.addHeaderView(convertView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume this restores the navigation bar with its menu and the footer, loads the
        // SSMessageLocationHomeTopBanner message and records a screen view.
        activity.showNavigationBar(true);
        activity.getNavigationBar().showMenu();
        activity.showFooter(true, true);
        activity.loadMessage(Collections.singletonList(SSMessage.SSMessageLocationHomeTopBanner));

        SSTracking.trackScreen(activity, "shops", "map");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Order tracking and messages shown over this screen are hidden when it pauses.
        activity.hideOrderTracking();
        activity.hideMessage();
    }

    /**
     * Moves without animation to the given point and zoom and reuses the saved tilt and bearing,
     * so it suits only restoring the saved camera.
     */
    private void zoomToPosition(Float latitude, Float longitude, Float zoom) {
        LatLng position = new LatLng(latitude,longitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                position, zoom, tiltSaved, bearingSaved));

        googleMap.moveCamera(cameraUpdate);
    }

    /**
     * Each label uses the plural string when its count is above 1 and the singular string
     * otherwise, with {{0}} replaced by the number. For example, 3 corners uses n_corners with 3,
     * while 0 or 1 uses un_corner. A type absent from typesCount keeps its current label.
     */
    public void updateTypeCount() {
        if (typesCount.containsKey(0)) {
            // update shops
            int shopsCount = typesCount.get(0);

            if (shopsCount > 1) {
                shopsButtonLabel.setText(activity.getResources().getString(R.string.n_shops).replace("{{0}}", "" + shopsCount));
            } else {
                shopsButtonLabel.setText(activity.getResources().getString(R.string.un_shop).replace("{{0}}", "" + shopsCount));
            }
        }

        if (typesCount.containsKey(1)) {
            // update corners
            int cornersCount = typesCount.get(1);

            if (cornersCount > 1) {
                cornerButtonLabel.setText(activity.getResources().getString(R.string.n_corners).replace("{{0}}", "" + cornersCount));
            } else {
                cornerButtonLabel.setText(activity.getResources().getString(R.string.un_corner).replace("{{0}}", "" + cornersCount));
            }
        }

        if (typesCount.containsKey(2)) {
            // update travel retails
            int travelRetailsCount = typesCount.get(2);

            if (travelRetailsCount > 1) {
                retailButtonLabel.setText(activity.getResources().getString(R.string.n_travel_retails).replace("{{0}}", "" + travelRetailsCount));
            } else {
                retailButtonLabel.setText(activity.getResources().getString(R.string.un_travel_retail).replace("{{0}}", "" + travelRetailsCount));
            }
        }
    }

    public void getAdresseFromLocation() {
        // No position, or a position with latitude or longitude exactly zero, leaves the button
        // text unchanged.
        if (locationUser == null || locationUser.getLatitude() == 0 || locationUser.getLongitude() == 0) {
            return;
        }
        // Asks the geocoder for a single address at the user position. An IOException is only
        // printed and leaves the button as it is.
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(locationUser.getLatitude(), locationUser.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.size() > 0) {
            try {
                // Only the first line of the first address is shown.
                String addressText = addresses.get(0).getAddressLine(0);
                adresseButton.setText(addressText);
            } catch (Exception e) {
                SSUtils.log("SSShopFragment", "Error getAdresseFromLocation : " + e.getMessage());
            }
        }
    }

    /**
     * Picks the best provider for low power and fine accuracy, with no speed, altitude, bearing or
     * cost needs. Passing false lets disabled providers be chosen too. An empty string is returned
     * when there is no location service.
     */
    public String getProviderName() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return "";
        }
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW); // Chose your desired power consumption level.
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // Choose your accuracy requirement.
        criteria.setSpeedRequired(false); // Chose if speed for first location fix is required.
        criteria.setAltitudeRequired(false); // Choose if you use altitude.
        criteria.setBearingRequired(false); // Choose if you use bearing.
        criteria.setCostAllowed(false); // Choose if this provider can waste money :-)
        return locationManager.getBestProvider(criteria, false);
    }

    @Override
    public boolean isChildren() {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters the listener added by activeLocation, so it stops updating this fragment
        // once its view is gone.
        if (locationListener != null) {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
            locationListener = null;
        }

        // The map fragment under the layout's id is removed, but only when it is resumed, through
        // the activity's fragment manager.
        if (getFragmentManager() != null) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.shopsMapFragment);
            if (fragment != null && fragment.isResumed()) {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                ft.commit();
            }
        }
    }

    /**
     * Rebuilds shops from the local database for the selected types, refreshes the list, redraws
     * the markers once the map exists and then starts the closure update. When useBounds is true,
     * null is passed in place of region. useBoundToZoom becomes showMarkers' zoom flag.
     */
    private void reloadDatas(boolean useBounds, boolean useBoundToZoom) {
        // Types go to the query as strings. All of "0", "1" and "2" are used when typeSelected is
        // -1; otherwise only the selected type is used, for example ["1"] for corners.
        List<String> types = new ArrayList<>();
        if (typeSelected == -1) {
            types.add("0");
            types.add("1");
            types.add("2");
        } else {
            types.add(String.valueOf(typeSelected));
        }

        // local datas
        shops.clear();
        shops.addAll(SSShopDAO.shops(activity, useBounds ? null : region, "", types));
        adapter.notifyDataSetChanged();

        if (mapIsLoaded) {
            showMarkers(useBoundToZoom);
        }

        // The closure update starts after the list is filled, because it only changes shops
        // already in it.
        new LoadDatasTask().startTask();
    }

    /**
     * Updates the closed flag of the listed shops from the store closure web service in the
     * background, then refreshes the list.
     */
    private class LoadDatasTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // update the closed state of the listed shops
                JSONArray jsonArray = SSWebServices.storesClosure(activity);
                if (jsonArray != null) {
                    // Each shop takes the closed value of the first entry whose id_store equals
                    // its id, and shops with no entry keep their current flag. Any exception ends
                    // the update quietly, and the flags set so far stay.
                    for (SSShop shop : shops) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = SSJSONUtils.getJSONObject(jsonArray, i);
                            if (object != null && SSJSONUtils.getIntValue(object, "id_store") == shop.getIdShop()) {
                                shop.setClosed(SSJSONUtils.getBooleanValue(object, "closed"));
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                return super.doInBackground(voids);
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The view may be gone when the request finishes, and then the list is not refreshed.
            if (getView() == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Replaces all markers with one per shop that has coordinates, each icon drawn from a
     * MarkerShopView bitmap. With zoom true the camera fits all markers plus the user location,
     * and the first call with a map also zooms to the shop nearest the user.
     */
    private void showMarkers(boolean zoom) {

        // Before the map is ready there is nowhere to draw, and firstLoad stays set for the first
        // call that has a map.
        if (googleMap == null) {
            return;
        }

        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();

        for (SSShop shop : shops) {
            if (shop != null && shop.getLatitude() != null && shop.getLongitude() != null) {

                MarkerShopView markerView = new MarkerShopView(activity, shop);

                Marker marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(shop.getLatitude(), shop.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromBitmap(SSUtils.createDrawableFromView(activity, markerView))));
                if (marker != null) {
                    markers.add(marker);
                    markerSSShopHashMap.put(marker, shop);
                }
            }
        }

        // Fitting needs at least one marker; with none the camera stays where it is.
        if (zoom && markers.size() > 0) {
            setBoundsAndMoves(markers, true);
        }

        if (firstLoad) {
            firstLoad = false;
            zoomToClosest();
        }
    }

    /**
     * Frames the marker nearest the user together with the user location. Nothing happens without
     * a location or without markers.
     */
    private void zoomToClosest() {
        Marker closest = getClosestPlace(markers, locationUser);

        if (closest != null) {
            List<Marker> list = new ArrayList<>();
            list.add(closest);
            setBoundsAndMoves(list, true);
        }
    }

    /**
     * Reloads the selected types with no region and redraws the markers first, so the nearest shop
     * is picked from markers rebuilt from that query. The camera then frames that shop and the
     * searched point, leaving the user location out.
     */
    private void zoomToClosest(double latitude, double longitude) {

        reloadDatas(true, false);

        // The provider string only labels this Location, which just carries the searched
        // coordinates.
        Location location = new Location("LOCATION");
        location.setLatitude(latitude);
        location.setLongitude(longitude);

        Marker closest = getClosestPlace(markers, location);

        if (closest != null) {
            List<Marker> list = new ArrayList<>();
            list.add(closest);
            setBoundsAndMoves(list, false, location);
        }
    }

    /**
     * Builds bounds from the markers plus, when asked, the user location and any extra location,
     * then animates to them with 150 px padding. Without a marker nothing changes, even if a
     * location was included. Bounds are stored even before the layout is ready, so the map-loaded
     * callback can use them.
     */
    public void setBoundsAndMoves(List<Marker> markers, boolean includeCurrentLocation, Location otherLocationTextField) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasMarkers = false;

        for (Marker item : markers) {
            builder.include(item.getPosition());
            hasMarkers = true;
        }

        if (includeCurrentLocation && locationUser != null) {
            builder.include(new LatLng(locationUser.getLatitude(), locationUser.getLongitude()));
        }

        if (otherLocationTextField != null) {
            builder.include(new LatLng(otherLocationTextField.getLatitude(), otherLocationTextField.getLongitude()));
        }

        if (hasMarkers) {
            bounds = builder.build();

            if (mapLayoutIsLoaded) {
                int padding = 150;
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

                if (mapIsLoaded) {
                    googleMap.animateCamera(cu);
                }
            }
        }
    }

    public void setBoundsAndMoves(List<Marker> markers, boolean includeCurrentLocation) {
        setBoundsAndMoves(markers, includeCurrentLocation, null);
    }

    /**
     * Linear search for the marker nearest currentLocation by great-circle distance. The first
     * marker seeds the minimum, and the strict comparison keeps the earliest marker on ties. A
     * null location, a null list or an empty list returns null.
     */
    public static Marker getClosestPlace(List<Marker> markers, Location currentLocation) {
        if (currentLocation == null || markers == null || markers.size() <= 0) {
            return null;
        }

        Marker closest = markers.get(0);
        Double d = getDistanceDouble(currentLocation.getLatitude(), currentLocation.getLongitude(), closest.getPosition().latitude, closest.getPosition().longitude);

        for (Marker marker : markers) {
            Double compare = getDistanceDouble(currentLocation.getLatitude(), currentLocation.getLongitude(), marker.getPosition().latitude, marker.getPosition().longitude);
            if (compare < d) {
                closest = marker;
                d = compare;
            }
        }

        return closest;
    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines. For two points on the
     * equator one degree of longitude apart, the cosine term is cos(0.01745327), about 0.9998477,
     * whose arc cosine is 0.01745327 radians; times 6371 that is about 111.2 km.
     */
    public static double getDistanceDouble(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0; // average radius of the earth in km
        // degrees to radians
        double radLat1 = lat1 * 0.01745327;
        double radLat2 = lat2 * 0.01745327;

        return Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(lng1 * 0.01745327 - lng2 * 0.01745327)) * r;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands permission results to the dispatcher, which calls activeLocation once the
        // requested permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SSShopFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Acts only when fine location is granted. It enables the map's own location layer, seeds
     * locationUser from the last GPS location (which may be null), listens for updates with a 5000
     * ms minimum time and a 10 m minimum distance, and fills the address button.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void activeLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);

            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationUser = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Each new position replaces locationUser, which later zooms and the
                        // detail screen use, and refreshes the address button.
                        locationUser = location;
                        getAdresseFromLocation();
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                // Updates come from the provider chosen by getProviderName, while the initial
                // position above is read from the GPS provider.
                locationManager.requestLocationUpdates(getProviderName(), 5000, 10, locationListener);

                getAdresseFromLocation();
            }
        }
    }
}
