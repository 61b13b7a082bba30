/*
 * Stateless Func1 shared as one instance; it hands each SceneTask.Action it receives to
 * MusicPadSceneConfFragment.mapAction and returns that result.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

/**
 * SceneTask.Action 的映射函数
 */
final class SceneActionMapper implements Func1 {

    private static final SceneActionMapper INSTANCE = new SceneActionMapper();

    private SceneActionMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    /**
     * Items must be SceneTask.Action, or the cast throws.
     */
    @Override
    public Object call(Object action) {
        return MusicPadSceneConfFragment.mapAction((SceneTask.Action) action);
    }
}
