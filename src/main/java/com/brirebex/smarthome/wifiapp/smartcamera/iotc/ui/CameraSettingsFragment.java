/*
 * Settings screen for one camera: it loads a preference layout, keeps its values in a
 * SharedPreferences file named after the device UID, and mirrors them to and from the camera
 * through an IotcCameraConnAction. The session must be handed in with setCamera before
 * onActivityCreated, which registers cameraCallback and statusCallback and then asks the camera
 * for all its settings. Camera reports arrive in cameraCallback, which fills in values and
 * summaries and then lets DevicePermission decide whether each preference stays enabled. While the
 * fragment is resumed, a user edit written to SharedPreferences reaches prefChangeListener, which
 * shows a pending summary and sends the matching command; statusCallback replaces that summary
 * once the camera reports success.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.WifiListActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraMessageHandler;
import com.brirebex.smarthome.wifiapp.smartcamera.control.ChangePasswordDialog;
import com.brirebex.smarthome.wifiapp.smartcamera.control.DevicePermission;
import com.brirebex.smarthome.wifiapp.smartcamera.event.CameraEventListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.ControlStateListener;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraDevInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;

/**
 * Only cameraModel travels in the arguments bundle; cameraSession lives in a plain field, so every
 * new instance, including one recreated by the system, needs setCamera again before any camera
 * traffic happens.
 */
public class CameraSettingsFragment extends PreferenceFragment {

    /**
     * Read from the "cameraModel" argument in onCreate; its device UID names the preferences file,
     * the device cache lookup and the permission set.
     */
    CameraModel cameraModel;

    /**
     * Each preference field is taken by position inside its category in onCreate, so reordering
     * entries in the layout resource silently swaps which field points at which preference.
     */
    Preference formatSdPref;
    Preference storagePref;
    Preference wifiPref;
    Preference passwordPref;
    Preference deviceInfoPref;
    Preference recordEnablePref;
    Preference recordModePref;
    Preference screenRotationPref;
    Preference videoQualityPref;
    Preference motionEnablePref;
    Preference motionSensitivityPref;
    Preference envModePref;
    /**
     * The per-device file chosen in onCreate; prefChangeListener is registered on this instance,
     * so edits to any other file are not sent to the camera.
     */
    SharedPreferences sharedPrefs;
    PreferenceManager preferenceManager;
    /**
     * Video quality read once in onCreate and used by isChanged as the baseline for detecting a
     * change.
     */
    String savedVideoQuality;
    /**
     * String form of the last quality the camera reported, e.g. quality 2 is stored as "2".
     */
    String videoQualityValue;
    /**
     * Stays null until setCamera is called; with null, onActivityCreated registers nothing and the
     * Wi-Fi, password and format actions do nothing on click.
     */
    IotcCameraConnAction cameraSession;
    /**
     * Taken from the device cache in onCreate and passed to ChangePasswordDialog; it stays null
     * when the cache has no deviceInfo.
     */
    String deviceId;
    /**
     * Both dialogs are kept in fields only so onDestroy can dismiss them; the format dialog is
     * rebuilt on every click, while the password dialog is built once and reused.
     */
    AlertDialog formatDialog;
    ChangePasswordDialog passwordDialog;
    /**
     * Created at the end of onCreate and read by every callback and click handler, so none of them
     * may run before onCreate finishes.
     */
    DevicePermission controlPermissions;

    /**
     * Cleared in onCreate for devices whose mainSubType is not 1; onDeviceInfo reads it so a later
     * camera report cannot re-enable the password entry.
     */
    boolean passwordSupported = true;

