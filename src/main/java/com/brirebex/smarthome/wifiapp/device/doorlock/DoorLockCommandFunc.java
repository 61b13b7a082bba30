/*
 * Supplies the one control command that opens the lock. SlotPresenter.operateDoorLock gets the
 * shared instance and passes it to sendControl, and each call() builds a new
 * DeviceControlRequest.Command.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.DeviceConstants;

import rx.functions.Func0;

final class DoorLockCommandFunc implements Func0<DeviceControlRequest.Command>
{
    /**
     * One shared instance is enough because call() keeps no state between calls.
     */
    private static final DoorLockCommandFunc instance = new DoorLockCommandFunc();

    private DoorLockCommandFunc()
    {
    }

    public static Func0<DeviceControlRequest.Command> get()
    {
        return instance;
    }

    @Override
    public DeviceControlRequest.Command call()
    {
        return new DeviceControlRequest.Command(DeviceConstants.DoorLock.OPERATE1.streamid(),
                "1");
    }

}
