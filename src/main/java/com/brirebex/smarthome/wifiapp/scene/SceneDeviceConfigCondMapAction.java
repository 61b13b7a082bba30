/*
 * Forwards each emitted Intent to the static SceneDeviceConfigCondActivity.onNewLauncherResult,
 * together with a captured Map and a second Action1 that the method receives as its own argument.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.Map;

import rx.functions.Action1;

final class SceneDeviceConfigCondMapAction implements Action1 {
    private final Map map;

    private final Action1 action;

    private SceneDeviceConfigCondMapAction(Map map, Action1 action) {
        this.map = map;
        this.action = action;
    }

    public static Action1 create(Map map, Action1 action) {
        return new SceneDeviceConfigCondMapAction(map, action);
    }

    @Override public void call(Object p1) {
        final Map map = this.map;
        final Action1 action = this.action;
        final Intent intent = (Intent) p1;
        
        SceneDeviceConfigCondActivity.onNewLauncherResult(map, action, intent);
    }
}
