/*
 * Event for the account in userName that carries a device's log upload outcome together with the
 * from and to strings. All three values are stored unchanged.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class DeviceLogUploadResult extends BaseBrivaroEvent {
    public String from;
    /**
     * 日志上传结果 1 上传成功 0 上传失败
     */
    public int result;
    public String to;

    public DeviceLogUploadResult(String userName, String from, int result, String to) {
        super(userName);
        this.from = from;
        this.result = result;
        this.to = to;
    }

    @Override
    public String toString() {
        return "DeviceLogUploadResult{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", result=" + result +
                ", to='" + to + '\'' +
                '}';
    }
}
