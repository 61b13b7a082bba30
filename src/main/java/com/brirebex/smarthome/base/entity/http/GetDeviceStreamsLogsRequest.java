/*
 * Request body for one page of a device's stream logs on a given date. Every field is a String,
 * page and pagesize included, so callers pass numbers as text. For example, page "2" with pagesize
 * "20" asks for the second block of twenty entries.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取设备数据流日志: /stream/logs/get
 */
public class GetDeviceStreamsLogsRequest {

    public String feedid;
    public String token;
    public String date;         //日期
    public String page;         //页码, 从1开始
    public String pagesize;     //每页条数

    /**
     * Arguments follow field order, and all five are Strings, so two swapped arguments still
     * compile.
     */
    public GetDeviceStreamsLogsRequest(String feedid, String token, String date, String page, String pagesize) {
        this.feedid = feedid;
        this.token = token;
        this.date = date;
        this.page = page;
        this.pagesize = pagesize;
    }

    @Override
    public String toString() {
        return "GetDeviceStreamsLogsRequest{" +
                "feedid='" + feedid + '\'' +
                ", token='" + token + '\'' +
                ", date='" + date + '\'' +
                ", page='" + page + '\'' +
                ", pagesize='" + pagesize + '\'' +
                '}';
    }
}
