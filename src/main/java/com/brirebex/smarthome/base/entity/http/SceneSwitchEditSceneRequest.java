/*
 * Request that creates or edits one binding between a switch and a scene. The constructor takes
 * every field in declaration order, so each call site must pass all six.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 编辑情景开关绑定: scene/switch/s
 */
public class SceneSwitchEditSceneRequest {

    public String id;           //绑定ID, 新建时为空
    public String deviceId;
    /**
     * This is the only numeric identifier in the request; the other ids are strings.
     */
    public long feedId;
    public String sceneId;
    public String streamId;
    public String value;

    public SceneSwitchEditSceneRequest(String id, String deviceId, long feedId, String sceneId, String streamId, String value) {
        this.id = id;
        this.deviceId = deviceId;
        this.feedId = feedId;
        this.sceneId = sceneId;
        this.streamId = streamId;
        this.value = value;
    }

    @Override
    public String toString() {
        return "SceneSwitchEditSceneRequest{" +
                "id='" + id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", feedId=" + feedId +
                ", sceneId='" + sceneId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
