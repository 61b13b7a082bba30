/*
 * Shared stateless Func2 that passes an accumulator and a SceneTimeCond to
 * AddSceneActivity.collectTimeCond and returns its result; a second argument of another type
 * throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;

import rx.functions.Func2;

final class TimeCondCollector implements Func2 {
    private static final TimeCondCollector INSTANCE = new TimeCondCollector();

    private TimeCondCollector() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object buffer, Object timeCond) {
        return AddSceneActivity.collectTimeCond(buffer, (SceneTimeCond) timeCond);
    }
}
