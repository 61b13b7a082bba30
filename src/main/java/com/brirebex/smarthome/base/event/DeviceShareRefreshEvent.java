package com.brirebex.smarthome.base.event;

/***
 * 刷新设备分享列表
 */
public class DeviceShareRefreshEvent {
}
