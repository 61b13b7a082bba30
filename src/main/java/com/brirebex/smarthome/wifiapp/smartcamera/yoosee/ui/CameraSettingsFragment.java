/*
 * Builds a settings screen for one Yoosee camera, showing firmware, device time, Wi-Fi and SD card
 * summaries and opening a sub-page for each setting. onCreate reads the CameraModel argument,
 * inflates the preference XML, subscribes to the P2P intent streams, binds the preferences and
 * then sends the device queries. Replies come back through CameraCommandDispatcher to
 * DeviceEventHandler, which fills in the summaries from the shared CameraDevice state. Sub-pages
 * are support fragments placed in fragment_layout, while the framework fragment tagged "mainFrag"
 * is hidden. isReady lets the host step back from a sub-page, and onDestroy undoes the
 * subscriptions and the dispatcher listener.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.p2p.core.P2PHandler;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.event.Switchable;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.CameraDevice;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.P2PCallbackHandler;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeCameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import rx.Subscription;
import rx.functions.Action1;

public class CameraSettingsFragment extends PreferenceFragment implements Switchable {

    CameraModel cameraModel;

    /**
     * The model is stored under "cameraModel", the key onCreate reads back, so the fragment should
     * be created through this method rather than the bare constructor.
     */
    public static CameraSettingsFragment newInstance(CameraModel cameraModel) {

        Bundle args = new Bundle();
        args.putParcelable("cameraModel", cameraModel);

        CameraSettingsFragment fragment = new CameraSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private P2PHandler p2pHandler;
    private YooseeManager yooseeManager;
    CameraCommandDispatcher eventRouter;
    /**
     * 设备状态和信息
     */
    CameraDevice deviceState;

    private PreferenceManager preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Parcelable is rebuilt from the arguments, so the fragment keeps its camera model
        // after the system recreates it.
        cameraModel = getArguments().getParcelable("cameraModel");

        p2pHandler = P2PHandler.getInstance();
        preferenceManager = getPreferenceManager();
        yooseeManager = YooseeManager.getInstance();
        // The dispatcher is obtained per camera model and is reset in onDestroy.
        eventRouter = CameraCommandDispatcher.getInstance(cameraModel);

        // The shared device state is looked up by the device UID. Its null fields mean a reply has
        // not arrived yet, and several checks below rely on that.
        deviceState = CameraDevice.forId(cameraModel.getDevUid());

        // The preferences must be inflated before initPreferences looks them up by key.
        addPreferencesFromResource(R.xml.pref_yoosee_camera_set);

        loadDeviceData();

        initPreferences();

        // This runs after initPreferences because refreshSummaries and the firmware check write to
        // the bound preference fields.
        requestDeviceInfo();
    }

    Subscription loadSubscription;
    Subscription eventSubscription;
    private P2PCallbackHandler deviceCapability;
    private YooseeCameraController deviceSettings;
    private String deviceId;
    private String devicePassword;

    private void loadDeviceData() {
        deviceId = cameraModel.getDevUid();
        // The view password, or its default, goes through EntryPassword once, and the result is
        // reused by every query in requestDeviceInfo.
        devicePassword = p2pHandler.EntryPassword(cameraModel.getViewPwdWithDef());
        deviceSettings = YooseeCameraController.obtain(cameraModel);
        // The controller's status object carries the rejected flag that triggers the reconnect
        // below.
        deviceCapability = deviceSettings.getStatus();
        // 监听P2P返回的Intent
        loadSubscription = YooseeManager.getInstance()
                .getIntentStream()
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(IntentCallback.of(this), StackTraceLogger.instance());

        // A second subscription sends the same intents to the dispatcher. ObservableComposer
        // applies the same io-to-main threading, and visibilityGate is passed along.
        Action1<Intent> eventConsumer = IntentHandler.of(this);
        eventSubscription = YooseeManager.getInstance().subscribeIntents(ObservableComposer.instance(), eventConsumer);

        // The dialog is shown only while no SD card info is cached. DeviceEventHandler dismisses
        // it on the vRetGetSdCard reply, and onDestroy dismisses it otherwise.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(BaseContext.getString2(R.string.loading_text_default));

        // 状态信息还没有获取到时，显示读取中提示
        if (deviceState.sdCardInfo == null) {
            loadingDialog.show();
        }

        // 需要时重新连接设备
        if (deviceCapability.rejected) {
            deviceSettings.connect();
        }
    }

    /**
     * The summaries are filled from cached state first. The listener is registered before the four
     * queries go out, so their replies can reach it.
     */
    private void requestDeviceInfo() {
        //准备展示初始状态摘要
        refreshSummaries();

        //监听信息返回
        eventRouter.addListener(resultListener = DeviceEventHandler.of(this));

        //请求各设备信息
        p2pHandler.getDeviceVersion(deviceId, devicePassword);
        deviceSettings.querySdCardCapacity(deviceId, devicePassword);
        p2pHandler.getDeviceTime(deviceId, devicePassword);
        p2pHandler.getWifiList(deviceId, devicePassword);
        // 状态信息还没有获取到时，先禁用设备信息项
        if (deviceState.sdCardInfo == null) {
            // A null SD card info is taken to mean no status has been received yet. The firmware
            // item stays disabled until updateFirmwareSummary enables it on the version reply.
            firmwarePref.setEnabled(false);
        } else {
            updateFirmwareSummary();
        }
    }

    /**
     * The item is enabled even when no settings view is cached yet, in which case the summary
     * keeps its previous text.
     */
    final void updateFirmwareSummary() {
        CameraSettingsView settingsView = deviceState.settingsView;
        if (settingsView != null) {
            firmwarePref.setSummary("固件版本号： " + settingsView.firmwareVersion);
        }

        firmwarePref.setEnabled(true);
    }

    private Action1<YooseeSetBean> resultListener;

    @Override
    public void onPause() {
        super.onPause();
        // These two flags are read only by visibilityGate.
        paused = true;
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        resumed = true;
    }

    boolean paused;
    boolean resumed;
    /**
     * 根据页面的可见状态判断返回消息是否需要处理
     */
    CameraCommandDispatcher.ResponseGate visibilityGate = new CameraCommandDispatcher.ResponseGate() {
        @Override
        public boolean isConnected() {
            return resumed || isVisible();
        }

        @Override
        public boolean isBusy() {
            return paused || !isVisible();
        }
    };

    /**
     * Each summary is set only when its cached value exists; otherwise the XML default text
     * remains.
     */
    private void refreshSummaries() {
        // 固件版本号
        CameraSettingsView settingsView = deviceState.settingsView;
        if (settingsView != null) {
            firmwarePref.setSummary("固件版本号： " + settingsView.firmwareVersion);
        }

        // 设备时间
        String timeText = deviceState.deviceName;
        if (!TextUtils.isEmpty(timeText)) {
            timezonePref.setSummary(timeText);
        }

        // wifi设置
        YooseeWifiModle wifiModle = deviceState.wifiConfigModel;
        if (wifiModle != null) {
            String wifiText = wifiModle.getSelectedName();
            if (!TextUtils.isEmpty(wifiText)) {
                wifiPref.setSummary("当前已连接到“" + wifiText + "”，点击更改");
            }
        }
    }

    /**
     * 检查P2P返回的Intent
     */
    void checkResultIntent(Intent result) {
        if (result != null && result.getIntExtra("yoosee_type", -1) == 0
                && result.getIntExtra("reason_code", -1) == 9) {
            // 目前不做处理
        }
    }

    /* Preferences */
    /*默认设置*/
    Preference firmwarePref;
    Preference timezonePref;
    Preference wifiPref;
    Preference storagePref;

    /*图像*/
    Preference pictureVoicePref;
    Preference videoRecordPref;
    Preference alarmSetPref;

    private PreferenceCategory baseCategory;
    private PreferenceCategory pictureCategory;

    <T> T findPreferenceByKey(String key) {
        return (T) preferenceManager.findPreference(key);
    }

    boolean isLoaded() {
        return true;
    }

    /*切换Fragment实现*/
    private String currentFragmentTag;

    /**
     * Returns false after switching back from a visible sub-page, so one back step is used up.
     * Returns true when only the main list is showing.
     */
    @Override
    public boolean isReady() {
        if (hasVisibleFragment()) {
            showMainFragment();
            return false;
        }

        return true;
    }

    /**
     * Only the most recently shown tag is checked; other fragments added earlier are not
     * considered.
     */
    private boolean hasVisibleFragment() {
        boolean visible = false;

        android.support.v7.app.AppCompatActivity activity = ((android.support.v7.app.AppCompatActivity) getActivity());
        android.support.v4.app.FragmentManager sfm = activity.getSupportFragmentManager();

        if (!TextUtils.isEmpty(currentFragmentTag)) {
            Fragment tf = sfm.findFragmentByTag(currentFragmentTag);
            visible = tf != null && tf.isVisible();
        }
        return visible;
    }

    /**
     * Tags must match those used by PreferenceClickRelay. The time page is the only one seeded
     * with cached values, namely the time zone from deviceState.state and the time text.
     */
    private Fragment createFragment(String tag) {
        Fragment fragment = null;
        if (TextUtils.equals(tag, "versionFrag")) {
            fragment = DeviceInfoFragment.newInstance(cameraModel);
        } else if (TextUtils.equals(tag, "timeSetFrag")) {
            fragment = YseeTimesetFragment.newInstance(cameraModel);
            YseeTimesetFragment f = (YseeTimesetFragment) fragment;
            f.setTimeZoneValue(deviceState.state);
            f.setTimeText(deviceState.deviceName);
        } else if (TextUtils.equals(tag, "videovoiceFrag")) {
            fragment = YooseeVideoAndVoiceSetFragment.newInstance(cameraModel);
        } else if (TextUtils.equals(tag, "videoRecordFrag")) {
            fragment = YooseeRecordSetFragment.newInstance(cameraModel);
        } else if (TextUtils.equals(tag, "videoAlarmSetFrag")) {
            fragment = YooseeAlarmSetFragment.newInstance(cameraModel);
        }
        return fragment;
    }

    /**
     * Returns null for an unknown tag, in which case showFragment leaves the toolbar title
     * unchanged.
     */
    private String getFragmentTitle(String tag) {
        String title = null;
        if (TextUtils.equals(tag, "versionFrag")) {
            title = "设备信息";
        } else if (TextUtils.equals(tag, "timeSetFrag")) {
            title = "时间设置";
        } else if (TextUtils.equals(tag, "videovoiceFrag")) {
            title = "摄像头网络设置";
        } else if (TextUtils.equals(tag, "videoRecordFrag")) {
            title = "录像设置";
        } else if (TextUtils.equals(tag, "videoAlarmSetFrag")) {
            title = "报警设置";
        }
        return title;
    }

    /**
     * Two fragment managers are involved: the support one holds the sub-pages and the framework
     * one holds "mainFrag". Each gets its own transaction. A fragment that already exists under
     * the tag is shown again rather than recreated, so its state is kept.
     */
    final boolean showFragment(String tag) {
        currentFragmentTag = tag;

        android.support.v7.app.AppCompatActivity activity = ((android.support.v7.app.AppCompatActivity) getActivity());
        android.support.v4.app.FragmentManager sfm = activity.getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction tx = sfm.beginTransaction();
        tx.setCustomAnimations(R.anim.ui_slide_in_right, R.anim.ui_slide_out_left);

        Fragment fragment = sfm.findFragmentByTag(tag);
        if (fragment != null) {
            tx.show(fragment);
        } else {
            fragment = createFragment(tag);
            tx.add(R.id.fragment_layout, fragment, tag);
        }

        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        android.app.Fragment mf = fm.findFragmentByTag("mainFrag");
        if (mf != null) {
            ft.hide(mf);
        }

        tx.commit();
        ft.commit();

        // The visibility hint is set by hand because show and add do not set it themselves.
        fragment.setUserVisibleHint(true);

        String title = getFragmentTitle(tag);
        if (!TextUtils.isEmpty(title)) {
            ((BaseActivity) getActivity()).setToolbarTitle((CharSequence) title);
        }

        return true;
    }

    /**
     * Reverses showFragment by hiding the current sub-page, showing "mainFrag" with the left-slide
     * animators, clearing the sub-page's visibility hint and restoring the "设置" title.
     */
    private void showMainFragment() {
        android.support.v7.app.AppCompatActivity activity = ((android.support.v7.app.AppCompatActivity) getActivity());
        android.support.v4.app.FragmentManager sfm = activity.getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction tx = sfm.beginTransaction();

        Fragment fragment = null;
        if (!TextUtils.isEmpty(currentFragmentTag)) {
            fragment = sfm.findFragmentByTag(currentFragmentTag);
            if (fragment != null) {
                tx.hide(fragment);
            }
        }

        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        android.app.Fragment mf = fm.findFragmentByTag("mainFrag");

        ft.setCustomAnimations(R.animator.ui_slide_in_left_animator, R.animator.ui_slide_out_left_animator);
        if (mf != null) {
            ft.show(mf);
        }

        tx.commit();
        ft.commit();

        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }

        ((BaseActivity) getActivity()).setToolbarTitle((CharSequence) "设置");
    }

    // 各设置项的点击处理
    Preference.OnPreferenceClickListener clickListener = PreferenceClickRelay.of(this);

    /**
     * storagePref gets no click listener; its summary is filled only by the SD card reply.
     */
    void initPreferences() {
        baseCategory = (PreferenceCategory) CameraSettingsFragment.this.findPreferenceByKey("base");
        pictureCategory = (PreferenceCategory) CameraSettingsFragment.this.findPreferenceByKey("pictureSet");

        firmwarePref = baseCategory.findPreference("devinfo_pref");
        timezonePref = baseCategory.findPreference("timezone_set_pref");
        wifiPref = baseCategory.findPreference("wificfg_pref");
        storagePref = baseCategory.findPreference("storage_pref");

        pictureVoicePref = pictureCategory.findPreference("pictureVoiceSetPref");
        videoRecordPref = pictureCategory.findPreference("videoRecordsetPref");
        alarmSetPref = pictureCategory.findPreference("alarmSetPref");

        firmwarePref.setOnPreferenceClickListener(clickListener);
        timezonePref.setOnPreferenceClickListener(clickListener);
        wifiPref.setOnPreferenceClickListener(clickListener);
        pictureVoicePref.setOnPreferenceClickListener(clickListener);
        videoRecordPref.setOnPreferenceClickListener(clickListener);
        alarmSetPref.setOnPreferenceClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both intent subscriptions and the dispatcher listener are released here. Without this,
        // callbacks could reach a destroyed fragment.
        RxTasks.unsubscribeQuietly(loadSubscription);
        RxTasks.unsubscribeQuietly(eventSubscription);
        eventRouter.removeListener(resultListener);
        // The dispatcher is obtained per model, so it is reset to drop state left by this screen.
        eventRouter.reset();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    ProgressDialog loadingDialog;

    /*SD卡状态和容量*/
    int sdStatus;
    int sdTotalSpace;
    int sdFreeSpace;
}
