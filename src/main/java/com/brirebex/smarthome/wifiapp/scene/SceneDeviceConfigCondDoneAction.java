/*
 * Calls SceneDeviceConfigCondActivity.onDoneClick on the captured activity for each emission of a
 * Void stream.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneDeviceConfigCondDoneAction implements Action1 {
    private final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity;

    private SceneDeviceConfigCondDoneAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
        this.sceneDeviceConfigCondActivity = sceneDeviceConfigCondActivity;
    }

    public static Action1 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
        return new SceneDeviceConfigCondDoneAction(sceneDeviceConfigCondActivity);
    }

    @Override public void call(Object p1) {
        final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity = this.sceneDeviceConfigCondActivity;
        // A Void can only be null, so this cast always succeeds on a Void stream; the value
        // carries no data and is passed only to fit the method signature.
        final Void aVoid = (Void) p1;
        
        sceneDeviceConfigCondActivity.onDoneClick(aVoid);
    }
}
