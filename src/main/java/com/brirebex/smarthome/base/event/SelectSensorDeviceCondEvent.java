/*
 * Wraps a chosen sensor condition and stamps it with the current user's id.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.wifiapp.AppApplication;

/**
 * <pre>
 *     desc   : 已经选择传感器设备条件的事件通知
 * </pre>
 */
public class SelectSensorDeviceCondEvent {

    public SceneCond mSceneCond;

    public SelectSensorDeviceCondEvent(SceneCond sceneCond) {
        mSceneCond = sceneCond;
        // Skips a null condition; otherwise the passed object itself is changed, so the caller's
        // instance also gets the new creater.
        if(mSceneCond!=null){
            mSceneCond.creater= AppApplication.getInstance().getUserId();
        }
    }
}
