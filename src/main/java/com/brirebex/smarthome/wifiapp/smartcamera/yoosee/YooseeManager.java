/*
 * Single shared entry point for the camera account: it logs in over HTTP, opens the P2P
 * connection, starts the P2P library and asks which cameras are online. A login goes from
 * loginOnce or login2 into HttpSend with LoginCallback, then through P2PConnectFunc and
 * LoginResultAction, which call back into this class and its listener lists. Session state lives
 * in the static SessionHolder fields those classes share, and isOnline needs both loggedIn and
 * connected. connectP2P hands p2pState and eventHub to the library, and the intent streams and
 * friend status come from those two objects.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;
import android.text.TextUtils;

import com.cydara.callback.ProgressListener;
import com.cydara.entity.LoginResult;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PSpecial.HttpSend;
import com.p2p.core.utils.MyUtils;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.base.util.RegexUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeFriendBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 监控模块
 */
public class YooseeManager {

    /**
     * The instance is built when SessionHolder is first used, by getInstance or by a read of its
     * flags; only the login paths and logout change the flags.
     */
    static class SessionHolder {
        static boolean connected = false;
        // 用户是否登录
        static boolean loggedIn = false;
        static LoginResult currentLogin;
        static final YooseeManager instance = new YooseeManager();
    }

    // 确保登陆操作同步，保证只有一次登陆操作有效
    final ReentrantLock loginLock = new ReentrantLock();
    // 是否完成初始化
    private boolean initialized = false;
    // 是否初始化失败
    private boolean initFailed = false;
    // 登录回调函数
    private final ProgressListener<LoginResult> loginCallback = new LoginCallback(this);
    // 设备状态回调函数
    private P2PCallbackHandler p2pState;

    /**
     * Actions of the latest loginOnce call; LoginSuccessAction and LoginFailureAction read these
     * fields to unregister, so a later loginOnce replaces what they remove.
     */
    Action1<LoginResult> onLoginSuccess;
    Action1<String> onLoginFailure;

    /**
     * Passed to p2pInit as a library callback; subscribeIntents reads its event stream and
     * getFriend reads its friend map.
     */
    private YooseeSettingEvents eventHub = new YooseeSettingEvents();
    /**
     * Copy-on-write lists iterate over a snapshot, so LoginSuccessAction and LoginFailureAction
     * can remove themselves while LoginResultAction or LoginCallback is looping over these lists.
     */
    List<Action1<LoginResult>> loginListeners = new CopyOnWriteArrayList<>();
    List<Action1<String>> loginErrorListeners = new CopyOnWriteArrayList<>();

    private YooseeManager() {
        p2pState = new P2PCallbackHandler();
    }

    public void resetP2PState() {
        if (p2pState != null) {
            p2pState.rejected = true;
            p2pState.connectReady = false;
            p2pState.pending = false;
        }
    }

    /**
     * Does nothing unless connected: a session that is logged in but not connected keeps loggedIn
     * true, and currentLogin is never cleared here.
     */
    public void logout() {
        if (SessionHolder.connected) {
            SessionHolder.connected = false;
            SessionHolder.loggedIn = false;
            P2PHandler.getInstance().p2pDisconnect();
        }
    }

