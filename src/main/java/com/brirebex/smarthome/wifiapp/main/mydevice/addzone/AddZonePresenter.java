/*
 * Sends a zone change for a list of device ids and passes the server's response to the view. The
 * constructor registers this presenter with the view through accept. Each request runs on an IO
 * thread and its result is delivered on the Android main thread. detach cancels pending requests
 * and hands the view null.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.base.entity.http.UpdateDeviceZoneRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddZonePresenter implements AddZoneContract.Presenter {

    private DeviceSceneService apiService;

    AddZoneContract.View2 view;

    private AppApplication app;

    /**
     * Holds every request subscription so detach can cancel them together; a CompositeSubscription
     * that has been unsubscribed immediately unsubscribes anything added to it later.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AddZonePresenter(DeviceSceneService apiService, AddZoneContract.View2 view, AppApplication app) {
        this.apiService = apiService;
        this.view = view;
        this.app = app;
        attach();
    }

    public void attach() {
        view.accept(this);
    }

    /**
     * Requests still in flight are cancelled, then the view gets null before our reference is
     * dropped. After this, attach cannot be called again because view is null.
     */
    public void detach() {
        subscriptions.unsubscribe();
        view.accept(null);
        view = null;
    }

    public void updateZone(List<String> deviceIds, String zone) {
        UpdateDeviceZoneRequest req = new UpdateDeviceZoneRequest(deviceIds, zone);
        // The token is read from the application on each call, so every request uses the value
        // current at that moment.
        subscriptions.add(apiService.updateDeviceZone(app.getToken(), req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> view.onResponse(resp),
                        (t) -> {
                            // 请求失败时不做处理
                        }));
    }

}
