/*
 * Mutable holder with public fields; the constructor sets the three numbers, and the command text
 * is assigned later.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

/**
 * A key stored for a scene: its delay, key code, key index and the IR command sent for it.
 */
public class IrKeyData {

    public int delay;

    public int keyCode;

    public int index;

    /**
     * The constructor does not set it, so it stays null until assigned.
     */
    public String cmdData;

    public IrKeyData(int delay, int keyCode, int index) {
        this.delay = delay;
        this.keyCode = keyCode;
        this.index = index;
    }
}
