/*
 * Returns the device location. It checks whether GPS is enabled and whether mobile data or Wi-Fi
 * is connected, then reads the last known location from the GPS provider, and from the network
 * provider only if GPS gave nothing. Each provider is registered for updates with this listener
 * and unregistered right after the read, and the listener callbacks do nothing, so the result is
 * whatever location the system already holds. A found location is kept on the instance, so once it
 * is non-null later calls return it without querying the providers again.
 */
package welmetix.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.DeviceIdentity;
import com.welmetix.welmetix.internal.Logger;

import org.json.JSONObject;

/**
 * LocationFetcher : fetches the location of the device by registering listeners with the system location manager.
 */
public class LocationFetcher implements LocationListener {

    Context context;
    private final String logTag = "NVLS";
    /**
     * Never cleared once it is non-null, so it acts as a per-instance cache for getLocation.
     */
    private Location lastLocation;
    /**
     * Kept between calls; if the connectivity service is unavailable, the values from the previous
     * call are used.
     */
    private boolean isMobileDataConnected = false;
    private boolean isWifiConnected = false;

    public LocationFetcher(Context context) {
        this.context = context;
    }

    //Main method to get the Location
    public Location getLocation() {
        // Missing permission returns null even when a location is cached. When no provider is
        // usable, the cached value is returned as it is. Exceptions are logged and the cached
        // value, possibly null, is returned.
        Logger.log(context, Logger.LogLevel.INFO, logTag, "getLocation!!", 2);
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                //GPS
                boolean isGPSEnabled = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                Logger.log(context, Logger.LogLevel.INFO, logTag, "isGPSEnabled = " + isGPSEnabled, 0);
                //Network
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    // Index 0 is ConnectivityManager.TYPE_MOBILE and index 1 is TYPE_WIFI.
                    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
                    isMobileDataConnected = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
                    Logger.log(context, Logger.LogLevel.INFO, logTag, "is3g = " + isMobileDataConnected, 0);


                    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
                    isWifiConnected = wifiInfo != null && wifiInfo.isConnectedOrConnecting();

                    Logger.log(context, Logger.LogLevel.INFO, logTag, "isWifi = " + isWifiConnected, 0);
                }
                if (!isGPSEnabled && !isMobileDataConnected && !isWifiConnected) {
                    Logger.log(context, Logger.LogLevel.INFO, logTag, "Network or GPS not found..", 0);
                } else {

                    // Coarse permission is checked only when fine permission is denied; either one
                    // is enough.
                    int locationPermissionStatus = DeviceIdentity.PermissionChecker.checkFineLocationPermission(context);
                    if (locationPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                        locationPermissionStatus = DeviceIdentity.PermissionChecker.checkCoarseLocationPermission(context);
                        if (locationPermissionStatus != PackageManager.PERMISSION_GRANTED)
                            return null;
                    }


                    //Try to obtain on any of the location providers
                    if (isGPSEnabled) {
                        if (lastLocation == null) {
                            // The result comes from getLastKnownLocation. Updates are removed
                            // immediately afterwards, and onLocationChanged ignores any update
                            // anyway.
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    60000,
                                    100, this);

                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            locationManager.removeUpdates(this);

                            if (lastLocation != null) {
                                Logger.log(context, Logger.LogLevel.INFO, logTag, "GPS latitude = " + lastLocation.getLatitude() + "\n" + "longitude = " + lastLocation.getLongitude(), 0);
                            } else
                                Logger.log(context, Logger.LogLevel.INFO, logTag, "GPS location is NULL", 0);
                        } else {
                            Logger.log(context, Logger.LogLevel.INFO, logTag, "GPS location initially NOT NULL.", 0);

                        }
                    }
                    // Reached even after GPS was tried, but the network provider is queried only
                    // when GPS produced no location.
                    if (isMobileDataConnected || isWifiConnected) {
                        if (lastLocation == null) {
                            locationManager.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER,
                                    60000,
                                    100, this);
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            locationManager.removeUpdates(this);

                            if (lastLocation != null) {
                                Logger.log(context, Logger.LogLevel.INFO, logTag, "Network latitude = " + lastLocation.getLatitude() + "\n" + "longitude = " + lastLocation.getLongitude(), 0);
                            } else
                                Logger.log(context, Logger.LogLevel.INFO, logTag, "Network location is NULL.", 0);
                        } else {
                            Logger.log(context, Logger.LogLevel.INFO, logTag, "Wifi/3g location initially NOT NULL", 0);

                        }
                    }

                }
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 1, new JSONObject());
        }
        return lastLocation;
    }

    /**
     * Checks only fine permission, using the application context from WelmeTixImpl while logging
     * with this instance's context.
     */
    public boolean hasLocationPermission() {
        Context context = WelmeTixImpl.getAppContext();
        int locationPermissionStatus = DeviceIdentity.PermissionChecker.checkFineLocationPermission(context);
        if (locationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
            Logger.log(this.context, Logger.LogLevel.INFO, logTag, "LOCATION PERMISSION_GRANTED.", 0);
            return true;
        } else {
            Logger.log(this.context, Logger.LogLevel.INFO, logTag, "LOCATION_PERMISSION_NOT_GRANTED.", 0);
            return false;
        }

    }

    /**
     * The listener exists only to satisfy requestLocationUpdates, and all four of its callbacks
     * are empty.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }
}
