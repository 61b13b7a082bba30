/*
 * Singleton front end to the Ys camera cloud. It gets an access token through YsHttpClient and
 * hands it to EZOpenSDK. It loads and caches each account's device list through the SDK, and it
 * calls the open API through EzvizHttpApi for presets, friends, sharing and the alarm sound
 * switch; record-file queries go to CloudRecordManager. Shared state is deviceCache (keyed by
 * phone number), the token held by the SDK/LocalInfo, and YsLocalStore (login name and the map
 * from app preset numbers to device preset indexes). Calls that need a token check for one first
 * and log in when it is missing; most chains are cold and run only when subscribed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.WifiLog;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzCameraHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsLocalStore;
import com.brirebex.smarthome.yslibrary.bean.BaseBean;
import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;
import com.brirebex.smarthome.yslibrary.bean.YsFriendBean;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.google.gson.JsonObject;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 萤石云操作
 */
public class YsCameraCloud {
    public static final String TAG = WifiLog.tagFor(YsCameraCloud.class);

    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile YsCameraCloud instance;

    /**
     * The client is used only by the call that creates the instance; later calls ignore their
     * argument and return the existing one.
     */
    public static YsCameraCloud getInstance(OkHttpClient httpClient) {
        if (instance == null) {
            synchronized (YsCameraCloud.class) {
                if (instance == null) {
                    instance = new YsCameraCloud(httpClient);
                }
            }
        }
        return instance;
    }

    private OkHttpClient httpClient;

    /**
     * Open-API client built from the shared OkHttpClient; the record manager and the static share
     * helper also send their requests through it.
     */
    EzvizHttpApi apiClient;

    /**
     * Used here only to show the open-service dialog.
     */
    private PlaybackController loginHelper;

    /**
     * Device lists keyed by the account's phone number, each holding the list last stored for that
     * phone; logout2 empties the whole map.
     */
    ArrayMap<String, List<DeviceUUIDInfo>> deviceCache;

    private CloudRecordManager recordManager;

    public CloudRecordManager getRecordManager() {
        return recordManager;
    }

    public EzvizHttpApi getApiClient() {
        return apiClient;
    }

