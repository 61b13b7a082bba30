/*
 * Serializable bean of seventeen private properties, each with a plain getter and setter and no
 * validation or derived values. Numeric fields default to 0 and string fields to null until set.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class structure. Adding,
 * removing or retyping fields changes it and stops older serialized instances from loading.
 */
public class IrDeviceInfo implements Serializable {

    private String brand;

    /**
     * An int property, so an unset value reads as 0 rather than null.
     */
    private int creater;

    private int customerId;

    private String device;

    /**
     * deviceId and id are stored as separate strings; setting one does not touch the other.
     */
    private String deviceId;

    private String deviceName;

    /**
     * ext1 to ext3 are free string slots with no behaviour attached here.
     */
    private String ext1;

    private String ext2;

    private String ext3;

    private int feedId;

    private String id;

    private int mainSubType;

    private String model;

    private String phone;

    /**
     * Kept as the raw string given to the setter; nothing parses it.
     */
    private String servertime;

    private String source;

    private String uuid;

    public IrDeviceInfo() {

    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setCreater(int creater) {
        this.creater = creater;
    }

    public int getCreater() {
        return this.creater;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerId() {
        return this.customerId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return this.device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt1() {
        return this.ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt2() {
        return this.ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public String getExt3() {
        return this.ext3;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public int getFeedId() {
        return this.feedId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setMainSubType(int mainSubType) {
        this.mainSubType = mainSubType;
    }

    public int getMainSubType() {
        return this.mainSubType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return this.model;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public String getServertime() {
        return this.servertime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return this.source;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

}
