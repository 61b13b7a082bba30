/*
 * Carries a switch's uuid, stream id, stream value, record id and scene id for editing within a
 * scene.
 */
package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 切换开关状态的事件通知
 * </pre>
 */
public class SceneSwitchEditEvent {

    public String uuid;
    public String streamId;
    public String streamValue;
    public String id;
    public String sceneId;

    /**
     * All five parameters are strings, so the compiler cannot catch swapped arguments; the order
     * is uuid, streamId, streamValue, id, sceneId.
     */
    public SceneSwitchEditEvent(String uuid, String streamId, String streamValue, String id, String sceneId) {
        this.uuid = uuid;
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.id = id;
        this.sceneId =sceneId;
    }

    /**
     * Prints every field quoted, which makes a null field appear as 'null'.
     */
    @Override
    public String toString() {
        return "SceneSwitchEditEvent{" +
                "uuid='" + uuid + '\'' +
                ", streamId='" + streamId + '\'' +
                ", streamValue='" + streamValue + '\'' +
                ", id='" + id + '\'' +
                ", sceneId='" + sceneId + '\'' +
                '}';
    }
}
