/*
 * Plain mutable holder for a device's type, subtype, address, frag and ID fields.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

public class YooseeDevice {

    public int type;
    public int subType;
    public String ip;
    public String frag;
    public String deviceId;
}
