/*
 * One shared instance of java.util.function.Predicate. test defers to
 * YooseeCameraController.isNotNull, so player callbacks filtered with it drop the entries that are
 * unset.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.PlayerCallback;

import java.util.function.Predicate;

/**
 * Shared stateless filter that keeps the listeners that are set.
 */
final class ConnectionFilter implements Predicate<PlayerCallback> {
    private static final ConnectionFilter instance = new ConnectionFilter();

    private ConnectionFilter() {
    }

    public static ConnectionFilter getInstance() {
        return instance;
    }

    @Override
    public boolean test(PlayerCallback playerCallback) {
        return YooseeCameraController.isNotNull(playerCallback);
    }
}
