/*
 * Shows live video for a single camera and hosts the menu actions for that device. A static entry
 * builds an intent that carries a CameraModel and a starting channel index. onCreate reads both,
 * then picks a content fragment by device type: 1001, 1002, or 1003 once READ_PHONE_STATE is
 * granted. Later code reads the fields onCreate fills in (cameraModel, deviceType, deviceId,
 * deviceUuid, deviceSubType): menu handlers and playback calls use them to cast the content
 * fragment, and bus events registered at the end of onCreate retitle, refresh or close the screen.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v7.widget.RxToolbar;
import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceInfoRefreshEvent;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.base.event.DisShareActivityFinishEvent;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.base.util.MapBuilder;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.http.exception.ResponseException;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceOperations;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.AddZoneActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.ZoneIconCatalog;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.scene.LaunchFragmentActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.CameraFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraModelFactory;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.CameraPlayFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsPlayCallbackActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.YooseeRecordFileFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.YooseeVideoFragment;
import com.brirebex.smarthome.yslibrary.YsSdkInit;

import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.google.gson.JsonObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 摄像机视频播放界面
 */
public class VideoPlayActivity extends BaseActivity {

    /** 设备 model */
    CameraModel cameraModel;

    /**
     * 如果支持播放，则跳入播放界面
     */
    public static boolean startPlayIfSupported(Context context, DeviceUUIDInfo deviceUUIDInfo) {
        // Only the four UUIDA values listed here count as playable; a null info or any other value
        // returns false without starting anything.
        boolean supported = false;
        if (null != deviceUUIDInfo) {
            UUIDA uuida = deviceUUIDInfo.getUUIDA();
            if (uuida == UUIDA.ATARW4A1 || uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3 || uuida == UUIDA.ATARW4A4) {
                supported = true;
            }
        }
        if (supported) {
            // -2 is the index onCreate reads as "no specific channel", so playback starts on the
            // fragment's default channel.
            return start(context, deviceUUIDInfo, -2);
        }
        return false;
    }

    /**
     * 启动
     */
    public static boolean start(Context context, DeviceUUIDInfo deviceUUIDInfo, int indexPresent) {
        // Always returns true once the activity is started, so startPlayIfSupported can pass its
        // result straight through.
        Intent intent = createStartIntent(context, deviceUUIDInfo, indexPresent);
        context.startActivity(intent);
        return true;
    }

