package com.brirebex.smarthome.wifiapp;

/**
 * The device cache as screens reach it through getCvaManager(); its DeviceRequest is the cache's
 * stream value holder.
 */
public interface CvaManager extends DeviceInfoManager {
}
