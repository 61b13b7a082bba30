/*
 * Shared stateless Func2 that passes an accumulator and a SceneCond to
 * AddSceneActivity.collectCond and returns its result; a second argument of another type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func2;

final class CondCollector implements Func2 {
    private static final CondCollector INSTANCE = new CondCollector();

    private CondCollector() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object buffer, Object cond) {
        return AddSceneActivity.collectCond(buffer, (SceneCond) cond);
    }
}
