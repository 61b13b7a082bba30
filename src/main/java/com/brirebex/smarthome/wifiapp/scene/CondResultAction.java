/*
 * Action1 that captures a SceneEditHelper, a SceneCond and a DeviceUUIDInfo when created, and when
 * called with an Intent passes all four to SceneEditHelper.handleCondResult. The argument is cast
 * to Intent, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action1;

final class CondResultAction implements Action1 {
    private final SceneEditHelper host;
    private final SceneCond cond;
    private final DeviceUUIDInfo info;

    private CondResultAction(SceneEditHelper host, SceneCond cond, DeviceUUIDInfo info) {
        this.host = host;
        this.cond = cond;
        this.info = info;
    }

    public static Action1 create(SceneEditHelper host, SceneCond cond, DeviceUUIDInfo info) {
        return new CondResultAction(host, cond, info);
    }

    @Override
    public void call(Object intent) {
        SceneEditHelper.handleCondResult(host, cond, info, (Intent) intent);
    }
}
