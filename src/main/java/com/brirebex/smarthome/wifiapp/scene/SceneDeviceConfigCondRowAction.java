/*
 * Binds a four-argument row callback to SceneDeviceConfigCondActivity.onRowClick and adds the
 * SelectableList adapter and RecyclerView captured when the action was built. The callback
 * supplies the parent ViewGroup, the row View, the CondItem and its position. The activity
 * receives all six values in the order adapter, RecyclerView, parent, view, item, position.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.SelectableList;

import rx.functions.Action4;

final class SceneDeviceConfigCondRowAction implements Action4 {
    private final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity;

    /**
     * The adapter and RecyclerView are the same instances for every row this action handles.
     */
    private final SelectableList adapter;

    private final RecyclerView recyclerView;

    private SceneDeviceConfigCondRowAction(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SelectableList adapter, RecyclerView recyclerView) {
        this.sceneDeviceConfigCondActivity = sceneDeviceConfigCondActivity;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    public static Action4 create(SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity, SelectableList adapter, RecyclerView recyclerView) {
        return new SceneDeviceConfigCondRowAction(sceneDeviceConfigCondActivity, adapter, recyclerView);
    }

    @Override public void call(Object p1, Object p2, Object p3, Object p4) {
        final SceneDeviceConfigCondActivity sceneDeviceConfigCondActivity = this.sceneDeviceConfigCondActivity;
        final SelectableList adapter = this.adapter;
        final RecyclerView recyclerView = this.recyclerView;
        final ViewGroup parent = (ViewGroup) p1;
        final View view = (View) p2;
        final SceneDeviceConfigCondActivity.CondItem item = (SceneDeviceConfigCondActivity.CondItem) p3;
        // These casts assume the callback order parent, view, item, position; a wrongly typed item
        // or position throws ClassCastException here.
        final Integer position = (Integer) p4;
        
        sceneDeviceConfigCondActivity.onRowClick(adapter, recyclerView, parent, view, item, position);
    }
}
