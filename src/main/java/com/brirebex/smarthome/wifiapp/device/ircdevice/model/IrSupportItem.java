/*
 * Describes a remote type the app offers: a display name, a type code and two drawable resource
 * ids, which getStateListDrawable combines into a pressed/normal selector.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.graphics.drawable.StateListDrawable;

import com.brirebex.smarthome.base.util.DrawableUtils;

/**
 * 当前app 支持的红外遥控器
 * 属性：图片，名字，类型
 */

public class IrSupportItem {

    /**
     * 按下的状态的图标
     */
    private int pressedResId;

    /**
     * 没按下状态的图标
     */
    private int noPressedResId;

    /**
     * 设备的名字
     */
    private String devName;

    /**
     * 类型
     *
     * @see IrDeviceType
     */
    private int devType;

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getPressedResId() {
        return pressedResId;
    }

    public void setPressedResId(int pressedResId) {
        this.pressedResId = pressedResId;
    }

    public int getNoPressedResId() {
        return noPressedResId;
    }

    public void setNoPressedResId(int noPressedResId) {
        this.noPressedResId = noPressedResId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * Needs both ids above 0, since 0 is never a valid resource id; otherwise it returns null. The
     * ids default to 0, so both setters must run first. DrawableUtils is called again on every
     * invocation.
     */
    public StateListDrawable getStateListDrawable() {
        StateListDrawable stateListDrawable = null;
        if (getPressedResId() > 0 && getNoPressedResId() > 0) {// 先判断两个资源
            stateListDrawable = DrawableUtils.createSelectorFromResources(getPressedResId(), getNoPressedResId());
        }
        return stateListDrawable;
    }

}
