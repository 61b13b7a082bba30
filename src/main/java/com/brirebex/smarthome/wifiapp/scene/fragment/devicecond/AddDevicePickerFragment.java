/*
 * Offers a scene the devices it can still add, and opens SceneDeviceConfigCondActivity for the
 * tapped one. onCreate reads the excluded ids and the scene id from the intent. onViewInit then
 * wires AddDeviceClickAction and fills the list from loadDevices. The static matchesUuida and
 * isExcluded methods back MatchingUuidFunc and ExcludedIdFunc, which loadDevices applies in that
 * order.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigCondActivity;

import java.util.ArrayList;
import java.util.List;

public class AddDevicePickerFragment extends SelectorFragment<DeviceUUIDInfo> {
    /**
     * Null when the "exclude_devids_list" extra is absent; loadDevices checks it with
     * CollectionUtils.isEmpty before isExcluded dereferences it.
     */
    ArrayList<String> excludedIds;
    String sceneId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.excludedIds = getIntent2().getStringArrayListExtra("exclude_devids_list");
        this.sceneId = getIntent2().getStringExtra("scene_id");
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    protected String getEmptyText() {
        return "没有可以添加的设备";
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    protected int getItemLayoutRes() {
        return R.layout.main_addscene_item_roundicon;
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    public void bindItem(ViewHolder viewHolder, DeviceUUIDInfo deviceUUIDInfo) {
        int i;
        // The icon is set only when uuidaInfo and uuida are non-null and sceneIconResId is
        // positive; otherwise, as with an empty name below, the view is left as it is.
        if (!(deviceUUIDInfo.uuidaInfo == null || deviceUUIDInfo.uuidaInfo.uuida == null || (i = deviceUUIDInfo.uuidaInfo.uuida.sceneIconResId) <= 0)) {
            viewHolder.setImageRes(R.id.devicetypeIV, i);
        }
        if (deviceUUIDInfo.deviceInfo != null) {
            String deviceName = deviceUUIDInfo.deviceInfo.deviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                viewHolder.setText(R.id.devicetypeTV, deviceName);
            }
        }
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    protected void onViewInit() {
        this.adapter.setItemClickListener(AddDeviceClickAction.create(this));
        this.items.setItems(loadDevices());
    }

    static void onItemClick(AddDevicePickerFragment addDevicePickerFragment, ViewGroup viewGroup, View view, DeviceUUIDInfo deviceUUIDInfo, Integer num) {
        // The views and the position are ignored; only the device and this fragment's sceneId are
        // passed on.
        SceneDeviceConfigCondActivity.launch(addDevicePickerFragment.getActivity(), deviceUUIDInfo, addDevicePickerFragment.sceneId);
    }

    private List<DeviceUUIDInfo> loadDevices() {
        // A one-entry array of accepted UUIDAs; matchesUuida returns true on the first identical
        // entry.
        UUIDA[] uuidas = {UUIDA.ATARZaA1};
        List list = CollectionUtils.filter(getSession().getAllDevices(), MatchingUuidFunc.create(uuidas));
        // Exclusion runs only when both lists are non-empty. For example, excludedIds ["a"] with
        // filtered devices a and b sends both to reject, where isExcluded is true for a only.
        return (!CollectionUtils.isEmpty(this.excludedIds) && !CollectionUtils.isEmpty(list)) ? CollectionUtils.reject(list, ExcludedIdFunc.create(this)) : list;
    }

    // Main devices (sub type 1) whose UUIDA is one of the given ones
    static Boolean matchesUuida(UUIDA[] uuidas, DeviceUUIDInfo deviceUUIDInfo) {
        Boolean bool = false;
        // A null info, deviceInfo or uuidaInfo, or a sub type other than 1, yields false, as does
        // an empty uuidas array.
        if (!(deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null || deviceUUIDInfo.uuidaInfo == null)) {
            if (deviceUUIDInfo.deviceInfo.mainSubType() == 1) {
                UUIDA uuida = deviceUUIDInfo.uuidaInfo.uuida;
                for (UUIDA candidate : uuidas) {
                    if (candidate == uuida) {
                        return true;
                    }
                }
            }
        }
        return bool;
    }

    static Boolean isExcluded(AddDevicePickerFragment addDevicePickerFragment, DeviceUUIDInfo deviceUUIDInfo) {
        Boolean bool = false;
        if (!(deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null)) {
            // Ids are compared with equals through ArrayList.contains; a null deviceInfo counts as
            // not excluded.
            bool = Boolean.valueOf(addDevicePickerFragment.excludedIds.contains(deviceUUIDInfo.deviceInfo.deviceId()));
        }
        return bool;
    }
}
