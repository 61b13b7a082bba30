/*
 * Calls SceneDeviceConfigCondActivity.checkCondExists on the captured activity for each SceneCond
 * in a stream and emits the method's result. Each emitted condition is paired with a reference
 * SceneCond fixed when the func is built.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Func1;

final class SceneDeviceConfigCondLoadFunc implements Func1 {
    private final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity;

    private final SceneCond cond;

    private SceneDeviceConfigCondLoadFunc(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SceneCond cond) {
        this.sceneDeviceConfigCondActivity = sceneDeviceConfigCondActivity;
        this.cond = cond;
    }

    public static Func1 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SceneCond cond) {
        return new SceneDeviceConfigCondLoadFunc(sceneDeviceConfigCondActivity, cond);
    }

    @Override public Object call(Object p1) {
        final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity = this.sceneDeviceConfigCondActivity;
        final SceneCond cond = this.cond;
        final SceneCond sceneCond = (SceneCond) p1;
        
        // The captured condition goes first and the emitted one second; swapping them changes
        // which object the method treats as the reference.
        return sceneDeviceConfigCondActivity.checkCondExists(cond, sceneCond);
    }
}
