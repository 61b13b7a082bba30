/*
 * Adapts a generic Action4 callback to the row click handler of one SceneTimeCondSelctActivity,
 * passing the captured activity ahead of the four cast arguments.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

/**
 * Forwards calls to SceneTimeCondSelctActivity.onRowClicked, casting the arguments to ViewGroup,
 * View, the item as is, and Integer.
 */
final class AdapterViewAction implements Action4 {
    private final SceneTimeCondSelctActivity activity;

    private AdapterViewAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        this.activity = sceneTimeCondSelctActivity;
    }

    /**
     * Each call builds a new adapter, so every activity gets its own instance rather than a shared
     * one.
     */
    public static Action4 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        return new AdapterViewAction(sceneTimeCondSelctActivity);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        // A wrong argument type throws ClassCastException here, before onRowClicked runs.
        SceneTimeCondSelctActivity.onRowClicked(this.activity, (ViewGroup) obj, (View) obj2, obj3, (Integer) obj4);
    }
}
