/*
 * Declares the contract between Switches3Presenter and its view for a device with three switches.
 * Each switch can be turned on or off, which gives six actions, and each action has three outcomes
 * the view must handle.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

/**
 * 三位一体开关
 */
class Switches3Contract {

    /**
     * Adds nothing to DeviceContract.DeviceTimerSource. Switches3Presenter implements it.
     */
    public interface Switches3BaseView extends DeviceContract.DeviceTimerSource {

    }

    public interface Switches3View extends DeviceContract.DeviceTimerView {
        /**
         * The success and failure callbacks are called by the Switch*ResponseAction classes after
         * hideLoading. A failure carries the server's code and message.
         */
        void onSwitch1OnSuccess();
        void onSwitch1OnFailure(String code, String msg);

        void onSwitch1OffSuccess();
        void onSwitch1OffFailure(String code, String msg);

        void onSwitch2OnSuccess();
        void onSwitch2OnFailure(String code, String msg);

        void onSwitch2OffSuccess();
        void onSwitch2OffFailure(String code, String msg);

        void onSwitch3OnSuccess();
        void onSwitch3OnFailure(String code, String msg);

        void onSwitch3OffSuccess();
        void onSwitch3OffFailure(String code, String msg);

        /**
         * The error callbacks are called by the Switch*ErrorAction classes after hideLoading. Each
         * gets the Throwable from the failed request.
         */
        void onSwitch1OnError(Throwable e);
        void onSwitch1OffError(Throwable e);
        void onSwitch2OnError(Throwable e);
        void onSwitch2OffError(Throwable e);
        void onSwitch3OnError(Throwable e);
        void onSwitch3OffError(Throwable e);

    }
}
