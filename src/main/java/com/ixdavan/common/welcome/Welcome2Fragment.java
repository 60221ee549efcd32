/*
 * Shows the location onboarding screen and sets up location tracking. The continue button requests
 * fine-location permission, and the permission result, whether granted or not, calls initLocation.
 * When permission is held and location is active, initLocation seeds SSGeolocation from
 * coordinates saved in preferences and starts fused location updates every 10 seconds. Each update
 * saves the coordinates, updates SSGeolocation and passes the location to Batch. Whatever the
 * outcome, it then pushes Welcome3Fragment.
 */
package com.ixdavan.common.welcome;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.batch.android.Batch;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentWelcome2Binding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSUtils;

public class Welcome2Fragment extends SSFragmentParent {

    private FragmentWelcome2Binding binding;
    private ActivityResultLauncher<String> requestPermissionLauncher;

    protected int getViewLayout() {
        return R.layout.fragment_welcome2;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Registered before the fragment reaches STARTED, as androidx requires. The grant flag is
        // ignored because initLocation checks the permission again itself.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            initLocation();
        });

        binding = FragmentWelcome2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void construct(Bundle arguments) {

        if (getView() == null) {
            return;
        }

        // Posted so the image is loaded after layout, when getWidth returns the measured width
        // instead of 0.
        binding.welcome2WidgetImageView.post(() -> SSImageUtils.setImageFromConfiguration(activity, binding.welcome2WidgetImageView, "_POSITION_BACKGROUND_ID_PICTURE_", binding.welcome2WidgetImageView.getWidth(), 0));
        binding.welcome2ContinueButton.setOnClickListener(v -> requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        binding = null;
    }

    public void onResume() {

        super.onResume();

        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "connexion", "welcome2");
    }

    @SuppressWarnings ("deprecation")
    public void initLocation() {

        // If permission is denied, all location setup is skipped, but navigation below still
        // happens.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationManager locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {

                // The handler of this GNSS measurements callback only delegates to the default
                // implementation.
                locationManager.registerGnssMeasurementsCallback(new GnssMeasurementsEvent.Callback() {
                    @Override
                    public void onGnssMeasurementsReceived(GnssMeasurementsEvent eventArgs) {
                        super.onGnssMeasurementsReceived(eventArgs);
                    }
                });
            }

            if(SSGeolocation.isLocationActive(activity)) {

                float latitudeRecuperee = SSUtils.getSharedPreferenceFloatValue(activity, "default_user_location_latitude");
                float longitudeRecuperee = SSUtils.getSharedPreferenceFloatValue(activity, "default_user_location_longitude");
                // Values are read as floats, and a saved pair is used only when neither coordinate
                // is 0.
                if(latitudeRecuperee != 0.0 && longitudeRecuperee != 0.0) {

                    Location location = new Location("LOCATION");

                    location.setLatitude(latitudeRecuperee);
                    location.setLongitude(longitudeRecuperee);

                    SSGeolocation.shared().setUserLocation(location);
                }

                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
                // Uses the deprecated constructor, which is covered by the method's
                // SuppressWarnings. It asks for high-accuracy updates with a normal and fastest
                // interval of 10000 ms.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setInterval(10000);
                locationRequest.setFastestInterval(10000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                // Callbacks are delivered on the calling thread's looper; here that is the main
                // thread, since initLocation runs from the permission callback.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {

                        if (locationResult.getLastLocation() != null) {

                            // Saved as floats under the same keys read above, so the next run can
                            // seed SSGeolocation before the first fix.
                            SSUtils.setSharedPreferenceValue(activity, "default_user_location_latitude", (float) locationResult.getLastLocation().getLatitude());
                            SSUtils.setSharedPreferenceValue(activity, "default_user_location_longitude", (float) locationResult.getLastLocation().getLongitude());

                            SSGeolocation.shared().setUserLocation(locationResult.getLastLocation());
                            Batch.User.trackLocation(locationResult.getLastLocation());

                            // The address is preloaded only while none is cached, so later fixes
                            // don't repeat it.
                            if (SSGeolocation.shared().getCurrentAdresse() == null) {
                                SSGeolocation.shared().preloadLocation(activity);
                            }

                        } else {
                            // A result without a last location clears both the shared location and
                            // the address.
                            SSGeolocation.shared().setUserLocation(null);
                            SSGeolocation.shared().setCurrentAdresse(null);
                        }
                    }
                }, Looper.myLooper());

            } else {
                // With location services off, stale shared location and address are cleared.
                SSGeolocation.shared().setUserLocation(null);
                SSGeolocation.shared().setCurrentAdresse(null);
            }
        }

        // Runs whether or not permission was granted or location is active.
        activity.addFragmentToBackStack(new Welcome3Fragment(),true);
    }

    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
