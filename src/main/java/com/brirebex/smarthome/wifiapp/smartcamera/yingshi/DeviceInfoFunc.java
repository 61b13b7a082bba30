/*
 * Mapping step that combines an emitted YsDeviceInfo with four values captured in create, the
 * cloud object, an account, a share-list entry and a UUID, by calling
 * YsCameraCloud.buildDeviceInfo.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;

import rx.functions.Func1;

final class DeviceInfoFunc implements Func1 {
    private final YsCameraCloud owner;
    private final String account;
    private final DeviceShareRequest.InShareListBean shareBean;
    private final String uuid;

    private DeviceInfoFunc(YsCameraCloud owner, String account, DeviceShareRequest.InShareListBean shareBean, String uuid) {
        this.owner = owner;
        this.account = account;
        this.shareBean = shareBean;
        this.uuid = uuid;
    }

    public static Func1 create(YsCameraCloud owner, String account, DeviceShareRequest.InShareListBean shareBean, String uuid) {
        return new DeviceInfoFunc(owner, account, shareBean, uuid);
    }

    /**
     * The captured values are final and shared by every emission through this instance; only the
     * YsDeviceInfo changes from call to call.
     */
    @Override
    public Object call(Object value) {
        return YsCameraCloud.buildDeviceInfo(owner, account, shareBean, uuid, (YsDeviceInfo) value);
    }
}
