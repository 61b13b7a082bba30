/*
 * Defines the two sides of the screen. For each of open, close and pause, the view gets three
 * callbacks: one for success, one for a server error with code and message, and one for a
 * Throwable raised by the request. The presenter adds nothing to the timer source it extends.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class SlidingWindowContract {

    public interface View extends DeviceContract.DeviceTimerView {
        void onPauseSuccess();

        void onOpenError(String code, String msg);

        void onPauseError(String code, String msg);

        void onCloseError(String code, String msg);

        void onPauseFailure(Throwable throwable);

        void onCloseFailure(Throwable throwable);

        void onOpenFailure(Throwable throwable);

        void onCloseSuccess();

        void onOpenSuccess();
    }

    public interface Presenter extends DeviceContract.DeviceTimerSource  {
    }
}
