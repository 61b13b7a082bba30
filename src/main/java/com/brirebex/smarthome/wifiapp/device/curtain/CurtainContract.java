/*
 * Defines the curtain screen contract. For each of pause, close and open, the view has a success
 * callback, a callback with the device's error code and message for a response that reports
 * failure, and a failure callback for a thrown error. The presenter adds nothing to the timer data
 * source.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

/**
 * 窗帘
 */
public class CurtainContract {

    public interface View2 extends DeviceContract.DeviceTimerView {

        void onPauseSuccess();
        void showPausing(String errCode, String errMessage);
        void onPauseFailure(Throwable throwable);

        void onCloseSuccess();
        void showClosing(String errCode, String errMessage);
        void onCloseFailure(Throwable throwable);

        void onOpenSuccess();
        void showOpening(String errCode, String errMessage);
        void onOpenFailure(Throwable throwable);
    }

    public interface Presenter extends DeviceContract.DeviceTimerSource {

    }
}
