/*
 * Defines the scene switch view and listener contracts, a SceneItem record, and parseScenes, which
 * turns a scene response into a map keyed by stream id.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogContract;

import java.util.HashMap;
import java.util.Map;

public class SceneSwitchParser {

    public interface SceneSwitchView extends StreamsLogContract.LogsPresenter{

    }

    public interface SceneSwitchListener extends StreamsLogContract.LogsView {

        void onScenesLoaded(Map<String, SceneItem> sceneItemMap);

        void onRequestFailed(String code, String msg);

        void onRequestError(Throwable e);

    }

    /**
     * Plain holder of four string ids. The second constructor copies them from a response Result,
     * mapping result.id to resultId.
     */
    public static class SceneItem{
        public String streamId;
        public String value;
        public String resultId;
        public String sceneId;

        public SceneItem(String streamId, String value, String resultId, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.resultId = resultId;
            this.sceneId = sceneId;
        }

        public SceneItem(SceneSwitchGetSceneResponse.Result result) {
            this.streamId = result.streamId;
            this.value = result.value;
            this.resultId = result.id;
            this.sceneId = result.sceneId;
        }
    }

    /**
     * Returns null, not an empty map, when the response is null, unsuccessful or has no results,
     * and also when no result has a non-empty sceneId, so callers must handle null.
     */
    public static Map<String, SceneItem> parseScenes(SceneSwitchGetSceneResponse response){
        if (response != null && response.isSuccess()
                && response.resultlist != null && !response.resultlist.isEmpty()){
            Map<String, SceneItem> list = null;
            for (SceneSwitchGetSceneResponse.Result result : response.resultlist){
                // Skips null results and those whose sceneId is null or empty, and creates the map
                // only for the first kept entry. Kept results with the same streamId leave only
                // the later one: streamIds A, A, B give two entries.
                if (result != null && !TextUtils.isEmpty(result.sceneId)){
                    if (list == null){
                        list = new HashMap<>();
                    }

                    //添加一项
                    list.put(result.streamId, new SceneItem(result));
                }
            }
            return list;
        }
        return null;
    }

}
