/*
 * Screen for a three-key scene switch: it shows which scene each key is bound to, flashes a key
 * when the event bus reports it pressed, and opens the scene-binding screen when a key image is
 * tapped. createDataSource builds the Dagger component, which sets the presenter field, and
 * onViewCreated then requests the bindings and loads the log list. Bindings arrive as a whole
 * through showBindings or one at a time through SceneSwitchEditEvent. Both paths keep them in
 * sceneBindings, and showSceneLabel draws them into the three labels. Bus registration runs from
 * onCreate to onDestroy, so events can arrive before the presenter exists, and the handlers guard
 * against that.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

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
import com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter.SwitchS3Contract.SceneBinding;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 场景开关s3
 */

public class SwitchS3Fragment extends LogsFragment implements SwitchS3Contract.ViewContract {
    public static final String TAG = SwitchS3Fragment.class.getName();

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;
    @BindView(R.id.deviceTv1)
    TextView deviceTv1;

    @BindView(R.id.deviceIv2)
    ImageView deviceIv2;
    @BindView(R.id.deviceTv2)
    TextView deviceTv2;

    @BindView(R.id.deviceIv3)
    ImageView deviceIv3;
    @BindView(R.id.deviceTv3)
    TextView deviceTv3;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Null until createDataSource injects it; setPresenter assigns it again from the base class.
     */
    SwitchS3Presenter presenter;


