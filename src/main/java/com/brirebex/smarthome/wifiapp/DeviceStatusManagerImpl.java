/*
 * Tracks whether each kind of device is online and keeps the clients of a CateyeClientManager in
 * step with the current device ids. A single instance is created by init, read through getInstance
 * and dropped by reset; init also sets up BaseAppDevicesPresenter, which serves as the status
 * source. onDeviceInfoList feeds that source, then refreshAll closes clients whose ids are gone
 * and logs in or re-queries the rest. Lists pushed through onBrivaroDeviceUpdate fill the devices
 * map, which the find methods search and getStatusText uses for one device type.
 */
package com.brirebex.smarthome.wifiapp;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.cateye.CateyeClientManager;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraStateHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

class DeviceStatusManagerImpl implements DeviceStatusManager {

    /**
     * Held statically; it is null until init runs and null again after reset.
     */
    private static DeviceStatusManager instance;

    static void init(AppComponent component, String snowKey, String secretKey, User user) {
        instance = new DeviceStatusManagerImpl(component, snowKey, secretKey, user);
    }

    /**
     * Falls back to the shared NullDeviceStatusManager, so callers never receive null and can
     * check isAvailable instead.
     */
    static DeviceStatusManager getInstance() {
        return instance == null ? NullDeviceStatusManager.getInstance() : instance;
    }

    static void reset() {
        // Clients are pruned while the instance, and with it its component, is still reachable;
        // clearing the field first would skip this step.
        if (instance != null) {
            instance.refreshDevices(null);
        }
        instance = null;
        // The presenter is released after the instance is cleared, undoing the init done in the
        // constructor.
        BaseAppDevicesPresenter.release();
    }

    private AppComponent component;

    private DeviceStatusManagerImpl(AppComponent component, String snowKey, String secretKey, User user) {
        BaseAppDevicesPresenter.init(component, snowKey, secretKey, user);
        this.component = component;
    }

    @Override
    public DeviceInfoManager getStatusSource() {
        return BaseAppDevicesPresenter.getInstance();
    }

    @Override
    public boolean isAvailable() {
        // Always true here, which tells a live manager apart from NullDeviceStatusManager.
        return true;
    }

    @Override
    public void onDeviceInfoList(AppDeviceInfoListEvent event) {
        // The source is updated before refreshAll, so the id set read next reflects the new list.
        getStatusSource().onDeviceInfoList(event);
        refreshAll();
    }

    @Override
    public void onBrivaroDeviceUpdate(DeviceListEvent2 event) {
        // Events without a user name are dropped, because the name is the map key.
        if (event == null || TextUtils.isEmpty(event.userName)) {
            return;
        }
        // Replaces any earlier list for the same user; a null list is stored and later skipped by
        // the finders.
        this.devices.put(event.userName, event.devices);
    }

    public void refreshAll() {
        Set<String> uuidSet = getStatusSource().getDeviceIds();
        // Stale clients are removed first, then each remaining id is logged in or re-queried; a
        // null or empty set still reaches refreshDevices.
        refreshDevices(uuidSet);
        if (uuidSet != null && !uuidSet.isEmpty()) {
            for (String uuid : uuidSet) {
                refreshCamera(uuid);
            }
        }
    }

    // Logs out and closes every client whose key is not in the given set
    @Override
    public void refreshDevices(Set<String> validDeviceUUIDSet) {
        if (component == null) {
            return;
        }
        CateyeClientManager deviceManager = component.getDeviceManager();
        if (deviceManager == null) {
            return;
        }
        // getClientKeysExcept decides which keys fall outside the set, including for the null set
        // that reset passes.
        Set<String> clients = deviceManager.getClientKeysExcept(validDeviceUUIDSet);
        if (clients != null && !clients.isEmpty()) {
            for (String uuid : clients) {
                ICVSSUserClient oldClient = deviceManager.removeClient(uuid);
                if (oldClient != null) {
                    // Only a logged-in client is logged out, but every removed client is closed.
                    if (oldClient.isLogin()) {
                        oldClient.logOut();
                    }
                    oldClient.close();

                }
            }
        }
    }

    public void refreshCamera(String uuid) {
        if (TextUtils.isEmpty(uuid) || component == null) {
            return;
        }

        CateyeClientManager manager = component.getDeviceManager();
        if (manager == null) {
            return;
        }

        // Unlike refreshDevice, this creates a client when none exists for the id.
        ICVSSUserClient client = manager.getOrCreateClient(uuid);
        if (client == null) {
            return;
        }
        // A logged-in client just fetches its device list again; otherwise it first logs in with
        // the application.
        if (client.isLogin()) {
            client.getDeviceList();
        } else {
            client.login(component.getApplication());
        }
    }

    @Override
    public void refreshDevice(String uuid) {
        if (TextUtils.isEmpty(uuid) || component == null) {
            return;
        }

        CateyeClientManager manager = component.getDeviceManager();
        if (manager == null) {
            return;
        }
        // Only an existing client is asked again; no client is created and no login is attempted.
        ICVSSUserClient client = manager.getClient(uuid);
        if (client == null) {
            return;
        }
        client.getDeviceList();
    }

    /**
     * Device lists keyed by the user name carried by each DeviceListEvent2.
     */
    private Map<String, List<BrivaroDevice>> devices = new ArrayMap<>();

    public BrivaroDevice findByInfo(DeviceUUIDInfo info) {
        if (info == null || info.uuidaInfo == null) {
            return null;
        }
        // The lookup goes through the cateye bdy name of the uuida info, not through the uuid.
        return findByBdyName(info.uuidaInfo.cateyeBdyName());
    }

