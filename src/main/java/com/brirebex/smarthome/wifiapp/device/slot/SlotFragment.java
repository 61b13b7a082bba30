/*
 * Shows one power socket's on/off state and lets the user toggle it by tapping its image, with
 * timer handling inherited from DeviceSetTimerFragment. createDataSource builds the component that
 * injects slotPresenter. A tap calls turnOn or turnOff on the presenter, which answers through the
 * View2 callbacks: success redraws the image and text, and errors show a toast. State also arrives
 * from stream loads and bus messages, all routed into updateStream. The image's tag records the
 * state last shown, and that decides the next command.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.device.stream.UsbPlugSeat;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * 插座界面
 */
public class SlotFragment extends DeviceSetTimerFragment implements SlotContract.View2 {

    public static final String TAG = SlotFragment.class.getName();

    ImageView deviceImage;

    TextView stateText;

    @Inject
    SlotPresenter slotPresenter;

    /**
     * The deviceName argument is stored under the uuid key, beside the id under feedId.
     */
    public static SlotFragment newInstance(long deviceId, String deviceName) {
        Bundle args = new Bundle();
        args.putLong("feedId", deviceId);
        args.putString("uuid", deviceName);
        SlotFragment fragment = new SlotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_fragment_slot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceImage = (ImageView) view.findViewById(R.id.deviceIv);
        stateText = (TextView) view.findViewById(R.id.stateTv);
        view.findViewById(R.id.deviceIv).setOnClickListener(SlotFragmentClickListener.create(this));
        // Reads the initial state from the presenter, so slotPresenter must already be set,
        // through createDataSource or setPresenter, before the view is created, or this line
        // throws.
        updateState(slotPresenter.isOn());
    }
    /**
     * Keeps the tag, image and text in step; the tag is what isSlotOn reads on the next tap.
     */
    private void updateState(boolean isOn) {
        deviceImage.setTag(isOn);
        deviceImage.setImageResource(isOn ? R.drawable.device_slot_open_large : R.drawable.device_slot_close_large);
        stateText.setText(isOn ? R.string.device_slot_state_open : R.string.device_slot_state_close);
    }

    // The image's tag holds the on/off state last shown
    private boolean isSlotOn() {
        Boolean isOn = (Boolean) deviceImage.getTag();
        if (isOn != null && isOn) {
            return true;
        }
        return false;
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // Only successful responses that carry a result are applied; each non-null stream goes
        // through updateStream, which ignores every stream except the socket's.
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream != null) {
                        updateStream(stream.stream_id, stream.current_value);
                    }
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus registration spans onCreate to onDestroy, so the @Subscribe methods receive events
        // for the fragment's whole life.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Messages that arrive before the presenter is set are dropped; otherwise the base class
        // handles them using this device's id.
        if (slotPresenter != null) {
            super.onTransmissionMessage(slotPresenter.getDeviceId(), event);
        }
    }

    @Override
    public void updateStream(String streamId, String currentValue) {
        // Only the PLUGSEAT1 stream is handled: value 1 shows on, 2 shows off, and any other value
        // leaves the display unchanged.
        if (!TextUtils.isEmpty(streamId) && streamId.equals(UsbPlugSeat.PLUGSEAT1.streamid())) {
            if ("1".equals(currentValue)) {
                updateState(true);
            } else if ("2".equals(currentValue)) {
                updateState(false);
            }
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String deviceName) {
        // Each call builds a new component and injects a new presenter into slotPresenter, which
        // is then returned to the base class as its data source.
        DaggerSlotComponent.builder()
                .setBaseAppComponent(getHome())
                .setSlotPresenterModule(new SlotPresenterModule(this, deviceId, deviceName))
                .build()
                .inject(this);
        return slotPresenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        // The supplied presenter must be a SlotPresenter, or this cast throws ClassCastException.
        super.setPresenter(presenter);
        this.slotPresenter = (SlotPresenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + this.slotPresenter);
    }

    @Override
    public void onTurnOffSuccess() {
        // The display changes only after the server confirms success, not at tap time.
        updateState(false);
        releaseResources();
    }

    @Override
    public void showTurnOffError(String code, String msg) {
        // The toast names the close command and adds the server's code and message through the
        // base class's buildErrorMessage.
        String msgSend = getResources().getString(R.string.device_slot_command_close);
        String msgShow = buildErrorMessage(msgSend, code, msg);
        showShortToast(msgShow);
    }

    @Override
    public void showTurnOffFailure(Throwable throwable) {
        String msgFail = getString(R.string.device_send_command_failure_format, getString(R.string.device_slot_command_close));
        showShortToast(msgFail);
    }

    @Override
    public void onTurnOnSuccess() {
        updateState(true);
        releaseResources();
    }

    @Override
    public void showTurnOnError(String code, String msg) {
        String msgSend = getResources().getString(R.string.device_slot_command_open);
        String msgShow = buildErrorMessage(msgSend, code, msg);
        showShortToast(msgShow);
    }

    @Override
    public void showTurnOnFailure(Throwable throwable) {
        String msgFail = getString(R.string.device_send_command_failure_format, getString(R.string.device_slot_command_open));
        showShortToast(msgFail);
    }

    /**
     * Sends the opposite of the state last shown: for example, a tag of true sends turnOff.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.deviceIv) {
            if (isSlotOn()) {
                slotPresenter.turnOff();
            } else {
                slotPresenter.turnOn();
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }
}
