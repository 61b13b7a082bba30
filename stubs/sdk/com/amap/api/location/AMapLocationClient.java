// Stand-in for the AMap location SDK's AMapLocationClient, over the platform LocationManager and
// Geocoder (or the places put in with putPlace): fixes from the platform, with their city and
// district, go to the listener.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        if (locationManager == null) {
            return;
        }
        final String provider = chooseProvider();
        started = true;
        try {
            if (option.locationCacheEnable && !(option.onceLocation && option.onceLocationLatest)) {
                final Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    deliver(last);
                    if (option.onceLocation) {
                        return;
                    }
                }
            }
            locationManager.requestLocationUpdates(provider, option.interval, 0f, platformListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing permission or an unusable provider is only logged here, so the listener
            // never hears of it. AMap's client instead reports a failed fix to its listener as an
            // AMapLocation that carries an error code.
            started = false;
            Log.w(TAG, "no location from " + provider + ": " + e);
        }
    }

    public void stopLocation() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    private String chooseProvider() {
        final String wanted = option.gpsFirst ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        final List<String> enabled = locationManager.getProviders(true);
        if (enabled.contains(wanted) || enabled.isEmpty()) {
            return wanted;
        }
        return enabled.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : enabled.get(0);
    }

    private void deliver(Location location) {
        if (option.onceLocation) {
            stopLocation();
        }
        final AMapLocation aMapLocation = new AMapLocation(location);
        if (!option.needAddress) {
            post(aMapLocation);
            return;
        }
        geocodeExecutor.execute(() -> {
            lookUpAddress(aMapLocation);
            post(aMapLocation);
        });
    }

    /** Places the map service knows: "lat,lon" (two decimals) to {city, district}. */
    private static final java.util.Map<String, String[]> PLACES = new java.util.concurrent.ConcurrentHashMap<>();

    /** The map service's reverse geocoding answers fixes near this point (same two decimals) with the city and district. */
    public static void putPlace(double latitude, double longitude, String city, String district) {
        // AMap's client has no such method. lookUpAddress checks this table first, so a fix that
        // rounds to the same key gets this city and district without asking the platform Geocoder.
        PLACES.put(placeKey(latitude, longitude), new String[]{city, district});
    }

    private static String placeKey(double latitude, double longitude) {
        return String.format(Locale.US, "%.2f,%.2f", latitude, longitude);
    }

    private void lookUpAddress(AMapLocation location) {
        final String[] place = PLACES.get(placeKey(location.getLatitude(), location.getLongitude()));
        if (place != null) {
            location.setAddress(place[0], place[1]);
            return;
        }
        // With no Geocoder and no matching putPlace entry, the fix still reaches the listener, but
        // getCity and getDistrict stay null.
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            final List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                final Address address = addresses.get(0);
                location.setAddress(address.getLocality(), address.getSubLocality());
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "no address for the fix: " + e);
        }
    }

    private void post(AMapLocation location) {
        mainHandler.post(() -> {
            if (listener != null && (started || option.onceLocation)) {
                listener.onLocationChanged(location);
            }
        });
    }
}
