/*
 * Shared stateless Func1 that maps a SceneTask to whatever SceneEditHelper.findTaskDevice returns
 * for it; an argument of another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class SceneTaskTransform implements Func1 {
    private static final SceneTaskTransform INSTANCE = new SceneTaskTransform();

    private SceneTaskTransform() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SceneEditHelper.findTaskDevice((SceneTask) o);
    }
}