    /**
     * Receives the camera's current settings after requestAllInfo; each handler first enables and
     * fills its preference, then calls updatePreferenceEnabled last so the permission check always
     * has the final say on the enabled state.
     */
    CameraEventListener cameraCallback = new CameraEventListener() {
        @Override
        public void onWifiInfo() {
            // The click listener is attached again here, so Wi-Fi clicks work once the camera has
            // reported its network even if onCreate's attachment was skipped.
            wifiPref.setOnPreferenceClickListener(preferenceClickListener);
            wifiPref.setEnabled(true);
            CameraDevInfo info = cameraSession.getDevInfo();
            // Two summaries: a not-connected prompt, or the connected SSID quoted in the text;
            // isConnect decides which.
            if (!info.isConnect) {
                wifiPref.setSummary("当前未连接无线网络，点击连接");
            } else {
                if (info.isConnect) {
                    wifiPref.setSummary("当前已连接到“" + info.connectSSID + "”，点击更改");
                }
            }
            updatePreferenceEnabled(wifiPref, "wifi_control_enable");
        }

        @Override
        public void onVideoMode(int mode, String text) {
            screenRotationPref.setEnabled(true);
            screenRotationPref.setSummary(text);
            // The ListPreference keeps its value as a string, so mode 1 becomes "1", which
            // getPreferenceIntValue later parses back to 1 when the status callback builds the
            // summary.
            screenRotationPref.setDefaultValue(mode);
            ((ListPreference) screenRotationPref).setValue(mode + "");
            updatePreferenceEnabled(screenRotationPref, "videomodel_control_enable");
        }

        @Override
        public void onEnvMode(int mode, String text) {
            envModePref.setEnabled(true);
            envModePref.setSummary(text);
            envModePref.setDefaultValue(mode);
            ((ListPreference) envModePref).setValue(mode + "");
            updatePreferenceEnabled(envModePref, "envmodel_control_enable");
        }

        @Override
        public void onRecordMode(boolean enable, int mode, String text) {
            ((CheckBoxPreference) recordEnablePref).setChecked(enable);

            // When recording is off the mode list is disabled and marked unavailable, since a mode
            // has no meaning without recording.
            if (enable) {
                recordEnablePref.setEnabled(true);
                recordModePref.setEnabled(true);
                recordModePref.setSummary(text);
            } else {
                recordEnablePref.setEnabled(true);
                recordModePref.setEnabled(false);
                recordModePref.setSummary("不可用");
            }
            // The mode list is only re-gated by permission when recording is on; when off it stays
            // disabled whatever the permission says.
            updatePreferenceEnabled(recordEnablePref, "recordmodel_control_enable");
            if (enable)
                updatePreferenceEnabled(recordModePref, "recordmodel_control_enable");
        }

        @Override
        public void onMotionDetect(boolean enable, int sensitivity, String text) {
            ((CheckBoxPreference) motionEnablePref).setChecked(enable);
            // Same pattern as recording: the sensitivity list is only usable, and only
            // permission-gated, while motion detection is on.
            if (enable) {
                motionEnablePref.setEnabled(true);
                motionSensitivityPref.setEnabled(true);
                motionSensitivityPref.setDefaultValue(sensitivity);
                ((ListPreference) motionSensitivityPref).setValue(sensitivity + "");
                motionSensitivityPref.setSummary(text);
            } else {
                motionEnablePref.setEnabled(true);
                motionSensitivityPref.setEnabled(false);
                motionSensitivityPref.setSummary("不可用");
            }
            updatePreferenceEnabled(motionEnablePref, "motiondetect_control_enable");
            if (enable)
                updatePreferenceEnabled(motionSensitivityPref, "motiondetect_control_enable");
        }

        @Override
        public void onDeviceInfo(String text) {
            deviceInfoPref.setEnabled(true);
            deviceInfoPref.setSummary(text);
            // The password entry follows passwordSupported from onCreate, and its click listener
            // is only attached when supported.
            passwordPref.setEnabled(passwordSupported);
            if (passwordSupported)
                passwordPref.setOnPreferenceClickListener(preferenceClickListener);
            // Without the version permission the camera's text is replaced by a no-permission
            // message and the entry is disabled.
            if (!controlPermissions.hasPermission("deviceinfo_control_enable")) {
                deviceInfoPref.setSummary("无权限查看版本");
                deviceInfoPref.setEnabled(false);
            }
        }

        @Override
        public void onSdCardInfo(boolean sdInserted, int used, int total) {
            // The storage entry is enabled in both cases and shows the two numbers, e.g. used 120
            // and total 7000 appear in that order in the summary; only an inserted card enables
            // formatting and attaches its click listener.
            if (sdInserted) {
                storagePref.setEnabled(true);
                formatSdPref.setEnabled(true);
                storagePref.setSummary("可用空间" + used + "MB，总空间" + total + "MB");
                formatSdPref.setSummary("格式化将会删除当前摄像机存储的视频记录，谨慎操作");
                formatSdPref.setOnPreferenceClickListener(preferenceClickListener);
            } else {
                storagePref.setEnabled(true);
                formatSdPref.setEnabled(false);
                storagePref.setSummary("可用空间" + used + "MB，总空间" + total + "MB");
                formatSdPref.setSummary("未插入SD卡");
            }
            // Only storagePref is permission-gated here; formatSdPref keeps the state set above,
            // and the format permission is checked again on click.
            updatePreferenceEnabled(storagePref, "formatsdcord_control_enable");
        }

        @Override
        public void onVideoQuality(int videoQuality, String text) {
            videoQualityPref.setEnabled(true);
            videoQualityPref.setSummary(text);
            videoQualityPref.setDefaultValue(videoQuality);
            videoQualityValue = videoQuality + "";
            ((ListPreference) videoQualityPref).setValue(videoQualityValue);
            updatePreferenceEnabled(videoQualityPref, "videoquality_control_enable");
        }
    };

