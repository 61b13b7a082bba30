/*
 * Passes each emitted Intent to the static SceneDeviceConfigActionActivity.onConfigResult,
 * together with a captured name, enabled flag, key and extra string.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import rx.functions.Action1;

final class SceneDeviceConfigResultAction implements Action1 {
    private final String name;
    /**
     * The flag is a primitive copied at construction, so it reflects the state when the action was
     * made, not when the Intent arrives.
     */
    private final boolean enabled;
    private final String key;
    private final String extra;

    private SceneDeviceConfigResultAction(String name, boolean enabled, String key, String extra) {
        this.name = name;
        this.enabled = enabled;
        this.key = key;
        this.extra = extra;
    }

    public static Action1 create(String name, boolean enabled, String key, String extra) {
        return new SceneDeviceConfigResultAction(name, enabled, key, extra);
    }

    @Override public void call(Object p1) {
        final String name = this.name;
        final boolean enabled = this.enabled;
        final String key = this.key;
        final String extra = this.extra;
        final Intent intent = (Intent) p1;
        
        SceneDeviceConfigActionActivity.onConfigResult(name, enabled, key, extra, intent);
    }
}
