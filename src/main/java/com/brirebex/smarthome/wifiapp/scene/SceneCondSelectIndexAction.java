/*
 * Hands an Intent to SceneCondSelectActivity.onConditionIndexSelected, together with a captured
 * name, a fixed index and a list.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class SceneCondSelectIndexAction implements Action1 {
    private final String name;
    /**
     * The index is copied as a primitive when the action is built, so later changes to the
     * caller's variable do not reach it.
     */
    private final int index;
    private final ArrayList list;

    private SceneCondSelectIndexAction(String name, int index, ArrayList list) {
        this.name = name;
        this.index = index;
        this.list = list;
    }

    public static Action1 create(String name, int index, ArrayList list) {
        return new SceneCondSelectIndexAction(name, index, list);
    }

    @Override public void call(Object p1) {
        final String name = this.name;
        final int index = this.index;
        final ArrayList list = this.list;
        final Intent intent = (Intent) p1;
        
        SceneCondSelectActivity.onConditionIndexSelected(name, index, list, intent);
    }
}
