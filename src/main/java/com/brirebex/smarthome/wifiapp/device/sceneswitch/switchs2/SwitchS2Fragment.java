/*
 * Screen for a two-key scene switch. It shows which scene each key is bound to, flashes a key and
 * shows a toast when the device reports a press, and opens the add-scene screen when a key icon is
 * tapped. createDataSource builds the component, which injects slotPresenter. onViewCreated asks
 * the presenter for bindings, and showSlots stores them in the slots map and redraws both labels.
 * RxBus events are received between onCreate and onDestroy. An edit event for this device updates
 * one slot at once and then fetches the bindings again. The slots map is the state shared by the
 * label, lookup and tap code.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.event.SceneSwitchEditEvent;
import com.brirebex.smarthome.device.stream.PowerOutlet;
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.LogsFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddSceneActivity;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * desc: 双路开关: s2
 * <pre>
 */
public class SwitchS2Fragment extends LogsFragment implements SceneSwitchContract.SlotView {

    public static final String TAG = SwitchS2Fragment.class.getName();

    /**
     * Set both by the injector in createDataSource and by setPresenter, and null until one of them
     * runs.
     */
    SlotPresenter slotPresenter;

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;

    @BindView(R.id.deviceTv1)
    TextView deviceTv1;

    @BindView(R.id.deviceIv2)
    ImageView deviceIv2;

    @BindView(R.id.deviceTv2)
    TextView deviceTv2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public SwitchS2Fragment() {
    }

    /**
     * The id and key are stored in the arguments under "feedId" and "uuid".
     */
    public static SwitchS2Fragment newInstance(long deviceId, String deviceKey) {
        Bundle args = new Bundle();
        args.putLong("feedId", deviceId);
        args.putString("uuid", deviceKey);

        SwitchS2Fragment fragment = new SwitchS2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.device_fragment_switch_s2, container, false);
        // Binding here fills the view fields and click handler, which onViewCreated and bindLabel
        // use next.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scene labels appear only when passive switching is supported; otherwise onClick
        // shows a tip instead of opening the scene screen.
        if (supportsPassiveSwitch()) {
            deviceTv1.setVisibility(View.VISIBLE);
            deviceTv2.setVisibility(View.VISIBLE);
        } else {
            deviceTv1.setVisibility(View.GONE);
            deviceTv2.setVisibility(View.GONE);
        }

        // Starts the binding request; slotPresenter must already be set through createDataSource
        // or setPresenter.
        slotPresenter.cancelSubscription();

