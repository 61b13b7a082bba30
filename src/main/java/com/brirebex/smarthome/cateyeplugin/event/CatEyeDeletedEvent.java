/*
 * Tells the account in userName that a device has left it, and names that device only by its bid
 * string.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * Another client removed the device (bid deviceId) from the account. It carries no result code.
 */
public class CatEyeDeletedEvent extends BaseBrivaroEvent {
    public String deviceId;

    public CatEyeDeletedEvent(String userName, String deviceId) {
        super(userName);
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Prints deviceId under the label bid, the name the device id carries elsewhere.
        return "CatEyeDeletedEvent{userName='" + this.userName + '\'' + ", bid='" + this.deviceId + '\'' + '}';
    }
}
