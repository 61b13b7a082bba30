/*
 * Rx success callback that passes an UpdateMemberExtResponse, plus a flag fixed at creation, to
 * SettingAlarmActivity.onUpdateMemberResult.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;

import rx.functions.Action1;

final class SettingAlarmUpdateAction implements Action1<UpdateMemberExtResponse> {
    private final SettingAlarmActivity activity;
    /**
     * Chosen by the caller at creation and passed unchanged with every response. This class never
     * reads it.
     */
    private final boolean flag;

    private SettingAlarmUpdateAction(SettingAlarmActivity activity,boolean falg){
        this.activity = activity;
        this.flag = falg;
    }

    /**
     * A new instance is built for each call, so each request can carry its own flag value.
     */
    public static Action1<UpdateMemberExtResponse> create(SettingAlarmActivity activity,boolean flag) {
        return new SettingAlarmUpdateAction(activity,flag);
    }


    @Override
    public void call(UpdateMemberExtResponse updateMemberExtResponse) {
        // The response is forwarded unchecked, with the stored flag placed first.
        activity.onUpdateMemberResult(flag, updateMemberExtResponse);
    }
}
