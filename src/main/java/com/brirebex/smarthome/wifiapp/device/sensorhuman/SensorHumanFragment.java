/*
 * Shows a sensor-human device: an image chosen by its uuid, a state label, the vlotageState
 * marker, and a list set up through LogsFragment. createDataSource builds a
 * DaggerSensorHumanComponent with this fragment as the view, which fills presenter15.
 * onViewCreated then sets up the list, loads the first page and applies any request the session
 * holds. State reaches the views only through updateStream, fed by onStreamLoaded and that session
 * request. The fragment registers with the bus in onCreate, unregisters in onDestroy, and hands
 * bus messages to the base class with the device id.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.stream.DoorSensor;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import java.util.List;

public class SensorHumanFragment extends LogsFragment implements SensorHumanContract.View2 {
    public static final String TAG = SensorHumanFragment.class.getName();

    /**
     * The device id is stored under the key feedId and the device key under uuid, so readers of
     * the arguments must use those names.
     */
    public static SensorHumanFragment newInstance(long deviceId, String deviceKey) {

        Bundle args = new Bundle();
        args.putLong("feedId", deviceId);
        args.putString("uuid", deviceKey);

        SensorHumanFragment fragment = new SensorHumanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mainIV)
    ImageView mainIV;
    @BindView(R.id.stateIV)
    ImageView stateIV;
    @BindView(R.id.stateTV)
    TextView stateTV;
    @BindView(R.id.vlotageState)
    TextView vlotageState;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.device_fragment_sensor_humananddoor, container,
                false);

        // Fills the BindView fields through SensorHumanFragment_ViewBinding. They stay null until
        // this runs, so view code must come after onCreateView.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter15 must already be set here: it is passed to setupList and dereferenced on the
        // next line.
        setupList(recyclerView, swipeRefreshLayout, presenter15, 0);
        presenter15.loadPage(true);
        showMainImage();
        //*******初始化视图******
        DeviceInfoManager.DeviceRequest deviceRequest =
                getSession().getDeviceRequest(presenter15.getDeviceId(), DoorSensor.STATE1.streamid());
        if (deviceRequest != null) {
            updateStream(deviceRequest.key, deviceRequest.secret);
        }
        //*******初始化视图******
    }

    // Shows the main image that fits the device type
    public void showMainImage() {
        // ATARZ6A1 and ATARWBA1 share the human image, ATARZ7A1 gets the door image and ATARZ9A1
        // the alarm image. Any other uuid keeps the layout's default.
        if (presenter15.uuid == UUIDA.ATARZ6A1 || presenter15.uuid == UUIDA.ATARWBA1) {
            //有人无人设备
            mainIV.setImageResource(R.drawable.device_main_sensor_human);
        } else if (presenter15.uuid == UUIDA.ATARZ7A1) {
            //开关门设备
            mainIV.setImageResource(R.drawable.device_main_sensor_door);
        } else if (presenter15.uuid == UUIDA.ATARZ9A1) {
            mainIV.setImageResource(R.drawable.device_main_sensor_alarm);
        }
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {

        //*******初始化视图******
        if (response.isSuccess() && response.result != null) {
            // Only a successful response with a result is used. A null or empty stream list
            // changes nothing, and null entries are skipped. Each stream goes through updateStream
            // in order, so a repeated id leaves the last value: two voltage entries, 1 then 2, end
            // with the marker hidden.
            List<GetDeviceStreamResponse.Stream> datapoints = response.result.streams;
            if (datapoints != null && !datapoints.isEmpty()) {
                for (GetDeviceStreamResponse.Stream datapoint : datapoints) {
                    if (datapoint != null) {
                        updateStream(datapoint.stream_id, datapoint.current_value);
                    }
                }
            }
        }


        //*******初始化视图******
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister2 in onDestroy, which runs before the base teardown.
        RxBusHelper.register2(this);


    }

    @Override
    public void onDestroy() {

        RxBusHelper.unregister2(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages that arrive while presenter15 is still null are dropped. Otherwise the base
        // class gets the message together with the device id.
        if (presenter15 != null)
            super.onTransmissionMessage(presenter15.getDeviceId(), message);
    }

    @Override
    public void updateStream(String streamId, String currentValue) {
        // TextUtils.isEmpty covers both a null and an empty stream id, and either is ignored.
        if (!TextUtils.isEmpty(streamId)) {
            // presenter15 must be set here; its uuid selects which wording the state label uses.
            UUIDA uuid = presenter15.uuid;
            if (streamId.equals(DoorSensor.STATE1.streamid())) {
                // For the state stream, value 1 selects the present, open or alarm text and value
                // 2 the absent, closed or no-alarm text, by device type. Any other value, or a
                // uuid outside the four, leaves the label unchanged.
                if ("1".equals(currentValue)) {
                    if (uuid == UUIDA.ATARZ6A1 || uuid == UUIDA.ATARWBA1) {
                        //有人无人设备
                        stateTV.setText("有人");
                    } else if (uuid == UUIDA.ATARZ7A1) {
                        //开关门设备
                        stateTV.setText("开门");
                    } else if (uuid == UUIDA.ATARZ9A1) {
                        stateTV.setText("报警");
                    }
                } else if ("2".equals(currentValue)) {
                    if (uuid == UUIDA.ATARZ6A1 || uuid == UUIDA.ATARWBA1) {
                        stateTV.setText("无人");
                    } else if (uuid == UUIDA.ATARZ7A1) {
                        stateTV.setText("关门");
                    } else if (uuid == UUIDA.ATARZ9A1) {
                        stateTV.setText("无报警");
                    }
                }
            } else if (streamId.equals("voltage")) {
                // For the voltage stream, value 1 makes vlotageState visible and value 2 hides it
                // with INVISIBLE, which keeps its layout space. Other values leave it as it is.
                if ("1".equals(currentValue)) {
                    vlotageState.setVisibility(View.VISIBLE);
                } else if ("2".equals(currentValue)) {
                    vlotageState.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Package-private so SensorHumanFragmentMembersInjector can assign it. It is written both by
     * injection in createDataSource and by setPresenter.
     */
    SensorHumanPresenter presenter15;

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long openFeedId, String uuid) {
        // Each call builds a new component and therefore a new presenter bound to this fragment,
        // openFeedId and uuid. inject stores that presenter in presenter15, which is then
        // returned.
        DaggerSensorHumanComponent.builder().baseAppComponent(getHome())
                .presenterModule(new SensorHumanPresenterModule(this, openFeedId, uuid)).build()
                .inject(this);
        return presenter15;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        // super receives the uncast value first. The cast that follows throws ClassCastException
        // for any DeviceTimerSource that is not a SensorHumanPresenter.
        super.setPresenter(presenter);
        presenter15 = (SensorHumanPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + presenter15);
    }

}
