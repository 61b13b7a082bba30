/*
 * Extends BindFailedException, so a failed-bind handler catches it; the message passes through
 * unchanged.
 */
package com.brirebex.smarthome.device.pairing;

import com.brirebex.smarthome.device.pairing.wifi.BindFailedException;

/**
 * UDP 绑定过程中的失败
 */
public class BindException extends BindFailedException {

    public BindException(String message) {
        super(message);
    }
}
