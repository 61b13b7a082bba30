/*
 * One learned infrared key: its numeric key, an optional display name, a server id and the signal
 * as a hex string, which getIrLearnData turns into bytes.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.text.TextUtils;

import com.brirebex.smarthome.base.util.HexUtils;

/**
 * 自学习时保存的 具体信号数据 封装类
 */
public class IrLearnDataEntity {
    /**
     * 按键名
     */
    private String keyName;

    /**
     * 按键的值
     */
    private int irKey;

    /**
     * 学习到的红外按键的数据
     */
    private String irLearnString;

    private String serverId;

    // 序列化属性
    private static final long serialVersionUID = -1331789165990049983L;

    public IrLearnDataEntity(int irKey, String irLearnString) {
        this.irKey = irKey;
        this.irLearnString = irLearnString;
    }

    public IrLearnDataEntity() {
    }

    /**
     * Falls back to the decimal irKey when the name is null or empty, so 12 gives "12". It stores
     * that value, so a later setIrKey leaves the name unchanged.
     */
    public String getKeyName() {
        if (TextUtils.isEmpty(keyName))
            setKeyName("" + irKey);
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public int getIrKey() {
        return irKey;
    }

    public void setIrKey(int irKey) {
        this.irKey = irKey;
    }

    public String getIrLearnString() {
        return irLearnString;
    }

    public void setIrLearnString(String irLearnString) {
        this.irLearnString = irLearnString;
    }

    /**
     * Returns null for a null or empty string; otherwise the conversion is left to
     * HexUtils.hexToBytes.
     */
    public byte[] getIrLearnData() {
        byte[] temp = null;
        if (!TextUtils.isEmpty(getIrLearnString()))
            temp = HexUtils.hexToBytes(getIrLearnString());
        return temp;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

}
