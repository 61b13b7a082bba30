package com.brirebex.smarthome.base.event;

/**
 * 设备列表获取错误
 */

public class DeviceListErrorEvent {
}
