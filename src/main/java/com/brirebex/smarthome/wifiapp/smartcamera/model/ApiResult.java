/*
 * Plain public fields with no logic; code is an int, and msg stays null until something fills it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

/**
 * Result of an open-API call: "200" in code means success, msg describes the outcome.
 */
public class ApiResult {

    public int code;
    public String msg;
}
