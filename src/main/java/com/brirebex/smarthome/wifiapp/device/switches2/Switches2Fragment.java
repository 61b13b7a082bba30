/*
 * Shows and drives a two-gang switch, where each icon's tag holds the on/off state it displays. A
 * click on an icon asks the presenter for the opposite command, and the presenter's callbacks
 * redraw that icon and its label or show a toast. State arrives from the presenter's cache when
 * the view is created, from stream lists in onStreamLoaded, and from updateStream calls, where
 * value "1" means on and "2" means off. createDataSource runs the injection that sets presenter22,
 * and onViewCreated and onClick need it set.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import android.os.Bundle;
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
import com.brirebex.smarthome.device.DeviceConstants;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.util.List;

public class Switches2Fragment extends DeviceSetTimerFragment implements Switches2Contract.View2 {
    public static final String TAG25 = Switches2Fragment.class.getName();
    /**
     * Set through Switches2MembersInjector during createDataSource and again by setPresenter; it
     * stays null until then.
     */
    Switches2Presenter presenter22;
    /**
     * The icons' tags hold a Boolean equal to the shown state, and isSwitch1On and isSwitch2On
     * read it back to pick the next command.
     */
    ImageView switch1Icon;
    ImageView switch2Icon;
    TextView switch1State;
    TextView switch2State;

    public static Switches2Fragment newInstance(long deviceId, String deviceKey) {
        Bundle args = new Bundle();
        // The device id is stored under "feedId" and the key under "uuid".
        args.putLong("feedId", deviceId);
        args.putString("uuid", deviceKey);
        Switches2Fragment fragment = new Switches2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_fragment_switches_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switch1Icon = (ImageView) view.findViewById(R.id.deviceIv1);
        switch2Icon = (ImageView) view.findViewById(R.id.deviceIv2);
        switch1State = (TextView) view.findViewById(R.id.stateTv1);
        switch2State = (TextView) view.findViewById(R.id.stateTv2);
        // Both icons share the fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.deviceIv1).setOnClickListener(Switch1ClickListener.create(this));
        view.findViewById(R.id.deviceIv2).setOnClickListener(Switch2ClickListener.create(this));
        // Initial state comes from the presenter's cached stream values. presenter22 must already
        // be set, and the icon and label fields above must be bound first, because updateSwitch
        // writes to them.
        updateSwitch(1, presenter22.isSwitch1On());
        updateSwitch(2, presenter22.isSwitch2On());
    }

    /**
     * 更新开关状态
     */
    private void updateSwitch(int no, boolean isOn) {
        // Numbers other than 1 and 2 change nothing. For example, no=1 with isOn=true sets the tag
        // to true and shows the open drawable and the switch-one open label.
        switch (no) {
            case 1:
                switch1Icon.setTag(isOn);
                switch1Icon.setImageResource(isOn ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                switch1State.setText(isOn ? R.string.device_switches_state_1_open : R.string.device_switches_state_1_close);
                break;
            case 2:
                switch2Icon.setTag(isOn);
                switch2Icon.setImageResource(isOn ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                switch2State.setText(isOn ? R.string.device_switches_state_2_open : R.string.device_switches_state_2_close);
                break;
        }
    }

    private boolean isSwitch1On() {
        Object isOn = switch1Icon.getTag();
        // A null tag, as before any updateSwitch call, counts as off, so the first click on such
        // an icon sends an on command.
        return isOn != null && (boolean) isOn;
    }

    private boolean isSwitch2On() {
        Object isOn = switch2Icon.getTag();
        return isOn != null && (boolean) isOn;
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // Only a successful response with a result is read. Null stream lists and null entries are
        // skipped, and each stream goes through updateStream, which ignores unknown ids.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events can reach the fragment from
        // creation to destruction, including before its view exists.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Messages that arrive before the presenter is set are dropped, because the device id
        // comes from it.
        if (presenter22 != null) {
            super.onTransmissionMessage(presenter22.getDeviceId(), event);
        }
    }

    @Override
    protected void onStreamUpdate(String streamid, String value) {
        // The base handling runs first. The fade and toast then play only when touch switching is
        // supported, and only for the two power streams.
        super.onStreamUpdate(streamid, value);
        if (supportsTouchSwitch()) {
            if (streamid.equals(DeviceConstants.SocketControl.POWER1.streamid())) { // 按键一被触发
                playFadeAnimation(switch1Icon);
                showLongToast("按键一被触发");
            } else if (streamid.equals(DeviceConstants.SocketControl.POWER2.streamid())) { // 按键二被触发
                playFadeAnimation(switch2Icon);
                showLongToast("按键二被触发");
            }
        }
    }

    @Override
    public void updateStream(String streamid, String current_value) {
        // Null or empty ids are ignored. Value "1" turns the switch on, "2" turns it off, and any
        // other value leaves it unchanged; for example, POWER2 with "2" calls updateSwitch(2,
        // false).
        if (TextUtils.isEmpty(streamid)) return;
        if (streamid.equals(DeviceConstants.SocketControl.POWER1.streamid())) { // 按键一状态更新
            if ("1".equals(current_value)) {
                updateSwitch(1, true);
            } else if ("2".equals(current_value)) {
                updateSwitch(1, false);
            }
        } else if (streamid.equals(DeviceConstants.SocketControl.POWER2.streamid())) { // 按键二状态更新
            if ("1".equals(current_value)) {
                updateSwitch(2, true);
            } else if ("2".equals(current_value)) {
                updateSwitch(2, false);
            }
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String deviceKey) {
        // Injection sets presenter22, which is then returned. If getHome() returns null, the
        // builder throws a NullPointerException before build is reached.
        DaggerSwitches2Component.builder()
                .baseAppComponent(getHome())
                .presenterModule(new Switches2PresenterModule(this, deviceId, deviceKey))
                .build()
                .inject(this);
        return presenter22;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // The cast requires a Switches2Presenter; any other DeviceTimerSource throws a
        // ClassCastException.
        presenter22 = (Switches2Presenter) presenter;
        Log.e(TAG25, "setPresenter mSwitches1Presenter = " + presenter);
    }

    @Override
    public void onSwitch1Off() {
        // Success callbacks redraw only after a successful reply, so a click alone never flips the
        // icon.
        updateSwitch(1, false);
        releaseResources();
    }

    @Override
    public void onSwitch1OffFailure(String code, String msg) {
        // Failure callbacks get the code and message of a non-success reply. The error callbacks
        // get a Throwable and show a general send-failure message instead.
        String target = getResources().getString(R.string.device_switches_1_command_close);
        showShortToast(buildErrorMessage(target, code, msg));
    }

    @Override
    public void onSwitch1OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onSwitch1On() {
        updateSwitch(1, true);
        releaseResources();
    }

    @Override
    public void onSwitch1OnFailure(String code, String msg) {
        String target = getResources().getString(R.string.device_switches_1_command_open);
        showShortToast(buildErrorMessage(target, code, msg));
    }

    @Override
    public void onSwitch1OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void onSwitch2Off() {
        updateSwitch(2, false);
        releaseResources();
    }

    @Override
    public void onSwitch2OffFailure(String code, String msg) {
        String target = getResources().getString(R.string.device_switches_1_command_close);
        showShortToast(buildErrorMessage(target, code, msg));
    }

    @Override
    public void onSwitch2OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onSwitch2On() {
        updateSwitch(2, true);
        releaseResources();
    }

    @Override
    public void onSwitch2OnFailure(String code, String msg) {
        String target = getResources().getString(R.string.device_switches_1_command_open);
        showShortToast(buildErrorMessage(target, code, msg));
    }

    @Override
    public void onSwitch2OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    /**
     * When passive switching is supported, a click only shows a tip and sends nothing. Otherwise
     * the tag picks the command: an icon showing on sends off, and one showing off sends on.
     * Clicks from any other view id are ignored.
     */
    public void onClick(View view) {
        if (supportsPassiveSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
        } else {
            int viewId = view.getId();
            if (viewId == R.id.deviceIv1) {
                if (isSwitch1On()) {
                    presenter22.turnSwitch1Off();
                } else {
                    presenter22.turnSwitch1On();
                }
            } else if (viewId == R.id.deviceIv2) {
                if (isSwitch2On()) {
                    presenter22.turnSwitch2Off();
                } else {
                    presenter22.turnSwitch2On();
                }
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
