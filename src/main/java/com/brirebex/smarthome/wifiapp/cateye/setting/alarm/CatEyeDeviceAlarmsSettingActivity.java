/*
 * Edits the motion-alarm (PIR) parameters of one device: format, capture count, ringtone,
 * sensitivity, sense time and volume. Start-up follows the device settings screen: check the
 * required intent values or finish, bind views, get the per-account client, then register for bus
 * events. Each control holds a list position or bar progress, and each pair of to...Index and
 * to...Value methods converts between those and the device's numbers. The cached pirInfo fills the
 * controls at start. The confirm menu item sends all six values in one request, and a matching
 * AlarmParamsUpdateEvent or AlarmParamsResultEvent replaces pirInfo and refills the controls.
 */
package com.brirebex.smarthome.wifiapp.cateye.setting.alarm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.AlarmParamsResultEvent;
import com.brirebex.smarthome.cateyeplugin.event.AlarmParamsUpdateEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeDeletedEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;

public class CatEyeDeviceAlarmsSettingActivity extends BaseActivity {
    String userName;
    String deviceName;
    String deviceUid;
    BrivaroDevice device;
    /**
     * Parameters from the intent or the latest matching event. While this is null,
     * applyAlarmSettings leaves every control at its layout default, and loadDevice shows the
     * loading dialog.
     */
    BrivaroDevicePirInfo pirInfo;
    Spinner formatSpinner;
    Spinner captureNumSpinner;
    Spinner ringtoneSpinner;
    Spinner sensitivitySpinner;
    Spinner senseTimeSpinner;
    SeekBar volumeBar;
    /**
     * The capture-count row and its divider; they are always hidden or shown together.
     */
    View captureNumView;
    View captureNumLine;

    private ICVSSUserClient deviceManager;
    private ProgressDialog progressDialog;

