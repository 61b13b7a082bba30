/*
 * Lists devices that other users have shared with this account, taken from the session's devices.
 * A tap opens a device's permissions, and a long press asks for confirmation before deleting. The
 * rows are rebuilt from the session on each DeviceShareRefreshEvent. A delete asks the server to
 * unbind the device, and when the server accepts it the row is removed and DeviceDisbindEvent is
 * posted. permissionMap caches one permission bean per uuid; it is built from the device on the
 * first tap and reused after that while the fragment lives.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceShareRefreshEvent;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.WeekdayUtils;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

/**
 * 收到的设备分享列表
 */
public class DeviceBeSharedFragment extends BaseSharedFragment<DeviceUUIDInfo> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled lazily by onItemClick, then cleared and set to null in onDestroy.
     */
    android.support.v4.util.ArrayMap<String, DeviceShareRequest.InShareListBean> permissionMap;

    public static DeviceBeSharedFragment newInstance(String sectionTitle) {
        return new DeviceBeSharedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusHelper.register2(this);
        permissionMap = new android.support.v4.util.ArrayMap<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result delivered here replaces the adapter's long-press handler with one that
        // confirms and then deletes the pressed row by position and device id.
        recyclerAdapter.setItemLongClickListener((parent, view, info, position) -> {
            showDeleteConfirm(() -> deleteShare(position.intValue(), info.deviceInfo.deviceId()));
            return null;
        });
    }

    @Override
    protected String getEmptyText() {
        return BaseContext.getString(R.string.user_not_has_shareDevice);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, DeviceUUIDInfo deviceUUIDInfo, Integer position) {
        // Rows without UUIDA info or device info cannot be keyed or turned into a bean, so the tap
        // does nothing.
        if (deviceUUIDInfo.uuidaInfo == null) {
            return;
        }

        if (deviceUUIDInfo.deviceInfo == null) {
            return;
        }

        String uuid = deviceUUIDInfo.uuidaInfo.uuid();
        DeviceShareRequest.InShareListBean bean;
        // Only the first tap builds the bean from the device's own share settings; later taps
        // reuse the cached bean.
        if (permissionMap.containsKey(uuid)) {
            bean = permissionMap.get(uuid);
        } else {
            bean = ShareUtils.buildShareBeanFromDevice(deviceUUIDInfo.deviceInfo);
            permissionMap.put(uuid, bean);
        }

        AddSharePermissConfigActivity.start(view.getContext(), uuid, bean, false);
    }

    @Override
    public Boolean onItemLongClick(ViewGroup parent, View view, DeviceUUIDInfo info, int position) {
        return (Boolean) deviceItemFunc(this, parent, view, info, position);
    }

    @Override
    public void bindItem(ViewHolder holder, DeviceUUIDInfo itemData) {
        IDeviceInfo deviceInfo = itemData.deviceInfo;
        holder.setText(R.id.devicenameTV, deviceInfo.deviceName());

        // Uses the unknown-device icon when UUIDA info is missing. A colorDrawableResId of 0 or
        // less leaves the view's current image.
        int iconresId = R.drawable.device_item_unknown;
        if (itemData.uuidaInfo != null && itemData.uuidaInfo.uuida != null) {
            iconresId = itemData.uuidaInfo.uuida.colorDrawableResId;
        }
        if (iconresId > 0) {
            holder.setImageRes(R.id.iconIV, iconresId);
        }

        holder.setVisible(R.id.shareNameTV, true);
        String content = formatSharePeriod(deviceInfo);
        holder.setText(R.id.shareNameTV, content);
    }

    void showDeleteConfirm(Action0 action) {
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.dilaog_title_alert)
                .setMessage("确定删除当前设备吗？")
                .setPositiveButton(R.string.ok, (dialog, which) -> action.call())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Builds a single line such as "D1~D2 <weekday names> 每天8:00~18:00有效" from the begin and end
     * dates, the weekday names that WeekdayUtils derives from weekvalid, and times 8:00 and 18:00.
     */
    String formatSharePeriod(IDeviceInfo deviceInfo) {
        //start~end
        //周1~日
        //每天0:00~24:00有效
        StringBuilder sb = new StringBuilder()
                .append(deviceInfo.datebegin())
                .append("~")
                .append(deviceInfo.dateend())
                .append(" ");

        sb.append(WeekdayUtils.toWeekdayNames(deviceInfo.weekvalid())).append(" ");
        sb.append("每天").append(deviceInfo.timebegin()).append("~").append(deviceInfo.timeend()).append("有效");

        return sb.toString();
    }

    void deleteShare(int position, String deviceId) {
        DeviceSceneService deviceApi = getDeviceManager().getDeviceSceneService();
        DeviceDisbindRequest request = new DeviceDisbindRequest(deviceId);
        deviceApi.disbindDevice(getApp().getToken(),request)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(response -> {
                    // Code "4107" is handled like a successful unbind, so the row is still
                    // removed.
                    if (!response.disbindSuccess() && !"4107".equals(response.code)) {
                        showShortToast(BaseContext.getString(R.string.delete_failure));
                    } else if (adapter != null) {
                        // Removes by the position captured at the long press, so the row must
                        // still be at that index when the reply arrives.
                        adapter.removeItem(position);
                        showShortToast(BaseContext.getString(R.string.delete_success));
                        RxBusHelper.post(new DeviceDisbindEvent(deviceId));
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
    }

    public void setupAdapter() {
        List<DeviceUUIDInfo> deviceUUIDInfos = getSession().getAllDevices();

        List<DeviceUUIDInfo> allRec = new ArrayList<>();

        if (!CollectionUtils.isEmpty(deviceUUIDInfos)) {
            for (DeviceUUIDInfo info : deviceUUIDInfos) {
                // A device counts as received when its customerId differs from its createId and
                // its mainSubType is not 1. For example, creator 7, owner 9 and type 0 is listed,
                // while owner 7 is skipped.
                int deviceCreator = info.deviceInfo.createId();
                int deivceOwner = info.deviceInfo.customerId();
                int deviceType = info.deviceInfo.mainSubType();

                if (deivceOwner != deviceCreator && deviceType != 1) {
                    allRec.add(info);
                }
            }

            // Appends without clearing, so a reload must clear the adapter first, as onEvent does.
            adapter.appendItems(allRec);
        }

    }

    @Subscribe
    public void onEvent(DeviceShareRefreshEvent event) {
        if (event != null) {
            adapter.clearItems();
            setupAdapter();
        }
    }


    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
        if (permissionMap != null) {
            permissionMap.clear();
            permissionMap = null;
        }
    }

    /**
     * Returns true so the long press counts as handled. The dialog's OK button then runs
     * deleteShare for this position and device id.
     */
    static Object deviceItemFunc(DeviceBeSharedFragment fragment, ViewGroup parent, View view,
                                 DeviceUUIDInfo info, Integer position) {
        fragment.showDeleteConfirm(() -> fragment.deleteShare(position.intValue(), info.deviceInfo.deviceId()));
        return true;
    }
}
