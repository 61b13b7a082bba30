/*
 * Pairs the slot screen's view and presenter interfaces, both extending device timer contracts;
 * View2 adds callbacks for turn-on and turn-off outcomes.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

/**
 * 插座界面Presenter和View的接口
 */
public class SlotContract {
    /**
     * View exposes the following methods
     */
    public interface View2 extends DeviceContract.DeviceTimerView {

        void onTurnOffSuccess();
        void showTurnOffError(String code, String msg);
        void showTurnOnError(String code, String msg);
        /**
         * Failure callbacks take the request's Throwable, while the Error callbacks take the
         * server's code and message.
         */
        void showTurnOffFailure(Throwable throwable);
        void showTurnOnFailure(Throwable throwable);

        void onTurnOnSuccess();
    }

    public interface Presenter extends DeviceContract.DeviceTimerSource {

    }
}
