/*
 * Feeds each SceneCond into the static SceneDeviceConfigCondActivity.buildCondName, together with
 * a captured name, key and value, and emits what the method returns.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func1;

final class SceneDeviceConfigCondNameFunc implements Func1 {
    private final String name;

    private final String key;

    private final String value;

    /**
     * All three strings are fixed at construction and shared by every call, so one instance serves
     * a whole stream of conditions.
     */
    private SceneDeviceConfigCondNameFunc(String name, String key, String value) {
        this.name = name;
        this.key = key;
        this.value = value;
    }

    public static Func1 create(String name, String key, String value) {
        return new SceneDeviceConfigCondNameFunc(name, key, value);
    }

    @Override public Object call(Object p1) {
        final String name = this.name;
        final String key = this.key;
        final String value = this.value;
        final SceneCond sceneCond = (SceneCond) p1;
        
        return SceneDeviceConfigCondActivity.buildCondName(name, key, value, sceneCond);
    }
}
