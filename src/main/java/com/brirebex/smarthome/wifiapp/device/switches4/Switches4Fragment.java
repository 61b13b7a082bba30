/*
 * Shows and toggles the four switches of one device, each drawn as an image with a status line.
 * Each image stores its switch's on/off state as a Boolean tag: setSwitchState writes it, and
 * onClick reads it to choose between the presenter's turn-on and turn-off calls. The state is set
 * from the presenter at view creation, from loaded streams and stream updates ("1" on, "2" off),
 * and from each command-success callback. createDataSource builds the Dagger component and
 * setPresenter keeps the presenter; both must happen before onViewCreated, which reads the
 * presenter directly.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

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

/**
 * 四位普通物理开关
 */
public class Switches4Fragment extends DeviceSetTimerFragment implements Switches4Contract.View2 {

    /**
     * Log tag used by setPresenter.
     */
    public static final String TAG2 = Switches4Fragment.class.getName();

    /**
     * Assigned in setPresenter by a cast; createDataSource returns whatever it holds after the
     * component injects this fragment. It is null until then, which onEvent checks but
     * onViewCreated and onClick do not.
     */
    Switches4Presenter presenter24;

    /**
     * Bound in onViewCreated; the image views also carry each switch's Boolean on/off tag, so they
     * are this screen's only record of switch state.
     */
    ImageView deviceImage1;
    ImageView deviceImage2;
    TextView stateText1;
    TextView stateText2;
    ImageView deviceImage3;
    TextView stateText3;
    ImageView deviceImage4;
    TextView stateText4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.device_fragment_switches_4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        deviceImage1 = (ImageView) view.findViewById(R.id.deviceIv1);
        deviceImage2 = (ImageView) view.findViewById(R.id.deviceIv2);
        stateText1 = (TextView) view.findViewById(R.id.stateTv1);
        stateText2 = (TextView) view.findViewById(R.id.stateTv2);
        deviceImage3 = (ImageView) view.findViewById(R.id.deviceIv3);
        stateText3 = (TextView) view.findViewById(R.id.stateTv3);
        deviceImage4 = (ImageView) view.findViewById(R.id.deviceIv4);
        stateText4 = (TextView) view.findViewById(R.id.stateTv4);

        // Each switch image gets its own listener created around this fragment, and all four are
        // set before the initial state is applied.
        view.findViewById(R.id.deviceIv1).setOnClickListener(Switches4ClickListener.create(this));
        view.findViewById(R.id.deviceIv2).setOnClickListener(Switches4ClickListener2.create(this));
        view.findViewById(R.id.deviceIv3).setOnClickListener(Switches4ClickListener3.create(this));
        view.findViewById(R.id.deviceIv4).setOnClickListener(Switches4ClickListener4.create(this));

