/*
 * Stateless singleton mapping function that casts each item to SceneTask and returns
 * CameraSceneFragment.mapSceneTask's result; an item that is not a SceneTask fails with
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class CameraSceneTaskMapper implements Func1 {
    private static final CameraSceneTaskMapper INSTANCE = new CameraSceneTaskMapper();

    private CameraSceneTaskMapper() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return CameraSceneFragment.mapSceneTask(((SceneTask) o));
    }
}
