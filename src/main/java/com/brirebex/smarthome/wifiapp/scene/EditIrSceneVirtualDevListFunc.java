/*
 * Works as an Rx Func1 that maps a GetVirtualDevListResponse to whatever
 * EditIrSceneHelper.queryVirtualDevice returns for the device id captured at creation. This lets a
 * stream turn the server's list into a lookup for that one device.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;

import rx.functions.Func1;

final class EditIrSceneVirtualDevListFunc implements Func1 {
    private final EditIrSceneHelper editIrSceneHelper;
    private final String deviceId;

    private EditIrSceneVirtualDevListFunc(EditIrSceneHelper editIrSceneHelper, String deviceId) {
        this.editIrSceneHelper = editIrSceneHelper;
        this.deviceId = deviceId;
    }

    public static Func1 create(EditIrSceneHelper editIrSceneHelper, String deviceId) {
        return new EditIrSceneVirtualDevListFunc(editIrSceneHelper, deviceId);
    }

    @Override public Object call(Object p1) {
        final EditIrSceneHelper editIrSceneHelper = this.editIrSceneHelper;
        final String deviceId = this.deviceId;
        final GetVirtualDevListResponse response = (GetVirtualDevListResponse) p1;
        
        // The helper's result becomes the next value in the stream, so its type decides what
        // downstream operators receive.
        return editIrSceneHelper.queryVirtualDevice(deviceId, response);
    }
}
