package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 区域有变化的通知（区域选择）
 * </pre>
 */
public class ZoneChangeEvent {

    /**
     * Has no payload; the event type alone signals a zone change.
     */
    public ZoneChangeEvent() {
    }
}
