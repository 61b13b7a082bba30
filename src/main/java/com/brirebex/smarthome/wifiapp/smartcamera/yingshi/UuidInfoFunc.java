/*
 * Mapping step that passes each emitted DeviceUUIDInfo, along with a UUID string captured by
 * create, to YsCameraCloud.buildUuidInfo and emits the result.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class UuidInfoFunc implements Func1 {
    private final String uuid;

    private UuidInfoFunc(String uuid) {
        this.uuid = uuid;
    }

    public static Func1 create(String uuid) {
        return new UuidInfoFunc(uuid);
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.buildUuidInfo(uuid, (DeviceUUIDInfo) value);
    }
}
