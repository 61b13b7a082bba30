package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;

import rx.functions.Action1;

/**
 * Adapts an Action1 to SceneTimeCondSelctActivity.putTimeCond, passing the captured time condition
 * and the incoming object cast to Intent.
 */
final class TimeCondIntentAction implements Action1 {
    private final SceneTimeCond timeCond;

    private TimeCondIntentAction(SceneTimeCond sceneTimeCond) {
        this.timeCond = sceneTimeCond;
    }

    public static Action1 create(SceneTimeCond sceneTimeCond) {
        return new TimeCondIntentAction(sceneTimeCond);
    }

    @Override
    public void call(Object obj) {
        SceneTimeCondSelctActivity.putTimeCond(this.timeCond, (Intent) obj);
    }
}
