/*
 * Reply with stream log entries as a list of Resultlist items. Each item keeps its three values as
 * raw strings, with nothing parsed or converted here, and toString prints them unchanged.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 设备数据流日志
 */
public class GetDeviceStreamsLogsResponse extends BaseResponse {

    public List<Resultlist> resultlist;

    @Override
    public String toString() {
        return "GetDeviceStreamsLogsResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    public static class Resultlist {
        public String f_i;      //feed id
        public String t;        //时间
        public String c;        //内容, LogContentInfo 列表的 json

        @Override
        public String toString() {
            return "Resultlist{" +
                    "f_i='" + f_i + '\'' +
                    ", t='" + t + '\'' +
                    ", c='" + c + '\'' +
                    '}';
        }
    }
}
