package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Expects a ViewHolder and an Integer position. Other argument types fail with ClassCastException
 * before reaching initSection.
 */
final class StreamFilterAction implements Action2 {
    private final AddSceneActivity activity;

    private StreamFilterAction(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static Action2 create(AddSceneActivity activity) {
        return new StreamFilterAction(activity);
    }

    @Override
    public void call(Object o, Object o2) {
        AddSceneActivity.initSection(activity, (ViewHolder) o, (Integer) o2);
    }
}
