/*
 * Builds a control command on demand: each call returns a new "sendcontrol1" command whose data is
 * the fixed prefix "fafbfcfe" followed by the stored data, so "0a1b" becomes "fafbfcfe0a1b".
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;

import rx.functions.Func0;

final class SendControlCommandFunc implements Func0<DeviceControlRequest.Command> {
    private final String cmdData;

    private SendControlCommandFunc(String cmdData) {
        this.cmdData = cmdData;
    }

    public static Func0<DeviceControlRequest.Command> create(String cmdData) {
        return new SendControlCommandFunc(cmdData);
    }

    public DeviceControlRequest.Command call() {
        return new DeviceControlRequest.Command("sendcontrol1", "fafbfcfe" + this.cmdData);
    }
}
