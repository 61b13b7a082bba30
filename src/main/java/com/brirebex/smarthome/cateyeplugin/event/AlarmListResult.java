/*
 * Carries one page of alarm records for the account named by userName, through BaseBrivaroEvent.
 * The paging numbers and the list are stored exactly as passed, and nothing here checks or derives
 * them.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroAlarmMessage;

import java.util.List;

/**
 * One page of alarm records. alarmMessages is null, never empty, when the page has no records.
 */
public class AlarmListResult extends BaseBrivaroEvent {
    public int offset;
    public int limit;
    public int max;
    public List<BrivaroAlarmMessage> alarmMessages;

    public AlarmListResult(String userName, int offset, int limit, int max, List<BrivaroAlarmMessage> alarmMessages) {
        super(userName);
        this.offset = offset;
        this.limit = limit;
        this.max = max;
        this.alarmMessages = alarmMessages;
    }

    @Override
    public String toString() {
        // Prints the list under the label alarms, not alarmMessages, and a null list prints as
        // null.
        return "AlarmListResult{" +
                "userName='" + userName + '\'' +
                ", offset=" + offset +
                ", limit=" + limit +
                ", max=" + max +
                ", alarms=" + alarmMessages +
                '}';
    }
}
