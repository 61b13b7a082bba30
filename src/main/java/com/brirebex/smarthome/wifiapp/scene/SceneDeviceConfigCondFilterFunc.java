/*
 * Wraps the static SceneDeviceConfigCondActivity.filterCond as an Rx Func1. It pairs each
 * SceneCond with one captured name and emits the method's result to the stream.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func1;

final class SceneDeviceConfigCondFilterFunc implements Func1 {
    private final String name;

    private SceneDeviceConfigCondFilterFunc(String name) {
        this.name = name;
    }

    public static Func1 create(String name) {
        return new SceneDeviceConfigCondFilterFunc(name);
    }

    @Override public Object call(Object p1) {
        final String name = this.name;
        final SceneCond sceneCond = (SceneCond) p1;
        
        return SceneDeviceConfigCondActivity.filterCond(name, sceneCond);
    }
}
