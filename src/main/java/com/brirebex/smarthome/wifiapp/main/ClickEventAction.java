/*
 * Shared stateless Rx callback that ignores every value it receives; MainActivity subscribes it to
 * the bottom bar's attach events.
 */
package com.brirebex.smarthome.wifiapp.main;

import rx.functions.Action1;

final class ClickEventAction implements Action1 {
    
    private static final ClickEventAction INSTANCE = new ClickEventAction();
    
    private ClickEventAction() {}
    
    public static Action1 getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void call(Object object) {
        // 底栏点击事件不做处理
    }
}
