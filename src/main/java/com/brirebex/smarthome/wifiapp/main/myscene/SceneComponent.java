package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;

/**
 * Injects the scene presenter into the scene list and the scene editor.
 */
public interface SceneComponent {

    void inject(MySceneFragment fragment);

    void inject(AddSceneActivity activity);
}
