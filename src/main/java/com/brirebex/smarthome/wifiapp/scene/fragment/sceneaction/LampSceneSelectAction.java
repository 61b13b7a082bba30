/*
 * Stateless singleton that casts each item to Integer and forwards it to
 * LampSceneConfFragment.onSelect; no fragment is bound, so one shared instance serves all.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

final class LampSceneSelectAction implements Action1 {
    private static final LampSceneSelectAction INSTANCE = new LampSceneSelectAction();

    private LampSceneSelectAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        LampSceneConfFragment.onSelect(((Integer) o));
    }
}
