/*
 * Screen for a gas sensor showing a paged log list, the sensor state with Chinese and English
 * tips, and the concentration value. Stream values reach updateStream in three ways: a cached
 * device request when the view is created, a stream load response, and event bus transmission
 * messages, which the superclass handles. createDataSource builds the component that sets the
 * presenter, which must exist before onViewCreated uses it.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.stream.GasStream;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import java.util.List;

public class SensorGasLELFragment extends LogsFragment implements SensorGasLELContract.GasView {

    public static final String TAG = SensorGasLELFragment.class.getName();


    public SensorGasLELFragment() {
    }

    /**
     * Stores the device id under "feedId" and the uuid under "uuid" in the arguments bundle.
     */
    public static SensorGasLELFragment newInstance(long deviceId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", deviceId);
        args.putString("uuid", uuid);
        SensorGasLELFragment fragment = new SensorGasLELFragment();
        fragment.setArguments(args);
        return fragment;
    }

    SensorGasLelPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.gasValueTv)
    TextView gasValueTv;

    @BindView(R.id.stateTipEnTv)
    TextView stateTipEnTv;

    @BindView(R.id.stateTv)
    TextView stateTv;

    @BindView(R.id.stateTipTv)
    TextView stateTipTv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.device_fragment_sensor_gas_lel, container, false);
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must already be set, through createDataSource or setPresenter; otherwise
        // loadPage below throws NullPointerException.
        setupList(recyclerView, swipeRefreshLayout, presenter, 0);

        presenter.loadPage(true);

        // Shows a cached state right away. If the session holds a request for this device's state
        // stream, its key and secret are passed on as stream id and value.
        DeviceInfoManager.DeviceRequest request = getSession().getDeviceRequest(presenter.getDeviceId(), GasStream.STATE1.streamid());
        if (request != null) {
            updateStream(request.key, request.secret);
        }
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // Only a successful response with a result and a non-empty stream list updates the view,
        // and null streams are skipped.
        if (response.isSuccess()) {
            if (response.result != null) {
                List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
                if (streams != null && !streams.isEmpty()) {
                    for (GetDeviceStreamResponse.Stream s :
                            streams) {
                        if (s != null) {
                            updateStream(s.stream_id, s.current_value);
                        }
                    }

                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, before the superclass call, so
        // events stop once the fragment is destroyed.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        // Messages that arrive before the presenter is set are dropped, because the device id is
        // read from the presenter.
        if (presenter != null) {
            super.onTransmissionMessage(presenter.getDeviceId(), msg);
        }
    }


    @Override
    public void updateStream(String streamId, String value) {
        // Empty stream ids, and ids other than the state and concentration streams, are ignored.
        if (!TextUtils.isEmpty(streamId)) {
            if (streamId.equals(GasStream.STATE1.streamid())) {

                if (TextUtils.isEmpty(value)) {
                    stateTv.setText("未知");
                    stateTipTv.setText("未知");
                } else {
                    // Only the first character decides: 1 is normal, 2 is alarm, 3 is fault and 4
                    // is initializing. So "21" shows alarm, and "5" or "x" shows unknown.
                    if (value.startsWith("1")) {
                        stateTv.setText("正常");
                        stateTipTv.setText("未探测到燃气，环境安全");
                        stateTipEnTv.setText("GAS NORMAL");
                    } else if (value.startsWith("2")) {
                        stateTv.setText("报警");
                        stateTipTv.setText("探测到燃气，环境异常");
                        stateTipEnTv.setText("GAS LEAKACE");
                    } else if (value.startsWith("3")) {
                        stateTv.setText("故障");
                        stateTipTv.setText("设备故障，请检查设备");
                        stateTipEnTv.setText("FAULT");
                    } else if (value.startsWith("4")) {
                        stateTv.setText("初始化");
                        stateTipTv.setText("设备正在初始化，请稍等");
                        stateTipEnTv.setText("INITIAL");
                    } else {
                        stateTv.setText("未知");
                        stateTipTv.setText("未知");
                        stateTipEnTv.setText("UNKNOWN");
                    }
                }


            } else if (streamId.equals(GasStream.CONCENTRATION1.streamid())) {

                // Pads the value to at least two characters: empty gives "00", "7" gives "07", and
                // "123" is shown as it is.
                if (TextUtils.isEmpty(value)) {
                    gasValueTv.setText("00");
                } else {
                    if (value.length() == 1) {
                        gasValueTv.setText("0" + value);
                    } else {
                        gasValueTv.setText(value);
                    }
                }

            }
        }

    }


    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String uuid) {
        // Builds a new component with this fragment as the view. inject assigns this.presenter,
        // which is then returned.
        DaggerSensorGasLELComponent.builder()
                .appComponent(getHome())
                .presenterModule(new SensorGasLELModule(this, deviceId, uuid))
                .build()
                .inject(SensorGasLELFragment.this);
        return presenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException for any source that is not a SensorGasLelPresenter.
        this.presenter = (SensorGasLelPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + this.presenter);
    }
}
