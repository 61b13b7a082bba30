/*
 * Carries a door lock's serial and integer feedid as a remote-unlock notification; toString
 * renders both fields, quoting the serial.
 */
package com.brirebex.smarthome.base.event;

/**
 * 门锁远程开锁
 */

public class DoorLockRemoteOpenEvent {
    public String serial;
    public int feedid;

    public DoorLockRemoteOpenEvent(String serial, int feedid) {
        this.serial = serial;
        this.feedid = feedid;
    }

    @Override
    public String toString() {
        return "DoorLockRemoteOpenEvent{" +
                "serial='" + serial + '\'' +
                ", feedid=" + feedid +
                '}';
    }
}
