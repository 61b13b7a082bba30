/*
 * Declares the presenter and view roles of the join-network screen. The view adds two forms of
 * error report and a join-success notice.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class ControlCenterZigbeeContract {

    public interface Presenter extends DeviceContract.DeviceTimerSource {

    }

    public interface View2 extends DeviceContract.DeviceTimerView {

        void showError(String errcode, String msg);

        void showError(Throwable e);

        void showJoinSuccess();

    }
}
