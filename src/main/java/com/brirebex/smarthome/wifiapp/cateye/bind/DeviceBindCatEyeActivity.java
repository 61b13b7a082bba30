/*
 * Runs a multi-step flow that pairs a cat-eye device with the logged-in account. It first logs in
 * the cateye client for the user's login name, then takes the user through checking Wi-Fi,
 * entering credentials and showing a QR code, and finally waits. Bus events tagged "cateye" are
 * filtered to the current login name. An add request is acknowledged either directly or after a
 * server admin lookup, and a successful ack response leads to third-party activation followed by a
 * blocking bind call on an IO thread. Callback bodies live in static on* methods that small
 * listener and action classes call. A 60-second timer turns the wait step into failure unless
 * bindSuccess has been set by then.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.api.service2.DeviceApi;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.event.CateyeDeviceBindEvent;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.AddBdyRequest;
import com.brirebex.smarthome.cateyeplugin.event.BaseBrivaroEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroAckAddRespEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.cateye.CateyeClientManager;
import com.brirebex.smarthome.device.pairing.HttpResponseException;
import com.brirebex.smarthome.device.http.exception.ResponseException;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定猫眼设备
 */
public class DeviceBindCatEyeActivity extends BaseActivity {

    /**
     * Step panels; each show method makes exactly one of them visible and hides the other six.
     */
    View step1Layout, step2Layout, step31Layout, step32Layout, step33Layout, step4SLayout, step4FLayout;

    Button stepBtn1, stepBtn2, stepBtn31, stepBtn32, stepBtn4S, stepBtn4F;

    ImageView stepImage;

    View tips31HelpView;
    View tips4FHelpView;

    EditText wifiNameEdit;//即将扫描的wifi名字
    EditText wifiPwdEdit;//即将扫描的wifi密码
    ImageView qrcodeImage;
    ImageView cateyeBindImage;
    private boolean animating;//是否在执行动画
    /**
     * Set by startAnimation(true) and cleared by stopAnimation(false); onPause keeps it, so
     * onResume restarts the animation only while the wait step is showing.
     */
    private boolean animationEnabled;//动画可用
    /**
     * Guards the switch to the prepare step so that it happens once, either right away for an
     * already logged-in client or on the first successful AccountEvent.
     */
    private boolean bound = false;//是否登录成功

    private User loginUser;
    private String bindLoginName;
    /**
     * Copied from the app in initData2; every server request method returns false without sending
     * anything when it is empty.
     */
    String token;

    /**
     * Client for bindLoginName, created in loadCatEyeState; while it is null, isCurrentUser
     * rejects every event.
     */
    ICVSSUserClient cateyePlugin;

    private CateyeClientManager deviceManager;

    private AlertDialog dialog;
    private RxApiService apiService;


    DeviceApi deviceBindApi;

    /**
     * Passes no extras; everything the screen needs is read from the app in initData2.
     */
    public static void start2(Context context) {
        Intent starter = new Intent(context, DeviceBindCatEyeActivity.class);
        context.startActivity(starter);
    }

    /**
     * Returns false only when the app has no logged-in user, which makes onCreate finish before
     * any layout is set; otherwise it caches the token, user, client manager and both API handles.
     */
    private boolean initData2() {
        if (!getApp().isLogin()) {
            Log.e("DeviceBindCatEye", "initData : !appApplication().isLogin()");
            return false;
        }

        token = getApp().getToken();
        loginUser = getApp().getLoginUser();

        deviceManager = getDeviceManager().getDeviceManager();

        apiService = getDeviceManager().getRxApiService();
        deviceBindApi = getDeviceManager().getWebSocketApi();

        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initData2()) {
            Log.e("DeviceBindCatEye", "onCreate : !initData()");
            finish();
            return;
        }

        setContentView(R.layout.cateye_activity_device_bind);

        // Must run after setContentView and before loadCatEyeState, since every show method
        // dereferences the views it looks up.
        initViews();

        // The subscription is in place before loadCatEyeState may start a login, so the
        // AccountEvent handler is already active for its outcome.
        RxBusHelper.register2(this);

