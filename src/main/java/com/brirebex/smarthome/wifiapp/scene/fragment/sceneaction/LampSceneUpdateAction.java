/*
 * Per-fragment Action1 that casts each item to Integer and calls LampSceneConfFragment.onUpdate
 * with the bound fragment and that value; build one for each fragment with of.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

final class LampSceneUpdateAction implements Action1 {
    private final LampSceneConfFragment fragment;

    private LampSceneUpdateAction(final LampSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(LampSceneConfFragment fragment) {
        return new LampSceneUpdateAction(fragment);
    }

    @Override
    public void call(Object o) {
        LampSceneConfFragment.onUpdate(fragment, ((Integer) o));
    }
}
