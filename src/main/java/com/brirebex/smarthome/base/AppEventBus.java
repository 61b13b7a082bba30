/*
 * Sends any object to the single RxBus instance under its default tag, with no tag of its own.
 */
package com.brirebex.smarthome.base;

import com.hwangjr.rxbus.RxBus;

/**
 * 应用内事件总线, 事件发给 RxBus 的默认 tag
 */
public class AppEventBus {

    public static void post(Object event) {
        RxBus.get().post(event);
    }
}
