/*
 * Carries one PushMsgData, stored as given and printed through its own toString.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.push.PushMsgData;

/**
 * 通知更新更新分享信息事件
 */

public class DisShareActivityFinishEvent {

    public PushMsgData msgData;

    public DisShareActivityFinishEvent(PushMsgData msgData) {
        this.msgData = msgData;
    }

    @Override
    public String toString() {
        return "DisShareActivityFinishEvent{" +
                "msgData=" + msgData +
                '}';
    }
}
