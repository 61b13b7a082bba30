/*
 * Carries the id and the new name of an updated scene.
 */
package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 更新场景
 * </pre>
 */
public class UpdateSceneEvent {

    public String sceneId;

    public String sceneName;

    public UpdateSceneEvent(String sceneId, String sceneName) {
        this.sceneId = sceneId;
        this.sceneName = sceneName;
    }
}
