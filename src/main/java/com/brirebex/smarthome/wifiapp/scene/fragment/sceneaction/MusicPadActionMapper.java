/*
 * Stateless Rx map step kept as one shared instance. Each scene task action becomes a MusicInfo
 * through MusicPadSceneConfFragment.songOfAction, and this class adds no logic of its own.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

final class MusicPadActionMapper implements Func1<SceneTask.Action, MusicInfo> {

    private static final MusicPadActionMapper INSTANCE = new MusicPadActionMapper();

    private MusicPadActionMapper() {
    }

    public static Func1<SceneTask.Action, MusicInfo> getInstance() {
        return INSTANCE;
    }

    @Override
    public MusicInfo call(SceneTask.Action action) {
        return MusicPadSceneConfFragment.songOfAction(action);
    }
}
