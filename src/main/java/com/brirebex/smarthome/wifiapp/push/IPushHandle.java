package com.brirebex.smarthome.wifiapp.push;

/**
 * 给IDevicePush使用的接口方法回调
 */

public interface IPushHandle {

    /**
     * 个推回调--取得个推的id
     *
     * @param pushToken push分配的设备唯一id
     */
    void geTuiOnGetClientId(String pushToken);

    /**
     * 个推回调--应用内展示透传消息
     *
     * @param pushMsgData message内容
     * @param json        message内容
     */
    void geTuiOnGetMsgData(PushMsgData pushMsgData, String json);

    /**
     * 个推回调--处理设备推送消息
     *
     * @param pushDeviceMsgData message内容
     * @param json        message内容
     */
    void geTuiOnGetDeviceMsgData(PushDeviceMsgData pushDeviceMsgData, String json);


    /**
     * Called for 萤石 service messages. The json argument is the raw text the object was parsed
     * from.
     */
    void geTuiOnGetYsPushMsgData(YsPushMsgData pushDeviceMsgData, String json);
}
