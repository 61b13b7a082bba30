/*
 * Builds, when the presenter calls it, the sendcontrol1 command for one test code: the bytes from
 * searchIrCode, passed through IrCodec.toHexString, after a fixed prefix.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrCodec;

import rx.functions.Func0;

final class CommandRequestFunc implements rx.functions.Func0 {

    private final byte[] data;

    private CommandRequestFunc(byte[] data) {
        this.data = data;
    }

    public static Func0 create(byte[] data) {
        return new CommandRequestFunc(data);
    }

    @Override
    public Object call() {
        return new DeviceControlRequest.Command("sendcontrol1", "fafbfcfe" + IrCodec.toHexString(data));
    }
}
