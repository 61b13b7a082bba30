/*
 * Relays screen on and off broadcasts to registered ScreenListener objects through one shared
 * instance. register builds the filter and receiver once and registers them, and the receiver maps
 * each action to a boolean passed to every listener. unregister detaches the receiver again.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brirebex.smarthome.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

//屏幕状态检测
public class ScreenStateMonitor {

    //屏幕状态监听
    public static interface ScreenListener {
        public void onScreenChanged(boolean screenOn);
    }

    //屏幕广播接收
    final class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                notifyScreenState(true);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                notifyScreenState(false);
            }
        }
    }

    //监听
    private List<ScreenListener> listeners;
    //广播
    private ScreenReceiver receiver;
    //注册过滤消息
    private IntentFilter filter;

    static volatile ScreenStateMonitor instance;

    public static ScreenStateMonitor getInstance() {
        if (null == instance) {
            synchronized (ScreenStateMonitor.class) {
                if (null == instance) {
                    instance = new ScreenStateMonitor();
                }
            }
        }
        return instance;
    }

    //屏幕状态监听注册
    public void register(Context context) {
        // The filter and receiver are built once and reused, so every register call registers the
        // same receiver object.
        if (null == filter) {
            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
        }
        if (null == receiver) {
            receiver = new ScreenReceiver();
        }
        context.registerReceiver(receiver, filter);
    }

    //取消屏幕状态监听注册
    public void unregister(Context context) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    //通知屏幕状态
    private void notifyScreenState(boolean screenOn) {
        // Listeners are called in the order they were added.
        if (null != listeners && !listeners.isEmpty()) {
            for (ScreenListener listener : listeners) {
                listener.onScreenChanged(screenOn);
            }
        }
    }

    //注册屏幕状态监听
    public void addListener(ScreenListener listener) {
        if (null == listeners) {
            listeners = new ArrayList<ScreenListener>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    //取消屏幕状态监听
    public void removeListener(ScreenListener listener) {
        if (listener != null) {
            // A null list is replaced by an empty one, so the removal step below is skipped and
            // later calls find a list.
            if (listeners == null) {
                listeners = new ArrayList<ScreenListener>();
            }
            if (!CollectionUtils.isEmpty(listeners)) {
                listeners.remove(listener);
            }
        }
    }
}
