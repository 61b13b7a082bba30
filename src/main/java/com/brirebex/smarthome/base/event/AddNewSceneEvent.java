/*
 * Carries a single NewScene, stored as given.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.NewScene;

public class AddNewSceneEvent {

    public NewScene mNewScene;

    public AddNewSceneEvent(NewScene newScene) {
        this.mNewScene = newScene;
    }
}
