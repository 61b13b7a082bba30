/*
 * One data stream from a log entry's content: a stream id and its list of timed samples, all kept
 * as received strings.
 */
package com.brirebex.smarthome.base.entity;

import java.util.List;

/**
 * 日志内容中的一条数据流
 */
public class LogContentInfo {

    public String stream_id;
    public List<Datapoints> datapoints;

    @Override
    public String toString() {
        return "LogContentInfo{" +
                "stream_id='" + stream_id + '\'' +
                ", datapoints=" + datapoints +
                '}';
    }

    /**
     * One sample of the stream: the time in at and the reading in value, neither parsed.
     */
    public static class Datapoints {
        public String at;
        public String value;

        @Override
        public String toString() {
            return "Datapoints{" +
                    "at='" + at + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
