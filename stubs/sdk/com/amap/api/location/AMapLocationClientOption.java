// Stand-in for the AMap location SDK's AMapLocationClientOption: how AMapLocationClient asks the
// platform for fixes.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Battery_Saving exists in this stub, while the AMap SDK's location mode enum also offers
     * Hight_Accuracy and Device_Sensors.
     */
    public enum AMapLocationMode {
        /** Network (cell and Wi-Fi) fixes only. */
        Battery_Saving
    }

    public enum AMapLocationProtocol {
        HTTP,
        HTTPS
    }

    private static AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;

    /**
     * These settings are package-private fields that are read directly, with no getters here,
     * while the SDK class exposes them through getters such as getInterval and isNeedAddress.
     */
    AMapLocationMode locationMode = AMapLocationMode.Battery_Saving;
    boolean gpsFirst;
    long httpTimeOut = 30000;
    long interval = 2000;
    boolean needAddress = true;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean locationCacheEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    /** Prefer satellite fixes over the mode's provider. */
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    /** Kept as given: the platform Geocoder that looks up the address has its own timeout. */
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** With onceLocation: wait for a fresh fix rather than taking the last known one. */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    /** Start with the platform's last known fix, if any. */
    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    /** Kept as given: the platform Geocoder picks its own protocol. */
    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        locationProtocol = protocol;
    }
}
