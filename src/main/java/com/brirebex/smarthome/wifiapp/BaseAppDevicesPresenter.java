/*
 * Holds the signed-in user's device list and per-device caches behind one process-wide instance,
 * and runs the access-validity checks for those devices. A bound-device request (clearDevices or
 * handleCustomerBindList) sorts the list and posts it on the "app" bus tag. onDeviceInfoList,
 * given an event for the same user name, replaces the held list, seeds each device's "onLine" and
 * "msgreceive" cache entries and rebuilds the access state. Stream values from stream requests,
 * control replies, control-return messages and transmission messages all go through saveStream,
 * keyed by feed id and then stream id, and are read back with getDeviceRequest. refreshValidAccess
 * fills validAccessList and validAccessMap and starts a 30-second timer whose checkValidAccess
 * ticks post unvalid and revalid events until the list is empty; init must run before getInstance
 * returns this object.
 */
package com.brirebex.smarthome.wifiapp;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistRequest;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.base.event.DeviceListErrorEvent;
import com.brirebex.smarthome.base.event.DeviceVaildAccessReVaildEvent;
import com.brirebex.smarthome.base.event.DeviceVaildAccessUnVaildEvent;
import com.brirebex.smarthome.base.event.NeedGetSteamInfoEvent;
import com.brirebex.smarthome.base.event.UpdateDeviceVoltageEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.device.control.TimeRuleItem;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理所有设备的信息，包括所有设备列表，
 * 设备流信息缓存，新设备鉴权检查，新设备时间检查
 */
public class BaseAppDevicesPresenter implements DeviceInfoManager {

    /**
     * Null before init and after release; getInstance then hands out the NullDeviceInfoManager
     * fallback.
     */
    private static BaseAppDevicesPresenter instance = null;

    //设备信息
    private List<DeviceUUIDInfo> deviceUUIDInfos = new ArrayList<>();
    //流信息缓存
    private LongSparseArray<Map<String, DeviceRequest>> feedStreamCache = new LongSparseArray<>();
    //做时间检查所需要使用到的缓存
    private LongSparseArray<List<? extends TimeRuleItem>> timeResultCache = new LongSparseArray<>();
    //需要做授权检查的设备
    List<DeviceVaildAccessInfo> validAccessList = new ArrayList<>();
    //权限已过期设备
    Map<String, DeviceVaildAccessInfo> validAccessMap = new ArrayMap<>();

    /**
     * Supplies the device HTTP API used for the bind-list and stream requests.
     */
    BaseAppComponent api;
    /**
     * Serves as the user id and as the filter in onDeviceInfoList: events with another userName
     * are ignored, and an empty value makes every event ignored.
     */
    final String userName;
    /**
     * Sent with every bind-list and stream request.
     */
    final String customerId;
    private final User user;

    /**
     * Subscription of the 30-second access check; startValidAccessTimer stops the previous one
     * first, so at most one tick stream is live per instance.
     */
    private Subscription checkTimer;

    /**
     * Creates the instance that getInstance returns from now on.
     */
    static void init(BaseAppComponent api, String userName, String customerId, User user) {
        instance = new BaseAppDevicesPresenter(api, userName, customerId, user);
    }

    public static DeviceInfoManager getInstance() {
        // Callers receive the NullDeviceInfoManager fallback instead of null while no instance
        // exists.
        return instance == null ? NullDeviceInfoManager.getInstance() : instance;
    }

    static void release() {
        // The timer is stopped before the instance is dropped, so no later tick runs
        // checkValidAccess on a released presenter.
        if (instance != null) {
            //释放
            instance.stopValidAccessTimer();
            instance = null;
        }
    }

    private BaseAppDevicesPresenter(BaseAppComponent api,
                                    String userName,
                                    String customerId,
                                    User user) {
        this.api = api;
        this.userName = userName;
        this.customerId = customerId;
        this.user = user;
    }

    @Override
    public boolean isReady() {
        // This implementation reports ready unconditionally.
        return true;
    }

    @Override
    public String getUserId() {
        return userName;
    }

    @Override
    public List<DeviceUUIDInfo> getAllDevices() {
        // Returns the live internal list, not a copy; onDeviceInfoList clears and refills it in
        // place, so holders of this reference see later changes.
        return deviceUUIDInfos;
    }