    /**
     * @param indexPresent 从第几路开始播放
     */
    public static Intent createStartIntent(Context context, DeviceUUIDInfo deviceUUIDInfo, int indexPresent) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // The model is stored under ARG_CAMERA_MODEL, the same key loadCameraModel reads back as a
        // Parcelable; "presentIndex" is read in onCreate with -2 as its default.
        intent.putExtra(ARG_CAMERA_MODEL, CameraModelFactory.createModel(deviceUUIDInfo));
        intent.putExtra("presentIndex", indexPresent);
        return intent;
    }

    /**
     * 尝试如果正在播放，则停止播放
     */
    public static boolean stopPlaybackFor(Activity activity, String deviceId) {
        // Only acts on a running VideoPlayActivity whose model has a non-empty dev uid and whose
        // deviceUuid (set in onCreate from the UUIDA info) equals the given id. Returns true even
        // when the content fragment is not a CameraFragment and setIotcStreamQuality therefore
        // changes nothing.
        if (activity instanceof VideoPlayActivity) {
            VideoPlayActivity videoPlayActivity = (VideoPlayActivity)activity;
            CameraModel model = videoPlayActivity.cameraModel;
            if (null != model && !TextUtils.isEmpty(model.getDevUid()) && TextUtils.equals(deviceId, videoPlayActivity.deviceUuid)) {
                videoPlayActivity.setIotcStreamQuality();
                return true;
            }
        }
        return false;
    }

    /**
     * 是当前的设备
     */
    public boolean isCurrentDevice(String deviceId) {
        // A missing model is never the current device, so this returns false instead of comparing
        // against null.
        return (null != cameraModel) ? TextUtils.equals(cameraModel.getDevUid(), deviceId) : false;
    }

    /**
     * 摄像机分享被取消
     */
    @Subscribe
    public void onEvent(DisShareActivityFinishEvent event) {
        // The screen closes only when the share message's uuid matches this camera's non-empty dev
        // uid; shares of other devices are ignored.
        if (event != null && event.msgData != null) {
            if (!TextUtils.isEmpty(cameraModel.getDevUid()) && event.msgData.getSubShareMessage().uuid != null && event.msgData.getSubShareMessage().uuid.equals(cameraModel.getDevUid())) {
                finish();
            }
        }
    }

    /**
     * 摄像机重命名
     */
    @Subscribe
    public void onEvent(DeviceInfoRefreshEvent deviceInfoRefreshEvent) {
        // onDialogResult posts this event after a successful rename, so the title follows the new
        // name; an empty name leaves the title unchanged.
        if (null != deviceInfoRefreshEvent) {
            if (!TextUtils.isEmpty(deviceInfoRefreshEvent.deviceName)) {
                setTitle(deviceInfoRefreshEvent.deviceName);
            }
        }
    }


    /**
     * 获取摄像机model
     */
    private boolean loadCameraModel() {
        // onCreate finishes the activity when this returns false, which happens when the intent
        // has no model or no account is signed in. accountName is used later by the delete
        // confirmation.
        cameraModel = getIntent().getParcelableExtra(ARG_CAMERA_MODEL);
        if (cameraModel == null) {
            return false;
        }

        String account = getApp().getAccountName();
        if (TextUtils.isEmpty(account)) {
            return false;
        }

        accountName = account;
        return true;
    }

    @Override
    public String getUuid() {
        // An empty uuid is reported as null, so callers only ever see a usable uuid or null.
        String uuid = (cameraModel == null) ? null : cameraModel.getUUID();
        return (!TextUtils.isEmpty(uuid)) ? uuid : null;
    }

    @SuppressLint("SwitchIntDef")
    public void updateLayoutForOrientation() {
        if (contentLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            switch (getRequestedOrientation()) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    contentLayout.setLayoutParams(layoutParams);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.mToolbar);
                    contentLayout.setLayoutParams(layoutParams);
                    break;
            }
        }
    }

    /** 全屏时的顶部布局 */
    FrameLayout topLandscapeLayout;

    /** 竖屏下的容器布局 */
    FrameLayout contentLayout;

    /** 当前播放的设备类型 */
    int deviceType = 1000;

    /**
     * Shared key for the model in the start intent, in loadCameraModel, and in the bundle passed
     * to the recorded-file screen.
     */
    static final String ARG_CAMERA_MODEL = "cameraModel";

    String accountName;

    /** 一开始的摄像头索引值 */
    int presentIndex;

    /**
     * Request code for VideoSetActivity; onActivityResult matches on it to restore or apply video
     * quality.
     */
    private static final int REQUEST_SETTING = 4098;

    @Override
    protected boolean shouldForcePortrait() {
        // Returning false lets this screen rotate, which the landscape/portrait switch in
        // onBackPressed and updateLayoutForOrientation rely on.
        return false;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before the model check, so a failed load finishes the activity without
        // setting window flags, adding fragments or registering for the bus.
        super.onCreate(savedInstanceState);

        setToolbarId(R.id.mToolbar);

        setContentView(R.layout.activity_video_play);

        if (!loadCameraModel()) {
            finish();
            return;
        }

        Window window = getWindow();
        // Lets the player show over the lock screen, dismiss it, turn the screen on and keep it on
        // while this activity is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);//锁屏时显示并解除锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//点亮并保持屏幕常亮

        //不是同一设备时关闭报警
        VideoAlertManager videoAlertManager = VideoAlertManager.getInstance2();
        // An alert is hidden only when it belongs to a different device, so an alert for this
        // camera stays visible over its own video.
        if (!videoAlertManager.isSameDevice(cameraModel.getDevUid())) {
            videoAlertManager.hide(true);
        }

        //初始化界面布局
        contentLayout = (FrameLayout) ButterKnife.findById(this, R.id.content);
        contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Acts only when the container grows from a height it already had. oldBottom 0 is
                // the first layout; growing from 600 to 1200 asks for another layout pass unless
                // ViewCompat.isInLayout(contentLayout) returns true.
                if (oldBottom > 0 && oldBottom < bottom) {
                    if (!ViewCompat.isInLayout(contentLayout)) {
                        contentLayout.requestLayout();
                    }
                }
            }
        });

        topLandscapeLayout = (FrameLayout) ButterKnife.findById(this, R.id.topLandscapeFL);

        // Expects the first child of topLandscapeFL to be a Toolbar; any other view type fails
        // this cast.
        Toolbar landscapeToolbar = (Toolbar) topLandscapeLayout.getChildAt(0);

        TypedValue typedValue = new TypedValue();
        // Resolves the theme's up-arrow resource and tints it white. If the resource cannot be
        // loaded as a vector, create returns null and the landscape toolbar keeps its default
        // icon.
        this.getTheme().resolveAttribute(R.attr.homeAsUpIndicator, typedValue, true);
        int resId = typedValue.resourceId;
        VectorDrawableCompat homeIcon = VectorDrawableCompat.create(getResources(), resId, getTheme());
        if (null != homeIcon) {
            homeIcon.setTint(Color.WHITE);
            landscapeToolbar.setNavigationIcon(homeIcon);
        }
        // Start inset of 8dp converted to pixels, end inset 0.
        landscapeToolbar.setContentInsetsRelative(DensityUtils.dpToPx(this, 8f), 0);
        // The landscape toolbar's back arrow goes through onBackPressed, so in landscape it
        // returns to portrait instead of leaving the screen.
        RxToolbar.navigationClicks(landscapeToolbar).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> onBackPressed());

        // deviceType chooses the fragment here and decides every later cast of getContentFragment,
        // so it must match the fragment placed below.
        deviceType = cameraModel.getDevType();

        String deviceName = cameraModel.getDevName();
        // A missing name falls back to the default camera name string.
        this.setTitle(TextUtils.isEmpty(deviceName) ? getString(R.string.camera_default_name) : deviceName);

        //从外部传进来的playIndex, 若值为-2，则为不指定具体的通道号
        presentIndex = getIntent().getIntExtra("presentIndex", -2);

        //设置播放界面布局
        switch (deviceType) {
            // Only channels 0 to 6 are passed through. For example, 3 opens channel 3, while -2 or
            // 7 uses the fragment's default channel.
            case 1001:
                replaceContentFragment(presentIndex >= 0 && presentIndex <= 6
                        ? CameraFragment.newInstance(cameraModel, presentIndex)
                        : CameraFragment.newInstance(cameraModel));
                break;
            case 1002:
                // The index is passed unchanged, including -2.
                replaceContentFragment(YooseeVideoFragment.newInstance(cameraModel, presentIndex));
                break;
            case 1003:
                // Playback for this type is created only after READ_PHONE_STATE is granted; until
                // then R.id.content stays empty.
                requestPhoneStateThenPlay(presentIndex);
                break;
            default:
                // No fragment is added, so getContentFragment returns null for this screen.
                NotSupportDialog.showNotSupportDialog(this);
                break;
        }

        CameraSessionManager.getInstance().resetTutkFlag();

        // Created after the fragment is chosen but before any menu can be shown, because the
        // rename, delete and detail handlers all call it.
        deviceActions = new DeviceOperations(this);

        //申请存储卡权限
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this,
                    BaseContext.getString2(R.string.show_pers_writeexternal_storage),
                    RC_WRITEEXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // If the device manager has no info for this uid, deviceId and deviceUuid stay null and
        // deviceSubType stays 0. The admin-phone, delete and detail actions then get null ids, and
        // the menu hides the sub-type-1 items.
        DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceUUIDInfo(cameraModel.getDevUid());
        if (deviceUUIDInfo != null) {
            deviceId = deviceUUIDInfo.deviceInfo.deviceId();
            deviceUuid = deviceUUIDInfo.uuidaInfo.uuid();

            deviceSubType = deviceUUIDInfo.deviceInfo.mainSubType();
        }

        // Registered last so that no bus event is handled before the fields above are set.
        RxBusHelper.register2(this);

    }

    @AfterPermissionGranted(RC_WRITEEXTERNAL_STORAGE)
    private void getWriteExternalStoragPers() {
        // Only type 1002 reacts to the grant. It refreshes the Yoosee fragment after 120 ms, and
        // the cast assumes that fragment is already in R.id.content.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (deviceType == 1002) {
                YooseeVideoFragment fragment = (YooseeVideoFragment) getContentFragment();
                RxTasks.runDelayedOnMain(120, PageRefreshAction.create(fragment));
            }
        }
    }

    private static final int RC_WRITEEXTERNAL_STORAGE = 1005;

    /**
     * 获取手机读取权限
     */
    @AfterPermissionGranted(RC_READEPHONE_STATE)
    private void methodReqPhoneState() {
        // Checks again when the permission callback runs: if granted, Ys playback starts with the
        // stored presentIndex; otherwise the same request is shown again.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            startYsPlayback(presentIndex);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.show_pers_readphonestate),
                    RC_READEPHONE_STATE,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }

    private static final int RC_READEPHONE_STATE = 1003;

    /**
     * The parameter hides the field of the same name; onCreate passes the field's value, so both
     * agree.
     */
    private void requestPhoneStateThenPlay(int presentIndex) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            startYsPlayback(presentIndex);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.show_pers_readphonestate),
                    RC_READEPHONE_STATE,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }

    /** 开始萤石播放 */
    private void startYsPlayback(int presentIndex) {

        // The Ys SDK is initialised each time, right before its play fragment is created.
        YsSdkInit.init(getApplication(), false);

        // Out-of-range channels become -1. For example, -2 and 7 become -1, while 3 is kept.
        if (presentIndex < 0 || presentIndex > 6) {
            presentIndex = -1;
        }
        Fragment fragment = CameraPlayFragment.newInstance(cameraModel, presentIndex);
        replaceContentFragment(fragment);
    }

    private void replaceContentFragment(Fragment fragment) {
        // Replacing inside R.id.content keeps a single content fragment, which is the one
        // getContentFragment returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    final Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public void setIotcStreamQuality() {
        // Has no effect unless the content fragment is a CameraFragment.
        if (getContentFragment() instanceof CameraFragment) {
            CameraFragment mCurrentFragment = (CameraFragment) getContentFragment();
            mCurrentFragment.getMonitor().setMainStream(6);
        }
    }

    public void startFragmentPlayback() {
        // Skipped while finishing. Each branch casts the content fragment to the class chosen for
        // that type in onCreate.
        if (isFinishing()) {
            return;
        }
        if (deviceType == 1001) {
            CameraFragment cameraFragment = (CameraFragment) getContentFragment();
            cameraFragment.reattachMonitor();
        } else if (deviceType == 1003) {
            CameraPlayFragment cameraPlayFragment = (CameraPlayFragment) getContentFragment();
            cameraPlayFragment.restorePlayerView();
        } else if (deviceType == 1002) {
            YooseeVideoFragment yooseeVideoFragment = (YooseeVideoFragment) getContentFragment();
            yooseeVideoFragment.showCameraView();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Fragment contentFragment = getContentFragment();
        // Camera fragments see each key event first, but the activity's normal dispatch always
        // runs afterwards, whatever the fragment did.
        if (contentFragment instanceof BaseCameraFragment) {
            ((BaseCameraFragment) contentFragment).handleKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with register2 in onCreate, so bus events stop before the activity is torn down.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first back press in landscape only returns to portrait; the next one leaves the
        // screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated once; item visibility and titles are set in onPrepareOptionsMenu,
        // which runs again after invalidateOptionsMenu.
        getMenuInflater().inflate(R.menu.camera_menu_device, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sub-type 1 hides the admin-phone item and keeps rename, zone and network setup. Any
        // other sub-type hides those three and keeps the admin-phone item.
        if (deviceSubType == 1) {
            MenuItem deviceShareItem = menu.findItem(R.id.get_master);
            if (deviceShareItem != null) {
                deviceShareItem.setVisible(false);
            }
            DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceUUIDInfo(cameraModel.getDevUid());
            if (deviceUUIDInfo != null && deviceUUIDInfo.zoneText != null) {

                // Cached for openZoneEditor; an empty string means no zone is set, so the item
                // reads "add", otherwise "edit".
                zoneText = deviceUUIDInfo.zoneText;

                //如果设置过分类
                if (TextUtils.isEmpty(zoneText)) {
                    menu.findItem(R.id.device_zone).setTitle(R.string.add_device_zone);
                } else {
                    menu.findItem(R.id.device_zone).setTitle(R.string.edit_device_zone);
                }
            }

        } else {
            MenuItem closeDeviceMenuItem = menu.findItem(R.id.action_rename);
            if (closeDeviceMenuItem != null) {
                closeDeviceMenuItem.setVisible(false);
            }
            MenuItem zoneMenuItem = menu.findItem(R.id.device_zone);
            if (zoneMenuItem != null) {
                zoneMenuItem.setVisible(false);
            }
            MenuItem configAction = menu.findItem(R.id.configAction);
            if (configAction != null) {
                configAction.setVisible(false);
            }
        }


        MenuItem closeDeviceMenuItem = menu.findItem(R.id.onlineRecord);
        // This only makes the item visible for type 1003; it never hides it for other types.
        if (this.cameraModel.getDevType() == 1003) {
            if (closeDeviceMenuItem != null) {
                closeDeviceMenuItem.setVisible(true);
            }
        }

        //更新分类菜单标题
        DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceUUIDInfo(cameraModel.getDevUid());
        // Runs for every sub-type and refreshes zoneText after a ZoneChangeEvent; for sub-types
        // other than 1 the zone item is already hidden.
        if (deviceUUIDInfo != null && deviceUUIDInfo.zoneText != null) {

            zoneText = deviceUUIDInfo.zoneText;

            //如果设置过分类
            if (TextUtils.isEmpty(zoneText)) {
                menu.findItem(R.id.device_zone).setTitle(R.string.add_device_zone);
            } else {
                menu.findItem(R.id.device_zone).setTitle(R.string.edit_device_zone);
            }
        }


        //查看历史记录
        addHistoryRecordItem(menu);

        return true;
    }

    private void addHistoryRecordItem(Menu menu) {
        // Adds the history item once for type 1002; if it already exists from an earlier prepare,
        // nothing is added.
        if (deviceType == 1002) {
            //查看历史记录
            MenuItem historyRecordItem = menu.findItem(R.id.yosee_historyRecord);
            if (historyRecordItem != null)
                return;

            // Places the new item after all others. For example, with orders 0, 100 and 200 it
            // gets order 201, in the group of the last item.
            int lastOrder = 0;
            for (int i = 0; i < menu.size(); i++) {
                lastOrder = Math.max(menu.getItem(i).getOrder(), lastOrder);
            }

            int groupId = menu.getItem(menu.size() - 1).getGroupId();

            menu.add(groupId, R.id.yosee_historyRecord, lastOrder + 1, "历史录像");
        }
    }

    String zoneText;

    int deviceSubType;

    /** 设备唯一标识 */
    String deviceId;

    /** 设备uuid */
    String deviceUuid;

    private ProgressDialog deleteProgressDialog;

    DeviceOperations deviceActions;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true (handled); branches that also call super return super's result instead.
        boolean result = true;
        int id = item.getItemId();

        if (id == R.id.action_setting) {
            // Each type first checks the fragment's "deviceinfo_control_enable" ability. 1001
            // opens settings inside its fragment; 1002 and 1003 start VideoSetActivity, whose
            // result onActivityResult handles.
            if (deviceType == 1001) {
                CameraFragment cameraFragment = (CameraFragment) getContentFragment();
                if (cameraFragment.isAbilityEnabled("deviceinfo_control_enable")) {
                    cameraFragment.openSettings();
                }
            } else if (deviceType == 1003) {
                CameraPlayFragment cameraPlayFragment = (CameraPlayFragment) getContentFragment();
                if (cameraPlayFragment.isAbilityEnabled("deviceinfo_control_enable")) {
                    VideoSetActivity.startForResult(this, cameraModel, REQUEST_SETTING);
                }
            } else if (deviceType == 1002) {
                YooseeVideoFragment yooseeVideoFragment = (YooseeVideoFragment) getContentFragment();
                if (yooseeVideoFragment.isAbilityEnabled("deviceinfo_control_enable")) {
                    VideoSetActivity.startForResult(this, cameraModel, REQUEST_SETTING);
                }
            }

        } else if (id == R.id.action_rename) {
            // 1001 and 1002 rename through deviceActions using the device id from the device
            // manager, and skip when either the uid or the id is empty. 1003 shows a rename dialog
            // instead.
            if (deviceType == 1001 || deviceType == 1002) {
                String devUid = cameraModel.getDevUid();
                if (!TextUtils.isEmpty(devUid)) {
                    DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceUUIDInfo(devUid);
                    // This local deviceId hides the field; it is looked up again from the device
                    // manager rather than read from onCreate's value.
                    String deviceId = deviceUUIDInfo.deviceInfo.deviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        deviceActions.renameDevice(deviceId, getApp().getAccountName());
                    }
                }
            } else if (deviceType == 1003) {
                //萤石重命名
                deviceActions.showRenameDialog(VideoPlayDialogAction.create(this));
            }
        } else if (id == R.id.action_delete) {
            // Delete goes through deleteDevice, which needs a cloud call first for type 1003.
            deleteDevice();
        } else if (id == R.id.action_history) {
            if (null != cameraModel) {
                VideoHistoryActivity.start(this, cameraModel);
            }
            result = super.onOptionsItemSelected(item);
        } else if (id == R.id.get_master) {
            deviceActions.fetchAdminPhone(this, getApp().getAccountName(), deviceId, null);
        } else if (id == R.id.onlineRecord) {
            // Looks up the Ys device record by user id and dev uid; the recorded-video screen
            // opens only when a record is found.
            YsDeviceInfo ysDeviceInfo = getDeviceManager().getYsCameraCloud().findDeviceInfo(getCvaManager().getUserId(), cameraModel.getDevUid());
            if (ysDeviceInfo != null) {
                YsPlayCallbackActivity.start(this, deviceUuid, ysDeviceInfo.getData());
            }
            result = super.onOptionsItemSelected(item);
        }
        else if (id == R.id.configAction) {
            if (null == cameraModel) {
                return true;
            }
            String deviceID = cameraModel.getDevUid();
            // The UUIDA is derived from deviceUuid, which onCreate set from the device manager.
            UUIDA uuida = UUIDA.getUUIDA(deviceUuid);
            BindCameraAndConfigNetActivity.startWithConfigNet(this, uuida, deviceID, true);
            result = super.onOptionsItemSelected(item);
        }
        else if (id == R.id.detail) {
            deviceActions.showDeviceInfo(this, deviceUuid);
            result = super.onOptionsItemSelected(item);
        } else if (id == R.id.device_zone) {//增加修改分类
            openZoneEditor();
        } else if (id == R.id.yosee_historyRecord) {
            // Opens YooseeRecordFileFragment in a generic host, passing the uuid and the model
            // under the same model key this activity uses.
            showToastImmediately("历史记录");
            LaunchFragmentActivity.Builder builder = new LaunchFragmentActivity.Builder();
            Bundle bundle = new Bundle();
            bundle.putString("uuid", deviceUuid);
            bundle.putParcelable(ARG_CAMERA_MODEL, cameraModel);
            builder.setFragmentName(YooseeRecordFileFragment.class.getName())
                    .setTitle("历史录像")
                    .setArgs(bundle)
                    .startForResult(this, -1);
            result = super.onOptionsItemSelected(item);
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void openZoneEditor() {
        DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceUUIDInfo(cameraModel.getDevUid());
        if (deviceUUIDInfo.deviceInfo != null && deviceUUIDInfo.deviceInfo.deviceId() != null) {
            //如果设置过分类
            if (TextUtils.isEmpty(zoneText)) {
                AddZoneActivity.start(this, false, null, deviceUUIDInfo.deviceInfo.deviceId());
            } else {
                String[] parts = zoneText.split("@#!#@");
                if (parts.length > 1) {
                    ZoneIconCatalog.ZoneIcon zoneIcon = new ZoneIconCatalog.ZoneIcon(parts[1],parts[0]);
                    AddZoneActivity.start(this, false, zoneIcon, deviceUUIDInfo.deviceInfo.deviceId());
                } else {
                    AddZoneActivity.start(this, false, null, deviceUUIDInfo.deviceInfo.deviceId());
                }
            }
        }
    }



    /**
     * 设备列表变化后, 更新播放的设备账号信息
     */
    @Subscribe
    public void onEvent(DeviceListEvent deviceListEvent) {

        // Copies the latest direct account and password into the model. Only a CameraFragment that
        // is still attached is told to switch to the updated model.
        if (deviceListEvent != null) {
            DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceUUIDInfo(cameraModel.getDevUid());
            if (deviceUUIDInfo != null) {

                String deviceAccount = deviceUUIDInfo.deviceInfo.directuser();
                String devicePwd = deviceUUIDInfo.deviceInfo.directpwd();

                cameraModel.setViewAccount(deviceAccount);
                cameraModel.setViewPwd(devicePwd);

                Fragment fragment = getContentFragment();
                if (fragment instanceof CameraFragment) {
                    CameraFragment cameraFragment = (CameraFragment) fragment;
                    if (!cameraFragment.isDetached()) {
                        cameraFragment.changeCamera(cameraModel);
                    }
                }
            }
        }
    }

    /**
     * 设备被解绑
     */
    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        // Closes the screen when the unbound device id matches this camera's id, looked up fresh
        // from the device manager.
        if (null != cameraModel) {
            DeviceUUIDInfo deviceUUIDInfo = getCvaManager().getDeviceUUIDInfo(cameraModel.getDevUid());
            if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
                String removeDeviceId = event.deviceId;
                if (TextUtils.equals(deviceUUIDInfo.deviceInfo.deviceId(), removeDeviceId)) {

                    finish();
                }
            }
        }
    }

    /**
     * Re-runs onPrepareOptionsMenu, which re-reads zoneText and switches the zone title between
     * add and edit.
     */
    @Subscribe
    public void onEvent(ZoneChangeEvent ev) {
        //移动分组成功了，更新当前菜单
        invalidateOptionsMenu();
    }


    private void deleteDevice() {
        // Types 1001 and 1002 go straight to the confirm step with the device id from onCreate,
        // skipped when that id is empty.
        if (deviceType == 1001
                || deviceType == 1002) {

            if (!TextUtils.isEmpty(deviceId)) {
                deviceActions.confirmDelete(deviceId, accountName);
            }

        } else if (deviceType == 1003) {
            // Type 1003 first deletes on the Ys cloud. The local deviceId here is the camera's dev
            // uid, while the confirm step after success uses the field this.deviceId.
            YsCameraCloud deviceService = getDeviceManager().getYsCameraCloud();
            String deviceId = cameraModel.getDevUid();

            showDeleteProgress();
            Map<String, String> paras = new MapBuilder<String, String>()
                    .put("deviceId", deviceId)
                    .getMap();

            // On success: stop the player, close the progress dialog, then confirm the delete. On
            // failure: show a toast and close the dialog, leaving the device in place.
            deviceService.getApiClient().requestObservable("/api/device/delete", paras)
                    .compose(RxTasks.ioToMainTransformer())
                    .subscribe(jsonObject -> {
                        ((CameraPlayFragment) getContentFragment()).stopPlayer();
                        dismissDeleteProgress();
                        deviceActions.confirmDelete(this.deviceId, accountName);
                    }, throwable -> {
                        showToast(BaseContext.getString2(R.string.delete_failure));
                        dismissDeleteProgress();
                    });
        }
    }

    private void showDeleteProgress() {
        // Any earlier dialog is closed first, so at most one delete dialog is on screen. Back
        // cancels it, but a touch outside does not.
        dismissDeleteProgress();

        deleteProgressDialog = new ProgressDialog(this, R.style.Ui_Progress_Theme);
        final ProgressDialog pd = deleteProgressDialog;
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在删除...");
        pd.show();
    }

    final void dismissDeleteProgress() {
        // Does nothing when no dialog was created or it is already hidden, so both the success and
        // failure paths can call it.
        if (deleteProgressDialog != null && deleteProgressDialog.isShowing()) {
            deleteProgressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen restores the fragment's own quality choice (low or default).
        // An OK result makes a CameraFragment apply the new quality. Other request codes and
        // results are ignored.
        if (requestCode == REQUEST_SETTING) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Fragment contentFragment = getContentFragment();
                if (contentFragment instanceof BaseVideoUiFragment) {
                    BaseVideoUiFragment fragment = (BaseVideoUiFragment) contentFragment;
                    if (!fragment.isLowQuality()) {
                        fragment.selectDefaultQuality();
                    } else {
                        fragment.selectLowQuality();
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                Fragment contentFragment = getContentFragment();
                if (contentFragment instanceof CameraFragment) {
                    CameraFragment cameraFragment = (CameraFragment) contentFragment;
                    cameraFragment.applyVideoQuality();
                }
            }
        }
    }

    /**
     * 2秒后重新恢复播放
     */
    public void resumeFragmentDelayed() {
        // Schedules a second onResume on the CameraFragment 2000 ms later. The check is repeated
        // at run time because the fragment may detach or pause within those 2 seconds.
        Fragment contentFragment = getContentFragment();
        if (contentFragment instanceof CameraFragment) {
            CameraFragment cameraFragment = (CameraFragment) contentFragment;
            if (!cameraFragment.isDetached()) {
                RxTasks.runDelayedOnMain(2000, () -> {
                    if (!cameraFragment.isDetached() && cameraFragment.isResumed()) {
                        contentFragment.onResume();
                    }
                });
            }
        }
    }

    /*
     * The screen's callbacks, each on its own for the VideoPlay* callback classes.
     */

    static void onPlayVoid(VideoPlayActivity activity, Void v) {
        // Static callback that takes the activity explicitly; it only forwards to onBackPressed.
        activity.onBackPressed();
    }

    /**
     * 萤石重命名: the server first, then the cloud name.
     */
    static void onDialogInput(VideoPlayActivity activity, DialogInterface dialog, CharSequence name) {
        // Renames on the server with the account token and device id. Only a successful response
        // goes on to set the Ys cloud name, whose Boolean result goes to the dialog action. A
        // failed response becomes a ResponseException. Errors are only printed, so the dialog
        // stays open and no toast is shown.
        activity.deviceActions.modifyDeviceName(activity.getApp().getToken(), activity.deviceId, name.toString())
                .flatMap(new Func1<BaseResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(BaseResponse response) {
                        return response.isSuccess()
                                ? activity.getDeviceManager().getYsCameraCloud().setDeviceName2(activity.cameraModel.getDevUid(), name.toString())
                                : Observable.error(new ResponseException(response));
                    }
                })
                .subscribe(VideoPlayDialogAction2.create(activity, dialog, name), Throwable::printStackTrace);
    }

    static void onDialogResult(VideoPlayActivity activity, DialogInterface dialog, CharSequence name, Boolean success) {
        // Success closes the dialog, shows a toast and posts DeviceInfoRefreshEvent, which this
        // activity's own handler turns into the new title. A false result keeps the dialog open
        // and shows a failure toast.
        if (success) {
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.showToastImmediately(BaseContext.getString2(R.string.rename_success));
            DeviceInfoRefreshEvent event = new DeviceInfoRefreshEvent();
            event.deviceName = name.toString();
            RxBusHelper.post(event);
        } else {
            activity.showToastImmediately(BaseContext.getString2(R.string.rename_failure));
        }
    }

    /**
     * The cloud deleted the device: playback stops and the delete is confirmed.
     */
    static void onJsonMessage(VideoPlayActivity activity, JsonObject jsonObject) {
        ((CameraPlayFragment) activity.getContentFragment()).stopPlayer();
        // Same steps as the success branch in deleteDevice: stop the player, close the dialog,
        // then confirm with deviceId and accountName.
        activity.dismissDeleteProgress();
        activity.deviceActions.confirmDelete(activity.deviceId, activity.accountName);
    }

    static void handlePlayError(VideoPlayActivity activity, Throwable throwable) {
        // Same steps as the failure branch in deleteDevice; the device is not removed.
        activity.showToast(BaseContext.getString2(R.string.delete_failure));
        activity.dismissDeleteProgress();
    }

    /**
     * 2秒后重新恢复播放
     */
    static void replaceWithFragment(CameraFragment cameraFragment, Fragment contentFragment) {
        // Same check as the delayed task in resumeFragmentDelayed: the content fragment is resumed
        // again only while the CameraFragment is attached and resumed.
        if (!cameraFragment.isDetached() && cameraFragment.isResumed()) {
            contentFragment.onResume();
        }
    }
}