    /**
     * Feed id and uuid go into the arguments Bundle, which Android keeps across fragment
     * re-creation.
     */
    public static SwitchS3Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);

        SwitchS3Fragment fragment = new SwitchS3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_switch_s3, container, false);
        // Fills the @BindView fields and attaches the image click handlers; it must run before any
        // view field is used.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // supportsPassiveSceneSwitch comes from the base class. When it is false the scene labels
        // are hidden, and onClick shows a tip instead of opening the binding screen.
        if(supportsPassiveSceneSwitch()) {
            deviceTv1.setVisibility(View.VISIBLE);
            deviceTv2.setVisibility(View.VISIBLE);
            deviceTv3.setVisibility(View.VISIBLE);
        } else {
            deviceTv1.setVisibility(View.GONE);
            deviceTv2.setVisibility(View.GONE);
            deviceTv3.setVisibility(View.GONE);
        }


        // Starts the scene-binding request; its result reaches showBindings or showLoadError.
        // presenter must already be injected, or this line throws.
        presenter.cancelSubscription();

        // Connects the log list and pull-to-refresh to the presenter.
        setupList(recyclerView, swipeRefreshLayout, presenter, 0);

        //刷新日志
        presenter.loadPage(true);
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse deviceStreamResponse) {
        // Only a successful response with a non-empty stream list is walked; null entries are
        // skipped, and each value goes to updateStream.
        if (deviceStreamResponse.isSuccess() && deviceStreamResponse.result != null) {
            if (deviceStreamResponse.result.streams != null && !deviceStreamResponse.result.streams.isEmpty()) {
                //同步最新的通道的值过来
                for (GetDeviceStreamResponse.Stream s : deviceStreamResponse.result.streams) {
                    if (s == null) continue;
                    updateStream(s.stream_id, s.current_value);
                }
            }
        }

    }

    @Override
    public void updateStream(String streamId, String streamVal) {
        //点动开关，不进行状态存储
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage stringMessage) {
        // Messages are ignored until the presenter is injected. After that they go to the base
        // class together with this device's id.
        if (presenter == null) return;
        onTransmissionMessage(presenter.getDeviceId(), stringMessage);
    }

    /**
     * 通道变化时调用
     *
     * @param streamId
     * @param streamVal
     */
    @Override
    protected void onStreamUpdate(String streamId, String streamVal) {
        super.onStreamUpdate(streamId, streamVal);

        // Only when the base class reports touch support. The id is matched against the three
        // SocketControl keys, and any other stream id does nothing; streamId must not be null.
        if(supportsTouchSwitch()) {
            if (streamId.equals(SocketControl.POWER1.streamid())) {
                playFadeAnimation(deviceIv1);
                showLongToast("按键一被触发");
            } else if (streamId.equals(SocketControl.POWER2.streamid())) {
                playFadeAnimation(deviceIv2);
                showLongToast("按键二被触发");
            } else if (streamId.equals(SocketControl.POWER3.streamid())) {
                playFadeAnimation(deviceIv3);
                showLongToast("按键三被触发");
            }
        }
    }

    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        if (presenter == null) return;
        if (TextUtils.isEmpty(event.uuid)) return;
        if (!presenter.getUuid().equals(event.uuid)) return;
        if(TextUtils.isEmpty(event.streamId)) return;

        //更新关联情况
        putBinding(event.streamId, event.streamValue, event.id, event.sceneId);
        //刷新总的
        presenter.cancelSubscription();
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid) {
        DaggerSwitchS3Component.builder()
                .baseAppComponent(getHome())
                .presenterModule(new SlotPresenterModule(this, feedId, uuid))
                .build().inject(this);
        return presenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource slotPresenter) {
        super.setPresenter(slotPresenter);

        presenter = (SwitchS3Presenter) slotPresenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + presenter);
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

    @OnClick({R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3,})
    public void onClick(View view) {
        // When passive scene switching is unsupported, a tip is shown and no screen opens.
        if(!supportsPassiveSceneSwitch()) {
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

            case R.id.deviceIv3:
                streamId = PowerOutlet.POWER3.streamid();
                break;

            default:
                return;
        }


        // Passes the uuid, the stream id, the literal "1", and the key's current scene id and
        // binding id; both are null when the key has no binding.
        DeviceAddSceneActivity.start(getActivity(), presenter.getUuid(), streamId, "1", getBoundSceneId(streamId), getBindingId(streamId));
    }

    /**
     * Null until the first showBindings or putBinding. showBindings replaces it whole, possibly
     * with null, and putBinding patches one entry.
     */
    private Map<String, SceneBinding> sceneBindings;

    @Override
    public void showBindings(Map<String, SceneBinding> bindings) {
        // A null map from the server clears all three labels to the unlinked text.
        sceneBindings = bindings;

        //先处理条目上的界面跟新
        refreshSlots();
    }

    /**
     * All three keys are redrawn, so a key missing from the new map reverts to unlinked.
     */
    private void refreshSlots() {
        refreshSlot(PowerOutlet.POWER1.streamid());
        refreshSlot(PowerOutlet.POWER2.streamid());
        refreshSlot(PowerOutlet.POWER3.streamid());
    }

    private String getBoundSceneId(String streamId) {
        SceneBinding binding = findBinding(streamId);
        return binding == null ? null : binding.sceneId;
    }

    private String getBindingId(String streamId) {
        SceneBinding binding = findBinding(streamId);
        return binding == null ? null : binding.id;
    }

    private SceneBinding findBinding(String streamId) {
        return sceneBindings == null ? null : sceneBindings.get(streamId);
    }

    /**
     * Creates the map if needed and overwrites any existing entry for the stream. An entry with an
     * empty sceneId is still stored and drawn as unlinked.
     */
    private void putBinding(String streamId, String streamValue, String id, String sceneId) {
        if(TextUtils.isEmpty(streamId)) return;

        if(sceneBindings == null) {
            sceneBindings = new HashMap<>();
        }

        sceneBindings.put(streamId, new SwitchS3Contract.SceneBinding(streamId, streamValue, id, sceneId));

        refreshSlot(streamId);
    }

    private void refreshSlot(String streamId) {
        SceneBinding binding = findBinding(streamId);
        showSceneLabel(streamId, binding == null ? null : binding.sceneId);
    }

    /**
     * An unknown stream id leaves every label untouched.
     */
    private void showSceneLabel(String streamId, String sceneId) {
        TextView label;

        if (PowerOutlet.POWER1.streamid().equals(streamId)) {
            label = deviceTv1;
        } else if (PowerOutlet.POWER2.streamid().equals(streamId)) {
            label = deviceTv2;
        } else if (PowerOutlet.POWER3.streamid().equals(streamId)) {
            label = deviceTv3;
        } else {
            return;
        }


        if (TextUtils.isEmpty(sceneId)) {
            label.setText(R.string.device_scene_switch_unlink_scene);
            label.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
        } else {
            // A binding whose scene is not in SceneCache is drawn as unlinked, even though the
            // binding exists.
            NewScene scene = SceneCache.getScene(sceneId);
            if (scene == null) {
                label.setText(R.string.device_scene_switch_unlink_scene);
                label.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
            } else {
                // Falls back to a fixed prefix plus the scene id when the cached scene has no
                // name.
                label.setText(TextUtils.isEmpty(scene.name) ? "场景：" + scene.id : scene.name);
                label.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
            }
        }
    }


    @Override
    public void showLoadError(String code, String msg) {

    }

    @Override
    public void showNetworkError(Throwable e) {

    }
}
