/*
 * Shows and controls a device with three switches. newInstance stores the device id and key as
 * arguments. createDataSource builds DaggerSwitches3Component with this fragment as the view and
 * returns the injected Switches3Presenter, which setPresenter also stores. Each switch's on/off
 * state is kept as a Boolean tag on its icon: updateSwitch writes it from stream values and
 * command successes, and onClick reads it to choose an on or off command. Stream and timer events
 * arrive over RxBusHelper, registered in onCreate and unregistered in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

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
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.util.List;

public class Switches3Fragment extends DeviceSetTimerFragment implements Switches3Contract.Switches3View {


    public static final String TAG = Switches3Fragment.class.getName();

    /**
     * Stores deviceId under "feedId" and deviceKey under "uuid", so whatever reads these arguments
     * must use the same keys.
     */
    public static Switches3Fragment newInstance(long deviceId, String deviceKey) {
        Bundle args = new Bundle();

        args.putLong("feedId", deviceId);
        args.putString("uuid", deviceKey);

        Switches3Fragment fragment = new Switches3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each icon also stores its switch's state through its view tag, and each text view shows the
     * matching on or off label.
     */
    ImageView switch1Icon, switch2Icon;
    TextView state1Text, state2Text;
    ImageView  switch3Icon;
    TextView  state3Text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_fragment_switches_3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated runs first. The three updateSwitch calls at the end read the
        // presenter, so switches3Presenter must already be set when the view is created or this
        // throws a NullPointerException.
        super.onViewCreated(view, savedInstanceState);

        //遥控开关
        switch1Icon = (ImageView) view.findViewById(R.id.deviceIv1);
        switch2Icon = (ImageView) view.findViewById(R.id.deviceIv2);
        state1Text = (TextView) view.findViewById(R.id.stateTv1);
        state2Text = (TextView) view.findViewById(R.id.stateTv2);

        switch3Icon = (ImageView) view.findViewById(R.id.deviceIv3);
        state3Text = (TextView) view.findViewById(R.id.stateTv3);

        view.findViewById(R.id.deviceIv1).setOnClickListener(FirstClickListener.create(this));
        view.findViewById(R.id.deviceIv2).setOnClickListener(SecondClickListener.create(this));
        view.findViewById(R.id.deviceIv3).setOnClickListener(ThirdClickListener.create(this));

        // Seeds all three icons and labels from the presenter's current state, so the tags hold
        // real values before the first tap.
        updateSwitch(1, switches3Presenter.isSwitch1On());
        updateSwitch(2, switches3Presenter.isSwitch2On());
        updateSwitch(3, switches3Presenter.isSwitch3On());
    }

    /**
     * Sets the tag, image and label for the given switch; only 1, 2 and 3 match a case, and any
     * other number changes nothing. For example, updateSwitch(2, false) stores false on
     * switch2Icon, shows the closed large image and sets the switch 2 close text.
     */
    private void updateSwitch(int which, boolean open) {
        switch (which) {
            case 1:
                switch1Icon.setTag(open);
                switch1Icon.setImageResource(open ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                state1Text.setText(open ? R.string.device_switches_state_1_open : R.string.device_switches_state_1_close);
                break;
            case 2:
                switch2Icon.setTag(open);
                switch2Icon.setImageResource(open ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                state2Text.setText(open ? R.string.device_switches_state_2_open : R.string.device_switches_state_2_close);
                break;
            case 3:
                switch3Icon.setTag(open);
                switch3Icon.setImageResource(open ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                state3Text.setText(open ? R.string.device_switches_state_3_open : R.string.device_switches_state_3_close);
                break;
        }
    }

    /**
     * A missing tag counts as off, here and in the two methods below, so a tap before any
     * updateSwitch call sends an on command.
     */
    private boolean isSwitch1Open() {
        Boolean open = (Boolean) switch1Icon.getTag();
        return open != null && open;
    }

    private boolean isSwitch2Open() {
        Boolean open = (Boolean) switch2Icon.getTag();
        return open != null && open;
    }

    private boolean isSwitch3Open() {
        Boolean open = (Boolean) switch3Icon.getTag();
        return open != null && open;
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // Only a successful response with a result is applied. A null or empty stream list and
        // null entries are skipped, and each remaining stream goes through updateStream with its
        // id and current value.
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream == null) continue;
                    updateStream(stream.stream_id, stream.current_value);
                }
            }
        }
    }

    /**
     * Set by setPresenter and read after injection in createDataSource. It stays null until then,
     * which is why onEvent checks it.
     */
    Switches3Presenter switches3Presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment's @Subscribe methods on the bus for the fragment's lifetime; the
        // matching unregister in onDestroy runs before super.onDestroy.
        RxBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Messages that arrive before a presenter exists are dropped, since the device id is taken
        // from the presenter.
        if (switches3Presenter == null) return;

        super.onTransmissionMessage(switches3Presenter.getDeviceId(), event);
    }


    @Override
    protected void onStreamUpdate(String streamId, String value) {
        // The base handling runs first. The fade animation and a long toast naming the pressed key
        // are added only when supportsTouchSwitch is true, and only for the three power stream
        // ids.
        super.onStreamUpdate(streamId, value);

        if (supportsTouchSwitch()) {

            if (streamId.equals(SocketControl.POWER1.streamid())) {
                playFadeAnimation(switch1Icon);
                showLongToast("按键一被触发");

            } else if (streamId.equals(SocketControl.POWER2.streamid())) {
                playFadeAnimation(switch2Icon);
                showLongToast("按键二被触发");

            } else if (streamId.equals(SocketControl.POWER3.streamid())) {
                playFadeAnimation(switch3Icon);
                showLongToast("按键三被触发");
            }
        }
    }

    @Override
    public void updateStream(String streamId, String value) {
        // The POWER1, POWER2 and POWER3 stream ids pick switch 1, 2 or 3; value "1" turns it on
        // and "2" turns it off. Any other value, any other stream id or an empty id leaves the
        // display as it is. For example, POWER3 with "1" calls updateSwitch(3, true).
        if (!TextUtils.isEmpty(streamId)) {

            if (streamId.equals(SocketControl.POWER1.streamid())) {
                if ("1".equals(value)) {
                    updateSwitch(1, true);

                } else if ("2".equals(value)) {
                    updateSwitch(1, false);

                }
            } else if (streamId.equals(SocketControl.POWER2.streamid())) {
                if ("1".equals(value)) {
                    updateSwitch(2, true);

                } else if ("2".equals(value)) {
                    updateSwitch(2, false);

                }
            } else if (streamId.equals(SocketControl.POWER3.streamid())) {
                if ("1".equals(value)) {
                    updateSwitch(3, true);

                } else if ("2".equals(value)) {
                    updateSwitch(3, false);

                }
            }
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String deviceKey) {

        // Builds a new component on each call, with this fragment as the view and the given id and
        // key in the module. It injects this fragment before returning switches3Presenter.
        DaggerSwitches3Component.builder()
                .appComponent(getHome())
                .presenterModule(new Switches3PresenterModule(this, deviceId, deviceKey))
                .build().inject(this);

        return switches3Presenter;

    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        // The cast means any presenter other than a Switches3Presenter throws ClassCastException
        // here, after the base class has already received it.
        super.setPresenter(presenter);
        switches3Presenter = (Switches3Presenter) presenter;
        Log.e(TAG, "setPresenter mSwitches1Presenter = " + switches3Presenter);
    }

    @Override
    public void onSwitch1OffSuccess() {
        // The icon and label change only in success callbacks, not when a command is sent, so the
        // display follows confirmed results.
        updateSwitch(1,false);
        releaseResources();
    }

    @Override
    public void onSwitch1OffFailure(String responseNo, String message) {
        // Builds the toast from the command name plus the response number and message returned for
        // the failed command.
        showShortToast(buildErrorMessage(
                getResources().getString(R.string.device_switches_1_command_close),
                responseNo,
                message
        ));
    }

    @Override
    public void onSwitch1OffError(Throwable e) {
        // The toast only formats the command name into the failure text; the Throwable itself is
        // not shown.
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onSwitch1OnSuccess() {
        updateSwitch(1,true);
        releaseResources();
    }

    @Override
    public void onSwitch1OnFailure(String responseNo, String message) {
        showShortToast(buildErrorMessage(
                getResources().getString(R.string.device_switches_1_command_open),
                responseNo,
                message
        ));
    }

    @Override
    public void onSwitch1OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void onSwitch2OffSuccess() {
        updateSwitch(2,false);
        releaseResources();
    }

    @Override
    public void onSwitch2OffFailure(String responseNo, String message) {
        showShortToast(buildErrorMessage(
                getResources().getString(R.string.device_switches_1_command_close),
                responseNo,
                message
        ));
    }

    @Override
    public void onSwitch2OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onSwitch2OnSuccess() {
        updateSwitch(2,true);
        releaseResources();
    }

    @Override
    public void onSwitch2OnFailure(String responseNo, String message) {
        showShortToast(buildErrorMessage(
                getResources().getString(R.string.device_switches_1_command_open),
                responseNo,
                message
        ));
    }

    @Override
    public void onSwitch2OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void onSwitch3OffSuccess() {
        updateSwitch(3,false);
        releaseResources();
    }

    @Override
    public void onSwitch3OffFailure(String responseNo, String message) {
        showShortToast(buildErrorMessage(
                getResources().getString(R.string.device_switches_1_command_close),
                responseNo,
                message
        ));
    }

    @Override
    public void onSwitch3OffError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onSwitch3OnSuccess() {
        updateSwitch(3,true);
        releaseResources();
    }

    @Override
    public void onSwitch3OnFailure(String responseNo, String message) {
        showShortToast(buildErrorMessage(
                getResources().getString(R.string.device_switches_1_command_open),
                responseNo,
                message
        ));
    }

    @Override
    public void onSwitch3OnError(Throwable e) {
        showShortToast(getString(R.string.device_send_command_failure_format,
                getString(R.string.device_switches_1_command_open)));
    }

    /**
     * A tap never changes the display directly. When supportsPassiveSwitch is true, only a tip is
     * shown and no command is sent. Otherwise the tapped icon's stored state picks the command: an
     * open switch gets switchOff and a closed or untagged one gets switchOn. For example, a tap on
     * deviceIv2 whose tag is true calls switchOff2.
     */
    public void onClick(View v) {

        if (supportsPassiveSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
        } else {

            int viewId = v.getId();
            if (viewId == R.id.deviceIv1) {
                if(isSwitch1Open()){
                    switches3Presenter.switchOff1();
                }else {
                    switches3Presenter.switchOn1();
                }
            } else if (viewId == R.id.deviceIv2) {
                if(isSwitch2Open()){
                    switches3Presenter.switchOff2();
                }else {
                    switches3Presenter.switchOn2();
                }
            } else if (viewId == R.id.deviceIv3) {//操作第三个键
                if(isSwitch3Open()){
                    switches3Presenter.switchOff3();
                }else {
                    switches3Presenter.switchOn3();
                }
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
