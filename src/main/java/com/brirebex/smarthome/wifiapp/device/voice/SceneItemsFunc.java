/*
 * Shared Rx mapping that turns a list of scenes into scene rows by delegating to
 * StreamLogBuilder.buildSceneItems; getInstance always returns the one static instance.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import java.util.List;

import rx.functions.Func1;

final class SceneItemsFunc implements Func1<List<NewScene>, List<SceneContentItem>> {

    private static final SceneItemsFunc INSTANCE = new SceneItemsFunc();

    private SceneItemsFunc(){
    }

    public static Func1<List<NewScene>, List<SceneContentItem>> getInstance(){
        return INSTANCE;
    }

    @Override
    public List<SceneContentItem> call(List<NewScene> list) {
        return StreamLogBuilder.buildSceneItems(list);
    }
}
