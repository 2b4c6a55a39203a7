// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location), which needs AMap's servers and
// a key: each startLocation() reports the device's last known fix (LocationManager) with its address (Geocoder)
// once, on the main thread; nothing is reported without a fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (fix == null || location.getTime() > fix.getTime())) {
                    fix = location;
                }
            }
            if (fix == null || listener == null) {
                return;
            }
            Address address = null;
            try {
                List<Address> addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0);
                }
            } catch (IOException e) {
                // reported without an address
            }
            listener.onLocationChanged(new AMapLocation(fix, address));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        geocoder = new Geocoder(this.context);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here, so location mode and the once-location flag change nothing. The
     * AMap client applies them to how it locates.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        handler.removeCallbacks(locate);
        listener = null;
    }
}
