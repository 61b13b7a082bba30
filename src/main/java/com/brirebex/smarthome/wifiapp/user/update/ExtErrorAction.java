/*
 * Shared, stateless error callback for loading member extension settings; it discards every error,
 * so the view receives no callback when loading fails.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import rx.functions.Action1;

/**
 * 用户扩展信息失败响应
 */
final class ExtErrorAction implements Action1 {

    private static final ExtErrorAction INSTANCE = new ExtErrorAction();

    private ExtErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) { //忽略错误
    }

}