        bound = false;
        loadCatEyeState();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching a destroyed
        // activity.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    /**
     * Each early return leaves the screen on the prepare step that initViews set up, where the
     * first button only shows the "not ready" toast.
     */
    private void loadCatEyeState() {
        boolean noLogin = loginUser == null || deviceManager == null;

        if (noLogin) return;

        bindLoginName = loginUser.getLoginname();

        if (TextUtils.isEmpty(bindLoginName)) return;

        cateyePlugin = deviceManager.getOrCreateClient(bindLoginName);

        if (cateyePlugin == null) return;

        //已经登录了，展示第一步
        if (cateyePlugin.isLogin()) {
            bound = true;
            showPrepareStep(true);
        } else {
            //尚未登录，发起登录
            cateyePlugin.login(this);
        }
    }

    /**
     * 是否当前用户的账号，如果属于其他账号，就可以忽略
     */
    private boolean isCurrentUser(BaseBrivaroEvent event) {
        // An event with an empty userName never matches, and events arriving before the client
        // exists are dropped.
        return cateyePlugin != null && !TextUtils.isEmpty(event.userName) && event.userName.equals(bindLoginName);
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AccountEvent event) {
        if (isCurrentUser(event)) {
            // A failed login is ignored, and only the first success switches the prepare button to
            // the Wi-Fi check.
            if (!bound && event.isSuccess()) {
                bound = true;
                showPrepareStep(true);
            }
        }
    }

