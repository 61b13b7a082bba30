/*
 * Carries an ArrayMap of InShareListBean values keyed by string.
 */
package com.brirebex.smarthome.base.event;

import android.support.v4.util.ArrayMap;

import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

public class AddShareListEvent {

    //保存分享列表m<uuid,inShareListBean>
    public ArrayMap<String, DeviceShareRequest.InShareListBean> inShareListmap;

    /**
     * Stores the caller's map itself, so later changes to that map show up for whoever reads the
     * event.
     */
    public AddShareListEvent(ArrayMap<String, DeviceShareRequest.InShareListBean> inShareListmap) {
        this.inShareListmap = inShareListmap;
    }
}
