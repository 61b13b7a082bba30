/*
 * Pairs the two-switch view contract with its presenter contract. For each of the four commands
 * the view gets three callbacks: plain success, failure with the reply's code and message, and
 * error with the Throwable from a failed request. The presenter adds nothing beyond the timer
 * source.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

class Switches2Contract {
    public interface View2 extends DeviceContract.DeviceTimerView {
        void onSwitch1On();

        void onSwitch1Off();

        void onSwitch2On();

        void onSwitch2Off();

        void onSwitch1OnFailure(String code, String msg);

        void onSwitch1OffFailure(String code, String msg);

        void onSwitch2OnFailure(String code, String msg);

        void onSwitch2OffFailure(String code, String msg);

        void onSwitch1OnError(Throwable e);

        void onSwitch1OffError(Throwable e);

        void onSwitch2OnError(Throwable e);

        void onSwitch2OffError(Throwable e);
    }

    public interface Presenter extends DeviceContract.DeviceTimerSource {
    }
}
