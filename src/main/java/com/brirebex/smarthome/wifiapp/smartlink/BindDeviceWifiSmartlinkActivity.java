/*
 * Puts a Wi-Fi device onto the user's network and binds it to the signed-in account, or, for the
 * gateway type ATARWZA1, searches the local network for gateways and binds the ones the user
 * picks. The caller passes the device uuid, and onCreate uses the resulting UUIDA to choose
 * between the SSID/password form and the gateway search. In the form path, onStartClick picks one
 * of three provisioning routes: SmartConfigHelper for ATARWBA1, Esptouch for the four types in
 * usesEsptouchLinker, and the multicast linker for the rest. Each route ends by giving the
 * device's host and MAC to startSmartLinkBind, which runs WifiDeviceBind on an IO thread. Progress
 * steps and timeouts are reported to smartLinkManager, which calls back into onProgress, onError
 * and onSuccess. The gateway path runs searchGateways, then showGatewayChooser,
 * bindSelectedGateways and showBindResults, and the static methods at the end are the bodies of
 * the small listener classes that drive these dialogs and streams.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.demo_activity.EspWifiAdminSimple;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.api.service2.DeviceApi;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.device.pairing.wifi.BindFailedException;
import com.brirebex.smarthome.device.pairing.wifi.BindRejectedException;
import com.brirebex.smarthome.device.pairing.FactoryInfo;
import com.brirebex.smarthome.device.pairing.SmartConfigHelper;
import com.brirebex.smarthome.device.pairing.WifiDeviceBind;
import com.brirebex.smarthome.device.pairing.WifiDeviceHelper;
import com.brirebex.smarthome.device.pairing.WifiDeviceUdpBindResponse;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 绑定设备：配网
 * <p/>
 */
public class BindDeviceWifiSmartlinkActivity extends BaseActivity implements SmartLinker.SmartLinkListener {

    @BindView(R.id.top_layout)
    LinearLayout top_layout;

    /**
     * Request code 3 is what the launching activity receives in onActivityResult; the "uuid" extra
     * is the one readIntentExtras needs, and without it the screen closes at once.
     */
    public static void launch(Activity activity, String uuid) {
        Intent intent = new Intent(activity, BindDeviceWifiSmartlinkActivity.class);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 控制中心有不同的名称，通过nameId区分
     */
    public static void launchWithNameId(Activity activity, String uuid, int nameId) {
        // The "nameid" extra holds a string resource id, which onCreate compares against one
        // control-center name to choose the icon; plain launch leaves it out, so getInt later
        // yields 0.
        Intent intent = new Intent(activity, BindDeviceWifiSmartlinkActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("nameid", nameId);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * These three fields are filled only by readIntentExtras, before any view is bound; deviceType
     * is whatever UUIDA.getUUIDA returns for the uuid, and later code allows it to be null.
     */
    public String uuid;
    public int nameId;
    public UUIDA deviceType;
    /**
     * Returns true only when a non-empty uuid is present. With no intent or no extras the fields
     * stay at their defaults and onCreate finishes the activity.
     */
    private boolean readIntentExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                uuid = extras.getString("uuid");
                nameId = extras.getInt("nameid");
                deviceType = UUIDA.getUUIDA(uuid);
                return !TextUtils.isEmpty(uuid);
            }
        }
        return false;
    }

