/*
 * Shows one device's motion-alarm (PIR) switch, doorbell light switch and doorbell ringtone for a
 * camera account, and opens the alarm-parameter screen. The launching intent carries the account
 * name, device name and uid, plus optional cached device objects. onCreate finishes at once if a
 * required value is missing; otherwise it binds the views, gets a per-account client and registers
 * for bus events. Clicks and ringtone picks only send requests through the client and never edit
 * deviceDetail directly. A successful result event for this uid triggers refreshDevice, and the
 * CatEyeDetailEvent that answers it replaces deviceDetail and redraws all three controls.
 */
package com.brirebex.smarthome.wifiapp.cateye.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDeletedEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDetailEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceSettingChangedEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetDoorbellLightEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetDoorbellRingtoneEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroSetPirEnableEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.setting.alarm.CatEyeDeviceAlarmsSettingActivity;

/**
 * 可视门铃设置
 */
public class CatEyeDeviceSettingActivity extends BaseActivity {
    /**
     * Identity values from the intent; all three are non-empty once onCreate gets past
     * readIntentExtras.
     */
    String userName;
    String deviceName;
    String deviceUid;

    /**
     * Cached device objects, each possibly null. deviceDetail drives the icons and spinner and is
     * replaced by every matching CatEyeDetailEvent; device and pirInfo are only passed on to the
     * alarm screen.
     */
    BrivaroDeviceDetail deviceDetail;
    BrivaroDevice device;
    BrivaroDevicePirInfo pirInfo;

    View alarmView;
    View ringlightView;
    View ringtoneView;
    ImageView alarmBtn;
    ImageView ringlightBtn;
    Spinner ringtoneSpinner;

    /**
     * Client for userName taken from the shared manager in loadDevice; while it is null
     * isDeviceReady is false, so clicks show a toast and uid-matching handlers return early.
     */
    private ICVSSUserClient deviceManager;
    private ProgressDialog progressDialog;

    /**
     * Starts the screen only when both account strings are non-empty; otherwise it does nothing.
     * The uid is not checked here, but readIntentExtras finishes the activity if it is empty. Null
     * objects are left out of the extras, so the matching fields stay null.
     */
    public static void start(Context context, String cateuser, String cateusername, String cateuid, BrivaroDevice device, BrivaroDeviceDetail deviceDetail, BrivaroDevicePirInfo pirInfo) {
        if (!TextUtils.isEmpty(cateuser) && !TextUtils.isEmpty(cateusername)) {
            Intent intent = new Intent(context, CatEyeDeviceSettingActivity.class);
            intent.putExtra("username", cateuser);
            intent.putExtra("bdyname", cateusername);
            intent.putExtra("DeviceUid", cateuid);
            if (device != null) {
                intent.putExtra("BrivaroDevice", device);
            }
            if (deviceDetail != null) {
                intent.putExtra("BrivaroDeviceDetail", deviceDetail);
            }
            if (pirInfo != null) {
                intent.putExtra("BrivaroDevicePirInfo", pirInfo);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Returns false when the intent, its extras, the account name, the device name or the uid is
     * missing or empty, and onCreate then finishes. The three parcelables are optional and are
     * read only when their key is present.
     */
    private boolean readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent == null) {
            return false;
        }

        Bundle b = intent.getExtras();
        if (b == null) {
            return false;
        }

        userName = b.getString("username");
        deviceName = b.getString("bdyname");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(deviceName))
            return false;

        this.deviceUid = b.getString("DeviceUid");
        if (TextUtils.isEmpty(this.deviceUid))
            return false;

        if (b.containsKey("BrivaroDevice")) {
            this.device = b.getParcelable("BrivaroDevice");
        }
        if (b.containsKey("BrivaroDeviceDetail")) {
            this.deviceDetail = b.getParcelable("BrivaroDeviceDetail");
        }
        if (b.containsKey("BrivaroDevicePirInfo")) {
            this.pirInfo = b.getParcelable("BrivaroDevicePirInfo");
        }

        return true;
    }

    @Override
    public String getUuid() {
        // For example, a device name "abc" yields the ATARW3A1 prefix followed by "abc"; an empty
        // device name yields null.
        return TextUtils.isEmpty(deviceName) ? null : UUIDA.ATARW3A1.prefix + deviceName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning before setContentView means bindViews and loadDevice never run with missing
        // identifiers.
        if (!readIntentExtras()) {
            this.finish();
            return;
        }

        setContentView(R.layout.cateye_activity_device_setting);
        bindViews();
        loadDevice();

        // Registers the @Subscribe handlers below with the bus helper; onDestroy unregisters them
        // before calling super.onDestroy.
        RxBusHelper.register2(this);
    }

