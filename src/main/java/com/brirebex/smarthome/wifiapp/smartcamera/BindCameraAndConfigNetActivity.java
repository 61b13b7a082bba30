/*
 * Sets up a camera's network and binding for the user. It reads the camera id, device type and a
 * configuration-only flag from the starting intent, then asks the device API who administers the
 * device; the answer decides whether to finish, warn, or go on to check that the camera is online.
 * Pressing start sends the Wi-Fi name and password through a path picked by deviceType:
 * HiSmartWifiSet with CameraConnector for ATARW4A1, EZOpenSDK with a one-second poll for ATARW4A2
 * and ATARW4A3, and SmartConnectManager for ATARW4A4. On success it either returns RESULT_OK at
 * once or opens DeviceBindThirdpartActivity and then returns. The static methods at the end take
 * the activity as their first argument and work on its fields and dialogs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.hichip.HiSmartWifiSet;
import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.util.ActivityNavigator;
import com.brirebex.smarthome.base.util.BundleUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraStateHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.control.NetworkMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.CameraConnector;
import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeDevice;
import com.brirebex.smarthome.wifiapp.smartcamera.util.ConfigTypeProvider;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.SmartConnectManager;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.util.LogUtil;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindCameraAndConfigNetActivity extends BaseActivity {
    @BindView(R.id.iconIv)
    ImageView iconIv;
    @BindView(R.id.arcProgress)
    ArcProgress arcProgress;
    @BindView(R.id.bind_alertTV)
    TextView bind_alertTV;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.inputLayout)
    View inputLayout;

    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.ssidEt)
    EditText ssidEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.startBtn)
    Button startBtn;

    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.progressLayout)
    View progressLayout;

    /**
     * Filled from the CAMERAID and UUIDNAME extras; uuidName followed by cameraId forms the device
     * uuid in the admin query.
     */
    String cameraId;
    String uuidName;
    /**
     * Parsed with UUIDA.valueOf, so a missing or unknown name throws in onCreate; every branch
     * between configuration paths tests this value.
     */
    UUIDA deviceType;

    /**
     * 是否只配置网络
     */
    boolean configNetOnly = false;
    /**
     * 是否配置完毕
     */
    boolean configDone = false;

    NetworkMonitor wifiStateMonitor;
    /**
     * Created only for ATARW4A1, so code for other types must not use it; goToBind tests the type
     * before calling isConnected.
     */
    CameraConnector iotcManager;
    /**
     * Stays null until an ATARW4A4 configuration starts, which is why onDestroy checks it.
     */
    SmartConnectManager yooseeManager;
    ProgressDialog progressDialog;

    /**
     * Holds the EZ poll; each new EZ start unsubscribes the previous one before replacing it.
     */
    Subscription timerSubscription;

    /**
     * Uses request code 3; the caller gets the RESULT_OK intent with isSuccess set by
     * finishWithSuccess.
     */
    public static void start(Activity context, UUIDA uuid, String cameraId) {
        new ActivityNavigator()
                .setActivity(context)
                .setTargetClass(BindCameraAndConfigNetActivity.class)
                .startActivityForResult(BindResultAction.create(cameraId, uuid), 3);
    }

    /**
     * Uses the same request code 3 as start, so the caller cannot tell the two launches apart by
     * code.
     */
    public static void startWithConfigNet(Activity context, UUIDA uuid, String cameraId, boolean configNet) {
        new ActivityNavigator()
                .setActivity(context)
                .setTargetClass(BindCameraAndConfigNetActivity.class)
                .startActivityForResult(IntentAction.create(cameraId, uuid, configNet), 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bind_device_activity_wifi_smartlink);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // These keys match the ones handleResult and handleStartIntent write at the end of the
        // class.
        cameraId = intent.getStringExtra("CAMERAID");
        uuidName = intent.getStringExtra("UUIDNAME");
        deviceType = UUIDA.valueOf(uuidName);
        if (deviceType == UUIDA.ATARW4A1) {
            iotcManager = new CameraConnector(cameraId, lifecycle());
        }
        // When CONFIGNET is absent, the field keeps its default of false.
        configNetOnly = intent.getBooleanExtra("CONFIGNET", configNetOnly);

        // A resource id of 0 or less means the type has no bind icon, so the layout's image stays.
        if (deviceType.bindIconResId > 0) {
            iconIv.setImageResource(deviceType.bindIconResId);
        }

        // Each press starts a new attempt; every branch of startConfig first stops or resets the
        // previous attempt of the same kind.
        RxView.clicks(startBtn).subscribe(v -> startConfig());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.camera_find_loading));

        // Must exist before confirmCameraConnected can run from the admin response, which shows it
        // for ATARW4A1.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading_text_default));

        // onDestroy stops this monitor, so starting and stopping stay paired across the activity's
        // life.
        initWifiMonitor();

        checkDeviceBinding();
    }

    private void initWifiMonitor() {
        wifiStateMonitor = new NetworkMonitor();
        wifiStateMonitor.startMonitoring(this);

        wifiStateMonitor.setConnectedAction(ActivityNoArgAction.create(this));

        wifiStateMonitor.setDisconnectedAction(ActivityNoArgAction7.create(this));
    }

    private void checkDeviceBinding() {
        // The type name and camera id are joined with no separator; for example, ATARW4A1 with
        // camera ABC gives ATARW4A1ABC.
        String deviceUuidid = uuidName + cameraId;
        String mobilePhone = getApp().getUserInfo().getMobilephone();
        DeviceAdminRequest deviceAdminRequest = new DeviceAdminRequest(getApp().getToken(), null, deviceUuidid);

        // The call runs on the io scheduler, delivers on the main thread and is dropped at
        // DESTROY; on error the stack trace is only printed and no dialog follows.
        getDeviceManager().getDeviceApi().getDeviceAdmin(deviceAdminRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(DeviceAdminAction.create(this, mobilePhone), Throwable::printStackTrace);
    }

    /**
     * Its only button has a null listener, so it just closes the dialog.
     */
    void showConfigNetHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dilaog_title_alert)
                .setMessage(R.string.camera_config_msg)
                .setNegativeButton(R.string.camera_config_ok_word, null)
                .show();
    }

    ProgressDialog loadingDialog;

    /**
     * Only ATARW4A1 and ATARW4A4 act here; for ATARW4A2 and ATARW4A3 the method returns without
     * showing anything.
     */
    final void confirmCameraConnected() {
        if (deviceType == UUIDA.ATARW4A1) {
            // onConfirmAction is the shown method that dismisses this dialog again.
            loadingDialog.show();
            iotcManager.startConnect(ActivityNoArgAction8.create(this), ActivityNoArgAction6.create(this));
        } else if (deviceType == UUIDA.ATARW4A4) {
            // No connector exists for this type, so the user's answer decides: the positive button
            // goes straight to goToBind.
            new AlertDialog.Builder(this)
                    .setMessage("摄像头网络是否连接?")
                    .setPositiveButton("已连接", (dialog, which) -> goToBind())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    public void startConfig() {
        showProgress();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);

        // Both inputs are trimmed; an empty password is accepted, but an empty SSID stops here
        // with a toast.
        String pass = pwdEt.getText().toString().trim();
        String ssid = ssidEt.getText().toString().trim();

        if (TextUtils.isEmpty(ssid)) {
            Toast.makeText(this, R.string.hiflying_smartlinker_ssid_empty_tips, Toast.LENGTH_SHORT).show();
            return;
        }

        if (deviceType == UUIDA.ATARW4A1) {

            // Any running broadcast is stopped before a new one; startHiConfig stops it once more
            // before starting.
            HiSmartWifiSet.HiStopSmartConnection();

            startHiConfig(pass, ssid, ConfigTypeProvider.getConfigType());
        } else if (deviceType == UUIDA.ATARW4A2 || deviceType == UUIDA.ATARW4A3) {
            // Reset before the poll starts, so a success from an earlier attempt cannot end this
            // one at its first tick.
            configDone = false;
            RxTasks.unsubscribeQuietly(timerSubscription);
            if (progressDialog != null) {
                // The progress dialog's dismiss listener is set only on this EZ path.
                progressDialog.setOnDismissListener(BindDialogDismissListener.create(this));
            }
            EZOpenSDKListener.EZStartConfigWifiCallback ezCallback = BindWifiConfigCallback.create(this);
            // startEzConfig is queued through RxTasks.runDelayed with delay 0, and the poll below
            // starts at tick 0; takeUntil still passes on the tick that meets its test, so the
            // subscriber sees the tick where configDone is true or the tick reaches 150.
            RxTasks.runDelayed(0, () -> startEzConfig(ssid, pass, ezCallback));
            // the interval ticks once per second, so 150 ticks make a 150 s timeout
            timerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .takeUntil(tick -> configDone || tick >= 150L)
                    .compose(RxTasks.ioToMainTransformer()).compose(bindToLifecycle()).subscribe(ActivityLongAction.create(this), Throwable::printStackTrace);

        } else if (deviceType == UUIDA.ATARW4A4) {
            // getInstance returns a shared manager; the callback is set first, then stop and start
            // reset it before startSmartConnect sends the credentials.
            yooseeManager = SmartConnectManager.getInstance();
            yooseeManager.setCallback(YooseeDeviceAction.create(this));
            yooseeManager.stop();
            yooseeManager.start();
            yooseeManager.startSmartConnect(ssid, pass, ConfigTypeProvider.getConfigType());
            // One-shot timer of 150 * 1000 ms, which is 150 s, delivered on the main thread.
            Observable.timer(150 * 1000, TimeUnit.MILLISECONDS)
                    .compose(RxTasks.ioToMainTransformer())
                    .subscribe(ActivityLongAction2.create(this), Throwable::printStackTrace);
        }
    }

    /**
     * Stops any earlier EZOpenSDK Wi-Fi configuration, then starts one whose discovery listener
     * passes results to callback only for this camera.
     */
    void startEzConfig(String ssid, String pass, final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
        ezOpenSDK.stopConfigWiFi();
        ezOpenSDK.startConfigWifi(this, ssid, pass, new DeviceDiscoveryListener() {
            @Override
            public void onDeviceLost(DeviceInfo deviceInfo) {

            }

            @Override
            public void onDeviceFound(DeviceInfo deviceInfo) {
                System.out.println("BindCameraAndConfigNetActivity.onDeviceFound###");
                // A report with no device or no state is logged and ignored.
                if (deviceInfo == null || deviceInfo.getState() == null) {
                    LogUtil.debugLog("EZBonjourController", "接收到无效的bonjour信息 为空");
                    return;
                }
                String serialNo = deviceInfo.getSerialNo();
                // Reports from other serial numbers are ignored; cameraId is the receiver of
                // equals, so it must be set.
                if (cameraId.equals(serialNo)) {
                    String name = deviceInfo.getState().name();
                    Timber.d("EZBonjourController\t\t" + name);
                    // WIFI maps to DEVICE_WIFI_CONNECTED and PLAT maps to
                    // DEVICE_PLATFORM_REGISTED; REPORT and other states send nothing.
                    // handleWifiConfigStatus sets configDone only for DEVICE_PLATFORM_REGISTED.
                    if ("WIFI".equals(name)) {
                        LogUtil.debugLog("EZBonjourController", "接收到设备连接上wifi信息 " + deviceInfo.toString());
                        callback.onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED);
                    } else if ("PLAT".equals(name)) {
                        callback.onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED);
                    } else if ("REPORT".equals(name)) {
                    }
                }

            }

            @Override
            public void onError(String s, int i) {
                LogUtil.errorLog("EZBonjourController", s + "errorCode:" + i);
            }
        });
    }

    /**
     * configType comes from ConfigTypeProvider. configDone is reset after the broadcast starts and
     * before waiting on iotcManager, which exists only for ATARW4A1.
     */
    private void startHiConfig(String pass, String ssid, byte configType) {
        HiSmartWifiSet.HiStopSmartConnection();
        HiSmartWifiSet.HiStartSmartConnection(ssid, pass, configType);

        configDone = false;
        iotcManager.waitForCamera(BooleanAction.create(this), ActivityNoArgAction5.create(this));
    }

    /**
     * Passes qrcode and uuidaName to DeviceBindThirdpartActivity and then finishes with RESULT_OK,
     * so the caller sees success while binding goes on in the next screen.
     */
    final void goToBind() {
        BundleUtils.Builder builder = new BundleUtils.Builder();
        builder.putString2("qrcode", cameraId)
                .putString2("uuidaName", uuidName);
        // The && stops at the type test, so iotcManager is never touched for types that have none.
        if (deviceType == UUIDA.ATARW4A1 && iotcManager.isConnected()) {
            builder.putString2("password", "admin");
        }
        DeviceBindThirdpartActivity.start(this, builder.getBundle());
        finishWithSuccess();
    }

    final void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * OK still attempts binding through goToBind; cancel only closes the dialog and leaves the
     * screen open.
     */
    final void showTimeoutDialog() {
        new AlertDialog.Builder(this).setTitle(BaseContext.getString(R.string.dilaog_title_alert))
                .setMessage(R.string.local_search_camera_timeout)
                .setPositiveButton(R.string.ok, (dialog, which) -> goToBind())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showProgress() {
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the monitor started in initWifiMonitor. HiSmartWifiSet is stopped only when
        // iotcManager exists, which happens only for ATARW4A1.
        wifiStateMonitor.stopMonitoring(this);
        if (iotcManager != null)
            HiSmartWifiSet.HiStopSmartConnection();
        RxTasks.unsubscribeQuietly(timerSubscription);
        // The dialog is dismissed so no window outlives the activity, then nulled.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (yooseeManager != null) {
            yooseeManager.stop();
            yooseeManager.stopSmartConnect();
        }
    }

    /*
     * The screen's callbacks, each on its own for the callback classes of this package.
     */

    static void handleResult(String cameraId, UUIDA uuid, Intent intent) {
        // Writes the three extras onCreate reads, with CONFIGNET fixed at false.
        intent.putExtra("CAMERAID", cameraId);
        intent.putExtra("CONFIGNET", false);
        intent.putExtra("UUIDNAME", uuid.name());
    }

    static void handleStartIntent(String cameraId, UUIDA uuid, boolean configNet, Intent intent) {
        intent.putExtra("CAMERAID", cameraId);
        intent.putExtra("UUIDNAME", uuid.name());
        intent.putExtra("CONFIGNET", configNet);
    }

    static void handleVoidResult(BindCameraAndConfigNetActivity activity, Void v) {
        activity.startConfig();
    }

    /**
     * Shows the SSID the monitor reports and enables start; onCancelAction below does the reverse,
     * showing a no-Wi-Fi text and disabling start.
     */
    static void refreshPage(BindCameraAndConfigNetActivity activity) {
        activity.ssidEt.setText(activity.wifiStateMonitor.connectedSsid);
        activity.startBtn.setEnabled(true);
    }

    static void onCancelAction(BindCameraAndConfigNetActivity activity) {
        activity.ssidEt.setText(activity.getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
        activity.startBtn.setEnabled(false);
    }

    /**
     * 询问摄像头网络是否连接
     */
    static void onConfirmAction(BindCameraAndConfigNetActivity activity) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        new AlertDialog.Builder(activity)
                .setMessage("摄像头网络是否连接?")
                .setPositiveButton("已连接", DialogClickAction3.create(activity))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Clears the state CameraStateHelper holds for this cameraId before handing over to goToBind.
     */
    static void onResumeAction(BindCameraAndConfigNetActivity activity) {
        Timber.tag("CheckCameraStateHelper").d(" 用户绑定前清空摄像头的状态 ");
        CameraStateHelper.getInstance().removeDeviceState(activity.cameraId);
        activity.goToBind();
    }

    /**
     * Closes the progress dialog and offers the timeout dialog, whose OK button still leads to
     * goToBind.
     */
    static void onRetry(BindCameraAndConfigNetActivity activity) {
        HiSmartWifiSet.HiStopSmartConnection();
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.showTimeoutDialog();
        HiSmartWifiSet.HiStopSmartConnection();
    }

    static void stopEzConfig() {
        EZOpenSDK.getInstance().stopConfigWiFi();
    }

    /**
     * Cancels the EZ poll, then queues the shared ActivityNoArgAction3 through runDelayed.
     */
    static void handleDialogDismiss(BindCameraAndConfigNetActivity activity, android.content.DialogInterface dialog) {
        RxTasks.unsubscribeQuietly(activity.timerSubscription);
        RxTasks.runDelayed(0, ActivityNoArgAction3.getInstance());
    }

    static void handleDialogClick(BindCameraAndConfigNetActivity activity, android.content.DialogInterface dialog, int which) {
        activity.finishWithSuccess();
    }

    static void onPositiveClick(BindCameraAndConfigNetActivity activity, android.content.DialogInterface dialog, int which) {
        activity.goToBind();
    }

    /**
     * DEVICE_WIFI_CONNECTED leaves configDone false, so the poll keeps waiting until the camera
     * registers or 150 ticks pass.
     */
    static void handleWifiConfigStatus(BindCameraAndConfigNetActivity activity, EZConstants.EZWifiConfigStatus status) {
        if (status == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
            activity.configDone = true;
        }
    }

    /**
     * Same test as the takeUntil predicate: with configDone false, tick 149 gives false and tick
     * 150 gives true.
     */
    static Boolean resolveLongResult(BindCameraAndConfigNetActivity activity, Long tick) {
        return activity.configDone || tick >= 150L;
    }

    /**
     * One second of the EZ configuration: done, or 150 s passed.
     */
    static void handleLongValue(BindCameraAndConfigNetActivity activity, Long tick) {
        // configDone is tested before the tick count, so a success seen at tick 150 counts as
        // success, not timeout.
        if (activity.configDone) {
            RxTasks.runDelayed(0, ActivityNoArgAction3.getInstance());
            activity.progressDialog.dismiss();
            activity.showToast("摄像头网络配置成功！");
            if (activity.configNetOnly) {
                activity.finishWithSuccess();
            } else {
                activity.goToBind();
            }
        } else if (tick >= 150L) {
            RxTasks.runDelayed(0, ActivityNoArgAction3.getInstance());
            activity.progressDialog.dismiss();
            // In configuration-only mode a timeout only closes the progress dialog and shows no
            // message, so the screen stays open for another try.
            if (!activity.configNetOnly) {
                activity.showTimeoutDialog();
            }
        }
    }

    /**
     * Ignores the tick; yooseeManager must be non-null, which holds once an ATARW4A4 configuration
     * has started.
     */
    static void handleLongEvent(BindCameraAndConfigNetActivity activity, Long tick) {
        activity.yooseeManager.stopSmartConnect();
        activity.yooseeManager.stop();
    }

    /**
     * false does nothing; true marks configDone, stops the broadcast, then finishes or binds, as
     * the EZ and Yoosee success paths do.
     */
    static void handleBooleanValue(BindCameraAndConfigNetActivity activity, Boolean connected) {
        if (connected) {
            activity.configDone = true;
            HiSmartWifiSet.HiStopSmartConnection();
            if (activity.configNetOnly) {
                activity.showToast("摄像头网络配置成功！");
                activity.finishWithSuccess();
            } else {
                activity.goToBind();
            }
        }
    }

    static void handleYooseeDevice(BindCameraAndConfigNetActivity activity, YooseeDevice device) {
        // A null device is ignored; a non-null one ends the connect, stops the manager and follows
        // the same configNetOnly split.
        if (device != null) {
            activity.progressDialog.dismiss();
            activity.yooseeManager.stopSmartConnect();
            activity.yooseeManager.stop();
            activity.showToast("摄像头网络配置成功！");
            if (activity.configNetOnly) {
                activity.finishWithSuccess();
            } else {
                activity.goToBind();
            }
        }
    }

    /**
     * The binding of the device: already this user's, another user's, or not bound yet.
     */
    static void applyDeviceAdmin(BindCameraAndConfigNetActivity activity, String mobilePhone, DeviceAdminResponse response) {
        if (response.isSuccess()) {
            if (response.isBind()) {
                // equals is called on the user's number, so a missing adminphone counts as another
                // user.
                if (mobilePhone.equals(response.adminphone)) {
                    // Bound to this user: a full bind ends at once with success, while
                    // configuration-only mode shows the hint and starts nothing else.
                    if (!activity.configNetOnly) {
                        activity.showToast("当前设备已经添加");
                        activity.finishWithSuccess();
                    } else {
                        activity.showConfigNetHint();
                    }
                } else {
                    // Bound to someone else: the message shows their number, and the button's
                    // listener comes from BindDialogClickListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("该设备已经与其他用户(" + response.adminphone + ")绑定!");
                    builder.setPositiveButton("确定", BindDialogClickListener.create(activity));
                    builder.show();
                }
            } else {
                activity.confirmCameraConnected();
            }
        } else {
            // A failed query does not block: the hint is shown and the connection check still
            // runs.
            activity.showConfigNetHint();
            activity.confirmCameraConnected();
        }
    }
}
