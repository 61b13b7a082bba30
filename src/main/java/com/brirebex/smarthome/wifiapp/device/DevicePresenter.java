/*
 * Per-device presenter that builds RxJava requests against two API services, each keyed by the
 * device id and the session token read at call time. Every chain runs the network call on the io
 * scheduler, delivers on the Android main thread and is composed with the view's bindUntilDestroy
 * transformer. The get methods return unsubscribed Observables, so nothing is sent until the
 * caller subscribes, while the send methods subscribe at once. Several chains also push successful
 * results into the BaseAppDevicesPresenter singleton through small Action classes attached with
 * doOnNext, so that shared state is updated before the caller's subscriber sees the response.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.UserSession;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DevicePresenter implements DeviceContract.DeviceTimerSource {
    protected RxApiService deviceApi;
    protected DeviceSceneService streamApi;
    /**
     * Parsed from deviceKey in the constructor and exposed to subclasses, for example through
     * StreamsLogPresenter.getUuid2.
     */
    public UUIDA uuid;

    protected DeviceContract.DeviceTimerView view;
    protected UserSession userSession;
    protected long deviceId;
    protected String deviceKey;

    /**
     * Stores its collaborators but does not register with the view; setupListeners does that.
     */
    protected DevicePresenter(long deviceId, String deviceKey, RxApiService deviceApi, DeviceSceneService streamApi, UserSession userSession, DeviceContract.DeviceTimerView view) {
        this.view = view;
        this.deviceId = deviceId;
        this.deviceKey = deviceKey;
        this.uuid = UUIDA.getUUIDA(deviceKey);
        this.deviceApi = deviceApi;
        this.streamApi = streamApi;
        this.userSession = userSession;
        Log.e("DevicePresenter", "DevicePresenter()");
    }

    @Override
    public String getUuid() {
        // Returns the raw deviceKey string, not the UUIDA object held in uuid.
        return deviceKey;
    }

    public long getDeviceId() {
        return deviceId;
    }

    /**
     * Must be called after construction for the view to receive this presenter, because the
     * constructor never calls view.setPresenter.
     */
    protected void setupListeners() {
        view.setPresenter(this);
        Log.e("DevicePresenter", "setupListeners");
    }

    @Override
    public Observable<GetDeviceStreamResponse> getHome() {
        // doOnNext runs once per subscription, so subscribing twice sends two requests and
        // forwards two stream results.
        return deviceApi.getDeviceStream(String.valueOf(deviceId), userSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .doOnNext(DeviceStreamAction2.getInstance())
                ;
    }

    @Override
    public Observable<DeviceTimeCountResponse> getTimerCount() {
        // No side effect is attached, so the count reaches only the caller's subscriber.
        return streamApi.getDeviceTimeCount(String.valueOf(deviceId), userSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                ;
    }

    @Override
    public Observable<BaseResponse> refreshTimers() {
        return streamApi.refreshDeviceTime(String.valueOf(deviceId), userSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                ;
    }

    @Override
    public Observable<DeviceTimeGetResponse> getTimerList() {
        // The token is the first argument here, unlike the id-first calls above. map comes before
        // doOnNext, so the response is saved only after secondParse has run on it.
        return streamApi.getDeviceTime(userSession.getToken(), new DeviceTimeGetRequest(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .map(DeviceTimeMapper.getInstance())
                .doOnNext(DeviceTimeSaveAction.create(this))
                ;
    }

    public void sendControl(Func0<DeviceControlRequest.Command> commandSupplier, Action1<? super DeviceControlResponse> onSuccess,
                            Action1<Throwable> onError) {
        String token = userSession.getToken();
        // The supplier runs synchronously on the calling thread, before any scheduler switch. Its
        // command is captured so that the side effect reports exactly the value that was sent.
        final DeviceControlRequest.Command command = commandSupplier.call();

        List<DeviceControlRequest.Command> list = new ArrayList<>();
        list.add(command);
        // The request always carries a one-element list, and its first argument is the string "0".
        DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), deviceId, list);
        Log.e("DevicePresenter", "request:" + request);

        // The returned Subscription is not kept, so this presenter cannot cancel the request
        // itself. onSuccess also receives responses whose isSuccess is false; only the
        // shared-state update checks for success.
        streamApi.controlDevice(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .doOnNext(DeviceControlAction.create(this, command))
                .subscribe(onSuccess, onError);
    }

    public void sendControls(Func0<List<DeviceControlRequest.Command>> commandsSupplier, Action1<? super DeviceControlResponse> onSuccess,
                             Action1<Throwable> onError) {
        String token = userSession.getToken();
        // The list is used as given for both the request and the side effect, so changing it
        // before the response arrives changes what gets reported.
        final List<DeviceControlRequest.Command> commands = commandsSupplier.call();

        DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), deviceId, commands);
        Log.e("DevicePresenter", "request:" + request);

        streamApi.controlDevice(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .doOnNext(DeviceControlListAction.create(this, commands))
                .subscribe(onSuccess, onError);
    }
}
