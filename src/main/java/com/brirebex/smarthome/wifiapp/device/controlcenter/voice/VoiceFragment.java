/*
 * Shows live readings from a multi-sensor device (air quality, light, presence, temperature,
 * humidity) above a three-column grid of function cells that open other screens. createDataSource
 * runs dependency injection and returns presenter4, and setPresenter stores it. onViewCreated and
 * the click handlers read the device id and uuid from presenter4. Readings reach the views through
 * updateStream, either from onStreamLoaded's stream list or from RxBus TransmissionStringMessage
 * events, which are passed to the superclass. The fragment registers on RxBus in onCreate and
 * unregisters in onDestroy, and the three onEvent methods receive events only between those calls.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.DeviceConstants;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListActivity;
import com.brirebex.smarthome.wifiapp.voicemsg.VoiceMsgMainActivity;
import com.brirebex.smarthome.wifiapp.voiceplay.VoicePlayMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 声控
 * <p>
 */
public class VoiceFragment extends DeviceSetTimerFragment implements VoicePresenterContracts.VoicePresenterListener {

    /**
     * Log tag; setPresenter uses it.
     */
    public static final String TAG3 = VoiceFragment.class.getName();

    @BindView(R.id.tempTv)
    TextView tempTv;
    @BindView(R.id.lightIv)
    ImageView lightIv;
    @BindView(R.id.humiTv)
    TextView humiTv;
    @BindView(R.id.airqTv)
    TextView airqTv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Null until setPresenter runs; onViewCreated and the RxBus message handler check for null
     * before using it.
     */
    VoicePresenter presenter4;

    /**
     * Puts feedId and uuid in the arguments bundle under the keys "feedId" and "uuid"; any code
     * that reads them must use the same keys.
     */
    public static VoiceFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        VoiceFragment fragment = new VoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so none of the state
     * can be passed in here.
     */
    public VoiceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_voice_control_center, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; those fields stay null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Types 1, 2, 3, 5, 6 and 7 are always listed, in this order, which fills two rows of the
        // three-column grid.
        List<FunctionItem> items = new ArrayList<>();
        items.add(new FunctionItem(1));
        items.add(new FunctionItem(2));
        items.add(new FunctionItem(3));
        items.add(new FunctionItem(5));
        items.add(new FunctionItem(6));
        items.add(new FunctionItem(7));

