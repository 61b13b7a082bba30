/*
 * Binds a SceneCond to SceneDeviceConfigCondActivity.onDeleteConfirm. When the two-argument
 * callback fires with a dialog and a button code, the activity also receives the captured
 * condition. SceneDeviceConfigCondPositiveClickListener takes an Action2 of this shape and passes
 * it on along with the dialog and the button code.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import rx.functions.Action2;

final class SceneDeviceConfigCondDialogAction implements Action2 {
    private final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity;

    private final SceneCond cond;

    private SceneDeviceConfigCondDialogAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SceneCond cond) {
        this.sceneDeviceConfigCondActivity = sceneDeviceConfigCondActivity;
        this.cond = cond;
    }

    public static Action2 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SceneCond cond) {
        return new SceneDeviceConfigCondDialogAction(sceneDeviceConfigCondActivity, cond);
    }

    @Override public void call(Object p1, Object p2) {
        final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity = this.sceneDeviceConfigCondActivity;
        final SceneCond cond = this.cond;
        final DialogInterface dialog = (DialogInterface) p1;
        // The button code arrives boxed, so the caller must supply an Integer and not some other
        // number type.
        final Integer which = (Integer) p2;
        
        sceneDeviceConfigCondActivity.onDeleteConfirm(cond, dialog, which);
    }
}
