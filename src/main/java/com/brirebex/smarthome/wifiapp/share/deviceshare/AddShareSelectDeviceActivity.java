/*
 * Shows the devices whose uuids arrive in the launching Intent, collects a share permission for
 * each one, and sends the result back on the "addShare" RxBus tag. Each tap opens
 * AddSharePermissConfigActivity. The permission it returns comes back as a DevShareListBeanEvent,
 * which is stored in permissionMap and marks the row as selected. Save posts the map and a finish
 * event, after giving default permissions to loaded devices that were never configured. The order
 * in onCreate matters: initData creates deviceAdapter before initViews gives it to the adapter,
 * and loadSelectedDevices creates permissionMap before registration lets events reach it.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.ViewGroup;
import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.AddShareListEvent;
import com.brirebex.smarthome.base.event.DevShareListBeanEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

public class AddShareSelectDeviceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.saveTV)
    TextView mSaveTV;

    SingleTypeAdapter<DeviceUUIDInfo> adapter;
    /**
     * Holds the rows and their selection flags. It is the adapter's presenter and the list that
     * saveSharePermissions walks when it fills in defaults.
     */
    SelectableList<DeviceUUIDInfo> deviceAdapter;
    ArrayList<String> selectedDeviceIds;
    /**
     * Maps each device uuid to its permission. It is filled by DevShareListBeanEvent and, on save,
     * with defaults, and stays null until loadSelectedDevices runs.
     */
    android.support.v4.util.ArrayMap<String, DeviceShareRequest.InShareListBean> permissionMap;

    /**
     * The uuid list travels as a Serializable extra and is read back in initData.
     */
    public static void start(Context context, ArrayList<String> selectdeivceUuid) {
        Intent starter = new Intent(context, AddShareSelectDeviceActivity.class);
        starter.putExtra("select_device", selectdeivceUuid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sharedevice);
        ButterKnife.bind(this);
        initData();
        initViews();
        loadSelectedDevices();
        RxBusHelper.register2(this);
    }

    private void initData() {
        deviceAdapter = new SelectableList<>();
        // The cast is unchecked; start stores an ArrayList<String> under the same key.
        selectedDeviceIds = (ArrayList<String>) getIntent().getSerializableExtra("select_device");
    }

    private void initViews() {
        //recyclerview Adapter
        adapter = new SingleTypeAdapter.SingleTypeBuilder<DeviceUUIDInfo>()
                .setPresenter(deviceAdapter)
                .setItems(null)
                .setLayoutId(R.layout.main_item_addshare_selected_device)
                .build(AddShareSelectDeviceAction.getInstance());

        // Here selection marks a device whose permissions have been configured, and
        // onSelectionToggle shows selectInfoTv for it.
        deviceAdapter.selectionEnabled = true;      //设置Item多选模式
        deviceAdapter.setOnSelectionChanged(AddShareSelectDeviceBindAction.getInstance());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this).build());
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(AddShareSelectDeviceItemAction.create(this));

        mSaveTV.setText(R.string.add_sharedevice_save);

        com.jakewharton.rxbinding.view.RxView.clicks(mSaveTV)
                .compose(this.bindUntilDestroy2())
                .subscribe(SelectDeviceAction.create(this), Throwable::printStackTrace);
    }

    /**
     * 提交已选设备的权限配置，未配置的设备使用默认权限
     */
    private void saveSharePermissions() {
        // Compares the configured entries with the requested uuids. For example, 3 uuids with 3
        // stored permissions post at once, while 2 stored permissions fall through to the defaults
        // below.
        if (permissionMap.size() >= selectedDeviceIds.size()) {
            // The list event is posted before the finish event, and both go out before this screen
            // closes.
            RxBusHelper.postWithTag("addShare", new AddShareListEvent(permissionMap));
            RxBusHelper.postWithTag("addShare", new ActivityFinishEvent());
            finish();
        } else {
            timber.log.Timber.d("用户没有配置完全权限，使用默认设置。", new Object[0]);
            // Walks the loaded rows, not selectedDeviceIds. A uuid that getDevicesByUuids did not
            // return gets no default, so the second check can still fail and show the toast.
            for (DeviceUUIDInfo info : deviceAdapter.getItems()) {
                String uuid = info.getUuid();
                if (!permissionMap.containsKey(uuid)) {
                    DeviceShareRequest.InShareListBean bean =
                            ShareUtils.buildDefaultShareBean(info.deviceInfo.deviceId(), info.getUUIDA());
                    permissionMap.put(uuid, bean);
                }
            }
            if (permissionMap.size() >= selectedDeviceIds.size()) {
                RxBusHelper.postWithTag("addShare", new AddShareListEvent(permissionMap));
                RxBusHelper.postWithTag("addShare", new ActivityFinishEvent());
                finish();
            } else {
                showShortToast("请配置设备权限");
            }
        }
    }

    private void loadSelectedDevices() {
        if (!CollectionUtils.isEmpty(selectedDeviceIds)) {
            List<DeviceUUIDInfo> list = getCvaManager().getDevicesByUuids(selectedDeviceIds);
            deviceAdapter.appendItems(list);
        }

        // The map starts empty each time this runs, so it has to exist before register2 lets
        // events write into it.
        permissionMap = new android.support.v4.util.ArrayMap<>();
    }

    /**
     * 子页面回传权限相关信息
     */
    @Subscribe
    public void onEvent(DevShareListBeanEvent event) {
        // An event with no bean is ignored, and its row stays unmarked.
        if (event != null && event.inShareListBean != null) {

            DeviceShareRequest.InShareListBean bean = event.inShareListBean;

            // A repeated event for the same uuid replaces the earlier permission.
            permissionMap.put(event.uuid,bean);

            // Finds the row through returnAction, which compares each item's deviceInfo uuid with
            // event.uuid. A negative index means no row matched, and nothing is marked.
            int index = deviceAdapter.indexOfItem((item, uuid) -> (Boolean) returnAction(item, uuid), event.uuid);
            if (index >= 0) {
                deviceAdapter.setSelected(index, true);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusHelper.unregister2(this);
    }

    /**
     * A tap on a device opens its permission page with what is stored for it so far.
     */
    static void bindDeviceView(AddShareSelectDeviceActivity activity, ViewGroup parent, View view,
                               DeviceUUIDInfo info, Integer position) {
        // Passes null when nothing is stored for this uuid yet, so the config page opens with no
        // earlier permission.
        DeviceShareRequest.InShareListBean bean =
                activity.permissionMap != null ? activity.permissionMap.get(info.uuidaInfo.uuid()) : null;
        AddSharePermissConfigActivity.start(activity, info.uuidaInfo.uuid(), bean);
    }

    static void bindSelectedDevice(ViewHolder holder, DeviceUUIDInfo info) {
        holder.setText(R.id.iconTV, info.deviceInfo.deviceName());
        int simpleDrawableResId = info.uuidaInfo.uuida.simpleDrawableResId;
        // An id of 0 or less means no icon, and the view keeps its current image.
        if (simpleDrawableResId > 0) {
            holder.setImageRes(R.id.iconIV, simpleDrawableResId);
        }
    }

    static void selectDeviceView(AddShareSelectDeviceActivity activity, Void aVoid) {
        activity.saveSharePermissions();
    }

    /**
     * True for the device row whose uuid is the given one.
     */
    static Object returnAction(Object item, String uuid) {
        // Both checks must hold: a non-DeviceUUIDInfo item gives false, and TextUtils.equals also
        // counts two null uuids as equal. The boxed Boolean is cast back in onEvent.
        return item instanceof DeviceUUIDInfo && TextUtils.equals(((DeviceUUIDInfo) item).deviceInfo.uuid(), uuid);
    }

    /**
     * A configured device shows its marker.
     */
    static void onSelectionToggle(Boolean selected, RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).setVisible(R.id.selectInfoTv, selected.booleanValue());
    }
}
