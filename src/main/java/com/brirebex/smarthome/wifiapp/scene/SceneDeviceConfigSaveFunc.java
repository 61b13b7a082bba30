/*
 * Maps each SceneTask in an Rx stream to whatever SceneDeviceConfigActionActivity.saveTask returns
 * on the captured activity, and that return value becomes the next value downstream.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class SceneDeviceConfigSaveFunc implements Func1 {
    private final SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity;

    private SceneDeviceConfigSaveFunc(SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity) {
        this.sceneDeviceConfigActionActivity = sceneDeviceConfigActionActivity;
    }

    public static Func1 create(SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity) {
        return new SceneDeviceConfigSaveFunc(sceneDeviceConfigActionActivity);
    }

    @Override public Object call(Object p1) {
        final SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity = this.sceneDeviceConfigActionActivity;
        final SceneTask sceneTask = (SceneTask) p1;
        
        // Unlike SceneDeviceConfigTaskFunc, this emits saveTask's return value, not the input
        // task.
        return sceneDeviceConfigActionActivity.saveTask(sceneTask);
    }
}
