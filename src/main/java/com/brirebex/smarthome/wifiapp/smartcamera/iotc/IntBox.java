/*
 * Holds one mutable int in a public field, so a receiver can change a value the caller still sees.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

public class IntBox {
    public int value;

    public IntBox(int val) {
        this.value = val;
    }
}
