/*
 * Do-nothing DeviceInfoManager shared as one eager singleton: every lookup answers null, counts
 * answer 0, checks answer false, and each callback or update ignores its input. List and set
 * getters return null rather than empty collections, so a caller iterating a result must check for
 * null first. The inherited default aliases forward here, so they also return null or do nothing.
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

public class NullDeviceInfoManager implements DeviceInfoManager {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final NullDeviceInfoManager INSTANCE = new NullDeviceInfoManager();

    public static NullDeviceInfoManager getInstance() {
        return INSTANCE;
    }

    private NullDeviceInfoManager() {
    }

    @Override
    public boolean isReady() {
        // Not ready, since nothing is ever loaded into this instance.
        return false;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getAllDevices() {
        // Null, not an empty list; the same holds for every list getter below.
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getOnlineDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesBySeries(DeviceSeries series) {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByKey(String key) {
        return null;
    }

    @Override
    public int countDevicesBySeries(DeviceSeries series) {
        // Zero for any series, null included.
        return 0;
    }

    /**
     * Nothing to clear, because no device is ever held.
     */
    @Override
    public void clearDevices() {
    }

    /**
     * The event is dropped, so later lookups on this instance still return null.
     */
    @Override
    public void onDeviceInfoList(AppDeviceInfoListEvent event) {
    }

    @Override
    public DeviceUUIDInfo getDeviceInfo(long deviceId) {
        return null;
    }

    @Override
    public DeviceUUIDInfo getDeviceByDeviceId(String deviceId) {
        return null;
    }

    @Override
    public DeviceUUIDInfo getDeviceBySn(String sn) {
        // Also makes the inherited getDeviceUUIDInfo(String) return null, since its camera
        // fallback returns null too.
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByUuida(UUIDA uuida) {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByUuids(List<String> macs) {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByUuidSet(Set<String> macs) {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getSharedDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getFavoriteDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getCameraDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getMusicPadDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getSwitchDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getSensorDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getRemoteDevices() {
        return null;
    }

    @Override
    public DeviceUUIDInfo getDeviceByKeyName(String keyName) {
        return null;
    }

    @Override
    public DeviceUUIDInfo getDeviceByCameraSn(String sn) {
        return null;
    }

    @Override
    public Set<String> getDeviceIds() {
        // Null rather than an empty set.
        return null;
    }

    @Override
    public DeviceRequest getDeviceRequest(long deviceId, String devicePwd) {
        // No request is built; callers get null, not an empty DeviceRequest.
        return null;
    }

    /**
     * Stream data is discarded.
     */
    @Override
    public void onDeviceStream(GetDeviceStreamResponse data) {
    }

    /**
     * Control results and control returns are both discarded.
     */
    @Override
    public void onDeviceControlled(long deviceId, String stateValue, String extra, DeviceControlResponse data) {
    }

    @Override
    public void onControlReturn(ControlReturnMessage controlReturnMessage) {
    }

    @Override
    public void onTransmissionString(TransmissionStringMessage message) {

    }

    @Override
    public boolean hasDevice(String deviceKey) {
        // No device key is ever known.
        return false;
    }

    @Override
    public DeviceVaildAccessInfo getAccessInfo(String deviceKey) {
        return null;
    }

    @Override
    public void updateDeviceTime(long did, DeviceTimeGetResponse timeInfo) {
    }

    @Override
    public TimeRuleItem getDeviceState(long deviceId, int state) {
        // No state for any id or state code.
        return null;
    }

    /**
     * Ignores the name; the inherited setDeviceKey forwards here, so it also has no effect.
     */
    @Override
    public void updateDeviceName(long did, String deviceName) {
    }

    @Override
    public String getDeviceKey(DeviceUUIDInfo deviceInfo) {
        // Null for any device, so no key can be read back.
        return null;
    }
}
