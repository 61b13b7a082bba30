/*
 * Plain bean for voice control of a remote key: a key index, a remote type, up to three match
 * words and a type label, with no logic beyond its accessors.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

/**
 * 用于语音遥控
 */

public class IrVoiceCtlModle {



    private int keyIndex;//按键索引
    private int irDevType;
    private String matchWord1;
    private String matchWord2;
    private String matchWord3;
    private String typeStr;


    /**
     * Returns a fixed table name rather than one derived from the class name, unlike the other
     * models in this package.
     */
    public static String tableName() {
        return "irctlmode";
    }


    public int getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public int getIrDevType() {
        return irDevType;
    }

    public void setIrDevType(int irDevType) {
        this.irDevType = irDevType;
    }

    public String getMatchWord1() {
        return matchWord1;
    }

    public void setMatchWord1(String matchWord1) {
        this.matchWord1 = matchWord1;
    }

    public String getMatchWord2() {
        return matchWord2;
    }

    public void setMatchWord2(String matchWord2) {
        this.matchWord2 = matchWord2;
    }

    public String getMatchWord3() {
        return matchWord3;
    }

    public void setMatchWord3(String matchWord3) {
        this.matchWord3 = matchWord3;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
