/*
 * Reply reporting how many more timers a device can take and whether its timers are running. state
 * is a String here, so compare it with the String constants "1" and "2", not with the int
 * constants of the timer requests.
 */
package com.brirebex.smarthome.base.entity.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取定时器数量
 */

public class DeviceTimeCountResponse extends BaseResponse{

    public static final String STATE_START = "1";
    public static final String STATE_STOP = "2";

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public String exist;   //剩余可建立定时个数是否大于0
    public long total;      //剩余可建立定时总个数,包括定时点
    public String state;    //定时状态 1 正在运行 2 停止
    public long feed_id;    //设备feedid
}
