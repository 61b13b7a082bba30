package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

/**
 * Forwards calls with the captured helper to SceneEditHelper.onCondItemClicked, casting to ViewGroup,
 * View, the item as is, and Integer.
 */
final class ModeAdapterAction implements Action4 {
    private final SceneEditHelper helper;

    private ModeAdapterAction(SceneEditHelper sceneEditHelper) {
        this.helper = sceneEditHelper;
    }

    public static Action4 create(SceneEditHelper sceneEditHelper) {
        return new ModeAdapterAction(sceneEditHelper);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        SceneEditHelper.onCondItemClicked(this.helper, (ViewGroup) obj, (View) obj2, obj3, (Integer) obj4);
    }
}
