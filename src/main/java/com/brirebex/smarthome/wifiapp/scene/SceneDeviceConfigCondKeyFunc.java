/*
 * Applies the activity's instance method matchCondKey to each SceneCond from an Rx stream, with a
 * name captured at creation, and emits that method's return value.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func1;

final class SceneDeviceConfigCondKeyFunc implements Func1 {
    /**
     * Unlike the filter and match funcs, this one calls an instance method, so it keeps a strong
     * reference to the activity for as long as it is referenced.
     */
    private final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity;

    private final String name;

    private SceneDeviceConfigCondKeyFunc(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, String name) {
        this.sceneDeviceConfigCondActivity = sceneDeviceConfigCondActivity;
        this.name = name;
    }

    public static Func1 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, String name) {
        return new SceneDeviceConfigCondKeyFunc(sceneDeviceConfigCondActivity, name);
    }

    @Override public Object call(Object p1) {
        final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity = this.sceneDeviceConfigCondActivity;
        final String name = this.name;
        final SceneCond sceneCond = (SceneCond) p1;
        
        return sceneDeviceConfigCondActivity.matchCondKey(name, sceneCond);
    }
}
