/*
 * Result callback for the timer delete request, run on the main thread. It hides the progress
 * dialog first. On success it shows a toast, posts a delete event carrying the device uuid and the
 * timer id, and closes the screen. Otherwise it toasts the server message, or a default failure
 * text when that message is empty.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.text.TextUtils;
import android.widget.Toast;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class DeleteResponseAction implements Action1 {

    private final DeviceSetTimerActivity activity;

    private DeleteResponseAction(DeviceSetTimerActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceSetTimerActivity activity) {
        return new DeleteResponseAction(activity);
    }

    @Override
    public void call(Object t) {
        // The cast assumes the delete API emits a BaseResponse; any other type throws here.
        BaseResponse response = (BaseResponse) t;

        activity.hideProgress();

        if (response.isSuccess()) {
            Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();

            //发出通知消息，刷新
            RxBusHelper.post2(new DeviceSetTimerDeleteSuccessEvent(activity.uuid, activity.timerDetail.id()));

            // The screen closes only on success; on failure it stays open so the user can try
            // again.
            activity.finish();
        } else if (TextUtils.isEmpty(response.msg)) {
            Toast.makeText(activity, R.string.delete_failure, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
