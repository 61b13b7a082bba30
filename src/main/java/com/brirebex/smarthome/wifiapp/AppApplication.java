/*
 * Application subclass that serves as the app-wide hub: onCreate starts the SDKs, databases and
 * image loader, and registers the instance with RxBusHelper so the @Subscribe methods receive bus
 * events, most tagged "app". Session calls are forwarded to UserSessionManager, and login and
 * logout events restart or tear down the session, device caches and websocket. Base activities
 * post lifecycle events that keep resumedActivity, lastCreatedActivity and activityStack current.
 * Push callbacks use those fields to choose between opening a screen now or posting a
 * notification, and most of them also store a MessageModel row. The static helpers at the end take
 * the application as an argument and hold the bodies that the small listener and action classes
 * run.
 */
package com.brirebex.smarthome.wifiapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.danikula.videocache.HttpProxyCacheServer;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.brirebex.smarthome.api.service.ApiServiceModule;
import com.brirebex.smarthome.api.weather.WeatherModule;
import com.brirebex.smarthome.api.ws.WebSocketModule;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.ActivityProvider;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.crashlog.CrashlogManager;
import com.brirebex.smarthome.base.database.SensorTempDb;
import com.brirebex.smarthome.base.database.message.MessageDb;
import com.brirebex.smarthome.base.database.music.MusicDb;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.ActCVAUUIDAddEvent;
import com.brirebex.smarthome.base.event.ActCVAUUIDRemoveEvent;
import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.base.event.BaseActOnDestroyEvent;
import com.brirebex.smarthome.base.event.BaseActOnPauseEvent;
import com.brirebex.smarthome.base.event.BaseActOnPostCreateEvent;
import com.brirebex.smarthome.base.event.BaseActOnResumeEvent;
import com.brirebex.smarthome.base.event.BindModifyDeviceEvent;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.CateyeDeviceBindEvent;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.base.event.DeviceShareRefreshEvent;
import com.brirebex.smarthome.base.event.DeviceVaildAccessReVaildEvent;
import com.brirebex.smarthome.base.event.DeviceVaildAccessUnVaildEvent;
import com.brirebex.smarthome.base.event.DisShareActivityFinishEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.event.HaveNewMessageEvent;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.event.MainActDeviceAccessUnVaildEvent;
import com.brirebex.smarthome.base.event.TokenInValidEvent;
import com.brirebex.smarthome.base.event.UpdateDeviceVoltageEvent;
import com.brirebex.smarthome.base.model.MessageModel;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util2.NotificationUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.cateyeplugin.event.AccountEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroCallEvent;
import com.brirebex.smarthome.cateyeplugin.event.BrivaroDelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.cateye.ICVSSUserServiceModule;
import com.brirebex.smarthome.device.stream.CameraStream;
import com.brirebex.smarthome.device.stream.DoorLock;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.device.uuida.info.CateyeUUIDAInfo;
import com.brirebex.smarthome.startup.sdk.StartupSdk;
import com.brirebex.smarthome.wifiapp.cateye.call.CatEyeCallActivity;
import com.brirebex.smarthome.wifiapp.cateye.record.alarm.CatEyeAlarmRecordActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.data.IrDataManager;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageUtil;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.main.myscene.ThirdDeviceCallActivity;
import com.brirebex.smarthome.wifiapp.push.IPushHandle;
import com.brirebex.smarthome.wifiapp.push.PushDeviceMsgData;
import com.brirebex.smarthome.wifiapp.push.PushMsgData;
import com.brirebex.smarthome.wifiapp.push.YsPushMsgData;
import com.brirebex.smarthome.wifiapp.smartcamera.DebugFlagSetter;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ClientModule;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.P2PInitializer;
import com.brirebex.smarthome.wifiapp.user.forgetpwd.ForgetPwdActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.yslibrary.YsSdkInit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Implements UserSession by delegating each call to the UserSessionManager singleton, and
 * IPushHandle through the four push callbacks further down.
 */
public class AppApplication extends Application implements UserSession, IPushHandle {

