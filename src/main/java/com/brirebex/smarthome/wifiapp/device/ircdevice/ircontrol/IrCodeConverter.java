/*
 * Instance wrapper that forwards code-to-index and index-to-code conversions to the shared
 * IrCodeTable and returns its results unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

/**
 * 用于转化 code 与 index
 */
public class IrCodeConverter {
    public int toIndex(int keyType, int keyCode) {
        return IrCodeTable.getInstance().toIndex(keyType, keyCode);
    }

    public int toCode(int keyType, int keyIndex) {
        return IrCodeTable.getInstance().toCode(keyType, keyIndex);
    }
}
