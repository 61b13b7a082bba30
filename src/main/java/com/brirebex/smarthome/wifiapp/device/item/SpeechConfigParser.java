/*
 * Adapts the callback order of SpeechItemBuilder to the order its own callers receive, passing the
 * builder's lists straight through.
 */
package com.brirebex.smarthome.wifiapp.device.item;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.http.SpeechServiceQueryResponse;
import com.brirebex.smarthome.wifiapp.device.voice.DeviceContentItem;
import com.brirebex.smarthome.wifiapp.device.voice.InvalidDeviceContentItem;
import com.brirebex.smarthome.wifiapp.device.voice.InvalidSceneContentItem;
import com.brirebex.smarthome.wifiapp.device.voice.SceneContentItem;
import com.brirebex.smarthome.wifiapp.device.voice.SceneListItem;
import com.brirebex.smarthome.wifiapp.device.voice.SpeechItemBuilder;

import java.util.List;

import rx.functions.Action5;

/**
 * Matches the speech config and the speech service settings against the cached scenes and
 * devices, and hands the lists to the callback scenes first: scenes, devices, invalid scenes,
 * invalid devices, then all rows.
 */
public class SpeechConfigParser {

    public static void parse(SpeechConfigQueryResponse speechConfig,
                             SpeechServiceQueryResponse speechService,
                             Action5<List<SceneContentItem>,
                                     List<DeviceContentItem>,
                                     List<InvalidSceneContentItem>,
                                     List<InvalidDeviceContentItem>,
                                     List<SceneListItem>> callback) {
        // The builder hands over its lists as devices, invalid devices, scenes, invalid scenes,
        // then items; the lambda swaps the pairs so the caller gets scenes, devices, invalid
        // scenes, invalid devices, items.
        SpeechItemBuilder.buildSpeechItems(speechConfig, speechService,
                (devices, invalidDevices, scenes, invalidScenes, items) -> {
                    // A null callback discards the result, but the builder is still asked to build
                    // the items.
                    if (callback != null) {
                        callback.call(scenes, devices, invalidScenes, invalidDevices, items);
                    }
                });
    }
}
