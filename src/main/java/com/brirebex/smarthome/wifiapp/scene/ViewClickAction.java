/*
 * Click listener that captures a SceneEditHelper, one list item and a RecyclerView when created,
 * and on each click passes them with the clicked view to SceneEditHelper.handleViewClick. Because
 * the item is captured, each row needs its own listener.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ViewClickAction implements View.OnClickListener {
    private final SceneEditHelper host;
    private final Object item;
    private final RecyclerView recyclerView;

    private ViewClickAction(SceneEditHelper host, Object item, RecyclerView recyclerView) {
        this.host = host;
        this.item = item;
        this.recyclerView = recyclerView;
    }

    public static View.OnClickListener create(SceneEditHelper host, Object item, RecyclerView recyclerView) {
        return new ViewClickAction(host, item, recyclerView);
    }

    @Override
    public void onClick(View v) {
        SceneEditHelper.handleViewClick(host, item, recyclerView, v);
    }
}
