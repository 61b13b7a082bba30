/*
 * Routes each emitted Intent to SceneCondSelectActivity.onDeviceSelected, with the name, key and
 * list fixed at construction.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SceneCondSelectNamesAction implements Action1 {
    private final String name;
    private final String key;
    private final ArrayList list;

    private SceneCondSelectNamesAction(String name, String key, ArrayList list) {
        this.name = name;
        this.key = key;
        this.list = list;
    }

    public static Action1 create(String name, String key, ArrayList list) {
        return new SceneCondSelectNamesAction(name, key, list);
    }

    @Override public void call(Object p1) {
        final String name = this.name;
        final String key = this.key;
        final ArrayList list = this.list;
        final Intent intent = (Intent) p1;
        
        // The argument shape is the same as in the Cancel and Ok actions; only the target method
        // differs, so choosing the wrong factory still compiles.
        SceneCondSelectActivity.onDeviceSelected(name, key, list, intent);
    }
}
