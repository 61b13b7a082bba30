package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

/**
 * SD card state of a Yoosee camera (1 means a card is present), its total and free space and the
 * card id, set in one call.
 */
public class SdCardStatus {
    public int state;
    public int totalSpace;
    public int freeSpace;
    public int sdCardId;


    public void setTimeRange(int state,int totalSpace,int freeSpace,int sdCardId){
        this.state = state;
        this.totalSpace = totalSpace;
        this.freeSpace = freeSpace;
        this.sdCardId = sdCardId;
    }

    /**
     * 80 is the only success code. 81 and any unlisted code both give a failure text.
     */
    public static String getFormatResultMessage(int cmd) {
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
