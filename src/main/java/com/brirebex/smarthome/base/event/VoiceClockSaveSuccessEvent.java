/*
 * Carries the uuid of the device whose voice alarm settings were saved; toString quotes it.
 */
package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 语音闹钟信息保存成功的通知
 * </pre>
 */
public class VoiceClockSaveSuccessEvent {

    public String uuid;

    public VoiceClockSaveSuccessEvent(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "VoiceClockSaveSuccessEvent{" +
                "uuid='" + uuid + '\'' +
                '}';
    }
}
