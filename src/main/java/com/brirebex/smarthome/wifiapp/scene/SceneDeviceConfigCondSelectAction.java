/*
 * Passes a ViewHolder and position from a two-argument callback to
 * SceneDeviceConfigCondActivity.onStateSelected on the activity captured when the action was made.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneDeviceConfigCondSelectAction implements Action2 {
    private final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity;

    private SceneDeviceConfigCondSelectAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
        this.sceneDeviceConfigCondActivity = sceneDeviceConfigCondActivity;
    }

    public static Action2 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
        return new SceneDeviceConfigCondSelectAction(sceneDeviceConfigCondActivity);
    }

    @Override public void call(Object p1, Object p2) {
        final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity = this.sceneDeviceConfigCondActivity;
        final ViewHolder holder = (ViewHolder) p1;
        // The argument types match those of the remove action and only the target method differs,
        // so picking the wrong factory compiles and silently calls the other handler.
        final Integer position = (Integer) p2;
        
        sceneDeviceConfigCondActivity.onStateSelected(holder, position);
    }
}
