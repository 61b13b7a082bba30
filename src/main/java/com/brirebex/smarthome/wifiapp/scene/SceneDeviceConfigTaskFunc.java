/*
 * Runs SceneDeviceConfigActionActivity.fillAndPostTask on each SceneTask and then emits that same
 * task object. The stream therefore continues with the object the activity just handled.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class SceneDeviceConfigTaskFunc implements Func1 {
    private final SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity;

    private SceneDeviceConfigTaskFunc(SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity) {
        this.sceneDeviceConfigActionActivity = sceneDeviceConfigActionActivity;
    }

    public static Func1 create(SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity) {
        return new SceneDeviceConfigTaskFunc(sceneDeviceConfigActionActivity);
    }

    @Override public Object call(Object p1) {
        final SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity = this.sceneDeviceConfigActionActivity;
        final SceneTask sceneTask = (SceneTask) p1;
        
        sceneDeviceConfigActionActivity.fillAndPostTask(sceneTask);
        // Returning the input lets later operators receive the task after fillAndPostTask has run;
        // any changes it made to the object are visible downstream.
        return sceneTask;
    }
}
