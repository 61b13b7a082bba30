package com.brirebex.smarthome.wifiapp.scene;

import android.widget.ImageView;

import rx.functions.Action1;

/**
 * Passes each emitted value, cast to Void, together with the stored ImageView to
 * AddSceneActivity.onSceneIconClicked.
 */
final class ImageBindAction implements Action1 {
    private final AddSceneActivity activity;
    private final ImageView view;

    private ImageBindAction(AddSceneActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    public static Action1 create(AddSceneActivity activity, ImageView view) {
        return new ImageBindAction(activity, view);
    }

    @Override
    public void call(Object o) {
        AddSceneActivity.onSceneIconClicked(activity, view, (Void) o);
    }
}
