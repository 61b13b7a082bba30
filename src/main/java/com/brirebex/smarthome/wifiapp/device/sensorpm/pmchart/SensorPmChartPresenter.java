/*
 * Requests stream logs for one device over a time range and delivers them to the PM chart view.
 * loadLogs runs the request on the IO scheduler, handles the reply on the Android main thread and
 * binds the subscription to the view's bindUntilDestroy transformer. LogsResponseAction passes the
 * result list to pmChartView, while PresenterErrorAction ignores failures.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SensorPmChartPresenter extends DevicePresenter implements SensorPmChartContract.Presenter {

    public final static String TAG = SensorPmChartPresenter.class.getName();

    /**
     * Holds the same view object that is passed to the base class, typed as View2 so that showLogs
     * can be called; it is package-private so that LogsResponseAction can reach it.
     */
    SensorPmChartContract.View2 pmChartView;

    SensorPmChartPresenter(long deviceId, String devicekey, RxApiService deviceApi, DeviceSceneService deviceClient, UserSession userSession, SensorPmChartContract.View2 view) {
        super(deviceId, devicekey, deviceApi, deviceClient, userSession, view);
        this.pmChartView = view;
        Log.e(TAG, "SensorPmChartPresenter()");
    }

    @Override
    protected void setupListeners() {
        // The base setup runs first; PresenterMembersInjector calls this method after
        // construction.
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

    public void loadLogs(String starttime, String endtime) {
        String token = userSession.getToken();
        // The device id is sent as a decimal string; starttime and endtime are passed on
        // unchanged, in whatever format the caller uses.
        GetDeviceStreamsLogsRequest deviceStreamsLogsRequest = new GetDeviceStreamsLogsRequest(String.valueOf(deviceId), token, starttime, endtime, "100");
        deviceApi.getDeviceStreamsLogs(deviceStreamsLogsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .subscribe(LogsResponseAction.create(this),
                        PresenterErrorAction.getInstance());
    }
}
