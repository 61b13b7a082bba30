/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.exception;

/**
 * The IR database has no code data for the chosen brand.
 */
public class IrDataNotFoundException extends RuntimeException {

    public IrDataNotFoundException(String message) {
        super(message);
    }
}
