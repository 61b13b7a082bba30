/*
 * Action1 bound to one LampSceneConfFragment that passes the fragment and the item, cast to Void,
 * to LampSceneConfFragment.onReset, so one instance is needed for each fragment.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

final class LampSceneResetAction implements Action1 {
    private final LampSceneConfFragment fragment;

    private LampSceneResetAction(final LampSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(LampSceneConfFragment fragment) {
        return new LampSceneResetAction(fragment);
    }

    @Override
    public void call(Object o) {
        LampSceneConfFragment.onReset(fragment, ((Void) o));
    }
}
