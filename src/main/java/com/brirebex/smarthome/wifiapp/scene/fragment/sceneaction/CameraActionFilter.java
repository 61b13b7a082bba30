/*
 * Stateless singleton filter that casts each item to SceneTask.Action and leaves the decision to
 * CameraSceneFragment.filterAction, so one shared instance serves every stream.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class CameraActionFilter implements Func1 {
    private static final CameraActionFilter INSTANCE = new CameraActionFilter();

    private CameraActionFilter() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return CameraSceneFragment.filterAction(((SceneTask.Action) o));
    }
}
