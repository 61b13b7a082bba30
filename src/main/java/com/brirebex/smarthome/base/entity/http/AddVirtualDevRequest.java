/*
 * Request body for saving an infrared virtual device; the same type serves both create and edit.
 * Every field is a String, including sortno, which VirtualDeviceInfo keeps as an int. Callers
 * therefore convert numbers, for example 3 becomes "3". The session token goes in the body
 * alongside the device fields.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 添加(或修改)虚拟设备: /vd/save
 */
public class AddVirtualDevRequest {

    public String token;
    public String id;           //修改时为虚拟设备id, 新建时为空
    public String deviceid;     //所属红外设备id
    public String name;
    public String brand;
    public String modelno;
    public String devicetype;
    public String codetype;     //"1" 码库遥控, "2" 学习遥控
    public String codeid;
    public String sortno;
    public String ext1;
    public String ext2;
    public String remark;

    @Override
    public String toString() {
        return "AddVirtualDevRequest{" +
                "token='" + token + '\'' +
                ", id='" + id + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", name='" + name + '\'' +
                ", brand='" + brand + '\'' +
                ", modelno='" + modelno + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", codetype='" + codetype + '\'' +
                ", codeid='" + codeid + '\'' +
                ", sortno='" + sortno + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
