package com.brirebex.smarthome.base.event;

/**
 * 表示设备列表改变
 */

public class DeviceListEvent {
}
