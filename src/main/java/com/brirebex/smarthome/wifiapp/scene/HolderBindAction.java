/*
 * A single shared Action1 that casts each emitted value to ViewHolder and hands it to
 * AddSceneActivity.refreshSectionList; any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action1;

final class HolderBindAction implements Action1 {
    private static final HolderBindAction INSTANCE = new HolderBindAction();

    private HolderBindAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        AddSceneActivity.refreshSectionList((ViewHolder) o);
    }
}
