package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

/**
 * A cast to Void succeeds only for null, so every value that reaches onSubmitClicked here is null.
 */
final class VoidAction2 implements Action1 {
    private final SceneTimeSetSelctActivity activity;

    private VoidAction2(SceneTimeSetSelctActivity sceneTimeSetSelctActivity) {
        this.activity = sceneTimeSetSelctActivity;
    }

    public static Action1 create(SceneTimeSetSelctActivity sceneTimeSetSelctActivity) {
        return new VoidAction2(sceneTimeSetSelctActivity);
    }

    @Override
    public void call(Object obj) {
        SceneTimeSetSelctActivity.onSubmitClicked(this.activity, (Void) obj);
    }
}
