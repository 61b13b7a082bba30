/*
 * Shows one switchable power channel and lets a tap toggle it. createDataSource builds a Dagger
 * component that injects presenter21, and onViewCreated then draws the initial state from
 * presenter21.isOn, so presenter21 must be set before the view is created. A tap calls turnOn or
 * turnOff, and the presenter's callbacks repaint the image and label. Loaded streams go through
 * updateStream, which maps POWER1 values "1" and "2" to on and off. The image's tag records the
 * displayed state that the next tap toggles from.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;

public class Switches1Fragment extends DeviceSetTimerFragment implements Switches1Contract.View2 {

    public static final String TAG24 = Switches1Fragment.class.getName();

    Switches1Presenter presenter21;

    public static Switches1Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);

        Switches1Fragment fragment = new Switches1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_fragment_switches_1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        deviceImageView = (ImageView) view.findViewById(R.id.deviceIv);
        stateTextView = (TextView) view.findViewById(R.id.stateTv);

        // The listener goes on the same deviceIv view, and onClick acts only on that id.
        view.findViewById(R.id.deviceIv).setOnClickListener(FragmentClickListener.create(this));

        // presenter21 is dereferenced without a null check, so createDataSource or setPresenter
        // must already have set it.
        updateState(presenter21.isOn());
    }

    ImageView deviceImageView;
    TextView stateTextView;

    /**
     * The image tag keeps the last displayed state as a Boolean; isPowerOn reads it to
     * choose the next command.
     */
    private void updateState(boolean on) {
        deviceImageView.setTag(on);
        deviceImageView.setImageResource(on ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
        stateTextView.setText(on ? R.string.device_switches_1_state_open : R.string.device_switches_1_state_close);
    }

    /**
     * A view with no tag yet counts as off, so a tap before any updateState would send turnOn.
     */
    private boolean isPowerOn() {
        Boolean tag = (Boolean) deviceImageView.getTag();
        if (tag == null) {
            return false;
        }
        return tag;
    }

    /**
     * Updates are applied only for a successful response that has a non-null result and a
     * non-empty stream list. Each non-null stream goes through updateStream, which ignores ids
     * other than POWER1.
     */
    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            if (response.result != null) {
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bracket the @Subscribe handlers. The
        // TransmissionStringMessage handler skips messages that arrive while presenter21 is still
        // null.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (presenter21 != null) {
            super.onTransmissionMessage(presenter21.getDeviceId(), message);
        }
    }

    @Override
    protected void onStreamUpdate(String streamId, String newValue) {
        super.onStreamUpdate(streamId, newValue);

        // Only touch-switch devices react here. When the changed id is POWER1, the image fades and
        // a fixed long toast appears.
        if (supportsTouchSwitch()) {
            if (streamId.equals(SocketControl.POWER1.streamid())) {
                playFadeAnimation(deviceImageView);

                showLongToast("按键一被触发");
            }
        }
    }

    @Override
    public void updateStream(String streamId, String streamCurrentValue) {
        // A null or empty id returns early, before equals is called on it.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (streamId.equals(SocketControl.POWER1.streamid())) {
            // Any value other than "1" or "2" leaves the display unchanged. For example, POWER1
            // with "1" sets the tag to true and shows the open image and open label.
            if ("1".equals(streamCurrentValue)) {
                updateState(true);
            } else if ("2".equals(streamCurrentValue)) {
                updateState(false);
            }
        }
    }


    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid) {
        // Each call builds a fresh component, with this fragment as the module's view. Injection
        // sets presenter21, which is then returned.
        DaggerSwitches1Component
                .builder()
                .baseAppComponent(getHome())
                .switches1PresenterModule(new Switches1Module(this, feedId, uuid))
                .build()
                .inject(this);

        return presenter21;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // The cast requires a Switches1Presenter; any other source throws ClassCastException.
        presenter21 = (Switches1Presenter) presenter;

        Log.e(TAG24, "setPresenter mSwitches1Presenter = " + presenter21);
    }

    @Override
    public void onCloseSuccess() {
        // A successful command repaints the state at once, without waiting for a stream update.
        updateState(false);
        releaseResources();
    }

    @Override
    public void onOpenFailed(String code, String msg) {
        // The message combines the localized command name with the response's code and msg.
        String msgall = buildErrorMessage(getResources().getString(R.string.device_switches_1_command_open), code, msg);
        showShortToast(msgall);
    }

    @Override
    public void onCloseFailed(String code, String msg) {
        String msgall = buildErrorMessage(getResources().getString(R.string.device_switches_1_command_close), code, msg);
        showShortToast(msgall);
    }

    @Override
    public void onCloseError(Throwable throwable) {
        // The throwable is ignored; the toast only names the command that failed.
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onOpenSuccess() {
        updateState(true);
        releaseResources();
    }

    @Override
    public void onOpenError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    public void onClick(View v) {
        // Passive-switch devices show a tip, and no command is sent.
        if (supportsPassiveSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }

        if (v.getId() == R.id.deviceIv) {
            // The choice uses the image tag, not presenter21.isOn, so the state last shown
            // decides: shown as on sends turnOff.
            if (isPowerOn()) {
                // 正常关闭电源
                presenter21.turnOff();
            } else {
                // 正常打开电源
                presenter21.turnOn();
            }
        }
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        super.onEvent(event);
    }
}
