package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 退出登录的通知
 * </pre>
 */
public class LogoutEvent {

}
