/*
 * Holds the devices shared with the current user, grouped per ShareItem as one main device plus
 * its sub-devices. ShareDeviceInfo adapts the reply's snake_case fields to the IDeviceInfo
 * accessors, so shared devices can be handled like bound ones. newDeviceUUIDInfo then wraps a
 * ShareDeviceInfo in a DeviceUUIDInfo. Where this reply has no field for an accessor, the accessor
 * returns a fixed default: null for servertime, the direct credentials and ext1 to ext3, 0 for
 * msgreceive and false for onLine.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

/**
 * 我被共享的设备列表
 */
public class DeviceMyShareResponse extends BaseResponse {

    /**
     * Each element is one share group; the list is null when the reply carried none.
     */
    public List<ShareItem> resultlist;

    /**
     * Either member may be null if the reply omits it, so check subDeviceList before iterating it.
     */
    public static class ShareItem {
        public ShareDeviceInfo mainDevice;               //主设备信息
        public List<ShareDeviceInfo> subDeviceList;      //子设备列表
    }

    /**
     * Implements IDeviceInfo as a raw type, so setData and getData take and return Object.
     */
    public static class ShareDeviceInfo implements IDeviceInfo {

        public String id;
        public int customer_id;
        public int creater;
        public String phone;
        public String device_id;
        /**
         * Stored as an int, while feedId() returns it widened to the interface's long type.
         */
        public int feed_id;
        public String device_name;
        public String access_key;
        public String device;
        public int main_sub_type;
        public String model;
        public String brand;
        public String uuid;
        public int updater;
        public String updatetime;
        public String createtime;
        public String access_permission;
        public String source;

        public String datebegin;
        public String dateend;
        public String timebegin;
        public String timeend;
        public int weekvalid;

        /**
         * Unlike the snake_case fields above, the parent links use camelCase names, and pFeedId is
         * already a long.
         */
        public String  pDeviceId;
        public long  pFeedId;

        @Override
        public String id() {
            return id;
        }

        /**
         * The DeviceUUIDInfo built here sees the fixed defaults below for every value this reply
         * lacks.
         */
        public DeviceUUIDInfo newDeviceUUIDInfo() {
            return new DeviceUUIDInfo(this);
        }

        @Override
        public int customerId() {
            return customer_id;
        }

        @Override
        public int createId() {
            return creater;
        }

        @Override
        public String phone() {
            return phone;
        }

        @Override
        public String deviceId() {
            return device_id;
        }

        @Override
        public long feedId() {
            return feed_id;
        }

        @Override
        public String deviceName() {
            return device_name;
        }

        @Override
        public String accessKey() {
            return access_key;
        }

        @Override
        public String device() {
            return device;
        }

        @Override
        public String accesspermission() {
            return access_permission;
        }

        /**
         * Always null, because this reply carries no server time.
         */
        @Override
        public String servertime() {
            return null;
        }

        @Override
        public String source() {
            return source;
        }

        @Override
        public String pDeviceId() {
            return pDeviceId;
        }

        @Override
        public long pFeedId() {
            return pFeedId;
        }


        @Override
        public int msgreceive() {
            return 0;
        }

        @Override
        public int mainSubType() {
            return main_sub_type;
        }

        @Override
        public String uuid() {
            return uuid;
        }

        @Override
        public String model() {
            return model;
        }

        @Override
        public String brand() {
            return brand;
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


        /**
         * Package-private payload slot; it keeps whatever setData was last given and is null until
         * then.
         */
        Object data;

        @Override
        public void setData(Object o) {
            data = o;
        }

        @Override
        public Object getData() {
            return data;
        }

        /**
         * Always false, so shared devices never report as online through this accessor.
         */
        @Override
        public boolean onLine() {
            return false;
        }

        @Override
        public String timebegin() {
            return timebegin;
        }

        @Override
        public String timeend() {
            return timeend;
        }

        @Override
        public String datebegin() {
            return datebegin;
        }

        @Override
        public String dateend() {
            return dateend;
        }

        @Override
        public int weekvalid() {
            return weekvalid;
        }

    }
}
