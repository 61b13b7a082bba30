/*
 * Delivers an Intent to the static SceneCondSelectActivity.onSelectOk, together with a name, key
 * and list captured at creation.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SceneCondSelectOkAction implements Action1 {
    private final String name;
    private final String key;
    private final ArrayList list;

    private SceneCondSelectOkAction(String name, String key, ArrayList list) {
        this.name = name;
        this.key = key;
        this.list = list;
    }

    public static Action1 create(String name, String key, ArrayList list) {
        return new SceneCondSelectOkAction(name, key, list);
    }

    @Override public void call(Object p1) {
        final String name = this.name;
        final String key = this.key;
        final ArrayList list = this.list;
        // An emission that is not an Intent fails at this cast, before onSelectOk is reached.
        final Intent intent = (Intent) p1;
        
        SceneCondSelectActivity.onSelectOk(name, key, list, intent);
    }
}
