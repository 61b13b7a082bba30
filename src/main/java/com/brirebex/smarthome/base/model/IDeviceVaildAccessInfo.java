package com.brirebex.smarthome.base.model;

/**
 * 设备授权有效信息
 */
public interface IDeviceVaildAccessInfo {

    /**
     * 返回设备id
     *
     * @return
     */
    String uuid();

    /**
     * 返回设备子类型
     *
     * @return
     */
    int mainSubType();

    /**
     * 返回访问权限
     *
     * @return
     */
    String accesspermission();

    /**
     * 授权起始时间, 如08:00:00
     */
    String timebegin();

    /**
     * 授权结束时间，如22:00:00
     */
    String timeend();

    /**
     * 授权起始日期，如2014-01-20
     */
    String datebegin();

    /**
     * 授权结束日期，如2014-01-20
     */
    String dateend();

    /**
     * 授权星期，按位表示，第0位为周日
     */
    int weekvalid();

}
