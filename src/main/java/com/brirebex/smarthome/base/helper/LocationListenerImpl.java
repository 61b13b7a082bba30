/*
 * Adapter handed to the AMap client: each location callback goes to the owning LocationHelper's
 * current listener, or is dropped when none is set. The static create method is the only way to
 * build one.
 */
package com.brirebex.smarthome.base.helper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LocationListenerImpl implements AMapLocationListener {

    private final LocationHelper locationHelper;

    private LocationListenerImpl(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }


    public static AMapLocationListener create(LocationHelper locationHelper) {
        return new LocationListenerImpl(locationHelper);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (locationHelper.listener != null) {

            locationHelper.listener.call(aMapLocation);
        }
    }
}
