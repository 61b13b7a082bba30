/*
 * Reply with a device's current state. Result gives the feed id, the online flag and the streams.
 * Each Stream carries a stream id, its latest value as a string and its update time. Stream is
 * declared beside Result, not inside it.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 获取设备数据流: /device/stream/get
 */
public class GetDeviceStreamResponse extends BaseResponse {

    public Result result;

    @Override
    public String toString() {
        return "GetDeviceStreamResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    public static class Result {
        public long feed_id;
        public boolean onLine;          //是否在线
        public List<Stream> streams;

        /**
         * Returns onLine unchanged; a Result built without that value reports offline, because a
         * boolean field defaults to false.
         */
        public boolean isOnline() {
            return onLine;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "feed_id=" + feed_id +
                    ", onLine=" + onLine +
                    ", streams=" + streams +
                    '}';
        }
    }

    public static class Stream {
        public String stream_id;
        /**
         * Kept as text whatever the stream measures, so numeric readings need parsing by the
         * reader.
         */
        public String current_value;
        public String at;               //更新时间

        @Override
        public String toString() {
            return "Stream{" +
                    "stream_id='" + stream_id + '\'' +
                    ", current_value='" + current_value + '\'' +
                    ", at='" + at + '\'' +
                    '}';
        }
    }
}
