/*
 * Holds a raw uuid string and the UUIDA value resolved from it, and answers every type-specific
 * IUUIDAInfo query with null. Each subclass overrides only the accessors its own uuid layout
 * supports. Subclass constructors call this constructor first, so uuida is already set when they
 * parse their own fields.
 */
package com.brirebex.smarthome.device.uuida.info;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * UUIDA 信息的基础实现，各类型专有的字段默认返回 null
 */
public class BaseUUIDAInfo implements IUUIDAInfo {

    public String uuid;

    public UUIDA uuida;

    public BaseUUIDAInfo(String uuid) {
        this.uuid = uuid;
        // Resolved once, at construction; assigning the public uuid field later does not refresh
        // it.
        this.uuida = UUIDA.getUUIDA(uuid);
    }

    @Override
    public String toString() {
        return "BaseUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                '}';
    }

    @Override
    public String uuid() {
        return uuid;
    }

    @Override
    public UUIDA UUIDA() {
        return uuida;
    }

    /**
     * @return uuid里头的日期
     */
    @Override
    public String wifiDate() {
        return null;
    }


    /**
     * @return uuid里头的序列号
     */
    @Override
    public String wifiSerial() {
        return null;
    }

    /**
     * @return uuid里头的随机密码
     */
    @Override
    public String wifiRandomPwd() {
        return null;
    }

    /**
     * @return Zigbee UUIDA中的 IEEE地址
     */
    @Override
    public String zigbeeIEEE() {
        return null;
    }

    @Override
    public String s433IEEE() {
        return null;
    }

    /**
     * @return snid 摄像头ID
     */
    @Override
    public String cameraSnid() {
        return null;
    }

    @Override
    public String cateyeBdyName() {
        return null;
    }

}
