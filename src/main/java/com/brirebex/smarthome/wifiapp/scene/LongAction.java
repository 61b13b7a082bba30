package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

/**
 * Each emitted value must be a Long; it is passed with the captured activity to onPollTick.
 */
final class LongAction implements Action1 {
    private final SceneTimeCondSelctActivity activity;

    private LongAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        this.activity = sceneTimeCondSelctActivity;
    }

    public static Action1 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        return new LongAction(sceneTimeCondSelctActivity);
    }

    @Override
    public void call(Object obj) {
        SceneTimeCondSelctActivity.onPollTick(this.activity, (Long) obj);
    }
}
