/*
 * Carries the chosen weekdays packed into one int.
 */
package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 已经选择星期的事件通知
 * </pre>
 */
public class SelectWeekIntEvent {

    public int weekInt;

    public SelectWeekIntEvent(int weekInt) {
        this.weekInt = weekInt;
    }
}
