/*
 * Action2 that captures a SceneEditHelper, a View and a RecyclerView when created, and on each
 * call passes them with its two arguments to SceneEditHelper.bindActionItem. The first argument is
 * cast to ViewHolder, while the second is passed through uncast.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ItemBindAction implements Action2 {
    private final SceneEditHelper host;
    private final View view;
    private final RecyclerView recyclerView;

    private ItemBindAction(SceneEditHelper host, View view, RecyclerView recyclerView) {
        this.host = host;
        this.view = view;
        this.recyclerView = recyclerView;
    }

    public static Action2 create(SceneEditHelper host, View view, RecyclerView recyclerView) {
        return new ItemBindAction(host, view, recyclerView);
    }

    @Override
    public void call(Object o1, Object o2) {
        SceneEditHelper.bindActionItem(host, view, recyclerView, (ViewHolder) o1, o2);
    }
}
