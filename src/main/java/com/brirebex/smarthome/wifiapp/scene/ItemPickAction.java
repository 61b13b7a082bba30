/*
 * Action4 bound to one SceneEditHelper that forwards each call to SceneEditHelper.pickItem,
 * casting its arguments to ViewGroup, View and Integer; the third argument is passed through
 * uncast.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class ItemPickAction implements Action4 {
    private final SceneEditHelper sceneEditHelper;

    private ItemPickAction(SceneEditHelper sceneEditHelper) {
        this.sceneEditHelper = sceneEditHelper;
    }

    public static Action4 create(SceneEditHelper sceneEditHelper) {
        return new ItemPickAction(sceneEditHelper);
    }

    @Override
    public void call(Object obj, Object view, Object item, Object pos) {
        SceneEditHelper.pickItem(sceneEditHelper, (ViewGroup) obj, (View) view, item, (Integer) pos);
    }
}
