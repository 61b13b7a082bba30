package com.brirebex.smarthome.base.event;

/**
 * 观察猫眼上传的设备绑定数据
 */

public class CateyeDeviceBindEvent {
}
