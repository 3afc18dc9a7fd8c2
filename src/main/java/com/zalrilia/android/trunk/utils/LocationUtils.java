/*
 * The lookup runs in two stages. setLocationAddress first takes the newest last-known fix from the
 * enabled providers, and if there is none it asks one provider for a live update. Either fix goes
 * to geocode, which queries the Geocoder on a worker thread and posts the parts of the first
 * address back through the main-thread handler. The callback field is shared by both stages, and
 * clearing it in onDestroy is what silences a late answer.
 */
package com.zalrilia.android.trunk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the device's province, city and district through the system LocationManager and
 * Geocoder. setLocationAddress starts one lookup; the answer is delivered once, on the main thread.
 * Without location permission it asks for it and reports nothing.
 */
public class LocationUtils {

    private final Activity activity;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on each setLocationAddress call and read only when an answer is posted, so whatever
     * callback is current at that moment receives it.
     */
    private LocationAddress locationAddress;

    /**
     * Unregisters itself on the first fix, so one requestLocationUpdates call leads to one geocode
     * even though minTime and minDistance are 0.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            geocode(location);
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

    /**
     * Gets the admin area, locality and sub-locality in that order; text() turns any part the
     * Geocoder leaves out into "" instead of null.
     */
    public interface LocationAddress {
        void address(String province, String city, String area);
    }

    public LocationUtils(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void setLocationAddress(LocationAddress locationAddress) {
        this.locationAddress = locationAddress;
        // Goes on if either fine or coarse location is granted. Only when both are denied does it
        // request them, with request code 1, and return. This class does not retry after a grant,
        // so setLocationAddress must be called again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        // getProviders(true) lists only enabled providers.
        List<String> providers = locationManager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the largest timestamp; for example, fixes at 1000 and 2000 ms
            // pick the 2000 one. A cached fix is used whatever its age.
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best != null) {
            geocode(best);
        } else if (!providers.isEmpty()) {
            // Prefers the network provider for the live fix, otherwise the first enabled one;
            // updates arrive on the main looper.
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : providers.get(0);
            locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
        } else {
            // With no enabled provider the user is asked to turn on location, and the callback is
            // never called.
            Toast.makeText(activity, "请开启定位服务", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The Geocoder may go to the network, so it runs off the main thread.
     */
    private void geocode(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> list = null;
                try {
                    // Asks for a single result. An IOException, for example with no network, or an
                    // IllegalArgumentException for out-of-range coordinates is printed and leaves
                    // list null.
                    list = new Geocoder(activity, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // A failed or empty lookup ends here without calling back.
                if (list == null || list.isEmpty()) {
                    return;
                }
                final Address a = list.get(0);
                // The callback runs on the main thread and reads locationAddress only then, so a
                // callback cleared in the meantime is skipped.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (locationAddress != null) {
                            locationAddress.address(text(a.getAdminArea()), text(a.getLocality()), text(a.getSubLocality()));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Null parts become "" so callers can join them without null checks.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Stops the lookup; an answer still on its way is dropped.
     */
    public void onDestroy() {
        locationManager.removeUpdates(listener);
        locationAddress = null;
    }
}
