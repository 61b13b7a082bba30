/*
 * Lets the user pick devices to share from the manager's device list, leaving out those whose ids
 * came in with the launch intent, and hands the chosen ids on to AddShareSelectDeviceActivity. The
 * ids arrive under "SELECT_DEVICEIDS", are read in initView and filtered out in loadDevices. Row
 * checks and the select-all switch keep the set selectedUuids up to date, and the save click
 * copies that set into the next screen's launch. The activity registers on the RxBus in onCreate,
 * unregisters in onDestroy, and finishes itself when an ActivityFinishEvent tagged "addShare"
 * arrives.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.BaseSelectShareActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择分享的设备
 */
public class AddShareDeviceActivity extends BaseSelectShareActivity<DeviceUUIDInfo> {

    /**
     * 开始添加设备分享, deviceIds指定已选择的设备id
     */
    public static void start(Activity context, final ArrayList<String> deviceIds) {
        new ActivityNavigator().setActivity(context)
                .setTargetClass(AddShareDeviceActivity.class)
                .launch(AddShareDeviceIntentAction.create(deviceIds));
    }

    /**
     * Ids of devices already shared; null when the intent has no such extra, which
     * handleDeviceIntent leaves out for an empty list.
     */
    ArrayList<String> deviceIds;

    @Override
    protected void initView() {
        deviceIds = getIntent().getStringArrayListExtra("SELECT_DEVICEIDS");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusHelper.register2(this);
        // Uuids of the checked devices; as a HashSet it drops duplicates and keeps no order.
        selectedUuids = new HashSet<>();
        setCheckListener(AddShareDeviceStatusAction.create(this));
    }


    @Override
    public void bindItem(ViewHolder viewHolder, DeviceUUIDInfo deviceUUIDInfo) {

        int position = viewHolder.getAdapterPosition();
        // The checkbox state comes from the shared selection by adapter position, not from
        // selectedUuids.
        viewHolder.setChecked2(R.id.chooseCB, selection.isSelected(position));

        //名称
        viewHolder.setText(R.id.iconTV, deviceUUIDInfo.deviceInfo.deviceName());
        if (deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida != null){
            int iconRes = deviceUUIDInfo.uuidaInfo.uuida.simpleDrawableResId;
            // Only a positive resource id replaces the icon; 0 leaves the image view as it was.
            if (iconRes > 0){
                viewHolder.setImageRes(R.id.iconIV, iconRes);
            }
        }

    }

    @Override
    protected void loadDevices() {
        List<DeviceUUIDInfo>  deviceInfos= getCvaManager().getAllDevices();
        List<DeviceUUIDInfo> ret = deviceInfos;
        // reject drops only devices whose uuid is in deviceIds, and devices without uuidaInfo are
        // kept. For example, ids [a] and devices a and b list only b.
        if (CollectionUtils.isNotEmpty(deviceIds)){
            //已存在的设备全部干掉
            ret = CollectionUtils.reject(deviceInfos, info -> info.uuidaInfo != null && deviceIds.contains(info.uuidaInfo.uuid()));
        }
        selection.appendItems(ret);
    }

    @Override
    protected String getEmptyText() {
        return "没有可以分享的设备";
    }

    @OnClick(value = R.id.saveTV)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveTV:
                // An empty selection shows a toast and stays on this screen.
                if (selectedUuids == null || selectedUuids.size() == 0) {
                    showToastImmediately(BaseContext.getString2(R.string.please_select_share_device));
                    break;
                }
                // The set is copied into a new list, so the next screen gets a snapshot of the
                // current choice.
                AddShareSelectDeviceActivity.start(AddShareDeviceActivity.this, new ArrayList<>(selectedUuids));
                break;
            default:
                break;

        }
    }

    Set<String> selectedUuids;

    @Override
    public void onSelectAllChanged(boolean isChecked) {
        List<DeviceUUIDInfo> dinfos = selection.getItems();
        // With no items the method returns before clearing, so selectedUuids keeps what it held.
        if (CollectionUtils.isEmpty(dinfos)){
            return;
        }
        // Clearing first makes "checked" select exactly the listed devices that have uuidaInfo,
        // and "unchecked" select none.
        selectedUuids.clear();
        if (isChecked){

            for(DeviceUUIDInfo dinfo : dinfos){
                if (dinfo.uuidaInfo != null){
                    selectedUuids.add(dinfo.uuidaInfo.uuid());
                }
            }
        }

    }

    @Subscribe(tags = {
            @Tag("addShare")
    })
    @Override
    public void onEvent(ActivityFinishEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusHelper.unregister2(this);
    }

    /**
     * The row a device gets in the list: the device itself.
     */
    static DeviceUUIDInfo createDeviceItem(AddShareDeviceActivity activity, DeviceUUIDInfo info) {
        return info;
    }

    /**
     * Passes the already chosen device ids to the picker.
     */
    static void handleDeviceIntent(ArrayList list, Intent intent) {
        // For an empty list no extra is written, and initView then reads null.
        if (!CollectionUtils.isEmpty(list)) {
            intent.putStringArrayListExtra("SELECT_DEVICEIDS", list);
        }
    }

    /**
     * A device checked or unchecked in the list.
     */
    static void onDeviceStatus(AddShareDeviceActivity activity, DeviceUUIDInfo info, Boolean checked) {
        // Devices without uuidaInfo have no uuid to track, so their check changes are ignored.
        if (info.uuidaInfo == null) {
            return;
        }
        if (checked) {
            activity.selectedUuids.add(info.uuidaInfo.uuid);
        } else {
            activity.selectedUuids.remove(info.uuidaInfo.uuid);
        }
    }
}