    @Override
    public List<DeviceUUIDInfo> getOnlineDevices() {
        // Keeps only entries whose uuida is exactly UUIDA.ATARZaA1; returns null, not an empty
        // list, when the held list is empty or nothing matches.
        List<DeviceUUIDInfo> result = null;
        if (deviceUUIDInfos != null && !deviceUUIDInfos.isEmpty()) {
            result = new ArrayList<>();
            for (DeviceUUIDInfo info : deviceUUIDInfos) {
                if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                    if (info.uuidaInfo.uuida == UUIDA.ATARZaA1) {
                        result.add(info);
                    }
                }
            }
            if (result.isEmpty()) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesBySeries(DeviceSeries deviceSeries) {
        // A null series returns the internal list itself; otherwise a new list of the matches, or
        // null when there are none.
        List<DeviceUUIDInfo> result = null;
        if (deviceSeries == null) {
            result = deviceUUIDInfos;
        } else if (deviceUUIDInfos != null && !deviceUUIDInfos.isEmpty()) {
            result = new ArrayList<>();
            for (DeviceUUIDInfo info : deviceUUIDInfos) {
                if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                    if (info.uuidaInfo.uuida.deviceSeries == deviceSeries) {
                        result.add(info);
                    }
                }
            }
            if (result.isEmpty()) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByKey(String key) {
        // Matches on zoneText equality; a null key returns the whole internal list, and entries
        // without a uuida are skipped even when their zoneText matches.
        List<DeviceUUIDInfo> result = null;
        if (key == null) {
            result = deviceUUIDInfos;
        } else if (deviceUUIDInfos != null && !deviceUUIDInfos.isEmpty()) {
            result = new ArrayList<>();
            for (DeviceUUIDInfo info : deviceUUIDInfos) {
                if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                    if (info.zoneText != null && info.zoneText.equals(key)) {
                        result.add(info);
                    }
                }
            }
            if (result.isEmpty()) {
                result = null;
            }
        }
        return result;
    }

    @Override
    public int countDevicesBySeries(DeviceSeries deviceSeries) {
        int result = 0;
        // A null series counts every entry, including null entries and entries without a uuida,
        // which a series count skips.
        if (deviceSeries == null) {
            return deviceUUIDInfos.size();
        } else if (deviceUUIDInfos != null && !deviceUUIDInfos.isEmpty()) {
            for (DeviceUUIDInfo info : deviceUUIDInfos) {
                if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                    if (info.uuidaInfo.uuida.deviceSeries == deviceSeries) {
                        result++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sorts in place by secondary key, then primary key. A gate gets keys (primary 0, secondary
     * its feedId); other devices get (their feedId, their pFeedId, or Long.MAX_VALUE when pFeedId
     * is 0). Example: gate 10 → (0,10), device 15 under 10 → (15,10), device 12 under 10 →
     * (12,10), device 5 with pFeedId 0 → (5,MAX); order is gate 10, 12, 15, 5.
     */
    private void sortDevices(List<DeviceUUIDInfo> deviceUUIDInfos) {
        if (deviceUUIDInfos == null || deviceUUIDInfos.isEmpty()) {
            return;
        }

        Collections.sort(deviceUUIDInfos, new Comparator<DeviceUUIDInfo>() {
            @Override
            public int compare(DeviceUUIDInfo lhs, DeviceUUIDInfo rhs) {
                // Entries lacking a uuida compare equal to anything, so their place after sorting
                // depends on the stable merge order.
                if (lhs == null || lhs.uuidaInfo == null || lhs.uuidaInfo.uuida == null ||
                        rhs == null || rhs.uuidaInfo == null || rhs.uuidaInfo.uuida == null) {
                    return 0;
                }
                long lhsPKey = getPrimaryKey(lhs);
                long lhsSKey = getSecondaryKey(lhs);
                long rhsPKey = getPrimaryKey(rhs);
                long rhsSKey = getSecondaryKey(rhs);

                // Explicit comparisons instead of subtraction avoid long overflow when one key is
                // Long.MAX_VALUE.
                if (lhsSKey == rhsSKey) {
                    return lhsPKey == rhsPKey ? 0 : lhsPKey > rhsPKey ? 1 : -1;
                } else {
                    return lhsSKey > rhsSKey ? 1 : -1;
                }
            }

            long getPrimaryKey(DeviceUUIDInfo info) {
                return info.uuidaInfo.uuida.isGate() ? 0 : info.deviceInfo.feedId();
            }

            long getSecondaryKey(DeviceUUIDInfo info) {
                return info.uuidaInfo.uuida.isGate() ? info.deviceInfo.feedId() :
                        info.deviceInfo.pFeedId() == 0 ? Long.MAX_VALUE : info.deviceInfo.pFeedId();
            }
        });
    }

    /**
     * Does not empty the held list itself: it requests the bound list on an IO thread, and the
     * held list is replaced when the posted AppDeviceInfoListEvent reaches onDeviceInfoList.
     */
    @Override
    public void clearDevices() {
        //请求设备信息
        api.getDeviceApi().getDeviceCustomerBindList(
                new DeviceCustomerbindlistRequest(customerId))
                .subscribeOn(Schedulers.io())
                .subscribe((DeviceCustomerbindlistResponse response) -> {
                    Log.e("BaseAppDevicesPresenter", "response:" + response);
                    List<DeviceUUIDInfo> infos = response.newDeviceUUIDInfoList();
                    Log.e("BaseAppDevicesPresenter", "deviceUUIDInfos:" + infos);
                    //需要获取流信息的设备
                    Set<String> streamFeedIds = new HashSet<>();
                    // Feed ids go into a set as text, so a device listed twice still gets one
                    // stream request.
                    if (infos != null && !infos.isEmpty()) {
                        for (DeviceUUIDInfo info : infos) {
                            if (info != null && info.deviceInfo != null && info.uuidaInfo != null
                                    && info.uuidaInfo.uuida != null && info.uuidaInfo.uuida.needGetSteamInfo) {
                                streamFeedIds.add(String.valueOf(info.deviceInfo.feedId()));
                            }
                        }
                    }
                    // Sorting happens before posting, so subscribers and the held list both get
                    // the sorted order.
                    sortDevices(infos);
                    RxBusHelper.postWithTag("app", new AppDeviceInfoListEvent(userName, infos));
                    // Stream requests start only after the list is posted; each result is observed
                    // on the main thread by a DeviceStreamAction created for this presenter.
                    if (!streamFeedIds.isEmpty()) {
                        for (String feedId : streamFeedIds) {
                            api.getDeviceApi().getDeviceStream(feedId, customerId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(DeviceStreamAction.create(this), DeviceStreamErrorAction.getInstance());
                        }
                    }
                }, CustomerBindErrorAction.getInstance());
    }

    @Override
    public void onDeviceInfoList(AppDeviceInfoListEvent event) {
        // Events for another user, or any event while userName is empty, leave all state
        // unchanged.
        if (event == null || TextUtils.isEmpty(userName) || !userName.equals(event.userName)) {
            return;
        }

        // Clearing comes before the empty check, so an empty event empties the held devices but
        // returns before the access refresh.
        deviceUUIDInfos.clear();
        if (event.deviceUUIDInfos == null || event.deviceUUIDInfos.isEmpty()) {
            return;
        }

        deviceUUIDInfos.addAll(event.deviceUUIDInfos);

        // Seeds the stream cache per device: "onLine" becomes "1" or "0", and "msgreceive" gets
        // msgreceive() turned into text by string concatenation.
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            if (info != null) {
                //初始化缓存
                setOnlineState(info.deviceInfo.feedId(), info.deviceInfo.onLine());
                updateDeviceName(info.deviceInfo.feedId(), info.deviceInfo.msgreceive() + "");
            }
        }

        //授权检查
        refreshValidAccess();
    }

    @Override
    public DeviceUUIDInfo getDeviceInfo(long feedId) {
        // Linear scan returning the first entry with a matching feedId, or null when none matches.
        DeviceUUIDInfo deviceUUIDInfo = null;
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            if (info.deviceInfo != null) {
                if (feedId == info.deviceInfo.feedId()) {
                    deviceUUIDInfo = info;
                    break;
                }
            }
        }
        return deviceUUIDInfo;
    }

    @Override
    public DeviceUUIDInfo getDeviceByDeviceId(String deviceId) {
        // Returns the first entry whose deviceId() equals the argument; a null or empty id returns
        // null without scanning.
        if (!TextUtils.isEmpty(deviceId)) {
            for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
                if (deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
                    continue;
                }
                if (deviceId.equals(deviceUUIDInfo.deviceInfo.deviceId())) {
                    return deviceUUIDInfo;
                }
            }
        }
        return null;
    }

    @Override
    public DeviceUUIDInfo getDeviceBySn(String uuid) {
        // Matches on deviceInfo.uuid(); the camera serial is matched separately by
        // getDeviceByCameraSn.
        if (!TextUtils.isEmpty(uuid)) {
            for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
                if (deviceUUIDInfo.deviceInfo == null) {
                    continue;
                }
                if (uuid.equals(deviceUUIDInfo.deviceInfo.uuid())) {
                    return deviceUUIDInfo;
                }
            }
        }
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByUuida(UUIDA uuida) {
        // A null uuida gives null; otherwise always a list, possibly empty.
        if (uuida == null) {
            return null;
        }

        List<DeviceUUIDInfo> result = new ArrayList<>();
        for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
            if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null) {
                continue;
            }
            if (deviceUUIDInfo.uuidaInfo.uuida == uuida) {
                result.add(deviceUUIDInfo);
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByUuids(List<String> uuidList) {
        // Keeps the order of uuidList and repeats a device when its uuid repeats; unknown uuids
        // are dropped, and each lookup is a full scan of the held list.
        List<DeviceUUIDInfo> result = null;
        if (uuidList != null && !uuidList.isEmpty()) {
            result = new ArrayList<>();

            DeviceUUIDInfo deviceInfo;
            for (String uuid : uuidList) {
                deviceInfo = getDeviceBySn(uuid);
                if (deviceInfo != null) {
                    result.add(deviceInfo);
                }
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByUuidSet(Set<String> uuidSet) {
        // Matches the set against uuida.device, not deviceInfo.uuid(); a non-empty set with no
        // matches yields an empty list, while a null or empty set yields null.
        List<DeviceUUIDInfo> result = null;
        if (uuidSet != null && !uuidSet.isEmpty()) {
            result = new ArrayList<>();

            for (DeviceUUIDInfo deviceInfo : deviceUUIDInfos) {
                if (deviceInfo == null || deviceInfo.uuidaInfo == null || deviceInfo.uuidaInfo.uuida == null) {
                    continue;
                }
                String device = deviceInfo.uuidaInfo.uuida.device;
                if (uuidSet.contains(device)) {
                    result.add(deviceInfo);
                }
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getSharedDevices() {
        // Keeps entries whose uuida has sourceLinkType 1; the result is an empty list rather than
        // null when nothing matches.
        List<DeviceUUIDInfo> result = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                if (1 == info.uuidaInfo.uuida.sourceLinkType) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getFavoriteDevices() {
        // Keeps entries whose uuida is one of the four listed values, in held-list order.
        List<DeviceUUIDInfo> result = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                if (info.uuidaInfo.uuida == UUIDA.ATARZ6A1 ||
                        info.uuidaInfo.uuida == UUIDA.ATARZ7A1 ||
                        info.uuidaInfo.uuida == UUIDA.ATARZ8A1 ||
                        info.uuidaInfo.uuida == UUIDA.ATARZ9A1) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getCameraDevices() {
        // Keeps only UUIDA.ATARW8A1 entries.
        List<DeviceUUIDInfo> result = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                if (info.uuidaInfo.uuida == UUIDA.ATARW8A1) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getMusicPadDevices() {
        List<DeviceUUIDInfo> result = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                // The listed uuida values fall through to the same add; every other value is
                // skipped.
                switch (info.uuidaInfo.uuida) {
                    case ATARZ1A1:
                    case ATARZ4A1:
                    case ATARZ4A2:
                    case ATARZ4A3:
                    case ATARZ5A1:
                    case ATARZbA1:
                    case ATARW6A1:
                    case ATARZcA1:
                        result.add(info);
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getSwitchDevices() {
        List<DeviceUUIDInfo> result = null;
        // Null when the held list is empty; otherwise a list that may be empty, since no
        // empty-to-null conversion is done here.
        if (!deviceUUIDInfos.isEmpty()) {
            result = new ArrayList<>();
            for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
                if (deviceUUIDInfo != null && deviceUUIDInfo.uuidaInfo != null
                        && (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW4A1
                        || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW4A2
                        || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW4A3)) {
                    result.add(deviceUUIDInfo);
                }
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getSensorDevices() {
        // Keeps only UUIDA.ATARW3A1 entries.
        List<DeviceUUIDInfo> result = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                if (UUIDA.ATARW3A1 == info.uuidaInfo.uuida) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    @Override
    public List<DeviceUUIDInfo> getRemoteDevices() {
        List<DeviceUUIDInfo> result = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceUUIDInfos) {
            // Selects entries whose mainSubType() equals 1.
            if (info.deviceInfo.mainSubType() == 1) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public DeviceUUIDInfo getDeviceByKeyName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
                if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null) {
                    continue;
                }
                // Matches the name against uuidaInfo.cateyeBdyName() of each entry.
                if (name.equals(deviceUUIDInfo.uuidaInfo.cateyeBdyName())) {
                    return deviceUUIDInfo;
                }
            }
        }
        return null;
    }

    @Override
    public DeviceUUIDInfo getDeviceByCameraSn(String sn) {
        if (!TextUtils.isEmpty(sn)) {
            for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
                if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null) {
                    continue;
                }
                // Matches the serial against uuidaInfo.cameraSnid() of each entry.
                if (sn.equals(deviceUUIDInfo.uuidaInfo.cameraSnid())) {
                    return deviceUUIDInfo;
                }
            }
        }
        return null;
    }

    @Override
    public Set<String> getDeviceIds() {
        Set<String> result = null;
        if (!deviceUUIDInfos.isEmpty()) {
            Set<String> deviceIds = new HashSet<>();
            for (DeviceUUIDInfo info : deviceUUIDInfos) {
                if (info == null || info.uuidaInfo == null || info.deviceInfo == null) {
                    continue;
                }
                // Collects the directuser() value of each UUIDA.ATARW3A1 entry; the set removes
                // duplicates, and the result is null when the list or the collected set is empty.
                if (info.uuidaInfo.uuida == UUIDA.ATARW3A1) {
                    String deviceId = info.deviceInfo.directuser();
                    if (!TextUtils.isEmpty(deviceId) && !deviceIds.contains(deviceId)) {
                        deviceIds.add(deviceId);
                    }
                }
            }
            result = deviceIds.isEmpty() ? null : deviceIds;
        }
        return result;
    }

    /**
     * 所有设备数据
     */
    public void saveStream(long feed_id, String stream_id, String current_value, String at, String serial) {
        // Two-level cache from feed id to stream id to DeviceRequest. An existing entry object
        // stays in the map and receives the new values through update instead of being replaced.
        Map<String, DeviceRequest> map = feedStreamCache.get(feed_id);
        if (map == null) {
            map = new ArrayMap<>();
            map.put(stream_id, new DeviceRequest(feed_id, stream_id, current_value, at, serial));
            feedStreamCache.put(feed_id, map);
        } else {
            DeviceRequest oldItem = map.get(stream_id);
            if (oldItem == null) {
                oldItem = new DeviceRequest(feed_id, stream_id, current_value, at, serial);
                map.put(stream_id, oldItem);
            } else {
                oldItem.update(feed_id, stream_id, current_value, at, serial);
            }
        }

    }

    /**
     * 得到某一个设备的状态信息
     */
    @Override
    public DeviceRequest getDeviceRequest(long feed_id, String key) {
        DeviceRequest deviceRequest = null;
        // An empty or null key returns null without touching the cache.
        if (!TextUtils.isEmpty(key)) {
            Map<String, DeviceRequest> map = feedStreamCache.get(feed_id);
            if (map != null) {
                deviceRequest = map.get(key);
            }
        }
        return deviceRequest;
    }

    @Override
    public void onDeviceStream(GetDeviceStreamResponse deviceStreamResponse) {
        // Only responses with at least one stream change the cache. The online state is saved
        // before the loop, so an "onLine" stream in the same response overwrites it.
        if (deviceStreamResponse.result != null
                && deviceStreamResponse.result.streams != null
                && !deviceStreamResponse.result.streams.isEmpty()) {
            setOnlineState(deviceStreamResponse.result.feed_id, deviceStreamResponse.result.isOnline());
            for (GetDeviceStreamResponse.Stream stream : deviceStreamResponse.result.streams) {
                // A voltage stream also posts UpdateDeviceVoltageEvent when the device is known
                // and its uuida reports voltage support; the value is cached either way.
                if ("voltage".equals(stream.stream_id)) {
                    DeviceUUIDInfo info = getDeviceInfo(deviceStreamResponse.result.feed_id);
                    if (info != null && info.getUUIDA().isHaveVoltage()) {
                        String uuid = info.getUuid();
                        RxBusHelper.postWithTag("app", new UpdateDeviceVoltageEvent(stream.current_value, uuid));
                    }
                }
                saveStream(deviceStreamResponse.result.feed_id, stream.stream_id, stream.current_value, stream.at, tokenConst);
            }
        }
    }

    @Override
    public void onDeviceControlled(long feedId, String stream_id, String current_value, DeviceControlResponse deviceControlResponse) {
        // Caches the sent value at once with the reply's serial, so getDeviceRequest reflects it
        // without waiting for a stream update.
        saveStream(feedId,
                stream_id,
                current_value,
                secretConst,
                deviceControlResponse.serial);
    }

    @Override
    public void onControlReturn(ControlReturnMessage controlReturnMessage) {
        Log.e("BaseAppDevicesPresenter", "setFeedIdStreams:" + (controlReturnMessage == null ? null : controlReturnMessage.type));
        // Every stream in one message is cached with the same serial taken from data.attribute;
        // voltage streams post the same event as in onDeviceStream.
        if (controlReturnMessage != null &&
                controlReturnMessage.data != null &&
                controlReturnMessage.data.streams != null &&
                controlReturnMessage.data.device != null) {
            long feedId = controlReturnMessage.data.device.feed_id;
            String serial = controlReturnMessage.data.attribute.serial;
            for (ControlReturnMessage.Stream stream : controlReturnMessage.data.streams) {
                if ("voltage".equals(stream.stream_id)) {
                    DeviceUUIDInfo info = getDeviceInfo(feedId);
                    if (info != null && info.getUUIDA().isHaveVoltage()) {
                        String uuid = info.getUuid();
                        RxBusHelper.postWithTag("app", new UpdateDeviceVoltageEvent(stream.current_value, uuid));
                    }
                }
                saveStream(feedId,
                        stream.stream_id,
                        stream.current_value,
                        stream.at,
                        serial);
            }
        }
    }

    @Override
    public void onTransmissionString(TransmissionStringMessage transmissionStringMessage) {
        if (transmissionStringMessage == null
                || transmissionStringMessage.data == null
                || transmissionStringMessage.data.streams == null
                || transmissionStringMessage.data.device == null) {
            return;
        }

        long feedId = transmissionStringMessage.data.device.feed_id;
        // Each datapoint of a stream is saved in turn under the same stream id, so only the last
        // non-null one stays cached; for datapoints [a, b], the cache holds b. The serial is
        // stored as null.
        for (TransmissionStringMessage.Streams streams : transmissionStringMessage.data.streams) {
            if (streams == null) continue;
            if (!TextUtils.isEmpty(streams.stream_id) && streams.datapoints != null) {
                for (TransmissionStringMessage.Datapoints datapoint : streams.datapoints) {
                    if (datapoint == null) continue;
                    saveStream(feedId,
                            streams.stream_id,
                            datapoint.value,
                            datapoint.at,
                            null);
                }
            }
        }
    }

    public void setOnlineState(long feed_id, boolean isOnline) {
        // Stored as the "onLine" stream with value "1" or "0", read back through
        // getDeviceRequest(feedId, "onLine").
        saveStream(feed_id,
                "onLine",
                isOnline ? "1" : "0",
                secretConst,
                tokenConst);
    }

    @Override
    public boolean hasDevice(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        // Looks only in validAccessList, the devices under access checking, not in the full device
        // list.
        if (validAccessList == null || validAccessList.isEmpty()) {
            return false;
        }

        for (DeviceVaildAccessInfo item : validAccessList) {
            if (uuid.equals(item.uuid)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public DeviceVaildAccessInfo getAccessInfo(String uuid) {
        // Reads validAccessMap, which refreshValidAccess replaces and checkValidAccess edits.
        return TextUtils.isEmpty(uuid) || validAccessMap == null ? null : validAccessMap.get(uuid);
    }

    private void refreshValidAccess() {
        // Rebuilds the access state. Null entries, entries with an empty uuid and entries for
        // which unNeedCheckRule holds are skipped. For state 2, an entry goes into the list and
        // the new map and is reported unvalid; for state 1, it goes into the list; for state 3, it
        // goes only into the map, so the timer does not check it again.
        validAccessList.clear();

        // An empty device list returns here, leaving validAccessMap and any running timer as they
        // were.
        if (deviceUUIDInfos.isEmpty()) {
            return;
        }

        Date now = new Date();
        Map<String, DeviceVaildAccessInfo> tempValidAccessMap = new ArrayMap<>();
        Set<String> unVaildSet = new HashSet<>();
        Set<String> reVaildSet = new HashSet<>();
        for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
            if (deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
                continue;
            }

            String uuid = deviceUUIDInfo.deviceInfo.uuid();
            if (TextUtils.isEmpty(uuid)) {
                continue;
            }

            if (DeviceVaildAccessInfo.unNeedCheckRule(deviceUUIDInfo.deviceInfo, now)) {
                continue;
            }

            DeviceVaildAccessInfo checkedUnVaildInfo = validAccessMap.get(uuid);
            // When the earlier map entry still has the same device info, that object is reused so
            // its state carries across refreshes; under state 1 it is left out of the new map and
            // reported revalid.
            if (checkedUnVaildInfo != null && checkedUnVaildInfo.hasSameInfo(deviceUUIDInfo.deviceInfo)) {
                int vaildStateAndSet = checkedUnVaildInfo.isVaildStateAndSet(now);
                Log.e("BaseAppDevicesPresenter", "startDeviceVaildAccess vaildStateAndSet = " + vaildStateAndSet + ", checkedUnVaildInfo = " + checkedUnVaildInfo);
                switch (vaildStateAndSet) {
                    case 2:
                        validAccessList.add(checkedUnVaildInfo);
                        tempValidAccessMap.put(checkedUnVaildInfo.uuid, checkedUnVaildInfo);
                        unVaildSet.add(checkedUnVaildInfo.uuid);
                        break;
                    case 1:
                        validAccessList.add(checkedUnVaildInfo);
                        reVaildSet.add(checkedUnVaildInfo.uuid);
                        break;
                    case 3:
                        tempValidAccessMap.put(checkedUnVaildInfo.uuid, checkedUnVaildInfo);
                }
                continue;
            }

            DeviceVaildAccessInfo unCheckUnVaildInfo = new DeviceVaildAccessInfo(deviceUUIDInfo.deviceInfo);
            validAccessList.add(unCheckUnVaildInfo);

            int vaild_access_state = unCheckUnVaildInfo.isVaildStateAndSet(now);
            Log.e("BaseAppDevicesPresenter", "startDeviceVaildAccess vaildStateAndSet = " + vaild_access_state + ", info = " + unCheckUnVaildInfo);
            switch (vaild_access_state) {
                case 2:
                    validAccessList.add(unCheckUnVaildInfo);
                    tempValidAccessMap.put(unCheckUnVaildInfo.uuid, unCheckUnVaildInfo);
                    unVaildSet.add(unCheckUnVaildInfo.uuid);
                    break;
                case 1:
                    validAccessList.add(unCheckUnVaildInfo);
                    break;
                case 3:
                    tempValidAccessMap.put(unCheckUnVaildInfo.uuid, unCheckUnVaildInfo);
            }
        }

        // The map is replaced whole, so uuids of devices that are gone or no longer checked drop
        // out of it.
        this.validAccessMap = tempValidAccessMap;

        // The unvalid event is always posted, carrying null for an empty set; the revalid event
        // only goes out when its set is non-empty.
        postUnValidAccess(unVaildSet);
        postReValidAccess(reVaildSet);

        if (validAccessList == null || validAccessList.isEmpty()) {
            return;
        }

        // The timer restarts, resetting its 30-second period, only when something is left to
        // check.
        startValidAccessTimer();
    }

    private void startValidAccessTimer() {
        stopValidAccessTimer();
        // interval emits first after 30 seconds, then every 30 seconds; ticks run on the main
        // thread, and an error is logged and ends the ticking.
        checkTimer = Observable.interval(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    Log.e("BaseAppDevicesPresenter", "timerCheckDeviceVaildAccess: l = " + count + " " + Thread.currentThread().getName());
                    checkValidAccess();
                }, throwable -> Log.e("BaseAppDevicesPresenter", "timerCheckDeviceVaildAccess", throwable));
    }

    private void stopValidAccessTimer() {
        // Unsubscribing stops further ticks; the field is cleared so the next start creates a new
        // subscription.
        if (checkTimer != null && !checkTimer.isUnsubscribed()) {
            checkTimer.unsubscribe();
            checkTimer = null;
        }
    }

    final void checkValidAccess() {
        // An empty list stops the timer, so ticks do not keep running with nothing to check.
        if (validAccessList == null || validAccessList.isEmpty()) {
            stopValidAccessTimer();
            return;
        }

        Date now = new Date();
        Set<String> unVaildSet = new HashSet<>();
        Set<String> reVaildSet = new HashSet<>();
        List<DeviceVaildAccessInfo> removeList = new ArrayList<>();
        // State 2 adds an item to the map and reports it once; state 1 removes it and reports
        // revalid only if it was there; state 3 adds it, reports it and drops it from the list.
        // Example: ticks returning 2, 2, 1 give one unvalid event, then nothing, then one revalid
        // event.
        for (DeviceVaildAccessInfo item : validAccessList) {
            if (item == null) {
                Log.e("BaseAppDevicesPresenter", "checkDeviceVaildAccess item == null");
                continue;
            }

            int vaildStateAndSet = item.isVaildStateAndSet(now);
            Log.e("BaseAppDevicesPresenter", "checkDeviceVaildAccess vaildStateAndSet = " + vaildStateAndSet + ", item = " + item);
            switch (vaildStateAndSet) {
                case 2:
                    if (!validAccessMap.containsKey(item.uuid)) {
                        validAccessMap.put(item.uuid, item);
                        unVaildSet.add(item.uuid);
                    }
                    break;
                case 1:
                    DeviceVaildAccessInfo removedItem = validAccessMap.remove(item.uuid);
                    if (removedItem != null) {
                        reVaildSet.add(item.uuid);
                    }
                    break;
                case 3:
                    if (!validAccessMap.containsKey(item.uuid)) {
                        validAccessMap.put(item.uuid, item);
                        unVaildSet.add(item.uuid);
                        //不再继续检测
                        removeList.add(item);
                    }
                    break;
            }
        }

        // Removal happens after the loop because removing inside the for-each would throw
        // ConcurrentModificationException.
        if (!removeList.isEmpty()) {
            validAccessList.removeAll(removeList);
        }

        if (validAccessList.isEmpty()) {
            stopValidAccessTimer();
        }

        postUnValidAccess(unVaildSet);
        postReValidAccess(reVaildSet);
    }

    private void postUnValidAccess(Set<String> unVaildSet) {
        Log.e("BaseAppDevicesPresenter", "postDeviceVaildAccessUnVaildEvent:" + unVaildSet);
        // Posts on every call, with null in place of an empty set, so subscribers get an event
        // even on ticks with no change.
        RxBusHelper.postWithTag("app", new DeviceVaildAccessUnVaildEvent(unVaildSet == null || unVaildSet.isEmpty() ? null : unVaildSet));
    }

    private void postReValidAccess(Set<String> reVaildSet) {
        Log.e("BaseAppDevicesPresenter", "postDeviceVaildAccessReVaildEvent:" + reVaildSet);
        // Posts nothing for a null or empty set.
        if (reVaildSet != null && !reVaildSet.isEmpty())
            RxBusHelper.postWithTag("app", new DeviceVaildAccessReVaildEvent(reVaildSet));
    }

    @Override
    public void updateDeviceTime(long feed_id, DeviceTimeGetResponse deviceTimeGetResponse) {
        // A null response is ignored; a null or empty resultlist removes the feed's cached rules,
        // and otherwise the list reference itself is stored.
        if (deviceTimeGetResponse == null) {
            return;
        }

        if (deviceTimeGetResponse.resultlist == null || deviceTimeGetResponse.resultlist.isEmpty()) {
            timeResultCache.remove(feed_id);
        } else {
            timeResultCache.put(feed_id, deviceTimeGetResponse.resultlist);
        }
    }

    @Override
    public TimeRuleItem getDeviceState(long feedId, int id) {
        // Returns the first cached rule whose id() equals id, or null when the feed has no rules
        // or none match.
        List<? extends TimeRuleItem> items = timeResultCache.get(feedId);
        if (items == null || items.isEmpty()) {
            return null;
        }

        for (TimeRuleItem item : items) {
            if (item.id() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void updateDeviceName(long feedId, String name) {
        // Written to the "msgreceive" cache slot, which getDeviceKey reads back.
        saveStream(feedId,
                "msgreceive",
                name,
                secretConst,
                tokenConst);
    }

    /**
     * 获取设备缓存的 msgreceive 值，没有时为 "0"
     */
    @Override
    public String getDeviceKey(DeviceUUIDInfo deviceUUIDInfo) {
        String key = "0";
        if (deviceUUIDInfo != null &&
                deviceUUIDInfo.deviceInfo != null) {
            DeviceRequest deviceRequest = getDeviceRequest(deviceUUIDInfo.deviceInfo.feedId(), "msgreceive");
            // Only a missing cache entry falls back to "0"; a present entry returns its secret
            // field as it is.
            key = deviceRequest == null ? key : deviceRequest.secret;
        }
        return key;
    }

    // Bodies of the callbacks in clearDevices in static form, as the single-purpose action classes
    // in this package call them.

    /**
     * Bound device list received: sorted and posted as an "app" event, then the stream values of
     * the devices that need them are requested.
     */
    static void handleCustomerBindList(BaseAppDevicesPresenter presenter, DeviceCustomerbindlistResponse response) {
        Log.e("BaseAppDevicesPresenter", "response:" + response);
        // Feed ids are kept as Long in a set, so duplicates collapse and each device gets one
        // stream request through handleDeviceId.
        List<DeviceUUIDInfo> infos = response.newDeviceUUIDInfoList();
        Set<Long> streamFeedIds = new HashSet<>();
        if (infos != null && !infos.isEmpty()) {
            for (DeviceUUIDInfo info : infos) {
                if (info != null && info.deviceInfo != null && info.uuidaInfo != null
                        && info.uuidaInfo.uuida != null && info.uuidaInfo.uuida.needGetSteamInfo) {
                    streamFeedIds.add(info.deviceInfo.feedId());
                }
            }
        }
        presenter.sortDevices(infos);
        RxBusHelper.postWithTag("app", new AppDeviceInfoListEvent(presenter.userName, infos));
        for (Long feedId : streamFeedIds) {
            handleDeviceId(presenter, feedId);
        }
    }

    static void handleCustomerBindListError(Throwable throwable) {
        // The failure is posted with post2 as DeviceListErrorEvent, not on the "app" tag, and then
        // logged.
        RxBusHelper.post2(new DeviceListErrorEvent());
        Log.e("BaseAppDevicesPresenter", "", throwable);
    }

    /**
     * Requests the stream values of one device.
     */
    static void handleDeviceId(BaseAppDevicesPresenter presenter, Long feedId) {
        // The feed id is sent as text; a null Long would become the string "null" through
        // String.valueOf(Object).
        presenter.api.getDeviceApi().getDeviceStream(String.valueOf(feedId), presenter.customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeviceStreamAction.create(presenter), DeviceStreamErrorAction.getInstance());
    }

    static void handleDeviceIdError(Throwable throwable) {
        // Only logs; no event is posted for a failed stream request.
        Log.e("BaseAppDevicesPresenter", "", throwable);
    }

    /**
     * A successful stream result updates the cache and is announced with NeedGetSteamInfoEvent.
     */
    static void handleDeviceStream(BaseAppDevicesPresenter presenter, GetDeviceStreamResponse response) {
        // Unsuccessful responses are dropped: no cache update and no NeedGetSteamInfoEvent.
        if (response.isSuccess()) {
            presenter.onDeviceStream(response);
            RxBusHelper.post2(new NeedGetSteamInfoEvent(response));
        }
    }

    /**
     * A failed stream request is dropped without any event.
     */
    static void handleDeviceStreamError(Throwable throwable) {
    }
}
