/*
 * Stand-in for the AMap location SDK (not served). The privacy rules stay in force: a client can only be made after
 * the app recorded that the policy was shown and agreed (otherwise the constructor throws). AMap's own positioning and
 * reverse geocoding are not rebuilt: startLocation answers on the main thread with the device's last known position
 * from the platform's location service (the newest of the enabled providers the app may read), its address taken
 * from that fix's extras (country, province, city, citycode, district, adcode, street, address, description) as far
 * as it has them; without a position it answers with a result without a fix (ERROR_CODE_FAILURE_LOCATION). It answers
 * once, or every interval until stopLocation when the option asks for more. A fix takes AMap a moment (it asks its
 * positioning servers): the first answer with a position comes TIME_TO_FIX_MS after startLocation, one without a
 * position at once.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** How long the first fix takes. */
    private static final long TIME_TO_FIX_MS = 500;

    private static volatile boolean privacyShown;
    private static volatile boolean privacyContained;
    private static volatile boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    private final Context context;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (!privacyShown || !privacyContained || !privacyAgreed) {
            throw new Exception("privacy policy not shown or not agreed");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        if (destroyed || started) {
            return;
        }
        started = true;
        handler.postDelayed(locate, lastKnownLocation() == null ? 0 : TIME_TO_FIX_MS);
    }

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = new AMapLocation("lbs");
            Location fix = lastKnownLocation();
            if (fix == null) {
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                location.setErrorInfo("no location fix: no positioning service");
                location.setTime(System.currentTimeMillis());
            } else {
                location.setLatitude(fix.getLatitude());
                location.setLongitude(fix.getLongitude());
                location.setAccuracy(fix.getAccuracy());
                location.setTime(fix.getTime());
                if (fix.getExtras() != null) {
                    location.setAddress(fix.getExtras());
                }
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    /** The newest last known position of the enabled providers, or null (none, or no permission). */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            } catch (SecurityException e) {
                // This provider is not open to the app.
            }
        }
        return newest;
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }
}
