/*
 * Looks up a device in the application's device cache by UUID and answers whether a named
 * permission is granted. The constructor loads the cached info once. Main sub type 1 grants every
 * permission, while other types parse the accesspermission JSON into a name-to-value map. A
 * missing application, cache, UUID or device entry leaves the type at 0 and the map null.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import android.text.TextUtils;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

public class DevicePermission {
    private String deviceUuid;
    private String deviceId;
    private int deviceType;
    private android.support.v4.util.ArrayMap<String, String> accessPermissions;

    public DevicePermission(String deviceUuid) {
        this.deviceUuid = deviceUuid;
        loadDeviceInfo();
    }

    private void loadDeviceInfo() {
        AppApplication application = AppApplication.getInstance();
        if (application == null || application.getDeviceCache() == null || TextUtils.isEmpty(deviceUuid)) {
            return;
        }
        DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceUUIDInfo(deviceUuid);
        if (deviceUUIDInfo != null) {
            deviceType = deviceUUIDInfo.deviceInfo.mainSubType();
            deviceId = deviceUUIDInfo.deviceInfo.deviceId();
            // main sub type 1 has every permission, so nothing is loaded for it
            if (deviceType == 1) {
                //do nothing
            } else {
                String permissions = deviceUUIDInfo.deviceInfo.accesspermission();
                if (!TextUtils.isEmpty(permissions)) {
                    // Empty permission text leaves the map null, so every name is refused.
                    accessPermissions = GsonUtils.fromJson2(permissions, android.support.v4.util.ArrayMap.class);
                }
            }
        }
    }

    /**
     * @param params 权限名
     * @return 是否有权限操作
     */
    public boolean hasPermission(String params) {
        if (deviceType == 1) {
            return true;
        } else {
            // A name is granted only when its value is the string "1"; for example
            // {"play":"1","ptz":"0"} grants play but not ptz or any absent name.
            return CollectionUtils.isMapEmpty(accessPermissions) ? false : (accessPermissions.containsKey(params) && TextUtils.equals(accessPermissions.get(params), "1"));
        }
    }

    /**
     * Loads nothing: the type stays 0 and the map null, so hasPermission returns false for every
     * name.
     */
    public DevicePermission() {

    }
}
