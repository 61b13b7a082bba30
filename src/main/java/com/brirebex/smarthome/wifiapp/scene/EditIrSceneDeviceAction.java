/*
 * Adapts a one-argument Rx callback into a call on EditIrSceneHelper.startDeviceControl. Each
 * emitted VirtualDeviceInfo is paired with the scene name, scene key and SceneTask captured when
 * the action was built. The same captured values are reused for every emission.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Action1;

final class EditIrSceneDeviceAction implements Action1 {
    private final EditIrSceneHelper editIrSceneHelper;
    private final String sceneName;
    private final String sceneKey;
    private final SceneTask task;

    private EditIrSceneDeviceAction(EditIrSceneHelper editIrSceneHelper, String sceneName, String sceneKey, SceneTask task) {
        this.editIrSceneHelper = editIrSceneHelper;
        this.sceneName = sceneName;
        this.sceneKey = sceneKey;
        this.task = task;
    }

    /**
     * The factory returns the plain Action1 type, so callers never depend on this class; the
     * constructor stays private.
     */
    public static Action1 create(EditIrSceneHelper editIrSceneHelper, String sceneName, String sceneKey, SceneTask task) {
        return new EditIrSceneDeviceAction(editIrSceneHelper, sceneName, sceneKey, task);
    }

    @Override public void call(Object p1) {
        final EditIrSceneHelper editIrSceneHelper = this.editIrSceneHelper;
        final String sceneName = this.sceneName;
        final String sceneKey = this.sceneKey;
        final SceneTask task = this.task;
        // The cast assumes the source emits VirtualDeviceInfo; any other element type throws
        // ClassCastException here, before the helper is called.
        final VirtualDeviceInfo deviceInfo = (VirtualDeviceInfo) p1;
        
        editIrSceneHelper.startDeviceControl(sceneName, sceneKey, task, deviceInfo);
    }
}
