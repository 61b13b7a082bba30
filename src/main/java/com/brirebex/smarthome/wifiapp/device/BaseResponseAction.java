/*
 * Lets an RxJava chain deliver its result to a static handler that also needs the owning
 * DeviceOperations, which create binds once per instance.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

/**
 * Forwards a BaseResponse to DeviceOperations.onRenameResult together with its owner.
 */
final class BaseResponseAction implements Action1 {
    private final DeviceOperations owner;

    private BaseResponseAction(DeviceOperations owner) {
        this.owner = owner;
    }

    public static Action1 create(DeviceOperations owner) {
        return new BaseResponseAction(owner);
    }

    @Override
    public void call(Object o) {
        // The cast throws ClassCastException if the chain emits anything other than a
        // BaseResponse.
        DeviceOperations.onRenameResult(owner, (BaseResponse) o);
    }
}
