package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

/**
 * Rx filter predicate bound to one uuid that is fixed at creation; isActionOnStream decides whether
 * each action passes.
 */
final class MusicPadUuidActionFilter implements Func1<SceneTask.Action, Boolean> {

    private final String uuid;

    private MusicPadUuidActionFilter(String uuid) {
        this.uuid = uuid;
    }

    public static Func1<SceneTask.Action, Boolean> create(String uuid) {
        return new MusicPadUuidActionFilter(uuid);
    }

    @Override
    public Boolean call(SceneTask.Action action) {
        return MusicPadSceneConfFragment.isActionOnStream(uuid, action);
    }
}
