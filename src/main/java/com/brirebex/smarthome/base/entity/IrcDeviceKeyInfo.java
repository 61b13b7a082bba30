/*
 * Plain holder for one key of an infrared virtual device, tied to that device by vrdeviceid; its
 * fields are public and unchecked, and toString prints them all.
 */
package com.brirebex.smarthome.base.entity;

/**
 * 虚拟设备(红外遥控)的一个按键数据
 */
public class IrcDeviceKeyInfo {

    public String id;           //按键数据id
    public String vrdeviceid;   //所属虚拟设备id
    public String cmddata;      //控制数据
    /**
     * Numbering starts at 1, so the default 0 of an unfilled object is never a real key index.
     */
    public int cmdindex;        //按键序号, 从1开始
    public String keyname;      //按键名称
    public String keytype;      //按键类型

    @Override
    public String toString() {
        return "IrcDeviceKeyInfo{" +
                "id='" + id + '\'' +
                ", vrdeviceid='" + vrdeviceid + '\'' +
                ", cmddata='" + cmddata + '\'' +
                ", cmdindex=" + cmdindex +
                ", keyname='" + keyname + '\'' +
                ", keytype='" + keytype + '\'' +
                '}';
    }
}
