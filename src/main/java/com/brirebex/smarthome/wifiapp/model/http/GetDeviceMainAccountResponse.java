/*
 * Plain record of a device's account entry: string ids, phone, device name and access key, a long
 * feed_id, int type, creator and updater, and two java.util.Date timestamps. It has no behaviour
 * beyond its two constructors and toString.
 */
package com.brirebex.smarthome.wifiapp.model.http;

import java.util.Date;

public class GetDeviceMainAccountResponse {

    public String id;
    public String customer_id;
    public String phone;
    public String device_id;
    /**
     * A long, while the other ids here are strings or ints.
     */
    public long feed_id;
    public String device_name;
    public String device;
    public String access_key;
    public int main_sub_type;
    public int creater;
    /**
     * Printed by toString through Date.toString, which renders in the JVM's default time zone.
     */
    public Date createTime;
    public int updater;
    public Date updateTime;

    /**
     * Arguments map to fields in declaration order.
     */
    public GetDeviceMainAccountResponse(String id, String customer_id, String phone, String device_id, long feed_id, String device_name, String device, String access_key, int main_sub_type, int creater, Date createTime, int updater, Date updateTime) {
        this.id = id;
        this.customer_id = customer_id;
        this.phone = phone;
        this.device_id = device_id;
        this.feed_id = feed_id;
        this.device_name = device_name;
        this.device = device;
        this.access_key = access_key;
        this.main_sub_type = main_sub_type;
        this.creater = creater;
        this.createTime = createTime;
        this.updater = updater;
        this.updateTime = updateTime;
    }

    /**
     * Leaves references null and numeric fields 0.
     */
    public GetDeviceMainAccountResponse() {
    }

    @Override
    public String toString() {
        // String fields are quoted and the numeric and Date fields are not, so a null Date prints
        // as a bare null.
        return "GetDeviceMainAccountResponse{" +
                "id='" + id + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", phone='" + phone + '\'' +
                ", device_id='" + device_id + '\'' +
                ", feed_id=" + feed_id +
                ", device_name='" + device_name + '\'' +
                ", device='" + device + '\'' +
                ", access_key='" + access_key + '\'' +
                ", main_sub_type=" + main_sub_type +
                ", creater=" + creater +
                ", createTime=" + createTime +
                ", updater=" + updater +
                ", updateTime=" + updateTime +
                '}';
    }
}
