/*
 * Shows the signed-in account's devices in one of three switchable views: a flat device list, a
 * two-column grid of device series, and a three-column grid of zones. When built as a series or
 * zone instance, it shows only a plain list filtered to that series or zone. Rows are drawn from
 * the app's device cache, and event-bus handlers rebuild or redraw the adapters when the device
 * list loads or fails, stream data arrives, zones change or the user logs out. Row buttons go
 * through sendCommand, which checks share access, posts a control request and, on success, writes
 * the sent value back into the cache before redrawing.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.entity.http.UpdateDeviceZoneRequest;
import com.brirebex.smarthome.base.event.DeviceInfoRefreshEvent;
import com.brirebex.smarthome.base.event.DeviceListErrorEvent;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.event.NeedGetSteamInfoEvent;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.widget.StatusBarView;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ViewUtils;
import com.brirebex.smarthome.device.stream.ClimateStream;
import com.brirebex.smarthome.device.stream.CurtainStream;
import com.brirebex.smarthome.device.stream.DoorLockStream;
import com.brirebex.smarthome.device.stream.DoorSensor;
import com.brirebex.smarthome.device.stream.DoorbellStream;
import com.brirebex.smarthome.device.stream.ElectricCurtainStream;
import com.brirebex.smarthome.device.stream.GasStream;
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.device.stream.UsbPlugSeat;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.AddZoneActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.ZoneIconCatalog;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraStateHelper;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;

/**
 * Create instances through the factory methods so that the arguments readArguments expects are
 * present and the options menu is enabled.
 */
public class MyDeviceFragment extends BaseFragment {

    /**
     * These argument keys are written by the factories and read back in readArguments. A series
     * travels as its enum name and is rebuilt with valueOf.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_DEVICE_SERIES = "deviceSeries";
    private static final String ARG_IS_SERIES_DEVICE_LIST = "isSeriesDeviceList";
    private static final String ARG_IS_ZONE_DEVICE_LIST = "isZoneDeviceList";
    private static final String ARG_ZONE_TEXT = "zoneText";
    @BindView(R.id.deviceSeriesRv)
    RecyclerView deviceSeriesRv;
    String title;//标题
    @BindView(R.id.deviceZonesRv)
    RecyclerView deviceZonesRv;
    String zoneText;//区域标识
    DeviceSeries deviceSeries;//设备系列分组标识

    boolean isSeriesDeviceList;//true是某一系列的列表
    boolean isZoneDeviceList;//true是某一区域的列表
    /**
     * Holds the data behind the flat device list. refreshDeviceList replaces its items from the
     * device cache and calls setItems(null) when nothing matches.
     */
    SelectableList<DeviceUUIDInfo> deviceAdapterData;
    /**
     * Holds the data behind the zone grid. refreshZoneList builds one entry for each distinct
     * name-and-icon pair found in the devices' zoneText.
     */
    SelectableList<ZoneIconCatalog.ZoneIcon> sceneAdapterData;
    SingleTypeAdapter<DeviceSeries> seriesAdapter;
    SingleTypeAdapter<ZoneIconCatalog.ZoneIcon> zoneAdapter;
    /**
     * Set when the sub-device list changes while this fragment is not a series list. onResume
     * consumes it once, through takePendingZoneRefresh, and clears the device cache.
     */
    private boolean pendingZoneRefresh = false;
    /**
     * The single loading dialog. showProgress dismisses any earlier dialog before it creates a new
     * one, so overlapping requests leave at most one showing.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.deviceListRv)
    RecyclerView mDeviceListRv;
    @BindView(R.id.statusBar)
    StatusBarView mStatusBarView;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    /**
     * The current view: 0 is the flat list, 1 the series grid and 2 the zone grid, as set by
     * applyListType. startAddFlow opens the add-zone screen only when this is 2.
     */
    int listType = 0;

    /**
     * Builds the top-level instance: no series, and neither a series list nor a zone list.
     */
    public static MyDeviceFragment newInstance(String title) {
        return newInstance(title, null, false);
    }

