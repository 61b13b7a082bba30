/*
 * Handles the server's device-admin reply for a cat-eye add request and chooses among three
 * outcomes. A binding already held by the current login under the same owner is treated as
 * success. An unbound device, or one administered by this login under another owner, is
 * acknowledged on the cateye client. A device administered by someone else gets a dialog naming
 * that admin. The activity, login names, bind id, client and device id are captured once at
 * creation, because the reply arrives later.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import android.support.v7.app.AlertDialog;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.event.CateyeDeviceBindEvent;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;

import rx.functions.Action1;

final class DeviceAdminAction implements Action1 {

    private final String bindId;
    private final ICVSSUserClient cateyeClient;
    private final String deviceId;
    private final DeviceBindCatEyeActivity activity;
    private final String loginName;
    private final String ownerLoginName;

    /**
     * Private, so instances come only from create, which returns the plain Action1 type that the
     * subscribe call expects.
     */
    private DeviceAdminAction(DeviceBindCatEyeActivity activity, String loginName, String ownerLoginName, String bindId, ICVSSUserClient cateyeClient, String deviceId) {


        this.activity = activity;
        this.loginName = loginName;
        this.ownerLoginName = ownerLoginName;

        this.bindId = bindId;
        this.cateyeClient = cateyeClient;
        this.deviceId = deviceId;

    }

    public static Action1 create(DeviceBindCatEyeActivity activity, String loginName, String ownerLoginName, String bindId, ICVSSUserClient cateyeClient, String deviceId) {
        return new DeviceAdminAction(activity, loginName, ownerLoginName, bindId, cateyeClient, deviceId);
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives the element from the getDeviceAdmin stream that checkBindOwner
        // subscribes; any other type would throw ClassCastException here.
        DeviceAdminResponse deviceAdminResponse = (DeviceAdminResponse) o;

        if (deviceAdminResponse.isSuccess()) {
            if (deviceAdminResponse.isBind()) {
                // For example, with loginName "a", adminphone "a" and ownerLoginName "b", this
                // branch is taken but the inner check fails, so the add request is acknowledged
                // rather than reported as already bound.
                if (loginName.equals(deviceAdminResponse.adminphone)) {
                    if (loginName.equals(ownerLoginName)) {
                        activity.showShortToast2("已与用户绑定");
                        activity.showBindSuccess();
                        RxBusHelper.postWithTag("app", new CateyeDeviceBindEvent());
                    } else {
                        // The bind id is stored on the activity before the acknowledgement, so it
                        // is in place when the later ack response event arrives.
                        activity.pendingBindId = bindId;
                        cateyeClient.ackAddResponse(deviceId, 1);
                    }
                } else {
                    // The admin is another account, so nothing is acknowledged; the confirm button
                    // is handled by BindDialog4000Listener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("该设备已经与其他用户(" + deviceAdminResponse.adminphone + ")绑定!");
                    builder.setPositiveButton("确定", BindDialog4000Listener.create(activity));

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else {
                activity.pendingBindId = bindId;
                cateyeClient.ackAddResponse(deviceId, 1);
            }
        } else {
            // An unsuccessful reply shows the network dialog over the failed-bind step.
            activity.showNetworkError();
            activity.showBindError();
        }
    }

}
