/*
 * Fetches a device's stream logs and passes successful results to the chart view. loadLogs sends a
 * request built from the device id and the session token, and handleLogsResponse delivers the
 * result list to chartView. DevicePresenter receives the id, key, services and view.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import android.util.Log;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SensorTempChartPresenter extends DevicePresenter implements SensorTempChartContract.Presenter {

	public static final String TAG = SensorTempChartPresenter.class.getName();
	
	/**
	 * The same object as the view passed to super, kept with its chart-specific type so
	 * onLogsLoaded can be called.
	 */
	SensorTempChartContract.View chartView;
	
	SensorTempChartPresenter(
			long deviceId, String deviceKey,
			RxApiService deviceApi, DeviceSceneService statsApi,
			UserSession service, SensorTempChartContract.View view) {

		super(deviceId, deviceKey, deviceApi, statsApi, service, view);
		
		this.chartView = view;

		Log.e(TAG, "SensorTempPresenter()");
	}
	
	@Override
	protected void setupListeners() {
		super.setupListeners();

		Log.e(TAG, "setupListeners");
	}
	
	/**
	 * label and timestamp_end go into the request unchanged; the call runs on the io scheduler,
	 * results arrive on the Android main thread, and the stream passes through
	 * view.bindUntilDestroy() before subscribing.
	 */
	public void loadLogs(String label, String timestamp_end) {
		String token = userSession.getToken();
		GetDeviceStreamsLogsRequest req = new GetDeviceStreamsLogsRequest(String.valueOf(deviceId), token, label, timestamp_end, "100");
		deviceApi
		.getDeviceStreamsLogs(req)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.compose(view.bindUntilDestroy())
		.subscribe(PresenterLogsAction.create(this), PresenterErrorAction.create());
	}
	
	
	/**
	 * Calls onLogsLoaded only when the response is non-null, reports success and has a non-null
	 * resultlist; in every other case it returns and the view is not notified.
	 */
	static void handleLogsResponse(SensorTempChartPresenter self, GetDeviceStreamsLogsResponse rsp) {
		List<GetDeviceStreamsLogsResponse.Resultlist> list = null;
		Log.i("=", ""+rsp);
		if(rsp!=null && rsp.isSuccess()) {
			if(rsp.resultlist!=null) {
				list = rsp.resultlist;
				self.chartView.onLogsLoaded(list);
			}
		}
	}
	
	// Load errors are ignored.
	static void handleLogsError(Throwable throwable) {
	}

}