    /**
     * Guards every device request and every uid-matching handler. It checks only that a client and
     * a uid exist, not that the client is logged in.
     */
    private boolean isDeviceReady() {
        return deviceManager != null && !TextUtils.isEmpty(deviceUid);
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    /**
     * Keeps the layout's icon while no detail is known. updateRinglightIcon below follows the same
     * rule for the light flag.
     */
    private void updateAlarmIcon() {
        if (deviceDetail != null) {
            if (deviceDetail.isAlarmEnabled()) {
                alarmBtn.setImageResource(R.drawable.cateye_ic_opened);
            } else {
                alarmBtn.setImageResource(R.drawable.cateye_ic_closed);
            }
        }
    }

    private void updateRinglightIcon() {
        if (deviceDetail != null) {
            if (deviceDetail.isDbLightEnabled()) {
                ringlightBtn.setImageResource(R.drawable.cateye_ic_opened);
            } else {
                ringlightBtn.setImageResource(R.drawable.cateye_ic_closed);
            }
        }
    }

    /**
     * Read by spinnerListener. When false, the next selection event is swallowed and the flag goes
     * back to true; when true, the next event is handled as a user pick and sent to the device.
     */
    private boolean ignoreFirstSelection;

    /**
     * Moves the spinner to the device's stored ringtone: "0" to "2" select positions 0 to 2, and
     * "3" or any other string selects position 3. doorbellRing must be non-null, because a switch
     * on a null String throws. The argument becomes the flag, so a call with false makes the
     * selection event caused here get swallowed.
     */
    private void applyDetailSelection(boolean ignoreFirstSelectionEvent) {
        ignoreFirstSelection = ignoreFirstSelectionEvent;
        if (deviceDetail != null) {
            int previousPosition = ringtoneSpinner.getSelectedItemPosition();
            switch (deviceDetail.doorbellRing) {
                case "0":
                    ringtoneSpinner.setSelection(0);
                    break;
                case "1":
                    ringtoneSpinner.setSelection(1);
                    break;
                case "2":
                    ringtoneSpinner.setSelection(2);
                    break;
                case "3":
                default:
                    ringtoneSpinner.setSelection(3);
                    break;
            }
            // A laid-out spinner that keeps its position delivers no selection event, so none is
            // skipped.
            if (ringtoneSpinner.isLaidOut() && ringtoneSpinner.getSelectedItemPosition() == previousPosition) {
                ignoreFirstSelection = true;
            }
        }
    }

    private void bindViews() {
        alarmView = findViewById(R.id.alarm_view);
        alarmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state: if the alarm is enabled it sends 0,
                // otherwise 1. The icon does not change here; it changes only after a successful
                // BrivaroSetPirEnableEvent leads to refreshDevice and a new CatEyeDetailEvent.
                if (deviceDetail == null || !isDeviceReady()) {
                    showLongToast("无法设置");
                } else {
                    if (isDeviceReady()) {
                        if (deviceDetail.isAlarmEnabled()) {
                            deviceManager.setPirEnable(deviceUid, 0);
                        } else {
                            deviceManager.setPirEnable(deviceUid, 1);
                        }
                    }
                }
            }
        });
        ringlightView = findViewById(R.id.ringlight_view);
        ringlightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceDetail == null || !isDeviceReady()) {
                    showLongToast("无法设置");
                } else {
                    // Same toggle-and-wait pattern as the alarm row, using setDoorbellLight and
                    // BrivaroSetDoorbellLightEvent.
                    if (deviceDetail.isDbLightEnabled()) {
                        deviceManager.setDoorbellLight(deviceUid, 0);
                    } else {
                        deviceManager.setDoorbellLight(deviceUid, 1);
                    }
                }
            }
        });
        ringtoneView = findViewById(R.id.ringtone_view);

        alarmBtn = (ImageView) findViewById(R.id.alarm_btn);
        ringlightBtn = (ImageView) findViewById(R.id.ringlight_btn);
        ringtoneSpinner = (Spinner) findViewById(R.id.ringstone_sp);

        // Starts as true. applyDetailSelection(false) below clears it only when deviceDetail is
        // cached, so without cached detail the next selection event reaches the branch that sends
        // the ringtone.
        ignoreFirstSelection = true;
        if (ringtoneSpinner != null) {
            ringtoneSpinner.setOnItemSelectedListener(spinnerListener);
        }
        updateAlarmIcon();
        updateRinglightIcon();
        applyDetailSelection(false);

        // The alarm-parameter row is optional in the layout, so it gets a listener only if it
        // exists.
        View v = findViewById(R.id.alarm_setting_view);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAlarmSettings();
                }
            });
        }
    }

    /**
     * Listener shared by the ringtone spinner. It tells user picks apart from code-set selections
     * only through ignoreFirstSelection.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // a selection made by applyDetailSelection(false) is skipped once
            if (!ignoreFirstSelection) {
                ignoreFirstSelection = true;
            } else {
                // Trace of a user pick: the flag is true, so this call first moves the spinner
                // back to the stored ringtone and clears the flag. The picked position is then
                // sent as the ringtone value; for example, position 2 sends 2. Moving back raises
                // one more event, which the cleared flag swallows. The spinner shows the new
                // choice only after a BrivaroSetDoorbellRingtoneEvent success, refreshDevice and a
                // CatEyeDetailEvent.
                applyDetailSelection(false);
                if (!isDeviceReady()) {
                    CatEyeDeviceSettingActivity.this.showLongToast("无法设置");
                } else {
                    deviceManager.setDoorbellRingtone(deviceUid, position);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * Passes device and pirInfo as cached here; deviceDetail is not carried over to the alarm
     * screen.
     */
    private void openAlarmSettings() {
        if (!TextUtils.isEmpty(deviceUid)) {
            CatEyeDeviceAlarmsSettingActivity.start(this, userName, deviceName, deviceUid, device, pirInfo);
        }
    }

    /**
     * Dismisses any dialog that is showing first, so only one is up. Back cancels it, but a tap
     * outside does not.
     */
    private void showLoading() {
        hideLoading();
        progressDialog = new ProgressDialog(this, R.style.Ui_Progress_Theme);
        progressDialog.setMessage("加载中,请稍等...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * A dialog already cancelled with back is no longer showing, so its reference stays until
     * showLoading replaces it.
     */
    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * If the client is not logged in, login starts and the detail request waits for a successful
     * AccountEvent. If it is logged in, details are requested now, and the dialog appears only
     * when there is no cached detail to fill the screen meanwhile. A matching CatEyeDetailEvent
     * dismisses the dialog.
     */
    private void loadDevice() {
        if (!TextUtils.isEmpty(userName)) {
            deviceManager = getDeviceManager().getDeviceManager().getOrCreateClient(userName);
            if (!deviceManager.isLogin()) {
                showLoading();
                deviceManager.login(this);    //登录到该管理对象
            } else {
                if (deviceDetail == null) {
                    showLoading();
                }
                refreshDevice();
            }
        }
    }

    /**
     * The answer arrives later as a CatEyeDetailEvent. Returns false without sending a request
     * when the client or uid is missing.
     */
    private boolean refreshDevice() {
        if (!isDeviceReady()) {
            return false;
        }

        deviceManager.getDeviceInfo(deviceUid);
        return true;
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AccountEvent event) {
        // Failed account events are ignored. If the client now belongs to a different account, the
        // screen closes; otherwise details are refreshed, which completes the login path started
        // in loadDevice.
        if (event.isSuccess()
                && !TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(deviceName)) {
            String now = deviceManager.getUserName();
            if (!userName.equals(now)) {
                this.finish();
            } else {
                refreshDevice();
            }
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(CatEyeDeletedEvent event) {
        if (!isDeviceReady()) {
            return;
        }

        // Any deletion notice for this uid closes the screen. The BrivaroDelDeviceEvent handler
        // below also requires success.
        if (deviceUid.equals(event.deviceId)) {
            showShortToast("设备已被其他客户端删除");
            this.finish();
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroDelDeviceEvent event) {
        if (!isDeviceReady()) {
            return;
        }

        if (deviceUid.equals(event.deviceId) && event.isSuccess()) {
            showShortToast("设备已被删除");
            this.finish();
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroSetDoorbellRingtoneEvent event) {
        if (!isDeviceReady()) {
            return;
        }

        // An event counts for this device when either its from or its to equals our
        // uid.
        if (deviceUid.equals(event.from) || deviceUid.equals(event.to)) {
            // Success triggers a detail refresh, and only that refresh moves the spinner to the
            // new ringtone. On failure deviceDetail is unchanged, so the spinner keeps the old
            // value.
            if (event.isSuccess()) {
                showShortToast("设置成功");
                refreshDevice();
            } else {
                showShortToast("设置失败");
            }
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(DeviceSettingChangedEvent event) {
        if (!isDeviceReady()) {
            return;
        }

        // A setting changed elsewhere only refreshes the details, with no toast.
        if (deviceUid.equals(event.from) || deviceUid.equals(event.to)) {
            refreshDevice();
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroSetPirEnableEvent event) {
        if (!isDeviceReady()) {
            return;
        }

        if (deviceUid.equals(event.from) || deviceUid.equals(event.to)) {
            // Same result handling as the ringtone event: a toast, then a refresh on success,
            // which redraws the alarm icon.
            if (event.isSuccess()) {
                showShortToast("设置成功");
                refreshDevice();
            } else {
                showShortToast("设置失败");
            }
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroSetDoorbellLightEvent event) {
        if (!isDeviceReady()) {
            return;
        }

        if (deviceUid.equals(event.from) || deviceUid.equals(event.to)) {
            if (event.isSuccess()) {
                showShortToast("设置成功");
                refreshDevice();
            } else {
                showShortToast("设置失败");
            }
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(CatEyeDetailEvent event) {
        // A null detail is dropped before the readiness check, because its from and to fields are
        // read below.
        if (event.detail == null) {
            return;
        }

        if (!isDeviceReady()) {
            return;
        }

        // Replaces the cached detail and redraws all three controls. Passing false to
        // applyDetailSelection means the spinner move it causes is swallowed and not sent back to
        // the device.
        if (deviceUid.equals(event.detail.from) || deviceUid.equals(event.detail.to)) {
            deviceDetail = event.detail;
            hideLoading();
            updateAlarmIcon();
            updateRinglightIcon();
            applyDetailSelection(false);
        }
    }
}
