package com.brirebex.smarthome.wifiapp;

/**
 * Device stream values as the device cache holds them; DeviceRequest is one stream value.
 */
public interface DeviceStreamData extends DeviceInfoManager {
}