        //List
        setupList(recyclerView, swipeRefreshLayout, slotPresenter, 0);
        //Load
        slotPresenter.loadPage(true);
    }

    /**
     * 显示上次状态
     */
    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // Each non-null stream's current value is passed to updateStream; a failed response or one
        // without a result is ignored.
        if (response.isSuccess() && response.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            // An empty or missing stream list leaves nothing to apply.
            if (streams == null || streams.isEmpty()) return;

            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null) continue;
                updateStream(stream.stream_id, stream.current_value);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy limits the @Subscribe handlers
        // below to the fragment's lifetime.
        RxBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Events can arrive once registered, so messages are dropped until slotPresenter exists.
        if (slotPresenter != null) {
            super.onTransmissionMessage(slotPresenter.getDeviceId(), event);
        }
    }

    @Override
    protected void onStreamUpdate(String stream_id, String current_value) {
        super.onStreamUpdate(stream_id, current_value);
        // Only on touch-capable devices: a POWER1 report fades icon one and a POWER2 report fades
        // icon two, each with its own toast; other streams get only the base handling.
        if (supportsTouchSwitch()) {
            if (stream_id.equals(SocketControl.POWER1.streamid())) {
                playFadeAnimation(deviceIv1);
                showLongToast("按键一被触发");
            } else if (stream_id.equals(SocketControl.POWER2.streamid())) {
                playFadeAnimation(deviceIv2);
                showLongToast("按键二被触发");
            }
        }
    }

    @Override
    public void updateStream(String stream_id, String current_value) {

    }

    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        // Only events for this device count: an empty uuid, a uuid that differs from the
        // presenter's, or an empty stream id is ignored.
        if (slotPresenter != null
                && !TextUtils.isEmpty(event.uuid)
                && slotPresenter.getUuid().equals(event.uuid)
                && !TextUtils.isEmpty(event.streamId)) {
            // The label is updated at once from the event data, then the bindings are fetched
            // again from the server.
            saveSlot(event.streamId, event.streamValue, event.id, event.sceneId);
            slotPresenter.cancelSubscription();
        }
    }

    /**Presenter*/

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long deviceId, String deviceKey) {
        // Each call builds a new component with this fragment as the view; inject sets
        // slotPresenter, which is then returned to the base class.
        SwitchS2Component.builder()
                .appComponent(getHome())
                .switchS2PresenterModule(new SwitchS2Module(this, deviceId, deviceKey))
                .build()
                .inject(this);

        return slotPresenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // The cast needs the presenter to be a SlotPresenter, or it throws ClassCastException.
        slotPresenter = (SlotPresenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + slotPresenter);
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


    /**
     * Opens the add-scene screen for the tapped key with the device key, stream id, and the key's
     * current scene id and binding id, both null when the key has no slot.
     */
    @OnClick({R.id.deviceIv1, R.id.deviceIv2})
    public void onClick(View view) {
        if (!supportsPassiveSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }

        String streamId;
        switch (view.getId()) {
            case R.id.deviceIv1:
                streamId = PowerOutlet.POWER1.streamid();
                break;
            case R.id.deviceIv2:
                streamId = PowerOutlet.POWER2.streamid();
                break;
            // Any other view id does nothing.
            default:
                return;
        }
        //跳转到添加场景
        DeviceAddSceneActivity.start(getActivity(), slotPresenter.getUuid(), streamId, "1", getSceneId(streamId), getBindingId(streamId));
    }

    /**SlotView*/

    private Map<String, SceneSwitchContract.SlotInfo> slots;

    /**
     * Replaces the whole map, which may be null; with null, both labels show the unlinked text.
     */
    @Override
    public void showSlots(Map<String, SceneSwitchContract.SlotInfo> slots) {
        this.slots = slots;
        refreshLabels();
    }

    private void refreshLabels() {
        refreshLabel(PowerOutlet.POWER1.streamid());
        refreshLabel(PowerOutlet.POWER2.streamid());
    }

    /**
     * Gives null when the key has no slot or no slots are loaded.
     */
    private String getSceneId(String streamId) {
        SceneSwitchContract.SlotInfo slotInfo = findSlot(streamId);
        if (slotInfo == null) {
            return null;
        } else {
            return slotInfo.sceneId;
        }
    }

    private String getBindingId(String streamId) {
        SceneSwitchContract.SlotInfo slotInfo = findSlot(streamId);
        if (slotInfo == null) {
            return null;
        } else {
            return slotInfo.id;
        }
    }

    /**
     * Null-safe lookup: gives null before any slots are loaded or for an unknown stream.
     */
    private SceneSwitchContract.SlotInfo findSlot(String streamId) {
        return slots == null ? null : slots.get(streamId);
    }

    /**
     * Unlike showSlots, this changes one entry and redraws one label; an existing entry for the
     * stream is overwritten.
     */
    private void saveSlot(String streamId, String streamValue, String id, String sceneId) {
        if (TextUtils.isEmpty(streamId)) return;
        if (slots == null) slots = new HashMap<>();

        slots.put(streamId, new SceneSwitchContract.SlotInfo(streamId, streamValue, id, sceneId));

        refreshLabel(streamId);
    }

    /**
     * A missing slot is passed on as a null scene id, so the label shows as unlinked.
     */
    private void refreshLabel(String streamId) {
        SceneSwitchContract.SlotInfo slotInfo = findSlot(streamId);
        bindLabel(streamId, slotInfo == null ? null : slotInfo.sceneId);
    }

    /**
     * 根据streamId和sceneId，设置按钮的文本色值等属性
     */
    private void bindLabel(String streamId, String sceneId) {
        // Streams other than the two keys are ignored. A scene id is looked up in SceneCache, and
        // one missing from the cache shows as unlinked. Example: a cached scene with id 7 and an
        // empty name shows "场景：7".
        TextView tv;
        if (PowerOutlet.POWER1.streamid().equals(streamId)) {
            tv = deviceTv1;
        } else if (PowerOutlet.POWER2.streamid().equals(streamId)) {
            tv = deviceTv2;
        } else {
            return;
        }

        if (TextUtils.isEmpty(sceneId)) {
            //未绑定场景
            tv.setText(R.string.device_scene_switch_unlink_scene);
            tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
        } else {
            NewScene scene = SceneCache.getScene(sceneId);
            if (scene == null) {
                //场景不存在，按未绑定显示
                tv.setText(R.string.device_scene_switch_unlink_scene);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
            } else {
                //场景已绑定
                tv.setText(TextUtils.isEmpty(scene.name) ? "场景："+scene.id : scene.name);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
            }
        }
    }

    @Override
    public void showError(String statusCode, String message) {

    }

    @Override
    public void showFailure(Throwable error) {

    }
}
