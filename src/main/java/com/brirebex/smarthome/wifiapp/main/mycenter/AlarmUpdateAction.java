/*
 * Wraps a SettingAlarmActivity in an RxJava success callback: each UpdateMemberExtResponse
 * delivered to call is passed along with that activity to the activity's static update handler,
 * and create builds one new wrapper per call.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;

import rx.functions.Action1;

final class AlarmUpdateAction implements Action1<UpdateMemberExtResponse> {

    private final SettingAlarmActivity activity;

    private AlarmUpdateAction(SettingAlarmActivity activity) {
        this.activity = activity;
    }

    public static Action1<UpdateMemberExtResponse> create(SettingAlarmActivity activity) {
        return new AlarmUpdateAction(activity);
    }

    @Override
    public void call(UpdateMemberExtResponse response) {
        SettingAlarmActivity.callAlarmUpdateAction(activity, response);
    }

}
