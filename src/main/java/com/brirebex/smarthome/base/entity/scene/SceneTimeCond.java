/*
 * Time condition of a scene, holding a daily time window, a date range, a weekday bit mask and a
 * scheduled execution time. It is Serializable and every field is a String or an int, so Java
 * serialization needs no further work.
 */
package com.brirebex.smarthome.base.entity.scene;

import java.io.Serializable;

/**
 * 情景的时间条件
 */
public class SceneTimeCond implements Serializable {

    public String timebegin;//时间条件（00:30）
    public String timeend;//同上
    public String datebeg;//2016-10-10
    public String dateend;
    public int weekvalid;//设定一周内几天可用, 按位
    public String timepointexec;//定时执行

    @Override
    public String toString() {
        return "SceneTimeCond{" +
                "timebegin='" + timebegin + '\'' +
                ", timeend='" + timeend + '\'' +
                ", datebeg='" + datebeg + '\'' +
                ", dateend='" + dateend + '\'' +
                ", weekvalid=" + weekvalid +
                ", timepointexec='" + timepointexec + '\'' +
                '}';
    }
}