        // Seeds all four tags from the presenter before any stream arrives; this throws
        // NullPointerException if the presenter has not been set yet.
        setSwitchState(1, presenter24.isPower1On());
        setSwitchState(2, presenter24.isPower2On());
        setSwitchState(3, presenter24.isPower3On());
        setSwitchState(4, presenter24.isPower4On());
    }

    /**
     * i selects the switch from 1 to 4, and any other number changes nothing. For example,
     * setSwitchState(3, false) tags deviceImage3 with false, shows the large closed drawable and
     * sets stateText3 to the switch-3 closed string.
     */
    private void setSwitchState(int i, boolean isOn) {

        switch (i) {
            case 1:
                deviceImage1.setTag(isOn);
                deviceImage1.setImageResource(isOn ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                stateText1.setText(isOn ? R.string.device_switches_state_1_open : R.string.device_switches_state_1_close);
                break;
            case 2:
                deviceImage2.setTag(isOn);
                deviceImage2.setImageResource(isOn ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                stateText2.setText(isOn ? R.string.device_switches_state_2_open : R.string.device_switches_state_2_close);
                break;
            case 3:
                deviceImage3.setTag(isOn);
                deviceImage3.setImageResource(isOn ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                stateText3.setText(isOn ? R.string.device_switches_state_3_open : R.string.device_switches_state_3_close);
                break;
            case 4:
                deviceImage4.setTag(isOn);
                deviceImage4.setImageResource(isOn ? R.drawable.device_switch_open_large : R.drawable.device_switch_close_large);
                stateText4.setText(isOn ? R.string.device_switches_state_4_open : R.string.device_switches_state_4_close);
                break;
        }
    }

    /**
     * An image whose tag was never set reads as off; the cast assumes only a Boolean is ever
     * stored as this tag.
     */
    private boolean isPower1OnTag() {
        Boolean tag = (Boolean) deviceImage1.getTag();
        return tag != null && tag;
    }

    private boolean isPower2OnTag() {
        Boolean tag = (Boolean) deviceImage2.getTag();
        return tag != null && tag;
    }

    private boolean isPower3OnTag() {
        Boolean tag = (Boolean) deviceImage3.getTag();
        return tag != null && tag;
    }

    private boolean isPower4OnTag() {
        Boolean tag = (Boolean) deviceImage4.getTag();
        return tag != null && tag;
    }

    /**
     * Applied only when the response succeeded and has a non-null result. A null or empty stream
     * list and null entries are skipped, and each remaining stream's id and current value go
     * through updateStream just as live updates do.
     */
    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream entity : streams) {
                    if (entity != null) {
                        String streamId = entity.stream_id;
                        String value = entity.current_value;
                        updateStream(streamId, value);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so the @Subscribe handlers
        // receive bus events only between the two.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage transmissionMessage) {
        // Messages that arrive before setPresenter are dropped, because the device id comes from
        // the presenter.
        if (  presenter24!=null)
        {
            super.onTransmissionMessage(presenter24.getDeviceId(), transmissionMessage);
        }
    }

    @Override
    protected void onStreamUpdate(String streamId, String value) {
        // The superclass handles the update first; this method never calls setSwitchState itself.
        super.onStreamUpdate(streamId, value);

        // Touch-switch devices get only visual feedback here: the matching key's image fades and a
        // long toast names the key that fired. Other devices get nothing beyond the superclass
        // call.
        if (supportsTouchSwitch()) {
            if (streamId.equals(DeviceConstants.POWER1.streamid())) {
                playFadeAnimation(deviceImage1);
                showLongToast("按键一被触发");
            } else if (streamId.equals(DeviceConstants.POWER2.streamid())) {
                playFadeAnimation(deviceImage2);
                showLongToast("按键二被触发");
            } else if (streamId.equals(DeviceConstants.POWER3.streamid())) {
                playFadeAnimation(deviceImage3);
                showLongToast("按键三被触发");
            } else if (streamId.equals(DeviceConstants.POWER4.streamid())) {
                playFadeAnimation(deviceImage4);
                showLongToast("按键四被触发");
            }
        }
    }

    /**
     * Null or empty ids are ignored. For a matching power stream, "1" shows that switch on and "2"
     * shows it off; any other value, or an id matching none of POWER1 to POWER4, leaves the screen
     * unchanged. For example, POWER2 with "2" calls setSwitchState(2, false).
     */
    @Override
    public void updateStream(String streamId, String value) {

        if (TextUtils.isEmpty(streamId))
            return;

        if (streamId.equals(DeviceConstants.POWER1.streamid())) {

            if ("1".equals(value)) {
                setSwitchState(1, true);
            } else if ("2".equals(value)) {
                setSwitchState(1, false);
            }

        } else if (streamId.equals(DeviceConstants.POWER2.streamid())) {

            if ("1".equals(value)) {
                setSwitchState(2, true);
            } else if ("2".equals(value)) {
                setSwitchState(2, false);
            }
        } else if (streamId.equals(DeviceConstants.POWER3.streamid())) {

            if ("1".equals(value)) {
                setSwitchState(3, true);
            } else if ("2".equals(value)) {
                setSwitchState(3, false);
            }

        } else if (streamId.equals(DeviceConstants.POWER4.streamid())) {

            if ("1".equals(value)) {
                setSwitchState(4, true);
            } else if ("2".equals(value)) {
                setSwitchState(4, false);
            }
        }
    }

    /**
     * build fails with IllegalStateException if either part is missing, and appComponent rejects a
     * null getHome() with NullPointerException. The module passes this fragment to the presenter
     * as its view, together with the device and stream ids.
     */
    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String streamId) {
        DaggerSwitches4Component.builder()
                .appComponent(getHome())
                .presenterModule(new Switches4PresenterModule(this, deviceId, streamId))
                .build()
                .injectMembers(this);
        return presenter24;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        // The parent receives the presenter first; the cast then throws ClassCastException for any
        // source that is not a Switches4Presenter.
        super.setPresenter(presenter);
        this.presenter24 = (Switches4Presenter) presenter;
        Log.e(TAG2, "setPresenter mSwitches1Presenter = " + presenter24);
    }

    @Override
    public void onPower1OffSuccess() {

        // The display changes only after the device confirms the command, not when the user
        // clicks; releaseResources follows in every success callback.
        setSwitchState(1, false);

        releaseResources();
    }

    @Override
    public void onPower1OffFailure(String code, String reason) {
        // On failure the displayed state is kept, and the toast combines the command label with
        // the server's code and reason.
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_switches_1_command_close), code, reason ));
    }

    @Override
    public void onPower1OffError(Throwable throwable) {
        // The throwable is not inspected; the user sees only the generic send-failure format
        // filled in with the command label.
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onPower1OnSuccess() {

        setSwitchState(1, true);

        releaseResources();
    }

    @Override
    public void onPower1OnFailure(String code, String reason) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_switches_1_command_open), code, reason ));
    }

    @Override
    public void onPower1OnError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    /**
     * Switches 2 to 4 follow the same success, failure and error pattern as switch 1, and each
     * success updates only its own index.
     */
    @Override
    public void onPower2OffSuccess() {

        setSwitchState(2, false);

        releaseResources();
    }

    @Override
    public void onPower2OffFailure(String code, String reason) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_switches_1_command_close), code, reason ));
    }

    @Override
    public void onPower2OffError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onPower2OnSuccess() {

        setSwitchState(2, true);

        releaseResources();
    }

    @Override
    public void onPower2OnFailure(String code, String reason) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_switches_1_command_open), code, reason ));
    }

    @Override
    public void onPower2OnError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void onPower3OffSuccess() {

        setSwitchState(3, false);

        releaseResources();
    }

    @Override
    public void onPower3OffFailure(String code, String reason) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_switches_1_command_close), code, reason ));
    }

    @Override
    public void onPower3OffError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onPower3OnSuccess() {

        setSwitchState(3, true);

        releaseResources();
    }

    @Override
    public void onPower3OnFailure(String code, String reason) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_switches_1_command_open), code, reason ));
    }

    @Override
    public void onPower3OnError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    @Override
    public void onPower4OffSuccess() {

        setSwitchState(4, false);

        releaseResources();
    }

    @Override
    public void onPower4OffFailure(String code, String reason) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_switches_1_command_close), code, reason ));
    }

    @Override
    public void onPower4OffError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_close)));
    }

    @Override
    public void onPower4OnSuccess() {

        setSwitchState(4, true);

        releaseResources();
    }

    @Override
    public void onPower4OnFailure(String code, String reason) {
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_switches_1_command_open), code, reason ));
    }

    @Override
    public void onPower4OnError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_switches_1_command_open)));
    }

    public void onClick(View v) {

        // Passive-switch devices are not driven from the app, so only a tip is shown and no
        // command is sent.
        if (supportsPassiveSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }

        int id = v.getId();
        // The image tag, not the presenter, decides the direction: true sends the off command, and
        // false or unset sends on. For example, deviceIv2 tagged true calls turnPower2Off, and its
        // display flips only when onPower2OffSuccess arrives. A click from any other view does
        // nothing.
        if (id == R.id.deviceIv1) {
            if (isPower1OnTag()) {
                presenter24.turnPower1Off();
            } else {
                presenter24.turnPower1On();
            }
        } else if (id == R.id.deviceIv2) {

            if (isPower2OnTag()) {
                presenter24.turnPower2Off();
            } else {
                presenter24.turnPower2On();
            }
        } else if (id == R.id.deviceIv3) {

            if (isPower3OnTag()) {
                presenter24.turnPower3Off();
            } else {
                presenter24.turnPower3On();
            }
        } else if (id == R.id.deviceIv4) {

            if (isPower4OnTag()) {
                presenter24.turnPower4Off();
            } else {
                presenter24.turnPower4On();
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
