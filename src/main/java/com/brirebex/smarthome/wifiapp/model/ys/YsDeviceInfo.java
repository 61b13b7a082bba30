/*
 * Adapts an EZDeviceInfo to the app's IDeviceInfo so the camera can be handled like other devices.
 * Only phone, name, uuid and online state come from instance data. Device, model and brand are
 * fixed values from UUIDA.ATARW4A2, and the remaining accessors return null or 0. Nothing is
 * cached, so replacing the wrapped object through setData changes deviceName, uuid and onLine at
 * once.
 */
package com.brirebex.smarthome.wifiapp.model.ys;

import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 萤石设备后台+终端 的封装类
 */
public class YsDeviceInfo implements IDeviceInfo<EZDeviceInfo> {

    /**所属用户*/
    public String phone;
    //萤石设备终端
    private EZDeviceInfo ysDeviceInfo;

    /**
     * The wrapped info may be null; every accessor that reads it then falls back to null or false.
     */
    public YsDeviceInfo(String phone, EZDeviceInfo ysDeviceInfo) {
        this.phone = phone;
        this.ysDeviceInfo = ysDeviceInfo;
    }

    @Override
    public String id() {
        return null;
    }

    @Override
    public int customerId() {
        return 0;
    }

    @Override
    public int createId() {
        return 0;
    }

    @Override
    public String phone() {
        return phone;
    }

    @Override
    public String deviceId() {
    	return null;
    }

    @Override
    public long feedId() {
        return 0;
    }

    @Override
    public String deviceName() {
        return ysDeviceInfo != null ? ysDeviceInfo.getDeviceName() : null;
    }

    @Override
    public String accessKey() {
        return null;
    }

    @Override
    public String device() {
        return UUIDA.ATARW4A2.device;
    }

    @Override
    public String accesspermission() {
        return null;
    }

    @Override
    public String servertime() {
        return null;
    }

    @Override
    public String source() {
        return "2";//萤石设备
    }

    @Override
    public String pDeviceId() {
        return null;
    }

    @Override
    public long pFeedId() {
        return 0;
    }

    @Override
    public int msgreceive() {
        return 0;
    }

    @Override
    public int mainSubType() {
        return 1;
    }

    /**
     * Concatenates the string form of UUIDA.ATARW4A2 with the device serial, so two such devices
     * differ only by serial. Returns null when no device is wrapped.
     */
    @Override
    public String uuid() {
    	//组成uuid,唯一标识
        return ysDeviceInfo != null ? UUIDA.ATARW4A2 + ysDeviceInfo.getDeviceSerial() : null;
    }

    @Override
    public String model() {
        return UUIDA.ATARW4A2.model;
    }

    @Override
    public String brand() {
        return UUIDA.ATARW4A2.brand;
    }

    @Override
    public String timebegin() {
        return null;
    }

    @Override
    public String timeend() {
        return null;
    }

    @Override
    public String datebegin() {
        return null;
    }

    @Override
    public String dateend() {
        return null;
    }

    @Override
    public int weekvalid() {
        return 0;
    }

    @Override
    public String directuser() {
        return null;
    }

    @Override
    public String directpwd() {
        return null;
    }

    @Override
    public String ext1() {
        return null;
    }

    @Override
    public String ext2() {
        return null;
    }

    @Override
    public String ext3() {
        return null;
    }

    @Override
    public void setData(EZDeviceInfo data) {
        this.ysDeviceInfo = data;
    }

    @Override
    public EZDeviceInfo getData() {
        return this.ysDeviceInfo;
    }

    @Override
    public boolean onLine() {
        // Status 1 is the only value counted as online; a missing device counts as offline.
        return ysDeviceInfo != null && ysDeviceInfo.getStatus() == 1;
    }
}
