/*
 * Describes one ring record by a millisecond timestamp and two string ids, and caches the Date
 * made from the timestamp on first use. getFidList wraps fid in a one-element list only when bid
 * is non-empty and returns null otherwise.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BrivaroRingRecord {
    public long ringTime;
    public String bid;
    public String fid;
    private Date ringDate;

    public BrivaroRingRecord() {
    }

    public BrivaroRingRecord(long ringtime, String bid, String fid) {
        this.ringTime = ringtime;
        this.bid = bid;
        this.fid = fid;
    }


    @Override
    public String toString() {
        return "BrivaroRingRecord{" +
                "ringtime=" + ringTime +
                ", bid='" + bid + '\'' +
                ", fid='" + fid + '\'' +
                '}';
    }

    public Date getRingDate() {
        if (ringDate == null) {
            ringDate = new Date(ringTime);
        }
        return ringDate;
    }

    /**
     * Returns 0 no matter what the record holds.
     */
    public long getDuration() {
        return 0L;
    }

    public String getFid() {
        return fid;
    }

    /**
     * The test is on bid, so a non-empty bid with a null fid gives a list holding null. A null or
     * empty bid gives null rather than an empty list.
     */
    public List<String> getFidList() {
        List<String> fids = null;
        if (!TextUtils.isEmpty(bid)) {
            fids = new ArrayList<>();
            fids.add(fid);
        }
        return fids;
    }

}
