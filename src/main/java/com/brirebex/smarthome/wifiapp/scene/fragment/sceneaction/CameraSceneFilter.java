/*
 * Predicate bound to one fragment. It casts each item to NewScene and asks
 * CameraSceneFragment.matchesScene whether the item fits that fragment, so build one for each
 * fragment with of.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Func1;

final class CameraSceneFilter implements Func1 {
    private final CameraSceneFragment fragment;

    private CameraSceneFilter(final CameraSceneFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 of(CameraSceneFragment fragment) {
        return new CameraSceneFilter(fragment);
    }

    @Override
    public Object call(Object o) {
        return CameraSceneFragment.matchesScene(fragment, ((NewScene) o));
    }
}