    /**
     * Receives the outcome of commands sent by prefChangeListener; on success each handler
     * rebuilds the summary from the value now held by the preference, and on failure nothing
     * changes, so the pending summary stays visible.
     */
    ControlStateListener statusCallback = new ControlStateListener() {
        /** 回调控制结果 */
        @Override
        public void onPtzResult(boolean ptzStatus) {
        }

        @Override
        public void onFormatSdResult(boolean formatSdStatus) {
            // Only success is reported to the user; a failed format gives no feedback.
            if (formatSdStatus) {    //格式化SD卡
                ToastUtils.showShortToast("格式化成功");
            }
        }

        @Override
        public void onRecordEnableResult(boolean recordEnStatus) {
        }

        @Override
        public void onEnvModeResult(boolean envModeStatus) {    //设置环境模式
            if (envModeStatus) {
                // Value 0 shows 50Hz and any other value shows 60Hz, including -1 when the stored
                // value is missing or not a number.
                if (getPreferenceIntValue(envModePref) == 0) {
                    envModePref.setSummary("环境模式：50Hz");
                } else {
                    envModePref.setSummary("环境模式：60Hz");
                }
            }
        }

        @Override
        public void onMotionSensitivityResult(boolean motionDtStatus) {    //移动侦测灵敏度
            if (motionDtStatus) {
                // Returns early when CameraUtils.allNull reports true for the session and the
                // preference.
                if (CameraUtils.allNull(cameraSession, motionSensitivityPref))
                    return;

                CameraMessageHandler msgHandler = cameraSession.getCameraMessageHandler();
                // Without a message handler the pending summary set by prefChangeListener is left
                // in place.
                if (msgHandler != null) {
                    motionSensitivityPref.setSummary(
                            msgHandler.getSensitivityText(getPreferenceIntValue(motionSensitivityPref)));
                }
            }
        }

        @Override
        public void onRecordModeResult(boolean recModeStatus) {    //录像模式
            if (recModeStatus) {
                if (CameraUtils.allNull(cameraSession, recordModePref))
                    return;

                CameraMessageHandler msgHandler = cameraSession.getCameraMessageHandler();
                if (msgHandler != null) {
                    recordModePref.setSummary(
                            msgHandler.getRecordModeText(getPreferenceIntValue(recordModePref)));
                }
            }
        }

        @Override
        public void onVideoQualityResult(boolean quality) {    //设置录像质量
            if (quality) {
                if (CameraUtils.allNull(cameraSession, videoQualityPref))
                    return;

                CameraMessageHandler msgHandler = cameraSession.getCameraMessageHandler();
                if (msgHandler != null) {
                    videoQualityPref.setSummary(
                            msgHandler.getVideoQualityText(getPreferenceIntValue(videoQualityPref)));
                }
            }
        }

        @Override
        public void onVideoModeResult(boolean videoModeStatus) {    //视频画面模式
            if (videoModeStatus) {
                CameraMessageHandler msgHandler = cameraSession.getCameraMessageHandler();

                if (msgHandler == null || CameraUtils.allNull(cameraSession, screenRotationPref))
                    return;

                screenRotationPref.setSummary(
                        msgHandler.getVideoModeText(getPreferenceIntValue(screenRotationPref)));
            }
        }
    };

