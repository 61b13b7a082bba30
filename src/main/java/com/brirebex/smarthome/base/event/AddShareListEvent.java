package com.brirebex.smarthome.base.event;

import android.support.v4.e.a_2;

import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

public class AddShareListEvent {

    //保存分享列表m<uuid,inShareListBean>
    public a_2<String, DeviceShareRequest.InShareListBean> inShareListmap;

    /**
     * Stores the map reference as given; no copy is made.
     */
    public AddShareListEvent(a_2<String, DeviceShareRequest.InShareListBean> inShareListmap) {
        this.inShareListmap = inShareListmap;
    }
}
