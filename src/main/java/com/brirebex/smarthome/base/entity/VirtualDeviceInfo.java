/*
 * Holder for one infrared virtual device. All fields are public, and codeType and ext1 change
 * meaning with the remote kind, as their notes say.
 */
package com.brirebex.smarthome.base.entity;

/**
 * 虚拟设备(红外遥控)信息
 */
public class VirtualDeviceInfo {

    public String id;
    public String deviceId;     //所属红外设备id
    public String name;
    public String brand;
    public String modelNo;
    public String deviceType;
    public String codeType;     //"1" 码库遥控, "2" 学习遥控
    public String codeId;
    public String codeString;
    /**
     * Kept as an int, while AddVirtualDevRequest sends sortno as a string, so copying between the
     * two needs a conversion.
     */
    public int sortNo;
    public String ext1;         //学习遥控的模板序号, 从1开始
    public String ext2;
    public String remark;
    /**
     * The only field with a default value: each new instance starts as synced, and only an
     * explicit assignment clears it.
     */
    public boolean isSync = true;

    @Override
    public String toString() {
        return "VirtualDeviceInfo{" +
                "id='" + id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", name='" + name + '\'' +
                ", brand='" + brand + '\'' +
                ", modelNo='" + modelNo + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", codeType='" + codeType + '\'' +
                ", codeId='" + codeId + '\'' +
                ", codeString='" + codeString + '\'' +
                ", sortNo=" + sortNo +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", remark='" + remark + '\'' +
                ", isSync=" + isSync +
                '}';
    }
}
