/*
 * Pairs the view and presenter interfaces for a four-output switch screen. View2 extends the
 * device timer view with six callbacks per output, 24 in all: on and off, each reported as
 * success, as failure with the server's code and message, or as error with a Throwable.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

class Switches4Contract {


    public interface View2 extends DeviceContract.DeviceTimerView {
        void onPower1OnSuccess();

        void onPower1OnError(Throwable throwable);

        void onPower1OnFailure(String code, String msg);

        void onPower1OffError(Throwable e);

        void onPower1OffFailure(String code, String msg);

        void onPower1OffSuccess();

        void onPower2OnSuccess();

        void onPower2OnError(Throwable e);

        void onPower2OnFailure(String code, String msg);

        void onPower2OffError(Throwable e);

        void onPower2OffFailure(String code, String msg);

        void onPower2OffSuccess();

        void onPower3OnSuccess();

        void onPower3OnError(Throwable e);

        void onPower3OnFailure(String code, String msg);

        void onPower3OffError(Throwable e);

        void onPower3OffFailure(String code, String msg);

        void onPower3OffSuccess();

        void onPower4OnSuccess();

        void onPower4OnError(Throwable e);

        void onPower4OnFailure(String code, String msg);

        void onPower4OffError(Throwable e);

        void onPower4OffFailure(String code, String msg);

        void onPower4OffSuccess();

    }

    /**
     * Adds nothing to DeviceTimerSource; the power methods live on Switches4Presenter itself.
     */
    public interface Presenter extends DeviceContract.DeviceTimerSource {
    }


}
