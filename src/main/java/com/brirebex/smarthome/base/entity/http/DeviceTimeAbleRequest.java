/*
 * Request that starts or stops timers on one device. feed_id picks the device, ids lists the
 * switch ids, and state takes STATE_START or STATE_STOP as an int.
 */
package com.brirebex.smarthome.base.entity.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 启动停止定时
 */

public class DeviceTimeAbleRequest {
    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;

    /**
     * An empty annotation kept only in source, so it marks intent without limiting which ints
     * state accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }



    //long	设备feedid	Y
// 开关id集合，必须包含定时id	Y
// int	 开关动作 1打开 2 关闭	Y
    public long feed_id;
    public List<Integer> ids;
    public int state;


    @Override
    public String toString() {
        return "DeviceTimeAbleRequest{" +
                "feed_id=" + feed_id +
                ", ids=" + ids +
                ", state=" + state +
                '}';
    }
}
