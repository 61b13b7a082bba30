/*
 * Runs one incoming cat-eye call. onCreate reads the account name and either a device name or a
 * bid, and logs the account's client in if needed. findDevice or a device-list event then supplies
 * the bid. answer opens the call onto the TextureView's Surface, and only then do speak and
 * snapshot work. closeCall stops audio and the call, and can run more than once because inCall
 * guards it. Bus events tagged "cateye" report login results, device lists and call closing.
 * Remote door opening runs the security-password checks through the numbered static handlers at
 * the end, each reached from a small action or listener class.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.util2.ViewUtils;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroCallEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.util.CatEyeFileUtil;
import com.brirebex.smarthome.device.stream.DoorLockStream;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 猫眼通话: 接听猫眼的呼叫, 看门外画面, 对讲, 抓拍, 远程打开门锁.
 * <p>
 * Opened by a call push (the device's name, notification 1001), an "open cat eye" push
 * (notification 7) or the SDK's call notice (the device's bid and the call's session). The
 * notification that opened it is cancelled. Opening the door goes through the security password,
 * as on the device list.
 */
public class CatEyeCallActivity extends BaseActivity {

    String userName;   //猫眼账户名 -- uname
    String deviceName; //设备名 -- nid
    String bid;        //设备ID, 呼叫使用
    /**
     * Comes from the intent or is replaced by answer; a close event carrying this session ends the
     * screen, even before the bid is known.
     */
    String sessionId;  //当前呼叫
    /**
     * True only between a successful openCall and either closeCall or a close event. It gates
     * speak, snapshot and closeCall.
     */
    boolean inCall;
    /**
     * Tracks whether the microphone stream to the device is on; closeCall resets it.
     */
    boolean speaking;

    TextureView videoView;
    TextView stateTv;
    View answerBtn;
    View hangupBtn;
    TextView speakBtn;
    View snapshotBtn;
    View openDoorBtn;

