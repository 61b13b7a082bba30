/*
 * Event carrying the uuid and id of a deleted voice alarm clock. Both values are set by the
 * constructor and printed by toString.
 */
package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 语音闹钟删除成功的通知
 * </pre>
 */
public class VoiceClockDelSuccessEvent {

    public String uuid;
    public int id;

    public VoiceClockDelSuccessEvent(String uuid, int id) {
        this.uuid = uuid;
        this.id = id;
    }

    @Override
    public String toString() {
        return "VoiceClockDelSuccessEvent{" +
                "uuid='" + uuid + '\'' +
                ", id=" + id +
                '}';
    }
}
