package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 启动页结束的通知
 * </pre>
 */
public class SplashFinishEvent {

}
