/*
 * Receives an Intent from an Rx stream and passes it to the static
 * EditIrSceneHelper.launchIrDeviceEntity, together with a captured IrDeviceEntity, scene name and
 * scene key.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

final class IrDeviceEntityIntentAction implements Action1 {
    private final IrDeviceEntity entity;
    private final String sceneName;
    private final String sceneKey;
    /**
     * No helper instance is held; all inputs are captured here and reused for each emitted Intent.
     */
    private IrDeviceEntityIntentAction(IrDeviceEntity entity, String sceneName, String sceneKey) {
        this.entity = entity;
        this.sceneName = sceneName;
        this.sceneKey = sceneKey;
    }

    public static Action1 create(IrDeviceEntity entity, String sceneName, String sceneKey) {
        return new IrDeviceEntityIntentAction(entity, sceneName, sceneKey);
    }

    @Override public void call(Object p1) {
        final IrDeviceEntity entity = this.entity;
        final String sceneName = this.sceneName;
        final String sceneKey = this.sceneKey;
        final Intent intent = (Intent) p1;
        
        // The argument order here is entity, name, key, intent; IrSceneIntentAction passes the
        // same kinds of values to launchIrScene in a different order.
        EditIrSceneHelper.launchIrDeviceEntity(entity, sceneName,sceneKey, intent);
    }
}
