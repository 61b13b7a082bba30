package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import java.util.List;

import rx.functions.Action1;

/**
 * Pairs each reply with the disposableList given at creation, held by reference, and passes both
 * to MyDeviceFragment.onZoneCleared.
 */
final class DeviceListAction implements Action1<BaseResponse> {
    private final MyDeviceFragment owner;
    private final List disposableList;

    private DeviceListAction(MyDeviceFragment owner, List disposableList) {
        this.owner = owner;
        this.disposableList = disposableList;
    }

    public static Action1<BaseResponse> create(MyDeviceFragment owner, List disposableList) {
        return new DeviceListAction(owner, disposableList);
    }

    @Override
    public void call(BaseResponse listBaseResponse) {
        MyDeviceFragment.onZoneCleared(this.owner, disposableList, listBaseResponse);
    }
}
