/*
 * Read-only view of one timer rule. For an expression such as "0 30 7 * * 1", splitting on spaces
 * gives minute 30, hour 7 and week field 1.
 */
package com.brirebex.smarthome.device.control;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;

import java.util.List;

/**
 * 一条定时规则
 */
public interface TimeRuleItem {

    int id();

    /**
     * 定时状态 1 启动 2 停止
     */
    int state();

    /**
     * 0未同步, 1已经和网关同步
     */
    int synchronState();

    /**
     * 定时表达式, 以空格分隔: 第2项为分钟, 第3项为小时, 第6项为星期
     */
    String expression();

    /**
     * 定时具体动作
     */
    List<DeviceTimeGetResponse.Stream> streamList();
}