    /**
     * Same launch rule as the device settings screen: both account strings must be non-empty, and
     * null objects are left out of the extras.
     */
    public static void start(Context context, String cateuser, String cateusername, String cateuid, BrivaroDevice device, BrivaroDevicePirInfo pirInfo) {
        if (!TextUtils.isEmpty(cateuser) && !TextUtils.isEmpty(cateusername)) {
            Intent intent = new Intent(context, CatEyeDeviceAlarmsSettingActivity.class);
            intent.putExtra("username", cateuser);
            intent.putExtra("bdyname", cateusername);
            intent.putExtra("DeviceUid", cateuid);
            if (device != null) {
                intent.putExtra("BrivaroDevice", device);
            }
            if (pirInfo != null) {
                intent.putExtra("BrivaroDevicePirInfo", pirInfo);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Returns false when the intent, extras, account name, device name or uid is missing or empty,
     * and onCreate then finishes. device and pirInfo are optional.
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
        if (b.containsKey("BrivaroDevicePirInfo")) {
            this.pirInfo = b.getParcelable("BrivaroDevicePirInfo");
        }

        return true;
    }

    @Override
    public String getUuid() {
        return TextUtils.isEmpty(deviceName) ? null : UUIDA.ATARW3A1.prefix + deviceName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!readIntentExtras()) {
            this.finish();
            return;
        }

        setContentView(R.layout.cateye_activity_device_alarms_setting);
        bindViews();
        loadDevice();

        RxBusHelper.register2(this);
    }

    /**
     * Checks only for a client and a uid, not login state. saveSettings and the uid-matching
     * handlers depend on it.
     */
    private boolean isDeviceReady() {
        return deviceManager != null && !TextUtils.isEmpty(deviceUid);
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cateye_menu_device_alarms_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirm sends the current control values and leaves the screen open; success is reported
        // later through AlarmParamsResultEvent.
        if (item.getItemId() == R.id.action_confrim) {
            saveSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the capture-count row when the selected format maps to value 1, and shows it for value
     * 0.
     */
    private void updateCaptureNumVisibility() {
        final int customPos = toFormatValue(formatSpinner.getSelectedItemPosition());
        if (customPos == 1) {
            captureNumView.setVisibility(View.GONE);
            captureNumLine.setVisibility(View.GONE);
        } else {
            captureNumView.setVisibility(View.VISIBLE);
            captureNumLine.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        formatSpinner = (Spinner) findViewById(R.id.format_sp);
        captureNumLine = findViewById(R.id.capture_num_view_line);
        captureNumView = findViewById(R.id.capture_num_view);
        // The row's visibility follows every format selection, whether it comes from the user or
        // from applyAlarmSettings.
        formatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateCaptureNumVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        captureNumSpinner = (Spinner) findViewById(R.id.capture_num_sp);
        ringtoneSpinner = (Spinner) findViewById(R.id.ringtone_sp);
        sensitivitySpinner = (Spinner) findViewById(R.id.sensitivity_sp);
        senseTimeSpinner = (Spinner) findViewById(R.id.sense_time_sp);
        volumeBar = (SeekBar) findViewById(R.id.volume_sb);

        applyAlarmSettings();
    }

    /**
     * Example: format position 1, capture position 2, ringtone position 0, sensitivity position 0,
     * sense-time position 3 and bar progress 6 send format 1, count 5, ringtone 1, sensitivity 2,
     * sense time 10 and volume 7. The capture count is sent even while its row is hidden. With no
     * client, nothing is sent and no toast appears.
     */
    private void saveSettings() {
        final int format = toFormatValue(formatSpinner.getSelectedItemPosition());
        final int captureNum = toCaptureNumValue(captureNumSpinner.getSelectedItemPosition());
        final int ringtone = toRingtoneValue(ringtoneSpinner.getSelectedItemPosition());
        final int sensitivity = toSensitivityValue(sensitivitySpinner.getSelectedItemPosition());
        final int senseTime = toSenseTimeValue(senseTimeSpinner.getSelectedItemPosition());
        final int volume = toVolumeValue(volumeBar.getProgress());
        if (isDeviceReady()) {
            // The argument order differs from the read order above: captureNum comes before
            // format.
            deviceManager.setDevicePirInfo(deviceUid, captureNum, format, ringtone, sensitivity, senseTime, volume);
        }
    }

    /**
     * Runs from bindViews and from every matching event. With pirInfo null it returns without
     * touching any control, including the bar's maximum.
     */
    private void applyAlarmSettings() {
        if (pirInfo != null) {
            formatSpinner.setSelection(toFormatIndex(pirInfo.format));
            captureNumSpinner.setSelection(toCaptureNumIndex(pirInfo.captureNum));
            ringtoneSpinner.setSelection(toRingtoneIndex(pirInfo.ringtone));
            sensitivitySpinner.setSelection(toSensitivityIndex(pirInfo.sensitivity));
            senseTimeSpinner.setSelection(toSenseTimeIndex(pirInfo.senseTime));

            // A maximum of 6 gives progress 0 to 6, which toVolumeValue turns into volume 1 to 7.
            volumeBar.setMax(6);
            volumeBar.setSecondaryProgress(0);

            volumeBar.setProgress(toVolumeIndex(pirInfo.volume));
            // Called directly so the capture row matches the new format at once, instead of
            // waiting for the spinner's selection event.
            updateCaptureNumVisibility();
        }
    }

    /**
     * Dismisses any dialog that is showing first. Back cancels it, but a tap outside does not.
     */
    private void showLoading() {
        hideLoading();
        progressDialog = new ProgressDialog(this, R.style.Ui_Progress_Theme);
        progressDialog.setMessage("加载中,请稍等...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * If not logged in, the request waits for a successful AccountEvent. If logged in, the dialog
     * appears only without cached pirInfo. AlarmParamsUpdateEvent dismisses the dialog;
     * AlarmParamsResultEvent does not.
     */
    private void loadDevice() {
        if (!TextUtils.isEmpty(userName)) {
            deviceManager = getDeviceManager().getDeviceManager().getOrCreateClient(userName);
            if (!deviceManager.isLogin()) {
                showLoading();
                deviceManager.login(this);    //登录到该管理对象
            } else {
                if (pirInfo == null) {
                    showLoading();
                }
                refreshDevice();
            }
        }
    }

    /**
     * Requests the alarm parameters for the uid. Returns false without a request when the client
     * or uid is missing.
     */
    private boolean refreshDevice() {
        if (!isDeviceReady()) {
            return false;
        }

        deviceManager.getDevicePirInfo(deviceUid);
        return true;
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AccountEvent event) {
        // If the client now belongs to another account, the screen closes; otherwise the
        // parameters are refreshed. Failed account events are ignored.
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
    public void onEvent(AlarmParamsResultEvent event) {
        if (event.pirInfo == null) {
            return;
        }

        if (!isDeviceReady()) {
            return;
        }

        // A result for this uid shows a success toast and reloads the controls from the returned
        // parameters.
        if (deviceUid.equals(event.pirInfo.from) || deviceUid.equals(event.pirInfo.to)) {
            showLongToast("设置报警参数成功");
            pirInfo = event.pirInfo;
            applyAlarmSettings();
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AlarmParamsUpdateEvent event) {
        if (event.pirInfo == null) {
            return;
        }

        if (!isDeviceReady()) {
            return;
        }

        if (deviceUid.equals(event.pirInfo.from) || deviceUid.equals(event.pirInfo.to)) {
            // Refills the controls from fresh parameters and closes the loading dialog.
            pirInfo = event.pirInfo;
            hideLoading();
            applyAlarmSettings();
        }
    }

    /**
     * Format values 0 and 1 map to the same index; any other value falls back to index 0.
     */
    private int toFormatIndex(int format) {
        int index = 0;
        switch (format) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 1;
                break;
        }
        return index;
    }

    /**
     * Positions 0 and 1 are the values themselves. Any other position, including -1 when nothing
     * is selected, gives 0.
     */
    private int toFormatValue(int selectedItemPosition) {
        int ret = 0;
        switch (selectedItemPosition) {
            case 0:
                ret = 0;
                break;
            case 1:
                ret = 1;
                break;
        }
        return ret;
    }

    /**
     * Counts 1, 3 and 5 map to positions 0, 1 and 2; any other count shows position 1, which is
     * count 3.
     */
    private int toCaptureNumIndex(int captureNum) {
        int index = 1;
        switch (captureNum) {
            case 1:
                index = 0;
                break;
            case 3:
                index = 1;
                break;
            case 5:
                index = 2;
                break;
        }
        return index;
    }

    /**
     * Inverse of toCaptureNumIndex, with the same fallback of count 3 for an unknown position.
     */
    private int toCaptureNumValue(int index) {
        int value = 3;
        switch (index) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 3;
                break;
            case 2:
                value = 5;
                break;
        }
        return value;
    }

    /**
     * Ringtones 1 to 6 map to positions 0 to 5; for example, 4 gives 3. A ringtone of 0, a
     * negative value or 7 and above shows position 0.
     */
    private int toRingtoneIndex(int ringtone) {
        if ((ringtone > 0) && (ringtone < 7)) {
            return ringtone - 1;
        }
        return 0;
    }

    /**
     * A position p below 6 gives p + 1; for example, 5 gives 6. Position 6 or above gives 1.
     */
    private int toRingtoneValue(int position) {
        if (position < 6) {
            return position + 1;
        }
        return 1;
    }

    /**
     * The order is reversed: value 2 is position 0 and value 1 is position 1. Any other value
     * shows position 1.
     */
    private int toSensitivityIndex(int sensitivity) {
        int index = 1;
        switch (sensitivity) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 0;
                break;
        }
        return index;
    }

    /**
     * Inverse: position 0 sends 2; position 1 and any other position send 1.
     */
    private int toSensitivityValue(int index) {
        int value = 1;
        switch (index) {
            case 0:
                value = 2;
                break;
            case 1:
                value = 1;
                break;
        }
        return value;
    }

    /**
     * Sense times 1, 3, 5, 10, 15 and 20 map to positions 0 to 5; for example, 10 gives 3. Unknown
     * values show position 2, which is 5.
     */
    private int toSenseTimeIndex(int senseTime) {
        int index = 2;
        switch (senseTime) {
            case 1:
                index = 0;
                break;
            case 3:
                index = 1;
                break;
            case 5:
                index = 2;
                break;
            case 10:
                index = 3;
                break;
            case 15:
                index = 4;
                break;
            case 20:
                index = 5;
                break;
        }
        return index;
    }

    /**
     * Inverse of toSenseTimeIndex, with a fallback of 5 for an unknown position.
     */
    private int toSenseTimeValue(int index) {
        int value = 5;
        switch (index) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 3;
                break;
            case 2:
                value = 5;
                break;
            case 3:
                value = 10;
                break;
            case 4:
                value = 15;
                break;
            case 5:
                value = 20;
                break;
        }
        return value;
    }

    /**
     * A volume v from 1 to 7 gives progress v - 1; for example, 7 gives 6. Any other volume gives
     * progress 3.
     */
    private int toVolumeIndex(int volume) {
        if ((volume > 0) && (volume < 8)) {
            return volume - 1;
        }
        return 3;
    }

    /**
     * A progress p below 7 gives p + 1, so the bar's range of 0 to 6 sends 1 to 7. Progress 7 or
     * above sends 3.
     */
    private int toVolumeValue(int progress) {
        if (progress < 7)
            return progress + 1;
        return 3;
    }
}
