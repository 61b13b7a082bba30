/*
 * Stateless singleton Action1 that casts each item to Integer and passes it to the static
 * LampSceneConfFragment.onRefresh; it needs no fragment reference.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

final class LampSceneRefreshAction implements Action1 {
    private static final LampSceneRefreshAction INSTANCE = new LampSceneRefreshAction();

    private LampSceneRefreshAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        LampSceneConfFragment.onRefresh(((Integer) o));
    }
}
