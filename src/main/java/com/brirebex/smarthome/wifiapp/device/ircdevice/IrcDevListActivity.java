/*
 * Shows the virtual IR remotes stored under one IR hub in a two-column grid and lets the user add,
 * open, rename, multi-select and delete them, plus manage the hub through the options menu. The
 * list comes from the presenter. A loading flag keeps one request in flight, and a 200 ms poll
 * shows a loading dialog if the answer is slow. Bus events patch the adapter in place, and unbind
 * or unshare events close the screen. The stream refresh started in onResume is deferred through
 * refreshPending while a list load runs. The static helpers at the bottom receive the activity
 * explicitly and carry the callback logic; they share the static sort counters and the
 * IrcDevListState fields.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DisShareActivityFinishEvent;
import com.brirebex.smarthome.base.event.IrDeviceEntityEvent;
import com.brirebex.smarthome.base.event.IrDeviceEntityRefreshEvent;
import com.brirebex.smarthome.base.event.IrDeviceRenameEvent;
import com.brirebex.smarthome.base.event.SaveIrVirDeviceSuccessEvent;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.VersionUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.CvaManager;
import com.brirebex.smarthome.wifiapp.DeviceStreamManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceOperations;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.HeaderFooterAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.IrDeviceListAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.SampleFooter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.IrDeviceStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceType;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.AddZoneActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.ZoneIconCatalog;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IrcDevListActivity extends BaseActivity implements IrcDevListState.IrcDevListView {

    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    IrcDevPresenter presenter;
    IrDeviceListAdapter adapter;
    IrcDevActionMode selectionHelper;
    DeviceUUIDInfo deviceUuidInfo;
    /**
     * Hub identity comes from the launch intent. feedId and deviceId are filled from the
     * CvaManager record in initIntentData and are used by every server call on this screen.
     */
    String uuid;//主cva的uuid
    long feedId;//主cva的feedId
    String deviceId;
    /**
     * Wall-clock time of the latest list request; the loading poll compares against it to decide
     * when the dialog is due.
     */
    long lastRequestTime;

    /**
     * True while a list request is outstanding. It is set in loadVirtualDevices and cleared in
     * showDevices or showError, and it blocks both new loads and stream subscriptions.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set when a stream refresh was wanted, possibly while a load was running; showDevices
     * performs the deferred subscription and clears it.
     */
    boolean refreshPending = false;
    Subscription loadSubscription;
    ProgressDialog loadingDialog;

    /**
     * Two columns in the grid; the same value is passed to the footer span lookup.
     */
    final int spanCount = 2;
    private DeviceOperations deviceActions;
    private Subscription deviceStreamSubscription;
    private Dialog stateDialog;
    String zoneText;

    /**
     * Static and therefore shared by every instance of this screen; onCreate resets it to 0 for
     * each new screen.
     */
    public static volatile int sequence = 0;
    /**
     * Largest sortNo in the last non-empty list shown, written by showDevices.
     */
    public static int maxSortNo = 0;

    /**
     * Hands out the next sort number, never below the loaded maximum. With maxSortNo 7 and
     * sequence 0, the counter is first raised to 7 and 8 is returned, then 9 on the next call. The
     * class lock keeps concurrent callers from getting the same number.
     */
    public static int nextSortNumber() {
        synchronized (IrcDevListActivity.class){
            if (sequence < maxSortNo) {
                sequence = maxSortNo;
            }
            return ++sequence;
        }
    }

    /**
     * Returns false and launches nothing when the serial is null or empty; otherwise the serial
     * travels as the "uuid" extra read back in initIntentData.
     */
    public static boolean start(Context context, String uuid) {
        if (TextUtils.isEmpty(uuid)){
            return false;
        }
        Intent intent = new Intent(context, IrcDevListActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    /**
     * Only the ATARW2A1 and ATARWBA1 models open this list, and only when both info parts are
     * present; any other device returns false.
     */
    public static boolean startForDevice(Context context, DeviceUUIDInfo deviceInfo) {
        if (deviceInfo != null && deviceInfo.uuidaInfo != null && deviceInfo.deviceInfo != null &&
                (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW2A1 || deviceInfo.uuidaInfo.uuida == UUIDA.ATARWBA1)) {
            return start(context, deviceInfo.deviceInfo.uuid());
        }
        return false;
    }

    @Override
    public String getUuid() {
        // Normalises an empty serial to null for callers of the view interface.
        return TextUtils.isEmpty(uuid)? null:uuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order. The intent must resolve to a known hub first, or the
        // screen closes at once. selectionHelper must exist before initViews sets its listener,
        // and injection must come before initTitle, because initTitle starts a load through the
        // presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_irdev_list);
        if (!initIntentData()) {
            finish();
            return;
        }
        sequence = 0;
        ButterKnife.bind(this);
        RxBusHelper.register2(this);
        selectionHelper = new IrcDevActionMode(this);

        initViews();
        injectDependencies();
        initTitle();
    }

    private void injectDependencies() {
        // Dagger-style wiring builds the presenter from an IrcModule bound to this view, plus the
        // device manager component.
        IrcDevicePresenterComponent.create()
                .ircModule(new IrcModule(this))
                .appComponent(getDeviceManager())
                .build()
                .inject(this);
    }

    /**
     * Resolves the "uuid" extra to a hub through CvaManager and copies feedId and deviceId out of
     * it. It also publishes feedId as IrcDevListState.sortRevision, which onDestroy resets to 0.
     * Returns false for an empty serial or an unknown hub.
     */
    public boolean initIntentData() {
        uuid = getIntent().getStringExtra("uuid");
        Log.e("IrcDevListActivity", "initIntentData uuid:" + uuid);
        if (!TextUtils.isEmpty(uuid)) {
            deviceUuidInfo = getCvaManager().getDeviceBySn(uuid);
            Log.e("IrcDevListActivity", "initIntentData mDeviceUUIDInfo:" + deviceUuidInfo);
            if (deviceUuidInfo != null) {
                feedId = deviceUuidInfo.deviceInfo.feedId();
                deviceId = deviceUuidInfo.deviceInfo.deviceId();
                IrcDevListState.sortRevision = feedId;
                return true;
            }
        }
        return false;
    }

    private void initTitle() {
        // The list load starts first. The toolbar title then replaces the generic list title set
        // in initViews, but only when the hub has a non-empty name.
        loadVirtualDevices();

        DeviceUUIDInfo deviceInfo = getCvaManager().getDeviceBySn(uuid);
        if (deviceInfo != null && deviceInfo.deviceInfo != null) {
            String deviceName = deviceInfo.deviceInfo.deviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                setToolbarTitle(deviceName);
            }
        }
    }

    final void loadVirtualDevices() {
        // With no login only a toast is shown. A call made while a request is outstanding fails
        // the compareAndSet and does nothing, so repeated swipe refreshes never stack requests.
        if (!getApp().isLoggedIn()) {
            showToastImmediately(getString(R.string.please_login));
        } else if (loading.compareAndSet(false, true)) {
            GetVirtualDevListRequest request = new GetVirtualDevListRequest(deviceId, getApp().getToken());
            lastRequestTime = System.currentTimeMillis();
            presenter.loadVirtualDevices(request);

            // Any earlier poll is cancelled before a new 200 ms interval starts. showDevices and
            // showError cancel this one once the request ends.
            RxTasks.unsubscribeQuietly(loadSubscription);
            // 请求超过500ms仍未返回时显示加载框
            loadSubscription = Observable.interval(200, 200, TimeUnit.MILLISECONDS)
                    .compose(RxTasks.ioToMainTransformer())
                    .subscribe(DeviceIdAction.create(this), Throwable::printStackTrace);
        }
    }

    /**
     * Replaces the list entry whose id matches the refreshed entity and redraws only that cell. An
     * empty list, a null entity or an unknown id changes nothing, and only the first match is
     * replaced.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onEvent(IrDeviceEntityRefreshEvent event) {
        if (event != null) {
            IrDeviceEntity deviceEntity = event.deviceEntity;
            if (deviceEntity != null) {
                List<IrDeviceEntity> list = adapter.getItems();
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }

                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    IrDeviceEntity oldDeviceEntity = list.get(i);
                    if (TextUtils.equals(oldDeviceEntity.id, deviceEntity.id)) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    list.set(index, deviceEntity);
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * An entity already saved elsewhere (isAdded) only gets the success toast. Otherwise an add
     * request is built from it and sent, and the entity joins the grid once the server returns its
     * new id.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onEvent(final IrDeviceEntityEvent event) {
        if (event == null || event.deviceEntity == null) {
            return;
        }
        IrDeviceEntity deviceEntity = event.deviceEntity;
        if (event.isAdded) {
            showToastImmediately(getString(R.string.add_irdevice_success));
        }else{
            AddVirtualDevRequest request = new AddVirtualDevRequest();
            request.brand = deviceEntity.devBrand;
            request.token = getApp().getToken();
            request.name = deviceEntity.devName;
            // Without a name, the brand and type string form one, e.g. brand "B" with a devType
            // gives "B-" followed by that type's string.
            if (TextUtils.isEmpty(request.name)) {
                request.name = request.brand + "-" + IrDeviceType.getTypeString(deviceEntity.devType);
            }
            // An entity without a model falls back to the ATARW2A1 model string.
            if (TextUtils.isEmpty(deviceEntity.devMode)) {
                request.modelno = UUIDA.ATARW2A1.model;
            } else {
                request.modelno = deviceEntity.devMode;
            }
            request.deviceid = deviceId;
            request.codetype = "1";
            request.devicetype = "" + deviceEntity.devType;
            // The sort number comes from IrcDevListState, not from nextSortNumber.
            request.sortno = "" + IrcDevListState.getSortNumber();

            IrBaseCmd cmd = deviceEntity.cmd;
            if (cmd != null) {
                // codeid is sent only when the entity carries a command; otherwise the field stays
                // unset.
                request.codeid = "" + cmd.cmdIndex;
            }

            presenter.addVirtualDevice(request, added -> {
                // The server id is stored on the entity before it is added, so later id-based
                // lookups such as rename, refresh and delete can find it.
                deviceEntity.id = added.id;
                adapter.addItem(deviceEntity);
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Renames in place the first entity whose id equals the event's virId, then redraws that one
     * cell; an unmatched id is ignored.
     */
    @Subscribe
    public void onEvent(IrDeviceRenameEvent event) {
        if (event == null) {
            return;
        }

        List<IrDeviceEntity> deviceList = adapter.getItems();
        IrDeviceEntity deviceEntity = CollectionUtils.findFirst(deviceList,
                entity -> isRenamedEntity(event, entity));

        if (deviceEntity != null) {
            int index = deviceList.indexOf(deviceEntity);
            deviceEntity.devName = event.deviceName;
            if (index >= 0 && index < deviceList.size() && adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Closes the screen when the device that was unbound is this hub; an empty event id never
     * matches.
     */
    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        if (!TextUtils.isEmpty(event.deviceId) && event.deviceId.equals(deviceId)) {
            finish();
        }
    }

    /**
     * Closes the screen when a share is revoked for this hub's serial.
     */
    @Subscribe
    public void onEvent(DisShareActivityFinishEvent event) {
        if (event != null && event.msgData != null && !TextUtils.isEmpty(uuid)) {
            if (event.msgData.getSubShareMessage().uuid != null && event.msgData.getSubShareMessage().uuid.equals(uuid)) {
                finish();
            }
        }
    }

    /**
     * While an action mode runs, selectionHelper is not ready, which makes onItemClicked toggle
     * selection instead of opening the remote.
     */
    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        selectionHelper.setReady(false);
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        // Once the action mode ends, taps open remotes again.
        super.onSupportActionModeFinished(mode);
        selectionHelper.setReady(true);
    }

    private void initViews() {
        setTitle(getString(R.string.irc_list_title));
        // The adapter starts with no items; showDevices fills it.
        adapter = new IrDeviceListAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        setupRecycler(recyclerView, adapter, layoutManager, true);

        // The floating button goes to the IR type picker (see onAddClicked).
        fab.setOnClickListener(ActivityClickListener2.create(this));

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Every swipe gesture emits one event into an action bound to this activity; the swipe
        // spinner is stopped again in showDevices or showError.
        com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout.refreshes(mRefreshLayout).subscribe(ActivityVoidAction.create(this));

        adapter.setItemClickListener(ActivityViewEntityAction.create(this));
        // A long press enters multi-select and selects the pressed item (see onItemLongClicked).
        adapter.setItemLongClickListener((parent, view, entity, position) -> onItemLongClicked(this, parent, view, entity, position));

        selectionHelper.setListener(new IrcDevActionMode.Listener() {

            // Created on the first delete request and reused afterwards, so only one confirmation
            // dialog ever exists per listener.
            AlertDialog confirmDialog;

            @Override
            public void onSelectAllChanged(boolean selectAll) {
                // Selects or clears every item, then redraws the whole grid because every cell may
                // change.
                adapter.selectAll(selectAll);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRemoveSelected() {
                if (confirmDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IrcDevListActivity.this);
                    builder.setMessage("确认删除这些虚拟设备吗？");
                    confirmDialog = builder.setPositiveButton(R.string.ok, DialogClickListener.create(IrcDevListActivity.this)).setNegativeButton(R.string.cancel, null).show();
                } else {
                    confirmDialog.show();
                }
            }
        });
    }

    /**
     * Looks up a server id by matching name and hub deviceId in the shared
     * IrcDevListState.virtualDevices list; returns null when nothing matches.
     */
    private String findVirtualDeviceId(IrDeviceEntity entity) {
        VirtualDeviceInfo info = CollectionUtils.findFirst(IrcDevListState.virtualDevices,
                device -> isSameDevice(entity, device));
        return info != null ? info.id : null;
    }

    private void setupRecycler(RecyclerView recyclerView, IrDeviceListAdapter adapter, GridLayoutManager layoutManager, boolean addFooter) {

        // Without a footer the plain adapter is used. With one, the adapter is wrapped so a footer
        // view follows the items.
        if (!addFooter) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            HeaderFooterAdapter<IrDeviceListAdapter> headerFooterAdapter = new HeaderFooterAdapter<>(adapter);

            SampleFooter footer = new SampleFooter(this);
            // The footer view is registered through addFooterView.
            headerFooterAdapter.addFooterView(footer);

            // The wrapping adapter must be set before the span lookup is built, because the lookup
            // reads it back from recyclerView.getAdapter().
            recyclerView.setAdapter(headerFooterAdapter);
            // Configure the grid layout manager with the custom span size lookup
            layoutManager.setSpanSizeLookup(new HeaderFooterAdapter.HeaderFooterSpanSizeLookup(
                    (HeaderFooterAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void showDevices(List<VirtualDeviceInfo> devices) {
        // The request is over, so the flag, the poll and the dialog are all cleared, whether the
        // answer is empty or not.
        loading.compareAndSet(true, false);
        RxTasks.unsubscribeQuietly(loadSubscription);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // An empty or null answer leaves the current items and maxSortNo untouched.
        if (!CollectionUtils.isEmpty(devices)) {
            List<IrDeviceEntity> deviceEntities = IrDeviceEntityMapper.toIrDeviceList(devices);
            // Sorted by IrDeviceEntity's own ordering before display.
            Collections.sort(deviceEntities);
            if (adapter != null) {
                adapter.setItems(deviceEntities);
            }

            // Tracks the highest sortNo for nextSortNumber. For sortNo values 3, 7 and 5 this
            // stores 7, so the next number handed out is at least 8.
            int maxSortNo = -1;
            for(IrDeviceEntity deviceEntity: deviceEntities){
                maxSortNo = Math.max(maxSortNo,deviceEntity.sortNo);
            }
            IrcDevListActivity.maxSortNo = maxSortNo;
        }

        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        // A stream subscription skipped during the load happens now. subscribeDeviceStream sets
        // refreshPending to true, so resetting it afterwards is what finally clears the flag;
        // loading is already false, so the subscription goes through.
        if (refreshPending) {
            subscribeDeviceStream();
            refreshPending = false;
        }
    }

    @Override
    public void onDeleteResult(int totalCount, int successCount, List<String> deleteDeviceIds, List<String> failedDeviceIds) {
        // Leaves multi-select, removes only the ids reported as deleted from the grid, and 200 ms
        // later drops them from the shared list through refreshList; failed ids stay visible.
        selectionHelper.finishActionMode();
        adapter.removeByIds(deleteDeviceIds);
        RxTasks.runDelayed(200L, ListRefreshAction.create(this, deleteDeviceIds));
    }

    @Override
    public void onDeviceAdded(String deviceId) {
        showToastImmediately(getString(R.string.add_irdevice_success));
        // Tells other screens over the bus that a virtual remote was saved.
        RxBusHelper.post2(new SaveIrVirDeviceSuccessEvent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;

        // The ATARWBA1 model keeps the base menu. Every other model gets the edit-device menu
        // trimmed to fit the main or sub role.
        if (deviceUuidInfo != null && deviceUuidInfo.uuidaInfo != null && deviceUuidInfo.uuidaInfo.uuida == UUIDA.ATARWBA1) {
            result = super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_edit_device, menu);

            if (isMainDevice()) {
                // 主设备
                menu.removeItem(R.id.master);
                // zoneText is copied only when the hub record has one. An empty text means no zone
                // yet, so the item reads "add"; any other text makes it "edit".
                if (deviceUuidInfo != null && deviceUuidInfo.zoneText != null) {
                    zoneText = deviceUuidInfo.zoneText;
                    if (TextUtils.isEmpty(zoneText)) {
                        MenuItem item = menu.findItem(R.id.device_zone);
                        item.setTitle(R.string.add_device_zone);
                    } else {
                        MenuItem item = menu.findItem(R.id.device_zone);
                        item.setTitle(R.string.edit_device_zone);
                    }
                }
            } else {
                // 子设备
                menu.removeItem(R.id.rename);
                menu.removeItem(R.id.device_state);
                menu.removeItem(R.id.device_zone);
            }
            // 隐藏不需要的菜单项
            menu.removeItem(R.id.collect);
            menu.removeItem(R.id.setting);
            menu.removeItem(R.id.receivepush);
            menu.removeItem(R.id.device_reset_all_data);

            // The firmware check stays only for link type 1 (Wi-Fi); it is removed for any other
            // type or when the model is unknown.
            if (deviceUuidInfo == null || deviceUuidInfo.uuidaInfo == null || deviceUuidInfo.uuidaInfo.uuida == null || deviceUuidInfo.uuidaInfo.uuida.sourceLinkType != 1) {
                menu.removeItem(R.id.check_soft_update);
            }
            result = true;
        }

        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // deviceActions is created lazily here, and onOptionsItemSelected relies on it, since the
        // menu is prepared before an item can be picked.
        if (deviceActions == null) {
            deviceActions = new DeviceOperations(this);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.detail:
                deviceActions.showDeviceInfo(this, uuid);
                break;
            case R.id.delete:
                deleteDevice();
                break;
            case R.id.rename:
                renameDevice();
                break;
            case R.id.master:
                requestMaster();
                break;
            case R.id.check_soft_update:
                checkSoftUpdate();
                break;
            case R.id.device_state:
                checkDeviceState(deviceUuidInfo, true);
                break;
            case R.id.device_zone:{
                openZoneEditor();
                break;
            }

            default:
                break;
        }
        // Every item, handled or not, is still passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void openZoneEditor() {
        // zoneText holds a name and an icon joined by "@#!#@". For "a@#!#@b", s is ["a", "b"], and
        // ZoneIcon receives "b" first and "a" second. A text without the separator opens the
        // editor with no icon.
        if (deviceUuidInfo.deviceInfo != null && deviceUuidInfo.deviceInfo.deviceId() != null) {
            if (TextUtils.isEmpty(zoneText)) {
                AddZoneActivity.start(this, false, null, deviceUuidInfo.deviceInfo.deviceId());
            } else {
                String[] s = zoneText.split("@#!#@");
                if (s.length > 1) {
                    ZoneIconCatalog.ZoneIcon zoneIcon = new ZoneIconCatalog.ZoneIcon(s[1], s[0]);
                    AddZoneActivity.start(this, false, zoneIcon, deviceUuidInfo.deviceInfo.deviceId());
                } else {
                    AddZoneActivity.start(this, false, null, deviceUuidInfo.deviceInfo.deviceId());
                }
            }
        }
    }

    //设备在线状态检查
    private void checkDeviceState(DeviceUUIDInfo deviceUuidInfo, boolean needShowDialog) {
        // Shows the dialog when the device is offline, or always when the caller forces it, as the
        // menu does with true.
        boolean isOnline = getDeviceStateManager().isOnline(deviceUuidInfo);
        if (!isOnline || needShowDialog) {
            showStateDialog(isOnline);
        }
    }

    final void dismissStateDialog() {
        if (stateDialog != null && stateDialog.isShowing()) {
            stateDialog.dismiss();
        }
    }

    /**
     * Each call builds a new dialog and replaces stateDialog. With no model info nothing is shown.
     */
    public void showStateDialog(final boolean isOnline) {
        //设备连接类型, 1: wifi, 4: zigbee
        if (deviceUuidInfo == null || deviceUuidInfo.uuidaInfo == null || deviceUuidInfo.uuidaInfo.uuida == null) {
            return;
        }

        final int sourceLinkType = deviceUuidInfo.uuidaInfo.uuida.sourceLinkType;

        stateDialog = new Dialog(this, R.style.loading_dialog);
        View root = View.inflate(this, R.layout.activity_devicestate_dialog, null);

        ImageView stateIv = (ImageView) root.findViewById(R.id.devicestateIv);
        TextView describeTv = (TextView) root.findViewById(R.id.describeTV);
        TextView reasonTv = (TextView) root.findViewById(R.id.reasonTV);
        TextView commitTv = (TextView) root.findViewById(R.id.commitTv);
        TextView cancelTv = (TextView) root.findViewById(R.id.cancleTv);
        TextView deviceStateTopTv = (TextView) root.findViewById(R.id.device_state_topTV);

        if (isOnline) {
            stateIv.setImageResource(R.drawable.device_state_online);
            deviceStateTopTv.setText("设备在线！");
            describeTv.setGravity(Gravity.CENTER);
            reasonTv.setVisibility(View.INVISIBLE);
            cancelTv.setVisibility(View.INVISIBLE);
        } else {
            stateIv.setImageResource(R.drawable.device_state_offline);
            deviceStateTopTv.setText("设备暂时未在线！");
            reasonTv.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);

            // Only link types 1 and 4 relabel the commit button; other types keep the label from
            // the layout.
            if (sourceLinkType == 1) {
                commitTv.setText("重新配网");
            } else if (sourceLinkType == 4) {
                commitTv.setText("重新入网");
            }
        }

        cancelTv.setOnClickListener(ActivityClickListener.create(this));
        // The commit button receives isOnline and the link type, and handlePositionClick uses them
        // to choose the recovery screen.
        commitTv.setOnClickListener(PositionClickListener.create(this, isOnline, sourceLinkType));

        String message = buildStateMessage(isOnline, deviceUuidInfo, sourceLinkType);
        describeTv.setText(message);
        stateDialog.setContentView(root);
        // The dialog is shown only when the message is non-empty.
        if (!TextUtils.isEmpty(message)) {
            stateDialog.show();
        }
    }

    /**
     * 创建提示文案
     *
     * @param isOnline       是否在线
     * @param deviceUUIDInfo 设备具体信息实体类
     * @param sourceLinkType 用来区分设备的连接类型
     * @return 返回创建的提示文案
     */
    private String buildStateMessage(boolean isOnline, DeviceUUIDInfo deviceUUIDInfo, int sourceLinkType) {
        StringBuilder text = new StringBuilder();

        if (isOnline) {
            text.append("设备一切正常！");
        } else {
            text.append("设备不在线！");

            // Link types other than 1 and 4 get only the one-line offline headline, with no
            // checklist.
            if ((sourceLinkType == 1)) {
                text.append("\n1.请检查您的设备是否上电。")
                        .append("\n2.请检查您的网络是否通畅。")
                        .append("\n3.如果您的网络不畅建议点击”重新配网“重新配置网络。");
            } else if (sourceLinkType == 4) {
                text.append("\n1.请检查您的设备是否上电。")
                        .append("\n2.请检查您的zigbee设备所属的智控中心是否在线。")
                        .append("\n3.请检查您的zigbee设备所属的智控中心的网络是否通畅。")
                        .append("\n4.如果您的zigbee设备所属的智控中心在线，请点击“重新入网”重新入网设备。（保证您的手机连接的无线网络与智控中心网络一致！）");
            }
        }
        return text.toString();
    }

    private void checkSoftUpdate() {
        String token = getApp().getToken();
        // Needs a token and a hub record. The query is bound to the DESTROY event so that no
        // answer reaches a destroyed activity.
        if (!TextUtils.isEmpty(token) && deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null) {
            long feedId = deviceUuidInfo.deviceInfo.feedId();
            final DeviceSoftversionQueryRequest request = new DeviceSoftversionQueryRequest(feedId);
            getDeviceManager().getStatsApi().querySoftversion(token, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(SoftversionQueryAction.create(this, feedId), QueryErrorAction.create(this));
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage msgData) {
        if (deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null) {
            // Base message handling runs only with this hub's feedId, so a message is judged
            // against the device shown here.
            super.onTransmissionMessage(deviceUuidInfo.deviceInfo.feedId(), msgData);
        }
    }

    @Subscribe
    public void onEvent(ZoneChangeEvent event) {
        // Rebuilds the menu so onCreateOptionsMenu rereads zoneText and relabels the zone item.
        invalidateOptionsMenu();
    }

    @Override
    protected void onStreamData(String key, String value) {
        super.onStreamData(key, value);
        // softVersion is empty until an update is issued, so reports before that are ignored.
        // After the issue, a reported version that differs from the saved one counts as the update
        // being finished.
        if (key.equals("_soft_version")) {
            if (!TextUtils.isEmpty(softVersion) && !softVersion.equals(value)) {
                finishSoftUpdate();
            }
        }

    }

    ProgressDialog softUpdateDialog;
    /**
     * Version known when the update was issued; "" means no update is pending.
     */
    String softVersion = "";

    public void showSoftUpdating() {
        // The progress dialog is created once and reused for later updates.
        if (softUpdateDialog == null) {
            softUpdateDialog = new ProgressDialog(this);
        }
        softUpdateDialog.setMessage(getString(R.string.device_soft_updating));
        softUpdateDialog.show();
    }

    public void finishSoftUpdate() {
        // The toast appears only while the dialog is up, so a second differing stream value does
        // not announce success again.
        if (softUpdateDialog != null && softUpdateDialog.isShowing()) {
            softUpdateDialog.dismiss();
            showLongToast("更新成功！");
        }
    }

    final void issueSoftUpdate() {
        String token = getApp().getToken();
        // Needs a token and a hub record; the update is addressed by feedId sent as a decimal
        // string.
        if (!TextUtils.isEmpty(token) && deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null) {
            long feedId = deviceUuidInfo.deviceInfo.feedId();
            String feedStr = String.valueOf(feedId);
            getDeviceManager().getStatsApi().issueSoftversion(token, feedStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(SoftversionIssueAction.create(this, feedId), IssueErrorAction.create(this));
        }
    }

    /**
     * Builds a line for a dialog. With title "T" and a stored secret "1.2" it returns "\nT：1.2";
     * with no stored value the part after the colon is empty.
     */
    private String buildSoftVersionText(String title, long feedId, String key) {
        CvaManager.DeviceRequest request = getCvaManager().getDeviceRequest(feedId, key);
        String ver = "";
        if (request != null && !TextUtils.isEmpty(request.secret)) {
            ver = request.secret;
        }
        return "\n" + title + "：" + ver;
    }

    @Override
    public void showError(String errorCode, String msg) {
        // Same cleanup as showDevices. refreshPending is left untouched, so a stream refresh
        // wanted during the load still waits for the next successful showDevices.
        loading.compareAndSet(true, false);
        RxTasks.unsubscribeQuietly(loadSubscription);
        if (loadingDialog != null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        showToastImmediately(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Leaves the bus and stops the loading poll, so no callback can touch this activity
        // afterwards, and resets the sort revision published in initIntentData.
        RxBusHelper.unregister2(this);
        RxTasks.unsubscribeQuietly(loadSubscription);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        IrcDevListState.sortRevision = 0L;
        super.onDestroy();
    }

    /**
     * mainSubType 1 marks the main device; a missing record counts as not main.
     */
    private boolean isMainDevice() {
        return deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null && deviceUuidInfo.deviceInfo.mainSubType() == 1;
    }

    /**
     * 删除设备
     */
    private void deleteDevice() {
        String token = getApp().getToken();
        // Skipped without a token; deviceActions asks for confirmation itself before deleting.
        if (!TextUtils.isEmpty(token)) {
            deviceActions.confirmDelete(deviceUuidInfo.deviceInfo.deviceId(), token);
        }
    }

    /**
     * 主设备重命名
     */
    private void renameDevice() {
        String token = getApp().getToken();
        // Only a main device may be renamed, which matches the menu removing rename for sub
        // devices.
        if (!TextUtils.isEmpty(token) && isMainDevice()) {
            deviceActions.renameDevice(deviceUuidInfo.deviceInfo.deviceId(), token);
        }
    }

    /**
     * Asks the server who administers this hub by serial; the answer is shown through
     * showMasterTips or a toast.
     */
    private void requestMaster() {
        String token = getApp().getToken();
        if (!TextUtils.isEmpty(token) && deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null) {
            String deviceSn = deviceUuidInfo.deviceInfo.uuid();
            if (!TextUtils.isEmpty(deviceSn)) {
                DeviceAdminRequest request = new DeviceAdminRequest(token, null, deviceSn);
                getDeviceManager().getDeviceApi().getDeviceAdmin(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(AdminResponseAction.create(this), AdminErrorAction.create(this));
            }
        }
    }

    /**
     * The owner string, the admin phone in handleAdminResponse, is formatted into
     * master_tips_format.
     */
    final void showMasterTips(String deviceOwner) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.master_tips_format, deviceOwner))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen refreshes the device stream; during a list load this is
        // deferred through refreshPending.
        subscribeDeviceStream();
    }

    /**
     * Cancels a still-running stream request and forgets it, so only one can be active.
     */
    private void unsubscribeDeviceStream() {
        if (deviceStreamSubscription != null && !deviceStreamSubscription.isUnsubscribed()) {
            Log.e("IrcDevListActivity", "getDeviceStreamSub != null && !getDeviceStreamSub.isUnsubscribed()");
            deviceStreamSubscription.unsubscribe();
            deviceStreamSubscription = null;
        }
    }

    /**
     * refreshPending is set first so that a refresh skipped here because a load is running is done
     * later by showDevices.
     */
    private void subscribeDeviceStream() {
        unsubscribeDeviceStream();

        refreshPending = true;
        if (!loading.get()) {
            deviceStreamSubscription = createDeviceStreamObservable().subscribe(
                    StreamResponseAction.create(this),
                    StreamErrorAction.create(this));
        }
    }

    /**
     * The stream request runs on the io scheduler, answers on the main thread and stops at
     * destroy. The doOnNext step runs before any subscriber sees the answer.
     */
    public Observable<GetDeviceStreamResponse> createDeviceStreamObservable() {
        return getDeviceManager().getDeviceApi().getDeviceStream(String.valueOf(feedId), getApp().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy2())
                .doOnNext(StreamDoneAction.getInstance());
    }

    /**
     * OK on the delete dialog: the selected devices are deleted, each by its id or, without one,
     * by the id found for its name and hub.
     */
    static void onDeleteConfirmed(IrcDevListActivity activity, DialogInterface dialog, int which) {
        // Each selected entity is mapped to a server id. An empty result sends no delete request.
        List ids = activity.adapter.mapSelected(DialogEntityFunc.create(activity));
        if (!CollectionUtils.isEmpty(ids)) {
            activity.presenter.deleteVirtualDevices(ids);
        }
    }

    /**
     * Prefers the entity's own id. Without one it falls back to the shared-list match by name and
     * hub; if that also fails, the empty id is returned as is.
     */
    static Object resolveDeviceId(IrcDevListActivity activity, IrDeviceEntity entity) {
        String id = entity.id;
        if (TextUtils.isEmpty(id)) {
            String virtualId = activity.findVirtualDeviceId(entity);
            if (!TextUtils.isEmpty(virtualId)) {
                return virtualId;
            }
        }
        return id;
    }

    static void addEntity(IrcDevListActivity activity, IrDeviceEntity entity, IrDeviceEntity added) {
        activity.adapter.addItem(entity);
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Matches by server id only; TextUtils.equals also treats two null ids as equal.
     */
    static Boolean isRenamedEntity(IrDeviceRenameEvent event, IrDeviceEntity entity) {
        return TextUtils.equals(entity.id, event.virId);
    }

    /**
     * Starts the IR type picker for this hub's serial.
     */
    static void onAddClicked(IrcDevListActivity activity, View view) {
        SelectIrTypeActivity.start(activity, activity.uuid);
    }

    /**
     * Goes through loadVirtualDevices, so a swipe during a running load is ignored by its loading
     * guard.
     */
    static void onRefresh(IrcDevListActivity activity, Void ignored) {
        activity.loadVirtualDevices();
    }

    /**
     * Item tap: toggles the selection while an action mode runs, else opens the learned remote
     * (type 7) or the code set remote.
     */
    static void onItemClicked(IrcDevListActivity activity, ViewGroup parent, View view, IrDeviceEntity entity, Integer position) {
        // ready is false only between action mode start and finish, as set in the two support
        // action mode callbacks.
        if (!activity.selectionHelper.ready) {
            // 多选模式下切换选中状态
            activity.adapter.toggleSelection(position.intValue());
            activity.adapter.notifyItemChanged(position.intValue());
        } else if (entity.devType == 7) {
            // Type 7 entities open the learning screen with their template index and server id.
            // Any other type opens the control screen with its command index, so for those types
            // entity.cmd is read unchecked.
            IrDeviceStudyActivity.start(activity, activity.uuid, entity.templateIndex, entity.id, activity.feedId, true, false,
                    EntityIntentAction.create(entity));
        } else {
            IrcDevControlActivity.start(activity, activity.uuid, activity.feedId, entity.devType, entity.cmd.cmdIndex,
                    EntityIntentResultAction.create(entity));
        }
    }

    /**
     * The same "vrname" extra is used by both helpers; the second also adds the server id under
     * "VIRTUAL_ID".
     */
    static void putNameExtra(IrDeviceEntity entity, Intent intent) {
        intent.putExtra("vrname", entity.devName);
    }

    static void putNameAndIdExtras(IrDeviceEntity entity, Intent intent) {
        intent.putExtra("vrname", entity.devName);
        intent.putExtra("VIRTUAL_ID", entity.id);
    }

    /**
     * Enters multi-select, then toggles the pressed item, so it becomes the first selected;
     * returns true.
     */
    static Boolean onItemLongClicked(IrcDevListActivity activity, ViewGroup parent, View view, IrDeviceEntity entity, Integer position) {
        activity.selectionHelper.startActionMode();
        activity.adapter.toggleSelection(position.intValue());
        activity.adapter.notifyItemChanged(position.intValue());
        return true;
    }

    /**
     * Both the name and the owning hub id must match; a same-named remote under another hub does
     * not count.
     */
    static Boolean isSameDevice(IrDeviceEntity entity, VirtualDeviceInfo device) {
        return TextUtils.equals(device.name, entity.devName) && TextUtils.equals(device.deviceId, entity.deviceId);
    }

    /**
     * The state dialog's cancel button just closes the dialog.
     */
    static void handleActivityClick(IrcDevListActivity activity, View view) {
        activity.dismissStateDialog();
    }

    /**
     * The state dialog's commit button: an offline Wi-Fi device goes back to pairing, an offline
     * Zigbee device opens its hub.
     */
    static void handlePositionClick(IrcDevListActivity activity, boolean isOnline, int sourceLinkType, View view) {
        // The dialog always closes first. An online device only closes it, as does a Wi-Fi device
        // with no serial or a Zigbee device whose parent feedId is 0 or unknown.
        activity.dismissStateDialog();
        if (!isOnline && sourceLinkType == 1) {
            String deviceSn = activity.deviceUuidInfo.uuidaInfo.uuid;
            if (!TextUtils.isEmpty(deviceSn)) {
                BindDeviceWifiSmartlinkActivity.launch(activity, deviceSn);
            }
        } else if (!isOnline && sourceLinkType == 4) {
            long pFeedId = activity.deviceUuidInfo.deviceInfo.pFeedId();
            if (pFeedId > 0L) {
                DeviceUUIDInfo parentInfo = activity.getCvaManager().getDeviceInfo(pFeedId);
                if (parentInfo != null) {
                    DeviceActivity.startDevice(activity, pFeedId, parentInfo.deviceInfo.uuid(), (String) null);
                }
            }
        }
    }

    static void handleDialogOk(IrcDevListActivity activity, DialogInterface dialog, int which) {
        // OK on the update offer sends the update command to the hub.
        activity.issueSoftUpdate();
    }

    static void handleDialogCancel(DialogInterface dialog, int which) {
    }

    static void handleDialogDismiss(DialogInterface dialog, int which) {
    }

    static void handleAdminResponse(IrcDevListActivity activity, DeviceAdminResponse response) {
        // Only a successful and bound answer has an admin phone to show; every other answer gets
        // the not-found toast.
        if (response.isSuccess() && response.isBind()) {
            activity.showMasterTips(response.adminphone);
        } else {
            activity.showToastImmediately(activity.getResources().getString(R.string.master_not_get));
        }
    }

    /**
     * Any failure of the admin request is reported as a poor network.
     */
    static void handleAdminError(IrcDevListActivity activity, Throwable throwable) {
        activity.showToastImmediately(activity.getResources().getString(R.string.network_poor));
    }

    /**
     * Version query answer: offers the update when the hub reports a newer version than the one
     * known here, else says it is up to date.
     */
    static void handleSoftversionQuery(IrcDevListActivity activity, long feedId, DeviceSoftversionQueryResponse response) {
        // A failed answer shows the server's message when it has one, else a generic failure
        // toast.
        if (!response.isSuccess()) {
            if (TextUtils.isEmpty(response.msg)) {
                activity.showToastImmediately(activity.getString(R.string.fail));
            } else {
                activity.showLongToast(response.msg);
            }
            return;
        }
        // Only the first result is used; a missing list, an empty list or an empty version counts
        // as failure.
        DeviceSoftversionQueryResponse.Result result = CollectionUtils.isEmpty(response.resultlist) ? null : response.resultlist.get(0);
        if (result == null || TextUtils.isEmpty(result._soft_version)) {
            activity.showToastImmediately(activity.getString(R.string.fail));
            return;
        }
        CvaManager.DeviceRequest current = activity.getCvaManager().getDeviceRequest(feedId, "_soft_version");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The update is offered unless a local version is known and isNewerVersion(result, local)
        // is false; with no local version the offer is always made.
        if (current != null && !TextUtils.isEmpty(current.secret)
                && !VersionUtils.isNewerVersion(result._soft_version, current.secret)) {
            builder.setMessage("设备程序版本（" + current.secret + "）已经是最新，不需要更新！");
            builder.setPositiveButton("确定", DialogDismissAction.getInstance());
        } else {
            builder.setMessage("设备程序最新版本为（" + result._soft_version + "），是否更新？");
            builder.setPositiveButton("更新", DialogOkAction.create(activity));
            builder.setNegativeButton("暂不更新", DialogCancelAction.getInstance());
        }
        builder.create().show();
    }

    static void handleQueryError(IrcDevListActivity activity, Throwable throwable) {
        activity.showToastImmediately(activity.getString(R.string.fail));
    }

    /**
     * On success the progress dialog waits for onStreamData to report a new version; a failure
     * only shows a toast.
     */
    static void handleSoftversionIssue(IrcDevListActivity activity, long feedId, DeviceSoftversionIssueResponse response) {
        if (response.isSuccess()) {
            // The locally known version is saved before the progress dialog is
            // shown, so that onStreamData can tell when it changes. With none known, any
            // reported version counts as a change.
            CvaManager.DeviceRequest current = activity.getCvaManager().getDeviceRequest(feedId, "_soft_version");
            activity.softVersion = current != null && !TextUtils.isEmpty(current.secret)
                    ? current.secret : activity.buildSoftVersionText("设备程序版本号", feedId, "_soft_version");
            activity.showSoftUpdating();
        } else {
            activity.showToastImmediately(activity.getString(R.string.fail));
        }
    }

    static void handleIssueError(IrcDevListActivity activity, Throwable throwable) {
        activity.showToastImmediately(activity.getString(R.string.fail));
    }

    /**
     * Both stream callbacks clear refreshPending, so a later showDevices does not request the
     * stream again.
     */
    static void handleStreamResponse(IrcDevListActivity activity, GetDeviceStreamResponse response) {
        activity.refreshPending = false;
    }

    static void handleStreamError(IrcDevListActivity activity, Throwable throwable) {
        activity.refreshPending = false;
    }

    /**
     * Only successful stream answers reach DeviceStreamManager; a failed one leaves its data as it
     * was.
     */
    static void handleStreamDone(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            DeviceStreamManager.getInstance().update(response);
        }
    }

    /**
     * Loading poll tick: the loading dialog appears once a list request has run for 500 ms.
     */
    static void handleDeviceId(IrcDevListActivity activity, Long tick) {
        // With a request sent at t = 1000 ms and ticks every 200 ms, the ticks at 1200 and 1400 do
        // nothing and the one at 1600 shows the dialog. While it is showing, later ticks skip it,
        // and it is created once and then reused.
        if (System.currentTimeMillis() - activity.lastRequestTime >= 500L
                && (activity.loadingDialog == null || !activity.loadingDialog.isShowing())) {
            if (activity.loadingDialog == null) {
                activity.loadingDialog = new ProgressDialog(activity.getActivity());
                activity.loadingDialog.setMessage(BaseContext.getString2(R.string.loading_text_default));
            }
            activity.loadingDialog.show();
        }
    }

    /**
     * Drops the deleted ids from the shared virtual device list.
     */
    static void refreshList(IrcDevListActivity activity, List deleteDeviceIds) {
        // Takes the activity lock, then removes entries through the iterator so the list can
        // shrink during the pass. An empty shared list is left alone, and ids not present are
        // ignored.
        synchronized (activity) {
            List<VirtualDeviceInfo> virtualDevices = IrcDevListState.virtualDevices;
            if (!CollectionUtils.isEmpty(virtualDevices)) {
                ListIterator<VirtualDeviceInfo> iterator = virtualDevices.listIterator();
                while (iterator.hasNext()) {
                    if (deleteDeviceIds.contains(iterator.next().id)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

}
