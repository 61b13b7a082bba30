/*
 * Contract for the app's device registry, covering several groups of operations. It offers lookups
 * over registered devices, and callbacks for stream data, control results and WebSocket messages.
 * It also has accessors for per-device credentials, time and state. DeviceRequest bundles what one
 * device request needs. The default methods at the end add alias names that forward to the
 * abstract lookups, so implementers write only the abstract methods; NullDeviceInfoManager is the
 * do-nothing implementation.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.device.control.TimeRuleItem;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.List;
import java.util.Set;

public interface DeviceInfoManager {

    /**
     * Mutable holder for one device's id, key, secret, token and payload; update refills the same
     * instance instead of creating a new one.
     */
    class DeviceRequest {
        public long deviceId;
        public String key;
        public String payload;
        public String secret;
        public String token;

        /**
         * Arguments go in the order key, secret, token, payload, which differs from the field
         * order; swapping secret and token still compiles, because all of them are Strings.
         */
        public DeviceRequest(long deviceId, String key, String secret, String token, String payload) {
            this.deviceId = deviceId;
            this.key = key;
            this.secret = secret;
            this.token = token;
            this.payload = payload;
        }

        /**
         * Overwrites every field, including with nulls; nothing is merged with the old values.
         */
        public void update(long deviceId, String key, String secret, String token, String payload) {
            this.deviceId = deviceId;
            this.key = key;
            this.secret = secret;
            this.token = token;
            this.payload = payload;
        }
    }

    /**
     * All four constants are null, so reading one gives no default value.
     */
    public static final String userIdConst = null;
    public static final String secretConst = null;
    public static final String tokenConst = null;
    public static final DeviceRequest emptyRequest = null;

    boolean isReady();

    String getUserId();

    List<DeviceUUIDInfo> getAllDevices();

    List<DeviceUUIDInfo> getOnlineDevices();

    List<DeviceUUIDInfo> getDevicesBySeries(DeviceSeries series);

    List<DeviceUUIDInfo> getDevicesByKey(String key);

    int countDevicesBySeries(DeviceSeries series);

    void clearDevices();

    void onDeviceInfoList(AppDeviceInfoListEvent event);

    DeviceUUIDInfo getDeviceInfo(long deviceId);

    DeviceUUIDInfo getDeviceByDeviceId(String deviceId);

    DeviceUUIDInfo getDeviceBySn(String sn);

    List<DeviceUUIDInfo> getDevicesByUuida(UUIDA uuida);

    List<DeviceUUIDInfo> getDevicesByUuids(List<String> macs);

    List<DeviceUUIDInfo> getDevicesByUuidSet(Set<String> macs);

    List<DeviceUUIDInfo> getSharedDevices();

    List<DeviceUUIDInfo> getFavoriteDevices();

    List<DeviceUUIDInfo> getCameraDevices();

    List<DeviceUUIDInfo> getMusicPadDevices();

    List<DeviceUUIDInfo> getSwitchDevices();

    List<DeviceUUIDInfo> getSensorDevices();

    List<DeviceUUIDInfo> getRemoteDevices();

    DeviceUUIDInfo getDeviceByKeyName(String keyName);

    DeviceUUIDInfo getDeviceByCameraSn(String sn);

    DeviceRequest getDeviceRequest(long deviceId, String devicePwd);

    String getDeviceKey(DeviceUUIDInfo deviceInfo);

    Set<String> getDeviceIds();

    void onDeviceStream(GetDeviceStreamResponse data);

    void onDeviceControlled(long deviceId, String stateValue, String extra, DeviceControlResponse data);

    void onControlReturn(ControlReturnMessage controlReturnMessage);

    void onTransmissionString(TransmissionStringMessage message);

    boolean hasDevice(String deviceKey);

    DeviceVaildAccessInfo getAccessInfo(String deviceKey);

    void updateDeviceTime(long did, DeviceTimeGetResponse timeInfo);
    void updateDeviceName(long did, String deviceName);

    TimeRuleItem getDeviceState(long deviceId, int state);

    // Other names that callers use for the lookups above; each gives the same result.

    default DeviceUUIDInfo getDeviceByFeedId(long deviceId) {
        // Forwards unchanged, so an implementation that overrides getDeviceInfo changes this alias
        // too.
        return getDeviceInfo(deviceId);
    }

    default DeviceUUIDInfo getDeviceUuidInfo(long deviceId) {
        return getDeviceInfo(deviceId);
    }

    default DeviceUUIDInfo getDeviceUUIDInfo(String sn) {
        // Cameras are asked for by their serial (UID), other devices by uuid.
        DeviceUUIDInfo info = getDeviceBySn(sn);
        // The uuid lookup wins; the camera lookup runs only when it returns null, so a sn matching
        // both resolves to the uuid match.
        return info != null ? info : getDeviceByCameraSn(sn);
    }

    default DeviceUUIDInfo getDeviceUuidInfo(String sn) {
        // Cameras are asked for by their serial (UID), other devices by uuid.
        DeviceUUIDInfo info = getDeviceBySn(sn);
        // Same two-step order as getDeviceUUIDInfo(String).
        return info != null ? info : getDeviceByCameraSn(sn);
    }

    default DeviceUUIDInfo getUUIDInfo(String sn) {
        // No camera fallback here, unlike getDeviceUUIDInfo(String): a camera serial that
        // getDeviceBySn misses returns null.
        return getDeviceBySn(sn);
    }

    default DeviceUUIDInfo findDeviceByUuid(String sn) {
        return getDeviceBySn(sn);
    }

    default List<DeviceUUIDInfo> getUuidInfos() {
        // Returns whatever getAllDevices returns, including null from NullDeviceInfoManager.
        return getAllDevices();
    }

    default List<DeviceUUIDInfo> findDevices(Set<String> sns) {
        return getDevicesByUuidSet(sns);
    }

    /**
     * Stores the value that getDeviceKey reads.
     */
    default void setDeviceKey(long deviceId, String deviceKey) {
        // Forwards to updateDeviceName, with the key as the name argument.
        updateDeviceName(deviceId, deviceKey);
    }

    default void update(long deviceId, String streamId, String value, DeviceControlResponse data) {
        // Arguments map by position: streamId becomes stateValue and value becomes extra.
        onDeviceControlled(deviceId, streamId, value, data);
    }
}
