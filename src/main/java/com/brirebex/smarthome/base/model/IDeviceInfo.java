package com.brirebex.smarthome.base.model;

/**
 * 设备数据信息
 */
public interface IDeviceInfo<D> extends IDeviceVaildAccessInfo {

    /**
     * Values of mainSubType. Only TYPE_MAIN lets DeviceVaildAccessInfo.unNeedCheckRule skip the
     * access rule; the other two are checked. The DEVICETYPE_* keys below are strings compared
     * with source(), not ints like these.
     */
    int TYPE_UNKNOWN = 0;
    /**
     * 主设备
     */
    int TYPE_MAIN = 1;
    /**
     * 子设备
     */
    int TYPE_SUB = 2;

    /**
     * 设备用户电话
     */
    String phone();

    /**
     * 设备id
     */
    String id();

    /**
     * 设备id
     */
    String deviceId();

    /**
     * 设备名
     */
    String deviceName();

    /**
     * 设备型号
     */
    String device();

    /**
     * 设备直接登录用户名
     */
    String directuser();

    /**
     * 设备直接登录密码
     */
    String directpwd();

    /**
     * 设备访问key
     */
    String accessKey();

    /**
     * 设备接入类型，见 DEVICETYPE_* 常量
     */
    String source();

    /**
     * 设备品牌
     */
    String brand();

    /**
     * 设备型号
     */
    String model();

    /**
     * 是否在线
     */
    boolean onLine();

    /**
     * 0/1数字，1所有消息都接收,0所有新消息都不接收
     */
    int msgreceive();

    long pFeedId();

    /**
     * 平台上唯一数据id
     */
    long feedId();

    String pDeviceId();

    /**
     * 扩展字段一
     */
    String ext1();

    /**
     * 扩展字段二
     */
    String ext2();

    /**
     * 扩展字段三
     */
    String ext3();

    /**
     * 服务器当前日期
     */
    String servertime();

    /**
     * 创建id
     *
     * @return
     */
    int createId();

    /**
     * 客户ID
     *
     * @return
     */
    int customerId();

    /**
     * 获取数据
     *
     * @return
     */
    D getData();

    /**
     * 修改数据
     *
     * @param data
     */
    void setData(D data);

    /**********************常量keys^*****************************/

    /**
     * 设备接入类型：第三方厂商
     */
    String DEVICETYPE_THIRD = "2";

    /**
     * 设备接入类型：WIFI
     */
    String DEVICETYPE_WIFI = "1";

    /**
     * 设备接入类型：通过Zigbee接入网关的设备
     */
    String DEVICETYPE_ZIGBEE = "4";

    /**
     * 设备接入类型：扩展的设备
     */
    String DEVICETYPE_EXT = "3";
}
