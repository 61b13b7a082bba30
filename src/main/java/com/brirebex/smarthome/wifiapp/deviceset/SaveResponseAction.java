/*
 * Result callback for the save request, run on the main thread after the activity's dialog is
 * hidden. On success it shows a toast, posts a save event carrying the device uuid, and finishes
 * the screen. On failure it shows the server message, or a default failure text when that message
 * is empty.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.text.TextUtils;
import android.widget.Toast;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class SaveResponseAction implements Action1 {

    private final DeviceSetTimerActivity activity;

    private SaveResponseAction(DeviceSetTimerActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceSetTimerActivity activity) {
        return new SaveResponseAction(activity);
    }

    @Override
    public void call(Object t) {
        BaseResponse response = (BaseResponse) t;

        activity.hideProgress();

        // isSuccess picks the branch; in the failure branches a non-empty server message wins over
        // the default text.
        if (response.isSuccess()) {
            Toast.makeText(activity, R.string.save_success, Toast.LENGTH_SHORT).show();

            //发出通知消息，刷新
            RxBusHelper.post2(new DeviceSetTimerSaveSuccessEvent(activity.uuid));

            activity.finish();
        } else if (TextUtils.isEmpty(response.msg)) {
            Toast.makeText(activity, R.string.save_failure, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
