/*
 * Holds one alarm message as plain public fields, filled either one by one or through the full
 * constructor, with toString for logging and getters for a few fields. getAlarmDate reads time as
 * milliseconds since the epoch, turns it into a Date on the first call and caches it.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import java.util.Date;
import java.util.List;

public class BrivaroAlarmMessage {
    public String aid;
    public String bid;
    public long time;
    public long create;
    public int type;
    public String alarmDevSn;
    public List<String> fid;
    public List<String> pvid;
    /**
     * Cache for getAlarmDate; null until first requested and left out of toString.
     */
    private Date alarmDate;



    public BrivaroAlarmMessage() {
    }

    public BrivaroAlarmMessage(String aid, String bid, long time, long create, int type, String alarmDevSn, List<String> fid, List<String> pvid) {
        this.aid = aid;
        this.bid = bid;
        this.time = time;
        this.create = create;
        this.type = type;
        this.alarmDevSn = alarmDevSn;
        this.fid = fid;
        this.pvid = pvid;
    }

    @Override
    public String toString() {
        return "BrivaroAlarmMessage{" +
                "aid='" + aid + '\'' +
                ", bid='" + bid + '\'' +
                ", time=" + time +
                ", create=" + create +
                ", type=" + type +
                ", alarmDevSn='" + alarmDevSn + '\'' +
                ", fid=" + fid +
                ", pvid=" + pvid +
                '}';
    }

    /**
     * Builds the Date once and then keeps returning it, so changing time after the first call does
     * not change the result; a time of 0 gives the epoch.
     */
    public Date getAlarmDate() {
        if (alarmDate == null) {
            alarmDate = new Date(time);
        }
        return alarmDate;
    }

    public long getTime() {
        return time;
    }

    public String getAid() {
        return aid;
    }

    public List<String> getFid() {
        return fid;
    }

    public List<String> getPvid() {
        return pvid;
    }
}