    @BindView(R.id.iconIv)
    ImageView iconIv;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.bind_alertTV)
    TextView bind_alertTV;

    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.ssidEt)
    EditText ssidEt;
    @BindView(R.id.startBtn)
    Button startBtn;
    @BindView(R.id.ok)
    TextView ok;

    @BindView(R.id.inputLayout)
    View inputLayout;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.arcProgress)
    ArcProgress arcProgress;

    /**
     * Holds at most one dialog: showProgress dismisses the previous one before creating a new one.
     */
    ProgressDialog progressDialog;

    /**
     * Used by the gateway search and gateway bind; the Wi-Fi form path shows its progress through
     * arcProgress instead.
     */
    public void showProgress(String msg) {
        hideProgress();

        progressDialog = new ProgressDialog(BindDeviceWifiSmartlinkActivity.this);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Only dismisses a dialog that is showing; the reference is kept, so calling this again does
     * nothing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * smartLinkManager receives the step and timeout events from every route and reports back
     * through the listener methods; smartLinker is the multicast provisioner, set only for types
     * outside usesEsptouchLinker.
     */
    SmartLinker smartLinkManager;
    protected ISmartLinker smartLinker;
    private BroadcastReceiver networkReceiver;

    /**
     * Created only for the Esptouch types; bindViaEsptouch reads the connected BSSID from it.
     */
    private EspWifiAdminSimple wifiAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because without a uuid there is nothing to bind and the
        // activity ends before any view or receiver is set up.
        if (!readIntentExtras()) {
            finish();
            return;
        }

        // Pans the window for the keyboard instead of resizing it, and keeps the keyboard hidden
        // until a field is touched.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Log.e("CustomizedActivity", "onCreate mUUID:" + uuid);
        setContentView(R.layout.bind_device_activity_wifi_smartlink);
        ButterKnife.bind(this);
        // The icon is only changed when the type has a positive icon resource; a nameId equal to
        // the control-center string swaps in a different drawable for that case.
        if (deviceType != null && deviceType.bindIconResId > 0) {
            if(nameId == R.string.adddevice_control_center_zigbee_rsd_wg87h1){
                iconIv.setImageResource(R.drawable.bind_device_leave_control_center);
            }else{
                iconIv.setImageResource(deviceType.bindIconResId);
            }
        }
        // The gateway type skips the SSID/password form, and its button starts a search instead of
        // provisioning.
        if (deviceType == UUIDA.ATARWZA1) {
            inputLayout.setVisibility(View.GONE);
            tipsTv.setText(R.string.control_center_guide);
            startBtn.setText(R.string.bind_device_search);
            RxView.clicks(startBtn).subscribe(v -> searchGateways());
        } else {
            inputLayout.setVisibility(View.VISIBLE);
            startBtn.setText(R.string.bind_device_confrim);
            RxView.clicks(startBtn).subscribe(this::onStartClick);

            // Only one of wifiAdmin and smartLinker is prepared here; startMulticastBind still
            // fetches the linker itself if it is missing.
            if (usesEsptouchLinker()) {
                wifiAdmin = new EspWifiAdminSimple(this);
            } else {
                smartLinker = MulticastSmartLinker.getInstance();
            }

            // Registered only in the form path; unregisterNetworkReceiver checks for null, so
            // onDestroy stays correct for the gateway path.
            registerNetworkReceiver();

            // The top layout is hidden while the password field has focus and shown again when
            // focus leaves.
            pwdEt.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    top_layout.setVisibility(View.GONE);
                } else {
                    top_layout.setVisibility(View.VISIBLE);
                }
            });
            tipsTv.setText(R.string.bind_device_tips);

        }

        // Created after the branch so both paths share it, and this activity becomes its listener
        // for onProgress, onError and onSuccess.
        smartLinkManager = SmartLinker.create();
        smartLinkManager.setListener(this);
    }

    /**
     * 获得当前SSID
     */
    private String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // android returns the SSID wrapped in ""
                if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    // Strips the surrounding quotes, so "\"Home\"" becomes "Home"; a value of two
                    // or fewer characters is returned as it is.
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                return ssid;
            }
        }
        // An empty string goes into the SSID field when the Wi-Fi service or connection info is
        // unavailable.
        return "";
    }

    /**
     * These four device types are provisioned with Esptouch; both onCreate and onStartClick use
     * this check to pick the route.
     */
    private boolean usesEsptouchLinker() {
        return deviceType == UUIDA.ATARWSA1
                || deviceType == UUIDA.ATARWQA4
                || deviceType == UUIDA.ATARW8A1
                || deviceType == UUIDA.ATARW9A1;
    }

    private int getWifiIpAddress() {
        final WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = manager.getConnectionInfo();
        // The IPv4 address as the int WifiInfo reports; it is passed on to SmartConfigHelper.
        return wifiInfo.getIpAddress();
    }

    private void onStartClick(Void v) {
        Log.e("cancri", "onStartClick");
        // Disabled for the whole run; handleViewClick enables it again after a failure, and the
        // network receiver enables it whenever Wi-Fi is connected.
        startBtn.setEnabled(false);
        showLinkingUi();

        if (deviceType == UUIDA.ATARWZA1) {
            smartLinkManager.emitStepOne();
            startSmartLinkBind(null, null, PORT);
        } else {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);

            final String password = pwdEt.getText().toString().trim();
            final String ssid = ssidEt.getText().toString().trim();

            // An empty SSID only shows a toast. The linking UI was already opened above and
            // nothing is emitted to smartLinkManager in this case.
            if (TextUtils.isEmpty(ssid)) {
                Toast.makeText(this, R.string.hiflying_smartlinker_ssid_empty_tips, Toast.LENGTH_SHORT).show();
            } else if (deviceType == UUIDA.ATARWBA1) {
                // The config stream is tied to DESTROY. A result carries the device ip and mac for
                // the bind, and any error is treated as a link timeout.
                SmartConfigHelper.getInstance().startConfig(ssid, password, getWifiIpAddress(), bindUntilEvent(ActivityEvent.DESTROY),
                        result -> {
                            smartLinkManager.emitStepOne();
                            startSmartLinkBind(result.ip, result.mac, PORT);
                        },
                        throwable -> {
                            showAlert(R.string.hiflying_smartlinker_timeout);
                            smartLinkManager.emitTimeout();
                        });
            } else if (usesEsptouchLinker()) {
                try {
                    bindViaEsptouch(password, ssid);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.hiflying_smartlinker_retry, Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    startMulticastBind(password, ssid);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.hiflying_smartlinker_retry, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void showLinkingUi() {
        // Starts the progress tracking before the views are reset, so onProgress updates can land
        // on the arc that was just set to 0.
        smartLinkManager.start();

        progressLayout.setVisibility(View.VISIBLE);
        arcProgress.setProgress(0);
        bind_alertTV.setText(R.string.setnet_guide);
        bind_alertTV.setTextColor(0xffffffff);
        ok.setVisibility(View.GONE);
        // Removes any OK handler left from an earlier run, so an old success or failure action
        // cannot fire during this run.
        ok.setOnClickListener(null);
    }

    private void registerNetworkReceiver() {
        try {
            // On each connectivity change, the SSID field is filled and start is enabled only
            // while Wi-Fi is connected; otherwise the field shows a no-Wi-Fi message and start is
            // disabled.
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // Wifi is connected
                        ssidEt.setText(getCurrentSsid());
                        startBtn.setEnabled(true);
                    } else {
                        ssidEt.setText(getString(R.string.hiflying_smartlinker_no_wifi_connectivity));
                        startBtn.setEnabled(false);
                    }
                }
            };
            // Listens for ConnectivityManager.CONNECTIVITY_ACTION broadcasts; a failure to
            // register is only printed, and the form then keeps its initial state.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterNetworkReceiver() {
        try {
            // The null check and the reset make repeated calls harmless, and they also cover the
            // gateway path, which never registers.
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The multicast listener is detached before the manager stops, so late linker callbacks
        // cannot reach views being torn down; the receiver goes last.
        stopSmartLinker();
        if (smartLinkManager != null) {
            smartLinkManager.stop();
        }
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    private void startSmartLinkBind(String host, String mac, int port) {
        AppApplication appApplication = (AppApplication) getApplication();
        // host and mac may be null, for example when Esptouch returns no address; they go
        // unchanged into WifiDeviceBind along with the fixed PORT.
        bindDevice(appApplication, appApplication.getToken(), appApplication.getUserId(), uuid, mac, host, port,
                response -> {
                    Log.i("startSmartLinker", "设备绑定成功");
                    // Step two marks a completed bind; the event carries the bind response to
                    // RxBus subscribers, and failures go to ErrorConsumer.
                    smartLinkManager.emitStepTwo();
                    Log.e("CustomizedActivity", Thread.currentThread().getName() + "onNext");
                    RxBusHelper.post2(new BindNewDeviceEvent(response));
                },
                ErrorConsumer.create(this));
    }

    private void bindViaEsptouch(String pwd, String ssid) {
        // Read on the calling thread before the task is built, because the task itself runs later
        // on an IO thread.
        final String bssid = wifiAdmin.getWifiConnectedBssid();
        Observable.<IEsptouchResult>create(subscriber -> {
            // The activity is passed as the Context for the task.
            final EsptouchTask task = new EsptouchTask(ssid, bssid, pwd, false, BindDeviceWifiSmartlinkActivity.this);
            // Deliver the first successful result as soon as it arrives
            task.setEsptouchListener(result -> {
                Log.e("CustomizedActivity", "result Listener:" + result);
                // The first successful result is emitted at once and the task is interrupted, so
                // the user does not wait for the full run.
                if (!subscriber.isUnsubscribed() && result != null && result.isSuc()) {
                    subscriber.onNext(result);
                    try {
                        // An exception from interrupt is only logged, so the result that was
                        // already emitted still completes the stream.
                        task.interrupt();
                    } catch (Exception e1) {
                        Log.e("CustomizedActivity", "", e1);
                    }
                    subscriber.onCompleted();
                }
            });
            try {
                // Blocks the IO thread while asking for up to 5 results; when it returns, the
                // first entry is emitted, or null if the list is empty.
                List<IEsptouchResult> resultList = task.executeForResults(5);
                Log.e("CustomizedActivity", "resultList:" + resultList);
                subscriber.onNext(resultList != null && !resultList.isEmpty() ? resultList.get(0) : null);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).first().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(result -> {
            // first() passes only one item, so when the listener has already emitted, the later
            // onNext from executeForResults is dropped; a null or failed result leads to
            // onLinkTimeout.
            Log.e("CustomizedActivity", "onNext result:" + result);
            if (result != null && result.isSuc()) {
                InetAddress address = result.getInetAddress();
                String host;
                // A successful result without an address still binds, with a null host.
                if (address == null) {
                    host = null;
                } else {
                    host = address.getHostAddress();
                }
                Log.e("CustomizedActivity", "onNext result hostAddress:" + host);
                smartLinkManager.emitStepOne();
                // The result's BSSID is passed as the mac argument to the bind.
                startSmartLinkBind(host, result.getBssid(), PORT);
            } else {
                onLinkTimeout();
            }
        }, e -> {
            Log.e("CustomizedActivity", "onError", e);
            onLinkTimeout();
        });
    }

    /**
     * The same port is used for every route's bind.
     */
    private static final int PORT = 38899;

    /**
     * Shared timeout path for Esptouch: the alert text changes and the manager is told the run
     * timed out.
     */
    final void onLinkTimeout() {
        showAlert(R.string.hiflying_smartlinker_timeout);
        smartLinkManager.emitTimeout();
    }

    private void startMulticastBind(String pwd, String ssid) throws Exception {
        // The linker is a singleton instance from the library, fetched again in case onCreate took
        // the Esptouch branch.
        if (smartLinker == null) {
            smartLinker = MulticastSmartLinker.getInstance();
        }

        // Clears the listener and stops any run still going, so only the listener below receives
        // events.
        stopSmartLinker();

        OnSmartLinkListener listener = new OnSmartLinkListener() {

            @Override
            public void onLinked(SmartLinkedModule module) {
                Log.i("startSmartLinker", "onLinked");
                // Step one marks that the device joined the network; the bind then starts with the
                // module's ip and mac.
                smartLinkManager.emitStepOne();

                Log.e("CustomizedActivity", "onLinked:" + module + ", mUUID:" + uuid);

                BindDeviceWifiSmartlinkActivity.this.startSmartLinkBind(module.getIp(), module.getMac(), PORT);

                // Stopping is posted to the UI thread, while the bind started above goes on
                // independently.
                runOnUiThread(() -> stopSmartLinker());
            }

            @Override
            public void onCompleted() {
                Log.i("startSmartLinker", "onCompleted");
                // The notice only shows a toast and does not change the progress state.
                runOnUiThread(ProgressRunnable.create(BindDeviceWifiSmartlinkActivity.this));
            }

            @Override
            public void onTimeOut() {
                Log.i("startSmartLinker", "onTimeOut");
                // Timeout handling is posted to the UI thread because it touches views.
                runOnUiThread(ErrorRunnable.create(BindDeviceWifiSmartlinkActivity.this));
            }
        };

        smartLinker.setOnSmartLinkListener(listener);
        smartLinker.start(getApplicationContext(), pwd, ssid);
    }

    /**
     * The completion notice of a multicast run, posted to the UI thread.
     */
    static void reportProgress(BindDeviceWifiSmartlinkActivity activity) {
        // Uses the application context so the toast does not hold onto the activity.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.hiflying_smartlinker_completed), Toast.LENGTH_SHORT).show();
    }

    /**
     * The timeout of a multicast run, posted to the UI thread: the linker stops and the progress
     * ends with a timeout.
     */
    static void reportError(BindDeviceWifiSmartlinkActivity activity) {
        // Detaches and stops the linker first, then updates the text and reports the timeout to
        // the manager.
        activity.stopSmartLinker();
        activity.showAlert(R.string.hiflying_smartlinker_timeout);
        activity.smartLinkManager.emitTimeout();
    }

    /**
     * A linked module from SmartLinkResultHandler: the linker stops and the module goes to the
     * subscriber, which then completes.
     */
    static void handleSmartLinkResult(Subscriber subscriber, ISmartLinker linker, SmartLinkedModule result) {
        // Clearing the listener first means the stop below sends no further events to the old
        // listener; stop is only called while a run is active.
        linker.setOnSmartLinkListener(null);
        if (linker.isSmartLinking()) {
            linker.stop();
        }
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * Show alert on UI
     *
     * @param msgId message id int res
     */
    public void showAlert(int msgId) {
        bind_alertTV.setText(msgId);
        // The highlight colour separates status messages from the white guide text that
        // showLinkingUi and handleViewClick set.
        bind_alertTV.setTextColor(Color.rgb(17, 168, 201));
    }

    private boolean bindDevice(Context context, String token, int userId, String uuid, String mac, String host, int port, Action1<? super WifiDeviceUdpBindResponse> action1, Action1<Throwable> action2) {
        boolean result = false;
        // With an empty token or uuid nothing is subscribed and neither callback runs; the return
        // value is true only when the bind stream was started.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uuid)) {
            DeviceApi deviceApi = AppApplication.fromContext(context).getAppComponent().getWebSocketApi();

            // WifiDeviceBind does the work on an IO thread; both callbacks run on the main thread
            // and are dropped once the activity is destroyed.
            Observable.create(new WifiDeviceBind(deviceApi, host, port, uuid, mac, token, userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(action1, action2);
            result = true;
        }
        return result;
    }

    final void stopSmartLinker() {
        if (smartLinker != null) {
            // The listener is removed even when no run is active, so a later callback from the
            // shared singleton cannot reach this activity.
            smartLinker.setOnSmartLinkListener(null);
            if (smartLinker.isSmartLinking()) {
                smartLinker.stop();
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        // The arc is updated only when the view exists.
        if(arcProgress != null) arcProgress.setProgress(progress);
    }

    @Override
    public void onError() {
        // OK is shown with a handler that puts the screen back to its idle state, and the text
        // from showAlert stays visible.
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(ViewClickListener.create(this));
    }

    @Override
    public void onSuccess() {
        // Forces a full arc whatever the last progress value was, then offers OK, which returns
        // the result to the caller.
        arcProgress.setProgress(100);
        showAlert(R.string.hiflying_smartlinker_bind_success);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(ActivityClickListener.create(this));
    }

    /**
     * Keyed by uuid and created on first use; it is not cleared between searches, so a second
     * search adds to the gateways found before.
     */
    Map<String, FactoryInfo> factoryInfos;

    private void cacheFactoryInfo(FactoryInfo factoryInfo) {
        // Entries with no uuid are dropped, and a gateway that answers more than once replaces its
        // earlier entry instead of appearing twice.
        if (factoryInfo != null && !TextUtils.isEmpty(factoryInfo.uuid)) {
            if (factoryInfos == null) {
                factoryInfos = new HashMap<>();
            }
            factoryInfos.put(factoryInfo.uuid, factoryInfo);
        }
    }

    final void searchGateways() {
        // The progress dialog opens on subscribe; each gateway found is cached, and both the error
        // and completion handlers lead to the chooser.
        WifiDeviceHelper.searchDevices().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(() -> showProgress("正在搜索网关，请稍候！")).subscribe(info -> {
            Log.e("search", "info = " + info);
            cacheFactoryInfo(info);
        }, ActivityErrorCallback.create(this), ActionCallback0.create(this));
    }

    final void showGatewayChooser() {
        // A null or empty map means nothing was found, which only shows a toast.
        if (factoryInfos != null && !factoryInfos.isEmpty()) {
            List<FactoryInfo> list = new ArrayList<>(factoryInfos.values());
            Log.e("search", "factoryInfos = " + list);


            // Both arrays follow the order of list, so index i in the dialog always refers to
            // list.get(i).
            final String[] items = new String[list.size()];
            final boolean[] checkedItems = new boolean[items.length];
            for (int i = 0; i < items.length; i++) {
                FactoryInfo info = list.get(i);
                // Falls back to the uuid when the gateway name is empty.
                items[i] = TextUtils.isEmpty(info.gateway) ? info.uuid : info.gateway;
                // Every gateway starts selected; toggles are written straight into this array,
                // which the positive button later reads.
                checkedItems[i] = true;
            }

            // Cancel finishes the activity without a result; Bind takes the selected gateways into
            // bindSelectedGateways.
            new AlertDialog.Builder(this).setTitle("选择绑定的网关").setMultiChoiceItems(items, checkedItems, MultiChoiceClickListener.create(checkedItems)).setPositiveButton("绑定", ChoiceDialogClickListener.create(this, checkedItems, list)).setNegativeButton("取消", DialogClickListener.create(this)).show();

        } else {
            showLongToast("未搜索到网关");
        }
    }

    private void bindSelectedGateways(List<FactoryInfo> selectFactoryInfos) {
        Log.e("bind", "selectFactoryInfos = " + selectFactoryInfos);

        // Deselecting every gateway only shows a toast and leaves the activity open.
        if (selectFactoryInfos == null || selectFactoryInfos.isEmpty()) {
            showLongToast("未选择绑定一个网关");
        } else {
            // Collects the responses as they arrive; error and completion both show whatever was
            // collected, so a failure partway still reports the gateways already answered.
            final List<WifiDeviceUdpBindResponse> list = new ArrayList<>();
            AppApplication appApplication = (AppApplication) getApplication();
            WifiDeviceHelper.bindDevices(appApplication.getToken(),appApplication.getUserId(),selectFactoryInfos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(ClickAction0.create(this)).subscribe(DeviceListConsumer.create(list), e -> {
                hideProgress();
                showBindResults(list);
            }, () -> {
                hideProgress();
                showBindResults(list);
            });

        }
    }

    private void showBindResults(List<WifiDeviceUdpBindResponse> list) {
        // No responses at all ends the activity without setting a result.
        if(list == null || list.isEmpty()){
            showLongToast("绑定失败");
            finish();
            return;
        }
        String msg = null;
        boolean bindSuccess = false;
        for (WifiDeviceUdpBindResponse bindResponse : list) {
            // Responses without factoryInfo add no line, so msg stays null when all of them lack
            // it.
            if (bindResponse.factoryInfo != null) {
                String gateway;
                if (TextUtils.isEmpty(bindResponse.factoryInfo.gateway)) {
                    gateway = bindResponse.factoryInfo.uuid;
                } else {
                    gateway = bindResponse.factoryInfo.gateway;
                }

                // A missing dbResponse counts as a failure; a rejected one shows the server
                // message when there is one.
                if (bindResponse.dbResponse == null) {
                    gateway += "绑定失败";
                } else {
                    if (bindResponse.dbResponse.isSuccess()) {
                        gateway += "绑定成功";
                        bindSuccess = true;
                    } else {
                        if (TextUtils.isEmpty(bindResponse.dbResponse.msg)) {
                            gateway += "绑定失败";
                        } else {
                            gateway += bindResponse.dbResponse.msg;
                        }
                    }
                }

                // Lines build up in response order: with gateways A (succeeded) and B (rejected
                // with message m), msg ends as A's success line, a newline, then "B" followed by
                // m.
                if (!TextUtils.isEmpty(msg)) {
                    gateway = msg + "\n" + gateway;
                }
                msg = gateway;
            }
        }

        // The event is posted once, only when at least one gateway bound.
        if(bindSuccess){
            RxBusHelper.post2(new BindNewDeviceEvent());
        }

        // Confirming always returns RESULT_OK with isSuccess true, even if every gateway failed.
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", (dialog, which) -> {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", true);
            setResult(RESULT_OK, intent);
            finish();
        }).show();
    }

    // Dialog, click and stream callbacks above in static form, as the single-purpose listener and
    // action classes of this package call them.
    static void onMultiChoiceClick(boolean[] checkedItems, DialogInterface dialog, int which, boolean isChecked) {
        // Writes into the same array the dialog was built with, so onChoiceClick sees the user's
        // toggles.
        checkedItems[which] = isChecked;
    }

    static void onChoiceClick(BindDeviceWifiSmartlinkActivity activity, boolean[] checkedItems, List<FactoryInfo> list,
                              DialogInterface dialog, int which) {
        // Example: with three gateways and checkedItems [true, false, true], the first and third
        // FactoryInfo are bound.
        List<FactoryInfo> selectFactoryInfos = new ArrayList<>();
        for (int i = 0; i < checkedItems.length; i++) {
            if (checkedItems[i]) {
                selectFactoryInfos.add(list.get(i));
            }
        }
        activity.bindSelectedGateways(selectFactoryInfos);
    }

    static void onDialogClick(BindDeviceWifiSmartlinkActivity activity, DialogInterface dialog, int which) {
        // Cancelling the chooser closes the screen.
        activity.finish();
    }

    /**
     * Gateway search finished: the progress closes and the found gateways are offered.
     */
    static void onDismissed(BindDeviceWifiSmartlinkActivity activity) {
        // Runs both for a completed search and, through handleActivityError, for a failed one.
        activity.hideProgress();
        activity.showGatewayChooser();
    }

    static void handleActivityError(BindDeviceWifiSmartlinkActivity activity, Throwable e) {
        // A search error is handled like completion: gateways found before the error are still
        // offered.
        onDismissed(activity);
    }

    static void onStartBind(BindDeviceWifiSmartlinkActivity activity) {
        // Opened when the bind stream is subscribed; both ends of the stream close it again.
        activity.showProgress("正在绑定网关");
    }

    static void onDeviceFound(List<WifiDeviceUdpBindResponse> list, WifiDeviceUdpBindResponse response) {
        Log.e("bind", "response:" + response);
        // Adds each response to the shared list that showBindResults later reads.
        list.add(response);
    }

    static void handleBindError(BindDeviceWifiSmartlinkActivity activity, Throwable e) {
        // The manager is told first, then the alert text changes; only the two bind exception
        // types have their message shown, and only when it is non-empty.
        activity.smartLinkManager.emitTimeout();
        Log.i("startSmartLinker", "设备绑定失败");
        activity.showAlert(R.string.hiflying_smartlinker_bind_failure);
        Log.e("CustomizedActivity", Thread.currentThread().getName() + "onError", e);
        if (e instanceof BindFailedException || e instanceof BindRejectedException) {
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * OK after a failed run: the screen goes back to its state before the run.
     */
    static void handleViewClick(BindDeviceWifiSmartlinkActivity activity, View view) {
        activity.ok.setVisibility(View.GONE);
        // INVISIBLE keeps the layout's space, unlike the GONE used for OK.
        activity.progressLayout.setVisibility(View.INVISIBLE);
        activity.arcProgress.setProgress(0);
        activity.bind_alertTV.setText(R.string.setnet_guide);
        activity.bind_alertTV.setTextColor(0xffffffff);
        activity.ok.setOnClickListener(null);
        activity.startBtn.setEnabled(true);
    }

    /**
     * OK after a successful run: the result goes back to the launching screen.
     */
    static void handleActivityClick(BindDeviceWifiSmartlinkActivity activity, View view) {
        // Same result as confirming the gateway results dialog.
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }
}
