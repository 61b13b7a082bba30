/*
 * Scene bindings of a scene switch. Each Result carries a binding id together with the scene,
 * stream and value it maps to, and the outer response adds BaseResponse's code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 情景开关绑定的情景: scene/switch/g
 */
public class SceneSwitchGetSceneResponse extends BaseResponse {

    public List<Result> resultlist;

    @Override
    public String toString() {
        return "SceneSwitchGetSceneResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * Static nested, so entries can be built without an outer response instance.
     */
    public static class Result {
        public String id;           //绑定ID
        public String sceneId;
        public String streamId;
        public String value;

        @Override
        public String toString() {
            return "Result{" +
                    "id='" + id + '\'' +
                    ", sceneId='" + sceneId + '\'' +
                    ", streamId='" + streamId + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
