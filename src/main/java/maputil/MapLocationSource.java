/*
 * activate keeps the map's listener, then either registers this object on every enabled provider
 * or asks for permission. After asking, the activity must forward its answer to
 * onRequestPermissionsResult, which registers if permission now holds. Each fix from any provider
 * goes straight to the kept listener until deactivate unregisters and drops it. activated records
 * whether registration last succeeded.
 */
package maputil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.naver.maps.map.LocationSource;

/**
 * The map's location source: position updates from LocationManager once location permission is
 * granted. Without it, activate asks for the permission with the request code given here, and the
 * activity hands the answer back through onRequestPermissionsResult.
 */
public class MapLocationSource implements LocationSource, LocationListener {
    /**
     * Either entry is enough: hasPermission returns true as soon as one is granted, so a
     * coarse-only grant still starts updates.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Activity activity;
    private final int requestCode;
    private final LocationManager locationManager;
    private OnLocationChangedListener listener;
    private boolean activated;

    public MapLocationSource(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Kept before the permission check so that fixes arriving after a later grant still reach
        // the map.
        this.listener = listener;
        if (hasPermission()) {
            startUpdates();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
        }
    }

    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        listener = null;
        activated = false;
    }

    /**
     * Returns false when the result belongs to another request. Otherwise starts the updates if
     * the permission was granted and records whether the source is now active.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) return false;
        // grantResults is not read; the permission is checked again directly, so a grant of either
        // permission counts.
        if (hasPermission()) {
            startUpdates();
        } else {
            activated = false;
        }
        return true;
    }

    public boolean isActivated() {
        return activated;
    }

    private boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return true;
        }
        return false;
    }

    private void startUpdates() {
        try {
            // Only providers enabled at this moment are registered; with none enabled the loop
            // does nothing and activated still becomes true. Each asks for a fix at most every
            // 1000 ms with no minimum distance, delivered on the main looper.
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
            }
            activated = true;
        } catch (SecurityException e) {
            activated = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The listener is null after deactivate, so a late fix is dropped.
        if (listener != null) listener.onLocationChanged(location);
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
}
