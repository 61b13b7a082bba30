/*
 * Hands a ViewHolder and its position, delivered through a two-argument callback, to
 * SceneDeviceConfigCondActivity.onRemoveRow on the activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneDeviceConfigCondRemoveAction implements Action2 {
    private final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity;

    private SceneDeviceConfigCondRemoveAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
        this.sceneDeviceConfigCondActivity = sceneDeviceConfigCondActivity;
    }

    public static Action2 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity) {
        return new SceneDeviceConfigCondRemoveAction(sceneDeviceConfigCondActivity);
    }

    @Override public void call(Object p1, Object p2) {
        final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity = this.sceneDeviceConfigCondActivity;
        final ViewHolder holder = (ViewHolder) p1;
        // The position comes from the callback, not from the holder, so the caller must pass the
        // index that matches the holder at the time of the call.
        final Integer position = (Integer) p2;
        
        sceneDeviceConfigCondActivity.onRemoveRow(holder, position);
    }
}
