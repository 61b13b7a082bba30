package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

/**
 * 场景动作界面向SceneDeviceConfigActionActivity提交任务
 */
public interface SceneTaskProvider {

    /**
     * @return 当前配置能否提交
     */
    boolean canSubmit();

    /**
     * @return 构造要提交的task
     */
    SceneTask buildSceneTask();
}
