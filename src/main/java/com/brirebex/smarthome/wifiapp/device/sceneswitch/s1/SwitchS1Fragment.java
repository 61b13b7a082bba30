/*
 * Screen for a one-key scene switch: it shows the device log list handled by LogsFragment and a
 * single key labeled with the scene bound to it. createDataSource builds the presenter through
 * DaggerSwitchS1Component with this fragment as the SlotView, and onViewCreated then asks for the
 * key binding and the first log page. Binding results arrive in showSlots and are kept in the
 * slots map, which bindLabel reads for the label and onKeyClick passes to the scene picker. Bus
 * registration spans onCreate to onDestroy, so edits from the picker arrive as
 * SceneSwitchEditEvent and refresh the label and the binding.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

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
import com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SceneSwitchContract;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * desc: 单路场景开关: s1
 * <pre>
 */
public class SwitchS1Fragment extends LogsFragment implements SceneSwitchContract.SlotView {

    public static final String TAG = SwitchS1Fragment.class.getName();

    /**
     * Set by injection in createDataSource and again by setPresenter.
     */
    SwitchS1Presenter presenter;

    ImageView deviceIv1;

    TextView deviceTv1;

    /**
     * Bindings keyed by stream id; null until the first showSlots call or edit event, and every
     * reader treats null as no binding.
     */
    private Map<String, SceneSwitchContract.SlotInfo> slots;

    public SwitchS1Fragment() {
    }

    /**
     * Feed id and uuid go into the arguments bundle under "feedId" and "uuid", which the framework
     * keeps when it re-creates the fragment.
     */
    public static SwitchS1Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);

        SwitchS1Fragment fragment = new SwitchS1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.device_fragment_switch_s1, container, false);
        deviceIv1 = (ImageView) root.findViewById(R.id.deviceIv1);
        deviceTv1 = (TextView) root.findViewById(R.id.deviceTv1);
        // Every tap goes to onKeyClick, which decides between the hint toast and the scene picker.
        deviceIv1.setOnClickListener(v -> onKeyClick());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scene label is shown only when passive switching is supported; otherwise a tap on
        // the key just shows a hint.
        deviceTv1.setVisibility(supportsPassiveSwitch() ? View.VISIBLE : View.GONE);

        // presenter is used here without a null check, so it must already be set by
        // createDataSource or setPresenter before the view is created.
        presenter.loadSlots();

        setupList((RecyclerView) view.findViewById(R.id.recyclerView),
                (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout), presenter, 0);
        // The first page is requested only after setupList has attached the list and the
        // presenter.
        presenter.loadPage(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the @Subscribe methods stay live for the
        // fragment's whole life, including while its view is gone.
        RxBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Messages that arrive before a presenter exists are dropped; the rest go to the
        // superclass together with this device's id.
        if (presenter != null) {
            super.onTransmissionMessage(presenter.getDeviceId(), event);
        }
    }

    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // A failed response, or one with no result or no stream list, changes nothing; null
        // entries inside the list are skipped one by one, and each remaining stream is handed to
        // updateStream.
        if (response.isSuccess() && response.result != null && response.result.streams != null) {
            for (GetDeviceStreamResponse.Stream stream : response.result.streams) {
                if (stream == null) continue;
                updateStream(stream.stream_id, stream.current_value);
            }
        }
    }

    @Override
    protected void onStreamUpdate(String stream_id, String current_value) {
        super.onStreamUpdate(stream_id, current_value);
        // The superclass sees every update first; the fade and the toast follow only when touch
        // switching is supported and the stream id matches SocketControl.POWER1.
        if (supportsTouchSwitch() && SocketControl.POWER1.streamid().equals(stream_id)) {
            playFadeAnimation(deviceIv1);
            showLongToast("按键一被触发");
        }
    }

    @Override
    public void updateStream(String stream_id, String current_value) {
        // A scene key keeps no on/off state.
    }

    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        // Only edits of this device's key are applied: the label changes at once, then the
        // bindings are fetched again.
        if (presenter != null
                && !TextUtils.isEmpty(event.uuid)
                && presenter.getUuid().equals(event.uuid)
                && !TextUtils.isEmpty(event.streamId)) {
            // The map is created on demand so an edit that arrives before the first load still
            // shows; the new entry replaces any earlier one for the same stream id.
            if (slots == null) slots = new HashMap<>();
            slots.put(event.streamId, new SceneSwitchContract.SlotInfo(event.streamId, event.streamValue, event.id, event.sceneId));
            bindLabel();
            // The reload ends in showSlots, which replaces the whole map, so the entry added above
            // lasts only if the server's response contains it too.
            presenter.loadSlots();
        }
    }

    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid) {
        // Passing this as the SlotView lets the presenter call showSlots, showError and
        // showFailure on this fragment; inject sets the presenter field before it is returned.
        DaggerSwitchS1Component.builder()
                .baseAppComponent(getHome())
                .switchS1Module(new SwitchS1Module(this, feedId, uuid))
                .build()
                .inject(this);
        return presenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException for any source that is not a SwitchS1Presenter.
        this.presenter = (SwitchS1Presenter) presenter;
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerDeleteSuccessEvent event) {
        // Re-declared with @Subscribe on this class; the event is handled entirely by the
        // superclass implementation.
        super.onEvent(event);
    }

    @Subscribe
    @Override
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        // Same as the delete event: re-declared with @Subscribe, handled by the superclass.
        super.onEvent(event);
    }

    /**
     * Opens the scene picker for the key, with the scene and binding it has now.
     */
    void onKeyClick() {
        if (!supportsPassiveSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }
        // The picker gets PowerOutlet.POWER1's stream id and "1"; when no binding is known yet for
        // that stream, the scene id and binding id are both passed as null.
        String streamId = PowerOutlet.POWER1.streamid();
        SceneSwitchContract.SlotInfo slot = slots == null ? null : slots.get(streamId);
        DeviceAddSceneActivity.start(getActivity(), presenter.getUuid(), streamId, "1",
                slot == null ? null : slot.sceneId, slot == null ? null : slot.id);
    }

    @Override
    public void showSlots(Map<String, SceneSwitchContract.SlotInfo> slots) {
        // The map is kept as given, so entries added by edit events are dropped unless the new map
        // contains them; a null map shows the key as unbound.
        this.slots = slots;
        bindLabel();
    }

    /**
     * Shows the name of the scene bound to the key, or "unbound" when there is none or the scene
     * is no longer cached.
     */
    private void bindLabel() {
        SceneSwitchContract.SlotInfo slot = slots == null ? null : slots.get(PowerOutlet.POWER1.streamid());
        NewScene scene = slot == null || TextUtils.isEmpty(slot.sceneId) ? null : SceneCache.getScene(slot.sceneId);
        if (scene == null) {
            deviceTv1.setText(R.string.device_scene_switch_unlink_scene);
            // Colors are read through getActivity, so the fragment must be attached whenever the
            // label is bound.
            deviceTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
        } else {
            // A cached scene with an empty name is labeled by its id, e.g. a scene with id 12 and
            // no name shows "场景：12".
            deviceTv1.setText(TextUtils.isEmpty(scene.name) ? "场景：" + scene.id : scene.name);
            deviceTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
        }
    }

    @Override
    public void showError(String statusCode, String message) {
    }

    @Override
    public void showFailure(Throwable error) {
    }
}