    /**
     * Logging out clears every cached list and the remembered login name. The token is blanked and
     * the SDK logout scheduled only when LocalInfo exists; otherwise neither step happens.
     */
    public void logout2() {
        if (!CollectionUtils.isEmpty(deviceCache)) {
            deviceCache.clear();
        }
        YsLocalStore.getInstance().setLoginName("");
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null) {
            localInfo.setAccessToken("");
            //异步登出萤石 SDK
            RxTasks.runDelayed(0, LogoutAction.get());
        }
    }

    /**
     * Runs once, from getInstance; the record manager gets both the API client and this instance.
     */
    private YsCameraCloud(OkHttpClient httpClient) {
        if (deviceCache == null) {
            deviceCache = new ArrayMap<>();
        } else {
            if (!deviceCache.isEmpty()) {
                deviceCache.clear();
            }
        }

        this.httpClient = httpClient;
        this.apiClient = new EzvizHttpApi(httpClient);

        this.loginHelper = new PlaybackController();

        this.recordManager = new CloudRecordManager(apiClient,this);

        // LocalInfo is initialised with the base context, which must be an Application or the cast
        // throws; logout2 and the token reads depend on it.
        if (LocalInfo.getInstance() == null) {
            LocalInfo.init((Application) BaseContext.getContext());
        }
    }

    /**
     * Returns the stored list itself, or null for a phone that was never loaded.
     */
    public List<DeviceUUIDInfo> getCachedDevices(String userMobile) {
        return deviceCache.get(userMobile);
    }

    /**
     * Looks only at the cache, never the network: null when nothing is cached for the phone, the
     * list is empty or no entry matches. The match is cast to YsDeviceInfo, so cached entries must
     * hold that type.
     */
    public YsDeviceInfo findDeviceInfo(String userMobile, String deviceSerial) {
        List<DeviceUUIDInfo> devices = getCachedDevices(userMobile);
        if (!CollectionUtils.isEmpty(devices)) {
            DeviceUUIDInfo deviceUUIDInfo = CollectionUtils.findFirst(devices, DeviceUuidSerialMapper.create(deviceSerial));
            return deviceUUIDInfo != null ? (YsDeviceInfo) deviceUUIDInfo.deviceInfo : null;
        }
        return null;
    }

    /**
     * An empty or null phone is only logged and no request is made; otherwise the loaded list goes
     * to a consumer built from this instance and the phone.
     */
    public void cacheDeviceList(String userMobile) {
        if (TextUtils.isEmpty(userMobile)) {
            LogUtil.debugLog(TAG, "getDeviceListAndCache userMobile 不能为空");
        } else {
            loadDeviceList(userMobile, ListConsumer.create(this,userMobile));
        }
    }

    /**
     * Run at login: the account's Ys devices are loaded and cached.
     */
    public void init(String userMobile) {
        cacheDeviceList(userMobile);
    }

    /**
     * Same as the three-argument form with no error callback.
     */
    public void loadDeviceList(String userMobile, Action1<List<DeviceUUIDInfo>> action) {
        loadDeviceList(userMobile, action, null);
    }

    /**
     * When the SDK exists, the list is fetched on an IO thread and delivered on the main thread,
     * and failures go to the error callback. Otherwise the SDK is polled every 250 ms for at most
     * 40 ticks (0 to 39, the last at 9750 ms). Example: if the SDK appears at 600 ms, ticks 0, 1
     * and 2 find nothing, tick 3 at 750 ms passes, and retryOnLong calls this method again, which
     * now takes the first branch.
     */
    public void loadDeviceList(String userMobile, Action1<List<DeviceUUIDInfo>> action, Action0 onError) {
        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
        if (ezOpenSDK != null) {
            fetchDeviceList(userMobile)
                    .compose(RxTasks.<List<DeviceUUIDInfo>>ioToMainTransformer())
                    .subscribe(action, ErrorAction.create(onError));
        } else {
            // Each waiter gets one tick: the first that finds the SDK ready, or the last.
            Observable.interval(0L, 250L, TimeUnit.MILLISECONDS).takeWhile(LongValueFunc.getInstance())
                    .takeFirst(tick -> EZOpenSDK.getInstance() != null || tick == 39L)
                    .compose(RxTasks.<Long>ioToMainTransformer())
                    .subscribe(RetryOnLongAction.create(this,userMobile,action,  onError), PrintStackTraceAction.getInstance());
        }
    }

    /**
     * 没有 accessToken 时先进行登录, 然后获取列表
     *
     * @param userMobile 手机号码
     */
    final Observable<List<DeviceUUIDInfo>> fetchDeviceList(final String userMobile) {
        // The token is checked when this method is called, not when the result is subscribed.
        // Without a token, login runs first and the list is read only if login reports true.
        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
        String accessToken = EzCameraHelper.getAccessToken();
        if (accessToken == null || TextUtils.isEmpty(accessToken)) {
            return login(userMobile)
                    .flatMap(BooleanCheckFunc.create(this,userMobile,ezOpenSDK));
        } else {
            return fetchDevicesFromSdk(userMobile, ezOpenSDK);
        }
    }

    /**
     * Merges the cached lookup with a freshly loaded list. firstOrDefault takes the first non-null
     * device from either source and emits null when neither finds one. An error from the network
     * source ends the stream unless a match has already been taken.
     */
    public Observable<DeviceUUIDInfo> findDevice(final String userMobile, final String deviceSerial) {
        Observable<DeviceUUIDInfo> observable1 = Observable.fromCallable(ValueFetchFunc.create(this,userMobile,deviceSerial));

        Observable<DeviceUUIDInfo> observable2 = fetchDeviceList(userMobile)
                .map(DeviceSerialFinder.forSerial(deviceSerial))
                .doOnNext(DeviceUuidInfoConsumer.getInstance());

        return Observable.merge(observable2, observable1)
                .compose(RxTasks.<DeviceUUIDInfo>ioToMainTransformer())
                .firstOrDefault(null, DeviceUuidInfoMapper.getInstance());
    }

    /**
     * The SDK call runs when subscribed, on the subscriber's thread, so callers add their own
     * schedulers.
     */
    private Observable<List<DeviceUUIDInfo>> fetchDevicesFromSdk(final String userMobile, final EZOpenSDK ezOpenSDK) {
        return Observable.fromCallable(SdkSerialCallable.create(ezOpenSDK, userMobile));
    }

    /**
     * Each login requests a fresh token stamped with the current time and emits a Boolean derived
     * from the answer.
     */
    public Observable<Boolean> login(String userMobile) {

        return requestToken(userMobile, System.currentTimeMillis(), true)
                .flatMap(YsBeanSerialMapper.create(userMobile));
    }

    /**
     * The raw answer is converted first and then checked; doLogin is carried along with the phone
     * into that check.
     */
    private Observable<YsBaseBean> requestToken(String userMobile, long timestamp, final boolean doLogin) {
        return YsHttpClient.getInstance().getAccessToken(userMobile, timestamp)
                .map(StringMapper2.getInstance())
                .flatMap(ManagerBeanMapper.create(this,doLogin,userMobile));
    }

    /**
     * The outcome goes to action on success. Errors go to a handler that also receives the context
     * and the prompt callback, so a refused login can turn into the open-service dialog.
     */
    public void openService(final Context context, final String userMobile, final Action1<Boolean> action, final Action1<Boolean> onPromptClick) {

        login(userMobile).subscribe(BooleanConsumer.create(action),
                ErrorConsumer.create(this,context,userMobile,onPromptClick));
    }

    /**
     * Shows the dialog for opening the Ys service; the user's choice is reported through action.
     */
    public void openService(Activity activity, String userMobile, final Action1<Boolean> action) {
        loginHelper.showOpenServiceDialog(activity, userMobile, action);
    }

    /**
     * The SDK call runs off the main thread and the callbacks run on the main thread. Success
     * calls action0, and both a false result and an exception reach actionFailed with a message.
     */
    public void addDevice2(String deviceSerial, String verifyCode, Action0 action0, Action1<String> actionFailed) {
        Observable.fromCallable(StringPairCallable.create(deviceSerial,verifyCode))
                .compose(RxTasks.<Boolean>ioToMainTransformer())
                .subscribe(BooleanCompletionConsumer.create(action0,actionFailed), ErrorCompletionConsumer.create(action0,actionFailed));
    }

    /**
     * Cold: no rename happens until the caller subscribes.
     */
    public Observable<Boolean> setDeviceName2(String deviceSerial, String deviceName) {
        Observable<Boolean> observable = Observable.fromCallable(StringPairLoader.create(deviceSerial,deviceName))
                .compose(RxTasks.<Boolean>ioToMainTransformer());
        return observable;
    }

    /**
     * The add request sends the serial and channel. The device's index of the new preset comes
     * back in the answer and is saved under presetId. strategy marks a first attempt, which may
     * log in before the request.
     */
    private Observable<ApiResult> requestPresetAdd(final String deviceSerial, final int channel, final int presetId,
                                                   boolean strategy) {
        // Deferred so the token is read when the request actually runs, which is after any login
        // toggleLoad puts in front of it.
        Observable<ApiResult> observable = Observable.defer(() -> {
            final Map<String, String> parameters = new RequestParams().addAccessToken()
                    .put("deviceSerial", deviceSerial)
                    .put("channelNo", channel + "").getParams();

            return apiClient.requestObservable("/api/lapp/device/preset/add", parameters)
                    .map(SerialChannelMapper.create(deviceSerial,presetId));
        });

        // Whether to log in first is decided at subscription, not when this method is called.
        return Observable.just(strategy)
                .flatMap(ToggleLoadFunc.create(this,observable,deviceSerial,presetId,channel));
    }

    /**
     * 添加预置点
     *
     * @param deviceSerial 设备序列号
     * @param channel      通道号
     * @param presetId     预置点位置
     */
    public void addPreset(final String deviceSerial, final int channel, final int presetId) {

        // On code 60008, the device index remembered for presetId is cleared and the add is tried
        // once more, without a login. Example: presetId 3 maps to index 5; the add answers 60008,
        // index 5 is cleared, and the clear's 200 triggers a second add. The second answer is
        // returned as it comes, with no further retry.
        requestPresetAdd(deviceSerial, channel, presetId, true)
                .flatMap(new Func1<ApiResult, Observable<ApiResult>>() {
                            @Override
                            public Observable<ApiResult> call(ApiResult apiResult) {
                                // A missing answer becomes an error, so later steps may read its
                                // fields.
                                if (apiResult == null) {
                                    return Observable.error(new IllegalArgumentException("ApiResult was null."));
                                } else {
                                    // Only stored indexes from 1 to 12 are cleared; any other
                                    // value counts as unknown and the 60008 result is returned
                                    // unchanged.
                                    if (apiResult != null && apiResult.code == 60008) {
                                        int cleardId = YsLocalStore.getInstance().getPreCodeIndex(deviceSerial,presetId);
                                        if (cleardId >= 1 && cleardId <= 12) {
                                            return clearPreset(deviceSerial, channel, cleardId)
                                                    .flatMap(new Func1<ApiResult, Observable<ApiResult>>() {
                                                        @Override
                                                        public Observable<ApiResult> call(ApiResult apiResult) {
                                                            // A failed clear ends the flow with the clear's own
                                                            // result instead of a second add.
                                                            if (apiResult.code == 200) {
                                                                return requestPresetAdd(deviceSerial, channel, presetId, false);
                                                            } else {

                                                                return Observable.just(apiResult);
                                                            }
                                                        }
                                                    });
                                        }
                                    }

                                    return Observable.just(apiResult);
                                }
                            }
                        }
                ).compose(RxTasks.<ApiResult>ioToMainTransformer())
                .subscribe(ApiResultConsumer.getInstance(), ErrorLogAction.getInstance());
    }

    /**
     * 转至预置点
     *
     * @param deviceSerial 设备序列号
     * @param channel      通道号
     * @param presetId     预置点位置
     */
    public void movePreset(String deviceSerial, int channel, int presetId) {
        // The app's preset number is turned into the device's index through YsLocalStore before
        // sending. The request is fire-and-forget, does not log in first, and reports its outcome
        // only through the shown handlers.
        Map<String, String> parameters = new RequestParams()
                .addAccessToken()
                .put("deviceSerial", deviceSerial)
                .put("channelNo", channel + "")
                .put("index", YsLocalStore.getInstance().getPreCodeIndex(deviceSerial, presetId) + "")
                .getParams();

        Observable<ApiResult> observable = apiClient.request("/api/lapp/device/preset/move", parameters, ApiResult.class);

        observable.compose(RxTasks.<ApiResult>ioToMainTransformer())
                .subscribe(ApiResultAction.getInstance(), YsErrorAction.getInstance());
    }

    /**
     * 删除预置点
     *
     * @param deviceSerial 设备序列号
     * @param channel      通道号
     * @param presetId     预置点位置
     */
    public Observable<ApiResult> clearPreset(String deviceSerial, int channel, int presetId) {
        // Takes the device's own preset index, not the app's preset number. The request is
        // returned cold and without schedulers, so the caller chooses both.
        Map<String, String> parameters = new RequestParams()
                .addAccessToken()
                .put("deviceSerial", deviceSerial)
                .put("channelNo", channel + "")
                .put("index", presetId + "")
                .getParams();

        return apiClient.request("/api/lapp/device/preset/clear", parameters, ApiResult.class);
    }

    /**
     * 添加好友
     *
     * @param friendPhone 好友手机号码
     */
    public Observable<String> addFriend(final String friendPhone) {
        if (EzCameraHelper.getAccessToken() == null) {
            String loginName = AppApplication.getInstance().getLoginName();
            login(loginName);
        }

        // Deferred so the request reads the token only after chainObservable has had the chance to
        // log in. A 200 answer yields the friend id; anything else fails.
        final Observable<String> observable = Observable.defer(() -> {
            Map<String, String> parameters = new RequestParams()
                    .addAccessToken()
                    .put("phone", friendPhone)
                    .getParams();

            return apiClient.requestObservable("/api/lapp/friend/add", parameters)
                    .flatMap(JsonParseFunc.create(this,friendPhone))
                    .doOnNext(StringAction.getInstance());
        });

        // The token is read here at call time. When it is empty, chainObservable logs in and then
        // runs the deferred request.
        return Observable.just(EzCameraHelper.getAccessToken())
                .flatMap(ObservableChainFunc.create(this,observable));
    }

    /**
     * 列出好友
     */
    public Observable<List<YsFriendBean>> listFriends() {
        // Requests the first page of friends with the current token and does not log in first.
        Map<String, String> parameters = new RequestParams()
                .addAccessToken()
                .put("pageStart", "0")
                .put("paseSize", "10")
                .getParams();

        return apiClient.requestObservable("/api/lapp/friend/list", parameters)
                .flatMap(JsonFunc.getInstance());
    }

    /**
     * 分享设备
     *
     * @param friendPhone  好友手机号码
     * @param deviceSerial 设备序列号
     * @param shareBean    分享的bean
     */
    public Observable<BaseBean> shareDevice(String friendPhone, String deviceSerial, DeviceShareRequest.InShareListBean shareBean) {
        // The serial is stripped of either known UUIDA prefix to get the Ys serial; any other
        // serial keeps "-1" as the lookup key.
        final String loginName = AppApplication.getInstance().getLoginName();
        String yname = "-1";
        if (deviceSerial.startsWith(UUIDA.ATARW4A2.prefix)) {
            yname = deviceSerial.replace(UUIDA.ATARW4A2.prefix, "");
        } else if (deviceSerial.startsWith(UUIDA.ATARW4A3.prefix)) {
            yname = deviceSerial.replace(UUIDA.ATARW4A3.prefix, "");
        }

        final String serial = yname;

        // A cached device is used directly. On a miss, the list is fetched and searched for the
        // stripped serial, and the share then runs against the device that was found.
        YsDeviceInfo ysDeviceInfo = findDeviceInfo(loginName, serial);
        Observable<YsDeviceInfo> observable;
        if (ysDeviceInfo == null) {
            final String userMobile = AppApplication.getInstance().getLoginName();
            observable = fetchDeviceList(userMobile)
                    .compose(RxTasks.<List<DeviceUUIDInfo>>ioToMainTransformer())
                    .flatMap(ListFunc.create(this,userMobile,serial))
                    .compose(RxTasks.<YsDeviceInfo>ioToMainTransformer());
        } else {
            observable = Observable.just(ysDeviceInfo);
        }

        return observable.flatMap(DeviceInfoFunc.create(this,friendPhone,shareBean,serial));
    }

    /**
     * 获取录像文件
     *
     * @param deviceSerial 设备序列号
     * @param channelNo    通道号
     * @param startTime    查询开始时间
     */
    public Observable<List<EzDayRecordFile>> getRecordFiles(String deviceSerial, int channelNo, long startTime, boolean isThisDay) {
        // The start time and day flag are passed unchanged to the record manager.
        return recordManager.getRecordFiles(deviceSerial, channelNo, startTime, isThisDay);
    }

    public Observable<List<EzDayRecordFile>> getRecordFilesForDay(String deviceSerial, int channelNo, boolean isThisDay){
        return recordManager.getRecentRecordFiles(deviceSerial, channelNo, isThisDay);
    }

    /**
     * 查询设备告警声音开关状态
     *
     * @param serial 设备序列号
     */
    public Observable<Integer> getSoundSwitchStatus(String serial) {
        // Emits the device's enable value; a non-200 answer or missing data ends in the API's
        // error.
        Map<String, String> parameters = new RequestParams()
                .addAccessToken()
                .put("deviceSerial", serial)
                .getParams();

        return apiClient.requestObservable("/api/lapp/device/sound/switch/status", parameters)
                .flatMap(JsonMapFunc.getInstance());
    }

    /**
     * 设置设备告警声音开关
     *
     * @param serial 设备序列号
     * @param enable 开关状态
     */
    public Observable<BaseBean> setSoundSwitch(String serial,int enable) {
        // The enable flag is sent as its decimal text. The request is returned cold, so the caller
        // subscribes and picks threads.
        Map<String, String> parameters = new RequestParams()
                .addAccessToken()
                .put("deviceSerial", serial)
                .put("enable", ""+enable)
                .getParams();

        return apiClient.request("/api/lapp/device/sound/switch/set", parameters,BaseBean.class);
    }


    /**
     * Stores the list under the phone, replacing any earlier list for it.
     */
    static void lambda$getList$1(YsCameraCloud manager, String userMobile, List<DeviceUUIDInfo> devices) {
        manager.deviceCache.put(userMobile, devices);
    }

    /**
     * Waiting for the SDK ends after 40 ticks of 250 ms.
     */
    static Boolean toLongValue(Long tick) {
        // True for ticks 0 to 39, so at most 40 ticks are ever seen.
        return tick < 40L;
    }

    /**
     * The first tick that finds the SDK ready loads the list; if it never gets ready, onError runs
     * on the last tick.
     */
    static void retryOnLong(YsCameraCloud api, String userMobile, Action1<List<DeviceUUIDInfo>> action, Action0 onError, Long tick) {
        // When the SDK is ready, loadDeviceList is entered again and now takes its direct branch.
        // With a null onError, giving up after tick 39 is silent.
        if (EZOpenSDK.getInstance() != null) {
            api.loadDeviceList(userMobile, action, onError);
        } else if (tick == 39L && onError != null) {
            onError.call();
        }
    }

    /**
     * A null or false login result becomes an error naming the phone, so no device read is
     * attempted.
     */
    static Observable<List<DeviceUUIDInfo>> checkBoolean(YsCameraCloud api, String userMobile, EZOpenSDK ezOpenSDK, Boolean loggedIn) {
        if (loggedIn != null && loggedIn) {
            return api.fetchDevicesFromSdk(userMobile, ezOpenSDK);
        }
        return Observable.error(new IllegalStateException("Ys login failed for " + userMobile));
    }

    /**
     * The device from the cached list, or null when it is not cached.
     */
    static DeviceUUIDInfo fetchValue(YsCameraCloud api, String userMobile, String deviceSerial) {
        List<DeviceUUIDInfo> devices = api.getCachedDevices(userMobile);
        return CollectionUtils.isEmpty(devices) ? null
                : CollectionUtils.findFirst(devices, UuidInfoFunc.create(deviceSerial));
    }

    /**
     * Logs the found device's uuid, or that the device is not in the list.
     */
    static void lambda$getRtspInfoMap$18(DeviceUUIDInfo info) {
        LogUtil.debugLog(TAG, "findDevice: " + (info != null ? info.getUuid() : "not in the list"));
    }

    /**
     * Lets only a found device count as a result.
     */
    static Boolean lambda$getRtspInfoMap$19(DeviceUUIDInfo info) {
        return info != null;
    }

    /**
     * Reads the account's devices from the SDK, one page of up to 100, and caches them.
     */
    static List<DeviceUUIDInfo> lambda$getList$2(EZOpenSDK ezOpenSDK, String userMobile) throws Exception {
        // Only page 0 with up to 100 entries is requested. A null answer gives an empty list, and
        // each device is wrapped together with the owning phone.
        List<EZDeviceInfo> ezDevices = ezOpenSDK.getDeviceList(0, 100);
        List<DeviceUUIDInfo> devices = new ArrayList<>();
        if (ezDevices != null) {
            for (EZDeviceInfo ezDevice : ezDevices) {
                devices.add(new DeviceUUIDInfo(new YsDeviceInfo(userMobile, ezDevice)));
            }
        }
        return devices;
    }

    /**
     * The token request answers with the access token in data; the SDK is given it and the
     * account it belongs to is remembered.
     */
    static Observable<Boolean> lambda$limit$10(String userMobile, YsBaseBean bean) {
        // The SDK receives the token before the login name is stored, so a missing token leaves
        // both unchanged.
        JsonObject data = bean.data != null && bean.data.isJsonObject() ? bean.data.getAsJsonObject() : null;
        if (data == null || !data.has("accessToken")) {
            return Observable.error(bean.throwsIfNeed());
        }
        EZOpenSDK.getInstance().setAccessToken(data.get("accessToken").getAsString());
        YsLocalStore.getInstance().setLoginName(userMobile);
        return Observable.just(true);
    }

    /**
     * A failed token request ends in the open API's error, code included (10011: Ys service not
     * opened for this phone).
     */
    static Observable<YsBaseBean> lambda$getDevicePeriod$11(YsCameraCloud manager, boolean doLogin, String userMobile, YsBaseBean bean) {
        // The code is compared as the text "200"; doLogin only decides whether the success is
        // logged.
        if (bean == null) {
            return Observable.error(new IllegalStateException("no answer to the token request"));
        }
        if (!TextUtils.equals(bean.code, "200")) {
            return Observable.error(bean.throwsIfNeed());
        }
        if (doLogin) {
            LogUtil.debugLog(TAG, "Ys token for " + userMobile);
        }
        return Observable.just(bean);
    }

    /**
     * A null callback is skipped, so the result is dropped.
     */
    static void lambda$vttDeleteCloud$15(Action1<Boolean> callback, Boolean result) {
        if (callback != null) {
            callback.call(result);
        }
    }

    /**
     * A login refused because the Ys service is not open offers to open it.
     */
    static void lambda$getEncryResult$6(YsCameraCloud manager, Context context, String userMobile, Action1<Boolean> onPromptClick, Throwable error) {
        // Only error 10011 with an Activity context opens the dialog, and onPromptClick becomes
        // the dialog's result action; every other failure is just printed.
        if (error instanceof BaseException && ((BaseException) error).getErrorCode() == 10011
                && context instanceof Activity) {
            manager.openService((Activity) context, userMobile, onPromptClick);
        } else {
            error.printStackTrace();
        }
    }

    /**
     * Blocking SDK call; the caller runs it through fromCallable on an IO thread.
     */
    static Boolean getStringPair(String deviceSerial, String verifyCode) throws Exception {
        return EZOpenSDK.getInstance().addDevice(deviceSerial, verifyCode);
    }

    /**
     * Blocking SDK rename; setDeviceName2 moves it off the main thread.
     */
    static Boolean lambda$loadStringPair$20(String deviceSerial, String deviceName) throws Exception {
        return EZOpenSDK.getInstance().setDeviceName(deviceSerial, deviceName);
    }

    /**
     * A null or false result counts as failure and reports the fixed text "添加失败".
     */
    static void lambda$vttUpdateCover$16(Action0 onSuccess, Action1<String> onFailed, Boolean added) {
        if (added != null && added) {
            if (onSuccess != null) {
                onSuccess.call();
            }
        } else if (onFailed != null) {
            onFailed.call("添加失败");
        }
    }

    /**
     * The exception's message is passed on as the failure text, and it may be null.
     */
    static void lambda$vttUpdateCover$17(Action0 onSuccess, Action1<String> onFailed, Throwable error) {
        if (onFailed != null) {
            onFailed.call(error.getMessage());
        }
    }

    /**
     * On success the device's own index of the new preset is kept under the app's preset number,
     * so the preset can be cleared again later.
     */
    static ApiResult lambda$list$3(String deviceSerial, int presetId, JsonObject json) {
        // A missing code becomes -1 and a missing msg becomes null, so such answers never count as
        // success.
        ApiResult result = new ApiResult();
        result.code = json.has("code") ? json.get("code").getAsInt() : -1;
        result.msg = json.has("msg") ? json.get("msg").getAsString() : null;
        if (result.code == 200 && json.has("data") && json.get("data").isJsonObject()) {
            JsonObject data = json.getAsJsonObject("data");
            if (data.has("index")) {
                YsLocalStore.getInstance().savePreCodeIndex(deviceSerial, presetId, data.get("index").getAsInt());
            }
        }
        return result;
    }

    /**
     * A first attempt without a token logs in first; a repeat goes straight to the request.
     */
    static Observable<ApiResult> toggleLoad(YsCameraCloud owner, Observable<ApiResult> observable, String deviceSerial, int presetId, int channel, Boolean firstAttempt) {
        // The login's Boolean is ignored: the deferred request runs after it whatever the value. A
        // non-first attempt never logs in.
        if (firstAttempt && EzCameraHelper.getAccessToken() == null) {
            return owner.login(AppApplication.getInstance().getLoginName())
                    .flatMap(loggedIn -> observable);
        }
        return observable;
    }

    static void logApiResult(ApiResult apiResult) {
        LogUtil.debugLog(TAG, "preset: " + apiResult.code + " " + apiResult.msg);
    }

    /**
     * A toast appears only for non-200 results that carry a message.
     */
    static void handleApiResult(ApiResult apiResult) {
        if (apiResult.code != 200 && !TextUtils.isEmpty(apiResult.msg)) {
            ToastUtils.showShortToast(apiResult.msg);
        }
    }

    /**
     * The friend/add answer carries the friend's id in data.
     */
    static Observable<String> parseJson(YsCameraCloud owner, String friendPhone, JsonObject json) {
        // Success needs code "200" and a data object containing friendId; anything else ends in
        // the bean's error.
        BaseBean bean = new BaseBean(json);
        if (TextUtils.equals(bean.code, "200") && json.has("data") && json.get("data").isJsonObject()
                && json.getAsJsonObject("data").has("friendId")) {
            return Observable.just(json.getAsJsonObject("data").get("friendId").getAsString());
        }
        return Observable.error(bean.throwsIfNeed());
    }

    static void handleString(String friendId) {
        LogUtil.debugLog(TAG, "friendId: " + friendId);
    }

    /**
     * A null or empty token triggers a login with the app's login name before the deferred request
     * runs.
     */
    static Observable<String> chainObservable(YsCameraCloud owner, Observable<String> observable, String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            return owner.login(AppApplication.getInstance().getLoginName())
                    .flatMap(loggedIn -> observable);
        }
        return observable;
    }

    /**
     * A non-200 answer is an error; a 200 answer without an array in data gives an empty list.
     */
    static Observable<List<YsFriendBean>> convertJson(JsonObject json) {
        BaseBean bean = new BaseBean(json);
        if (!TextUtils.equals(bean.code, "200")) {
            return Observable.error(bean.throwsIfNeed());
        }
        List<YsFriendBean> friends = new ArrayList<>();
        if (json.has("data") && json.get("data").isJsonArray()) {
            friends = GsonUtils.convertList(YsFriendBean.class, json.getAsJsonArray("data"));
        }
        return Observable.just(friends);
    }

    /**
     * A missing or non-matching device ends the share with an error naming the serial.
     */
    static Observable<YsDeviceInfo> buildList(YsCameraCloud owner, String userMobile, String deviceSerial, List<DeviceUUIDInfo> devices) {
        DeviceUUIDInfo info = CollectionUtils.isEmpty(devices) ? null
                : CollectionUtils.findFirst(devices, UuidInfoFunc.create(deviceSerial));
        if (info == null) {
            return Observable.error(new IllegalArgumentException("no Ys device " + deviceSerial));
        }
        return Observable.just((YsDeviceInfo) info.deviceInfo);
    }

    /**
     * Makes the phone a friend of the account, then shares the device with it under the given
     * permissions and times.
     */
    static Observable<BaseBean> buildDeviceInfo(YsCameraCloud owner, String friendPhone, DeviceShareRequest.InShareListBean shareBean, String deviceSerial, YsDeviceInfo deviceInfo) {
        // The friend is added first because the share request needs the returned friend id. The
        // shares parameter is JSON built from the device data and the share settings.
        return owner.addFriend(friendPhone)
                .flatMap(friendId -> {
                    Map<String, String> parameters = new RequestParams()
                            .addAccessToken()
                            .put("friendId", friendId)
                            .put("shares", DeviceShareJsonBuilder.buildShareJson(deviceInfo.getData(), shareBean).toString())
                            .getParams();
                    return owner.apiClient.request("/api/lapp/friend/device/add", parameters, BaseBean.class);
                });
    }

    /**
     * Success needs code "200" and data.enable; anything else ends in the bean's error.
     */
    static Observable<Integer> parseJsonMap(JsonObject json) {
        BaseBean bean = new BaseBean(json);
        if (TextUtils.equals(bean.code, "200") && json.has("data") && json.get("data").isJsonObject()
                && json.getAsJsonObject("data").has("enable")) {
            return Observable.just(json.getAsJsonObject("data").get("enable").getAsInt());
        }
        return Observable.error(bean.throwsIfNeed());
    }

    /**
     * True for the device with this serial.
     */
    static Boolean setUuid(String deviceSerial, DeviceUUIDInfo info) {
        return buildUuidInfo(deviceSerial, info);
    }

    /**
     * Matches only entries that hold a YsDeviceInfo whose data carries exactly this serial; null
     * entries and other device types never match.
     */
    static Boolean buildUuidInfo(String deviceSerial, DeviceUUIDInfo info) {
        return info != null && info.deviceInfo instanceof YsDeviceInfo
                && ((YsDeviceInfo) info.deviceInfo).getData() != null
                && TextUtils.equals(((YsDeviceInfo) info.deviceInfo).getData().getDeviceSerial(), deviceSerial);
    }

    /**
     * The error is printed before the optional callback runs.
     */
    static void invokeErrorAction(Action0 onError, Throwable error) {
        error.printStackTrace();
        if (onError != null) {
            onError.call();
        }
    }

    /**
     * A preset add refused because the device is full (60008) goes on with the given retry when
     * the app knows the device's index of that preset.
     */
    static Observable<ApiResult> resolveApiResult(String deviceSerial, int presetId, Observable<ApiResult> retry, ApiResult apiResult) {
        // Example: presetId 3 with a stored index of 5 and code 60008 continues with retry; a
        // stored index of 0 or 13 returns the 60008 result itself.
        if (apiResult == null) {
            return Observable.error(new IllegalArgumentException("ApiResult was null."));
        }
        if (apiResult.code == 60008) {
            int cleardId = YsLocalStore.getInstance().getPreCodeIndex(deviceSerial, presetId);
            if (cleardId >= 1 && cleardId <= 12) {
                return retry;
            }
        }
        return Observable.just(apiResult);
    }

    /**
     * A null or false login becomes an error, so the chained request never runs.
     */
    static <T> Observable<T> chainBoolean(Observable<T> observable, Boolean loggedIn) {
        if (loggedIn != null && loggedIn) {
            return observable;
        }
        return Observable.error(new IllegalStateException("Ys login failed"));
    }

    /**
     * The friend id of the entry for this phone, or null for another entry.
     */
    static String buildFriend(String friendPhone, YsFriendBean friend) {
        // An entry matches when its friendName equals the phone text exactly.
        return friend != null && TextUtils.equals(friend.friendName, friendPhone) ? friend.friendId : null;
    }

    /**
     * Keeps list order and keeps duplicate matches; a null list gives an empty result.
     */
    static List<String> buildStringList(String friendPhone, List<YsFriendBean> friends) {
        List<String> friendIds = new ArrayList<>();
        if (friends != null) {
            for (YsFriendBean friend : friends) {
                String friendId = buildFriend(friendPhone, friend);
                if (friendId != null) {
                    friendIds.add(friendId);
                }
            }
        }
        return friendIds;
    }

    /**
     * The value under key in the data of an answer, or null.
     */
    static String buildBaseBean(YsCameraCloud owner, YsBaseBean bean, String key, Long tick) {
        // The value is read as text; null when data is not a JSON object or lacks the key.
        JsonObject data = bean.data != null && bean.data.isJsonObject() ? bean.data.getAsJsonObject() : null;
        return data != null && data.has(key) ? data.get(key).getAsString() : null;
    }
}
