package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

/**
 * Each emitted value must be a Long; it is passed with the captured activity to onPollTick.
 */
final class LongAction2 implements Action1 {
    private final SceneTimeSetSelctActivity activity;

    private LongAction2(SceneTimeSetSelctActivity sceneTimeSetSelctActivity) {
        this.activity = sceneTimeSetSelctActivity;
    }

    public static Action1 create(SceneTimeSetSelctActivity sceneTimeSetSelctActivity) {
        return new LongAction2(sceneTimeSetSelctActivity);
    }

    @Override
    public void call(Object obj) {
        SceneTimeSetSelctActivity.onPollTick(this.activity, (Long) obj);
    }
}
