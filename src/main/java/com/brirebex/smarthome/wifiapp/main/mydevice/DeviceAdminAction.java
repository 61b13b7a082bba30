/*
 * Turns the device-admin reply into a status code for the caller's Action2 and shows a notice when
 * another account holds the device. The code is 1 when the bound admin phone equals the signed-in
 * phone. It is 2, with that admin phone, when another account holds the device. It is 3 when the
 * device is unbound or the request failed.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;
import rx.functions.Action2;

final class DeviceAdminAction implements Action1<DeviceAdminResponse> {
    private final DeviceDialogHost owner;
    private final String phone;
    private final Action2 action2;

    private DeviceAdminAction(DeviceDialogHost owner, String phone, Action2 action2) {
        this.owner = owner;
        this.phone = phone;
        this.action2 = action2;
    }

    public static Action1<DeviceAdminResponse> create(DeviceDialogHost owner, String phone, Action2 action2) {
        return new DeviceAdminAction(owner, phone, action2);
    }

    @Override
    public void call(DeviceAdminResponse deviceAdminResponse) {
        if (deviceAdminResponse.isSuccess()){
            if (deviceAdminResponse.isBind()){//判断设备是否已经绑定
                // A null adminphone compares unequal here, so it takes code 2 with a null phone.
                if (phone.equals(deviceAdminResponse.adminphone)) {//判断是否是同一个账号
                    action2.call(1, null);
                } else {
                    // The caller gets code 2 before the dialog is built, so it can react without
                    // waiting for the user to confirm.
                    action2.call(2, deviceAdminResponse.adminphone);
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(owner.activity);
                    builder.setMessage("该设备已经与其他用户(" + deviceAdminResponse.adminphone + ")绑定!");
                    builder.setPositiveButton("确定", DialogOwnerClickListener.create(owner));
                    builder.show();
                }

            } else {//没被绑定

                // Code 3 is shared with the failure branch below, so a caller cannot tell
                // "unbound" from "request failed".
                action2.call(3, null);
            }

        } else {//接口调用失败返回3

            action2.call(3, null);

        }
    }
}
