/*
 * Plain data holder with public fields and two constructors.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

/**
 * One key of a remote's key grid: the text shown on it and its IR key code.
 */
public class IrEntity {

    public String keyString;

    public int irKey;

    /**
     * Leaves keyString null and irKey at 0.
     */
    public IrEntity() {

    }

    public IrEntity(String keyString, int irKey) {
        this.keyString = keyString;
        this.irKey = irKey;
    }
}
