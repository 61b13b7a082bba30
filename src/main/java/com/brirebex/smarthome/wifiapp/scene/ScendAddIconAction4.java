/*
 * Adapts a four-argument binding callback into ScendAddIconActivity.bindIconItem. It passes the
 * parent ViewGroup, the item View, the SceneModes.SceneMode for that row and its position.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class ScendAddIconAction4 implements Action4 {
    private final ScendAddIconActivity scendAddIconActivity;

    private ScendAddIconAction4(ScendAddIconActivity scendAddIconActivity) {
        this.scendAddIconActivity = scendAddIconActivity;
    }

    public static Action4 create(ScendAddIconActivity scendAddIconActivity) {
        return new ScendAddIconAction4(scendAddIconActivity);
    }

    @Override public void call(Object p1, Object p2, Object p3, Object p4) {
        final ScendAddIconActivity scendAddIconActivity = this.scendAddIconActivity;
        final ViewGroup parent = (ViewGroup) p1;
        final View view = (View) p2;
        final SceneModes.SceneMode mode = (SceneModes.SceneMode) p3;
        // The position arrives as a boxed Integer because Action4 delivers every argument as an
        // Object.
        final Integer position = (Integer) p4;
        
        scendAddIconActivity.bindIconItem(parent, view, mode, position);
    }
}