    @Override
    public BrivaroDevice findByBdyName(String bdyName) {
        if (TextUtils.isEmpty(bdyName) || devices.isEmpty()) {
            return null;
        }

        // Returns the first match across all users; if two lists share a bdyName, the map's
        // iteration order decides which one is returned.
        for (Map.Entry<String, List<BrivaroDevice>> entry : devices.entrySet()) {
            List<BrivaroDevice> list = entry.getValue();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (BrivaroDevice item : list) {
                if (bdyName.equals(item.bdyName)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public BrivaroDevice findByDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || devices.isEmpty()) {
            return null;
        }

        // Same scan as findByBdyName, but it matches the deviceId field.
        for (Map.Entry<String, List<BrivaroDevice>> entry : devices.entrySet()) {
            List<BrivaroDevice> list = entry.getValue();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (BrivaroDevice item : list) {
                if (deviceId.equals(item.deviceId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Checks client uuid keys, not BrivaroDevice.deviceId; findByDeviceId searches device ids.
     */
    @Override
    public boolean containsDevice(String deviceId) {
        // The keys here are the user names stored by onBrivaroDeviceUpdate.
        return devices.containsKey(deviceId);
    }

    public String getOnlineFlag(DeviceUUIDInfo info) {
        BrivaroDevice device = findByInfo(info);
        // There are three outcomes: DeviceInfoManager.userIdConst when no device matches,
        // otherwise "1" for an online device and "0" for an offline one.
        return device == null ? DeviceInfoManager.userIdConst : device.isOnline() ? "1" : "0";
    }

    public String getCameraStatus(DeviceUUIDInfo uuidInfo) {
        if (uuidInfo == null || uuidInfo.uuidaInfo == null) {
            return DeviceInfoManager.userIdConst;
        }
        UUIDA uuida = uuidInfo.uuidaInfo.UUIDA();
        if (uuida == null) {
            return "0";
        }
        // Each camera type asks its own service: CameraStateHelper for ATARW4A1, the Yingshi cloud
        // for ATARW4A2 and ATARW4A3, and YooseeManager for ATARW4A4.
        if (uuida == UUIDA.ATARW4A1) {
            int state = CameraStateHelper.getInstance().getValidDeviceState(uuidInfo.uuidaInfo.cameraSnid());
            // State 0 maps to userIdConst and state 3 to "1"; any other state, such as 1, gives
            // "0".
            if (state == 0) {
                return DeviceInfoManager.userIdConst;
            } else if (state == 3) {
                return "1";
            }
            return "0";
        } else if (uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3) {
            String userId = getStatusSource().getUserId();
            YsCameraCloud ysCameraCloud = component.getYingshiService();
            String uuid = uuidInfo.uuidaInfo.uuid();
            if (!TextUtils.isEmpty(uuid)) {
                // For a uuid made of the type's prefix followed by the serial, only the serial
                // remains; String.replace removes every occurrence of the prefix, not just a
                // leading one.
                String serial = uuid.replace(uuida.prefix, "");
                YsDeviceInfo body = ysCameraCloud.findDeviceInfo(userId, serial);
                if (body != null && body.getData() != null) {
                    // Only a cloud status of 1 counts as online; a missing record or missing data
                    // yields "0".
                    if (body.getData().getStatus() == 1) {
                        return "1";
                    }
                }
            }
            return "0";
        } else if (uuida == UUIDA.ATARW4A4) {
            String snid = uuidInfo.uuidaInfo.cameraSnid();
            return YooseeManager.getInstance().isFriendOnline(snid) ? "1" : "0";
        }

        // Any other UUIDA type is reported as offline.
        return "0";
    }

    @Override
    public String getStatusText(DeviceUUIDInfo uuidInfo) {
        if (uuidInfo == null) {
            return DeviceInfoManager.userIdConst;
        }
        if (uuidInfo.uuidaInfo != null) {
            // ATARW3A1 devices use the BrivaroDevice lists and the ATARW4 camera types use
            // getCameraStatus. Any other type, or a null uuidaInfo, falls through to the status
            // source.
            if (uuidInfo.uuidaInfo.uuida == UUIDA.ATARW3A1) {
                return getOnlineFlag(uuidInfo);
            } else if (uuidInfo.uuidaInfo.uuida == UUIDA.ATARW4A1 ||
                    uuidInfo.uuidaInfo.uuida == UUIDA.ATARW4A2 ||
                    uuidInfo.uuidaInfo.uuida == UUIDA.ATARW4A3 ||
                    uuidInfo.uuidaInfo.uuida == UUIDA.ATARW4A4) {
                return getCameraStatus(uuidInfo);
            }
        }
        if (uuidInfo.deviceInfo == null) {
            return DeviceInfoManager.userIdConst;
        }
        // The flag comes from the "onLine" request for the device's feed id, and its secret field
        // holds the value.
        DeviceInfoManager.DeviceRequest onlineValue = getStatusSource().getDeviceRequest(uuidInfo.deviceInfo.feedId(), "onLine");
        return onlineValue == null ? DeviceInfoManager.userIdConst : onlineValue.secret;
    }

    @Override
    public boolean isOnline(DeviceUUIDInfo uuidInfo) {
        String onlineFlag = getStatusText(uuidInfo);
        // Calling equals on the constant first keeps a null text from throwing and counts it as
        // offline.
        return "1".equals(onlineFlag);
    }
}