    /**
     * Assigned at the start of onCreate, so getInstance returns null before the process has
     * created the application.
     */
    static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }


    /**
     * Returns null for a null context; any other context must belong to this application, or the
     * cast throws ClassCastException.
     */
    public static AppApplication fromContext(Context context) {
        if (context == null)
            return null;
        return (AppApplication) context.getApplicationContext();
    }

    /**
     * The settings component lives in AppComponentManager, not in this class, so it is available
     * as soon as initSdk has handed this application to the manager.
     */
    public BaseAppComponent getSettings() {
        return AppComponentManager.getInstance().getBaseAppComponent();
    }

    /**
     * Passes getLoginType, which in this class is always 0, and an init action bound to this
     * instance to the component manager.
     */
    private void initSdk() {
        AppComponentManager.getInstance().initComponent(AppApplication.this,
                AppInitAction.create(AppApplication.this), getLoginType());
    }

    /**
     * Null until initComponent runs; every API, camera-service and websocket call in this class
     * reaches its service through this field.
     */
    private AppComponent appComponent;

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void initComponent(ApiServiceModule apiServiceModule,
                              WebSocketModule webSocketModule) {
        // Builds a new Dagger graph from the given API and websocket modules and fresh instances
        // of the other modules, so a second call replaces the previous component rather than
        // updating it.
        appComponent = DaggerAppComponent.builder()
                .appContextProvider(new AppContextProvider(this))
                .apiServiceModule(apiServiceModule)
                .webSocketModule(webSocketModule)
                .iCVSSUserServiceModule(new ICVSSUserServiceModule())
                .weatherModule(new WeatherModule())
                .clientModule(new ClientModule())
                .build();
    }

    public void startSession() {
        // Reads the login name, token and user at call time, so it must run after setLoginResponse
        // has stored the new login; onEvent(LoginResponseEvent) keeps that order.
        DeviceStatusManagerImpl.init(getAppComponent(), getLoginName(), getToken(), getUserInfo());
    }

    public DeviceStatusManager getSessionManager() {
        // Returns the DeviceStatusManagerImpl singleton, the state that startSession initialises
        // and endSession resets.
        return DeviceStatusManagerImpl.getInstance();
    }

    public void endSession() {
        // Resets the device status singleton; clearSession calls this before it drops the stored
        // login.
        DeviceStatusManagerImpl.reset();
    }


    public DeviceInfoManager getDeviceCache() {
        // Every device-cache alias in this class (getDeviceInfoManager, getUUIDInfoManager,
        // getDeviceStatusCache) returns this same presenter singleton.
        return BaseAppDevicesPresenter.getInstance();
    }

    @Override
    public int getLoginType() {
        // Constant 0, which initSdk passes to the component manager as the login type.
        return 0;
    }

    @Override
    public void setLoginResponse(LoginResponseEvent event) {
        // Stores the login first so that getToken on the next line returns the new token.
        UserSessionManager.getInstance().setLoginResponse(event);

        String token = getToken();
        // With an empty token no member request is sent. Otherwise the settings request runs on
        // the io scheduler and its result reaches MemberUpdateHandler on the main thread, while
        // errors end in an empty lambda and leave the stored settings unchanged.
        if (!TextUtils.isEmpty(token)) {
            final AppComponent appComponent = getAppComponent();
            appComponent.getStatsApi().getMemberExt(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MemberUpdateHandler.create(this), throwable -> {
                    });
        }
    }

    @Override
    public void clear() {
        // Clears only the state held by UserSessionManager. The caches, websocket and device
        // sessions are torn down by clearSession, not here.
        UserSessionManager.getInstance().clear();
    }

    @Override
    public boolean isLogin() {
        return UserSessionManager.getInstance().isLogin();
    }

    @Override
    public String getToken() {
        return UserSessionManager.getInstance().getToken();
    }

    @Override
    public User getUserInfo() {
        return UserSessionManager.getInstance().getUserInfo();
    }

    @Override
    public void setUser(User user) {
        UserSessionManager.getInstance().setUser(user);
    }

    @Override
    public String getLoginName() {
        return UserSessionManager.getInstance().getLoginName();
    }

    @Override
    public int getUserId() {
        return UserSessionManager.getInstance().getUserId();
    }

    public void disconnect() {
        // Websocket control is delegated to the component manager; clearSession disconnects and
        // onEvent(LoginResponseEvent) reconnects as its last step.
        AppComponentManager.getInstance().disconnectWebSocket();
    }

    public void reconnect() {
        AppComponentManager.getInstance().connectWebSocket();
    }

    private RefWatcher refWatcher;

    public static RefWatcher getRefWatcher(Context context) {
        // Created lazily: the first call installs LeakCanary and stores the watcher, and later
        // calls return the stored one.
        AppApplication application = (AppApplication) context.getApplicationContext();
        return application.refWatcher == null ? (application.refWatcher = application.createRefWatcher())
                : application.refWatcher;
    }

    private RefWatcher createRefWatcher() {
        return LeakCanary.install(this);
    }

    private HttpProxyCacheServer proxy;

    /**
     * Local caching proxy for remote audio; created on the first call and reused afterwards. The
     * application context must be an AppApplication.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        AppApplication application = (AppApplication) context.getApplicationContext();
        return application.proxy == null ? (application.proxy = new HttpProxyCacheServer(application))
                : application.proxy;
    }

    // Other names that callers use for the session values of this class.

    public boolean isLoggedIn() {
        return isLogin();
    }

    public String getUserName() {
        return getLoginName();
    }

    /**
     * getUserName, getAccount, getPhone, getUserPhone and getYsLoginInfo all return the same login
     * name.
     */
    public String getAccount() {
        return getLoginName();
    }

    /** The session's credential that the camera screens send with their requests: the token. */
    public String getAccountName() {
        return getToken();
    }

    public String getPhone() {
        return getLoginName();
    }

    public String getUserPhone() {
        return getLoginName();
    }

    public String getYsLoginInfo() {
        return getLoginName();
    }

    public User getLoginUser() {
        return getUserInfo();
    }

    /**
     * Null until the push client-id callback has received a non-empty id, and kept after logout
     * because nothing in this class resets it.
     */
    public String getCid() {
        return cid;
    }

    public AppComponent getApiComponent() {
        return getAppComponent();
    }

    public DeviceInfoManager getDeviceInfoManager() {
        return getDeviceCache();
    }

    public DeviceInfoManager getUUIDInfoManager() {
        return getDeviceCache();
    }

    public DeviceInfoManager getDeviceStatusCache() {
        return getDeviceCache();
    }

    public String getNoticeSoundUri(String soundName) {
        return getSoundUri(soundName);
    }

    /**
     * The three databases are created in onCreate and are null before that. messageDao is
     * package-visible because the static helpers below insert rows through it.
     */
    MessageDb messageDao;
    private SensorTempDb configDao;
    private MusicDb sessionDao;

    public MessageDb getMessageDao() {
        return messageDao;
    }

    public SensorTempDb getConfigDao() {
        return configDao;
    }

    public MusicDb getSessionDao() {
        return sessionDao;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any initialisation code loads classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate so that code reached from initSdk and from later
        // steps can already call getInstance.
        instance = this;
        initSdk();
        messageDao = new MessageDb(this);
        configDao = new SensorTempDb(this);
        sessionDao = new MusicDb(this);
        CrashlogManager.getInstance().init(this);

        // Errors that RxJava cannot deliver to a subscriber are passed to ErrorLogger instead of
        // the default hook.
        RxJavaHooks.setOnError(ErrorLogger.getInstance());

        // Registration happens here, so bus events posted earlier in the process never reach this
        // instance.
        RxBusHelper.register2(this);
        try {
            // Glide loads GlideUrl models through OkHttp. A failure here is only printed and
            // leaves Glide on its default loader.
            Glide.get(this)
                    .register(GlideUrl.class, InputStream.class,
                            new OkHttpUrlLoader.Factory());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // BaseContext receives the application context before the later steps, which read it
        // through BaseContext.getContext.
        BaseContext.setContext(AppApplication.this);
        // The start action runs 250 ms after onCreate instead of inside it.
        RxTasks.runDelayed(250L, ApplicationStartAction.create(this));
        P2PInitializer.init2(this);
        DebugFlagSetter.setDebugEnabled(false);
        // The camera SDK starts only when READ_PHONE_STATE is already granted. If it is not, that
        // SDK is not started during this onCreate.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            YsSdkInit.init(AppApplication.this, false);
        }
        // The IR code database is loaded from two raw resources of the app.
        IrDataManager.getInstance().init(this, R.raw.irdb, R.raw
                .irctl);
    }


    //sharepreperence低压uuidA的缓存
    public Set<String> lowVoltageUuids;

    /**
     * The set is created empty on first use; nothing in this class reads the stored preference
     * back into it.
     */
    private void ensureLowVoltageSet() {
        if (lowVoltageUuids == null) {
            lowVoltageUuids = new HashSet<>();
        }
    }

    public Set<String> getLowVoltageSet() {
        ensureLowVoltageSet();
        return lowVoltageUuids;
    }

    /**
     * Adding a uuid already in the set, or removing one that is absent, changes nothing, but the
     * whole set is written again either way. The key is "lowvoltage" plus the current user's login
     * name, so getUserInfo must not be null when this is called.
     */
    public void setLowVoltage(String uuid, boolean voltage) {
        ensureLowVoltageSet();
        if (voltage) {
            lowVoltageUuids.add(uuid);
        } else {
            lowVoltageUuids.remove(uuid);
        }
        SpUtils.putPreference(instance, "lowvoltage" + instance.getUserInfo()
                .getLoginname(), instance.lowVoltageUuids);
    }

    /**
     * Set on every resume event and cleared on pause only when the pausing activity is the same
     * one, so null means no tracked activity is in the foreground.
     */
    public ActivityProvider resumedActivity;
    /**
     * The most recently created activity. A destroy event clears it without falling back to an
     * earlier activity.
     */
    public ActivityProvider lastCreatedActivity;
    /**
     * Activities in order of their post-create events. The destroy event removes them, and
     * finishAllActivities and kickOutActivities prune it.
     */
    public ArrayList<ActivityProvider> activityStack = new ArrayList<>();
    /**
     * Set by DoorLockRemoteOpenEvent and cleared when a matching state message reports a remote
     * open or the session ends.
     */
    private DoorLockRemoteOpenEvent pendingDoorLockOpen = null;
    /**
     * app维度的uuid - call 的映射
     */
    public Map<String, Set<ActCVAUUIDAddEvent>> uuidCallEvents = new ArrayMap<>();
    /**
     * Refreshed on every vibrate call rather than once at start-up.
     */
    public Vibrator vibrator;
    /**
     * Holds token as first and push client id as second. The second stays null until the bind
     * response confirms it for the same client id.
     */
    public Pair<String, String> openidPair;
    public String cid;
    /**
     * Only the most recent delayed camera timer is kept here; a new timer overwrites the reference
     * without unsubscribing the previous one.
     */
    private Subscription timerSubscription;
    /**
     * At most one relogin dialog is shown: showReloginDialog dismisses the previous one before it
     * builds the next.
     */
    private AlertDialog reloginDialog;
    /**
     * The ringtone that played last; playRingtone checks it so that only one notice sound plays at
     * a time.
     */
    private Ringtone ringtone;

    @Override
    public void geTuiOnGetClientId(String cid) {
        // The client id is stored even while logged out, so a later login can bind it. An empty id
        // is ignored and the previous one kept.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        this.cid = cid;
        if (!isLogin()) {
            return;
        }
        final String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            // A bind is sent when no pair exists, or the pair's client id or token differ. For
            // example, with pair (T, C) a new id C2 triggers a bind, and so does a new token for
            // the same id. Until a bind succeeds the stored client id is null, so each repeat call
            // sends another request.
            if (this.openidPair == null || !cid.equals(this.openidPair.second) || !token
                    .equals(this.openidPair.first)) {
                // The token is recorded before the request, so a token change is detected even
                // while the bind is still pending.
                this.openidPair = new Pair<>(token, null);
                final BindOpenidRequest request = new BindOpenidRequest(token, cid);
                final AppComponent appComponent = getAppComponent();
                // The bind runs on io and its response is handled on the main thread by the
                // action, which receives both the client id and the token used. Errors are only
                // printed.
                appComponent.getDeviceApi().bindOpenid(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeviceResponseAction.create(this, cid, token),
                                Throwable::printStackTrace);
            }
        }

    }

    @Override
    public void geTuiOnGetMsgData(PushMsgData pushMsgData, String clientId) {
        // Only pushes with a code are handled, and only while logged in. Every accepted push posts
        // HaveNewMessageEvent and sounds before the code switch, including codes whose cases do
        // nothing.
        if (pushMsgData == null || !AppApplication.getInstance().isLogin() || TextUtils
                .isEmpty(pushMsgData.code)) {
            return;
        }
        RxBusHelper.post2(new HaveNewMessageEvent());

        String sound = pushMsgData.sound;
        // A sound named by the push is played through notifyWithSound; when it names none, the
        // user's stored notice sound is used instead.
        if (sound != null) {
            //app自定义
            notifyWithSound(sound);

        } else {
            //平台默认声音
            playDefaultNotice();
        }

        // Only T1001, T1002 and T0003 set the "iaHaveNewMessage" preference. T1008 and T0006 open
        // screens or notifications without it, and the remaining listed codes do nothing further.
        switch (pushMsgData.code) {
            case "T1001":
                SpUtils.putPreference(this, "iaHaveNewMessage", true);
                handleShareAdded(pushMsgData, clientId);
                break;
            case "T1002":
                SpUtils.putPreference(this, "iaHaveNewMessage", true);
                handleShareCancelled(pushMsgData, clientId);
                break;
            case "T1008":
                handleCatEyeMessage(pushMsgData, clientId);
                break;
            case "T0003":
                SpUtils.putPreference(this, "iaHaveNewMessage", true);
                handleDeviceNotice(pushMsgData, clientId);
                break;
            case "T0006":
                // A camera sub-message takes precedence; the open-cateye sub-message is only
                // looked at when the camera one is absent.
                if (pushMsgData.getSubCameraMessage() != null) {
                    handleCameraMessage(pushMsgData, clientId);
                } else if (pushMsgData.getSubOpenCateyeMessage() != null) {
                    final PushMsgData.OpenCateyeMessage subOpenCateyeMessage = pushMsgData
                            .getSubOpenCateyeMessage();
                    // The device key comes from the message uuid via CateyeUUIDAInfo.getBdyName,
                    // and the caller name from directuser.
                    handleOpenCateye(pushMsgData, clientId, subOpenCateyeMessage.directuser,
                            CateyeUUIDAInfo
                                    .getBdyName(subOpenCateyeMessage.uuid));
                }
                break;
            case "T1003":
                break;
            case "T1005":
                break;
            case "T1006":
                break;
            case "T1007":
                break;
            case "T0004":
                break;
            case "T0005":
                break;
            case "T1009":
                break;
            case "T1010":
                break;
        }
    }

    @Override
    public void geTuiOnGetDeviceMsgData(PushDeviceMsgData pushDeviceMsgData, String clientId) {
        // Same guard as the message callback, but here every accepted push sets the new-message
        // flag. Sound is left to each handler, which checks the push's remind flag.
        if (pushDeviceMsgData == null || !AppApplication.getInstance().isLogin() || TextUtils
                .isEmpty(pushDeviceMsgData.code)) {
            return;
        }
        SpUtils.putPreference(this, "iaHaveNewMessage", true);
        RxBusHelper.post2(new HaveNewMessageEvent());
        // T1003 is battery voltage, T1004 sensor and lock alarms, T1006 lock state. Other codes
        // stop after the flag and event.
        switch (pushDeviceMsgData.code) {
            case "T1003":
                handleVoltageMessage(pushDeviceMsgData, clientId);
                break;
            case "T1004":
                handleDoorAlarmMessage(pushDeviceMsgData, clientId);
                break;
            case "T1006":
                handleLockOpenMessage(pushDeviceMsgData, clientId);
                break;
        }
    }

    @Override
    public void geTuiOnGetYsPushMsgData(YsPushMsgData ysPushMsgData, String clientId) {
        if (ysPushMsgData == null || !AppApplication.getInstance().isLogin() || TextUtils
                .isEmpty(ysPushMsgData.code)) {
            return;
        }
        // Only T1101 fills in device name, serial and uuid. Any other code still produces a
        // notification, with an empty name and serial in its text.
        UUIDA deviceUuid = null;
        String deviceName = "";
        Object data = ysPushMsgData.data;
        String sn = "";
        if (TextUtils.equals(ysPushMsgData.code, "T1101")) {
            YsPushMsgData.YsAlarmModel model = (YsPushMsgData.YsAlarmModel) data;
            sn = model.sn;
            // The camera is looked up by serial. Without a cached device, or without uuid info, no
            // row is stored further down.
            DeviceUUIDInfo info = getDeviceCache().getDeviceByCameraSn(sn);
            if (info != null && info.deviceInfo != null) {
                deviceName = info.deviceInfo.deviceName();
                if (info.uuidaInfo != null) {
                    deviceUuid = info.uuidaInfo.uuida;
                }
            }
        }
        String content = deviceName + "(" + sn + ")" + "有" + ysPushMsgData.msg + ":" +
                "移动侦测报警";
        // Example: a push time string whose hashCode is 42 gives id 1143, and a null time gives
        // 1101. Pushes with the same time string therefore share an id.
        int notifyId = (ysPushMsgData._t != null ? ysPushMsgData._t.hashCode() : 0) + 1101;
        Intent intent = new Intent();
        // The PendingIntent wraps an empty Intent. Every empty-intent notification in this class
        // uses request code -1 with FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), -1,
                intent, PendingIntent
                        .FLAG_UPDATE_CURRENT);
        NotificationUtils.showNotification(notifyId, getApplicationContext(), content,
                ysPushMsgData.desc, true, pendingIntent);
        final String dateTimeFormat = MessageUtil.dateTimeFormat;
        long curTimeMillis = MessageUtil.parse(dateTimeFormat, ysPushMsgData._t);
        // Only two camera kinds are stored: ATARW4A2 as message type 10 and ATARW4A3 as type 11.
        // Any other device leaves -1, and then no row is written.
        int devcateyeOrDoor = -1;
        if (deviceUuid != null) {
            if (deviceUuid == UUIDA.ATARW4A2) {
                devcateyeOrDoor = 10;
            } else if (deviceUuid == UUIDA.ATARW4A3) {
                devcateyeOrDoor = 11;
            }
        }
        if (devcateyeOrDoor != -1) {
            // MessageModel receives the current time, the type code, the text, the parsed push
            // time, the push client id and the login name, in that order, as in every insert in
            // this class.
            messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                    devcateyeOrDoor, content, curTimeMillis, clientId,
                    AppApplication.getInstance().getLoginName()));

        }
    }

    private void handleCatEyeMessage(PushMsgData pushMsgData, String clientId) {
        if (pushMsgData == null) {
            return;
        }
        final PushMsgData.SubCatEyeMessage catEyeMessage = pushMsgData.getSubCatEyeMessage();
        if (catEyeMessage == null) {
            return;
        }
        // Method 1 is an alarm and method 2 a call; any other method is ignored.
        switch (catEyeMessage.method) {
            case 1:
                notifyCatEyeAlarm(pushMsgData, catEyeMessage, clientId);
                break;
            case 2:
                notifyCatEyeCall(pushMsgData, catEyeMessage, clientId);
                break;
            default:
                break;
        }
    }

    private void notifyCatEyeCall(PushMsgData pushMsgData, PushMsgData.SubCatEyeMessage catEyeMessage, String clientId) {
        String userName = catEyeMessage.uname;
        String deviceId = catEyeMessage.devid;

        // Both the caller name and the device id are needed to open the call screen, so a push
        // missing either does nothing.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(deviceId)) {
            return;
        }

        // The device must be in the device cache under this key; an unknown device is dropped
        // without a notification.
        DeviceUUIDInfo info = getDeviceCache().getDeviceByKeyName(deviceId);
        Log.e("AppApplication", "onCatEyeMsgCall:" + info);
        if (info == null) {
            return;
        }

        //前台
        if (lastCreatedActivity != null && lastCreatedActivity.getActivity() != null &&
                !isActivityDead(lastCreatedActivity.getActivity())) {
            CatEyeCallActivity.start(lastCreatedActivity.getActivity(), userName, deviceId, 1001);
        } else {
            //后台
            Intent intent = CatEyeCallActivity.createIntent(getApplicationContext(), userName, deviceId, 1001);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), -1,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // In the background the call screen is reached from notification 1001, and the call is
            // stored as type 2 with the bdyName from the session manager's device.
            NotificationUtils.showNotification(1001, getApplicationContext(),
                    "猫眼消息", "有人呼叫您", true, pendingIntent);
            final String dateTimeFormat = MessageUtil.dateTimeFormat;
            long curTimeMillis = MessageUtil.parse(dateTimeFormat, pushMsgData._t);

            // 2: 监控设备消息
            messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                    2, getSessionManager().findByDeviceId
                    (deviceId).bdyName + "下有人呼叫您", curTimeMillis,
                    clientId, AppApplication.getInstance().getLoginName()));
        }
    }

    private void notifyCatEyeAlarm(PushMsgData pushMsgData, PushMsgData.SubCatEyeMessage catEyeMessage, String clientId) {
        String userName = catEyeMessage.uname;
        String deviceId = catEyeMessage.devid;

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(deviceId)) {
            return;
        }

        DeviceUUIDInfo info = getDeviceCache().getDeviceByKeyName(deviceId);
        Log.e("AppApplication", "onCatEyeMsgAlarm:" + info);
        if (info == null) {
            return;
        }

        // Example: a device named Door with uuid X gives "Door(X)". Without a name, a fixed label
        // precedes "(X)", and without deviceInfo the fixed label stands alone.
        String content = info.deviceInfo != null ? info.deviceInfo.deviceName() != null ? info
                .deviceInfo.deviceName() + "(" + info.deviceInfo.uuid() + ")" : "猫眼" + "(" + info
                .deviceInfo
                .uuid() + ")"
                : "猫眼";

        // The alarm record screen is built from the last created activity when there is one,
        // otherwise from the application context.
        Intent intent = CatEyeAlarmRecordActivity.createIntent(lastCreatedActivity == null ?
                        getApplicationContext() : lastCreatedActivity.getActivity(),
                deviceId, userName, null);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), -1,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Unlike a call, an alarm always goes to notification 1002 and is always stored as type 2,
        // whatever is in the foreground.
        NotificationUtils.showNotification(1002, getApplicationContext(),
                "猫眼消息", "有报警消息", true, pendingIntent);
        final String dateTimeFormat = MessageUtil.dateTimeFormat;
        long curTimeMillis = MessageUtil.parse(dateTimeFormat, pushMsgData._t);

        messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                2, content + "有报警消息", curTimeMillis,
                clientId, AppApplication.getInstance().getLoginName()));
    }

    private void handleDeviceNotice(PushMsgData pushMsgData, String clientId) {
        if (AppApplication.getInstance().isLogin()) {
            final AppComponent appComponent = getAppComponent();
            final String token = getToken();
            // The token is checked with the server. Only a failed check stores the push text as a
            // type 0 row, logs out, and closes or prompts the open activities as a login on
            // another phone. A successful check changes nothing, and errors are only printed.
            appComponent.getDeviceApi().checkToken(token)
                    .compose(RxTasks.ioToMainTransformer())
                    .subscribe(response -> {
                                if (!response.isSuccess()) {
                                    long curTimeMillis = MessageUtil.parse(MessageUtil.dateTimeFormat,
                                            pushMsgData._t);
                                    messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                                            0, pushMsgData.desc, curTimeMillis, clientId,
                                            AppApplication.getInstance().getLoginName()));
                                    logout();
                                    kickOutActivities(true, pushMsgData);
                                }
                            },
                            Throwable::printStackTrace);
        }
    }

    private void handleShareAdded(PushMsgData pushMsgData, String clientId) {
        if (pushMsgData == null) {
            return;
        }
        // The cached devices are cleared and DeviceShareRefreshEvent is posted so that screens
        // listening for it can reload the shared device.
        getDeviceCache().clearDevices();
        RxBusHelper.post2(new DeviceShareRefreshEvent());
        String deviceName = pushMsgData.getSubShareMessage().devicename;
        String customer = pushMsgData.fromcustomer;
        // The sender is shown by its characters from index 7 onward. For example "12345678901"
        // becomes "8901". The text is also used as the toast, the notification title and the
        // stored type 0 row.
        String content = "尾号为" + customer.substring(7) + "的" + pushMsgData.title + "：" + deviceName;
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), -1,
                intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        // Share added and share cancelled both use notification id 1003.
        NotificationUtils.showNotification(1003, getApplicationContext(), content,
                pushMsgData.msg, true, pendingIntent);
        final String dateTimeFormat = MessageUtil.dateTimeFormat;
        long curTimeMillis = MessageUtil.parse(dateTimeFormat, pushMsgData._t);
        // 0: 分享消息
        messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                0, content, curTimeMillis, clientId,
                AppApplication.getInstance().getLoginName()));
    }

    private void handleShareCancelled(PushMsgData pushMsgData, String clientId) {
        if (pushMsgData == null) {
            return;
        }
        // Like share-added, the device cache is cleared first.
        getDeviceCache().clearDevices();
        if (pushMsgData.uuid != null) {
            setLowVoltage(pushMsgData.uuid, true);
        }
        String deviceName = pushMsgData.getSubShareMessage().devicename;
        String customer = pushMsgData.fromcustomer;
        String content = "尾号为" + customer.substring(7) + "的主账户向您取消了设备："
                + deviceName + "的分享";
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG).show();
        // DisShareActivityFinishEvent carries the whole push and is posted before the refresh
        // event.
        RxBusHelper.post2(new DisShareActivityFinishEvent(pushMsgData));
        RxBusHelper.post2(new DeviceShareRefreshEvent());
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), -1,
                intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        NotificationUtils.showNotification(1003, getApplicationContext(), content,
                pushMsgData.msg, true, pendingIntent);
        final String dateTimeFormat = MessageUtil.dateTimeFormat;
        long curTimeMillis = MessageUtil.parse(dateTimeFormat, pushMsgData._t);

        messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                0, content, curTimeMillis, clientId,
                AppApplication.getInstance().getLoginName()));
    }


    private void handleVoltageMessage(PushDeviceMsgData messageData, String clientId) {
        if (messageData == null) {
            return;
        }

        // Every datapoint of the "voltage" stream is handled on its own, so a push with two "1"
        // values gives two notifications and two rows.
        List<PushDeviceMsgData.Streams> strms = messageData.streams;
        String uuid = messageData.uuid;
        String devicename = messageData.devicename;
        for (int i = 0; i < strms.size(); i++) {
            List<PushDeviceMsgData.Streams.Datapoints> strmdp = strms.get(i).datapoints;
            String streamId = strms.get(i).stream_id;
            for (int j = 0; j < strmdp.size(); j++) {
                String value = strmdp.get(j).value;
                if (streamId.equals("voltage")) {
                    // "1" adds the uuid to the low-voltage set, "2" removes it, and other values
                    // are ignored. Only "1" can notify or store a row.
                    if (value.equals("1")) {
                        setLowVoltage(uuid, true);
                        String msg = devicename + "(" + uuid + ")" + "有" + messageData
                                .msg + ":" + "电压低";

                        String sound = messageData.sound;
                        //显示通知栏
                        boolean doorRemind = messageData.remind;
                        // With remind off, a low-voltage push still updates the set and stores a
                        // type 8 row, but plays no sound and shows no notification.
                        if (doorRemind) {
                            if (sound != null) {
                                //app自定义
                                notifyWithSound(sound);
                            } else {
                                //平台默认声音
                                playDefaultNotice();
                            }
                            Intent intent = new Intent();
                            PendingIntent pendingIntent = PendingIntent.getActivity
                                    (getApplicationContext(), -1, intent, PendingIntent
                                            .FLAG_UPDATE_CURRENT);
                            NotificationUtils.showNotification(1004,
                                    getApplicationContext(), msg, messageData.desc, true,
                                    pendingIntent);
                        }

                        final String dateTimeFormat = MessageUtil.dateTimeFormat;
                        long curTimeMillis = MessageUtil.parse(dateTimeFormat, messageData.
                                _t);
                        // 8: 低压消息
                        messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                                8, msg, curTimeMillis, clientId,
                                AppApplication.getInstance().getLoginName()));
                    } else if (value.equals("2")) {
                        setLowVoltage(uuid, false);
                    }
                }
            }
        }
    }


    private void handleDoorAlarmMessage(PushDeviceMsgData messageData, String clientId) {
        if (messageData == null) {
            return;
        }

        List<PushDeviceMsgData.Streams> strms = messageData.streams;
        String uuid = messageData.uuid;
        // The device kind comes from the uuid and selects both the text and the message type for
        // "state1" datapoints.
        UUIDA deviceUuid = UUIDA.getUUIDA(uuid);
        String devicename = messageData.devicename;
        String content = "";
        // content and MSG_TYPE are declared outside the loops. A branch that sets neither, such as
        // ATARZ8A1 or an unmatched value, keeps the previous datapoint's values, or "" and 0 for
        // the first one.
        int MSG_TYPE = 0;
        for (int i = 0; i < strms.size(); i++) {
            List<PushDeviceMsgData.Streams.Datapoints> strmdp = strms.get(i).datapoints;
            String streamId = strms.get(i).stream_id;
            for (int j = 0; j < strmdp.size(); j++) {
                String value = strmdp.get(j).value;
                if (streamId.equals("state1")) {
                    // ATARZ6A1 gives type 5 and ATARZ9A1 type 6, and for both a value of "2" skips
                    // the datapoint. ATARZ7A1 gives type 7, with "1" and "2" each selecting a door
                    // text. For example, ATARZ7A1 with "2" stores a type 7 row ending in the
                    // door-closed text.
                    if (deviceUuid == UUIDA.ATARZ6A1) {
                        //人体传感器
                        MSG_TYPE = 5;
                        if (value.equals("1")) {
                            content = "有人";
                        } else if (value.equals("2")) {
                            continue;
                        }
                    } else if (deviceUuid == UUIDA.ATARZ7A1) {
                        //门磁传感器
                        MSG_TYPE = 7;
                        if (value.equals("1")) {
                            content = "开门";
                        } else if (value.equals("2")) {
                            content = "关门";
                        }
                    } else if (deviceUuid == UUIDA.ATARZ8A1) {
                        //气感传感器
                    } else if (deviceUuid == UUIDA.ATARZ9A1) {
                        //一氧化碳传感器
                        MSG_TYPE = 6;
                        if (value.equals("1")) {
                            content = " 有报警";
                        } else if (value.equals("2")) {
                            continue;
                        }
                    }
                    String msg = devicename + "(" + uuid + ")" + "有" + messageData
                            .msg + ":" + content;
                    String sound = messageData.sound;
                    //显示通知栏
                    boolean doorRemind = messageData.remind;
                    // Sound and notification both depend on remind here; the row is stored either
                    // way.
                    if (doorRemind) {
                        if (sound != null) {
                            //app自定义
                            notifyWithSound(sound);
                        } else {
                            //平台默认声音
                            playDefaultNotice();
                        }
                        Intent intent = new Intent();
                        PendingIntent pendingIntent = PendingIntent.getActivity
                                (getApplicationContext(), -1, intent, PendingIntent
                                        .FLAG_UPDATE_CURRENT);
                        NotificationUtils.showNotification(1004,
                                getApplicationContext(), msg, messageData.desc, true,
                                pendingIntent);
                    }
                    final String dateTimeFormat = MessageUtil.dateTimeFormat;
                    long curTimeMillis = MessageUtil.parse(dateTimeFormat, messageData.
                            _t);
                    messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                            MSG_TYPE, msg, curTimeMillis, clientId,
                            AppApplication.getInstance().getLoginName()));
                } else if (streamId.equals("alarm1")) {
                    // Lock alarms map values 1 to 5 to five alarm texts. MSG_TYPE is not set in
                    // this branch, so the row takes the value from an earlier "state1" datapoint,
                    // or 0.
                    if (deviceUuid == UUIDA.ATARZaA1) {
                        //门锁的报警推送
                        if (value.equals("1")) {
                            content = "密码验证错误报警";
                        } else if (value.equals("2")) {
                            content = "门未锁好报警";
                        } else if (value.equals("3")) {
                            content = "劫持报警";
                        } else if (value.equals("4")) {
                            content = "防撬报警";
                        } else if (value.equals("5")) {
                            content = "常开报警";
                        }
                    }
                    String msg = devicename + "(" + uuid + ")" + "有" + messageData
                            .msg + ":" + content;
                    String sound = messageData.sound;
                    //显示通知栏
                    boolean doorRemind = messageData.remind;
                    // Only the sound depends on remind; the notification and the row below follow
                    // for every "alarm1" datapoint.
                    if (doorRemind) {
                        if (sound != null) {
                            //app自定义
                            notifyWithSound(sound);
                        } else {
                            //平台默认声音
                            playDefaultNotice();
                        }
                    }
                    Intent intent = new Intent();
                    PendingIntent pendingIntent = PendingIntent.getActivity
                            (getApplicationContext(), -1, intent, PendingIntent
                                    .FLAG_UPDATE_CURRENT);
                    NotificationUtils.showNotification(1004,
                            getApplicationContext(), msg, messageData.desc, true,
                            pendingIntent);

                    final String dateTimeFormat = MessageUtil.dateTimeFormat;
                    long curTimeMillis = MessageUtil.parse(dateTimeFormat, messageData.
                            _t);
                    messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                            MSG_TYPE, msg, curTimeMillis, clientId,
                            AppApplication.getInstance().getLoginName()));
                }
            }
        }
    }


    private void handleLockOpenMessage(PushDeviceMsgData messageData, String clientId) {
        if (messageData == null) {
            return;
        }

        List<PushDeviceMsgData.Streams> strms = messageData.streams;
        String uuid = messageData.uuid;
        UUIDA deviceUuid = UUIDA.getUUIDA(uuid);
        String devicename = messageData.devicename;
        for (int i = 0; i < strms.size(); i++) {
            List<PushDeviceMsgData.Streams.Datapoints> strmdp = strms.get(i).datapoints;
            String streamId = strms.get(i).stream_id;
            for (int j = 0; j < strmdp.size(); j++) {
                String value = strmdp.get(j).value;
                // "state1" is only handled for the ATARZaA1 lock; other devices' state datapoints
                // are ignored.
                if (streamId.equals("state1")) {
                    String content = "";
                    if (deviceUuid == UUIDA.ATARZaA1) {
                        // 9: 智能门锁开关消息
                        int MSG_TYPE = 9;
                        // Values 1 to 6 select a lock text. Any other value returns from the whole
                        // method, so later datapoints and streams in the same push are not
                        // handled.
                        if (value.equals("1")) {
                            content = " 关门";
                        } else if (value.equals("2")) {
                            content = "指纹开门";
                        } else if (value.equals("3")) {
                            content = "密码开门";
                        } else if (value.equals("4")) {
                            content = "刷卡开门";
                        } else if (value.equals("5")) {
                            content = "机械钥匙或内把手开门";
                        } else if (value.equals("6")) {
                            content = "远程开门";
                        } else {        //其他不接受的开门消息返回,
                            return;
                        }
                        String msg = devicename + "(" + uuid + ")" + "有" + messageData
                                .msg + ":" + content;
                        String sound = messageData.sound;
                        //显示通知栏
                        boolean doorRemind = messageData.remind;
                        // Only the sound depends on remind; the notification and the type 9 row
                        // follow for each accepted value.
                        if (doorRemind) {
                            if (sound != null) {
                                //app自定义
                                notifyWithSound(sound);
                            } else {
                                //平台默认声音
                                playDefaultNotice();
                            }
                        }
                        Intent intent = new Intent();
                        PendingIntent pendingIntent = PendingIntent.getActivity
                                (getApplicationContext(), -1, intent, PendingIntent
                                        .FLAG_UPDATE_CURRENT);
                        NotificationUtils.showNotification(1004,
                                getApplicationContext(), msg, messageData.desc, true,
                                pendingIntent);

                        final String dateTimeFormat = MessageUtil.dateTimeFormat;
                        long curTimeMillis = MessageUtil.parse(dateTimeFormat, messageData.
                                _t);
                        messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                                MSG_TYPE, msg, curTimeMillis, clientId,
                                AppApplication.getInstance().getLoginName()));
                    }
                } else if (streamId.equals("voltage")) {
                    // The voltage handling matches handleVoltageMessage, except that here the
                    // notification is shown even with remind off.
                    if (value.equals("1")) {
                        setLowVoltage(uuid, true);
                        String msg = devicename + "(" + uuid + ")" + "有"
                                + messageData
                                .msg + ":" + "电压低";
                        String sound = messageData.sound;
                        //显示通知栏
                        boolean doorRemind = messageData.remind;
                        if (doorRemind) {
                            if (sound != null) {
                                //app自定义
                                notifyWithSound(sound);
                            } else {
                                //平台默认声音
                                playDefaultNotice();
                            }
                        }
                        Intent intent = new Intent();
                        PendingIntent pendingIntent = PendingIntent.getActivity
                                (getApplicationContext(), -1, intent, PendingIntent
                                        .FLAG_UPDATE_CURRENT);
                        NotificationUtils.showNotification(1004,
                                getApplicationContext(), msg,
                                messageData.desc, true, pendingIntent);

                        final String dateTimeFormat = MessageUtil.dateTimeFormat;
                        long curTimeMillis = MessageUtil.parse(dateTimeFormat,
                                messageData._t);
                        messageDao.insertMessage(new MessageModel
                                (System.currentTimeMillis(), 8, msg, curTimeMillis,
                                        clientId,
                                        AppApplication.getInstance().getLoginName()));
                    } else if (value.equals("2")) {
                        setLowVoltage(uuid, false);
                    }

                }
            }
        }
    }

    private void handleCameraMessage(PushMsgData pushMsgData, String clientId) {
        PushMsgData.OpenCameraMessage openCameraMessage = pushMsgData.getSubCameraMessage();
        // A camera push without a uuid is dropped before any timer or notification is set up.
        if (openCameraMessage == null || TextUtils.isEmpty(openCameraMessage.uuid)) return;

        final long now = System.currentTimeMillis();
        // The current time is folded into an int: high and low halves XORed, then 6 added. For
        // example, now = 2^32 + 5 gives 5 ^ 1 = 4 and id 10, so each push gets its own
        // notification.
        final int notifyId = 6 + (int) (now ^ (now >>>
                32));
        // Scene actions are parsed from the JSON content. The delay comes from the first action
        // that SceneActionMapper accepts, and the channel from the first that SceneActionConverter
        // accepts, parsed from current_value. Both default to 0 and -1 when the list is empty or
        // has no match.
        final List<SceneTask.Action> actions = GsonUtils.parseList(SceneTask.Action.class,
                openCameraMessage.content);
        int delaySeconds = 0;
        int channelNum;
        if (CollectionUtils.isNotEmpty(actions)) {
            final SceneTask.Action delaySceneAction = CollectionUtils.findFirst(actions,
                    SceneActionMapper.getInstance());
            delaySeconds = delaySceneAction != null ? delaySceneAction.delay : 0;

            final SceneTask.Action convertAction = CollectionUtils.findFirst(
                    actions, SceneActionConverter.getInstance());
            channelNum = convertAction != null ? NumberUtils
                    .parseIntOrDefault
                            (convertAction.current_value, -1) : -1;
        } else {
            channelNum = -1;
        }

        final long pushTime = MessageUtil.parse(MessageUtil.dateTimeFormat, pushMsgData._t);

        final String uuid = openCameraMessage.uuid;
        // The trigger time is the push time plus the delay. For example, with delay 5 and a push
        // stamped P, it is P + 5000 ms, and if the push arrives 2000 ms after P the timer waits
        // 3000 ms.
        final long triggerAtMillis = pushTime + delaySeconds * 1000;
        final int delay = (int) (triggerAtMillis - System.currentTimeMillis());

        Action0 pushCompletedAction = PushMessageAction.create(this, pushMsgData);
        // The foreground path needs a live resumed activity that is not ThirdDeviceCallActivity.
        // Otherwise the push goes to the notification path.
        if (resumedActivity != null && resumedActivity.getActivity() != null &&
                !(resumedActivity instanceof ThirdDeviceCallActivity)) {
            // When stopPlaybackFor returns true, nothing further happens for this push.
            boolean b = VideoPlayActivity.stopPlaybackFor(resumedActivity.getActivity(),
                    uuid);
            if (!b) {
                // A trigger time already passed opens the call screen at once, but only for a
                // device known by serial. A future trigger starts a timer whose action receives
                // the same uuid, channel and completion action.
                if (triggerAtMillis < System.currentTimeMillis()) {
                    DeviceUUIDInfo uuidInfo = AppApplication.getInstance().getDeviceCache()
                            .getDeviceBySn(uuid);
                    if (uuidInfo != null) {
                        ThirdDeviceCallActivity.start(resumedActivity.getActivity(),
                                uuid, channelNum);
                        pushCompletedAction.call();
                    }
                } else {
                    timerSubscription = Observable.timer(delay, TimeUnit.MILLISECONDS)
                            .compose(RxTasks.ioToMainTransformer())
                            .subscribe(DelayedCallAction.create(this, uuid, channelNum, pushCompletedAction),
                                    Throwable::printStackTrace);
                }
            }
        } else {
            final DeviceStatusManager sessionManager = getSessionManager();
            // The name is looked up in the session manager's status source, not in the device
            // cache used by the foreground path. A missing device gives an empty name and a null
            // device in the play intent.
            DeviceInfoManager statusSource = sessionManager.getStatusSource();
            String deviceName;
            final DeviceUUIDInfo deviceUUIDInfo = statusSource.getDeviceBySn(uuid);
            if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
                deviceName = deviceUUIDInfo.deviceInfo.deviceName();
            } else {
                deviceName = "";
            }
            Intent playIntent = VideoPlayActivity.createStartIntent(BaseContext.getContext(),
                    deviceUUIDInfo, channelNum);

            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), -1,
                    playIntent, PendingIntent
                            .FLAG_UPDATE_CURRENT);
            // The notification is either posted when the timer fires or shown now; the completion
            // action runs after it in both cases.
            if (triggerAtMillis > System.currentTimeMillis()) {
                timerSubscription = Observable.timer(delay, TimeUnit.MILLISECONDS)
                        .compose(RxTasks.ioToMainTransformer())
                        .subscribe(TimedPushAction.create(this, notifyId, pushMsgData, deviceName, pendingIntent, pushCompletedAction), Throwable::printStackTrace);

            } else {
                NotificationUtils.showNotification(notifyId, getApplicationContext(),
                        pushMsgData.title, deviceName, true, pendingIntent);
                pushCompletedAction.call();
            }
        }
    }

    private void handleOpenCateye(PushMsgData data, String clientId, String directuser,
                                  String devNumber) {
        String userName = directuser;
        String deviceId = devNumber;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(deviceId)) {
            return;
        }

        // The device must be cached under the given key. An unknown device gives no screen,
        // notification or row.
        DeviceUUIDInfo info = AppApplication.getInstance().getDeviceCache()
                .getDeviceByKeyName(deviceId);
        Log.e("AppApplication", "onOpenCateye:" + info);
        if (info == null) {
            return;
        }
        Activity resumedActivity = null;
        if (this.resumedActivity != null) {
            resumedActivity = this.resumedActivity.getActivity();
        }

