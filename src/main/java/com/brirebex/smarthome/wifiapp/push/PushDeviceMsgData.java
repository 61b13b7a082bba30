/*
 * Plain holder for a device push message, with a list of streams that each carry timestamped
 * values, and a toString that prints every field for logging.
 */
package com.brirebex.smarthome.wifiapp.push;

import java.util.List;

/**
 * 设备推送消息
 */
public class PushDeviceMsgData {

    public String _t;
    public String code;
    public String desc;
    /** 设备id */
    public int feedid;
    public String msg;
    public String devicename;
    public String sound;
    public String title;
    public String uuid;
    public boolean remind;

    public List<Streams> streams;

    @Override
    public String toString() {
        return "PushDeviceMsgData{" +
                "_t='" + _t + '\'' +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", feedid=" + feedid +
                ", msg='" + msg + '\'' +
                ", devicename='" + devicename + '\'' +
                ", sound='" + sound + '\'' +
                ", streams=" + streams +
                ", title='" + title + '\'' +
                ", uuid='" + uuid + '\'' +
                ", remind=" + remind +
                '}';
    }

    /**
     * Streams and Datapoints are inner, not static, classes, so each instance is tied to an
     * enclosing instance of its outer class.
     */
    public class Streams {
        public String stream_id;

        public List<Datapoints> datapoints;

        public class Datapoints {
            public String value;
            public String at;
        }
    }
}
