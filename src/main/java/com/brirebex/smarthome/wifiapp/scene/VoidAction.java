package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

/**
 * A cast to Void succeeds only for null, so every value that reaches onSubmitClicked here is null.
 */
final class VoidAction implements Action1 {
    private final SceneTimeCondSelctActivity activity;

    private VoidAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        this.activity = sceneTimeCondSelctActivity;
    }

    public static Action1 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        return new VoidAction(sceneTimeCondSelctActivity);
    }

    @Override
    public void call(Object obj) {
        SceneTimeCondSelctActivity.onSubmitClicked(this.activity, (Void) obj);
    }
}