    /**
     * Dispatches clicks by comparing keys with the three clickable preferences; each branch checks
     * the matching permission again at click time, since the enabled state alone may have been set
     * before permissions were applied.
     */
    Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();

            boolean handled = false;

            // Opens the Wi-Fi list for this camera only when permitted and a session exists; the
            // click still returns false.
            if (key.equals(wifiPref.getKey())) {
                if (controlPermissions.hasPermission("wifi_control_enable")
                        && cameraSession != null) {
                    WifiListActivity.start(getActivity(), cameraModel);
                }
            } else if (key.equals(passwordPref.getKey())) {
                if (controlPermissions.hasPermission("passwd_control_enable")) {
                    if (cameraSession != null) {
                        // The dialog is built on first use and then reused for later clicks.
                        if (passwordDialog == null) {
                            passwordDialog = new ChangePasswordDialog(cameraModel,
                                    getActivity(), deviceId);
                        }
                        passwordDialog.showChangePasswordDialog();
                        // Only the password branch reports the click as handled; all other cases
                        // return false.
                        handled = true;
                    }
                }
            } else if (key.equals(formatSdPref.getKey())) {
                // Clicking only opens a confirmation; formatting starts from the dialog's positive
                // button.
                if (controlPermissions.hasPermission("formatsdcord_control_enable"))
                    showFormatDialog();
            }

