/*
 * Result of a doorbell light setting between a from and a to party. The outcome is a single int.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class BrivaroSetDoorbellLightEvent extends BaseBrivaroEvent {
    public String from;
    /**
     * light设置  1 设置成功 0 设置失败
     */
    public int result;
    public String to;

    /**
     * Any value other than 1, not just 0, reports failure.
     */
    public boolean isSuccess() {
        return result == 1;
    }
    public BrivaroSetDoorbellLightEvent() {
    }

    /**
     * The int parameter named mode is stored in result, which is the value isSuccess tests.
     */
    public BrivaroSetDoorbellLightEvent(String userName, String from, int mode, String to) {
        super(userName);
        this.from = from;
        this.result = mode;
        this.to = to;
    }

    @Override
    public String toString() {
        return "BrivaroSetDoorbellLightEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", result=" + result +
                ", to='" + to + '\'' +
                '}';
    }
}
