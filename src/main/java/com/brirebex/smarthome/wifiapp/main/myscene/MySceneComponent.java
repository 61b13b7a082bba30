/*
 * Declares the two injection entry points that fill MySceneFragment and AddSceneActivity with
 * their dependencies.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;

public interface MySceneComponent {

    void injectFragment(MySceneFragment mySceneFragment);

    void injectActivity(AddSceneActivity addSceneActivity);
}
