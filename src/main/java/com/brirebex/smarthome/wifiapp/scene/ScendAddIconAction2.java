/*
 * Bridges a two-argument adapter callback to ScendAddIconActivity.onIconItemSelected, forwarding
 * the ViewHolder and its SceneModes.SceneMode item to the activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ScendAddIconAction2 implements Action2 {
    /**
     * A strong reference, so the activity stays reachable for as long as this action is
     * referenced.
     */
    private final ScendAddIconActivity scendAddIconActivity;

    private ScendAddIconAction2(ScendAddIconActivity scendAddIconActivity) {
        this.scendAddIconActivity = scendAddIconActivity;
    }

    public static Action2 create(ScendAddIconActivity scendAddIconActivity) {
        return new ScendAddIconAction2(scendAddIconActivity);
    }

    @Override public void call(Object p1, Object p2) {
        final ScendAddIconActivity scendAddIconActivity = this.scendAddIconActivity;
        final ViewHolder holder = (ViewHolder) p1;
        final SceneModes.SceneMode mode = (SceneModes.SceneMode) p2;
        
        scendAddIconActivity.onIconItemSelected(holder, mode);
    }
}
