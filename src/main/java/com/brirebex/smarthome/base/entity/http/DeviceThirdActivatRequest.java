/*
 * Builds the request that activates a vendor device for a user. It can be filled field by field,
 * through the six-argument constructor, or through two factories that preset brand, model and
 * device from UUIDA entries. getCateyeRequest derives the uuid from a mac and sets source to
 * SOURCE_THIRD. getHouseKeeperRequest takes the uuid as given and sets source to SOURCE_HOUSEKEEP.
 * source is sent as a string, so the int constants go through String.valueOf.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 *
 * 厂家设备激活请求
 *
 */
public class DeviceThirdActivatRequest {

    /**
     * token（必传）：用户token
     **/
    public String token;

    /**
     * brand（必传）:品牌
     **/
    public String brand;

    /**
     * model（必传）:型号
     **/
    public String model;

    /**
     * device（必传）:设备名
     **/
    public String device;

    /**
     * Numeric forms of two of the source codes listed on the source field; only these two have
     * constants.
     */
    public static final int SOURCE_THIRD = 2;
    public static final int SOURCE_HOUSEKEEP = 10;

    /**
     * uuid（根据source 必传）:唯一标识
     **/
    public String uuid;

    /**
     * mac（根据source 必传）:mac地址 （source==2时必传）
     **/
    public String mac;

    /**
     * source（必传）:来源，10:由厂商后台添加， 2:第三方， 5:网关自动添加， 3 由app（需要uuid） 4 由蓝牙添加
     **/
    public String source;

    //以下各字段可选
    public String directuser;

    public String directpwd;

    public String ext1;
    public String ext2;
    public String ext3;
    /**
     * Neither constructor nor either factory sets this field, so it stays null unless a caller
     * sets it.
     */
    public String ext4;     //=="" 不是主设备   "2" 是主设备



    /**
     * Sets only the six required fields; mac, the direct credentials and the ext fields stay null.
     */
    public DeviceThirdActivatRequest(String token, String brand, String model, String device, String uuid, String source) {
        this.token = token;
        this.brand = brand;
        this.model = model;
        this.device = device;
        this.uuid = uuid;
        this.source = source;
    }

    public DeviceThirdActivatRequest(){}

    /**
     * 为猫眼构造
     */
    public static DeviceThirdActivatRequest getCateyeRequest(String token, String mac, String phone, String desAccountName) {
        // Starts from the empty constructor, so every field not assigned below stays null,
        // including mac, ext2 to ext4.
        DeviceThirdActivatRequest r = new DeviceThirdActivatRequest();
        r.token = token;
        r.brand = UUIDA.ATARW3A1.brand;
        r.model = UUIDA.ATARW3A1.model;
        r.device = UUIDA.ATARW3A1.device;
        // The uuid is the entry's prefix joined directly to the mac, with no separator; the mac
        // field itself stays null.
        r.uuid = UUIDA.ATARW3A1.prefix + mac;
        r.source = String.valueOf(DeviceThirdActivatRequest.SOURCE_THIRD);

        // The phone becomes directuser, directpwd is an empty string rather than null, and ext1
        // carries desAccountName.
        r.directuser = phone;
        r.directpwd = "";
        r.ext1 = desAccountName;
        return r;
    }

    /**
     * 为网关构造
     */
    public static DeviceThirdActivatRequest getHouseKeeperRequest(String token, String uuid) {
        DeviceThirdActivatRequest r = new DeviceThirdActivatRequest();
        r.token = token;
        r.brand = UUIDA.ATARWBA1.brand;
        r.model = UUIDA.ATARWBA1.model;
        r.device = UUIDA.ATARWBA1.device;
        // The uuid is passed through unchanged and ext1 stays null, unlike the other factory.
        r.uuid = uuid;
        r.source = String.valueOf(DeviceThirdActivatRequest.SOURCE_HOUSEKEEP);

        // Both direct credentials are empty strings rather than null.
        r.directuser = "";
        r.directpwd = "";
        return r;
    }

    @Override
    public String toString() {
        return "DeviceThirdActivatRequest{" +
                "token='" + token + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", device='" + device + '\'' +
                ", uuid='" + uuid + '\'' +
                ", mac='" + mac + '\'' +
                ", source='" + source + '\'' +
                ", directuser='" + directuser + '\'' +
                ", directpwd='" + directpwd + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", ext3='" + ext3 + '\'' +
                ", ext4='" + ext4 + '\'' +
                '}';
    }
}
