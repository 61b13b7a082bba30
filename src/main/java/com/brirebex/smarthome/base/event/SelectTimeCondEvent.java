/*
 * Wraps a chosen time condition as a notification.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;

/**
 * <pre>
 *     desc   : 已经选择时间条件的事件通知
 * </pre>
 */
public class SelectTimeCondEvent {

    public SceneTimeCond mSceneTimeCond;

    public SelectTimeCondEvent(SceneTimeCond sceneTimeCond) {
        mSceneTimeCond = sceneTimeCond;
    }
}
