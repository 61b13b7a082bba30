/*
 * Shared stateless Func2 that passes an accumulator and a SceneTask to
 * AddSceneActivity.collectTask and returns its result; a second argument of another type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func2;

final class SceneTaskCollector implements Func2 {
    private static final SceneTaskCollector INSTANCE = new SceneTaskCollector();

    private SceneTaskCollector() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object buffer, Object item) {
        return AddSceneActivity.collectTask(buffer, (SceneTask) item);
    }
}
