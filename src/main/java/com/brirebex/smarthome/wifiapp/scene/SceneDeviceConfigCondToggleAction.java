/*
 * Routes a two-argument toggle callback, carrying a ViewHolder and a CondItem, to
 * SceneDeviceConfigCondActivity.onToggle. The activity also receives a SelectableList adapter and
 * a second Action2, both captured at creation. The second action is passed through unchanged for
 * onToggle to use.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneDeviceConfigCondToggleAction implements Action2 {
    private final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity;

    private final SelectableList adapter;

    /**
     * It is held as the raw Action2 interface, so any two-argument action can be supplied; its
     * argument types are checked only when it runs.
     */
    private final Action2 action;

    private SceneDeviceConfigCondToggleAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SelectableList adapter, Action2 action) {
        this.sceneDeviceConfigCondActivity = sceneDeviceConfigCondActivity;
        this.adapter = adapter;
        this.action = action;
    }

    public static Action2 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SelectableList adapter, Action2 action) {
        return new SceneDeviceConfigCondToggleAction(sceneDeviceConfigCondActivity, adapter, action);
    }

    @Override public void call(Object p1, Object p2) {
        final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity = this.sceneDeviceConfigCondActivity;
        final SelectableList adapter = this.adapter;
        final Action2 action = this.action;
        final ViewHolder holder = (ViewHolder) p1;
        // The second callback argument must be a CondItem, not a position; an Integer here fails
        // at the cast.
        final SceneDeviceConfigCondActivity.CondItem item = (SceneDeviceConfigCondActivity.CondItem) p2;
        
        sceneDeviceConfigCondActivity.onToggle(adapter, action, holder, item);
    }
}
