/*
 * Error callback for the save request: it hides the progress dialog and shows a short save-failure
 * toast, leaving the screen open with its edited rows.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class SaveErrorAction implements Action1 {

    private final DeviceSetTimerActivity activity;

    private SaveErrorAction(DeviceSetTimerActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceSetTimerActivity activity) {
        return new SaveErrorAction(activity);
    }

    @Override
    public void call(Object t) {
        activity.hideProgress();

        Toast.makeText(activity, R.string.save_failure, Toast.LENGTH_SHORT).show();

    }
}
