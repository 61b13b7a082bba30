/*
 * Forwards an Intent from an Rx stream to SceneCondSelectActivity.onSelectCancel, together with
 * the name, key and list captured at construction.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SceneCondSelectCancelAction implements Action1 {
    private final String name;
    private final String key;
    private final ArrayList list;

    private SceneCondSelectCancelAction(String name, String key, ArrayList list) {
        this.name = name;
        this.key = key;
        this.list = list;
    }

    public static Action1 create(String name, String key, ArrayList list) {
        return new SceneCondSelectCancelAction(name, key, list);
    }

    @Override public void call(Object p1) {
        final String name = this.name;
        final String key = this.key;
        // This is the caller's own list instance, so any change onSelectCancel makes to it is
        // visible to whoever built the action.
        final ArrayList list = this.list;
        final Intent intent = (Intent) p1;
        
        SceneCondSelectActivity.onSelectCancel(name, key, list, intent);
    }
}
