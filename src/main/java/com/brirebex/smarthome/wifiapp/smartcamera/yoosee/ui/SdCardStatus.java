package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

/**
 * Holds a time point to hour precision, set in one call.
 */
public class SdCardStatus {
    public int year;
    public int month;
    public int day;
    public int hour;


    public void setTimeRange(int year,int month,int day,int hour){
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
    }

    /**
     * 80 is the only success code. 81 and any unlisted code both give a failure text.
     */
    public static String getFormatMessage(int cmd) {
        String formatMsg = "格式化sd卡失败";
        if (cmd == 80) {
            formatMsg = "格式化sd卡成功";
        } else if (cmd == 81) {
            formatMsg = "SD卡格式化失败";
        } else if (cmd == 82) {
            formatMsg = "存储卡不存在";
        } else if (cmd == 103) {
            formatMsg = "正在录像，不允许格式化";
        }
        return formatMsg;
    }

}
