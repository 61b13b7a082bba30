/*
 * Defines what the scene-switch screen and its presenter exchange, and turns a scene lookup
 * response into a map of key bindings keyed by stream id. parseSlots gives null, not an empty map,
 * when the response failed, had no results, or no entry had a scene id, so callers must read null
 * as "no bindings".
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogContract;

import java.util.HashMap;
import java.util.Map;

public class SceneSwitchContract {

    public interface Presenter extends StreamsLogContract.LogsPresenter {

    }

    public interface SlotView extends StreamsLogContract.LogsView {

        void showSlots(Map<String, SlotInfo> slots);

        void showError(String statusCode, String message);

        void showFailure(Throwable error);
    }

    /**
     * One binding of a switch stream to a scene, built either from a server result or from an edit
     * event's fields.
     */
    public static class SlotInfo {

        public String streamId;

        public String value;

        /**
         * 绑定id
         */
        public String id;

        /**
         * 场景编号
         */
        public String sceneId;

        public SlotInfo(SceneSwitchGetSceneResponse.Result result) {
            this.streamId = result.streamId;
            this.value = result.value;
            this.id = result.id;
            this.sceneId = result.sceneId;
        }

        public SlotInfo(String streamId, String value, String id, String sceneId) {
            this.streamId = streamId;
            this.value = value;
            this.id = id;
            this.sceneId = sceneId;
        }
    }

    /**
     * Example: results for streams A (scene 3) and B (empty scene id) give a map holding only A.
     */
    public static Map<String, SlotInfo> parseSlots(SceneSwitchGetSceneResponse response) {
        if (response == null || !response.isSuccess() || response.resultlist == null
                || response.resultlist.isEmpty()) return null;

        Map<String, SlotInfo> slots = null;
        for (SceneSwitchGetSceneResponse.Result result : response.resultlist) {
            // Entries without a scene id are skipped, so they never count as bound.
            if (result == null || TextUtils.isEmpty(result.sceneId)) continue;
            // The map is created on the first usable entry, which is why the result stays null
            // when none qualifies.
            if (slots == null) slots = new HashMap<>();
            // A repeated stream id overwrites the earlier entry, so the last result for a stream
            // wins.
            slots.put(result.streamId, new SlotInfo(result));
        }
        return slots;
    }
}
