/*
 * Builder wraps one CameraBindHelper.Builder. Each setter forwards its value to the matching inner
 * setter and returns this for chaining, and start calls the inner build. The camera type is passed
 * on as the UUIDA index.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.app.Activity;

/**
 * Binds a Ys camera scanned from its QR code (serial and verify code); camera type 0 is ATARW4A2
 * and 1 is ATARW4A3. The binding itself is CameraBindHelper's.
 */
public class YsCameraBindHelper {

    public static class Builder {

        private final CameraBindHelper.Builder builder = new CameraBindHelper.Builder();

        public Builder activity(Activity activity) {
            builder.setActivity(activity);
            return this;
        }

        public Builder deviceSerial(String deviceSerial) {
            builder.setSerialCode(deviceSerial);
            return this;
        }

        public Builder validateCode(String validateCode) {
            builder.setValidateCode(validateCode);
            return this;
        }

        public Builder cameraType(int cameraType) {
            builder.setUuidaIndex(cameraType);
            return this;
        }

        /**
         * Returns nothing, so any outcome of the binding has to come from CameraBindHelper.
         */
        public void start() {
            builder.build();
        }
    }
}
