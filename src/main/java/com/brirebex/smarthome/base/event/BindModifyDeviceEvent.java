package com.brirebex.smarthome.base.event;

/**
 * 更新绑定设备列表
 */

public class BindModifyDeviceEvent {
}
