/*
 * Passes each emitted Intent to the static SceneCondSelectActivity.onConditionSelected, along with
 * a name and list captured at creation.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SceneCondSelectAction implements Action1 {
    private final String name;
    /**
     * A raw ArrayList: this class fixes no element type, and it stores the caller's list reference
     * rather than a copy.
     */
    private final ArrayList list;

    private SceneCondSelectAction(String name, ArrayList list) {
        this.name = name;
        this.list = list;
    }

    public static Action1 create(String name, ArrayList list) {
        return new SceneCondSelectAction(name, list);
    }

    @Override public void call(Object p1) {
        final String name = this.name;
        final ArrayList list = this.list;
        final Intent intent = (Intent) p1;
        
        SceneCondSelectActivity.onConditionSelected(name, list, intent);
    }
}
