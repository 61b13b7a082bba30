/*
 * Feeds each Intent from an Rx stream into the static EditIrSceneHelper.launchIrScene, together
 * with a scene name, scene key and IrDeviceEntity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

final class IrSceneIntentAction implements Action1 {
    private final String sceneName;
    private final String sceneKey;
    private final IrDeviceEntity entity;

    private IrSceneIntentAction(String sceneName, String sceneKey, IrDeviceEntity entity) {
        this.sceneName = sceneName;
        this.sceneKey = sceneKey;
        this.entity = entity;
    }

    public static Action1 create(String sceneName, String sceneKey, IrDeviceEntity entity) {
        return new IrSceneIntentAction(sceneName, sceneKey, entity);
    }

    @Override public void call(Object p1) {
        final String sceneName = this.sceneName;
        final String sceneKey = this.sceneKey;
        final IrDeviceEntity entity = this.entity;
        // The cast requires the upstream to emit Intent objects; any other element type fails here
        // with ClassCastException, before launchIrScene runs.
        final Intent intent = (Intent) p1;
        
        EditIrSceneHelper.launchIrScene(sceneName, sceneKey, entity, intent);
    }
}
