/*
 * Shows a gateway's join-network screen. A tap on the device layout sends a join command through
 * the injected presenter, runs a joining animation and arms a one-minute timeout that can put the
 * screen back to idle. Which command is sent depends on the device's UUIDA. An ATARWSA1 device
 * sends a value built from the bound UUIDA, or one the user picks in a dialog. Any other device
 * sends the plain join command. Sub-device list messages from the RxBus are merged into the list
 * in the RecyclerView, and presenter5 must be set by createDataSource or setPresenter before a
 * join is started.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ControlCenterZigbeeFragment extends DeviceSetTimerFragment implements ControlCenterZigbeeContract.View2 {
    public static final String LOG_TAG = ControlCenterZigbeeFragment.class.getName();

    /**
     * Set both by Dagger injection and by setPresenter, and null until one of them runs. onEvent
     * checks it for null, but the join paths call it directly.
     */
    ControlCenterZigbeePresenter presenter5;

    @BindView(R.id.deviceAnimIv)
    ImageView deviceAnimIv;

    @BindView(R.id.deviceIv)
    ImageView deviceIv;

    @BindView(R.id.deviceLayout)
    RelativeLayout deviceLayout;

    @BindView(R.id.addDeviceStateTv)
    TextView addDeviceStateTv;

    @BindView(R.id.deviceListRv)
    RecyclerView deviceListRv;

    SelectableList<SubDeviceListChangeMessage.Sub> subDeviceData;
    private String uuid;
    /**
     * Looked up from the session in onCreate and may be null. isMainSubType and showDeviceImage
     * handle null, but startJoinNetwork's ATARWSA1 branch needs it to be non-null.
     */
    DeviceUUIDInfo deviceUuidInfo;

    /**
     * Loaded on first use. Its entries line up with the dialog's choice list, so a dialog position
     * indexes the matching command value.
     */
    String[] subDeviceValues;
    /**
     * Position picked in the sub-device dialog. It is reset to 0 each time the dialog opens,
     * updated by SubDeviceSelectListener and read by JoinNetworkClickListener.
     */
    int selectedIndex;

    private UUIDA bindUuida;

    /**
     * bindUuida is stored by enum name and left out when null, and onCreate tells the two cases
     * apart with containsKey.
     */
    public static ControlCenterZigbeeFragment newInstance(long feedId, String uuid, UUIDA bindUuida) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        if (bindUuida != null) {
            bundle.putString("bindUUIDA", bindUuida.name());
        }
        ControlCenterZigbeeFragment fragment = new ControlCenterZigbeeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_controlcenter_zigbee, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxBusHelper.register(this);

        uuid = getArguments().getString("uuid");
        deviceUuidInfo = getSession().getDeviceUUIDInfo(uuid);

        if (getArguments().containsKey("bindUUIDA")) {
            // Enum valueOf turns the stored name back into the constant; a name with no matching
            // constant throws IllegalArgumentException.
            bindUuida = UUIDA.valueOf(getArguments().getString("bindUUIDA"));
        } else {
            bindUuida = null;
        }
    }

    /**
     * A null session info or deviceInfo gives false, so AdminCheckAction shows its toast instead
     * of joining.
     */
    final boolean isMainSubType() {

        return deviceUuidInfo != null
                && deviceUuidInfo.deviceInfo != null
                && deviceUuidInfo.deviceInfo.mainSubType() == 1;
    }

    private void showDeviceImage() {

        // ATARWZA1 and ATARWSA1 each get their own drawable. Any other UUIDA, or missing info,
        // keeps whatever image the layout sets.
        UUIDA deviceUuid = deviceUuidInfo == null || deviceUuidInfo.uuidaInfo == null ? null : deviceUuidInfo.uuidaInfo.uuida;
        if (deviceUuid == UUIDA.ATARWZA1) {
            deviceIv.setImageResource(R.drawable.device_control_center_spring);
        } else if (deviceUuid == UUIDA.ATARWSA1) {
            deviceIv.setImageResource(R.drawable.device_433_control_center_spring);
        }
    }


    @Override
    public void onDestroy() {

        // Unregisters before super.onDestroy so bus events stop reaching the fragment while it is
        // torn down.
        RxBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Handles a message only if its feed_id equals the presenter's device id, its sub list is
     * non-empty and onViewCreated has already created subDeviceData. It removes the first listed
     * item whose feed_id equals the message's feed_id, then prepends the message's subs, so the
     * new entries come first.
     */
    @Subscribe
    public void onEvent(final SubDeviceListChangeMessage message) {
        Log.e(LOG_TAG, "message:" + message);

        if (message != null
                && presenter5 != null && message.feed_id == presenter5.getDeviceId()
                && subDeviceData != null
                && message.sub != null && !message.sub.isEmpty()) {
            List<SubDeviceListChangeMessage.Sub> subs = subDeviceData.getItems();
            if (subs != null && !subs.isEmpty()) {
                for (SubDeviceListChangeMessage.Sub sub : subs) {
                    if (sub.feed_id == message.feed_id) {
                        // Breaks right after the removal, so at most one item is removed and the
                        // for-each loop never steps on past the change to the list it is
                        // iterating.
                        subs.remove(sub);
                        break;
                    }
                }
            }
            subDeviceData.prependItems(message.sub);
        }
    }

    /**
     * Returns the command value for a dialog position. A position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String isSyncEditable(int position) {
        if (subDeviceValues == null) {
            subDeviceValues = getResources().getStringArray(R.array.controlcenter_433_subdevices_value);
        }
        return subDeviceValues[position];
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // showIdle runs before any click can arrive, so the animation starts hidden and the screen
        // starts in the not-joining state that startJoinNetwork checks for.
        showIdle();
        showDeviceImage();

        // A layout click goes through AdminCheckAction, which calls startJoinNetwork only when
        // isMainSubType is true.
        com.jakewharton.rxbinding.view.RxView.clicks(deviceLayout)
                .subscribe(AdminCheckAction.create(this));

        deviceListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        addDeviceStateTv.setText(R.string.device_controlcenter_zigbee_joinnetwork_click);

        // The list is created only here, so onEvent drops messages that arrive before the view
        // exists. The adapter binds each row through SubDeviceBinder to bindSubDeviceItem, which
        // falls back to a fixed placeholder name when type is empty.
        subDeviceData = new SelectableList<>();
        SingleTypeAdapter adapter = new SingleTypeAdapter.SingleTypeBuilder<SubDeviceListChangeMessage.Sub>()
                .setLayoutId(R.layout.item_device_controlcenter_adddevice_zigbee)
                .setPresenter(subDeviceData)
                .build(SubDeviceBinder.create(this));
        deviceListRv.setAdapter(adapter);
    }

    void bindSubDeviceItem(ViewHolder holder, SubDeviceListChangeMessage.Sub item) {
        holder.setText(R.id.devicenameTv, TextUtils.isEmpty(item.type) ? "未知设备" : item.type);
    }

    /**
     * Does nothing while the views are unbound. A visible animation means a join is already
     * running, so only the text is reset and a tip is shown, and nothing is sent again. Otherwise
     * an ATARWSA1 device bound to a UUIDA with sourceLinkType 5 sends device plus model at once.
     * An ATARWSA1 device without such a binding opens a single-choice dialog, and any other device
     * sends the plain join command.
     */
    final void startJoinNetwork() {
        if (deviceAnimIv != null) {
            if (deviceAnimIv.getVisibility() == View.VISIBLE) {
                addDeviceStateTv.setText(R.string.device_controlcenter_zigbee_joinnetworking);
                showShortToast(R.string.device_controlcenter_zigbee_command_joinnetwork_tip);

            } else {
                if (deviceUuidInfo.uuidaInfo != null && deviceUuidInfo.uuidaInfo.uuida == UUIDA.ATARWSA1) {
                    if (bindUuida != null && bindUuida.sourceLinkType == 5) {
                        showJoining();
                        String minor = bindUuida.device + bindUuida.model;
                        presenter5.joinNetworkWithValue(minor);
                        startJoinTimeout();
                    } else {
                        // Matches the dialog's initially checked item 0, so pressing the positive
                        // button without tapping a row sends the array's first value.
                        selectedIndex = 0;
                        new AlertDialog.Builder(getActivity())
                                .setTitle("选择入网设备")
                                .setSingleChoiceItems(R.array.controlcenter_433_subdevices, 0, SubDeviceSelectListener.create(this))
                                .setPositiveButton("入网", JoinNetworkClickListener.create(this))
                                .setNegativeButton("取消", DismissClickListener.getInstance())
                                .create()
                                .show();
                    }
                } else {
                    showJoining();
                    presenter5.joinNetwork();
                    startJoinTimeout();
                }
            }
        }
    }

    /**
     * Pending timeout, kept so that a new join can cancel the previous one. It is null when no
     * timeout has been armed or after cancelJoinTimeout has run.
     */
    private Subscription joinTimeoutSubscription = null;

    /**
     * Only a subscription that is still live gets unsubscribed and nulled. A finished one stays
     * referenced until startJoinTimeout replaces it.
     */
    private void cancelJoinTimeout() {
        if (joinTimeoutSubscription != null && !joinTimeoutSubscription.isUnsubscribed()) {
            joinTimeoutSubscription.unsubscribe();
            joinTimeoutSubscription = null;
        }
    }

    final void startJoinTimeout() {
        // Cancelling first keeps only one timer pending; an older timer could otherwise reset the
        // screen to idle in the middle of a later join.
        cancelJoinTimeout();
        // Emits one item after a minute and is observed on the main thread because
        // JoinTimeoutAction changes views. Errors go to IgnoreErrorAction.
        joinTimeoutSubscription = Observable.just(1)
                .delay(1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy())
                .subscribe(JoinTimeoutAction.create(this), IgnoreErrorAction.getInstance());
    }

    /**
     * The visible animation view serves as the in-progress flag that startJoinNetwork and
     * JoinTimeoutAction check.
     */
    final void showJoining() {
        if (deviceAnimIv != null) {
            addDeviceStateTv.setText(R.string.device_controlcenter_zigbee_joinnetworking);
            deviceAnimIv.setVisibility(View.VISIBLE);
            Drawable drawable = deviceAnimIv.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    /**
     * Hiding the animation view clears the in-progress flag, so the next tap sends a new join.
     */
    final void showIdle() {
        if (deviceAnimIv != null) {
            addDeviceStateTv.setText(R.string.device_controlcenter_zigbee_joinnetwork_click);
            deviceAnimIv.setVisibility(View.GONE);
            Drawable drawable = deviceAnimIv.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }


    @Override
    public void updateStream(String streamId, String value) {

    }

    /**
     * Builds the component with a module holding this view, the feed id and the device key. It
     * then injects this fragment so presenter5 is set, and returns that presenter.
     */
    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String deviceKey) {
        ControlCenterZigbeeComponent.builder()
                .baseAppComponent(getHome())
                .controlCenterZigbeeModule(new ControlCenterZigbeeModule(this, feedId, deviceKey))
                .build()
                .inject(this);
        return presenter5;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);

        this.presenter5 = (ControlCenterZigbeePresenter) presenter;
        Log.e(LOG_TAG, "setPresenter mControlCenterZigbeePresenter = " + presenter5);
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse deviceStreamResponse) {
        if (deviceStreamResponse.isSuccess() && deviceStreamResponse.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = deviceStreamResponse.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream != null && TextUtils.isEmpty(stream.stream_id)) {
                    }
                }
            }
        }
    }

    /**
     * Shows only a toast; the animation keeps running until the timeout or an error resets it.
     */
    @Override
    public void showJoinSuccess() {
        showShortToast(getString(R.string.device_send_command_success_format, getString(R.string.device_controlcenter_zigbee_command_joinnetwork)));
    }

    /**
     * Resets to idle before the toast, so a failed join can be retried at once instead of taking
     * the already-joining branch.
     */
    @Override
    public void showError(String errcode, String errmsg) {
        showIdle();
        showShortToast(buildErrorMessage(getResources().getString(R.string.device_controlcenter_zigbee_command_joinnetwork), errcode, errmsg));
    }

    @Override
    public void showError(Throwable throwable) {
        showIdle();
        showShortToast(getString(R.string.device_send_command_failure_format, getString(R.string.device_controlcenter_zigbee_command_joinnetwork)));
    }

}
