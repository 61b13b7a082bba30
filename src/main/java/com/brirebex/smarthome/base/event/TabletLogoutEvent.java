package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 平板退出登录的通知
 * </pre>
 */
public class TabletLogoutEvent {
    
}
