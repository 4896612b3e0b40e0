/*
 * Produces one MimoLocation for a caller, first from the cached fix of any enabled provider and
 * otherwise from live updates. requestLocation stores the callback and tries getLastKnownLocation;
 * if that gives nothing, it registers up to three provider listeners and posts a timeout on the
 * main handler. The first listener fix, or the timeout, goes through dispatchLocation and
 * notifyCallback to the main thread, reports to the callback, and then finishLocating removes
 * every listener, cancels the timeout and clears the callback. The lazily created singleton holds
 * one callback at a time, so a new request replaces a pending one.
 */
package com.miui.zeus.mimo.sdk;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Iterator;

import mimo_1011.text.codec.StringDecoder;

public final class LocationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created by getInstance and shared by every caller.
     */
    private static LocationHelper instance;

    /**
     * Receives either a location or null when none could be found.
     */
    public interface LocationCallback {
        void onLocationResult(MimoLocation mimoLocation);
    }

    /**
     * Forwards each fix from the provider it is registered on to dispatchLocation; the
     * provider-state callbacks do nothing.
     */
    class FirstProviderListener implements LocationListener {
        public ChangeQuickRedirect changeQuickRedirect;

        public void onProviderEnabled(String str) {
        }

        public void onProviderDisabled(String str) {
        }

        public void onStatusChanged(String str, int status, Bundle bundle) {
        }

        FirstProviderListener() {
        }

        public void onLocationChanged(Location location) {
            if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1898, new Class[]{Location.class}, Void.TYPE).isSupported) {
                return;
            }
            LocationHelper.dispatchLocation(LocationHelper.this, location);
        }
    }

    /**
     * Works like FirstProviderListener for the second provider registered in
     * requestLocationUpdates.
     */
    class SecondProviderListener implements LocationListener {
        public ChangeQuickRedirect changeQuickRedirect;

        public void onProviderEnabled(String str) {
        }

        public void onProviderDisabled(String str) {
        }

        public void onStatusChanged(String str, int status, Bundle bundle) {
        }

        SecondProviderListener() {
        }

        public void onLocationChanged(Location location) {
            if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1899, new Class[]{Location.class}, Void.TYPE).isSupported) {
                return;
            }
            LocationHelper.dispatchLocation(LocationHelper.this, location);
        }
    }

    /**
     * Works like FirstProviderListener for the third provider, the last one tried in
     * requestLocationUpdates.
     */
    class ThirdProviderListener implements LocationListener {
        public ChangeQuickRedirect changeQuickRedirect;

        public void onProviderEnabled(String str) {
        }

        public void onProviderDisabled(String str) {
        }

        public void onStatusChanged(String str, int status, Bundle bundle) {
        }

        ThirdProviderListener() {
        }

        public void onLocationChanged(Location location) {
            if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1900, new Class[]{Location.class}, Void.TYPE).isSupported) {
                return;
            }
            LocationHelper.dispatchLocation(LocationHelper.this, location);
        }
    }

    private LocationHelper() {
    }

    /**
     * One listener object per provider, so removeAllListeners can unregister each one with
     * removeUpdates.
     */
    private final LocationListener firstProviderListener = new FirstProviderListener();
    private final LocationListener secondProviderListener = new SecondProviderListener();
    private final LocationListener thirdProviderListener = new ThirdProviderListener();
    /**
     * Looked up once at construction; if the service lookup gives null, initLocationManager
     * repeats it on later calls.
     */
    private LocationManager locationManager = (LocationManager) SdkContext.getAppContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));
    /**
     * Callback of the current request, set by requestLocation and cleared by finishLocating.
     */
    private LocationCallback callback;
    // Answers null and stops the updates when no fix has come within LOCATION_TIMEOUT.
    private static final long LOCATION_TIMEOUT = 10 * TimeUtils.SECOND_MILLIS;
    /**
     * Kept in a field so removeAllListeners can cancel exactly this posted runnable.
     */
    private final Runnable locationTimeout = new Runnable() {
        @Override
        public void run() {
            notifyCallback(null);
        }
    };

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the locked test keeps two racing callers from each building one.
     */
    public static LocationHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1887, new Class[0], LocationHelper.class);
        if (proxy.isSupported) {
            return (LocationHelper) proxy.result;
        }
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    // Registers a listener for each enabled provider the app holds a permission for.
    private boolean requestLocationUpdates() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1891, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // With no LocationManager, nothing is registered and requestLocation answers null at once.
        if (!initLocationManager()) {
            return false;
        }
        // Clears the listeners and any pending timeout from an earlier request before new ones are
        // added.
        removeAllListeners();
        boolean requested = false;
        try {
            // The first provider is used if either of two permissions is granted; the other two
            // both require one single permission.
            if (locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{88, 81, 16, 20, 11, 19, 91}, "")) && (hasPermission(StringDecoder.decode(new byte[]{}, "")) || hasPermission(StringDecoder.decode(new byte[]{}, "")))) {
                // Updates come at most once per 1000 ms and only after a move of at least 100
                // metres.
                locationManager.requestLocationUpdates(StringDecoder.decode(new byte[]{}, ""), 1000L, 100.0f, firstProviderListener);
                requested = true;
            }
            if (hasPermission(StringDecoder.decode(new byte[]{}, ""))) {
                if (locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, ""))) {
                    locationManager.requestLocationUpdates(StringDecoder.decode(new byte[]{}, ""), 1000L, 100.0f, secondProviderListener);
                    requested = true;
                }
                if (locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, ""))) {
                    locationManager.requestLocationUpdates(StringDecoder.decode(new byte[]{}, ""), 1000L, 100.0f, thirdProviderListener);
                    // Returns at once after the third registration; this matches requested being
                    // true.
                    return true;
                }
            }
            // False only when no provider was registered, which makes requestLocation answer null
            // without waiting.
            return requested;
        } catch (Exception ignored) {
            // Any exception, such as a SecurityException from the location service, counts as no
            // registration.
            return false;
        }
    }

    private void removeAllListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1893, new Class[0], Void.TYPE).isSupported || locationManager == null) {
            return;
        }
        // Cancelling the timeout here keeps it from firing after a real fix has already been
        // delivered.
        ContextHolder.getMainHandler().removeCallbacks(locationTimeout);
        removeListener(firstProviderListener);
        removeListener(secondProviderListener);
        removeListener(thirdProviderListener);
    }

    /**
     * Walks the enabled providers in the order the manager lists them and converts the first
     * non-null cached fix. Returns null with no manager, with neither permission, when no provider
     * has a fix, or on any exception.
     */
    public MimoLocation getLastKnownLocation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1889, new Class[0], MimoLocation.class);
        if (proxy.isSupported) {
            return (MimoLocation) proxy.result;
        }
        try {
            if (initLocationManager()) {
                if (hasPermission(StringDecoder.decode(new byte[]{}, "")) || hasPermission(StringDecoder.decode(new byte[]{}, ""))) {
                    Location location = null;
                    // getProviders(true) lists only the providers that are enabled.
                    Iterator<String> it = locationManager.getProviders(true).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        location = locationManager.getLastKnownLocation(it.next());
                        if (location != null) {
                            break;
                        }
                    }
                    if (location == null) {
                        return null;
                    }
                    return new MimoLocation(location.getLatitude(), location.getLongitude());
                }
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * With a cached fix the callback runs at once on the calling thread; otherwise the answer
     * comes later on the main thread. Example: no cached fix and one provider registered, so the
     * timeout is posted for 10 × TimeUtils.SECOND_MILLIS; if no fix arrives by then, the callback
     * receives null.
     */
    public void requestLocation(LocationCallback locationCallback) {
        if (PatchProxy.proxy(new Object[]{locationCallback}, this, changeQuickRedirect, false, 1888, new Class[]{LocationCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        callback = locationCallback;
        MimoLocation lastKnownLocation = getLastKnownLocation();
        if (lastKnownLocation != null) {
            // This synchronous path leaves callback set, because finishLocating is not called
            // here.
            callback.onLocationResult(lastKnownLocation);
        } else {
            if (requestLocationUpdates()) {
                // The timeout is posted only after at least one listener is registered, so a fix
                // or the timeout ends the request.
                ContextHolder.getMainHandler().postDelayed(locationTimeout, LOCATION_TIMEOUT);
                return;
            }
            // No provider could be registered, so the caller gets null right away.
            callback.onLocationResult(null);
        }
    }

    /**
     * Both fixes and the timeout end here; the work runs on the main thread through
     * MainThreadRunner, so the callback and the cleanup run in one ordered step.
     */
    private void notifyCallback(final Location location) {
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1890, new Class[]{Location.class}, Void.TYPE).isSupported) {
            return;
        }
        MainThreadRunner.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1901, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // After finishLocating has cleared the callback, a later fix from another provider
                // finds null here and only repeats the cleanup.
                if (LocationHelper.getCallback(LocationHelper.this) != null) {
                    if (location == null) {
                        LocationHelper.getCallback(LocationHelper.this).onLocationResult(null);
                    } else {
                        LocationHelper.getCallback(LocationHelper.this).onLocationResult(new MimoLocation(location.getLatitude(), location.getLongitude()));
                    }
                }
                // Runs whether or not a callback was present, so listeners and the timeout are
                // always removed after the first delivery.
                LocationHelper.finishLocating(LocationHelper.this);
            }
        });
    }

    /**
     * Static entry point the listeners and the posted runnable use to end a request on the given
     * instance.
     */
    public static void finishLocating(LocationHelper locationHelper) {
        if (PatchProxy.proxy(new Object[]{locationHelper}, null, changeQuickRedirect, true, 1897, new Class[]{LocationHelper.class}, Void.TYPE).isSupported) {
            return;
        }
        locationHelper.removeAllListeners();
        locationHelper.callback = null;
    }

    /**
     * Retries the service lookup only when the field is still null; true means a LocationManager
     * can be used.
     */
    private boolean initLocationManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1892, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) SdkContext.getAppContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));
        }
        return locationManager != null;
    }

    private void removeListener(LocationListener locationListener) {
        if (PatchProxy.proxy(new Object[]{locationListener}, this, changeQuickRedirect, false, 1894, new Class[]{LocationListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null manager or listener ends the call, and any exception from removeUpdates is
            // caught and dropped.
            if (locationManager == null || locationListener == null) {
                return;
            }
            locationManager.removeUpdates(locationListener);
        } catch (Exception ignored) {
        }
    }

    private boolean hasPermission(String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 1895, new Class[]{String.class}, Boolean.TYPE);
        // Checks against the application context from SdkContext; true only when the result equals
        // PERMISSION_GRANTED.
        return proxy.isSupported ? (Boolean) proxy.result : ContextCompat.checkSelfPermission(SdkContext.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static bridge the inner listener classes call to reach notifyCallback on the outer instance.
     */
    public static void dispatchLocation(LocationHelper locationHelper, Location location) {
        if (PatchProxy.proxy(new Object[]{locationHelper, location}, null, changeQuickRedirect, true, 1896, new Class[]{LocationHelper.class, Location.class}, Void.TYPE).isSupported) {
            return;
        }
        locationHelper.notifyCallback(location);
    }

    /**
     * Static accessor the notifyCallback runnable uses to read the current callback at run time.
     */
    public static LocationCallback getCallback(LocationHelper locationHelper) {
        return locationHelper.callback;
    }
}
