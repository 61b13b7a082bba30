/*
 * Declares the S3 view contract and converts a scene-lookup response into a map from stream id to
 * SceneBinding. The presenter interface adds nothing to the logs presenter contract; the view adds
 * calls for showing bindings and for reporting load and network errors.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogContract;

import java.util.HashMap;
import java.util.Map;

public class SwitchS3Contract {
    public interface SwitchS3Presenter_Contract extends StreamsLogContract.LogsPresenter {

    }

    public interface ViewContract extends StreamsLogContract.LogsView {
        void showBindings(Map<String, SceneBinding> bindingMap);
        void showLoadError(String code, String msg);

        void showNetworkError(Throwable e);
    }

    /**
     * Mutable holder for one channel-to-scene link. One constructor copies the four fields from a
     * response Result; the other takes them directly, as the fragment does after an edit event.
     */
    public static class SceneBinding {
        public String streamId;//通道id
        public String value;//通道值
        public String id;//绑定id
        public String sceneId;//场景id

        public SceneBinding(SceneSwitchGetSceneResponse.Result result) {
            streamId = result.streamId;
            value = result.value;
            id = result.id;
            sceneId = result.sceneId;
        }

        public SceneBinding(String streamId, String value, String id, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.id = id;
            this.sceneId = sceneId;
        }
    }

    //转换通道与场景的绑定关系
    public static Map<String, SceneBinding> toSceneBindings(SceneSwitchGetSceneResponse response) {
        // Returns null rather than an empty map for a null or failed response, for a missing or
        // empty list, and when no result carries a scene id, so callers must handle null.
        if (response == null) return null;
        if (!response.isSuccess()) return null;
        if (response.resultlist == null || response.resultlist.isEmpty()) return null;

        // The map is created lazily so that the no-bindings case stays null.
        Map<String, SceneBinding> bindings = null;
        for (SceneSwitchGetSceneResponse.Result result : response.resultlist) {
            if (result == null) continue;

            //忽略没有关联场景的通道
            if(TextUtils.isEmpty(result.sceneId)) continue;

            if (bindings == null) {
                bindings = new HashMap<>();
            }
            // Keyed by streamId, so a later result replaces an earlier one for the same stream:
            // results A→s1 then A→s2 leave A→s2. A null streamId is stored under HashMap's null
            // key.
            bindings.put(result.streamId, new SceneBinding(result));
        }

        return bindings;
    }
}
