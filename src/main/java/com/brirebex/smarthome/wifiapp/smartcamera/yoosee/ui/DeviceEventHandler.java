/*
 * Handles device replies for CameraSettingsFragment, receiving each YooseeSetBean from
 * CameraCommandDispatcher and branching on its name. Most branches read their data from the
 * owner's shared deviceState rather than from the reply itself. Only the device time reply carries
 * its text in result.obj.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class DeviceEventHandler implements Action1 {
    private final CameraSettingsFragment owner;

    private DeviceEventHandler(CameraSettingsFragment owner) {
        this.owner = owner;
    }

    public static Action1 of(CameraSettingsFragment owner) {
        return new DeviceEventHandler(owner);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean result = (YooseeSetBean) o;
        if (result == null) return;

        // Reading the SD card reply ends the initial loading state. If the cached status is null,
        // the storage summary is left unchanged.
        if (result.matchesName("vRetGetSdCard")) {

            if(owner. loadingDialog!=null){
                owner. loadingDialog.dismiss();
            }

            //SD卡容量查询得到结果
            SdCardStatus status = owner.deviceState.sdCardInfo;
            if (status != null) {
                owner.sdStatus = status.state;
                owner.sdTotalSpace = status.totalSpace;
                owner.sdFreeSpace = status.freeSpace;
                final int isExistLabel = 1;
                if (owner.sdStatus == isExistLabel) {
                    // For example, with 12 free and 32 total, both values are placed into the
                    // storage_capacity format string, free first.
                    String storage = BaseContext.getStringFormatted(R.string.storage_capacity, owner.sdFreeSpace, owner.sdTotalSpace);
                    owner.storagePref.setSummary(storage);

                } else {
                    owner.storagePref.setSummary("SD卡不存在");
                }
            }
        } else if (result.matchesName("vRetGetDeviceVersion")) {
            // 版本号
            owner.updateFirmwareSummary();
        } else if (result.matchesName("vRetGetDeviceTimeResult")) {
            // 设备时间
            String s = (String) result.obj;
            owner.timezonePref.setSummary(s);
        } else if (result.matchesName("vRetWifiResult")) {
            // Wi-Fi
            YooseeWifiModle wifiModle = owner.deviceState.wifiConfigModel;
            if (wifiModle != null) {
                String wifiText = wifiModle.getSelectedName();
                if (!TextUtils.isEmpty(wifiText)) {
                    owner.wifiPref.setSummary("当前已连接到“" + wifiText + "”，点击更改");
                }
            } else {
                 owner.wifiPref.setSummary("当前未连接无线网络，点击连接");
            }
        } else if (result.matchesName("vRetSetTimeZone")) {
            // 时区设置结果
            ToastUtils.showShortToast("时区设置成功");
        }
    }
}
