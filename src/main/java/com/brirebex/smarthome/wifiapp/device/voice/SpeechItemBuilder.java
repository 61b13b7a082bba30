/*
 * Pairs the server's speech configuration with the local devices and scenes it names, and flattens
 * the result into one row list for a RecyclerView. buildSpeechItems first gets the RSD device ids
 * and asks the device cache for the matching devices. It then splits the config results into a map
 * keyed by device id and a map keyed by scene name. matchDevices and matchScenes remove each
 * matched entry from those maps, so whatever is left becomes an invalid row. The sections are laid
 * out under title rows and passed to an optional callback.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.http.SpeechServiceQueryResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action5;

public class SpeechItemBuilder {


    /**
     * 匹配语音配置和设置绑定的场景、设备
     */
    public static List<SceneListItem> buildSpeechItems(SpeechConfigQueryResponse speechConfig,
                                                       SpeechServiceQueryResponse rsdSpeechSetting,
                                                       Action5<List<DeviceContentItem>,
                                                               List<InvalidDeviceContentItem>,
                                                               List<SceneContentItem>,
                                                               List<InvalidSceneContentItem>,
                                                               List<SceneListItem>> callback) {


        //获取所有为RSD的设备的Id
        Set<String> rsdDeviceIds = getRsdDeviceIds(rsdSpeechSetting);

        //把RSD类型的设备从设备缓存中查询出来
        List<DeviceUUIDInfo> rsdDevices = (rsdDeviceIds == null || rsdDeviceIds.isEmpty()) ? null : AppApplication.getInstance().getDeviceCache().findDevices(rsdDeviceIds);

        // resultlistMap maps a scene name to its config result, and rsdMap maps a did to its
        // result. Both stay null when the config has no results, and the match methods treat null
        // like an empty map.
        Map<String, SpeechConfigQueryResponse.Result> resultlistMap = null;
        Map<String, SpeechConfigQueryResponse.Result> rsdMap = null;
        if (speechConfig != null && speechConfig.resultlist != null && !speechConfig.resultlist.isEmpty()) {
            rsdMap = new ArrayMap<>();
            resultlistMap = new ArrayMap<>();
            for (SpeechConfigQueryResponse.Result result : speechConfig.resultlist) {
                if (result == null) continue;

                // A result with no scene is a device entry, kept only when it has a did; a later
                // result with the same did replaces the earlier one.
                if (TextUtils.isEmpty(result.scene)) {
                    //表示非场景
                    if (!TextUtils.isEmpty(result.did)) {
                        rsdMap.put(result.did, result);
                    }
                    continue;
                } else {

                    // Only group results feed the scene map, and scene results with any other
                    // device value are dropped. The scene text is split on '|', so one result can
                    // cover several scenes: "Home|Away" yields keys Home and Away that share the
                    // result.
                    boolean isGroup = "group".equals(result.device);// 类型为group 表示场景组
                    if (isGroup) {
                        String[] sceneNames = result.scene.split("\\|");

                        // split drops trailing empty strings, so text made only of separators,
                        // such as "||", gives an empty array.
                        if (sceneNames.length == 0) {
                            continue;
                        }

                        for (String sceneName : sceneNames) {
                            if (!TextUtils.isEmpty(sceneName)) {
                                //相同名字的情景会覆盖
                                resultlistMap.put(sceneName, result);
                            }
                        }

                    }

                }
            }
        }


        //先匹配设备
        Pair<List<DeviceContentItem>, List<InvalidDeviceContentItem>> devicePair =
                matchDevices(rsdDevices, rsdMap);

        // Either list in the pair may be null, e.g. the device list when no RSD devices were
        // found, and the invalid list when every configured did matched a device.
        List<DeviceContentItem> deviceItems = devicePair == null ? null : devicePair.first;
        List<InvalidDeviceContentItem> invalidDeviceItems = devicePair == null ? null : devicePair.second;

        //再匹配场景
        Pair<List<SceneContentItem>, List<InvalidSceneContentItem>> scenePair =
                matchScenes(SceneCache.getAllScenes(), resultlistMap);

        List<SceneContentItem> sceneItems = scenePair == null ? null : scenePair.first;
        List<InvalidSceneContentItem> invalidSceneItems = scenePair == null ? null : scenePair.second;


        // Row order is matched scenes, matched devices, invalid scenes, then invalid devices. Each
        // section starts with a title row built from its items and is left out when empty.
        List<SceneListItem> items = new ArrayList<>();

        boolean hasInvalidItems = false;
        if (sceneItems != null && !sceneItems.isEmpty()) {
            items.add(new SceneTitleItem(sceneItems));
            items.addAll(sceneItems);
        }
        if (deviceItems != null && !deviceItems.isEmpty()) {
            items.add(new DeviceTitleItem(deviceItems));
            items.addAll(deviceItems);
        }
        if (invalidSceneItems != null && !invalidSceneItems.isEmpty()) {
            items.add(new InvalidSceneTitleItem(invalidSceneItems));
            items.addAll(invalidSceneItems);
            hasInvalidItems = true;
        }
        if (invalidDeviceItems != null && !invalidDeviceItems.isEmpty()) {
            items.add(new InvalidDeviceTitleItem(invalidDeviceItems));
            items.addAll(invalidDeviceItems);
            hasInvalidItems = true;
        }

        // A single tips row closes the list whenever any invalid section was added.
        if (hasInvalidItems) {
            items.add(new InvalidTipsItem());
        }

        // The callback gets the raw section lists, any of which may be null, plus the full row
        // list, which may still be empty here.
        if (callback != null) {
            callback.call(deviceItems, invalidDeviceItems,
                    sceneItems, invalidSceneItems, items);
        }

        // Callers get null instead of an empty list when no row at all was produced.
        return items.isEmpty() ? null : items;
    }

    /**
     * 获取所有为RSD的设备的Id, 如果没有返回默认的硬件id
     */
    private static Set<String> getRsdDeviceIds(SpeechServiceQueryResponse rsdSpeechSetting) {
        Set<String> rsdDeviceIds;

        // With no server setting, a fixed set of five default ids is used. With a setting that
        // names no non-empty rsddevice, null is returned, so buildSpeechItems looks up no devices.
        if (rsdSpeechSetting == null || rsdSpeechSetting.resultlist == null || rsdSpeechSetting.resultlist.isEmpty()) {

            rsdDeviceIds = new HashSet<>();
            rsdDeviceIds.add("W1");
            rsdDeviceIds.add("W6");
            rsdDeviceIds.add("S1");
            rsdDeviceIds.add("Z1");
            rsdDeviceIds.add("W5");
        } else {
            rsdDeviceIds = new HashSet<>();
            for (SpeechServiceQueryResponse.Result result : rsdSpeechSetting.resultlist) {
                if (result != null && !TextUtils.isEmpty(result.rsddevice)) {
                    rsdDeviceIds.add(result.rsddevice);
                }
            }
            if (rsdDeviceIds.isEmpty()) {
                rsdDeviceIds = null;
            }
        }
        return rsdDeviceIds;
    }

    /**
     * @return 符合rsd设备的条件的内容代表和不符合的内容代表
     */
    private static Pair<List<DeviceContentItem>, List<InvalidDeviceContentItem>> matchDevices(List<DeviceUUIDInfo> devices,
                                                                                              Map<String, SpeechConfigQueryResponse.Result> rsdMap) {
        // Rows follow the order of the devices list, and devices with no info or an empty deviceId
        // are skipped.
        List<DeviceContentItem> deviceContentItems = null;
        if (devices != null && !devices.isEmpty()) {
            deviceContentItems = new ArrayList<>();
            for (DeviceUUIDInfo uuidInfo : devices) {
                if (uuidInfo == null || uuidInfo.deviceInfo == null) continue;
                String deviceid = uuidInfo.deviceInfo.deviceId();
                if (TextUtils.isEmpty(deviceid)) continue;

                if (rsdMap != null && !rsdMap.isEmpty()) {
                    //取出配置表中该设备的配置,没有则为null
                    SpeechConfigQueryResponse.Result result = rsdMap.remove(deviceid);
                    deviceContentItems.add(new DeviceContentItem(uuidInfo, result));
                } else {
                    //配置表为空
                    deviceContentItems.add(new DeviceContentItem(uuidInfo, null));
                }
            }
        }

        List<InvalidDeviceContentItem> invalidDeviceContentItems = null;
        if (rsdMap != null && !rsdMap.isEmpty()) {
            invalidDeviceContentItems = new ArrayList<>();
            for (Map.Entry<String, SpeechConfigQueryResponse.Result> entry : rsdMap.entrySet()) {
                SpeechConfigQueryResponse.Result result = entry.getValue();
                if (result == null) continue;
                //配置表中包含rsd设备,但是在设备列表中没找到这个设备
                invalidDeviceContentItems.add(new InvalidDeviceContentItem(result));
            }
        }

        // A Pair is always returned; the device list is null for null or empty devices, and the
        // invalid list is null when nothing is left over.
        return new Pair<>(deviceContentItems, invalidDeviceContentItems);
    }


    /**
     * @return 配置表中设置的和已有的情景匹配
     */
    private static Pair<List<SceneContentItem>, List<InvalidSceneContentItem>> matchScenes(List<NewScene> wpsScenes,
                                                                                           Map<String, SpeechConfigQueryResponse.Result> resultlistMap) {
        List<SceneContentItem> items = null;
        if (wpsScenes != null && !wpsScenes.isEmpty()) {
            items = new ArrayList<>();

            for (NewScene scene : wpsScenes) {
                if (scene == null || TextUtils.isEmpty(scene.name)) continue;

                if (resultlistMap != null && !resultlistMap.isEmpty()) {
                    // Matching is by exact name and removes the entry, so with two cached scenes
                    // named X only the first gets the config result and the second gets null.
                    SpeechConfigQueryResponse.Result result = resultlistMap.remove(scene.name);
                    //有的话标记,没的话显示null
                    items.add(new SceneContentItem(scene, result));
                } else {
                    //配置表中没有设置情景
                    items.add(new SceneContentItem(scene, null));
                }
            }
        }

        List<InvalidSceneContentItem> invalidItems = null;
        // Names still in the map had a group config but no cached scene, e.g. config "Home|Away"
        // with only Home cached leaves Away as one invalid row.
        if (resultlistMap != null && !resultlistMap.isEmpty()) {
            invalidItems = new ArrayList<>();

            for (Map.Entry<String, SpeechConfigQueryResponse.Result> entry : resultlistMap.entrySet()) {
                String sceneName = entry.getKey();
                SpeechConfigQueryResponse.Result result = entry.getValue();
                if (TextUtils.isEmpty(sceneName) || result == null) continue;
                invalidItems.add(new InvalidSceneContentItem(sceneName, result));
            }
        }

        // items is null when wpsScenes is null or empty, and invalidItems is null when every
        // configured name matched.
        return new Pair<>(items, invalidItems);
    }
}
