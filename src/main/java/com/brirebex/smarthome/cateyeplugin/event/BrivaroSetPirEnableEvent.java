/*
 * Result of a PIR enable setting between a from and a to party. The outcome is a single int.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class BrivaroSetPirEnableEvent extends BaseBrivaroEvent {
    public String from;
    public int result;
    public String to;

    /**
     * Only result 1 counts as success; every other value reports failure.
     */
    public boolean isSuccess() {
        return result == 1;
    }
    public BrivaroSetPirEnableEvent() {
    }

    /**
     * The int parameter named mode is stored in result, which is the value isSuccess tests.
     */
    public BrivaroSetPirEnableEvent(String userName, String from, int mode, String to) {
        super(userName);
        this.from = from;
        this.result = mode;
        this.to = to;
    }

    @Override
    public String toString() {
        return "BrivaroSetPirEnableEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", result=" + result +
                ", to='" + to + '\'' +
                '}';
    }
}
