// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): a device fix with the province, city
// and address from Android's Geocoder (null when unknown).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    private final Address address;

    AMapLocation(Location fix, Address address) {
        super(fix);
        this.address = address;
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getAddress() {
        return address == null ? null : address.getAddressLine(0);
    }
}
