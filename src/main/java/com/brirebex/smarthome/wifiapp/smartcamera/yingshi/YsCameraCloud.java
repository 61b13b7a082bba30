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
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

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

    private static volatile YsCameraCloud instance;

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

    EzvizHttpApi apiClient;

    private PlaybackController loginHelper;

    ArrayMap<String, List<DeviceUUIDInfo>> deviceCache;

    private CloudRecordManager recordManager;

    public CloudRecordManager getRecordManager() {
        return recordManager;
    }

    public EzvizHttpApi getApiClient() {
        return apiClient;
    }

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

        if (LocalInfo.getInstance() == null) {
            LocalInfo.init((Application) BaseContext.getContext());
        }
    }

    public List<DeviceUUIDInfo> getCachedDevices(String userMobile) {
        return deviceCache.get(userMobile);
    }

    public YsDeviceInfo findDeviceInfo(String userMobile, String deviceSerial) {
        List<DeviceUUIDInfo> devices = getCachedDevices(userMobile);
        if (!CollectionUtils.isEmpty(devices)) {
            DeviceUUIDInfo deviceUUIDInfo = CollectionUtils.findFirst(devices, DeviceUuidSerialMapper.create(deviceSerial));
            return deviceUUIDInfo != null ? (YsDeviceInfo) deviceUUIDInfo.deviceInfo : null;
        }
        return null;
    }

    public void cacheDeviceList(String userMobile) {
        if (TextUtils.isEmpty(userMobile)) {
            LogUtil.debugLog(TAG, "getDeviceListAndCache userMobile 不能为空");
        } else {
            loadDeviceList(userMobile, ListConsumer.create(this,userMobile));
        }
    }

    public void loadDeviceList(String userMobile, Action1<List<DeviceUUIDInfo>> action) {
        loadDeviceList(userMobile, action, null);
    }

    public void loadDeviceList(String userMobile, Action1<List<DeviceUUIDInfo>> action, Action0 onError) {
        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
        if (ezOpenSDK != null) {
            fetchDeviceList(userMobile)
                    .compose(RxTasks.<List<DeviceUUIDInfo>>ioToMainTransformer())
                    .subscribe(action, ErrorAction.create(onError));
        } else {
            Observable.interval(0L, 250L, TimeUnit.MILLISECONDS).takeWhile(LongValueFunc.getInstance())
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
        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
        String accessToken = EzCameraHelper.getAccessToken();
        if (accessToken == null || TextUtils.isEmpty(accessToken)) {
            return login(userMobile)
                    .flatMap(BooleanCheckFunc.create(this,userMobile,ezOpenSDK));
        } else {
            return fetchDevicesFromSdk(userMobile, ezOpenSDK);
        }
    }

    public Observable<DeviceUUIDInfo> findDevice(final String userMobile, final String deviceSerial) {
        Observable<DeviceUUIDInfo> observable1 = Observable.fromCallable(ValueFetchFunc.create(this,userMobile,deviceSerial));

        Observable<DeviceUUIDInfo> observable2 = fetchDeviceList(userMobile)
                .map(DeviceSerialFinder.forSerial(deviceSerial))
                .doOnNext(DeviceUuidInfoConsumer.getInstance());

        return Observable.merge(observable2, observable1)
                .compose(RxTasks.<DeviceUUIDInfo>ioToMainTransformer())
                .firstOrDefault(null, DeviceUuidInfoMapper.getInstance());
    }

    private Observable<List<DeviceUUIDInfo>> fetchDevicesFromSdk(final String userMobile, final EZOpenSDK ezOpenSDK) {
        return Observable.fromCallable(SdkSerialCallable.create(ezOpenSDK, userMobile));
    }

    public Observable<Boolean> login(String userMobile) {

        return requestToken(userMobile, System.currentTimeMillis(), true)
                .flatMap(YsBeanSerialMapper.create(userMobile));
    }

    private Observable<YsBaseBean> requestToken(String userMobile, long timestamp, final boolean doLogin) {
        return YsHttpClient.getInstance().getAccessToken(userMobile, timestamp)
                .map(StringMapper2.getInstance())
                .flatMap(ManagerBeanMapper.create(this,doLogin,userMobile));
    }

    public void login(final Context context, final String userMobile, final Action1<Boolean> action, final Action1<Boolean> onPromptClick) {

        login(userMobile).subscribe(BooleanConsumer.create(action),
                ErrorConsumer.create(this,context,userMobile,onPromptClick));
    }

    public void openService(Activity activity, String userMobile, final Action1<Boolean> action) {
        loginHelper.showOpenServiceDialog(activity, userMobile, action);
    }

    public void addDevice2(String deviceSerial, String verifyCode, Action0 action0, Action1<String> actionFailed) {
        Observable.fromCallable(StringPairCallable.create(deviceSerial,verifyCode))
                .compose(RxTasks.<Boolean>ioToMainTransformer())
                .subscribe(BooleanCompletionConsumer.create(action0,actionFailed), ErrorCompletionConsumer.create(action0,actionFailed));
    }

    public Observable<Boolean> setDeviceName2(String deviceSerial, String deviceName) {
        Observable<Boolean> observable = Observable.fromCallable(StringPairLoader.create(deviceSerial,deviceName))
                .compose(RxTasks.<Boolean>ioToMainTransformer());
        return observable;
    }

    private Observable<ApiResult> requestPresetAdd(final String deviceSerial, final int channel, final int presetId,
                                                   boolean strategy) {
        final Map<String, String> parameters = new RequestParams().addAccessToken()
                .put("deviceSerial", deviceSerial)
                .put("channelNo", channel + "").getParams();

        Observable<ApiResult> observable = apiClient.requestObservable("/api/lapp/device/preset/add", parameters)
                .map(SerialChannelMapper.create(deviceSerial,presetId));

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

        requestPresetAdd(deviceSerial, channel, presetId, true)
                .flatMap(new Func1<ApiResult, Observable<ApiResult>>() {
                            @Override
                            public Observable<ApiResult> call(ApiResult apiResult) {
                                if (apiResult == null) {
                                    return Observable.error(new IllegalArgumentException("ApiResult was null."));
                                } else {
                                    if (apiResult != null && apiResult.code == 60008) {
                                        int cleardId = YsLocalStore.getInstance().getPreCodeIndex(deviceSerial,presetId);
                                        if (cleardId >= 1 && cleardId <= 12) {
                                            return clearPreset(deviceSerial, channel, cleardId)
                                                    .flatMap(new Func1<ApiResult, Observable<ApiResult>>() {
                                                        @Override
                                                        public Observable<ApiResult> call(ApiResult apiResult) {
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
        Map<String, String> parameters = new RequestParams()
                .put("deviceSerial", deviceSerial)
                .put("channelNo", channel + "")
                .put("index", presetId + "")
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
        Map<String, String> parameters = new RequestParams()
                .addAccessToken()
                .put("phone", friendPhone)
                .getParams();

        if (EzCameraHelper.getAccessToken() == null) {
            String loginName = AppApplication.getInstance().getLoginName();
            login(loginName);
        }

        final Observable<String> observable = apiClient.requestObservable("/api/lapp/friend/add", parameters)
                .flatMap(JsonParseFunc.create(this,friendPhone))
                .doOnNext(StringAction.getInstance());

        return Observable.just(EzCameraHelper.getAccessToken())
                .flatMap(ObservableChainFunc.create(this,observable));
    }

    /**
     * 列出好友
     */
    public Observable<List<YsFriendBean>> listFriends() {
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
        final String loginName = AppApplication.getInstance().getLoginName();
        String yname = "-1";
        if (deviceSerial.startsWith(UUIDA.ATARW4A2.prefix)) {
            yname = deviceSerial.replace(UUIDA.ATARW4A2.prefix, "");
        } else if (deviceSerial.startsWith(UUIDA.ATARW4A3.prefix)) {
            yname = deviceSerial.replace(UUIDA.ATARW4A3.prefix, "");
        }

        final String serial = yname;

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
        Map<String, String> parameters = new RequestParams()
                .addAccessToken()
                .put("deviceSerial", serial)
                .put("enable", ""+enable)
                .getParams();

        return apiClient.request("/api/lapp/device/sound/switch/set", parameters,BaseBean.class);
    }

}
