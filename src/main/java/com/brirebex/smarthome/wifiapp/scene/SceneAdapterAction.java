/*
 * Connects a two-argument adapter callback to SceneEditHelper.bindActionRow. It supplies the
 * RecyclerView captured at creation along with the ViewHolder and the row's item.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneAdapterAction implements Action2 {
    private final SceneEditHelper sceneEditHelper;
    private final RecyclerView recyclerView;

    private SceneAdapterAction(SceneEditHelper sceneEditHelper, RecyclerView recyclerView) {
        this.sceneEditHelper = sceneEditHelper;
        this.recyclerView = recyclerView;
    }

    public static Action2 create(SceneEditHelper sceneEditHelper, RecyclerView recyclerView) {
        return new SceneAdapterAction(sceneEditHelper, recyclerView);
    }

    @Override public void call(Object p1, Object p2) {
        final SceneEditHelper sceneEditHelper = this.sceneEditHelper;
        final RecyclerView recyclerView = this.recyclerView;
        final ViewHolder holder = (ViewHolder) p1;
        
        // The second argument is forwarded without a cast, so any check on its type falls to
        // bindActionRow rather than to this class.
        sceneEditHelper.bindActionRow(recyclerView, holder, p2);
    }
}
