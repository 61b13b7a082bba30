/*
 * Binds a follow-up Action1 and a BaseActivity when create runs. call only casts the emitted value
 * before handing all three to the static handler, so a value that is not a DeviceAdminResponse
 * throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

/**
 * Forwards an admin response, the follow-up action and the activity to
 * DeviceOperations.onAdminPhoneResult.
 */
final class DeviceAdminAction implements Action1 {
    private final Action1 action;
    /**
     * Held for as long as this action is referenced, so the activity stays reachable until the
     * chain releases the action.
     */
    private final BaseActivity context;


    private DeviceAdminAction(Action1 action, BaseActivity context) {
        this.action = action;
        this.context = context;
    }

    public static Action1 create(Action1 action, BaseActivity context) {
        return new DeviceAdminAction(action, context);
    }

    @Override
    public void call(Object o) {
        DeviceOperations.onAdminPhoneResult(action, context, (DeviceAdminResponse) o);
    }
}
