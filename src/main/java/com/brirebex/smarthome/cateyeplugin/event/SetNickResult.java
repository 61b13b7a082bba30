/*
 * Event for the account in userName that holds a single int code, stored as passed; no message or
 * device id comes with it.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class SetNickResult extends BaseBrivaroEvent {
    public int code;

    public SetNickResult(String userName, int code) {
        super(userName);
        this.code = code;
    }

    @Override
    public String toString() {
        return "SetNickResult{" +
                "userName='" + userName + '\'' +
                ", code=" + code +
                '}';
    }
}
