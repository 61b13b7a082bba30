package com.brirebex.smarthome.wifiapp.smartcamera.event;

/**
 * Camera event callbacks. CameraEventAdapter gives empty versions of all of them, so a listener
 * can override only what it uses.
 */
public interface CameraEventListener {

    void onConnect();

    /**
     * 摄像机消息回调接口, 摄像头相关event由这个接口返回
     */
    void onCommandResult(int code, String msg);

    /**
     * 当camera发生错误 如获取网络摄像头状态错误 操作网络摄像头错误
     */
    void onError(int code, String msg);

    /**
     * 获取摄像机属性响应
     */
    void onPropertyResult(boolean status, int code, String msg);

    /**
     * 获取摄像机设置响应
     */
    void onSettingResult(boolean status, int code, String msg);

    /**
     * 监听服务器返回的消息
     */
    void onMessage(String msg);

    /**
     * 网络摄像头连接状态发生变更
     */
    void onStatusChanged(boolean owner, int sessionMode, int status);

    /**
     * IOT连接事件
     */
    void onEvent(int event, String msg);


}
