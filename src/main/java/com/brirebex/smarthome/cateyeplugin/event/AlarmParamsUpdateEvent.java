/*
 * Holds one BrivaroDevicePirInfo for the account in userName, stored unchanged. Its shape matches
 * AlarmParamsResultEvent, so only the event type tells a subscriber which request the parameters
 * answer.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;

/**
 * Reply to getDevicePirInfo: the device's current alarm parameters.
 */
public class AlarmParamsUpdateEvent extends BaseBrivaroEvent {
    public BrivaroDevicePirInfo pirInfo;

    public AlarmParamsUpdateEvent(String userName, BrivaroDevicePirInfo pirInfo) {
        super(userName);
        this.pirInfo = pirInfo;
    }

    @Override
    public String toString() {
        return "AlarmParamsUpdateEvent{" +
                "userName='" + userName + '\'' +
                ", pirInfo=" + pirInfo +
                '}';
    }
}
