/*
 * Keeps one ICVSSUserClient per device id and acts as the listener for every client it creates,
 * because it passes itself into each client's constructor. Each listener callback does only one
 * thing: it posts the event to RxBusHelper under the "cateye" tag, and subscribers to that tag
 * handle it. Callers get a client through getOrCreateClient, which replaces a stored client that
 * has lost its user instance. getClientKeysExcept finds stored ids outside a wanted set, and the
 * caller then drops those clients one by one with removeClient.
 */
package com.brirebex.smarthome.device.cateye;

import android.support.v4.util.ArrayMap;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.AddBdyRequest;
import com.brirebex.smarthome.cateyeplugin.event.AlarmListResult;
import com.brirebex.smarthome.cateyeplugin.event.AlarmParamsResultEvent;
import com.brirebex.smarthome.cateyeplugin.event.AlarmParamsUpdateEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDeletedEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDetailEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.event.DeviceLogUploadResult;
import com.brirebex.smarthome.cateyeplugin.event.DeviceSettingChangedEvent;
import com.brirebex.smarthome.cateyeplugin.event.DisconnectEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroAckAddRespEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroCallEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelAlarmMessageEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelRingRecordEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroRestartDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetDoorbellLightEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetDoorbellRingtoneEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetPirEnableEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroUpgradeDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.RecordListEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetNickResult;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 猫眼厂商SDK的Client管理器
 */

public class CateyeClientManager implements ICVSSUserClient.EventListener{

    /**
     * Keyed by device id; it holds at most one client per id, since put replaces any earlier
     * entry.
     */
    private Map<String, ICVSSUserClient> cateyeClients = new ArrayMap<>();


    /**
     * Returns null when no client is stored for deviceId; unlike getOrCreateClient, it never
     * creates or replaces one.
     */
    public ICVSSUserClient getClient(String deviceId) {
        return cateyeClients.get(deviceId);
    }

    public ICVSSUserClient getOrCreateClient(String deviceId) {
        ICVSSUserClient client = cateyeClients.get(deviceId);
        // A stored client whose getUserInstance is null counts as unusable and is replaced. The
        // old client is only overwritten in the map and is not closed here.
        if (client == null || client.getUserInstance() == null) {
            // The new client gets this manager as its listener, so its results reach the callbacks
            // below.
            client = new ICVSSUserClient("thirdparty.ecamzone.cc:8443", "YOUR_CATEYE_APP_KEY", deviceId, this);
            cateyeClients.put(deviceId, client);
        }
        return client;
    }

    /**
     * Returns the stored ids missing from deviceIds, or every stored id when deviceIds is null. It
     * returns null, not an empty set, when the map is empty or nothing matches. Example: stored a,
     * b, c with deviceIds {b} gives {a, c}, while deviceIds {a, b, c} gives null.
     */
    public Set<String> getClientKeysExcept(Set<String> deviceIds) {
        Set<String> clientKeys = null;
        Set<String> allKeys = cateyeClients.keySet();
        if (!allKeys.isEmpty()) {
            // Collecting into a separate set leaves the live keySet view alone, so callers can
            // pass the result to removeClient without changing the map while this loop iterates
            // it.
            Set<String> toDisposeKeys = new HashSet<>();

            for (String key : allKeys) {
                if (deviceIds == null || !deviceIds.contains(key)) {
                    toDisposeKeys.add(key);
                }
            }
            if (!toDisposeKeys.isEmpty()) {
                clientKeys = toDisposeKeys;
            }

        }
        return clientKeys;
    }

    /**
     * Returns the removed client, or null when none was stored under that id; the client is only
     * dropped from the map.
     */
    public ICVSSUserClient removeClient(String fid) {
        return cateyeClients.remove(fid);
    }


    /**
     * Every callback from here on forwards its event unchanged through logEvent, and none of them
     * touches the client map.
     */
    @Override
    public void onDisconnect2(DisconnectEvent event) {
        logEvent(event);
    }

    @Override
    public void onLoginResult(AccountEvent event) {
        logEvent(event);
    }

    @Override
    public void onAddBdyRequest(AddBdyRequest request) {
        logEvent(request);
    }

    @Override
    public void onDeviceAddAck(BrivaroAckAddRespEvent resp) {
        logEvent(resp);
    }

    @Override
    public void onDelDeviceResult(BrivaroDelDeviceEvent delDeviceResp) {
        logEvent(delDeviceResp);
    }

    @Override
    public void onDeviceRemovedByOther(CatEyeDeletedEvent event) {
        logEvent(event);
    }

    @Override
    public void onDeviceListResult(DeviceListEvent2 deviceListEvent2) {
        logEvent(deviceListEvent2);
    }

    @Override
    public void onDeviceInfoResult(CatEyeDetailEvent detail) {
        logEvent(detail);
    }

    @Override
    public void onSetNickResult(SetNickResult resp) {
        logEvent(resp);
    }

    @Override
    public void onSetDoorbellLightResult(BrivaroSetDoorbellLightEvent event) {
        logEvent(event);
    }

    @Override
    public void onSetPirEnableResult(BrivaroSetPirEnableEvent event) {
        logEvent(event);
    }

    @Override
    public void onSetPirInfoResult(AlarmParamsResultEvent event) {
        logEvent(event);
    }

    @Override
    public void onDevicePirInfoResult(AlarmParamsUpdateEvent event) {
        logEvent(event);
    }

    @Override
    public void onRingListResult(RecordListEvent event) {
        logEvent(event);
    }

    @Override
    public void onDelRingResult(BrivaroDelRingRecordEvent event) {
        logEvent(event);
    }

    @Override
    public void onDelAlarmResult(BrivaroDelAlarmMessageEvent event) {
        logEvent(event);
    }

    @Override
    public void onAlarmListResult(AlarmListResult event) {
        logEvent(event);
    }

    @Override
    public void onCallClosed(BrivaroCallEvent event) {
        logEvent(event);
    }

    @Override
    public void onRestartDeviceResult(BrivaroRestartDeviceEvent event) {
        logEvent(event);
    }

    @Override
    public void onDoorbellRingtoneByOther(DeviceSettingChangedEvent event) {
        logEvent(event);
    }

    @Override
    public void onSetDoorbellRingtoneResult(BrivaroSetDoorbellRingtoneEvent event) {
        logEvent(event);
    }

    @Override
    public void onDeviceLogUploadResult(DeviceLogUploadResult event) {
        logEvent(event);
    }

    @Override
    public void onUpgradeDeviceResult(BrivaroUpgradeDeviceEvent event) {
        logEvent(event);
    }


    /**
     * Despite its name, this does not log anything: it posts the object to RxBusHelper under the
     * "cateye" tag, so subscribers to that tag receive the events of all clients created here.
     */
    private void logEvent(Object object) {
        RxBusHelper.postWithTag("cateye", object);
    }
}
