/*
 * Rx error callback that sends any Throwable from a personal-information update to
 * EditPersonalInformationActivity.onUpdateError.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class EditPersonalErrorAction implements Action1<Throwable> {
    private final EditPersonalInformationActivity activity;

    private EditPersonalErrorAction(EditPersonalInformationActivity activity){
        this.activity = activity;
    }

    public static Action1<Throwable> create(EditPersonalInformationActivity activity) {
        return new EditPersonalErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        // The Throwable is passed through without being inspected or wrapped.
        activity.onUpdateError(throwable);
    }
}
