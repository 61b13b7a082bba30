/*
 * Stateless singleton mapping function that casts each item to SceneTask.Action and returns
 * whatever CameraSceneFragment.mapAction produces; one shared instance serves all callers.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class CameraActionMapper implements Func1 {
    private static final CameraActionMapper INSTANCE = new CameraActionMapper();

    private CameraActionMapper() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return CameraSceneFragment.mapAction(((SceneTask.Action) o));
    }
}
