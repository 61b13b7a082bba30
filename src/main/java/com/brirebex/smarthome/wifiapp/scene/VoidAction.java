package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

/**
 * A cast to Void succeeds only for null, so every value that reaches access$3900 here is null.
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
        SceneTimeCondSelctActivity.access$3900(this.activity, (Void) obj);
    }
}
