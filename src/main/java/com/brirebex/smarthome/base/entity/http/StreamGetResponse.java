/*
 * Lists the data streams of a device. Each Stream carries a stream's title, type, id, unit and
 * icon, plus the control flag, value type and allowed range. It exposes these through the
 * ISteamInfo accessors so that code typed against that interface can read them. Every accessor
 * returns its public field unchanged, except isControl, which turns the control string into a
 * boolean.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.model.ISteamInfo;

import java.util.List;
import java.util.Map;

/**
 * 获取设备流列表
 */
public class StreamGetResponse extends BaseResponse {

    public List<Stream> resultlist;

    @Override
    public String toString() {
        return "StreamGetResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    public static class Stream implements ISteamInfo{
        public String title; //流标题
        public String streamtype; //流类型
        public String streamid; //流id
        public String streamname;
        public String unitname; //单位名
        public String uniticon;
        public String control; //是否可控

        public String keytype; //可控数值类型
        /**
         * keyvalue() returns this same map instance, so changes made through the accessor affect
         * this Stream.
         */
        public Map<String,String> keyvalue; //可控区间

        /**
         * keys and values are raw strings that none of the overridden ISteamInfo accessors here
         * returns.
         */
        public String keys;
        public String values;

        @Override
        public String toString() {
            return "Stream{" +
                    "title='" + title + '\'' +
                    ", streamtype='" + streamtype + '\'' +
                    ", streamid='" + streamid + '\'' +
                    ", streamname='" + streamname + '\'' +
                    ", unitname='" + unitname + '\'' +
                    ", uniticon='" + uniticon + '\'' +
                    ", keytype='" + keytype + '\'' +
                    ", keyvalue=" + keyvalue +
                    ", control='" + control + '\'' +
                    ", keys='" + keys + '\'' +
                    ", values='" + values + '\'' +
                    '}';
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public String streamtype() {
            return streamtype;
        }

        @Override
        public String streamid() {
            return streamid;
        }

        @Override
        public String streamname() {
            return streamname;
        }

        @Override
        public String unitname() {
            return unitname;
        }

        @Override
        public String uniticon() {
            return uniticon;
        }

        @Override
        public String control() {
            return control;
        }

        @Override
        public boolean isControl() {
            // Only the exact string "1" counts as controllable; null, "0" or any other text,
            // including " 1", gives false.
            return "1".equals(control);
        }

        @Override
        public String keytype() {
            return keytype;
        }

        @Override
        public Map<String, String> keyvalue() {
            return keyvalue;
        }
    }

}
