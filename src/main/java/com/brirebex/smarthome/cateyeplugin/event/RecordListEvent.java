/*
 * Carries one page of ring records for the account in userName. offset, limit and max are stored
 * as passed and are never checked against the list, so a short or null list can arrive with any
 * paging numbers.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroRingRecord;

import java.util.List;

/**
 * One page of doorbell ring records. records is null, never empty, when the page has no records.
 */
public class RecordListEvent extends BaseBrivaroEvent {
    public int offset;
    public int limit;
    public int max;
    public List<BrivaroRingRecord> records;

    public RecordListEvent(String userName, int offset, int limit, int max, List<BrivaroRingRecord> records) {
        super(userName);
        this.offset = offset;
        this.limit = limit;
        this.max = max;
        this.records = records;
    }

    @Override
    public String toString() {
        // Prints the list under the label rings.
        return "RecordListEvent{" +
                "userName='" + userName + '\'' +
                ", offset=" + offset +
                ", limit=" + limit +
                ", max=" + max +
                ", rings=" + records +
                '}';
    }
}
