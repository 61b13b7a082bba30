// Stand-in for the AMap location SDK's AMapLocation: a platform Location with the city and
// district that the platform Geocoder gives for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city;
    private String district;

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    void setAddress(String city, String district) {
        this.city = city;
        this.district = district;
    }
}