//        前台
        if (resumedActivity != null && !isActivityDead(resumedActivity)) {
            CatEyeCallActivity.start(this.resumedActivity.getActivity(), userName,
                    deviceId, 7);
        } else {
            //后台
            Context context = getApplicationContext();
            PendingIntent pendingIntent = PendingIntent.getActivity(context, -1,
                    CatEyeCallActivity.createIntent(context, userName, deviceId, 7),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.showNotification(7, context,
                    "猫眼消息", "有人呼叫您", true, pendingIntent);
            final String dateTimeFormat = MessageUtil.dateTimeFormat;
            long curTimeMillis = MessageUtil.parse(dateTimeFormat, data._t);
            messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                    2, getSessionManager().findByDeviceId
                    (deviceId).bdyName + "下有人呼叫您", curTimeMillis,
                    clientId, AppApplication.getInstance().getLoginName()));
        }
    }

    public boolean isActivityDead(Activity act) {
        // isDestroyed only exists from API 17, so on older systems only isFinishing decides
        // whether an activity counts as dead.
        boolean finishing = act.isFinishing();
        //noinspection NewApi
        boolean destroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && act
                .isDestroyed();
        return finishing || destroyed;
    }

    public void finishAllActivities() {
        // Live activities are finished and the list is then cleared, including entries that were
        // skipped as null or dead; their later destroy events find nothing to remove.
        if (activityStack == null || activityStack.isEmpty()) return;

        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            final ActivityProvider provider = activityStack.get(i);
            if (provider == null) continue;

            Activity activity = provider.getActivity();
            if (activity == null || isActivityDead(activity)) continue;

            activity.finish();
        }

        activityStack.clear();
    }

    private void kickOutActivities(boolean loginInOtherMobile, PushMsgData pushMsgData) {
        // Live opaque activities are finished. Live translucent ones keep running and show the
        // relogin dialog instead, and dead ones are only pruned from the stack.
        if (activityStack == null || activityStack.isEmpty()) return;

        int size = activityStack.size();
        List<ActivityProvider> toDeleteActivity = null;
        for (int i = 0; i < size; i++) {
            final ActivityProvider provider = activityStack.get(i);
            if (provider == null) continue;

            Activity activity = provider.getActivity();
            if (activity == null) continue;

            //忽略已经销毁的Activity
            if (isActivityDead(activity)) {
                if (toDeleteActivity == null) {
                    toDeleteActivity = new ArrayList<>();
                }
                toDeleteActivity.add(provider);
                continue;
            }
            // Each translucent activity replaces the dialog of the one before, so only the last
            // translucent entry in stack order keeps a dialog open.
            if (provider.isTranslucent()) {
                showReloginDialog(activity, loginInOtherMobile, pushMsgData);
            } else {
                activity.finish();
            }
        }

        if (toDeleteActivity != null) {
            // Finished activities stay in the stack until their own destroy events remove them.
            // Only the already-dead entries are removed here.
            activityStack.removeAll(toDeleteActivity);
        }
    }

    private void dismissReloginDialog() {
        if (reloginDialog != null && reloginDialog.isShowing()) {
            reloginDialog.dismiss();
        }
    }

    private void showReloginDialog(Activity activity, boolean loginInOtherMobile, final
    PushMsgData pushMsgData) {
        if (activity == null) {
            return;
        }
        dismissReloginDialog();
        // The dialog cannot be cancelled, so the user must pick one of the buttons. The flag
        // selects between the text for a login on another phone and the text for an expired login,
        // and the two buttons lead to the login and password-recovery screens.
        reloginDialog = new AlertDialog
                .Builder(activity).setMessage(loginInOtherMobile ? "您的账号在其他手机登录" : "访问过期,重新登录").setCancelable(false)
                .setPositiveButton("重新登录", ActivityDialogClickListener.create(this, activity))
                .setNegativeButton("找回密码", ActivityDialogCancelListener.create(this, activity))
                .create();
        reloginDialog.show();
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(BaseActOnPostCreateEvent event) {
        if (event.baseAct != null) {
            lastCreatedActivity = event.baseAct;
            activityStack.add(event.baseAct);
        }
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(UpdateDeviceVoltageEvent event) {
        if (event.state == null || event.uuid == null) {
            return;
        } else {
            String state = event.state;
            String uuid = event.uuid;
            if (state.equals("1")) {
                setLowVoltage(uuid, true);
            } else if (state.equals("2")) {
                setLowVoltage(uuid, false);
            }
        }

    }


    @Subscribe(tags = {@Tag("app")})
    public void onEvent(BaseActOnDestroyEvent event) {
        if (event.baseAct != null) {
            if (lastCreatedActivity == event.baseAct) lastCreatedActivity = null;
            activityStack.remove(event.baseAct);
        }
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(BaseActOnResumeEvent event) {
        if (event.baseAct != null) {
            resumedActivity = event.baseAct;
        }
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(BaseActOnPauseEvent event) {
        if (event.baseAct != null) {
            if (resumedActivity == event.baseAct) resumedActivity = null;
        }
    }

    public void logout() {
        // Passing null makes clearSession post a new LogoutEvent.
        clearSession(null);
    }

    /**
     * The order is: drop the pending door open, clear scene data, log out of the camera service,
     * reset device sessions, close the websocket and clear the stored login. Only after all of
     * that is the logout event posted to other listeners.
     */
    private void clearSession(final LogoutEvent event) {
        pendingDoorLockOpen = null;
        SceneCache.clearAll();
        getAppComponent().getYingshiService().logout2();
        endSession();
        disconnect();
        clear();
        RxBusHelper.post2(event == null ? new LogoutEvent() : event);
    }

    private void refreshDeviceList() {
        // DeviceListEvent is posted only while the session manager reports itself available, so no
        // refresh is posted after endSession has reset the session.
        if (getSessionManager().isAvailable()) {
            RxBusHelper.post2(new DeviceListEvent());
        }
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(DoorLockRemoteOpenEvent event) {
        this.pendingDoorLockOpen = event;
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage transmissionStringMessage) {
        // Without a pending remote open, any incoming transmission message is ignored. The null
        // checks allow partial messages.
        if (this.pendingDoorLockOpen == null || transmissionStringMessage == null
                || transmissionStringMessage.data == null) return;
        if (transmissionStringMessage.data.streams == null || transmissionStringMessage.data
                .device == null) {
            return;
        }

        // Only a message from the device whose feed_id matches the pending request is examined.
        if (transmissionStringMessage.data.device.feed_id == this.pendingDoorLockOpen.feedid) {
            for (TransmissionStringMessage.Streams streams : transmissionStringMessage.data
                    .streams) {
                if (streams == null || TextUtils.isEmpty(streams.stream_id) || streams.datapoints
                        == null)
                    continue;

                if (DoorLock.STATE1.streamid().equals(streams.stream_id)) {
                    for (TransmissionStringMessage.Datapoints datapoints : streams.datapoints) {
                        if (datapoints == null) {
                            continue;
                        }
                        // Value "6" in the state stream confirms the remote open. The request is
                        // then cleared so the toast shows once. Other values leave the request
                        // pending.
                        if ("6".equals(datapoints.value)) {     //远程开门成功
                            pendingDoorLockOpen = null;
                            Toast.makeText(this, "远程开门成功", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }
    }

    private void notifyWithSound(String soundName) {
        // The user's settings use 0 for on. A missing value reads as -1 and so means off. For
        // example, isShock 0 and isSound 1 vibrate without a sound.
        int isSound = (int) SpUtils.getPreference(getApplicationContext(),
                "isSound", -1);
        int isShock = (int) SpUtils.getPreference(getApplicationContext(),
                "isShock", -1);
        // A null name falls back to the stored "noticeSound", or "voicemail" when none is stored.
        // handleMemberUpdate writes these three preferences.
        String notiSound = soundName == null ? (String) SpUtils.getPreference(
                getApplicationContext(),
                "noticeSound", "voicemail") : soundName;
        if (isShock == 0) {
            vibrate();
        }
        if (isSound == 0) {
            playRingtone(getApplicationContext(), notiSound);
        }
    }

    final void playDefaultNotice() {
        // Passing null makes notifyWithSound use the user's chosen notice sound.
        notifyWithSound(null);
    }

    public String getSoundUri(String soundName) {
        String uri = null;
        String packageName = AppApplication.getInstance().getPackageName();
        switch (soundName) {
            case "default.wav":
            case "voicemail":
                uri = "android.resource://" + packageName + "/" + R.raw.voicemail;
                break;
            case "sms-received2":
                uri = "android.resource://" + packageName + "/" + R.raw.sms_received2;
                break;
            case "sms-received3":
                uri = "android.resource://" + packageName + "/" + R.raw.sms_received3;
                break;
            case "sms-received5":
                uri = "android.resource://" + packageName + "/" + R.raw.sms_received5;
                break;
            case "tweet_sent":
                uri = "android.resource://" + packageName + "/" + R.raw.tweet_sent;
                break;
            default:
                break;
        }
        return uri;
    }

    private void playRingtone(Context context, String soundName) {

        String uri = AppApplication.getInstance().getSoundUri(soundName);
        if (uri == null) {
            return;
        }
        // While the previous ringtone is still playing, the new sound is dropped instead of
        // overlapping it.
        if (ringtone == null || !ringtone.isPlaying()) {
            ringtone = RingtoneManager.getRingtone(context,
                    Uri.parse(uri));
            ringtone.play();
        }
    }

    public void vibrate() {
        vibrator = (Vibrator) getSystemService(
                Context.VIBRATOR_SERVICE);
        // Android reads the pattern as wait 100 ms, vibrate 400 ms, pause 100 ms, vibrate 400 ms,
        // and repeat index -1 plays it once.
        long[] vibratPattern = {100, 400, 100, 400};
        vibrator.vibrate(vibratPattern, -1);
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(LoginResponseEvent loginResponseEvent) {
        Log.e("AppApplication", "event:" + loginResponseEvent);
        // Any previous session is torn down first, which also posts a LogoutEvent. The new login
        // is stored before startSession because that call reads the token and user.
        logout();
        setLoginResponse(loginResponseEvent);
        startSession();
        getDeviceCache().clearDevices();
        // The camera service starts for the new login name, then the login event is posted again
        // for other listeners, and the websocket reconnects last.
        getAppComponent().getYingshiService().init(getLoginName());

        RxBusHelper.post2(loginResponseEvent);
        reconnect();
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(AppDeviceInfoListEvent deviceInfoListEvent) {
        getDeviceCache().getUserId();
        // The session manager takes the new device list first, so the DeviceListEvent posted by
        // refreshDeviceList reflects it.
        getSessionManager().onDeviceInfoList(deviceInfoListEvent);
        refreshDeviceList();
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(ActCVAUUIDAddEvent actCVAUUIDAddEvent) {
        if (TextUtils.isEmpty(actCVAUUIDAddEvent.uuid) || actCVAUUIDAddEvent.activity == null) {
            return;
        }

        // Call screens are grouped by device uuid. Duplicates within a uuid depend on the equals
        // and hashCode of ActCVAUUIDAddEvent, because the groups are HashSets.
        Set<ActCVAUUIDAddEvent> uuidEvents = uuidCallEvents.get(actCVAUUIDAddEvent.uuid);
        if (uuidEvents == null) {
            uuidEvents = new HashSet<>();
            uuidEvents.add(actCVAUUIDAddEvent);
            uuidCallEvents.put(actCVAUUIDAddEvent.uuid, uuidEvents);

        } else {
            uuidEvents.add(actCVAUUIDAddEvent);
        }
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(ActCVAUUIDRemoveEvent actCVAUUIDRemoveEvent) {
        if (actCVAUUIDRemoveEvent.event == null || TextUtils.isEmpty(actCVAUUIDRemoveEvent.event
                .uuid)) {
            return;
        }
        Set<ActCVAUUIDAddEvent> uuidEvents = uuidCallEvents.get(actCVAUUIDRemoveEvent.event.uuid);
        // Only the event is removed; an emptied set stays in the map under its uuid.
        if (uuidEvents != null) {
            uuidEvents.remove(actCVAUUIDRemoveEvent.event);
        }

    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(DeviceVaildAccessUnVaildEvent deviceVaildAccessUnVaildEvent) {
        Log.e("AppApplication", "event:" + deviceVaildAccessUnVaildEvent);
        if (deviceVaildAccessUnVaildEvent.unVaildUUIDSet == null || deviceVaildAccessUnVaildEvent
                .unVaildUUIDSet.isEmpty()) {
            return;
        }
        // Example: the invalid set {A, B} with screens registered only for A finishes A's live
        // screens and posts {A} to "mainAct". Nothing is posted when no uuid had screens.
        Set<String> finishedUuidSet = new HashSet<>();
        for (String unVaildUUID : deviceVaildAccessUnVaildEvent.unVaildUUIDSet) {
            if (TextUtils.isEmpty(unVaildUUID)) {
                continue;
            }
            // Each uuid's group is removed from the map even when all its activities are already
            // dead.
            final Set<ActCVAUUIDAddEvent> events = uuidCallEvents.remove(unVaildUUID);
            if (events != null && !events.isEmpty()) {
                finishedUuidSet.add(unVaildUUID);
                for (ActCVAUUIDAddEvent event : events) {
                    if (event != null && event.activity != null && !isActivityDead(event
                            .activity)) {
                        event.activity.finish();
                    }
                }
            }
        }

        if (finishedUuidSet.isEmpty()) return;

        RxBusHelper.postWithTag("mainAct", new MainActDeviceAccessUnVaildEvent(finishedUuidSet));


    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(DeviceVaildAccessReVaildEvent deviceVaildAccessReVaildEvent) {
        // Regaining access is only logged; no screens are reopened.
        Log.e("AppApplication", "event:" + deviceVaildAccessReVaildEvent);
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(LogoutEvent logoutEvent) {
        // The server logout runs on io only while a token remains, and both its result and its
        // errors are ignored. Local teardown does not wait for it.
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            getAppComponent().getDeviceApi().logout(token)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                            },
                            throwable -> {
                            });
        }

        // Passing the received event makes clearSession post that same event again after the
        // teardown.
        clearSession(logoutEvent);

    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(TokenInValidEvent tokenInValidEvent) {
        Log.e("AppApplication", "event:" + tokenInValidEvent);
        // Passing false selects the expired-login text in the relogin dialog, and null stands in
        // for the push.
        logout();
        kickOutActivities(false, null);
    }

    @Subscribe
    public void onEvent(BindNewDeviceEvent event) {
        Log.e("AppApplication", "event:" + event);
        // Binding, changing or unbinding a device only clears the device cache; the device list is
        // fetched again by whoever reads the cache next.
        getDeviceCache().clearDevices();
    }

    @Subscribe
    public void onEvent(BindModifyDeviceEvent event) {
        if (event != null) {

            getDeviceCache().clearDevices();

        }
    }

    @Subscribe
    public void onEvent(DeviceDisbindEvent disbindEvent) {
        Log.e("AppApplication", "event:" + disbindEvent);

        getDeviceCache().clearDevices();
    }


    @Subscribe(tags = {@Tag("app")})
    public void onEvent(CateyeDeviceBindEvent cateyeDeviceInfoEvent) {
        Log.e("AppApplication", "" + cateyeDeviceInfoEvent);
        // The refresh uses the current login name, and the device cache is cleared after it is
        // requested.
        getSessionManager().refreshDevice(getLoginName());
        getDeviceCache().clearDevices();
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(AccountEvent accountEvent) {
        Log.e("AppApplication", "event:" + accountEvent);
        // Unlike the bind event, account events refresh with the user name carried by the event.
        getSessionManager().refreshDevice(accountEvent.userName);
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroDelDeviceEvent brivaroDelDeviceEvent) {
        Log.e("AppApplication", "event:" + brivaroDelDeviceEvent);
        getSessionManager().refreshDevice(brivaroDelDeviceEvent.userName);
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(DeviceListEvent2 deviceListEvent) {
        Log.e("AppApplication", "event:" + deviceListEvent);
        // While the session manager is unavailable the whole event is dropped, including its
        // re-post.
        if (getSessionManager().isAvailable()) {
            getSessionManager().onBrivaroDeviceUpdate(deviceListEvent);
            RxBusHelper.post2(deviceListEvent);
            refreshDeviceList();
        }
    }

    @Subscribe(tags = {@Tag("cateye")})
    public void onEvent(BrivaroCallEvent brivaroCallEvent) {
        Log.e("AppApplication", brivaroCallEvent.toString());
        // Only call events whose state is "open", in any letter case, start a call.
        if (!"open".equalsIgnoreCase(brivaroCallEvent.state)) return;

        String userName = brivaroCallEvent.userName;
        String account = brivaroCallEvent.from;
        String sessionId = brivaroCallEvent.sessionId;

        // The caller account must match a device known to the session manager, and that device's
        // bdyName must also be in the device cache.
        BrivaroDevice device = getSessionManager().findByDeviceId(account);
        if (device == null) return;

        DeviceUUIDInfo info = getDeviceCache().getDeviceByKeyName(device.bdyName);
        Log.e("AppApplication", "onEvent(BrivaroCallEvent event):" + info);
        if (info == null) return;

        notifyWithSound("sms-received2");
        // The call always starts from the application context with the session id, regardless of
        // which activity is in the foreground, and the "sms-received2" sound plays first.
        CatEyeCallActivity.startWithSession(getApplicationContext(), userName, account, sessionId, 1001);
    }

    // Bodies of the callbacks above in static form, as the single-purpose listener and action
    // classes in this package call them.

    /**
     * Delayed camera alarm: same as the timer callback in handleCameraMessage. key is the device
     * uuid and count the preset channel.
     */
    static void runDelayed(AppApplication app, String key, int count, Action0 onComplete, Long tick) {
        // With a resumed activity, the call screen opens there for a known device without a
        // liveness check. Otherwise the last created activity is used only if it is alive.
        // onComplete runs only when a screen was started.
        if (app.resumedActivity != null) {
            if (app.getDeviceCache().getDeviceBySn(key) != null) {
                ThirdDeviceCallActivity.start(app.resumedActivity.getActivity(), key, count);
                onComplete.call();
            }
        } else if (app.lastCreatedActivity != null
                && app.lastCreatedActivity.getActivity() != null
                && !app.isActivityDead(app.lastCreatedActivity.getActivity())
                && app.getDeviceCache().getDeviceBySn(key) != null) {
            ThirdDeviceCallActivity.start(app.lastCreatedActivity.getActivity(), key, count);
            onComplete.call();
        }
    }

    /**
     * Delayed camera alarm notification in the background.
     */
    static void runTimedPush(AppApplication app, int id, PushMsgData data, String message,
                             PendingIntent pendingIntent, Action0 onComplete, Long tick) {
        // The notification built when the timer fired uses the push title and the device name
        // passed in as message.
        NotificationUtils.showNotification(id, app.getApplicationContext(), data.title, message, true,
                pendingIntent);
        onComplete.call();
    }

    /**
     * Plays the push's own sound, or the default notice when it names none.
     */
    static void handlePushMsg(AppApplication app, PushMsgData data) {
        // Same sound choice as the start of the push message callback.
        String sound = data.sound;
        if (sound != null) {
            app.notifyWithSound(sound);
        } else {
            app.playDefaultNotice();
        }
    }

    // 重新登录. The buttons start screens only while the hosting activity is still alive.
    static void onActivityDialogClick(AppApplication app, Activity activity, DialogInterface dialog, int which) {
        // The button index and dialog are not read. A dead host activity makes the click do
        // nothing.
        if (!app.isActivityDead(activity)) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    // 找回密码
    static void onActivityDialogCancel(AppApplication app, Activity activity, DialogInterface dialog, int which) {
        if (!app.isActivityDead(activity)) {
            activity.startActivity(new Intent(activity, ForgetPwdActivity.class));
        }
    }

    /**
     * Stores the member's notification settings, as setLoginResponse does.
     */
    static void handleMemberUpdate(AppApplication app, UpdateMemberExtResponse response) {
        // Settings are written only when the response succeeds and carries ext, and they are the
        // same keys notifyWithSound reads.
        if (response.isSuccess() && response.ext != null) {
            SpUtils.putPreference(app, "isSound", response.ext.issound);
            SpUtils.putPreference(app, "isShock", response.ext.isshock);
            SpUtils.putPreference(app, "noticeSound", response.ext.noticesound);
        }
    }

    /**
     * Result of binding the push client id (deviceId) to the session token (sessionId).
     */
    static void responseDeviceResult(AppApplication app, String deviceId, String sessionId, BaseResponse response) {
        if (response.isSuccess()) {
            Log.e("AppApplication", "bindOpenid Success mCid = " + app.cid + ",cid = " + deviceId);
            // The pair is confirmed only if the client id has not changed since the request. For
            // example, a bind for C that succeeds after C2 arrived leaves the pair unconfirmed, so
            // the next client-id callback binds again.
            if (deviceId.equals(app.cid)) {
                app.openidPair = new Pair<>(sessionId, deviceId);
            }
        } else {
            Log.e("AppApplication", "bindOpenid Failure " + response.code);
        }
    }

    /**
     * Token check after a "logged in elsewhere" push: a failed check ends the session.
     */
    static void responsePushMsgResult(AppApplication app, PushMsgData pushMsgData, String clientId, BaseResponse response) {
        if (!response.isSuccess()) {
            long curTimeMillis = MessageUtil.parse(MessageUtil.dateTimeFormat, pushMsgData._t);
            // Same steps as the token check in handleDeviceNotice: store the push text as type 0,
            // log out, then close or prompt the activities.
            app.messageDao.insertMessage(new MessageModel(System.currentTimeMillis(),
                    0, pushMsgData.desc, curTimeMillis, clientId, app.getLoginName()));
            app.logout();
            app.kickOutActivities(true, pushMsgData);
        }
    }

    /**
     * The outcome of the unbind at logout is ignored.
     */
    static void handleBaseResponse(BaseResponse response) {
    }

    static void handleThrowable(Throwable throwable) {
    }

    static void logError(Throwable throwable) {
        // Logs under the "AppApplication" tag with the throwable attached.
        Log.e("AppApplication", "RxJavaError", throwable);
    }

    static void log(Throwable throwable) {
        throwable.printStackTrace();
    }

    static void onStart(AppApplication app) {
        // Starts the startup SDK with this application.
        StartupSdk.init(app);
    }

    /**
     * The scene action that moves the camera to a preset.
     */
    static Boolean convertAction(SceneTask.Action action) {
        // TextUtils.equals accepts nulls, so an action without a stream id simply does not match.
        // The result is a boxed Boolean.
        return TextUtils.equals(action.stream_id, CameraStream.PRESET.streamid());
    }

    /**
     * The scene action that carries the video delay.
     */
    static Boolean mapAction(SceneTask.Action action) {
        // Matches the camera's video stream id, the action from which handleCameraMessage reads
        // the delay.
        return TextUtils.equals(action.stream_id, CameraStream.VIDEO.streamid());
    }

}
