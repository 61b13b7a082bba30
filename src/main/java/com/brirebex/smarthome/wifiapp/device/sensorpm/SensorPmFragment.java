/*
 * Shows one environment sensor's readings: PM1, PM2.5, PM10, temperature and humidity.
 * createDataSource builds a SensorPmComponentImpl that injects a SensorPmPresenter into
 * mSensorPmPresenter. onViewCreated then fills the views from values cached in the session, and
 * onStreamLoaded applies values fetched from the server. Both paths go through updateStream, which
 * picks the TextView by stream id. PM2.5 also selects one of six bands that colour the status
 * label, the layout and the toolbar. The fragment is registered on the bus from onCreate to
 * onDestroy and passes transmission messages to the superclass with the presenter's device id.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.device.stream.EnvironmentSensor;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.util.List;

public class SensorPmFragment extends DeviceSetTimerFragment implements SensorPmContract.View2 {

    public static final String TAG = SensorPmFragment.class.getName();

    @BindView(R.id.pm25Tv)
    TextView pm25Tv;

    @BindView(R.id.pm25StatusTv)
    TextView pm25StatusTv;

    /**
     * 温度
     */
    @BindView(R.id.tempTv)
    TextView tempTv;

    /**
     * 湿度
     */
    @BindView(R.id.humTv)
    TextView humTv;

    /**
     * PM 1
     */
    @BindView(R.id.pm1Tv)
    TextView pm1Tv;

    /**
     * PM 10
     */
    @BindView(R.id.pm10Tv)
    TextView pm10Tv;

    /**
     * Set by the injector in createDataSource and again by setPresenter. It stays null until one
     * of them runs, which is why onEvent checks it.
     */
    SensorPmPresenter mSensorPmPresenter;

    @BindView(R.id.fragmentLayout)
    LinearLayout fragmentLayout;

    /**
     * Puts the device id in the arguments under "feedId" and the uuid under "uuid".
     */
    public static SensorPmFragment newInstance(long deviceId, String deviceUuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", deviceId);
        bundle.putString("uuid", deviceUuid);
        SensorPmFragment fragment = new SensorPmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by the inflater.
        View view = inflater.inflate(R.layout.device_fragment_pm_sensor, container, false);
        // Fills the @BindView fields; updateStream below depends on them being non-null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DeviceInfoManager.DeviceRequest request;
        // Needs mSensorPmPresenter to be set before the view is created. Each cached request
        // supplies the stream id in key and the reading in secret, and a null request leaves that
        // view as inflated.
        request = getSession().getDeviceRequest(mSensorPmPresenter.getDeviceId(), EnvironmentSensor.PM1.streamid());
        if (request != null) {
            updateStream(request.key, request.secret);
        }

        request = getSession().getDeviceRequest(mSensorPmPresenter.getDeviceId(), EnvironmentSensor.PM25.streamid());
        if (request != null) {
            // The cached PM2.5 is rounded to a whole number, so "035" is passed on as "35" and
            // "35.5" as "36". A missing or unreadable value leaves the reading empty.
            try {
                int pm25 = (int) Math.round(Double.parseDouble(request.secret));
                updateStream(request.key, String.valueOf(pm25));
            } catch (Exception e) {
            }
        }

        request = getSession().getDeviceRequest(mSensorPmPresenter.getDeviceId(), EnvironmentSensor.PM10.streamid());
        if (request != null) {
            updateStream(request.key, request.secret);
        }

        // Temperature and humidity are passed as cached text; updateStream parses and rounds them.
        request = getSession().getDeviceRequest(mSensorPmPresenter.getDeviceId(), EnvironmentSensor.TEMPERATURE.streamid());
        if (request != null) {
            updateStream(request.key, request.secret);
        }

        request = getSession().getDeviceRequest(mSensorPmPresenter.getDeviceId(), EnvironmentSensor.HUMIDITY.streamid());
        if (request != null) {
            updateStream(request.key, request.secret);
        }

    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // A failed response or a null result is ignored. A null or empty stream list returns
        // early, and null entries are skipped, so other streams still update.
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;

            if (streams == null || streams.isEmpty()) {
                return;
            }

            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null) {
                    continue;
                }

                // Server values go through the same per-stream dispatch as the cached ones in
                // onViewCreated, so the later value wins.
                updateStream(stream.stream_id, stream.current_value);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering in onCreate and unregistering in onDestroy keeps bus events flowing while
        // the view is destroyed and recreated. Handlers that touch views can therefore run while
        // the bound fields are stale.
        RxBusHelper.register2(this);

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no bus event reaches the fragment during teardown.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Messages that arrive before a presenter exists are dropped, not queued.
        if (mSensorPmPresenter != null) {
            super.onTransmissionMessage(mSensorPmPresenter.getDeviceId(), event);
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String deviceUuid) {

        // Builds a new component on every call. inject assigns mSensorPmPresenter, so the return
        // value is the presenter that was just injected.
        SensorPmComponentImpl.builder()
                .appComponent(getHome())
                .sensorPmPresenterModule(new SensorPmPresenterModule(this, deviceId, deviceUuid))
                .build()
                .inject(this);
        return mSensorPmPresenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);

        // Throws ClassCastException if the base class passes any presenter type other than
        // SensorPmPresenter.
        mSensorPmPresenter = (SensorPmPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorPmPresenter = " + mSensorPmPresenter);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        // Carries @Subscribe on this class's own method and delegates unchanged to the base
        // handler.
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }

    /**
     * Both layouts open DeviceActivity for the same device and uuid. Only the mode string differs:
     * "pm_chart" for the PM area and "temp_humi" for temperature and humidity.
     */
    @OnClick({R.id.pmLayout, R.id.tempAndHumLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pmLayout:
                DeviceActivity.startDevice(getActivity(), mSensorPmPresenter.getDeviceId(), mSensorPmPresenter.getUuid(), "pm_chart");
                break;
            case R.id.tempAndHumLayout:
                DeviceActivity.startDevice(getActivity(), mSensorPmPresenter.getDeviceId(), mSensorPmPresenter.getUuid(), "temp_humi");
                break;
        }
    }

    /**
     * Shows the rounded PM2.5 value and picks a band from half-open ranges: below 55, 55–109,
     * 110–129, 130–199, 200–309, and 310 or more. For example, 120 fails the checks for 55 and
     * 110, passes the check for 130, and gets band 3. Negative values land in band 1.
     */
    private void isSyncEditable(int pm25) {

        pm25Tv.setText(String.valueOf(pm25));

        int resId;
        if (pm25 < 55) {
            //low
            pm25StatusTv.setText(R.string.device_pm_pm25_status_1);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_1);
            resId = R.color.device_pm_bg_1;

        } else if (pm25 < 110) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_2);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_2);
            resId = R.color.device_pm_bg_2;

        } else if (pm25 < 130) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_3);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_3);
            resId = R.color.device_pm_bg_3;

        } else if (pm25 < 200) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_4);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_4);
            resId = R.color.device_pm_bg_4;

        } else if (pm25 < 310) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_5);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_5);
            resId = R.color.device_pm_bg_5;

        } else {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_6);
            pm25StatusTv.setBackgroundResource(R.drawable.device_pm_pm25_status_bg_6);
            resId = R.color.device_pm_bg_6;
        }

        // The same colour resource tints the whole layout and, when the host is a BaseActivity,
        // the toolbar as well.
        fragmentLayout.setBackgroundResource(resId);
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).setToolbarBackground(resId);
        }
    }

    @Override
    public void updateStream(String streamId, String secret) {
        // A null or empty stream id matches no sensor, so it is rejected before any equals call.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        int pmValue = 0;
        // PM1 and PM10 are shown as raw text with no parsing. Empty text keeps the previous value.
        if (streamId.equals(EnvironmentSensor.PM1.streamid())) {
            if (!TextUtils.isEmpty(secret)) {
                pm1Tv.setText(secret);
            }
        } else if (streamId.equals(EnvironmentSensor.PM25.streamid())) {
            if (!TextUtils.isEmpty(secret)) {
                // Rounded as the bands take a whole number, so "35.5" shows 36. Unparseable text
                // leaves the value and band unchanged.
                try {
                    pmValue = (int) Math.round(Double.parseDouble(secret));
                    isSyncEditable(pmValue);
                } catch (Exception e) {
                }
            }
        } else if (streamId.equals(EnvironmentSensor.PM10.streamid())) {
            if (!TextUtils.isEmpty(secret)) {
                pm10Tv.setText(secret);
            }
        } else if (streamId.equals(EnvironmentSensor.TEMPERATURE.streamid())) {
            // Math.round rounds half up, so "21.5" shows 22 and "-0.5" shows 0. Null or
            // non-numeric text throws inside the try and leaves the old value.
            try {
                double v = Double.parseDouble(secret);
                long l = Math.round(v);
                tempTv.setText(String.valueOf(l));
            } catch (Exception e) {
            }
        } else if (streamId.equals(EnvironmentSensor.HUMIDITY.streamid())) {

            // Same parse-and-round path as temperature, so "55.5" shows 56.
            try {
                double v = Double.parseDouble(secret);
                long l = Math.round(v);
                humTv.setText(String.valueOf(l));
            } catch (Exception e) {
            }
        }
    }

}
