/*
 * Triggers SceneDeviceConfigActionActivity.onDone on the captured activity for each item of a Void
 * stream.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class SceneDeviceConfigDoneAction implements Action1 {
    private final SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity;

    private SceneDeviceConfigDoneAction(SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity) {
        this.sceneDeviceConfigActionActivity = sceneDeviceConfigActionActivity;
    }

    public static Action1 create(SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity) {
        return new SceneDeviceConfigDoneAction(sceneDeviceConfigActionActivity);
    }

    @Override public void call(Object p1) {
        final SceneDeviceConfigActionActivity sceneDeviceConfigActionActivity = this.sceneDeviceConfigActionActivity;
        // A Void can only be null, so the argument carries no data and the cast cannot fail on a
        // Void stream.
        final Void aVoid = (Void) p1;
        
        sceneDeviceConfigActionActivity.onDone(aVoid);
    }
}
