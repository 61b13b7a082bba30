/*
 * Callback contract for eight camera events. Each event arrives as some mix of a status flag, an
 * integer code and a message string; CameraEventAdapter gives empty defaults for all of them.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

public interface CameraEventListener {

    /**
     * Takes no arguments, so an implementer learns only that the event fired and must query any
     * details elsewhere.
     */
    void onWifiInfo();

    /**
     * 摄像机消息回调接口, 摄像头相关event由这个接口返回
     */
    void onVideoMode(int code, String msg);

    /**
     * 当camera发生错误 如获取网络摄像头状态错误 操作网络摄像头错误
     */
    void onEnvMode(int code, String msg);

    /**
     * 获取摄像机属性响应
     */
    void onRecordMode(boolean status, int code, String msg);

    /**
     * 获取摄像机设置响应
     */
    void onMotionDetect(boolean status, int code, String msg);

    /**
     * 监听服务器返回的消息
     */
    void onDeviceInfo(String msg);

    /**
     * 网络摄像头连接状态发生变更
     */
    void onSdCardInfo(boolean owner, int sessionMode, int status);

    /**
     * IOT连接事件
     */
    void onVideoQuality(int event, String msg);


}
