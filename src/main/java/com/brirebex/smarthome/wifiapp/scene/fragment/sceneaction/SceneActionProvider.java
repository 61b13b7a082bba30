package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

/**
 * 场景动作ActionProvider
 */

public interface SceneActionProvider {
    /**
     * @return task是否有效
     */
    boolean isValid();

    /**
     * @return 构造task
     */
    SceneTask buildTask();

}
