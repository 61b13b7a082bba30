/*
 * Request body that deletes one virtual device by id, sent with the session token; the caller sets
 * both fields directly.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 删除虚拟设备: /vd/del
 */
public class DelVirtualDevRequest {

    public String token;
    public String id;       //虚拟设备id

    @Override
    public String toString() {
        return "DelVirtualDevRequest{" +
                "token='" + token + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
