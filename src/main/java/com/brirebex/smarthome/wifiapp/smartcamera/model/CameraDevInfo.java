/*
 * No logic or checks: every field holds null, 0 or false until a reply fills it. The version and
 * SD sizes are kept as strings.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

/**
 * What an IOTC camera last reported about itself; plain public fields filled from its replies.
 */
public class CameraDevInfo {

    public String devMode;
    public String version;
    public String sdFresSize;
    public String sdTotalSize;
    public int videoQuality;
    public int envMode;
    public int videoMode;
    public int sensitivity;
    public int recordType;
    public boolean isConnect;
    public String connectSSID;
}
