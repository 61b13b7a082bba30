/*
 * Lists the devices a scene can use and, through onItemClick, opens the action editor for a chosen
 * one. onViewInit installs the click listener and then fills the shared list from loadDevices,
 * which merges the session's device groups, drops unsupported and excluded entries and removes
 * duplicates. If any listed device is of type ATARW4A2 or ATARW4A3, it makes sure READ_PHONE_STATE
 * is held before initialising YsSdkInit, asking for it under request code 1001 when missing.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigActionActivity;
import com.brirebex.smarthome.yslibrary.YsSdkInit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DeviceSelectorFragment extends SelectorFragment<DeviceUUIDInfo> {
    /**
     * Read in onCreate from the host activity's "exclude_uuids_list" extra; null when the extra is
     * absent.
     */
    List<String> excludeUuids;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        excludeUuids = getActivity().getIntent().getStringArrayListExtra("exclude_uuids_list");
    }
    @Override
    protected String getEmptyText() {
        // Shown by the empty view that SelectorFragment installs, when the list holds no devices.
        return "没有可以添加的设备";
    }

    @Override
    protected int getItemLayoutRes() {
        return  R.layout.main_addscene_item_roundicon;
    }

    @Override
    public void bindItem(ViewHolder holder, DeviceUUIDInfo deviceUUIDInfo) {
        // Both links are checked, so an entry without type info keeps the layout's default icon; a
        // resource id of 0 or less also leaves the icon untouched.
        if (deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida != null) {
            int sceneIconResId = deviceUUIDInfo.uuidaInfo.uuida.sceneIconResId;
            if (sceneIconResId > 0) {
                holder.setImageRes(R.id.devicetypeIV, sceneIconResId);
            }
        }

        // The name is set only when deviceInfo exists and its name is non-empty; otherwise the
        // text view is not touched.
        if (deviceUUIDInfo.deviceInfo != null) {
            String string = deviceUUIDInfo.deviceInfo.deviceName();
            if (!TextUtils.isEmpty(string)) {
                holder.setText(R.id.devicetypeTV, string);
            }
        }
    }

    @Override
    protected void onViewInit() {
        adapter.setItemClickListener(DeviceClickAction.create(this));

        // Null when no device survives the filters in loadDevices.
        List<DeviceUUIDInfo> deviceList = loadDevices();
        items.appendItems(deviceList);

        //有 ATARW4A2 / ATARW4A3 设备时, 需要READ_PHONE_STATE权限
        List<DeviceUUIDInfo> phoneStateDevices = CollectionUtils.filter(deviceList, info -> {
            UUIDA uuida = info.getUUIDA();
            return uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3;
        });
        
        // Runs only when at least one such device is listed, so a list without them never triggers
        // the permission prompt.
        if (CollectionUtils.isNotEmpty(phoneStateDevices)) {
            String methods = Manifest.permission.READ_PHONE_STATE;
            // If the permission is already held the SDK is initialised at once; otherwise request
            // code 1001 routes the grant back to onPhoneStatePermissionGranted.
            if (EasyPermissions.hasPermissions(getActivity(), methods)) {
                YsSdkInit.init(AppApplication.getInstance(), false);
            } else {
                EasyPermissions.requestPermissions(
                        this, getString(R.string.show_pers_readphonestate), 1001, methods);
            }
        }
    }

    /**
     * EasyPermissions calls this after the request under code 1001 is granted. It checks again and
     * repeats the request if the permission is still missing, so the SDK is only initialised once
     * READ_PHONE_STATE is held.
     */
    @AfterPermissionGranted(1001)
    private void onPhoneStatePermissionGranted() {
        String methods = Manifest.permission.READ_PHONE_STATE;
        if (EasyPermissions.hasPermissions(getActivity(), methods)) {
            YsSdkInit.init(AppApplication.getInstance(), false);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.show_pers_readphonestate), 1001, methods);
        }
    }

    /**
     * 合并可选设备, 去除不支持的类型和被排除的设备, 并去重;
     * 没有设备时返回 null
     */
    private List<DeviceUUIDInfo> loadDevices() {
        // Every source list comes from the session's DeviceInfoManager, and the same device can
        // sit in more than one of them; the HashSet step below removes such repeats.
        DeviceInfoManager deviceInfoManager = getSession();

        List<DeviceUUIDInfo> pad = deviceInfoManager.getMusicPadDevices();
        List<DeviceUUIDInfo> sensordevice = deviceInfoManager.getSensorDevices();
        List<DeviceUUIDInfo> switchDevices = deviceInfoManager.getSwitchDevices();
        // Shared devices of type ATARW8A1 are dropped before merging.
        List<DeviceUUIDInfo> shared = CollectionUtils.reject(deviceInfoManager.getSharedDevices(),
                info -> info.uuidaInfo.uuida == UUIDA.ATARW8A1);
        List<DeviceUUIDInfo> padSharedDevices = deviceInfoManager.getDevicesByUuida(UUIDA.ATARWAA1);
        List<DeviceUUIDInfo> s1Devices = deviceInfoManager.getDevicesByUuida(UUIDA.ATARs1A1);


        // Merge order is shared, sensor, switch and getMusicPadDevices results, then ATARWAA1
        // devices, then ATARs1A1 devices.
        List<DeviceUUIDInfo> devList = CollectionUtils.merge(shared, sensordevice, switchDevices, pad);
        devList = CollectionUtils.merge(devList, padSharedDevices);
        devList = CollectionUtils.merge(devList, s1Devices);

        //去除主子类型为2的设备
        devList = CollectionUtils.reject(devList, NonMainSubTypeFunc.create());
        //去除不支持的设备类型
        devList = CollectionUtils.reject(devList, info -> {
            UUIDA uuida = info.uuidaInfo.uuida;
            return uuida == UUIDA.ATARWZA1 || uuida == UUIDA.ATARWSA1 || uuida == UUIDA.ATARWQA4;
        });
        //去除排除的
        if (CollectionUtils.isNotEmpty(excludeUuids) && CollectionUtils.isNotEmpty(devList)) {
            devList = CollectionUtils.reject(devList, ExcludeFilterFunc.create(this));
        }
        // Stays null when nothing survives. Otherwise the HashSet drops entries that
        // DeviceUUIDInfo's equals and hashCode treat as equal, and the list follows the set's
        // iteration order, not the merge order; a device found in both the switch list and the
        // ATARs1A1 list ends up once.
        List<DeviceUUIDInfo> list = null;
        if (!CollectionUtils.isEmpty(devList)) {
            HashSet<DeviceUUIDInfo> hashSet = new HashSet<>();
            hashSet.addAll(devList);
            list = new ArrayList<>(hashSet);
        }
        return list;
    }

    /**
     * A tap on a device opens its action editor.
     */
    static void onItemClick(DeviceSelectorFragment fragment, ViewGroup parent, View view, DeviceUUIDInfo info, Integer position) {
        // Requires an attached fragment, since its activity is cast to BaseActivity and handed to
        // the editor with the chosen entry.
        SceneDeviceConfigActionActivity.startWithDevice((BaseActivity) fragment.getActivity(), info);
    }

    /**
     * The key two entries of the same device share.
     */
    static Object deviceInfoKey(DeviceUUIDInfo info) {
        return info.deviceInfo.uuid();
    }

    /**
     * The device type of an entry.
     */
    static Object mapDeviceInfo(DeviceUUIDInfo info) {
        return info.getUUIDA();
    }

    /**
     * True only when an exclusion list was supplied and contains this entry's uuid; a null list
     * excludes nothing.
     */
    static Boolean isExcluded(DeviceSelectorFragment fragment, DeviceUUIDInfo info) {
        return fragment.excludeUuids != null && fragment.excludeUuids.contains(info.deviceInfo.uuid());
    }

    /**
     * Returns the same uuid as deviceInfoKey; the entry must have a non-null deviceInfo.
     */
    static Object extractUuid(DeviceUUIDInfo info) {
        return info.deviceInfo.uuid();
    }

    /**
     * True for a sub-device (main/sub type 2), which gets no actions of its own.
     */
    static Boolean isNonMainSubType(DeviceUUIDInfo info) {
        // A null entry or null deviceInfo yields false, so such entries do not count as
        // sub-devices.
        return info != null && info.deviceInfo != null && info.deviceInfo.mainSubType() == 2;
    }
}
