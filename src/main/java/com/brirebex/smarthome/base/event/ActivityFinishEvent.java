package com.brirebex.smarthome.base.event;

/**
 * 推出activity，重新开始界面
 */

public class ActivityFinishEvent {
}
