/*
 * Groups the presenter and view interfaces for the single-switch screen. The presenter adds
 * nothing to the timer source, while the view adds callbacks for open and close outcomes.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

class Switches1Contract {

    public interface Presenter extends DeviceContract.DeviceTimerSource {

    }

    public interface View2 extends DeviceContract.DeviceTimerView {

        void onCloseSuccess();

        void onOpenFailed(String code, String msg);

        void onCloseFailed(String code, String msg);

        void onCloseError(Throwable throwable);

        void onOpenError(Throwable throwable);

        void onOpenSuccess();
    }
}
