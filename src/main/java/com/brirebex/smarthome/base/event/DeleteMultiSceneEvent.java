/*
 * Carries a list of scene id strings, stored as given.
 */
package com.brirebex.smarthome.base.event;

import java.util.List;

public class DeleteMultiSceneEvent {

    public List<String> sceneIds;

    public DeleteMultiSceneEvent(List<String> sceneId) {
        this.sceneIds = sceneId;
    }
}
