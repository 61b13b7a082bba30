package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

/**
 * Bound to one item; each click passes that item and the clicked view to
 * SceneEditHelper.onCondDeleteClicked.
 */
final class ModeClickListener implements View.OnClickListener {
    private final SceneEditHelper helper;
    private final Object item;

    private ModeClickListener(SceneEditHelper sceneEditHelper, Object obj) {
        this.helper = sceneEditHelper;
        this.item = obj;
    }

    public static View.OnClickListener create(SceneEditHelper sceneEditHelper, Object obj) {
        return new ModeClickListener(sceneEditHelper, obj);
    }

    @Override
    public void onClick(View view) {
        SceneEditHelper.onCondDeleteClicked(this.helper, this.item, view);
    }
}