    public static MyDeviceFragment newInstance(String title, DeviceSeries deviceSeries, boolean isSeriesDeviceList) {
        MyDeviceFragment fragment = new MyDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putBoolean(ARG_IS_SERIES_DEVICE_LIST, isSeriesDeviceList);
        // A null series leaves the key absent, so readArguments sees an empty name and keeps
        // deviceSeries null.
        if (deviceSeries != null) {
            bundle.putString(ARG_DEVICE_SERIES, deviceSeries.name());
        }
        fragment.setArguments(bundle);
        // Enabling the options menu makes the framework call onCreateOptionsMenu, which sets up
        // the toolbar menu.
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    /**
     * Builds a list limited to one zone. zone is the key that refreshDeviceList later passes to
     * getDevicesByKey, so it must match the devices' zoneText exactly.
     */
    public static MyDeviceFragment newZoneInstance(String title, boolean isZoneDeviceList, String zone) {
        MyDeviceFragment fragment = new MyDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putBoolean(ARG_IS_ZONE_DEVICE_LIST, isZoneDeviceList);
        if (zone != null) {
            bundle.putString(ARG_ZONE_TEXT, zone);
        }
        fragment.setArguments(bundle);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    /**
     * The app's device cache, which holds the bound devices and their stream values.
     */
    DeviceInfoManager getDeviceInfoManager() {
        return getApp().getDeviceCache();
    }

    /**
     * Fills a "%1$s %2$s" style failure text with the server's code and message.
     */
    String formatMessage(String format, String code, String message) {
        return String.format(format, code, message);
    }

    /**
     * Turns a server code and message into display text through the base fragment's formatter. It
     * is used when the second-password check returns neither of its two known states.
     */
    String formatError(String code, String message) {
        return getErrorMessage(code, message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first because onViewCreated, the refresh methods and the event
        // handlers all depend on isSeriesDeviceList, isZoneDeviceList, zoneText and deviceSeries.
        readArguments();
        // Registering in onCreate keeps bus events arriving while the fragment is paused. For this
        // reason each handler checks its views or adapters for null: an event can arrive before
        // onViewCreated has built them.
        RxBusHelper.register2(this);
        // The camera state listener installed here is paired with onStopped in onDestroy and with
        // onBackground and onForeground in onPause and onResume.
        CameraStateHelper.getInstance().setStateListener(SmartCameraCallbackAdapter.create(this));
    }

    @Override
    public void onDestroy() {
        // Unregister before super so that no bus event reaches a fragment that is being destroyed.
        RxBusHelper.unregister2(this);
        CameraStateHelper.getInstance().onStopped();
        super.onDestroy();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to false and null, so a fragment without these arguments
            // behaves as the top-level view.
            isSeriesDeviceList = bundle.getBoolean(ARG_IS_SERIES_DEVICE_LIST, false);
            isZoneDeviceList = bundle.getBoolean(ARG_IS_ZONE_DEVICE_LIST, false);
            title = bundle.getString(ARG_TITLE);
            zoneText = bundle.getString(ARG_ZONE_TEXT);
            String series = bundle.getString(ARG_DEVICE_SERIES);
            // valueOf throws for a name that is not in the enum. Catching it turns an unknown or
            // stale series name into null instead of failing creation.
            if (TextUtils.isEmpty(series)) {
                deviceSeries = null;
            } else {
                try {
                    deviceSeries = DeviceSeries.valueOf(series);
                } catch (Exception e) {
                    deviceSeries = null;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves the framework to attach the returned view.
        View rootView = inflater.inflate(R.layout.fragment_mydevice, container, false);

        // Binding has to come first because mStatusBarView, like every @BindView field, is null
        // until ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        // The status-bar view gets padding only when the host activity reports a translucent
        // status bar. Hosts that are not BaseActivity skip this step.
        if (mStatusBarView != null && getActivity() instanceof BaseActivity) {
            boolean translucent = ((BaseActivity) getActivity()).isTranslucent();
            mStatusBarView.setWillAddPadding(translucent);
        }

        return rootView;
    }

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    MultiTypeAdapter<DeviceUUIDInfo> deviceListAdapter;

    /**
     * Maps a saved type to the next view: 0 becomes 1, 1 becomes 2, and anything else (2 included)
     * becomes 0. Repeated taps therefore cycle list, series grid, zone grid, list.
     */
    private int toListType(int obj) {
        int mode = 0;
        switch (obj) {
            case 0:
                mode = 1;
                break;
            case 1:
                mode = 2;
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * obj is the previously saved type, and the view shown is toListType(obj), not obj itself.
     * Example: a saved 0 shows the series grid (1), and a saved 2, the default, shows the flat
     * list (0).
     */
    private void applyListType(int obj) {
        // Series and zone lists always show the plain device list with both grids hidden, and they
        // never switch view.
        if (isSeriesDeviceList || isZoneDeviceList) {
            listType = 0;
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            deviceSeriesRv.setVisibility(View.GONE);
            deviceZonesRv.setVisibility(View.GONE);
            return;
        }
        // When signed out, only the flat list is shown whatever obj is. This is why the logout
        // handler can pass any value.
        if (!getApp().isLogin()) {
            listType = 0;
            mToolbar.setNavigationIcon(R.drawable.nav_mydevice_list_icon);
            mToolbar.setTitle("我的设备");
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            deviceSeriesRv.setVisibility(View.GONE);
            deviceZonesRv.setVisibility(View.GONE);
            return;
        }
        listType = toListType(obj);
        switch (listType) {
            case 0:
                mToolbar.setNavigationIcon(R.drawable.nav_mydevice_list_icon);
                mToolbar.setTitle("我的设备");
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                deviceSeriesRv.setVisibility(View.GONE);
                deviceZonesRv.setVisibility(View.GONE);
                return;
            case 1:
                mToolbar.setNavigationIcon(R.drawable.nav_mydevice_series_icon);
                mToolbar.setTitle("我的设备");
                swipeRefreshLayout.setVisibility(View.GONE);
                deviceSeriesRv.setVisibility(View.VISIBLE);
                deviceZonesRv.setVisibility(View.GONE);
                return;
            case 2:
                mToolbar.setNavigationIcon(R.drawable.nav_myzone_list_icon);
                mToolbar.setTitle("我的区域");
                swipeRefreshLayout.setVisibility(View.GONE);
                deviceSeriesRv.setVisibility(View.GONE);
                deviceZonesRv.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes that the host activity is a BaseActivity. Zone instances decide the
        // toolbar flag from isZoneDeviceList, and all others from isSeriesDeviceList.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (zoneText != null) {
            baseActivity.bindToolbar(view, !isZoneDeviceList);
        } else {
            baseActivity.bindToolbar(view, !isSeriesDeviceList);
        }
        String str = "";
        // The login name becomes part of the preference key, so each account keeps its own view
        // choice. A signed-out or user-less state uses an empty prefix.
        if (getApp().isLogin()) {
            User user = getApp().getUserInfo();
            str = user != null ? user.getLoginname() : "";
        }
        if (mToolbar != null) {
            ActionBar actionBar = baseActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("我的设备");
            }
            mToolbar.setTitle("我的设备");
            // Series lists get no navigation handler here. In the handler, the top-level view
            // cycles its view type, and a zone list closes its host activity.
            if (!isSeriesDeviceList) {
                final String loginName = str;
                mToolbar.setNavigationOnClickListener(v -> {
                    if (!isSeriesDeviceList && !isZoneDeviceList) {
                        // 保存当前列表类型，再切换到下一种列表类型
                        SpUtils.putPreference(getActivity(), loginName + "listType", listType);
                        // The saved value is the type before the switch, and onResume passes it
                        // back to applyListType, which advances it again, so the restored view
                        // matches the one chosen here. Example: from the list (0), a tap saves 0
                        // and shows the series grid; after resume, applyListType(0) shows the
                        // series grid again.
                        applyListType(listType);
                    } else {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }
        }

        // The series grid has two columns, and its items are the fixed series catalogue. Only the
        // per-series counts change, recomputed whenever seriesAdapter is notified.
        this.deviceSeriesRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.seriesAdapter = new SingleTypeAdapter.SingleTypeBuilder<DeviceSeries>()
                .setPresenter(new SelectableList<DeviceSeries>())
                .setItems(DeviceUUIDAConstant.getDeviceSeriesList())
                .setLayoutId(R.layout.item_mydevice_series)
                .build(DeviceSeriesAction.create(this));
        this.seriesAdapter.setItemClickListener(ViewGroupAction.create(this));
        this.deviceSeriesRv.setAdapter(this.seriesAdapter);

        // The zone grid uses three vertical columns and is filled later by refreshZoneList.
        GridLayoutManager zoneLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        this.sceneAdapterData = new SelectableList<>();
        this.zoneAdapter = new SingleTypeAdapter.SingleTypeBuilder<ZoneIconCatalog.ZoneIcon>()
                .setPresenter(this.sceneAdapterData)
                .setLayoutId(R.layout.main_item_myscene)
                .build(SeriesZoneAction.create(this));
        this.zoneAdapter.setItemClickListener(ZoneViewAction4.create(this));
        this.zoneAdapter.setItemLongClickListener(ZoneViewFunc4.create(this));

        // With no zones, the single empty-view cell spans all three columns so that it fills the
        // width. Otherwise each zone takes one column.
        zoneLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return sceneAdapterData.getItemCount() == 0 ? 3 : 1;
            }
        });
        deviceZonesRv.setLayoutManager(zoneLayoutManager);

        //设置空白界面
        this.zoneAdapter.setEmptyStateShown(true);
        // Tapping the image in the zone empty view starts the add flow. startAddFlow then chooses
        // the add-zone or add-device screen from listType.
        this.zoneAdapter.setEmptyViewLayout(getActivity(), R.layout.main_layout_zone_empty);
        Observable.just(this.zoneAdapter.getEmptyView()).subscribe(emptyView ->
                RxView.clicks(ButterKnife.findById(emptyView, R.id.contentIV)).subscribe(aVoid -> startAddFlow()));

        this.deviceZonesRv.setAdapter(this.zoneAdapter);

        //我的设备
        swipeRefreshLayout.setOnRefreshListener(this::finishRefresh);
        // Pull-to-refresh runs finishRefresh. The spinner then stops when DeviceListEvent or
        // DeviceListErrorEvent arrives, or at once if the cache was not ready.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        this.deviceAdapterData = new SelectableList<>();
        // Each row's view type is the layout id that the device's UUIDA declares, so rows sharing
        // a layout share recycled views.
        this.deviceListAdapter = new MultiTypeAdapter.MultiTypeBuilder<DeviceUUIDInfo>()
                .setPresenter(this.deviceAdapterData)
                .setTypeSupport(new ItemTypeDelegate<DeviceUUIDInfo>() {
                    @Override
                    public int getLayoutId(int i) {
                        // The type -1, returned when uuidaInfo or uuida is missing, and any other
                        // non-positive value select the unknown-device layout.
                        return i <= 0 ? R.layout.device_item_unknown : i;
                    }

                    @Override
                    public int getItemViewType(int i, DeviceUUIDInfo deviceUUIDInfo) {
                        return (deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida != null)
                                ? deviceUUIDInfo.uuidaInfo.uuida.defListLayoutId : -1;
                    }
                })
                .build(this::bindDeviceItem);

        this.mDeviceListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置空白界面
        this.deviceListAdapter.setEmptyStateShown(true);
        // The device list's empty view also starts the add flow when its content is tapped.
        this.deviceListAdapter.setEmptyViewLayout(getActivity(), R.layout.main_layout_device_empty);
        Observable.just(this.deviceListAdapter.getEmptyView()).subscribe(emptyView ->
                RxView.clicks(ButterKnife.findById(emptyView, R.id.content)).subscribe(aVoid -> startAddFlow()));

        // Both data sets are filled from the current cache before the adapter is attached.
        // uploadPendingData then runs once and does nothing if the cache is not ready yet.
        refreshDeviceList();
        refreshZoneList();
        uploadPendingData();
        this.mDeviceListRv.setAdapter(this.deviceListAdapter);

        // A row tap opens the device screen. Control buttons inside a row get their own listeners
        // in bindDeviceItem.
        deviceListAdapter.setItemClickListener(this::openDevice);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        Log.e("MyDeviceFragment", "onEvent:" + event);
        // On logout the view falls back to the flat list, because applyListType ignores its
        // argument when signed out, and both data sets are emptied. The series adapter keeps its
        // fixed items and is only redrawn so that its counts update.
        if (!getApp().isLogin()) {
            applyListType(2);
            if (deviceListAdapter != null) {
                deviceAdapterData.clearItems();
                deviceListAdapter.notifyDataSetChanged();
            }
            if (zoneAdapter != null) {
                sceneAdapterData.clearItems();
                zoneAdapter.notifyDataSetChanged();
            }
            if (seriesAdapter != null) {
                seriesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        CameraStateHelper.getInstance().onBackground();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraw so that stream values cached while the fragment was paused are shown.
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
        if (AppApplication.getInstance().isLogin()) {
            String str = AppApplication.getInstance().getLoginName();
            // Restores the view from this account's preference. The default of 2 makes toListType
            // pick the flat list on first use.
            applyListType(((Integer) SpUtils.getPreference(getActivity(), str + "listType", Integer.valueOf(2))).intValue());
        }

        CameraStateHelper.getInstance().onForeground();
        // The toolbar menu is set up two seconds after resume, with the timer off the main thread
        // and the result back on it. The subscription is dropped if the fragment pauses first.
        Observable.just(null).delay(2, TimeUnit.SECONDS)
                .compose(RxTasks.ioToMainTransformer())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(o -> setupToolbarMenu(), Throwable::printStackTrace);
        // A sub-device change seen earlier empties the device cache once, here, and only for
        // fragments that are not series lists.
        if (takePendingZoneRefresh()) {
            getDeviceInfoManager().clearDevices();
        }
    }

    @Subscribe
    public void onEvent(NeedGetSteamInfoEvent event) {
        Log.e("MyDeviceFragment", "event:" + event);
        // Rows read stream values from the cache while binding, so a redraw is enough to show new
        // values.
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads and clears the pending flag in one step, so one change leads to one cache clear. When
     * deviceSeries is set, it always returns false and leaves the flag alone.
     */
    private boolean takePendingZoneRefresh() {
        boolean z = deviceSeries == null && pendingZoneRefresh;
        if (z) {
            pendingZoneRefresh = false;
        }
        return z;
    }

    @Subscribe
    public void onEvent(SubDeviceListChangeMessage message) {
        // Only a fragment without a series records the change, and the work waits until the next
        // onResume.
        if (deviceSeries == null) {
            pendingZoneRefresh = true;
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // The loop redraws once for the first usable stream and then returns, so a message with
        // many streams costs one redraw. A message with no stream that has both an id and
        // datapoints changes nothing.
        if (deviceListAdapter != null && message != null && message.data != null && message.data.device != null && message.data.streams != null) {
            // 只要有一个有效的数据流就刷新列表
            for (TransmissionStringMessage.Streams streams : message.data.streams) {
                if (streams != null && !TextUtils.isEmpty(streams.stream_id) && streams.datapoints != null) {
                    deviceListAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(DeviceInfoRefreshEvent event) {
        // Waits one second, then starts a visible refresh only if the lifecycle event it sees is
        // RESUME and the fragment is visible to the user. The chain ends at PAUSE, so a request
        // that arrives in the background does not refresh after the fragment leaves the screen.
        lifecycle().compose(bindUntilEvent(FragmentEvent.PAUSE)).delay(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragmentEvent -> {
                    if (getUserVisibleHint() && fragmentEvent.equals(FragmentEvent.RESUME)) {
                        swipeRefreshLayout.setRefreshing(true);
                        finishRefresh();
                    }
                }, Throwable::printStackTrace);
    }

    @Subscribe
    public void onEvent(DeviceListErrorEvent event) {
        Log.e("TAG", "event:" + event);
        // Stops the spinner that finishRefresh left running when the list request fails. The lists
        // keep their current items.
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fills the list from the cache only when the cache belongs to the signed-in account, that is,
     * when its userId equals the login name. Otherwise the current items stay. A zone instance
     * looks devices up by zoneText, and any other instance by deviceSeries, which may be null.
     */
    private void refreshDeviceList() {
        if (getApp().isLogin()) {
            String userId = getApp().getLoginName();
            String userIdCam = getDeviceInfoManager().getUserId();
            if (!TextUtils.isEmpty(userIdCam) && userIdCam.equals(userId)) {
                List<DeviceUUIDInfo> list = new ArrayList<>();
                if (zoneText != null) {
                    list = getDeviceInfoManager().getDevicesByKey(zoneText);
                } else {
                    list = getDeviceInfoManager().getDevicesBySeries(deviceSeries);
                }
                // A null or empty match clears the list rather than leaving stale rows.
                if (list == null || list.isEmpty()) {
                    deviceAdapterData.setItems(null);
                    return;
                }
                // The adapter gets its own copy, so later changes to this list do not reach the
                // cache's list.
                List<DeviceUUIDInfo> listSorted = new ArrayList<>(list.size());
                listSorted.addAll(list);
                deviceAdapterData.setItems(listSorted);
            }
        }
    }

    /**
     * Builds the zone grid under the same account check as refreshDeviceList. Zones come only from
     * the zoneText of cached devices, so a zone that holds no devices does not appear.
     */
    private void refreshZoneList() {
        if (getApp().isLogin()) {
            String userId = getApp().getLoginName();
            String userIdCam = getDeviceInfoManager().getUserId();
            if (!TextUtils.isEmpty(userIdCam) && userIdCam.equals(userId)) {
                List<DeviceUUIDInfo> list = getDeviceInfoManager().getDevicesBySeries(deviceSeries);
                if (list == null || list.isEmpty()) {
                    sceneAdapterData.setItems(null);
                    return;
                }
                List<ZoneIconCatalog.ZoneIcon> zoneDefinedArray = new ArrayList<>();
                for (DeviceUUIDInfo info : list) {
                    if (info != null && info.deviceInfo != null) {
                        if (info.zoneText != null && !info.zoneText.equals("")) {
                            // zoneText 由区域名称和图标地址以 "@#!#@" 连接而成
                            String[] zonelist = info.zoneText.split("@#!#@");
                            // Text without the separator splits into a single part and is skipped.
                            // Example: two devices with zoneText "Hall@#!#@/img/h.png" yield one
                            // entry with url "/img/h.png" and name "Hall". The same name with a
                            // different icon would yield a second entry, because both parts are
                            // compared.
                            if (zonelist.length > 1) {
                                boolean isDefined = false;
                                for (int i = 0; i < zoneDefinedArray.size(); i++) {
                                    if (zoneDefinedArray.get(i).url.equals(zonelist[1]) && zoneDefinedArray.get(i).name.equals(zonelist[0])) {
                                        isDefined = true;
                                        break;
                                    }
                                }
                                if (!isDefined) {
                                    // ZoneIcon takes the url part first and the name second.
                                    zoneDefinedArray.add(new ZoneIconCatalog.ZoneIcon(zonelist[1], zonelist[0]));
                                }
                            }
                        }
                    }
                }
                // An empty result clears the grid, so the grid shows its full-width empty cell.
                if (!CollectionUtils.isEmpty(zoneDefinedArray)) {
                    this.sceneAdapterData.setItems(zoneDefinedArray);
                } else {
                    this.sceneAdapterData.setItems(null);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ZoneChangeEvent event) {
        // Rebuilds the zone grid, for example after onZoneCleared removed a zone's text from its
        // devices.
        refreshZoneList();
        if (zoneAdapter != null) {
            zoneAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(DeviceListEvent event) {
        Log.e("TAG", "event:" + event);
        // Ends a refresh: it stops the spinner, rebuilds both lists when their data sets exist,
        // hands the cache to the camera session manager, and redraws the series grid so that its
        // counts follow.
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        // Both data sets are created in onViewCreated. An event that arrives earlier skips the
        // rebuild but still reaches the camera manager.
        if (deviceAdapterData != null && sceneAdapterData != null) {
            refreshDeviceList();
            refreshZoneList();
        }
        CameraSessionManager.getInstance().connectCamera(getDeviceInfoManager());
        if (seriesAdapter != null) {
            seriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false and does nothing while the cache is not ready. Otherwise it asks the device
     * manager's service to cache the device list for the cache's user, empties the local cache and
     * returns true. Any running spinner is left for the list events to stop.
     */
    public boolean uploadPendingData() {
        DeviceInfoManager deviceInfoManager = getDeviceInfoManager();
        if (!deviceInfoManager.isReady()) {
            return false;
        }
        getDeviceManager().getYingshiService().cacheDeviceList(deviceInfoManager.getUserId());
        deviceInfoManager.clearDevices();
        return true;
    }

    final void finishRefresh() {
        // The spinner is stopped here only when nothing was requested, so a pull made before the
        // cache is ready does not spin forever.
        if (!uploadPendingData()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void openDevice(ViewGroup parent, View view, DeviceUUIDInfo tag, Integer position) {
        Log.e("MyDeviceFragment", "tag:" + tag);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            AppApplication app = AppApplication.fromContext(activity);
            if (app != null) {
                // When signed out, it shows a prompt and opens the login screen. When signed in,
                // an incomplete row, or a device screen that refuses the uuid, shows an error
                // toast.
                if (!app.isLogin()) {
                    Toast.makeText(activity, R.string.please_login, Toast.LENGTH_LONG).show();
                    LoginActivity.start(activity);
                } else if (tag == null || tag.deviceInfo == null || !DeviceActivity.openDevice(activity, tag.deviceInfo.uuid())) {
                    Toast.makeText(activity, R.string.open_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void bindDeviceItem(ViewHolder holder, DeviceUUIDInfo tag) {
        // The header is shown only on the first row. A row whose UUIDA or device info is missing
        // shows the unknown state and stops, so every model-specific binder below can read
        // deviceInfo and uuida without null checks.
        int position = holder.getAdapterPosition();
        holder.setVisible(R.id.headerLayout, position == 0);
        if (tag == null || tag.uuidaInfo == null || tag.uuidaInfo.uuida == null || tag.deviceInfo == null) {
            holder.setTextRes(R.id.onlineStateTv, R.string.device_state_unknown);
            holder.setTextColor2(R.id.onlineStateTv, ContextCompat.getColor(getContext(), R.color.device_offline_color));
            holder.setBackgroundRes(R.id.onlineStatePointView, R.drawable.device_list_offline_bg);
            return;
        }
        // Each of link types 1, 4, 2 and 5 selects its own label resource. Any other value hides
        // the label.
        if (tag.uuidaInfo.uuida.sourceLinkType == 1) {
            holder.setVisible(R.id.deviceTypeTv, true);
            holder.setTextRes(R.id.deviceTypeTv, R.string.device_type_wifi);
        } else if (tag.uuidaInfo.uuida.sourceLinkType == 4) {
            holder.setVisible(R.id.deviceTypeTv, true);
            holder.setTextRes(R.id.deviceTypeTv, R.string.device_type_zigbee);
        } else if (tag.uuidaInfo.uuida.sourceLinkType == 2) {
            holder.setVisible(R.id.deviceTypeTv, true);
            holder.setTextRes(R.id.deviceTypeTv, R.string.device_type_direct);
        } else if (tag.uuidaInfo.uuida.sourceLinkType == 5) {
            holder.setVisible(R.id.deviceTypeTv, true);
            holder.setTextRes(R.id.deviceTypeTv, R.string.device_type_433);
        } else {
            holder.setVisible(R.id.deviceTypeTv, false);
        }

        // The status text "1" shows the online state and "0" the offline state. Anything else,
        // null included, shows unknown with the offline colour and dot.
        String online_state = getRoomManager().getStatusText(tag);
        if ("1".equals(online_state)) {
            //在线
            holder.setTextRes(R.id.onlineStateTv, R.string.device_state_online);
            holder.setTextColor2(R.id.onlineStateTv, ContextCompat.getColor(getContext(), R.color.device_online_color));
            holder.setBackgroundRes(R.id.onlineStatePointView, R.drawable.device_list_online_bg);
        } else if ("0".equals(online_state)) {
            //离线
            holder.setTextRes(R.id.onlineStateTv, R.string.device_state_offline);
            holder.setTextColor2(R.id.onlineStateTv, ContextCompat.getColor(getContext(), R.color.device_offline_color));
            holder.setBackgroundRes(R.id.onlineStatePointView, R.drawable.device_list_offline_bg);
        } else {
            //未知状态
            holder.setTextRes(R.id.onlineStateTv, R.string.device_state_unknown);
            holder.setTextColor2(R.id.onlineStateTv, ContextCompat.getColor(getContext(), R.color.device_offline_color));
            holder.setBackgroundRes(R.id.onlineStatePointView, R.drawable.device_list_offline_bg);
        }

        // The name is set only when the device reports one.
        if (tag.deviceInfo.deviceName() != null) {
            holder.setText(R.id.nameTv, tag.deviceInfo.deviceName());
        }
        // Branches by device model, and the first matching branch wins. A model with no branch
        // keeps only the common fields set above.
        UUIDA uuida = tag.uuidaInfo.uuida;
        if (uuida == UUIDA.ATARW1A1) {//插座
            bindSwitchButton(holder, tag);
        } else if (uuida == UUIDA.ATARW4A1) {//摄像头
            // Camera rows get only a model icon and an emptied state text, with no control
            // buttons.
            holder.setImageRes(R.id.iconIv, R.drawable.device_camera);
            // 移除设备状态
            holder.setText(R.id.deviceStateTv, "");
        } else if (uuida == UUIDA.ATARW4A2) {//摄像头C2
            holder.setImageRes(R.id.iconIv, R.drawable.device_camera_c2);
            // 移除设备状态
            holder.setText(R.id.deviceStateTv, "");
        } else if (uuida == UUIDA.ATARW4A3) {//摄像头C6
            // 移除设备状态
            holder.setText(R.id.deviceStateTv, "");
            holder.setImageRes(R.id.iconIv, R.drawable.device_camera_c6);
        } else if (uuida == UUIDA.ATARW4A4) {//YSEE摄像头
            holder.setImageRes(R.id.iconIv, R.drawable.device_camera_ysee);
            // 移除设备状态
            holder.setText(R.id.deviceStateTv, "");
        } else if (uuida == UUIDA.ATARW5A1 || uuida == UUIDA.ATARZ5A1) {//窗帘
            bindWorkButtons(holder, tag);
        } else if (uuida == UUIDA.ATARW6A1 || uuida == UUIDA.ATARZbA1 || uuida == UUIDA.ATARZcA1) {//电动窗帘
            bindCurtainButtons(holder, tag);
        } else if (uuida == UUIDA.ATARZ1A1) {//插排
            bindSwitchButton(holder, tag);
        } else if (uuida == UUIDA.ATARZ4A1 || uuida == UUIDA.ATARs1A1) {//继电器1
            bindRelay1Button(holder, tag);
        } else if (uuida == UUIDA.ATARZ4A2) {//继电器2
            // A passive switch hides its buttons instead of binding listeners to them.
            if (tag.uuidaInfo != null && uuida != null && uuida.isPassiveSwitch()) {
                // 如果是无源开关，设为不可点击
                holder.findView(R.id.deviceCtlBtn1).setVisibility(View.GONE);
                holder.findView(R.id.deviceCtlBtn2).setVisibility(View.GONE);
            } else {
                bindRelay2Button(holder, tag);
            }
        } else if (uuida == UUIDA.ATARZ4A3) {//继电器3
            if (tag.uuidaInfo != null && uuida != null && uuida.isPassiveSwitch()) {
                // 如果是无源开关，设为不可点击
                holder.findView(R.id.deviceCtlBtn1).setVisibility(View.GONE);
                holder.findView(R.id.deviceCtlBtn2).setVisibility(View.GONE);
                holder.findView(R.id.deviceCtlBtn3).setVisibility(View.GONE);
            } else {
                bindRelay3Button(holder, tag);
            }
        } else if (uuida == UUIDA.ATARZ5A1) {
            bindWorkButtons(holder, tag);
        } else if (uuida == UUIDA.ATARZ6A1) {//人体感应
            bindPresenceState(holder, tag);
        } else if (uuida == UUIDA.ATARZ7A1) {//门磁
            bindDoorState(holder, tag);
        } else if (uuida == UUIDA.ATARZ8A1) {//温湿度传感器
            bindTempHumidity(holder, tag);
        } else if (uuida == UUIDA.ATARZ9A1) {//报警器
            bindAlarmState(holder, tag);
        } else if (uuida == UUIDA.ATARW8A1) {//燃气报警器
            bindStateLabel(holder, tag);
        } else if (uuida == UUIDA.ATARWSA1) {//门铃
            bindRingButton(holder, tag);
        } else if (uuida == UUIDA.ATARZaA1) {//门锁
            bindRemoteOpenDoor(holder, tag);
        }
    }

    /**
     * Gas row: state values "1" to "4" each pick a fixed label. Any other value, or no cached
     * value, leaves the state text unchanged.
     */
    private void bindStateLabel(ViewHolder holder, DeviceUUIDInfo tag) {
        if (tag == null || tag.deviceInfo == null) {
            return;
        }
        long feedId = tag.deviceInfo.feedId();
        DeviceInfoManager.DeviceRequest gasStream = getDeviceInfoManager().getDeviceRequest(feedId, GasStream.STATE1.streamid());
        if (gasStream != null) {
            if ("1".equals(gasStream.secret)) {
                holder.setText(R.id.deviceStateTv, "正常");
            } else if ("2".equals(gasStream.secret)) {
                holder.setText(R.id.deviceStateTv, "报警");
            } else if ("3".equals(gasStream.secret)) {
                holder.setText(R.id.deviceStateTv, "故障");
            } else if ("4".equals(gasStream.secret)) {
                holder.setText(R.id.deviceStateTv, "初始化");
            }
        }
    }

    /**
     * Alarm row: it reads the stream id of the door sensor's STATE1. "1" and "2" each pick a
     * label, and other values leave the text unchanged.
     */
    private void bindAlarmState(ViewHolder holder, DeviceUUIDInfo tag) {
        if (tag == null || tag.deviceInfo == null) {
            return;
        }
        long feedId = tag.deviceInfo.feedId();
        DeviceInfoManager.DeviceRequest deviceRequest = getDeviceInfoManager().getDeviceRequest(feedId, DoorSensor.STATE1.streamid());
        if (deviceRequest != null) {
            if ("1".equals(deviceRequest.secret)) {
                holder.setText(R.id.deviceStateTv, "报警");
            } else if ("2".equals(deviceRequest.secret)) {
                holder.setText(R.id.deviceStateTv, "无报警");
            }
        }
    }

    /**
     * Builds temperature text, then humidity text, each rounded to a whole number. A value that is
     * missing or not a number is left out of the text. Example: "23.6" and "45.2" appear as 24 and
     * 45.
     */
    private void bindTempHumidity(ViewHolder holder, DeviceUUIDInfo tag) {
        if (tag == null || tag.deviceInfo == null) {
            return;
        }
        long feedId = tag.deviceInfo.feedId();
        String tmpString = "";
        DeviceInfoManager.DeviceRequest deviceRequest = getDeviceInfoManager().getDeviceRequest(feedId, ClimateStream.TEMPERATURE.streamid());
        if (deviceRequest != null) {
            try {
                double temperaturer = Double.parseDouble(deviceRequest.secret);
                tmpString = "温度" + Math.round(temperaturer) + "℃ ";
            } catch (Exception e) {
            }
        }
        deviceRequest = getDeviceInfoManager().getDeviceRequest(feedId, ClimateStream.HUMIDITY.streamid());
        if (deviceRequest != null) {
            try {
                double humidity = Double.parseDouble(deviceRequest.secret);
                tmpString = tmpString + "湿度" + Math.round(humidity) + "%";
            } catch (Exception e) {
            }
        }
        // If both values are missing, the state text is cleared.
        if (TextUtils.isEmpty(tmpString)) {
            holder.setText(R.id.deviceStateTv, "");
        } else {
            // 数字放大显示
            Spannable num = new SpannableString(tmpString);
            // Each single-digit character is enlarged by 1.25. The labels, the degree and percent
            // signs and any minus sign stay normal size. Example: with 24 and 45, four characters
            // are enlarged.
            int numCount = num.length();
            for (int i = 0; i < numCount; i++) {
                if (TextUtils.isDigitsOnly(tmpString.substring(i, i + 1))) {
                    num.setSpan(new RelativeSizeSpan(1.25f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.setText(R.id.deviceStateTv, num);
        }
    }

    /**
     * Door sensor row: "1" and "2" each pick a label from STATE1. Other values, or no value, leave
     * the text unchanged.
     */
    private void bindDoorState(ViewHolder holder, DeviceUUIDInfo tag) {
        if (tag == null || tag.deviceInfo == null) {
            return;
        }
        long feedId = tag.deviceInfo.feedId();
        DeviceInfoManager.DeviceRequest deviceRequest = getDeviceInfoManager().getDeviceRequest(feedId, DoorSensor.STATE1.streamid());
        if (deviceRequest != null) {
            if ("1".equals(deviceRequest.secret)) {
                holder.setText(R.id.deviceStateTv, "开门");
            } else if ("2".equals(deviceRequest.secret)) {
                holder.setText(R.id.deviceStateTv, "关门");
            }
        }
    }

    /**
     * Presence sensor row: it reads the same STATE1 stream id, and "1" and "2" pick its two
     * labels.
     */
    private void bindPresenceState(ViewHolder holder, DeviceUUIDInfo tag) {
        if (tag == null || tag.deviceInfo == null) {
            return;
        }
        long feedId = tag.deviceInfo.feedId();
        DeviceInfoManager.DeviceRequest deviceRequest = getDeviceInfoManager().getDeviceRequest(feedId, DoorSensor.STATE1.streamid());
        if (deviceRequest != null) {
            if ("1".equals(deviceRequest.secret)) {
                holder.setText(R.id.deviceStateTv, "有人");
            } else if ("2".equals(deviceRequest.secret)) {
                holder.setText(R.id.deviceStateTv, "无人");
            }
        }
    }

    /**
     * The lock row shows no state. A tap checks share access, then starts the second-password
     * check with an action that carries this device's uuid and feed id.
     */
    private void bindRemoteOpenDoor(ViewHolder holder, DeviceUUIDInfo tag) {
        long feedId = tag.deviceInfo.feedId();
        String deviceId = tag.deviceInfo.uuid();
        holder.setOnClick(R.id.deviceCtlRemoteOpenDoorLayout, v -> {
            if (checkShareAccess(deviceId)) {
                // 先确认已设置二级密码，再校验密码后远程开门
                checkSecondPasswordExist(StringLongResultAction.create(this, deviceId, feedId));
            }
        });
    }

    /**
     * Buttons 1 and 2 are bound through bindRelay2Button, which in turn calls bindRelay1Button.
     * Button 3 is then bound from POWER3: "1" means open, and any other value or no value means
     * closed.
     */
    private void bindRelay3Button(ViewHolder holder, DeviceUUIDInfo tag) {
        this.bindRelay2Button(holder, tag);
        boolean isOpen = false;
        long deviceFeedId = tag.deviceInfo.feedId();
        String deviceId = tag.deviceInfo.uuid();
        DeviceInfoManager.DeviceRequest pdr = getDeviceInfoManager().getDeviceRequest(deviceFeedId,
                SocketControl.POWER3.streamid());
        if (pdr != null) {
            if ("1".equals(pdr.secret)) {
                isOpen = true;
            } else if ("2".equals(pdr.secret)) {
                isOpen = false;
            }
        }
        // The button's tag holds the state drawn now, and the click reads it back to send the
        // opposite: open sends "2" and closed sends "1". Each bind refreshes the tag, so after a
        // successful command and a redraw the next tap toggles again.
        holder.findView(R.id.deviceCtlBtn3).setTag(isOpen);
        if (isOpen) {
            holder.setImageRes(R.id.deviceCtlBtn3, R.drawable.device_ctl_btn_3_open);
        } else {
            holder.setImageRes(R.id.deviceCtlBtn3, R.drawable.device_ctl_btn_3_close);
        }
        holder.findView(R.id.deviceCtlBtn3).setOnClickListener(v -> {
            Boolean open = (Boolean) v.getTag();
            if (open != null && open) {
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                commands.add(new DeviceControlRequest.Command(SocketControl.POWER3.streamid(), "2"));
                // On success the sent value is written into the cache before the redraw, so the
                // button flips without waiting for a device report.
                sendCommand(deviceId, deviceFeedId, commands, "关", response -> {
                    getDeviceInfoManager().onDeviceControlled(deviceFeedId, SocketControl.POWER3.streamid(), "2", response);
                    if (deviceListAdapter != null) {
                        deviceListAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                commands.add(new DeviceControlRequest.Command(SocketControl.POWER3.streamid(), "1"));
                sendCommand(deviceId, deviceFeedId, commands, "开", response -> {
                    getDeviceInfoManager().onDeviceControlled(deviceFeedId, SocketControl.POWER3.streamid(), "1", response);
                    if (deviceListAdapter != null) {
                        deviceListAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Binds button 1 through bindRelay1Button, then button 2 from POWER2, using the same
     * tag-and-toggle scheme as button 3.
     */
    private void bindRelay2Button(ViewHolder holder, DeviceUUIDInfo tag) {
        this.bindRelay1Button(holder, tag);
        boolean isOpen = false;
        long deviceFeedId = tag.deviceInfo.feedId();
        String deviceId = tag.deviceInfo.uuid();
        DeviceInfoManager.DeviceRequest pdr = getDeviceInfoManager().getDeviceRequest(deviceFeedId,
                SocketControl.POWER2.streamid());
        if (pdr != null) {
            if ("1".equals(pdr.secret)) {
                isOpen = true;
            } else if ("2".equals(pdr.secret)) {
                isOpen = false;
            }
        }
        holder.findView(R.id.deviceCtlBtn2).setTag(isOpen);
        if (isOpen) {
            holder.setImageRes(R.id.deviceCtlBtn2, R.drawable.device_ctl_btn_2_open);
        } else {
            holder.setImageRes(R.id.deviceCtlBtn2, R.drawable.device_ctl_btn_2_close);
        }
        holder.findView(R.id.deviceCtlBtn2).setOnClickListener(v -> {
            Boolean open = (Boolean) v.getTag();
            if (open != null && open) {
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                commands.add(new DeviceControlRequest.Command(SocketControl.POWER2.streamid(), "2"));
                sendCommand(deviceId, deviceFeedId, commands, "关", response -> {
                    getDeviceInfoManager().onDeviceControlled(deviceFeedId, SocketControl.POWER2.streamid(), "2", response);
                    if (deviceListAdapter != null) {
                        deviceListAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                List<DeviceControlRequest.Command> commands = new ArrayList<>();
                commands.add(new DeviceControlRequest.Command(SocketControl.POWER2.streamid(), "1"));
                sendCommand(deviceId, deviceFeedId, commands, "开", response -> {
                    getDeviceInfoManager().onDeviceControlled(deviceFeedId, SocketControl.POWER2.streamid(), "1", response);
                    if (deviceListAdapter != null) {
                        deviceListAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Base of the relay chain: button 1 is bound from POWER1, with "1" open and anything else
     * closed. A passive switch gets its image but no click listener.
     */
    private void bindRelay1Button(ViewHolder holder, DeviceUUIDInfo tag) {
        boolean isOpen = false;
        long deviceFeedId = tag.deviceInfo.feedId();
        String deviceId = tag.deviceInfo.uuid();
        DeviceInfoManager.DeviceRequest pdr = getDeviceInfoManager().getDeviceRequest(deviceFeedId,
                SocketControl.POWER1.streamid());
        if (pdr != null) {
            if ("1".equals(pdr.secret)) {
                isOpen = true;
            } else if ("2".equals(pdr.secret)) {
                isOpen = false;
            }
        }
        holder.findView(R.id.deviceCtlBtn1).setTag(isOpen);
        if (isOpen) {
            holder.setImageRes(R.id.deviceCtlBtn1, R.drawable.device_ctl_btn_1_open);
        } else {
            holder.setImageRes(R.id.deviceCtlBtn1, R.drawable.device_ctl_btn_1_close);
        }
        if (tag.uuidaInfo != null && tag.uuidaInfo.uuida != null && tag.uuidaInfo.uuida.isPassiveSwitch()) {
            // 如果是无源开关，设为不可点击
        } else {
            // The listener carries this row's uuid and feed id, and the tag set above tells it
            // which command to send.
            holder.findView(R.id.deviceCtlBtn1).setOnClickListener(ItemClickListenerAb.create(this, deviceId, deviceFeedId));
        }
    }

    private void bindRingButton(ViewHolder holder, DeviceUUIDInfo info) {
        // Doorbell row: button 1 sends a ring command. There is no cached state to show.
        long deviceFeedId = info.deviceInfo.feedId();
        String deviceId = info.deviceInfo.uuid();
        holder.findView(R.id.deviceCtlBtn1).setOnClickListener(ItemClickListenerAc.create(this, deviceId, deviceFeedId));
    }

    //开关
    public void bindSwitchButton(ViewHolder holder, DeviceUUIDInfo info) {
        // Socket and power-strip rows use the PLUGSEAT1 stream, with "1" open and anything else
        // closed. The tag feeds the click handler as in the relay binders.
        boolean isOpen = false;
        long deviceFeedId = info.deviceInfo.feedId();
        String deviceId = info.deviceInfo.uuid();
        DeviceInfoManager.DeviceRequest pdr = getDeviceInfoManager().getDeviceRequest(deviceFeedId,
                UsbPlugSeat.PLUGSEAT1.streamid());
        if (pdr != null) {
            if ("1".equals(pdr.secret)) {
                isOpen = true;
            } else if ("2".equals(pdr.secret)) {
                isOpen = false;
            }
        }
        holder.findView(R.id.deviceCtlBtn1).setTag(isOpen);
        if (isOpen) {
            holder.setImageRes(R.id.deviceCtlBtn1, R.drawable.device_ctl_slot_btn_open);
        } else {
            holder.setImageRes(R.id.deviceCtlBtn1, R.drawable.device_ctl_slot_btn_close);
        }
        holder.findView(R.id.deviceCtlBtn1).setOnClickListener(ItemClickListenerAd.create(this, deviceId, deviceFeedId));
    }

    //打开 暂停 关闭按钮
    public void bindWorkButtons(ViewHolder holder, DeviceUUIDInfo info) {
        // Curtain rows have three buttons, each with a listener bound to this device. Nothing is
        // read from the cache, so the row shows no state.
        long deviceFeedId = info.deviceInfo.feedId();
        String deviceId = info.deviceInfo.uuid();
        holder.findView(R.id.deviceCtlBtnOpen).setOnClickListener(ItemClickListenerAe.create(this, deviceId, deviceFeedId));
        holder.findView(R.id.deviceCtlBtnPause).setOnClickListener(ItemClickListenerAf.create(this, deviceId, deviceFeedId));
        holder.findView(R.id.deviceCtlBtnClose).setOnClickListener(ItemClickListenerAg.create(this, deviceId, deviceFeedId));
    }

    //电动窗帘
    private void bindCurtainButtons(ViewHolder holder, DeviceUUIDInfo info) {
        // Electric curtain rows are wired like bindWorkButtons but with their own listener
        // classes.
        long deviceFeedId = info.deviceInfo.feedId();
        String deviceId = info.deviceInfo.uuid();
        holder.findView(R.id.deviceCtlBtnOpen).setOnClickListener(ItemClickListenerAh.create(this, deviceId, deviceFeedId));
        holder.findView(R.id.deviceCtlBtnPause).setOnClickListener(ItemClickListenerAi.create(this, deviceId, deviceFeedId));
        holder.findView(R.id.deviceCtlBtnClose).setOnClickListener(ItemClickListenerAj.create(this, deviceId, deviceFeedId));
    }

    private void showSecondCheckDialog(Action1<String> complete) {
        // Shows the numeric password keyboard. The entered code reaches complete through the
        // action created here, and a keyboard error hides the loading dialog.
        ViewUtils.showPasswordKeyboard(getActivity(),
                ViewBytesAction3.create(this, complete),
                error -> hideProgress());
    }

    /**
     * Asks the server to verify the second password, and doAction runs only if the server accepts
     * it. Nothing happens when signed out. The loading dialog appears on subscribe, the result
     * handlers hide it, and the request is tied to the fragment lifecycle.
     */
    private void doSecondCheck(String password, Action0 doAction) {
        if (!getApp().isLogin()) {
            return;
        }
        final String userKey = getApp().getToken();
        final SecondCheckRequest request = new SecondCheckRequest(password);
        getDeviceManager().getDeviceApi().checkSecondary(userKey, request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .compose(bindToLifecycle())
                .subscribe(BaseResponseAction.create(this, doAction), ThrowableAction.create(this));
    }

    /**
     * Asks the server whether a second password exists and passes complete on, so that the result
     * handler can either send the user to create one or show the keyboard.
     */
    private void checkSecondPasswordExist(Action1<String> complete) {
        if (!getApp().isLogin()) {
            return;
        }
        final String userKey = getApp().getToken();
        getDeviceManager().getDeviceApi().getSecondaryExist(userKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .compose(bindToLifecycle())
                .subscribe(SecondExistAction.create(this, complete), ThrowableAction2.create(this));
    }

    public void showProgress() {
        // With no activity, no dialog is shown, but any earlier one is still dismissed.
        hideProgress();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The framework's inflater is not used, because the menu lives on the toolbar itself.
        setupToolbarMenu();
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // After the framework tears the options menu down, the toolbar menu is restored, but only
        // while the fragment is still attached.
        if (isAdded() && !isDetached()) {
            setupToolbarMenu();
        }
    }

    final void setupToolbarMenu() {
        // Inflates only when the toolbar menu has no visible items, so calls from onResume,
        // onCreateOptionsMenu and onDestroyOptionsMenu add no duplicates. A zone list gets the
        // zone-editing menu and every other view the device list menu.
        Menu menu = mToolbar.getMenu();
        if (!menu.hasVisibleItems()) {
            if (isZoneDeviceList) {
                mToolbar.inflateMenu(R.menu.main_menu_editzone);
            } else {
                mToolbar.inflateMenu(R.menu.main_menu_devicelist);
            }
            mToolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.adddevice:
                // The same item id deletes the current zone in a zone list and starts the add flow
                // everywhere else.
                if (isZoneDeviceList) {
                    confirmDeleteZone(zoneText);
                } else {
                    startAddFlow();
                }
                handled = true;
                break;
        }
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void clearZoneDevices(String zoneText) { //清空区域设备删除区域
        // Collects the device ids of every device in the zone and asks the server to set their
        // zone to an empty string. The error consumer is empty, so a failed request leaves
        // everything unchanged and shows no message.
        AppApplication app = AppApplication.fromContext(getActivity());
        if (app == null) {
            return;
        }
        // Devices are found by the zone's combined key. infos is kept so that the response handler
        // clears the local zoneText of the same entries.
        List<DeviceUUIDInfo> deviceUUIDInfoList = getDeviceInfoManager().getDevicesByKey(zoneText);
        final List<DeviceUUIDInfo> infos = deviceUUIDInfoList;

        List<String> deviceIds = new ArrayList<>();
        for (int i = 0; i < deviceUUIDInfoList.size(); i++) {
            DeviceUUIDInfo info = deviceUUIDInfoList.get(i);
            // Entries without device info are left out of the request.
            if (info.deviceInfo != null) {
                deviceIds.add(info.deviceInfo.deviceId());
            }
        }
        UpdateDeviceZoneRequest request = new UpdateDeviceZoneRequest(deviceIds, "");
        app.getAppComponent().getStatsApi().updateDeviceZone(app.getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeviceListAction.create(this, infos),
                        throwable -> {
                        });
    }

    final void confirmDeleteZone(String zoneText) {
        // zoneText must be the combined name-and-url key. The confirm button leads to
        // clearZoneDevices with it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要删除该区域吗？");
        builder.setNegativeButton("取消", DialogCancelListener.getInstance());
        builder.setPositiveButton("确定", DeviceNameDialogClickListener.create(this, zoneText));
        builder.create().show();
    }

    final void startAddFlow() {
        // Requires user info: without it, a prompt is shown and the login screen opens. In the
        // zone grid (listType 2) it opens the add-zone screen, and in every other view the
        // add-device screen.
        Activity activity = getActivity();
        if (activity != null) {
            AppApplication app = (AppApplication) activity.getApplication();
            if (app != null) {
                if (app.getUserInfo() == null) {
                    Toast.makeText(activity, R.string.please_login, Toast.LENGTH_LONG).show();
                    LoginActivity.start(activity);
                } else if (listType == 2) {
                    AddZoneActivity.start(activity,
                            true,
                            null,
                            null);
                } else {
                    AddDeviceActivity.start(activity);
                }
            }
        }
    }

    final boolean checkShareAccess(String deviceId) {
        // Devices with no access record are allowed. Records in state 2 or 3 each show their own
        // toast and block the action, and any other state allows it.
        DeviceVaildAccessInfo deviceVaildAccessInfo = BaseAppDevicesPresenter.getInstance().getAccessInfo(deviceId);
        if (deviceVaildAccessInfo == null) {
            return true;
        }
        switch (deviceVaildAccessInfo.vaildState) {
            case 2:
                showLongToast(R.string.device_share_not_yet_tips);
                return false;
            case 3:
                showLongToast(R.string.device_share_outdate_tips);
                return false;
        }
        return true;
    }

    final void sendCommand(String deviceId, long streamFeedId, List<DeviceControlRequest.Command> commands,
                           String successMessage, Action1<? super DeviceControlResponse> action) {
        // Every row control goes through here. Nothing is sent when share access fails or
        // requestControl returns null because the user is signed out. successMessage labels both
        // the success and failure toasts, and action runs only on a successful response.
        if (checkShareAccess(deviceId)) {
            Observable<DeviceControlResponse> obs = requestControl(streamFeedId, commands);
            if (obs != null) {
                obs.subscribe(DeviceControlAction.create(this, action, successMessage), ErrorAction.create(this, successMessage));
            }
        }
    }

    private Observable<DeviceControlResponse> requestControl(long streamFeedId, List<DeviceControlRequest.Command> commands) {
        // Builds the control request for the feed, delivers the result on the main thread and
        // drops it once the fragment detaches. Returns null when the app is missing or the user is
        // signed out.
        AppApplication app = AppApplication.fromContext(getActivity());
        Observable<DeviceControlResponse> obs = null;
        if (app != null && app.isLogin()) {
            DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), streamFeedId, commands);
            Log.e("MyDeviceFragment", "request:" + request);
            obs = app.getAppComponent().getStatsApi().controlDevice(app.getToken(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(FragmentEvent.DETACH));
        }
        return obs;
    }

    /**
     * Called from the camera state listener. It does nothing while swipeRefreshLayout.isRefreshing() is true
     * or before the device adapter exists.
     */
    void refreshDeviceListSilently() {
        // Skipped while a pull refresh is running, so this redraw never competes with the
        // refresh's own rebuild.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing() && deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    // Bodies of the callbacks above in static form, as the single-purpose listener and action
    // classes in this package call them.

    static void bindSeriesItem(MyDeviceFragment fragment, ViewHolder holder, DeviceSeries series) {
        int position = holder.getAdapterPosition();
        // With the 2-column grid, position 0 and position 1 form the first row. Both cells show
        // the header so the row stays aligned.
        holder.setVisible(R.id.headerView, position == 0 || position == 1);
        // Shows the series' background, icon and name, plus the number of cached devices in it. A
        // count of zero shows no number.
        holder.setBackgroundRes(R.id.itemSeriesLayout, series.bgResId);
        holder.setImageRes(R.id.seriesIconIv, series.iconResId);
        holder.setTextRes(R.id.seriesNameTv, series.seriesNameResId);
        int count = fragment.getDeviceInfoManager().countDevicesBySeries(series);
        holder.setText(R.id.numberTv, count > 0 ? String.valueOf(count) : "");
    }

    static void onSeriesItemClicked(MyDeviceFragment fragment, ViewGroup parent, View itemView, DeviceSeries series,
                            Integer position) {
        // Opens the series device list with no title and no zone key.
        MySeriesDeviceListActivity.start(fragment.getActivity(), null, series, null, false);
    }

    static void bindZoneItem(MyDeviceFragment fragment, ViewHolder holder, ZoneIconCatalog.ZoneIcon zone) {
        // Zone icons are stored as paths and loaded from the API base url. Glide is tied to the
        // fragment, so its loads follow the fragment's lifecycle.
        String url = ApiConfig.getBaseUrl(false) + zone.url;
        Glide.with(fragment).load(url).centerCrop().into((ImageView) holder.findView(R.id.sceneIconIv));
        holder.setText(R.id.sceneTV, zone.name);
    }

    // A tap opens the zone's device list, keyed by name + "@#!#@" + url. This key must use the
    // same form that refreshZoneList splits, because the device manager and clearZoneDevices look
    // devices up by this exact string.
    static void lambda$onCreateView$3(MyDeviceFragment fragment, ViewGroup parent, View itemView,
                                      ZoneIconCatalog.ZoneIcon zone, Integer position) {
        MySeriesDeviceListActivity.start(fragment.getActivity(), zone.name, null, zone.name + "@#!#@" + zone.url, true);
    }

    // A long press deletes the zone by the same combined key that a tap uses to open it.
    static Boolean lambda$onCreateView$1(MyDeviceFragment fragment, ViewGroup parent, View itemView,
                                         ZoneIconCatalog.ZoneIcon zone, Integer position) {
        // A null zone opens no dialog, but the method still returns true.
        if (zone != null) {
            fragment.confirmDeleteZone(zone.name + "@#!#@" + zone.url);
        }
        return true;
    }

    /**
     * Result of a control command: the action runs on success, and a toast reports the outcome.
     */
    static void onControlResponse(MyDeviceFragment fragment, Action1 action, String successMessage,
                            DeviceControlResponse response) {
        Log.e("MyDeviceFragment", "onControlSuccess " + response);
        if (response.isSuccess()) {
            if (action != null) {
                action.call(response);
            }
            // Toast choice on success: the plain success text, or the success format filled with
            // successMessage. On failure without a label: the server's msg, or the plain failure
            // text if msg is empty. On failure with a label: the failure format filled with msg if
            // present, otherwise with the label. Example: label "X" and msg "busy" give the
            // failure format with "busy".
            if (TextUtils.isEmpty(successMessage)) {
                fragment.showShortToast(R.string.device_send_command_success);
            } else {
                fragment.showShortToast(fragment.getString(R.string.device_send_command_success_format, successMessage));
            }
        } else if (TextUtils.isEmpty(successMessage)) {
            if (TextUtils.isEmpty(response.msg)) {
                fragment.showShortToast(R.string.device_send_command_failure);
            } else {
                fragment.showShortToast(response.msg);
            }
        } else if (TextUtils.isEmpty(response.msg)) {
            fragment.showShortToast(fragment.getString(R.string.device_send_command_failure_format, successMessage));
        } else {
            fragment.showShortToast(fragment.getString(R.string.device_send_command_failure_format, response.msg));
        }
    }

    static void onControlError(MyDeviceFragment fragment, String successMessage, Throwable throwable) {
        Log.e("MyDeviceFragment", "onControlError", throwable);
        // A request error shows the failure toast, labelled with successMessage when one is given.
        if (TextUtils.isEmpty(successMessage)) {
            fragment.showShortToast(R.string.device_send_command_failure);
        } else {
            fragment.showShortToast(fragment.getString(R.string.device_send_command_failure_format, successMessage));
        }
    }

    /**
     * Logs the response only, and changes no state.
     */
    static void logControlResponse(DeviceControlResponse response) {
        Log.e("MyDeviceFragment", "onControlSuccess " + response);
    }

    static void lambda$null$39(DeviceControlResponse response) {
        Log.e("MyDeviceFragment", "onControlSuccess " + response);
    }

    /**
     * Logs the throwable only, and shows no toast.
     */
    static void logControlError(Throwable throwable) {
        Log.e("MyDeviceFragment", "onControlError", throwable);
    }

    // Zone cleared on the server: the local zoneText of its devices is cleared too.
    static void onZoneCleared(MyDeviceFragment fragment, List infos, BaseResponse response) {
        // On success the entries in infos lose their zoneText, so the rebuild triggered by
        // ZoneChangeEvent no longer finds the zone. On failure the server's message is shown and
        // nothing local changes.
        if (response.isSuccess()) {
            fragment.showLongToast("删除成功！");
            for (Object info : infos) {
                ((DeviceUUIDInfo) info).zoneText = "";
            }
            RxBusHelper.post2(new ZoneChangeEvent());
        } else {
            fragment.showLongToast(response.msg);
        }
    }

    // 安全密码输入完成
    static void lambda$null$31(MyDeviceFragment fragment, Action1 complete, View view, byte[] bytes, String code) {
        // Only shows the waiting text and hands the typed code on. A null complete drops the code.
        fragment.showShortToast(R.string.device_second_check_waitting);
        Log.e("showNumberCodeDialog", "code entered");
        if (complete != null) {
            complete.call(code);
        }
    }

    // 安全密码校验结果: doAction runs only after the server accepts the password.
    static void lambda$setDefenseState$29(MyDeviceFragment fragment, Action0 doAction, BaseResponse response) {
        fragment.hideProgress();
        if (response.isSuccess()) {
            fragment.showShortToast(R.string.device_second_check_success_remote_open_doorlock);
            doAction.call();
        } else {
            // The failure text is filled with the server code first and the message second.
            fragment.showShortToast(fragment.formatMessage(fragment.getResources().getString(
                    R.string.device_second_check_failure_format), response.code, response.msg));
        }
    }

    static void lambda$setDefenseState$30(MyDeviceFragment fragment, Throwable throwable) {
        // A transport error hides the dialog and shows the poor-network text.
        fragment.hideProgress();
        fragment.showShortToast(R.string.network_poor);
    }

    // 是否已设置安全密码
    static void lambda$preEnterDevice2$32(MyDeviceFragment fragment, Action1 complete, SecondExistResponse response) {
        fragment.hideProgress();
        // Three outcomes: with no password yet, the user is sent to create one and the flow stops;
        // if a password exists, the keyboard opens; any other answer shows the formatted server
        // error.
        if (response.unExist()) {
            fragment.showShortToast(R.string.device_add_second_pwd_for_remote_open_doorlock);
            CommonAddModifyPwdActivity.startSecondPwdAdd(fragment.getActivity());
        } else if (response.isExist()) {
            fragment.showSecondCheckDialog(complete);
        } else {
            fragment.showShortToast(fragment.formatError(response.code, response.msg));
        }
    }

    static void lambda$preEnterDevice2$33(MyDeviceFragment fragment, Throwable throwable) {
        fragment.hideProgress();
        fragment.showShortToast(R.string.network_poor);
    }

    // Bodies of the device-list control callbacks, which the listener and action classes of this
    // package call.

    static void lambda$new$0(MyDeviceFragment fragment, String deviceId, int state, String message) {
        // Camera state change: the arguments are ignored and the list is redrawn unless a pull
        // refresh is running.
        fragment.refreshDeviceListSilently();
    }

    // 安全密码已确认存在: the entered password is checked before the door opens.
    static void lambda$null$38(MyDeviceFragment fragment, String deviceId, long feedId, String password) {
        fragment.doSecondCheck(password, DeviceNameIdAction0.create(fragment, deviceId, feedId));
    }

    static void lambda$null$37(MyDeviceFragment fragment, String deviceId, long feedId) {
        // Runs after the password is accepted and sends "1" on the lock's OPERATE1 stream. On
        // success it posts DoorLockRemoteOpenEvent with the "app" tag, using the response's serial
        // and feed id. The cache is not updated.
        fragment.showShortToast(R.string.device_second_check_success_remote_open_doorlock);
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(DoorLockStream.OPERATE1.streamid(), "1"));
        fragment.sendCommand(deviceId, feedId, commands, "远程开门", response -> {
            if (response.isSuccess()) {
                RxBusHelper.postWithTag("app", new DoorLockRemoteOpenEvent(response.serial, response.feedid));
            }
        });
    }

    static void toggleSocket(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        // Same toggle as relay button 1: an open tag sends "2" and anything else, a null tag
        // included, sends "1". On success the sent value is written to the cache and the list is
        // redrawn.
        Boolean open = (Boolean) v.getTag();
        if (open != null && open) {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(SocketControl.POWER1.streamid(), "2"));
            fragment.sendCommand(deviceId, deviceFeedId, commands, "关", response -> {
                fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, SocketControl.POWER1.streamid(), "2", response);
                if (fragment.deviceListAdapter != null) {
                    fragment.deviceListAdapter.notifyDataSetChanged();
                }
            });
        } else {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(SocketControl.POWER1.streamid(), "1"));
            fragment.sendCommand(deviceId, deviceFeedId, commands, "开", response -> {
                fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, SocketControl.POWER1.streamid(), "1", response);
                if (fragment.deviceListAdapter != null) {
                    fragment.deviceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    static void ringDoorbell(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        // Sends "1" on the ring stream. The action is empty, so only the toast reports the result.
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(DoorbellStream.RING1.streamid(), "1"));
        fragment.sendCommand(deviceId, deviceFeedId, commands, "响铃", response -> {
        });
    }

    static void toggleUsbPlugSeat(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        // Toggles PLUGSEAT1 from the tag, as bindSwitchButton set it. The two actions created here
        // carry the feed id for recording the result.
        Boolean open = (Boolean) v.getTag();
        if (open != null && open) {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(UsbPlugSeat.PLUGSEAT1.streamid(), "2"));
            fragment.sendCommand(deviceId, deviceFeedId, commands, "关", DeviceControlIdActionG.create(fragment, deviceFeedId));
        } else {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(UsbPlugSeat.PLUGSEAT1.streamid(), "1"));
            fragment.sendCommand(deviceId, deviceFeedId, commands, "开", DeviceControlIdActionH.create(fragment, deviceFeedId));
        }
    }

    static void onUsbPlugSeatClosed(MyDeviceFragment fragment, long deviceFeedId, DeviceControlResponse response) {
        // Records "2", the value the close command sends, so the row redraws as closed without
        // waiting for a device report.
        fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, UsbPlugSeat.PLUGSEAT1.streamid(), "2", response);
        if (fragment.deviceListAdapter != null) {
            fragment.deviceListAdapter.notifyDataSetChanged();
        }
    }

    static void onUsbPlugSeatOpened(MyDeviceFragment fragment, long deviceFeedId, DeviceControlResponse response) {
        // Records "1", the value the open command sends, then redraws the list.
        fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, UsbPlugSeat.PLUGSEAT1.streamid(), "1", response);
        if (fragment.deviceListAdapter != null) {
            fragment.deviceListAdapter.notifyDataSetChanged();
        }
    }

    static void openCurtain(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        // Curtain commands use the WORK1 stream: open sends "1", pause "3" and close "2".
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "1"));
        fragment.sendCommand(deviceId, deviceFeedId, commands, "打开", DeviceControlIdActionF.create(fragment, deviceFeedId));
    }

    static void onCurtainOpened(MyDeviceFragment fragment, long deviceFeedId, DeviceControlResponse response) {
        // Writes the same "1" into the cache after a successful open.
        fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, CurtainStream.WORK1.streamid(), "1", response);
        if (fragment.deviceListAdapter != null) {
            fragment.deviceListAdapter.notifyDataSetChanged();
        }
    }

    static void pauseCurtain(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "3"));
        fragment.sendCommand(deviceId, deviceFeedId, commands, "暂停", DeviceControlIdActionE.create(fragment, deviceFeedId));
    }

    static void onCurtainPaused(MyDeviceFragment fragment, long deviceFeedId, DeviceControlResponse response) {
        // Writes "3" after a successful pause.
        fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, CurtainStream.WORK1.streamid(), "3", response);
        if (fragment.deviceListAdapter != null) {
            fragment.deviceListAdapter.notifyDataSetChanged();
        }
    }

    static void closeCurtain(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "2"));
        fragment.sendCommand(deviceId, deviceFeedId, commands, "关闭", DeviceControlIdActionD.create(fragment, deviceFeedId));
    }

    static void onCurtainClosed(MyDeviceFragment fragment, long deviceFeedId, DeviceControlResponse response) {
        // Writes "2" after a successful close.
        fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, CurtainStream.WORK1.streamid(), "2", response);
        if (fragment.deviceListAdapter != null) {
            fragment.deviceListAdapter.notifyDataSetChanged();
        }
    }

    static void openElectricCurtain(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        // Electric curtains use their own WORK1 stream with the same values: "1" to open, "3" to
        // pause and "2" to close.
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(ElectricCurtainStream.WORK1.streamid(), "1"));
        fragment.sendCommand(deviceId, deviceFeedId, commands, "打开", DeviceControlIdActionC.create(fragment, deviceFeedId));
    }

    static void onElectricCurtainOpened(MyDeviceFragment fragment, long deviceFeedId, DeviceControlResponse response) {
        // Writes "1" into the electric curtain's stream after a successful open, then redraws the
        // list.
        fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, ElectricCurtainStream.WORK1.streamid(), "1", response);
        if (fragment.deviceListAdapter != null) {
            fragment.deviceListAdapter.notifyDataSetChanged();
        }
    }

    static void pauseElectricCurtain(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(ElectricCurtainStream.WORK1.streamid(), "3"));
        fragment.sendCommand(deviceId, deviceFeedId, commands, "暂停", DeviceControlIdActionB.create(fragment, deviceFeedId));
    }

    static void onElectricCurtainPaused(MyDeviceFragment fragment, long deviceFeedId, DeviceControlResponse response) {
        // Writes "3" after a successful pause.
        fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, ElectricCurtainStream.WORK1.streamid(), "3", response);
        if (fragment.deviceListAdapter != null) {
            fragment.deviceListAdapter.notifyDataSetChanged();
        }
    }

    static void closeElectricCurtain(MyDeviceFragment fragment, String deviceId, long deviceFeedId, View v) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(ElectricCurtainStream.WORK1.streamid(), "2"));
        fragment.sendCommand(deviceId, deviceFeedId, commands, "关闭", DeviceControlIdAction.create(fragment, deviceFeedId));
    }

    static void onElectricCurtainClosed(MyDeviceFragment fragment, long deviceFeedId, DeviceControlResponse response) {
        // Writes "2" after a successful close.
        fragment.getDeviceInfoManager().onDeviceControlled(deviceFeedId, ElectricCurtainStream.WORK1.streamid(), "2", response);
        if (fragment.deviceListAdapter != null) {
            fragment.deviceListAdapter.notifyDataSetChanged();
        }
    }

    // 删除区域对话框: cancel does nothing, confirm clears the zone's devices.
    static void lambda$null$23(DialogInterface dialog, int which) {
    }

    static void lambda$null$25(MyDeviceFragment fragment, String zoneText, DialogInterface dialog, int which) {
        // The confirm body clears the zone named by the combined key passed to confirmDeleteZone.
        fragment.clearZoneDevices(zoneText);
    }
}
