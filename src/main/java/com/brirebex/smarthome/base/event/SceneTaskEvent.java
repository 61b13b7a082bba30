/*
 * Wraps a scene task together with an optional device button string and a validity flag.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

/**
 * <pre>
 *     desc   : 更新场景任务列表的事件通知
 * </pre>
 */
public class SceneTaskEvent {

    public String vrdevicebtn;
    public SceneTask mSceneTask;
    /**
     * Package-private and true by default, since the constructor never changes it.
     */
    boolean isValid = true; //任务是否合法

    public SceneTaskEvent(SceneTask mSceneTask) {
        this.mSceneTask = mSceneTask;
    }

    public SceneTask content() {
        return mSceneTask;
    }

    /**
     * Returns null when no task was given, instead of throwing.
     */
    public String deviceId() {
        return mSceneTask == null ? null : mSceneTask.deviceid;
    }
}
