/*
 * Carries an InShareListBean, the uuid it is tied to, and a copy of the bean's deviceid.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

/**
 * 拼接设备分享列表
 */

public class DevShareListBeanEvent {

    /**
     * 设备分享列表,保存起来接下
     */
    public DeviceShareRequest.InShareListBean inShareListBean;
    /**
     * 设备关联的deviceId
     */
    public String deviceId;
    /**
     * 设备关联的uuid
     */
    public String uuid;

    /**
     * inShareListBean must not be null, since its deviceid is read here. The value is copied once,
     * so later reassigning the bean's deviceid does not change deviceId.
     */
    public DevShareListBeanEvent(String uuid, DeviceShareRequest.InShareListBean inShareListBean) {
        this.uuid = uuid;
        this.inShareListBean = inShareListBean;
        this.deviceId = this.inShareListBean.deviceid;
    }
}
