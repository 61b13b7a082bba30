/*
 * Builds the request that creates or updates one switch timer on a device.
 * getDeviceTimeSaveRequest turns a mixed list of StreamValue actions and one TimerSchedule into
 * the request. From them it derives the streams list, a space-separated schedule expression and a
 * start or stop state, and it returns null whenever any of these cannot be formed.
 */
package com.brirebex.smarthome.base.entity.http;

import android.text.TextUtils;

import com.brirebex.smarthome.device.control.StreamValue;
import com.brirebex.smarthome.device.control.TimerSchedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存定时
 */

public class DeviceTimeSaveRequest {
    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }

//long	设备feedid	Y
// Stream []	参数列表	Y
// int	0:新建 n：定时id 	Y
// int	 定时状态 1 启动 2 停止	Y
// int	 定时类型 1开关定时	Y
// String	定时表达式	Y


    public DeviceTimeSaveRequest(int id, long feed_id, int state, String expression, List<Stream> streamList) {
        this.id = id;
        this.feed_id = feed_id;
        this.state = state;
        // type is fixed at 1; no argument of the constructor or factory changes it.
        this.type = 1;
        this.expression = expression;
        this.streams = streamList;
    }

    public static class Stream {
        public String stream_id;
        public String value;

        public Stream(String stream_id, String value) {
            this.stream_id = stream_id;
            this.value = value;
        }

        @Override
        public String toString() {
            return "Stream{" +
                    "stream_id='" + stream_id + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }


    public long feed_id;
    public int id;
    public int type;
    public int state;
    public String expression;
    public List<Stream> streams;



    /**
     * Returns null for a null or empty input, when no TimerSchedule is found, when no StreamValue
     * has a value, or when the schedule selects no day.
     */
    public static DeviceTimeSaveRequest getDeviceTimeSaveRequest(int id, long feedId, List<Object> streamDatas) {
        if (streamDatas == null || streamDatas.isEmpty()) {
            return null;
        }
        List<Stream> streamList = new ArrayList<>();
        TimerSchedule timerSchedule = null;

        for (Object o : streamDatas) {
            // Scanning stops at the first TimerSchedule, so later StreamValues and any second
            // schedule are ignored. For example, [valueA, schedule, valueB] yields streams holding
            // only valueA.
            if (o == null) continue;
            if (o instanceof StreamValue) {
                StreamValue v = (StreamValue) o;
                // StreamValues whose value is null or empty are dropped rather than sent.
                if (!TextUtils.isEmpty(v.value)) {
                    streamList.add(new Stream(v.streamId, v.value));
                }
            } else if (o instanceof TimerSchedule) {
                timerSchedule = (TimerSchedule) o;
                break;
            }
        }

        if (timerSchedule == null || streamList.isEmpty()) {
            return null;
        }
        String dayStr = null;
        // Day indices 1 through 7 are tested and joined in ascending order with commas; days 2 and
        // 5 selected give "2,5".
        for (int i = 1; i < 8; i++) {
            if (timerSchedule.isDaySelected(i)) {
                if (TextUtils.isEmpty(dayStr)) {
                    dayStr = String.valueOf(i);
                } else {
                    dayStr = dayStr + "," + String.valueOf(i);
                }
            }
        }
        String expression;
        if (TextUtils.isEmpty(dayStr)) {
            return null;
        }
        // Minute comes before hour, and neither is zero-padded. Minute 5, hour 7 and days "2,5"
        // give "* 5 7 ? * 2,5".
        expression = "*" + " " + String.valueOf(timerSchedule.minute) + " " + String.valueOf(timerSchedule.hour) + " ?" + " " + "*" + " " + dayStr;
        int state;
        // The schedule's enabled flag maps to STATE_START and its absence to STATE_STOP.
        if (timerSchedule.enabled) {
            state = STATE_START;
        } else {
            state = STATE_STOP;
        }
        return new DeviceTimeSaveRequest(id, feedId, state, expression, streamList);
    }


    @Override
    public String toString() {
        return "DeviceTimeSaveRequest{" +
                "id=" + id +
                ", feed_id=" + feed_id +
                ", type=" + type +
                ", state=" + state +
                ", expression='" + expression + '\'' +
                ", streams=" + streams +
                '}';
    }

}
