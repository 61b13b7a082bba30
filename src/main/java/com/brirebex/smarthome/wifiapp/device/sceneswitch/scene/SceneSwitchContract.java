/*
 * Defines the contract between the scene switch presenter and its view, a flat SceneItem record
 * for one stream's scene binding, and a converter that turns a scene response into a map keyed by
 * stream id. The presenter fetches the response and the converter builds the map. The view then
 * receives the map through showScenes, or a code and message through showError.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景开关
 */
public class SceneSwitchContract {


    public interface ScenePresenter extends StreamsLogContract.LogsPresenter {

    }

    public interface SceneView extends StreamsLogContract.LogsView {
        void showScenes(Map<String, SceneItem> sceneMap);

        void showError(String code, String msg);

        void showException(Throwable e);
    }

    /**
     * One scene binding of one stream, made up of its stream id, value, record id and scene id.
     * The fields are public and can be changed after construction.
     */
    public static class SceneItem {
        public String streamId;
        public String value;
        public String recordId;
        public String sceneId;

        public SceneItem(SceneSwitchGetSceneResponse.Result result) {
            streamId = result.streamId;
            value = result.value;
            recordId = result.id;
            sceneId = result.sceneId;
        }

        public SceneItem(String s, String v, String id, String sceneId) {
            streamId = s;
            value = v;
            recordId = id;
            this.sceneId = sceneId;
        }
    }

    /**
     * SceneSwitchGetSceneResponse中获取场景
     */
    public static Map<String, SceneItem> toSceneMap(SceneSwitchGetSceneResponse response) {
        // Returns null, not an empty map, when the response is null, unsuccessful or empty, or
        // when no entry has a non-empty scene id. Callers must handle null.
        Map<String, SceneItem> sceneMap = null;

        if (response != null
                && response.isSuccess()) {

            List<SceneSwitchGetSceneResponse.Result> resultList = response.resultlist;
            if (resultList != null && !resultList.isEmpty()) {
                for (SceneSwitchGetSceneResponse.Result r :
                        resultList) {
                    if (r != null && !TextUtils.isEmpty(r.sceneId)) {
                        if (sceneMap == null) {
                            sceneMap = new HashMap<>();
                        }
                        // Entries are keyed by stream id, so a later result with the same stream
                        // id replaces an earlier one. For example, results (a, s1), (a, s2) and
                        // (b, empty scene id) give the single entry a -> s2.
                        sceneMap.put(r.streamId, new SceneItem(r));
                    }
                }
            }

        }

        return sceneMap;
    }
}
