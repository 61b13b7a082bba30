/*
 * Singleton Action1 that casts each item to Integer and forwards it to
 * LampSceneConfFragment.onSet; it holds no state, so the shared instance is reused.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

final class LampSceneSetAction implements Action1 {
    private static final LampSceneSetAction INSTANCE = new LampSceneSetAction();

    private LampSceneSetAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        LampSceneConfFragment.onSet(((Integer) o));
    }
}
