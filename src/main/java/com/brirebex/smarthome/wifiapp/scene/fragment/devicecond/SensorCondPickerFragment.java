/*
 * Offers devices for a scene's conditions and sends the tapped one to the next screen. onCreate
 * reads the scene id, condition type and excluded ids from the intent. onViewInit merges the
 * sensor, favorite and ATARWBA1 devices, drops those with a non-main sub type and then drops
 * excluded ids. onItemClick sends ATARWBA1 devices to a condition-select step with their uuid, and
 * all others straight to SceneDeviceConfigCondActivity.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneCondSelectActivity;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigCondActivity;

import java.util.ArrayList;
import java.util.List;

public class SensorCondPickerFragment extends SelectorFragment<DeviceUUIDInfo> {
    /**
     * Null when the "exclude_devids_list" extra is absent; onViewInit checks isNotEmpty before
     * isExcluded dereferences it.
     */
    ArrayList<String> excludedIds;
    /**
     * Stays -1 when the "conditiontype" extra is absent, since the current value is passed as the
     * default.
     */
    private int conditionType = -1;
    String sceneId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent2 = getIntent2();
        this.sceneId = intent2.getStringExtra("scene_id");
        this.conditionType = intent2.getIntExtra("conditiontype", this.conditionType);
        this.excludedIds = intent2.getStringArrayListExtra("exclude_devids_list");
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    protected String getEmptyText() {
        return "没有可以配置的传感器设备";
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    protected int getItemLayoutRes() {
        return R.layout.main_addscene_item_cond;
    }

    @Override // com.brirebex.smarthome.wifiapp.scene.fragment.devicecond.SelectorFragment
    public void bindItem(ViewHolder viewHolder, DeviceUUIDInfo deviceUUIDInfo) {
        int i;
        // The icon is set only for a positive sceneIconResId behind a non-null uuidaInfo and
        // uuida; otherwise, as with an empty name, the view keeps its content.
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
        this.adapter.setItemClickListener(SensorCondClickAction.create(this));
        // Non-main sub types are rejected from the merged list before exclusion. For example, a
        // favorite with sub type 2 is dropped by NonSwitchTypeFunc even when its id is not
        // excluded.
        List merge = CollectionUtils.reject(CollectionUtils.merge(new List[]{getSession().getSensorDevices(), getSession().getFavoriteDevices(),
                getSession().getDevicesByUuida(UUIDA.ATARWBA1)}), NonSwitchTypeFunc.create());
        List list = CollectionUtils.isNotEmpty(this.excludedIds) ? CollectionUtils.reject(merge, ExcludedDeviceFunc.create(this)) : merge;
        this.items.setItems(list);
    }

    static void onItemClick(SensorCondPickerFragment sensorCondPickerFragment, ViewGroup viewGroup, View view, DeviceUUIDInfo deviceUUIDInfo, Integer num) {
        // This branch picks the next screen. ATARWBA1 devices get a condition-select step titled
        // with main_scene_cond_sensor, whose launch Intent receives the device uuid through
        // PutUuidExtraAction. Other devices go straight to configuration.
        if (deviceUUIDInfo.isUUida(UUIDA.ATARWBA1)) {
            SceneCondSelectActivity.buildSceneCondSelect((BaseActivity) sensorCondPickerFragment.getActivity(), sensorCondPickerFragment.sceneId,
                    sensorCondPickerFragment.getString(R.string.main_scene_cond_sensor), null).launch(PutUuidExtraAction.create(deviceUUIDInfo));
        } else {
            SceneDeviceConfigCondActivity.launch(sensorCondPickerFragment.getActivity(), deviceUUIDInfo, sensorCondPickerFragment.sceneId);
        }
    }

    static void putUuidExtra(DeviceUUIDInfo deviceUUIDInfo, Intent intent) {
        // The "uuid" key matches the one StreamTypePickerFragment reads in onCreate to look the
        // device up again.
        intent.putExtra("uuid", deviceUUIDInfo.getUuid());
    }

    static Boolean isNonMainSubType(DeviceUUIDInfo deviceUUIDInfo) {
        // A null deviceInfo yields false, so such devices survive the reject in onViewInit; sub
        // type 2 yields true and sub type 1 yields false.
        return Boolean.valueOf(deviceUUIDInfo.deviceInfo == null ? false : deviceUUIDInfo.deviceInfo.mainSubType() != 1);
    }

    static Boolean isExcluded(SensorCondPickerFragment sensorCondPickerFragment, DeviceUUIDInfo deviceUUIDInfo) {
        return Boolean.valueOf(deviceUUIDInfo.deviceInfo != null && sensorCondPickerFragment.excludedIds.contains(deviceUUIDInfo.deviceInfo.deviceId()));
    }
}
