package com.brirebex.smarthome.device.uuida.info;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 从设备 uuid 解析出的信息, 各类型设备只提供自己的字段
 */
public interface IUUIDAInfo {

    String uuid();

    UUIDA UUIDA();

    /**
     * @return uuid里头的日期
     */
    String wifiDate();

    /**
     * @return uuid里头的序列号
     */
    String wifiSerial();

    /**
     * @return uuid里头的随机密码
     */
    String wifiRandomPwd();

    /**
     * @return Zigbee UUIDA中的 IEEE地址
     */
    String zigbeeIEEE();

    String s433IEEE();

    /**
     * @return snid 摄像头ID
     */
    String cameraSnid();

    String cateyeBdyName();
}