    /**
     * Handles an add request: with no owner, the device is acknowledged with 1 immediately;
     * otherwise ownership is checked on the server first.
     */
    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AddBdyRequest event) {
        if (isCurrentUser(event)) {
            String deviceId = event.deviceId;
            if (!TextUtils.isEmpty(deviceId)) {
                if (TextUtils.isEmpty(event.ownerLoginName)) {
                    //无主设备
                    cateyePlugin.ackAddResponse(deviceId, 1);
                } else {
                    //绑定的设备已有所有者，需要比较所有者是否自己。
                    boolean netOK = checkBindOwner(cateyePlugin, deviceId, event.uuid, event.ownerLoginName, event.bindId);
                    // False means a precondition failed and no request went out; errors from a
                    // request that was sent reach BindError4100Action instead.
                    if (!netOK) {
                        //无法发起校验，显示错误
                        showBindError();
                    }
                }
            }
        }
    }

    /**
     * Written by DeviceAdminAction just before it acknowledges an add request.
     */
    String pendingBindId;

    /**
     * Returns true once the admin lookup is sent, not when ownership matches; DeviceAdminAction
     * decides what to do with the reply.
     */
    private boolean checkBindOwner(final ICVSSUserClient cateyeClient, final String deviceId, String uuid, String ownerLoginName, final String bindId) {

        if (TextUtils.isEmpty(this.token)) {
            Log.e("otherUserBinded", "TextUtils.isEmpty(token)");
            return false;
        }
        if (apiService == null) {
            return false;
        }
        if (loginUser == null) {
            Log.e("otherUserBinded", "loginUser == null");
            return false;
        }

        final String phoneNumber = loginUser.getLoginname();
        if (TextUtils.isEmpty(phoneNumber)) {
            Log.e("otherUserBinded", "TextUtils.isEmpty(phoneNumber)");
            return false;
        }

        final String prefixedUuid = UUIDA.ATARW3A1.prefix + uuid;

        final DeviceAdminRequest deviceAdminRequest = new DeviceAdminRequest(this.token, null, prefixedUuid);
        Log.e("DeviceBindCatEye", "otherUserBindedExtBindDevice:" + deviceAdminRequest);

        // The request runs on an IO thread, the reply is handled on the main thread so views can
        // change, and the subscription ends when the activity is destroyed.
        apiService
                .getDeviceAdmin(deviceAdminRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(DeviceAdminAction.create(this, phoneNumber, ownerLoginName, bindId, cateyeClient, deviceId), BindError4100Action.create(this));
        return true;
    }

    /**
     * Handles the ack response. On success the reported device is bound; code 4407 triggers an
     * admin check on bodyName; any other code counts as failure.
     */
    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroAckAddRespEvent event) {
        if (isCurrentUser(event)) {
            boolean netOK;
            if (event.isSuccess()) {
                netOK = bindExtDevice(event.device);
            } else if (event.isCode4407()) {
                netOK = checkDeviceOwner(event.bodyName);
            } else {
                netOK = false;
            }

            // A non-success code other than 4407, or a failed precondition, both end on the
            // failure step.
            if (!netOK) {
                showBindError();
            }

        }

    }

    //等待在设备列表中找到后再绑定的设备名
    String deviceId;

    /**
     * Acts only while deviceId holds a name set by onBindAdmin4300; if no listed device matches,
     * it keeps waiting for a later list.
     */
    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(DeviceListEvent2 event) {
        if (!isCurrentUser(event)) return;

        if (!TextUtils.isEmpty(deviceId)) {
            List<BrivaroDevice> devices = event.devices;
            if (devices != null && !devices.isEmpty()) {
                for (BrivaroDevice device : devices) {
                    if (deviceId.equals(device.bdyName)) {
                        // Cleared before binding, so a repeated list event cannot bind the same
                        // device twice.
                        deviceId = null;
                        bindExtDevice(device);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 比对设备的管理者，避免绑定已有管理员的设备
     */
    private boolean checkDeviceOwner(String uuid) {
        // Same preconditions as checkBindOwner; the reply goes to onBindAdmin4300 with the login
        // name and the unprefixed uuid.
        if (TextUtils.isEmpty(this.token)) {
            Log.e("otherUserBinded", "TextUtils.isEmpty(token)");
            return false;
        }

        if (apiService == null) {
            return false;
        }

        if (loginUser == null) {
            Log.e("otherUserBinded", "loginUser == null");
            return false;
        }

        final String phoneNumber = loginUser.getLoginname();
        if (TextUtils.isEmpty(phoneNumber)) {
            Log.e("otherUserBinded", "TextUtils.isEmpty(phoneNumber)");
            return false;
        }

        final String prefixedUuid = UUIDA.ATARW3A1.prefix + uuid;

        final DeviceAdminRequest deviceAdminRequest = new DeviceAdminRequest(this.token, null, prefixedUuid);
        Log.e("DeviceBindCatEye", "otherUserBindedExtBindDevice:" + deviceAdminRequest);

        // Unlike checkBindOwner, this handler may fetch the device list instead of acknowledging
        // anything.
        apiService
                .getDeviceAdmin(deviceAdminRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(BindAdmin4300Action.create(this, phoneNumber, uuid), BindError4500Action.create(this));
        return true;
    }

    /**
     * Binds using device.bdyName as the cateye uuid and device.deviceId as the bind id. Both must be
     * non-empty, and a token, user and apiService must be present, or false is returned before any
     * request.
     */
    private boolean bindExtDevice(BrivaroDevice device) {
        if (device == null) {
            Log.e("extBindDevice", "device == null");
            return false;
        }
        if (TextUtils.isEmpty(device.deviceId)) {
            Log.e("extBindDevice", "TextUtils.isEmpty(device.bid)");
            return false;
        }

        if (TextUtils.isEmpty(device.bdyName)) {
            Log.e("extBindDevice", "TextUtils.isEmpty(device.name)");
            return false;
        }

        String token = this.token;
        if (TextUtils.isEmpty(token)) {
            Log.e("extBindDevice", "TextUtils.isEmpty(token)");
            return false;
        }

        if (loginUser == null) {
            Log.e("extBindDevice", "loginUser == null");
            return false;
        }

        if (apiService == null) {
            Log.e("extBindDevice", "apiService == null");
            return false;
        }

        String phoneNumber = loginUser.getLoginname();
        String cateyeUuid = device.bdyName;
        String bindId = device.deviceId;
        final DeviceThirdActivatRequest deviceThirdActivat = DeviceThirdActivatRequest.getCateyeRequest(token, cateyeUuid, phoneNumber, bindId);
        Log.e("extBindDevice", deviceThirdActivat.toString());

        // flatMap sits before observeOn, so the blocking bind call inside it runs on the IO
        // thread; only the final result is delivered on the main thread.
        apiService
                .thirdActivateDevice(deviceThirdActivat)
                .subscribeOn(Schedulers.io())
                .flatMap(BindActivate4600Func.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(BindResult4800Action.create(this), BindError4900Action.create(this));
        return true;
    }

    /**
     * Ends by calling showPrepareStep(false), so the first button shows a wait toast until the
     * cateye client is logged in.
     */
    private void initViews() {

        step1Layout = findViewById(R.id.step1View);
        step2Layout = findViewById(R.id.step2View);
        step31Layout = findViewById(R.id.step31View);
        step32Layout = findViewById(R.id.step32View);
        step33Layout = findViewById(R.id.step33View);
        step4SLayout = findViewById(R.id.step4SView);
        step4FLayout = findViewById(R.id.step4FView);

        stepBtn1 = (Button) findViewById(R.id.stepBtn1);
        stepBtn2 = (Button) findViewById(R.id.stepBtn2);
        stepBtn31 = (Button) findViewById(R.id.stepBtn31);
        stepBtn32 = (Button) findViewById(R.id.stepBtn32);
        stepBtn4F = (Button) findViewById(R.id.stepBtn4F);
        stepBtn4S = (Button) findViewById(R.id.stepBtn4S);

        stepImage = (ImageView) findViewById(R.id.stepIv);
        qrcodeImage = (ImageView) findViewById(R.id.qrcodeIv);

        wifiNameEdit = (EditText) findViewById(R.id.wifiNameEt);
        wifiPwdEdit = (EditText) findViewById(R.id.wifiPwdEt);

        cateyeBindImage = (ImageView) findViewById(R.id.cateyeBindIv);

        tips31HelpView = findViewById(R.id.tipsTv31Help);
        // Both help links open the static help screens.
        tips31HelpView.setOnClickListener(BindClick5000Listener.create(this));

        tips4FHelpView = findViewById(R.id.tipsTv4FHelp);
        tips4FHelpView.setOnClickListener(BindClick5100Listener.create(this));

        showPrepareStep(false);
    }

    /**
     * With false, nothing starts unless an earlier call with true set the flag. The cast assumes
     * the bind image's drawable is an AnimationDrawable.
     */
    private void startAnimation(boolean enabled) {
        if (enabled) {
            animationEnabled = true;
        }

        if (animationEnabled) {
            AnimationDrawable animationDrawable = (AnimationDrawable) cateyeBindImage.getDrawable();
            animationDrawable.start();
            animating = true;
        }
    }

    /**
     * With keep true, the frames stop but the flag survives. For example, on the wait step onPause
     * stops the animation and onResume restarts it; after showBindError calls this with false, a
     * later onResume does nothing.
     */
    private void stopAnimation(boolean keep) {
        if (!keep) {
            animationEnabled = false;
        }

        if (animating) {
            AnimationDrawable animationDrawable = (AnimationDrawable) cateyeBindImage.getDrawable();
            animationDrawable.stop();
            animating = false;
        }
    }

    // 第1步 准备
    private void showPrepareStep(boolean logined) {
        stepImage.setImageResource(R.drawable.cateye_progress_1_prepare);
        step1Layout.setVisibility(View.VISIBLE);
        step2Layout.setVisibility(View.GONE);
        step31Layout.setVisibility(View.GONE);
        step32Layout.setVisibility(View.GONE);
        step33Layout.setVisibility(View.GONE);
        step4SLayout.setVisibility(View.GONE);
        step4FLayout.setVisibility(View.GONE);

        stopAnimation(false);//停止动画

        // The listener is replaced on every call, so the later call with true from login overrides
        // the placeholder set by initViews.
        if (logined) {
            stepBtn1.setOnClickListener(BindClick5200Listener.create(this));
        } else {
            stepBtn1.setOnClickListener(BindClick5300Listener.create(this));
        }

    }

    final void showWifiTip() {
        // The previous tip is dismissed first, so repeated taps leave at most one dialog open.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = new AlertDialog.Builder(this).setMessage("请连接WIFI").setPositiveButton("确定", null).create();
        dialog.show();
    }

    // 第2步 连接wifi
    final void showConnectStep(String ssid) {
        stepImage.setImageResource(R.drawable.cateye_progress_2_conn);
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.VISIBLE);
        step31Layout.setVisibility(View.GONE);
        step32Layout.setVisibility(View.GONE);
        step33Layout.setVisibility(View.GONE);
        step4SLayout.setVisibility(View.GONE);
        step4FLayout.setVisibility(View.GONE);

        stopAnimation(false);//停止动画

        // The password is cleared every time this step is shown, so an empty password is the
        // default.
        wifiNameEdit.setText(ssid);
        wifiPwdEdit.setText("");//默认空密码

        stepBtn2.setOnClickListener(BindClick5400Listener.create(this));
    }

    // 第3步 扫描
    final void showScanStep(final String ssid, final String password) {
        stepImage.setImageResource(R.drawable.cateye_progress_3_scan);
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step31Layout.setVisibility(View.VISIBLE);
        step32Layout.setVisibility(View.GONE);
        step33Layout.setVisibility(View.GONE);
        step4SLayout.setVisibility(View.GONE);
        step4FLayout.setVisibility(View.GONE);

        stopAnimation(false);//停止动画

        // clicked belongs to this listener instance, so only the first tap acts; calling
        // showScanStep again installs a fresh listener.
        stepBtn31.setOnClickListener(new View.OnClickListener() {

            boolean clicked = false;

            @Override
            public void onClick(View v) {
                if (clicked) return;
                clicked = true;
                if (cateyePlugin != null) {
                    String userName = cateyePlugin.getUserName();
                    if (TextUtils.isEmpty(userName)) return;
                    // A null password is sent as an empty string in the QR code.
                    String pwd = password == null ? "" : password;
                    Bitmap bitmap = cateyePlugin.createQrcode(ssid, pwd, "YOUR_CATEYE_APP_KEY", userName, 5, 230);
                    showQrCode(bitmap);
                }
            }
        });

    }

    /**
     * Replaces the scan instructions with the generated code; its button starts the wait.
     */
    private void showQrCode(Bitmap bitmap) {
        stepImage.setImageResource(R.drawable.cateye_progress_3_scan);
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step31Layout.setVisibility(View.GONE);
        step32Layout.setVisibility(View.VISIBLE);
        step33Layout.setVisibility(View.GONE);
        step4SLayout.setVisibility(View.GONE);
        step4FLayout.setVisibility(View.GONE);

        stopAnimation(false);//停止动画

        qrcodeImage.setImageBitmap(bitmap);
        stepBtn32.setOnClickListener(BindClick5500Listener.create(this));
    }

    /**
     * Resumes the wait animation only if animationEnabled is still set from showWaitStep.
     */
    @Override
    protected void onResume() {
        super.onResume();

        startAnimation(false);//动画
    }

    @Override
    protected void onPause() {
        super.onPause();

        // keep is true, so the flag survives for onResume.
        stopAnimation(true);
    }


    // 第3步 等待绑定
    final void showWaitStep() {
        stepImage.setImageResource(R.drawable.cateye_progress_3_scan);
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step31Layout.setVisibility(View.GONE);
        step32Layout.setVisibility(View.GONE);
        step33Layout.setVisibility(View.VISIBLE);
        step4SLayout.setVisibility(View.GONE);
        step4FLayout.setVisibility(View.GONE);

        // true enables the flag, so this is the only step whose animation survives a pause.
        startAnimation(true);//开始动画
    }

    // 4位完成步骤 成功 4.绑定成功
    boolean bindSuccess = false;

    final void showBindSuccess() {

        // Read by the 60-second task; once it is true, the timeout leaves the success step in
        // place.
        bindSuccess = true;

        stepImage.setImageResource(R.drawable.cateye_progress_4_bind_success);
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step31Layout.setVisibility(View.GONE);
        step32Layout.setVisibility(View.GONE);
        step33Layout.setVisibility(View.GONE);
        step4SLayout.setVisibility(View.VISIBLE);
        step4FLayout.setVisibility(View.GONE);

        stopAnimation(false);//停止动画

        // The success button closes the flow.
        stepBtn4S.setOnClickListener(BindClick5700Listener.create(this));
    }

    // 4位完成步骤 失败 4.绑定失败
    final void showBindError() {
        stepImage.setImageResource(R.drawable.cateye_progress_4_bind_error);
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step31Layout.setVisibility(View.GONE);
        step32Layout.setVisibility(View.GONE);
        step33Layout.setVisibility(View.GONE);
        step4SLayout.setVisibility(View.GONE);
        step4FLayout.setVisibility(View.VISIBLE);

        stopAnimation(false);//停止动画

        // The failure button also closes the flow; retrying means opening the screen again.
        stepBtn4F.setOnClickListener(BindClick5800Listener.create(this));
    }

    /**
     * 网络错误
     */
    final void showNetworkError() {
        //显示网络错误对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Callers pair this with showBindError, so the dialog appears over the failure step; its
        // confirm button is handled by BindDialog4400Listener.
        builder.setMessage("网络不稳定,检查网络后重新绑定!");
        builder.setPositiveButton("确定", BindDialog4400Listener.create(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    final void showLongToast2(String msg) {
        Toast.makeText(DeviceBindCatEyeActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    final void showShortToast2(String msg) {
        Toast.makeText(DeviceBindCatEyeActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the current Wi-Fi SSID, or null if there is no Wi-Fi connection; a null or empty
     * result leads to the "connect WIFI" tip.
     */
    public String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null && !WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            String macAddress = info.getSSID();
            // Wi-Fi SSIDs are reported wrapped in quotes; for example, "\"Home\"" becomes Home.
            if (macAddress != null && macAddress.indexOf("\"") != -1) {
                macAddress = macAddress.replaceAll("\"", "");
            }
            return macAddress;
        }
        return null;
    }

    // Bodies of the callbacks above in static form, as the single-purpose listener and action
    // classes in this package call them.

    // 对话框确定: 结束绑定
    static void onBindDialog4000(DeviceBindCatEyeActivity activity, DialogInterface dialogInterface, int which) {
        // Confirming the dialog closes the flow.
        activity.finish();
    }

    /**
     * Used by the other-admin dialog in onBindAdmin4300; confirming it closes the flow.
     */
    static void onBindDialog4200(DeviceBindCatEyeActivity activity, DialogInterface dialogInterface, int which) {
        activity.finish();
    }

    /**
     * Closes the flow from the network-error dialog.
     */
    static void onBindDialog4400(DeviceBindCatEyeActivity activity, DialogInterface dialogInterface, int which) {
        activity.finish();
    }

    // 请求失败: 网络错误并显示绑定失败
    static void onBindError4100(DeviceBindCatEyeActivity activity, Throwable throwable) {
        // The throwable is not inspected; every request failure gets the same dialog and failure
        // step.
        activity.showNetworkError();
        activity.showBindError();
    }

    /**
     * Failure of the admin lookup sent by checkDeviceOwner.
     */
    static void onBindError4500(DeviceBindCatEyeActivity activity, Throwable throwable) {
        activity.showNetworkError();
        activity.showBindError();
    }

    /**
     * Failure anywhere in activation or binding, including the errors raised in
     * onBindSubscribe4700.
     */
    static void onBindError4900(DeviceBindCatEyeActivity activity, Throwable throwable) {
        activity.showNetworkError();
        activity.showBindError();
    }

    /**
     * checkDeviceOwner's reply: phoneNumber is the login name, uuid the device name.
     */
    static void onBindAdmin4300(DeviceBindCatEyeActivity activity, String phoneNumber, String uuid, DeviceAdminResponse response) {
        // Bound to this login leads to success; bound to another admin shows a dialog that closes
        // the flow; unbound stores uuid and requests the device list, after which
        // onEvent(DeviceListEvent2) binds the device whose bdyName matches.
        if (response.isSuccess()) {
            if (response.isBind()) {
                if (phoneNumber.equals(response.adminphone)) {
                    activity.showShortToast2("已与用户绑定");
                    activity.showBindSuccess();
                    RxBusHelper.postWithTag("app", new CateyeDeviceBindEvent());
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("该设备已经与其他用户(" + response.adminphone + ")绑定!");
                    builder.setPositiveButton("确定", BindDialog4200Listener.create(activity));
                    builder.create().show();
                }
            } else if (activity.cateyePlugin != null) {
                //设备未被绑定，从设备列表中找到后绑定
                activity.deviceId = uuid;
                // deviceId is set just before the list request so the list handler is waiting for
                // it; with a null plugin nothing is requested and the screen stays on its current
                // step.
                activity.cateyePlugin.getDeviceList();
            }
        } else {
            activity.showNetworkError();
            activity.showBindError();
        }
    }

    //激活成功后，用激活结果同步绑定设备
    static Observable<DeviceBindResponse> onBindActivate4600(DeviceBindCatEyeActivity activity, DeviceThirdActivatResponse activateResponse) {
        // Observable.create defers the bind until flatMap subscribes, which happens on the IO
        // thread.
        return Observable.<DeviceBindResponse>create(BindSubscribe4700OnSubscribe.create(activity, activateResponse));
    }

    static void onBindSubscribe4700(DeviceBindCatEyeActivity activity, DeviceThirdActivatResponse activateResponse, Subscriber subscriber) {
        // Needs a successful activation with a result; its feed_id, id and access_key go to
        // bindDevice. A non-2xx reply, a null body, an IOException or a failed activation each end
        // in onError.
        if (activateResponse.isSuccess() && activateResponse.result != null) {
            Call<DeviceBindResponse> call = activity.deviceBindApi.bindDevice(activity.token, activateResponse.result.feed_id,
                    activateResponse.result.id, activateResponse.result.access_key);
            try {
                // execute is synchronous and blocks the current thread, which is safe here only
                // because flatMap runs off the main thread.
                Response<DeviceBindResponse> httpResponse = call.execute();
                if (!httpResponse.isSuccessful()) {
                    subscriber.onError(new HttpResponseException(httpResponse));
                } else {
                    DeviceBindResponse body = httpResponse.body();
                    if (body == null) {
                        subscriber.onError(new ResponseException(null));
                    } else {
                        subscriber.onNext(body);
                        subscriber.onCompleted();
                    }
                }
            } catch (IOException e) {
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new ResponseException(activateResponse));
        }
    }

    static void onBindResult4800(DeviceBindCatEyeActivity activity, DeviceBindResponse bindResult) {
        // A reply that arrives but reports failure is shown like a network error.
        if (bindResult.isSuccess()) {
            activity.showShortToast2("绑定成功");
            activity.showBindSuccess();
            RxBusHelper.postWithTag("app", new CateyeDeviceBindEvent());
        } else {
            activity.showNetworkError();
            activity.showBindError();
        }
    }

    static void onBindClick5000(DeviceBindCatEyeActivity activity, View view) {
        activity.startActivity(new Intent(activity, BindCatEyeHelpActivity.class));
    }

    static void onBindClick5100(DeviceBindCatEyeActivity activity, View view) {
        activity.startActivity(new Intent(activity, BindCatEyeFailHelpActivity.class));
    }

    /**
     * An empty or null SSID shows the connect-Wi-Fi tip instead of advancing.
     */
    static void onBindClick5200(DeviceBindCatEyeActivity activity, View view) {
        String ssid = activity.getWifiSsid();
        if (TextUtils.isEmpty(ssid)) {
            activity.showWifiTip();
        } else {
            activity.showConnectStep(ssid);
        }
    }

    static void onBindClick5300(DeviceBindCatEyeActivity activity, View view) {
        activity.showLongToast2("未准备好，请稍等!");
    }

    /**
     * The Wi-Fi name is required, but the password may be empty.
     */
    static void onBindClick5400(DeviceBindCatEyeActivity activity, View view) {
        String wifiName = activity.wifiNameEdit.getText().toString();
        if (TextUtils.isEmpty(wifiName)) {
            activity.showShortToast2("Wifi帐号不能为空");
        } else {
            activity.showScanStep(wifiName, activity.wifiPwdEdit.getText().toString());
        }
    }

    //60秒内未绑定成功则显示失败
    static void onBindClick5500(DeviceBindCatEyeActivity activity, View view) {
        // Each tap posts a new task. For example, if binding succeeds 30 s in, bindSuccess is true
        // when the task runs at 60 s, so nothing changes.
        activity.showWaitStep();
        view.postDelayed(BindTask5600Runnable.create(activity), 60000L);
    }

    /**
     * bindSuccess is only ever set to true, so after one success no timeout can show the failure
     * step.
     */
    static void onBindTask5600(DeviceBindCatEyeActivity activity) {
        if (!activity.bindSuccess) {
            activity.showBindError();
        }
    }

    /**
     * Finishes from the success step.
     */
    static void onBindClick5700(DeviceBindCatEyeActivity activity, View view) {
        activity.finish();
    }

    /**
     * Finishes from the failure step.
     */
    static void onBindClick5800(DeviceBindCatEyeActivity activity, View view) {
        activity.finish();
    }
}
