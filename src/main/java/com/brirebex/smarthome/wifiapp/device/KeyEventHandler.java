/*
 * Contract for dispatching key events to a handler and for swapping the current key listener.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.view.KeyEvent;

public interface KeyEventHandler {

    /**
     * 分发按键
     */
    boolean onKey(int keyCode, KeyEvent event);

    /**
     * 设置当前按键监听器
     */
    void setKeyListener(KeyEventHandler keyHandler);
}
