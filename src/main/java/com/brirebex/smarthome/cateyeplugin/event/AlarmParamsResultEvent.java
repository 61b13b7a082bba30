/*
 * Holds one BrivaroDevicePirInfo for the account in userName, stored as passed. It has the same
 * payload as AlarmParamsUpdateEvent, but it is a separate type, so a listener can tell a set reply
 * from a get reply.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;

/**
 * Reply to setDevicePirInfo: the alarm parameters the device now uses.
 */
public class AlarmParamsResultEvent extends BaseBrivaroEvent {
    public BrivaroDevicePirInfo pirInfo;

    public AlarmParamsResultEvent(String userName, BrivaroDevicePirInfo pirInfo) {
        super(userName);
        this.pirInfo = pirInfo;
    }

    @Override
    public String toString() {
        return "AlarmParamsResultEvent{" +
                "userName='" + userName + '\'' +
                ", pirInfo=" + pirInfo +
                '}';
    }
}
