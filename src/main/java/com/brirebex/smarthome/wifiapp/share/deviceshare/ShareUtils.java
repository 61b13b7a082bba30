package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.share.permission.ControlPermissions;

import java.util.List;

/**
 * Builds the share beans of the share screens and hands the recipients of one shared device from
 * the list to SharedOrUnSharedListActivity.
 */
public class ShareUtils {

    /**
     * Set just before SharedOrUnSharedListActivity starts, which copies and clears it.
     */
    private static List<DeviceMyShareResponse.ShareDeviceInfo> shareDeviceList;

    public static void setShareDeviceList(List<DeviceMyShareResponse.ShareDeviceInfo> list) {
        shareDeviceList = list;
    }

    public static List<DeviceMyShareResponse.ShareDeviceInfo> getShareDeviceList() {
        return shareDeviceList;
    }

    /**
     * The share a device gets when its permissions were never configured: from today on without
     * end, all day, every day; cameras get the default control permissions of their kind.
     */
    public static DeviceShareRequest.InShareListBean buildDefaultShareBean(String deviceId, UUIDA uuida) {
        int[] date = DateUtils.getCurrentDate();
        DeviceShareRequest.InShareListBean bean = new DeviceShareRequest.InShareListBean();
        bean.deviceid = deviceId;
        bean.datebegin = date[0] + "-" + padTwo(date[1]) + "-" + padTwo(date[2]);
        bean.dateend = "2999-12-31";
        bean.timebegin = "00:00:00";
        bean.timeend = "23:59:59";
        bean.weekvalid = 0x7f;
        if (uuida == UUIDA.ATARW4A1) {
            bean.access_permission = GsonUtils.toJson2(ControlPermissions.getInstance().getPermissions());
        } else if (uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3) {
            bean.access_permission = GsonUtils.toJson2(ControlPermissions.getInstance().buildPlaybackPermissions());
        }
        return bean;
    }

    /**
     * The share as the device shared with this user carries it.
     */
    public static DeviceShareRequest.InShareListBean buildShareBeanFromDevice(IDeviceInfo deviceInfo) {
        DeviceShareRequest.InShareListBean bean = new DeviceShareRequest.InShareListBean();
        bean.deviceid = deviceInfo.deviceId();
        bean.datebegin = deviceInfo.datebegin();
        bean.dateend = deviceInfo.dateend();
        bean.timebegin = deviceInfo.timebegin();
        bean.timeend = deviceInfo.timeend();
        bean.weekvalid = deviceInfo.weekvalid();
        bean.access_permission = deviceInfo.accesspermission();
        return bean;
    }

    /**
     * The share one recipient of my shared device holds.
     */
    public static DeviceShareRequest.InShareListBean createInShareListBean(DeviceMyShareResponse.ShareDeviceInfo device) {
        DeviceShareRequest.InShareListBean bean = new DeviceShareRequest.InShareListBean();
        bean.deviceid = device.device_id;
        bean.datebegin = device.datebegin;
        bean.dateend = device.dateend;
        bean.timebegin = device.timebegin;
        bean.timeend = device.timeend;
        bean.weekvalid = device.weekvalid;
        bean.access_permission = device.access_permission;
        return bean;
    }

    private static String padTwo(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }
}
