/*
 * Error callback for the timer delete request: it closes the activity's loading dialog and shows a
 * short delete-failure toast, whatever error object arrives.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class DeleteErrorAction implements Action1 {

    private final DeviceSetTimerActivity activity;

    private DeleteErrorAction(DeviceSetTimerActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceSetTimerActivity activity) {
        return new DeleteErrorAction(activity);
    }

    @Override
    public void call(Object t) {
        activity.hideProgress();

        Toast.makeText(activity, R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }
}
