/*
 * Result of a device restart between a from and a to party. The outcome is a single int.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class BrivaroRestartDeviceEvent extends BaseBrivaroEvent {
    public String from;
    /**
     * 重启结果，1 设备重启成功 0 设备重启失败
     */
    public int result;
    public String to;

    /**
     * Any value other than 1, not just 0, reports failure.
     */
    public boolean isSuccess() {
        return result == 1;
    }
    public BrivaroRestartDeviceEvent() {
    }

    /**
     * The int parameter named mode is stored in result, which is the value isSuccess tests.
     */
    public BrivaroRestartDeviceEvent(String userName, String from, int mode, String to) {
        super(userName);
        this.from = from;
        this.result = mode;
        this.to = to;
    }

    @Override
    public String toString() {
        return "BrivaroRestartDeviceEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", result=" + result +
                ", to='" + to + '\'' +
                '}';
    }
}