        // Type 4 is appended last, only when the presenter exists, its uuid is non-empty and the
        // session's device info reports mainSubType() == 1. With it there are 7 cells, so a third
        // row holds that one cell.
        if (presenter4 != null) {
            String uuid = presenter4.getUuid();
            if (!TextUtils.isEmpty(uuid)) {
                DeviceUUIDInfo deviceUUIDInfo = getSession().getDeviceUUIDInfo(uuid);
                if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
                    if (deviceUUIDInfo.deviceInfo.mainSubType() == 1) {
                        items.add(new FunctionItem(4));
                    }
                }
            }
        }

        // The object from VoiceFragmentResultAction.create(this) is what the adapter calls to bind
        // each cell, leading back to this fragment.
        SingleTypeAdapter adapter = new SingleTypeAdapter.SingleTypeBuilder<FunctionItem>()
                .setItems(items)
                .setPresenter(new SelectableList<>())
                .setLayoutId(R.layout.item_device_voice_control_center_functions)
                .build(VoiceFragmentResultAction.create(this));

        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one function cell, as VoiceFragmentResultAction calls it.
     */
    final void bindItem(ViewHolder holder, FunctionItem functionItem) {
        // A resource id of 0 means the FunctionItem constructor did not recognise the type.
        // Skipping it keeps the layout's default icon or text, so an unknown type such as 8 shows
        // an unchanged cell.
        if (functionItem.iconRes > 0) {
            holder.setImageRes(R.id.iconIv, functionItem.iconRes);
        }
        if (functionItem.nameRes > 0) {
            holder.setTextRes(R.id.nameTv, functionItem.nameRes);
        }
        // Only the icon is clickable, and each listener is built with its own FunctionItem, so the
        // click knows which function was tapped.
        holder.setOnClick(R.id.iconIv, VoiceFragmentClickListener.create(this, functionItem));
    }

    /**
     * The clicked view is ignored; only the item's type matters.
     */
    final void onItemClick(FunctionItem item, View view) {
        onFunctionClick(item);
    }

    private void onFunctionClick(FunctionItem item) {
        // Type 3 falls to default, so its cell does nothing when tapped. Type 2 reads device info
        // from the application's UUID info manager rather than the session used in onViewCreated.
        switch (item.type) {
            case 1:
                VoiceMsgMainActivity.start4(getActivity(), presenter4.getDeviceId(), presenter4.getUuid());
                break;
            case 2:
                DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getUUIDInfoManager()
                        .getDeviceUUIDInfo(presenter4.getUuid());
                IrcDevListActivity.startForDevice(getActivity(), deviceUUIDInfo);
                break;
            case 4:
                VoiceConfigActivity.start(getActivity(), presenter4.getUuid());
                break;
            case 5:
                VoicePlayMainActivity.start(getActivity(), presenter4.getDeviceId(), presenter4.getUuid());
                break;
            case 6:
                VoiceClockActivity.start(getActivity(), presenter4.getUuid());
                break;
            case 7:
                VoiceMusicActivity.start(getActivity(), presenter4.getUuid());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse result) {
        // Skips a failed response, a null result, a null or empty list, and null entries. Streams
        // are applied in list order, so if an id appears twice the later value stays on screen.
        if (result.isSuccess()) {
            if (result.result != null) {
                List<GetDeviceStreamResponse.Stream> streams = result.result.streams;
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
        // Paired with unregister2 in onDestroy, so the @Subscribe methods receive events only
        // between onCreate and onDestroy.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages that arrive before the presenter is set are dropped. Otherwise the presenter's
        // device id goes to the superclass handler with the message.
        if (presenter4 != null) {
            super.onTransmissionMessage(presenter4.getDeviceId(), message);
        }
    }

    @Override
    public void updateStream(String streamId, String currentValue) {
        // An empty or null id returns early. An id that matches none of the five streams falls
        // through every branch and changes nothing.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (streamId.equals(DeviceConstants.MultiSensor.AIRQUALITY1.streamid())) {
            // Values "0" to "3" pick one of four fixed labels. Anything else, including null,
            // shows the last label.
            if ("0".equals(currentValue)) {
                airqTv.setText("优秀");
            } else if ("1".equals(currentValue)) {
                airqTv.setText("良好");
            } else if ("2".equals(currentValue)) {
                airqTv.setText("污染");
            } else if ("3".equals(currentValue)) {
                airqTv.setText("重度污染");
            } else {
                airqTv.setText("未知");
            }
        } else if (streamId.equals(DeviceConstants.MultiSensor.LIGHT1.streamid())) {
            // Only "0" shows the no-light icon. Any other value, including null, shows the light
            // icon.
            if ("0".equals(currentValue)) {
                lightIv.setImageResource(R.drawable.device_voice_light_no);
            } else {
                lightIv.setImageResource(R.drawable.device_voice_light_has);
            }

        } else if (streamId.equals(DeviceConstants.MultiSensor.STATE1.streamid())) {
            // Only "1" and "2" change the text; any other value leaves the previous label in
            // place.
            if ("1".equals(currentValue)) {
                stateTv.setText("有人");
            } else if ("2".equals(currentValue)) {
                stateTv.setText("无人");
            }
        } else if (streamId.equals(DeviceConstants.MultiSensor.TEMPERATURE.streamid())) {
            // Rounds to the nearest whole number: "23.6" shows "24" and "23.4" shows "23". A null
            // or non-numeric value throws, the exception is swallowed, and the old text stays.
            try {
                long dianum = Math.round(Double.parseDouble(currentValue));
                tempTv.setText(String.valueOf(dianum));
            } catch (Exception e) {
            }
        } else if (streamId.equals(DeviceConstants.MultiSensor.HUMIDITY.streamid())) {
            try {
                long dianum = Math.round(Double.parseDouble(currentValue));
                // Same rounding with a percent sign appended: "55.5" shows "56%".
                humiTv.setText(dianum + "%");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid) {
        // Builds the component with this fragment, feedId and uuid, runs inject(this), then
        // returns presenter4 as it stands afterwards.
        VoicePresenterComponent.builder().baseAppComponent(getHome()).voicePresenterModule(
                new VoicePresenterModule(this, feedId, uuid)).build().inject(this);
        return presenter4;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        // The superclass gets the presenter first. The cast needs a VoicePresenter; any other
        // DeviceTimerSource throws ClassCastException here.
        super.setPresenter(presenter);
        presenter4 = (VoicePresenter) presenter;
        Log.e(TAG3, "setPresenter mVoicePresenter = " + presenter4);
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

    /**
     * Both targets open DeviceActivity for this device. The last argument picks the view:
     * "temp_humi" for the temperature text, "state" for the state layout.
     */
    @OnClick({R.id.tempTv, R.id.stateLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tempTv:
                DeviceActivity.startDevice(getActivity(), presenter4.getDeviceId(), presenter4.getUuid(), "temp_humi");
                break;
            case R.id.stateLayout:
                DeviceActivity.startDevice(getActivity(), presenter4.getDeviceId(), presenter4.getUuid(), "state");
                break;
        }
    }

    /**
     * One grid cell. The type decides the icon and name in the constructor, and onFunctionClick
     * switches on it.
     */
    public static class FunctionItem {
        public int iconRes;
        public int nameRes;
        //主要是给点击事件来用
        public int type;

        public FunctionItem(int type) {
            this.type = type;
            // A type with no case here leaves iconRes and nameRes at 0, and bindItem then skips
            // them. Types 5 and 7 share the same icon.
            switch (type) {
                case 1:
                    this.iconRes = R.drawable.device_voice_fun_speak_msg_selector;
                    this.nameRes = R.string.device_voice_funciton_speak_msg;
                    break;
                case 2:
                    this.iconRes = R.drawable.device_voice_fun_infrared_selector;
                    this.nameRes = R.string.device_voice_funciton_infrared;
                    break;
                case 3:
                    this.iconRes = R.drawable.device_voice_fun_alarm_voice_light_selector;
                    this.nameRes = R.string.device_voice_funciton_alarm_voice;
                    break;
                case 4:
                    this.iconRes = R.drawable.device_voice_fun_voice_config_selector;
                    this.nameRes = R.string.device_voice_funciton_voice_config;
                    break;

                case 5:
                    this.iconRes = R.drawable.device_voice_play_selector;//播放
                    this.nameRes = R.string.device_voice_play;
                    break;

                case 6:
                    this.iconRes = R.drawable.device_voice_clock_selector;
                    this.nameRes = R.string.device_voice_funciton_clock;
                    break;
                case 7:
                    this.iconRes = R.drawable.device_voice_play_selector;
                    this.nameRes = R.string.device_voice_funciton_music;
                    break;
            }

        }
    }


}
