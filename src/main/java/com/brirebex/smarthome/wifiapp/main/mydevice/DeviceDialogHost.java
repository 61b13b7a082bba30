/*
 * Checks a device's bind status for the current user and hosts the notice shown when the device
 * belongs to someone else. setActivity must run first. checkBindStatus sends the admin request off
 * the main thread and hands the reply to DeviceAdminAction, which reports a status code through
 * action2.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * 对话框宿主
 */
public class DeviceDialogHost {

    /**
     * Set through setActivity; checkBindStatus does nothing while it is null, and onBoundByOtherConfirmed
     * needs it set.
     */
    android.support.v7.app.AppCompatActivity activity;

    /**
     * Returns this so it can be chained straight after construction.
     */
    public DeviceDialogHost setActivity(android.support.v7.app.AppCompatActivity activity) {

        this.activity = activity;
        return this;
    }

    public void checkBindStatus(String mac, com.trello.rxlifecycle.LifecycleTransformer<DeviceAdminResponse> actionDialog, Action2<Integer, String> action2) {

        // Without an activity there is nothing to show a dialog on, so no request is sent and
        // action2 is never called.
        if (activity == null) {
            return;
        }

        AppApplication application = AppApplication.getInstance();
        // Read before the request so DeviceAdminAction can compare it with the admin phone in the
        // reply.
        String mobilePhone = application.getUserInfo().getMobilephone();
        //检查当前设备绑定状态
        DeviceAdminRequest admin = new DeviceAdminRequest(application.getToken(), null, mac);

        // The request runs on the io scheduler and delivers on the main thread, which the dialog
        // needs. actionDialog is composed before subscribing, and errors go only to the logger, so
        // action2 is not called on a network error.
        application.getAppComponent().getDeviceApi().getDeviceAdmin(admin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(actionDialog)
                .subscribe(
                        DeviceAdminAction.create(this, mobilePhone, action2),
                        ThrowableLogAction.getInstance()
                );
    }

    // 已被他人绑定的提示框确认后关闭页面
    static void onBoundByOtherConfirmed(DeviceDialogHost host, DialogInterface dialog, int which) {
        // Throws if activity was never set.
        host.activity.finish();
    }
}