    /**
     * Created when the texture becomes available and released when it is destroyed; answer refuses
     * to start while it is null.
     */
    private Surface surface;
    /**
     * Stays null when onCreate finishes early, which is why closeCall checks it before use.
     */
    private ICVSSUserClient cateyeClient;
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context, String userName, String deviceId, int notifyId) {
        Intent intent = new Intent(context, CatEyeCallActivity.class);
        intent.putExtra("uname", userName);
        intent.putExtra("nid", deviceId);
        intent.putExtra("notifyId", notifyId);
        // Starting an activity from a non-Activity context, such as a Service or the Application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, String userName, String deviceId, int notifyId) {
        context.startActivity(createIntent(context, userName, deviceId, notifyId));
    }

    /**
     * For a call the SDK announced: bid is the calling device, sessionId its call.
     */
    public static void startWithSession(Context context, String userName, String bid, String sessionId, int notifyId) {
        Intent intent = new Intent(context, CatEyeCallActivity.class);
        intent.putExtra("uname", userName);
        // Passes bid instead of nid, so onCreate needs no name lookup and getUuid returns null.
        intent.putExtra("bid", bid);
        intent.putExtra("sid", sessionId);
        intent.putExtra("notifyId", notifyId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("uname");
            deviceName = bundle.getString("nid");
            bid = bundle.getString("bid");
            sessionId = bundle.getString("sid");
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // getInt gives 0 when no notifyId extra was passed.
                manager.cancel(bundle.getInt("notifyId"));
            }
        }
        // The screen needs the account and at least one of device name or bid. After this check,
        // an empty bid means deviceName is set, which findDevice and the device-list handler rely
        // on.
        if (TextUtils.isEmpty(userName) || (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(bid))) {
            finish();
            return;
        }

        setContentView(R.layout.cateye_activity_call);
        initViews();

        // Registered before login starts, so the AccountEvent that login produces reaches onEvent.
        RxBusHelper.register2(this);

        cateyeClient = getDeviceManager().getDeviceManager().getOrCreateClient(userName);
        // A logged-in client resolves the device at once. Otherwise the login result arrives as an
        // AccountEvent, and findDevice runs from there.
        if (cateyeClient.isLogin()) {
            findDevice();
        } else {
            stateTv.setText("正在连接猫眼...");
            cateyeClient.login(this);
        }
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        // Does nothing when no call is open, for example after hang-up or a close event.
        closeCall();
        hideLoading();
        super.onDestroy();
    }

    @Override
    public String getUuid() {
        // Only a start by device name gives an id: the ATARW3A1 prefix followed by the name. A
        // start by bid alone gives null.
        return TextUtils.isEmpty(deviceName) ? null : UUIDA.ATARW3A1.prefix + deviceName;
    }

    private void initViews() {
        videoView = (TextureView) findViewById(R.id.videoView);
        stateTv = (TextView) findViewById(R.id.stateTv);
        answerBtn = findViewById(R.id.answerBtn);
        hangupBtn = findViewById(R.id.hangupBtn);
        speakBtn = (TextView) findViewById(R.id.speakBtn);
        snapshotBtn = findViewById(R.id.snapshotBtn);
        openDoorBtn = findViewById(R.id.openDoorBtn);

        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The call renders into this Surface, so answer stays blocked until the view has
                // its texture.
                surface = new Surface(texture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The call is closed before the Surface it draws into is released. Returning true
                // lets the TextureView release the texture itself.
                closeCall();
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });

        answerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer();
            }
        });
        hangupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this, onDestroy's closeCall finds inCall false and sends nothing more.
                closeCall();
                finish();
            }
        });
        speakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSpeaking(!speaking);
            }
        });
        snapshotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snapshot();
            }
        });
        openDoorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDoorLock();
            }
        });

        // Sets the starting state: answer shown, speak and snapshot disabled, and the speaker icon
        // in its off form.
        showCallControls();
    }

    private void showCallControls() {
        answerBtn.setVisibility(inCall ? View.GONE : View.VISIBLE);
        speakBtn.setEnabled(inCall);
        snapshotBtn.setEnabled(inCall);
        speakBtn.setCompoundDrawablesWithIntrinsicBounds(0,
                speaking ? R.drawable.ic_speak_icon : R.drawable.ic_speak_icon_disable, 0, 0);
    }

    /**
     * The call needs the device's bid: it came with the SDK's call notice, or is looked up by the
     * device name in the cached list, else in a fresh device list.
     */
    private void findDevice() {
        // Example: a start with nid only leaves bid empty. A cached match sets bid at once; a miss
        // requests the device list, and the DeviceListEvent2 handler finishes the lookup.
        if (TextUtils.isEmpty(bid)) {
            BrivaroDevice device = getRoomManager().findByBdyName(deviceName);
            if (device == null) {
                stateTv.setText("正在连接猫眼...");
                cateyeClient.getDeviceList();
                return;
            }
            bid = device.deviceId;
        }
        stateTv.setText("有人呼叫, 点击接听");
    }

    private void answer() {
        if (TextUtils.isEmpty(bid)) {
            showShortToast("正在连接猫眼,请稍等");
            return;
        }
        if (surface == null) {
            showShortToast("画面未准备好,请稍等");
            return;
        }
        // A null result leads to a dialog that cannot be cancelled, and its OK button finishes the
        // screen.
        String callId = cateyeClient.openCall(bid, surface);
        if (callId == null) {
            new AlertDialog.Builder(this)
                    .setMessage("无法连接猫眼")
                    .setPositiveButton("确定", CallDialog5000Listener.create(this))
                    .setCancelable(false)
                    .create()
                    .show();
            return;
        }
        // The id of the opened call replaces any session id from the intent, so close events are
        // matched against the new call.
        sessionId = callId;
        inCall = true;
        // Playback of the device's audio starts with the call; the microphone stays off until
        // speak is pressed.
        cateyeClient.setAudioPlayEnable(true, bid);
        stateTv.setText("通话中");
        showCallControls();
    }

    private void closeCall() {
        // inCall is cleared first, so a second run from onDestroy or the surface callback sends
        // nothing.
        if (inCall && cateyeClient != null) {
            inCall = false;
            // The microphone is switched off before playback and the call itself are closed.
            if (speaking) {
                speaking = false;
                cateyeClient.setAudioRecordEnable(false, bid);
            }
            cateyeClient.setAudioPlayEnable(false, bid);
            cateyeClient.closeCall(bid);
        }
    }

    private void setSpeaking(boolean speak) {
        // Ignored outside a call, so recording cannot be switched on without an open call.
        if (!inCall) {
            return;
        }
        speaking = speak;
        cateyeClient.setAudioRecordEnable(speak, bid);
        showCallControls();
    }

    /**
     * The cat eye takes its own picture, and the frame on screen is saved to the captures.
     */
    private void snapshot() {
        if (!inCall) {
            return;
        }
        // Nothing from the device-side capture request is checked here; the failure toast comes
        // only from the local save.
        cateyeClient.snapCapture(0, bid);
        // getBitmap returns null when the view's texture is not available, and that counts as a
        // failed snapshot.
        final Bitmap bitmap = videoView.getBitmap();
        if (bitmap == null) {
            handleResult(null);
            return;
        }
        final File file = CatEyeFileUtil.newCaptureFile(getApplicationContext());
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Runs off the main thread. The stream is closed in finally even if compress
                // throws, and the file's path is the success value.
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                return file.getAbsolutePath();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilDestroy2())
                .subscribe(CallDisplayAction.create(this), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A write failure is logged and then reported as a failed snapshot.
                        Log.e("CatEyeCallActivity", "snapshot", throwable);
                        handleResult(null);
                    }
                });
    }

    /**
     * Result of a snapshot: the saved file's path, null when nothing was saved.
     */
    void handleResult(String path) {
        // An empty string is treated the same as null.
        if (TextUtils.isEmpty(path)) {
            showShortToast("抓拍失败");
        } else {
            showShortToast("抓拍成功,已保存到抓拍图片");
        }
    }

    /**
     * One door lock is opened directly; with several the user picks one.
     */
    private void selectDoorLock() {
        // Locks come from the device cache by the ATARZaA1 type. Null entries and entries without
        // deviceInfo are dropped before counting; for example, three entries with one null
        // deviceInfo leave two, so the picker opens.
        List<DeviceUUIDInfo> locks = getCvaManager().getDevicesByUuida(UUIDA.ATARZaA1);
        List<DeviceUUIDInfo> infos = new ArrayList<>();
        if (locks != null) {
            for (DeviceUUIDInfo info : locks) {
                if (info != null && info.deviceInfo != null) {
                    infos.add(info);
                }
            }
        }
        if (infos.isEmpty()) {
            showShortToast("没有可以远程开门的门锁");
        } else if (infos.size() == 1) {
            openDoor(infos.get(0));
        } else {
            DeviceUUIDInfo[] array = infos.toArray(new DeviceUUIDInfo[infos.size()]);
            String[] names = new String[array.length];
            for (int i = 0; i < array.length; i++) {
                String name = array[i].deviceInfo.deviceName();
                // An unnamed lock is listed by its uuid, so every row has a label.
                names[i] = TextUtils.isEmpty(name) ? array[i].deviceInfo.uuid() : name;
            }
            // The listener gets the same array the names were built from, so the tapped index maps
            // back to its lock.
            new AlertDialog.Builder(this)
                    .setTitle("选择要打开的门锁")
                    .setItems(names, CallDialog4900Listener.create(this, array))
                    .create()
                    .show();
        }
    }

    void openDoor(DeviceUUIDInfo info) {
        // The uuid and feedId are captured now. The password flow later calls CallSwitch5100Action
        // with the entered code, which leads through onCallSwitch5100 to sendOpenDoorCommand.
        checkSecondPasswordExist(CallSwitch5100Action.create(this, info.deviceInfo.uuid(), info.deviceInfo.feedId()));
    }

    /**
     * Asks for the security password only when one exists; without one the user is sent to
     * create it, and the door stays shut.
     */
    private void checkSecondPasswordExist(Action1 complete) {
        // Without a logged-in user this does nothing at all; the same guard opens every server
        // call on this screen.
        if (!getApp().isLogin()) {
            return;
        }
        // The answer goes to onCallSecond5600 and network errors go to onCallError5700; both hide
        // the loading dialog first.
        getDeviceManager().getDeviceApi().getSecondaryExist(getApp().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(CallEndAction.create(this))
                .compose(this.<SecondExistResponse>bindUntilDestroy2())
                .subscribe(CallSecond5600Action.create(this, complete), CallError5700Action.create(this));
    }

    void showSecondCheckDialog(Action1 complete) {
        // Cancelling or failing the keyboard only hides the loading dialog. The entered code goes
        // to CallFrame6000Action.
        ViewUtils.showPasswordKeyboard(this, CallFrame6000Action.create(this, complete), new Action1<String>() {
            @Override
            public void call(String error) {
                hideLoading();
            }
        });
    }

    /**
     * doAction runs only after the server accepts the password.
     */
    void doSecondCheck(String password, Action0 doAction) {
        if (!getApp().isLogin()) {
            return;
        }
        // Success and failure go to onCallResult5400 and onCallError5500.
        getDeviceManager().getDeviceApi().checkSecondary(getApp().getToken(), new SecondCheckRequest(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(CallHangupAction.create(this))
                .compose(this.<BaseResponse>bindUntilDestroy2())
                .subscribe(CallResult5400Action.create(this, doAction), CallError5500Action.create(this));
    }

    void sendOpenDoorCommand(String deviceId, long feedId) {
        if (!getApp().isLogin()) {
            return;
        }
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // One command: the lock's operate1 stream set to "1". deviceId serves only for logging in
        // the result handlers.
        commands.add(new DeviceControlRequest.Command(DoorLockStream.OPERATE1.streamid(), "1"));
        DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), feedId, commands);
        // On success, CallResponse5300Action runs first and posts the remote-open event, and the
        // success toast follows.
        getDeviceManager().getStatsApi().controlDevice(getApp().getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DeviceControlResponse>bindUntilDestroy2())
                .subscribe(CallControl5800Action.create(this, CallResponse5300Action.create(), deviceId),
                        CallError5900Action.create(this, deviceId));
    }

    void showLoading() {
        // Any dialog still showing is dismissed first, so only one is ever open and none is left
        // unreachable.
        hideLoading();
        progressDialog = new ProgressDialog(this, R.style.Ui_Progress_Theme);
        progressDialog.setMessage("加载中,请稍等...");
        // The back key can cancel it; touches outside cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was already gone, so hideLoading can run
        // repeatedly, including from onDestroy.
        progressDialog = null;
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AccountEvent event) {
        // userName is non-null here, because registration happens only after onCreate's check.
        // Events for other accounts are ignored.
        if (userName.equals(event.userName)) {
            if (event.isSuccess()) {
                findDevice();
            } else {
                stateTv.setText("连接猫眼失败");
            }
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(DeviceListEvent2 event) {
        // Ignored once bid is known, for other accounts, or when there is no list. deviceName is
        // non-null here, because an empty bid means a device name was given.
        if (!userName.equals(event.userName) || !TextUtils.isEmpty(bid) || event.devices == null) {
            return;
        }
        for (BrivaroDevice device : event.devices) {
            // Matches by device name; the first match sets bid and stops the search. With no
            // match, the screen keeps waiting.
            if (deviceName.equals(device.bdyName)) {
                bid = device.deviceId;
                stateTv.setText("有人呼叫, 点击接听");
                return;
            }
        }
    }

    /**
     * The call ends when this device or this call is closed.
     */
    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroCallEvent event) {
        // Only close events for this account matter; other call states are ignored.
        if (!event.isClosed() || !userName.equals(event.userName)) {
            return;
        }
        // Either match ends the screen. bid catches a close of any session from this device;
        // sessionId catches the session named by the intent or opened by answer.
        if ((bid != null && bid.equals(event.from)) || (sessionId != null && sessionId.equals(event.sessionId))) {
            // Cleared first so that onDestroy's closeCall does not close a call that has already
            // ended.
            inCall = false;
            showShortToast("通话已结束");
            finish();
        }
    }

    // Bodies of the callbacks above in static form, as the single-purpose listener and action
    // classes in this package call them.

    // 选择门锁
    static void onCallDialog4900(CatEyeCallActivity activity, DeviceUUIDInfo[] infos, DialogInterface dialog, int which) {
        dialog.dismiss();
        // An index outside the array opens nothing.
        if (which >= 0 && which < infos.length) {
            activity.openDoor(infos[which]);
        }
    }

    // 无法连接猫眼: 确定后关闭
    static void onCallDialog5000(CatEyeCallActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    // 安全密码输入完成后校验, 通过后开门
    static void onCallSwitch5100(CatEyeCallActivity activity, String deviceId, long feedId, String password) {
        // The password is checked first. CallDelayed5200Action holds deviceId and feedId, and
        // reaches sendOpenDoorCommand only once onCallResult5400 sees success.
        activity.doSecondCheck(password, CallDelayed5200Action.create(activity, deviceId, feedId));
    }

    static void onCallDelayed5200(CatEyeCallActivity activity, String deviceId, long feedId) {
        activity.sendOpenDoorCommand(deviceId, feedId);
    }

    // 开门命令已执行: 等待门锁上报开锁
    static void onCallResponse5300(DeviceControlResponse response) {
        if (response.isSuccess()) {
            // Only a successful response posts the event, on the "app" tag with the serial and
            // feed id; a failure posts nothing.
            RxBusHelper.postWithTag("app", new DoorLockRemoteOpenEvent(response.serial, response.feedid));
        }
    }

    // 安全密码校验结果
    static void onCallResult5400(CatEyeCallActivity activity, Action0 doAction, BaseResponse response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            // The loading dialog is hidden and the success toast shown before doAction sends the
            // door command.
            activity.showShortToastRes(R.string.device_second_check_success_remote_open_doorlock);
            doAction.call();
        } else {
            // A failed check shows the server's error in the failure format, and doAction never
            // runs.
            activity.showResponseError(activity.getString(R.string.device_second_check_failure_format), response);
        }
    }

    static void onCallError5500(CatEyeCallActivity activity, Throwable throwable) {
        activity.hideLoading();
        // Any transport error is shown as a poor network, and the door stays shut.
        activity.showNetworkPoorError();
    }

    // 是否已设置安全密码
    static void onCallSecond5600(CatEyeCallActivity activity, Action1 complete, SecondExistResponse response) {
        activity.hideLoading();
        // Three outcomes: with no password set, the add screen opens and the door stays shut; with
        // one set, the keyboard opens; anything else shows the error built from the server's code
        // and message.
        if (response.unExist()) {
            activity.showShortToastRes(R.string.device_add_second_pwd_for_remote_open_doorlock);
            CommonAddModifyPwdActivity.startSecondPwdAdd(activity);
        } else if (response.isExist()) {
            activity.showSecondCheckDialog(complete);
        } else {
            activity.showShortToast(activity.getErrorMessage(response.code, response.msg));
        }
    }

    static void onCallError5700(CatEyeCallActivity activity, Throwable throwable) {
        activity.hideLoading();
        activity.showNetworkPoorError();
    }

    // 开门命令的结果
    static void onCallControl5800(CatEyeCallActivity activity, Action1 callback, String deviceId, DeviceControlResponse response) {
        // Every result is logged with the device id, whether it succeeded or not.
        Log.e("CatEyeCallActivity", "onControlSuccess " + deviceId + " " + response);
        if (response.isSuccess()) {
            if (callback != null) {
                callback.call(response);
            }
            activity.showShortToast(activity.getString(R.string.device_send_command_success_format, "远程开门"));
        } else if (TextUtils.isEmpty(response.msg)) {
            activity.showShortToast(activity.getString(R.string.device_send_command_failure_format, "远程开门"));
        } else {
            activity.showShortToast(response.msg);
        }
    }

    static void onCallError5900(CatEyeCallActivity activity, String deviceId, Throwable throwable) {
        // Transport errors are logged with the device id and shown with the generic failure text.
        Log.e("CatEyeCallActivity", "onControlError " + deviceId, throwable);
        activity.showShortToast(activity.getString(R.string.device_send_command_failure_format, "远程开门"));
    }

    // 安全密码输入完成
    static void onCallFrame6000(CatEyeCallActivity activity, Action1 complete, View view, byte[] bytes, String code) {
        // The waiting toast shows before the check starts; with a null complete, the code goes
        // unused.
        activity.showShortToastRes(R.string.device_second_check_waitting);
        if (complete != null) {
            complete.call(code);
        }
    }
}
