/*
 * Maps each SceneCond in a stream to the result of the static
 * SceneDeviceConfigCondActivity.matchCond, using a reference condition captured at creation.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func1;

final class SceneDeviceConfigCondMatchFunc implements Func1 {
    private final SceneCond cond;

    private SceneDeviceConfigCondMatchFunc(SceneCond cond) {
        this.cond = cond;
    }

    public static Func1 create(SceneCond cond) {
        return new SceneDeviceConfigCondMatchFunc(cond);
    }

    @Override public Object call(Object p1) {
        final SceneCond cond = this.cond;
        // A null element passes this cast and reaches matchCond as null.
        final SceneCond sceneCond = (SceneCond) p1;
        
        return SceneDeviceConfigCondActivity.matchCond(cond, sceneCond);
    }
}