            return handled;
        }
    };

    /**
     * The model must be Parcelable to go into the bundle; onCreate reads it back under the same
     * "cameraModel" key.
     */
    public static CameraSettingsFragment newInstance(final CameraModel cameraModel) {
        CameraSettingsFragment fragment = new CameraSettingsFragment();

        Bundle args = new Bundle();
        args.putParcelable("cameraModel", cameraModel);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle currentInstanceState) {
        super.onCreate(currentInstanceState);

        addPreferencesFromResource(R.xml.video_pref_general2);

        cameraModel = getArguments().getParcelable("cameraModel");

        preferenceManager = getPreferenceManager();
        // One file per device, e.g. UID "ABC" gives the file "iotc_set_ABC", so settings of
        // different cameras do not overwrite each other.
        preferenceManager.setSharedPreferencesName("iotc_set_" + cameraModel.getDevUid());
        preferenceManager.setSharedPreferencesMode(Context.MODE_PRIVATE);
        sharedPrefs = preferenceManager.getSharedPreferences();

        // findPreference returns null for a missing key, so the layout must define the categories
        // "base", "alarm", "video" and "system" or the casts and getPreference calls below fail.
        PreferenceCategory firstCategory = (PreferenceCategory) findPreference("base");
        PreferenceCategory secondCategory = (PreferenceCategory) findPreference("alarm");
        PreferenceCategory thirdCategory = (PreferenceCategory) findPreference("video");
        PreferenceCategory fourthCategory = (PreferenceCategory) findPreference("system");

        wifiPref = firstCategory.getPreference(0);
        storagePref = firstCategory.getPreference(1);
        formatSdPref = firstCategory.getPreference(2);

        videoQualityPref = thirdCategory.getPreference(0);
        screenRotationPref = thirdCategory.getPreference(1);
        envModePref = thirdCategory.getPreference(2);
        recordEnablePref = thirdCategory.getPreference(3);
        recordModePref = thirdCategory.getPreference(4);

        motionEnablePref = secondCategory.getPreference(0);
        motionSensitivityPref = secondCategory.getPreference(1);

        passwordPref = fourthCategory.getPreference(0);
        deviceInfoPref = fourthCategory.getPreference(1);

        setClickListeners(wifiPref, passwordPref, formatSdPref);

        // The baseline falls back to "3" when the key is absent from the file and to "2" when the
        // preference has no SharedPreferences at all.
        SharedPreferences prefs = videoQualityPref.getSharedPreferences();
        if (prefs != null) {
            savedVideoQuality = prefs.getString("video_quality_pref", "3");
        } else {
            savedVideoQuality = "2";
        }

        DeviceUUIDInfo info = AppApplication.getInstance().getDeviceCache().getDeviceUUIDInfo(cameraModel.getDevUid());
        // With no deviceInfo in the cache, deviceId stays null and password changes stay
        // supported.
        if (info.deviceInfo != null) {
            deviceId = info.deviceInfo.deviceId();
            if (info.deviceInfo.mainSubType() != 1) {
                passwordPref.setEnabled(false);
                passwordSupported = false;
            }
        }

        // Built last because its constructor only needs the UID, but every callback relies on it
        // being set.
        controlPermissions = new DevicePermission(cameraModel.getDevUid());
    }

    public boolean isQualityEnabled() {
        // False before onCreate, and after it until onVideoQuality has enabled the entry and the
        // permission allowed it.
        return videoQualityPref != null && videoQualityPref.isEnabled();
    }

    /**
     * True when the stored video quality differs from the one this screen opened with.
     */
    public boolean isChanged() {
        // A missing key falls back to the baseline and so counts as unchanged; e.g. opened with
        // "3" and later stored "1" gives true.
        return sharedPrefs != null
                && !TextUtils.equals(savedVideoQuality, sharedPrefs.getString("video_quality_pref", savedVideoQuality));
    }

    /**
     * Must be called before onActivityCreated, which is where the session's listeners are
     * registered.
     */
    public void setCamera(IotcCameraConnAction cameraSession) {
        this.cameraSession = cameraSession;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are registered before requestAllInfo is queued, so no report sent in reply can
        // arrive before a listener exists.
        if (cameraSession != null) {
            cameraSession.addEventListener(cameraCallback);
            cameraSession.setControlStateListener(statusCallback);
            /** 延后获取（异步） */
            RxTasks.runDelayed(20L, () -> cameraSession.requestAllInfo());
            ToastUtils.showShortToast(BaseContext.getString(R.string.toast_wait_for_getcamerinfo));
        }
    }

    /**
     * Overwrites any enabled state set just before: a missing permission disables the preference
     * even when the camera report enabled it.
     */
    void updatePreferenceEnabled(Preference preference, String keyName) {
        preference.setEnabled(controlPermissions.hasPermission(keyName));
    }

    private void showFormatDialog() {
        // A new dialog is built each time and replaces the field; the positive button checks the
        // session again because it may be pressed later.
        formatDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.warning_format_sd_msg)
                .setTitle(R.string.sure_to_fomat_sd)
                .setPositiveButton("确认格式化", (dialog, which) -> {
                            if (cameraSession != null)
                                cameraSession.formatExtStorage();
                        })
                .setNegativeButton("取消", null)
                .create();
        formatDialog.show();
    }

    /**
     * Null entries are skipped, so a preference the layout lacks does not stop the others from
     * getting the listener.
     */
    public void setClickListeners(Preference... prefs) {
        for (Preference p : prefs) {
            if (p != null) {
                p.setOnPreferenceClickListener(preferenceClickListener);
            }
        }
    }

    /**
     * Returns null for anything that is not a ListPreference, including CheckBoxPreference
     * entries.
     */
    public String getPreferenceValue(Preference pref) {
        String value = null;
        if (pref instanceof ListPreference) {
            value = ((ListPreference) pref).getValue();
        }
        return value;
    }

    /**
     * Returns -1 for a null, empty, non-list or non-numeric value; e.g. "50" gives 50 while "abc"
     * gives -1 after printing the stack trace.
     */
    public int getPreferenceIntValue(Preference pref) {
        String value = getPreferenceValue(pref);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Turns each stored edit into a camera command: quality goes to setMainStream, rotation to
     * setSubStream, and recording and motion both use a level where 0 means off.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {

                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

                    if (key.equals(videoQualityPref.getKey())) {
                        int quality = getPreferenceIntValue(videoQualityPref);

                        // The pending summary stays until statusCallback reports success with the
                        // real label.
                        videoQualityPref.setSummary("正在设置视频质量");
                        cameraSession.setMainStream(quality);
                    } else if (key.equals(screenRotationPref.getKey())) {
                        int videoMode = getPreferenceIntValue(screenRotationPref);

                        screenRotationPref.setSummary("正在设置画面旋转方向");
                        cameraSession.setSubStream(videoMode);
                    } else if (key.equals(envModePref.getKey())) {
                        envModePref.setSummary("正在设置环境模式");
                        cameraSession.setEnvironment(getPreferenceIntValue(envModePref));
                    } else if (key.equals(recordEnablePref.getKey())) {
                        // Turning recording on sends mode 2 and selects "2" in the mode list with
                        // its label; turning it off sends 0 and disables the list.
                        if (((CheckBoxPreference) recordEnablePref).isChecked()) {
                            cameraSession.setRecord(2);
                            recordModePref.setEnabled(true);
                            ((ListPreference) recordModePref).setValue("2");
                            recordModePref.setSummary("有人时录像");
                        } else {
                            cameraSession.setRecord(0);
                            recordModePref.setEnabled(false);
                            recordModePref.setSummary("不可用");
                        }
                    } else if (key.equals(recordModePref.getKey())) {
                        recordModePref.setSummary("正在设置录像模式");
                        cameraSession.setRecord(getPreferenceIntValue(recordModePref));
                    } else if (key.equals(motionEnablePref.getKey())) {
                        // Turning detection on starts at sensitivity 50 and selects "50" with its
                        // label; turning it off sends 0.
                        if (((CheckBoxPreference) motionEnablePref).isChecked()) {
                            cameraSession.setMotionDetect(50);
                            motionSensitivityPref.setEnabled(true);
                            ((ListPreference) motionSensitivityPref).setValue("50");
                            motionSensitivityPref.setSummary("中");
                        } else {
                            cameraSession.setMotionDetect(0);
                            motionSensitivityPref.setEnabled(false);
                            motionSensitivityPref.setSummary("不可用");
                        }
                    } else if (key.equals(motionSensitivityPref.getKey())) {
                        motionSensitivityPref.setSummary("正在设置移动侦测灵敏度");
                        cameraSession.setMotionDetect(getPreferenceIntValue(motionSensitivityPref));
                    }
                }
            };

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so edits made while the screen is not
        // resumed send no command.
        sharedPrefs.registerOnSharedPreferenceChangeListener(prefChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(prefChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving the fragment.
        if (formatDialog != null)
            formatDialog.dismiss();
        if (passwordDialog != null)
            passwordDialog.dismiss();
    }
}
