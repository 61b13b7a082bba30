/*
 * Holds one row of a message list. A row is either a device event, with a unique number, a device
 * type code, content, a timestamp, raw JSON and the owning account, or a title row with its own
 * display flags. The integer constants are the codes stored in deviceType, and lineHeight stores a
 * row count.
 */
package com.brirebex.smarthome.base.model;

/**
 * 消息内容model
 */
public class MessageModel {

    public static final int DEVICETYPE_NORMAL = 0;         // 正常event
    public static final int DEVICETYPE_CATEYE = 2;         // 猫眼
    public static final int DEVICETYPE_SENSOR = 3;        // 传感器
    public static final int DEVICETYPE_SENSOR_TEMP_HUMI = 4;        // 传感器 温湿度
    public static final int DEVICETYPE_SENSOR_HUMAN = 5;        // 传感器 HUMAN
    public static final int DEVICETYPE_SENSOR_ALARM = 6;        // 传感器 Alarm
    public static final int DEVICETYPE_SENSOR_DOOR = 7;		   // 传感器 Door
    public static final int DEVICETYPE_SENSOR_VOLTAGE = 8;		   // 传感器 voltage
    public static final int DEVICETYPE_DOOR = 9;		   // 门磁
    public static final int DEVICETYPE_YS_CAMERA = 10;		   // 萤石
    public static final int DEVICETYPE_YS_CAMERA_C6 = 11;		   // c6 摄像机

    /**
     * Default isTitle value, used for ordinary message rows.
     */
    public static final int ALERT = 0;         //正常的消息

    public static final int SORT = 0;

    public long onlynum;		// 给单个事件唯一标识
    public int deviceType;  // 设备的类型
    public String content;   // 设备消息内容
    public long time;		// 真实数据的时间
    public String json ;    // 解析用的
    public String user;     // 消息所属账号

    // 是否是标题栏
    public int isTitle = ALERT;
    // 标题栏用
    public boolean isShow = true;  // 标题栏的小箭头， 显示的朝向
    // 标题栏用
    private boolean isShownForTitle = true; //   标题栏， 是否显示标题栏文字，false不显示

    public int lineHeight = 0;   // 行数
    /**
     * Leaves all fields at their defaults: isTitle ALERT, both display flags true and lineHeight
     * 0.
     */
    public MessageModel () {
    }
    /**
     * Builds an event row; the title-row fields keep their defaults.
     */
    public MessageModel(long onlynum, int deviceType, String content, long time, String json, String user) {
        this.onlynum = onlynum;
        this.deviceType = deviceType;
        this.content = content;
        this.time = time;
        this.json = json;
        this.user = user;
    }

    /**
     * Builds a title row that carries only isTitle and time; content, json and user stay null and
     * deviceType stays 0 (DEVICETYPE_NORMAL).
     */
    public MessageModel(int isTitle, long time) {
        this.isTitle = isTitle;
        this.time = time;
    }

    public boolean isShownForTitle() {
        return isShownForTitle;
    }

    public void setShownForTitle(boolean shownForTitle) {
        isShownForTitle = shownForTitle;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public String toString() {
        return "MessageModel{" +
                "onlynum=" + onlynum +
                ", deviceType=" + deviceType +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", json='" + json + '\'' +
                ", user='" + user + '\'' +
                ", isTitle=" + isTitle +
                ", isShow=" + isShow +
                ", isShownForTitle=" + isShownForTitle +
                ", lineHeight=" + lineHeight +
                '}';
    }

}