    /**
     * Null and duplicate listeners are ignored, so each one is called at most once per
     * notification.
     */
    public void addLoginListener(Action1<LoginResult> listener) {
        if (listener != null && !loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    public void removeLoginListener(Action1<LoginResult> listener) {
        if (listener != null && loginListeners.contains(listener)) {
            loginListeners.remove(listener);
        }
    }

    public void addLoginErrorListener(Action1<String> listener) {
        if (listener != null && !loginErrorListeners.contains(listener)) {
            loginErrorListeners.add(listener);
        }
    }

    public void removeLoginErrorListener(Action1<String> listener) {
        if (listener != null && loginErrorListeners.contains(listener)) {
            loginErrorListeners.remove(listener);
        }
    }

    public static boolean isOnline() {
        return SessionHolder.loggedIn && SessionHolder.connected;
    }

    public boolean isLoggedIn() {
        return SessionHolder.loggedIn;
    }

    public static YooseeManager getInstance() {
        return SessionHolder.instance;
    }


    /**
     * 设备接口
     */
    public Observable<Intent> getIntentStream() {
        // Buffers up to 100 intents for a slow subscriber; one more unconsumed intent ends the
        // stream with an error.
        return p2pState.getIntentObservable().onBackpressureBuffer(100);
    }

    public Subscription subscribeIntents(Func1<Observable<Intent>, Observable<Intent>> transformer, Action1<Intent> callback) {
        Observable<Intent> source = eventHub.observe()
                .onBackpressureBuffer(100);
        if (transformer != null) source = transformer.call(source);
        return source
                .subscribe(new ActionSubscriber(callback));
    }

    /**
     * Null whenever loggedIn is false, for example after logout, even though currentLogin still
     * holds the last result.
     */
    public String getUserId() {
        return SessionHolder.loggedIn && SessionHolder.currentLogin != null ? SessionHolder.currentLogin.getUserID() : null;
    }

    public P2PCallbackHandler getP2PState() {
        return p2pState;
    }

    /**
     * 登录(只有第一次登录有效)
     */
    public void loginOnce(final String account, final Action1<Boolean> callback) {
        // tryLock never waits: while an earlier login holds the lock, this call does nothing and
        // its callback is never invoked. The success or failure action releases the lock after an
        // HTTP login; otherwise this method releases it and reports the online state.
        if (loginLock.tryLock()) {
            // Registered before the login starts, so when HttpSend throws and loginBySpecialEmail
            // turns that into onError("999"), onLoginFailure already hears it and releases the
            // lock on this same thread.
            onLoginSuccess = LoginSuccessAction.create(this, callback);
            onLoginFailure = LoginFailureAction.create(this, callback);
            addLoginListener(onLoginSuccess);
            addLoginErrorListener(onLoginFailure);
            // True exactly when loginBySpecialEmail takes its HTTP branch; only then is the result
            // left to the listeners registered above.
            boolean httpLogin = !TextUtils.isEmpty(account) && !SessionHolder.loggedIn;
            // True only when already logged in and connected. For example, when logged in but
            // disconnected and p2pConnect succeeds, this is false, yet isOnline() is then true and
            // the callback gets true.
            boolean online = loginBySpecialEmail(account);
            if (!httpLogin) {
                removeLoginListener(onLoginSuccess);
                removeLoginErrorListener(onLoginFailure);
                loginLock.unlock();
                if (callback != null) callback.call(online || isOnline());
            }
        }
    }

    /**
     * 登录
     */
    private boolean loginBySpecialEmail(final String account) {
        // Returns true only when nothing needed doing; an HTTP login reports later through
        // loginCallback, and a reconnect shows only in SessionHolder.connected.
        boolean success = false;
        if (!TextUtils.isEmpty(account)) {
            if (!SessionHolder.loggedIn) {
                try {
                    HttpSend.getInstance().SpecialEmailLogin("cam" + account + "@camera.example", loginCallback);
                } catch (Throwable th) {
                    loginCallback.onError("999", th);
                    th.printStackTrace();
                }
            } else if (!SessionHolder.connected) {
                final LoginResult result = SessionHolder.currentLogin;
                // Stored verify codes that are not numeric throw NumberFormatException, which is
                // not caught here.
                int verifyCode1 = Integer.parseInt(result.getP2PVerifyCode1());
                int verifyCode2 = Integer.parseInt(result.getP2PVerifyCode2());
                if (P2PHandler.getInstance().p2pConnect(result.getUserID(), verifyCode1, verifyCode2)) {
                    System.out.println("YooseePresenter.thirdLogin success##");
                    SessionHolder.connected = true;
                    connectP2P();
                }
            } else {
                success = true;
            }
        }
        return success;
    }

    /**
     * Follows the same branches as loginBySpecialEmail but takes a password and uses neither
     * loginLock nor per-call callbacks, so the outcome reaches only listeners added beforehand. An
     * empty account or password returns false at once.
     */
    public boolean login2(String account, String pwd) {
        boolean success = false;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            return success;
        }
        // An account that is not an email gets the 86- prefix once: "12345" becomes "86-12345",
        // while "86-12345" is left as it is.
        if (!RegexUtils.isEmail(account) && !account.startsWith("86-")) {
            account = "86-" + account;
        }
        if (!SessionHolder.loggedIn) {
            HttpSend.getInstance().login(account, pwd, loginCallback);
        } else if (!SessionHolder.connected) {
            final LoginResult result = SessionHolder.currentLogin;
            int verifyCode1 = Integer.parseInt(result.getP2PVerifyCode1());
            int verifyCode2 = Integer.parseInt(result.getP2PVerifyCode2());
            if (P2PHandler.getInstance().p2pConnect(result.getUserID(), verifyCode1, verifyCode2)) {
                SessionHolder.connected = true;
                connectP2P();
            }
        } else {
            success = true;
        }
        return success;
    }


    /**
     * Initialization runs until it either succeeds or fails once; after a failure initFailed stays
     * true and later calls do nothing.
     */
    public void connectP2P() {
        if (!initialized && !initFailed) {
            try {
                P2PHandler.getInstance().p2pInit(BaseContext.getContext(), p2pState, eventHub);
                // initialized is set only after both calls return, so a throw from either one
                // marks the init as failed.
                initHardMessage();
                initialized = true;
                initFailed = false;
            } catch (Throwable th) {
                th.printStackTrace();
                initialized = false;
                initFailed = true;
            }
        }
    }


    public void initHardMessage() {
        MediaPlayer.native_init_hardMessage(MyUtils.getLocalMacAddress(BaseContext.getContext()),
                MyUtils.getIMEI(BaseContext.getContext()));
    }

    /**
     * 请求设备在线状态
     */
    public void requestFriendStatus(String[] ids) {
        // One id that is not all digits drops the whole request, so {"123","ab"} sends nothing; an
        // empty array passes the check and is sent as it is.
        if (isOnline()) {
            boolean toServer = true;
            for (String friend : ids) {
                if (!NumberUtils.isDigits(friend)) {
                    toServer = false;
                    break;
                }
            }
            if (toServer) P2PHandler.getInstance().getFriendStatus(ids, 1);
        } else {
            Timber.d("checkCameraState but user not login or p2pserver is not connected......");
        }
    }

    /**
     * 判断该设备id的在线状态
     */
    public boolean isFriendOnline(String uid) {
        YooseeFriendBean bean = getFriend(uid);
        // Status 1 counts as online; an unknown uid or a missing friend map gives false.
        return bean != null && bean.getStatus() == 1;
    }

    public YooseeFriendBean getFriend(String uid) {
        android.support.v4.util.ArrayMap<String, YooseeFriendBean> map = eventHub.getFriendMap();
        if (map != null) {
            return map.get(uid);
        } else {
            return null;
        }
    }


    /**
     * 检查已绑定的摄像机的在线状态
     */
    public void refreshCameraStatus(DeviceInfoManager manager) {
        // Collects the serial ids of devices of type UUIDA.ATARW4A4 and keeps only all-digit ones,
        // so the check in requestFriendStatus always passes; nothing is sent when none remain.
        if (isOnline()) {
            List<String> deviceNameList = new ArrayList<>();
            List<DeviceUUIDInfo> deviceUUIDInfoList = manager.getDevicesByUuida(UUIDA.ATARW4A4);
            if (CollectionUtils.isNotEmpty(deviceUUIDInfoList)) {
                for (DeviceUUIDInfo device : deviceUUIDInfoList) {
                    if (device != null && device.uuidaInfo != null) {
                        String snid = device.uuidaInfo.cameraSnid();
                        if (NumberUtils.isDigits(snid)) {
                            deviceNameList.add(snid);
                        }
                    }
                }
            }
            if (deviceNameList.size() > 0) {
                String onLineFriendNames[] = new String[deviceNameList.size()];
                for (int i = 0; i < deviceNameList.size(); i++) {
                    onLineFriendNames[i] = deviceNameList.get(i);
                }
                requestFriendStatus(onLineFriendNames);
            }
        } else {
            Timber.d("checkCameraState but user not login or p2pserver is not connected......");
        }
    }


}
