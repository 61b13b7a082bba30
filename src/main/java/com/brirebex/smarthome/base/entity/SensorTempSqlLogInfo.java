/*
 * In-memory form of one sensortemp row without its _id: the feed id, the time as a long and the
 * content text, all set once by the constructor.
 */
package com.brirebex.smarthome.base.entity;

/**
 * 本地数据库中的一条传感器日志
 */
public class SensorTempSqlLogInfo {

    public String feedid;
    public long time;
    public String content;

    public SensorTempSqlLogInfo(String feedid, long time, String content) {
        this.feedid = feedid;
        this.time = time;
        this.content = content;
    }

    @Override
    public String toString() {
        return "SensorTempSqlLogInfo{" +
                "feedid='" + feedid + '\'' +
                ", time=" + time +
                ", content='" + content + '\'' +
                '}';
    }
}
