/*
 * Carries one scene id string.
 */
package com.brirebex.smarthome.base.event;

public class DeleteSceneEvent {

    public String sceneId;

    public DeleteSceneEvent(String sceneId) {
        this.sceneId = sceneId;
    }
}
