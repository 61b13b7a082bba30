/*
 * Holds a single number besides the user name. The constructor parameter and the toString label
 * call it error_code, while the field is named errorCode.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * The SDK connection of the account dropped; errorCode is the SDK's code, passed on unchanged.
 */
public class DisconnectEvent extends BaseBrivaroEvent {
    public int errorCode;

    public DisconnectEvent(String userName, int error_code) {
        super(userName);
        this.errorCode = error_code;
    }

    @Override
    public String toString() {
        return "DisconnectEvent{" +
                "userName='" + userName + '\'' +
                ", error_code=" + errorCode +
                '}';
    }
}
