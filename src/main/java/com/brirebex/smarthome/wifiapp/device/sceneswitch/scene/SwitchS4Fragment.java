/*
 * Shows a four-key scene switch: four key images, each with a label naming the scene bound to it,
 * above a list that the base class sets up. createDataSource builds the Dagger component, which
 * injects the presenter, and setPresenter casts and stores the source it receives. The presenter's
 * showScenes replaces slotMap, while a matching SceneSwitchEditEvent from the bus adds or replaces
 * one entry; both paths end in updateLabel, which resolves the scene through SceneCache. Clicking
 * a key opens DeviceAddSceneActivity with that key's current binding. Stream updates from
 * transmission messages animate the pressed key.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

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
import com.brirebex.smarthome.wifiapp.device.sceneswitch.scene.SceneSwitchContract.SceneItem;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.scene.SceneSwitchContract.SceneView;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchS4Fragment extends LogsFragment implements SceneView {

    /**
     * Used as the log tag for the event and presenter log lines.
     */
    public static final String TAG = SwitchS4Fragment.class.getName();


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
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
    @BindView(R.id.deviceIv4)
    ImageView deviceIv4;
    @BindView(R.id.deviceTv4)
    TextView deviceTv4;


    /**
     * Filled during createDataSource and again by setPresenter. The bus handlers check it for
     * null, but onViewCreated and onClick use it directly, so it must be set before the view is
     * created.
     */
    SwitchS4Presenter presenter;

    /**
     * Maps a PowerOutlet stream id to its bound SceneItem. It stays null until showScenes or the
     * first bindSlot, and findSlot treats null as "nothing bound".
     */
    private Map<String, SceneItem> slotMap;

    /**
     * Stores the device id under "feedId" and the uuid under "uuid" in the arguments bundle.
     */
    public static SwitchS4Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        SwitchS4Fragment fragment = new SwitchS4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.device_fragment_switch_s4, container, false);
        // Runs SwitchS4Fragment_ViewBinding, which fills the @BindView fields and attaches the
        // click listeners. onViewCreated depends on those fields. The returned Unbinder is not
        // kept.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Labels appear only when passive scene switching is supported. Otherwise they are hidden,
        // and onClick shows a tip instead of opening the editor.
        if (supportsPassiveSceneSwitch()){
            deviceTv1.setVisibility(View.VISIBLE);
            deviceTv2.setVisibility(View.VISIBLE);
            deviceTv3.setVisibility(View.VISIBLE);
            deviceTv4.setVisibility(View.VISIBLE);
        }else {
            deviceTv1.setVisibility(View.GONE);
            deviceTv2.setVisibility(View.GONE);
            deviceTv3.setVisibility(View.GONE);
            deviceTv4.setVisibility(View.GONE);
        }


        // The presenter is used without a null check here, so injection must already have
        // happened.
        presenter.cancelSubscription();


        setupList(recyclerView, swipeRefreshLayout, presenter, 0);


        presenter.loadPage(true);

    }

    /**
     * Returns silently on a failed response, a null result, or a null or empty stream list. Null
     * entries are skipped, and each remaining stream goes to updateStream.
     */
    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        if (!response.isSuccess()) {
            return;
        }

        if (response.result == null) {
            return;
        }

        List<GetDeviceStreamResponse.Stream> streamList = response.result.streams;

        if (streamList == null || streamList.isEmpty()) {
            return;
        }

        for (GetDeviceStreamResponse.Stream stream : streamList) {
            if (stream != null) {
                updateStream(stream.stream_id, stream.current_value);
            }
        }
    }

    /**
     * Intentionally empty, so values from a loaded stream list change nothing on screen; only
     * onStreamUpdate reacts to stream changes.
     */
    @Override
    public void updateStream(String streamId, String value) {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the @Subscribe handlers receive
        // events for the whole fragment lifetime, including when no view exists.
        RxBusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }


    /**
     * Messages are ignored until a presenter exists. After that they go to the base handler
     * together with the presenter's device id.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {

        if(presenter == null){
            return;
        }

        super.onTransmissionMessage(presenter.getDeviceId(), msg);

    }


    /**
     * streamId must be non-null because equals is called on it. Matching uses SocketControl ids,
     * while labels and clicks use PowerOutlet ids. For example, an id equal to
     * SocketControl.POWER2's fades deviceIv2 and shows the second key's toast; any other id does
     * nothing.
     */
    @Override
    protected void onStreamUpdate(String streamId, String value) {
        super.onStreamUpdate(streamId, value);

        if (supportsTouchSwitch()) {
            if (streamId.equals(SocketControl.POWER1.streamid())) {
                playFadeAnimation(deviceIv1);
                showLongToast("按键一被触发");
            } else if (streamId.equals(SocketControl.POWER2.streamid())) {
                playFadeAnimation(deviceIv2);
                showLongToast("按键二被触发");
            } else if (streamId.equals(SocketControl.POWER3.streamid())) {
                playFadeAnimation(deviceIv3);
                showLongToast("按键三被触发");
            } else if (streamId.equals(SocketControl.POWER4.streamid())) {
                playFadeAnimation(deviceIv4);
                showLongToast("按键四被触发");
            }
        }

    }



    /**
     * Only acts on events whose uuid is non-empty and equal to this presenter's uuid, and whose
     * stream id is non-empty; presenter.getUuid() must not return null. The event's id becomes the
     * slot's recordId.
     */
    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        //empty or not is my uuid
        if(presenter == null){
            return;
        }
        if (!TextUtils.isEmpty(event.uuid)
        && presenter.getUuid().equals(event.uuid)
        && !TextUtils.isEmpty(event.streamId)) {

            bindSlot(event.streamId, event.streamValue, event.id, event.sceneId);


            // Runs after the local slot and its label are updated.
            presenter.cancelSubscription();

        }
    }


    /**
     * Builds a fresh component on every call and returns the presenter field that injection just
     * filled. A null getHome() makes the builder throw NullPointerException.
     */
    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String uuid) {

        // Building the component injects the presenter into this fragment
        DaggerSwitchS4Component
                .builder()
                .baseAppComponent(getHome())
                .presenterModule(new SwitchS4Module(this, feedId, uuid))
                .build()
                .inject(this);

        return presenter;

    }

    /**
     * The cast throws ClassCastException for any source that is not a SwitchS4Presenter.
     */
    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource source) {
        super.setPresenter(source);
        this.presenter = (SwitchS4Presenter) source;
        Log.e(TAG, "setPresenter mSlotPresenter = "  + presenter);
    }


    /**
     * Errors and exceptions reported by the presenter are swallowed, so the UI shows nothing for
     * them.
     */
    @Override
    public void showError(String code, String msg) {

    }

    @Override
    public void showException(Throwable e) {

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
     * One handler serves all four keys and tells them apart by view id. It passes the uuid, the
     * PowerOutlet stream id, "1", the bound scene id and the slot's recordId; an unbound key
     * passes null for the last two.
     */
    @OnClick({R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3, R.id.deviceIv4})
    public void onClick(View view) {
        if (!supportsPassiveSceneSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }

        String streamId = null;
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
            case R.id.deviceIv4:
                streamId = PowerOutlet.POWER4.streamid();
                break;
            default:
                return;
        }

        DeviceAddSceneActivity.start(getActivity(),presenter.getUuid(), streamId, "1", getSceneId(streamId), getStreamValue(streamId));
    }

    /**
     * Replaces the whole map with the presenter's instance, not a copy, and refreshes all four
     * labels. A key missing from the map falls back to the unlinked text.
     */
    @Override
    public void showScenes(Map<String, SceneItem> slots) {

        slotMap = slots;
        refreshAllLabels();
    }


    private void refreshAllLabels() {
        refreshLabel(PowerOutlet.POWER1.streamid());
        refreshLabel(PowerOutlet.POWER2.streamid());
        refreshLabel(PowerOutlet.POWER3.streamid());
        refreshLabel(PowerOutlet.POWER4.streamid());
    }

    private String getSceneId(String streamId) {
        SceneItem slot = findSlot(streamId);
        return slot == null ? null : slot.sceneId;
    }

    /**
     * Returns the slot's recordId, not its streamValue field.
     */
    private String getStreamValue(String streamId) {
        SceneItem slot = findSlot(streamId);
        return slot == null ? null : slot.recordId;
    }

    private SceneItem findSlot(String streamId) {
        return slotMap == null ? null : slotMap.get(streamId);
    }

    /**
     * An empty stream id is ignored. The map is created lazily, and put replaces any earlier
     * binding for the same key, so only that one label is redrawn.
     */
    private void bindSlot(String streamId, String streamValue, String recordId, String sceneId) {
        if (!TextUtils.isEmpty(streamId)) {
            if (slotMap == null) {
                slotMap = new HashMap<String, SceneItem>();
            }

            slotMap.put(streamId, new SceneItem(streamId,streamValue, recordId, sceneId));
            refreshLabel(streamId);
        }
    }

    /**
     * A missing slot passes a null scene id, which updateLabel shows as unlinked.
     */
    private void refreshLabel(String streamId) {
        SceneItem slot = findSlot(streamId);
        updateLabel(streamId, slot == null ? null : slot.sceneId);
    }

    /**
     * A stream id that is not one of the four PowerOutlet ids leaves every label untouched.
     * getActivity() must be non-null, because it is used to resolve the colours.
     */
    private void updateLabel(String streamId, String sceneId) {
        TextView deviceTv;
        if (PowerOutlet.POWER1.streamid().equals(streamId)) {
            deviceTv = deviceTv1;
        } else if (PowerOutlet.POWER2.streamid().equals(streamId)) {
            deviceTv = deviceTv2;
        } else if (PowerOutlet.POWER3.streamid().equals(streamId)) {
            deviceTv = deviceTv3;
        } else if (PowerOutlet.POWER4.streamid().equals(streamId)) {
            deviceTv = deviceTv4;
        } else {
            return;
        }
        

        if (TextUtils.isEmpty(sceneId)) {
            //如果没有绑定场景信息, 那么提示中
            deviceTv.setText(R.string.device_scene_switch_unlink_scene);
            deviceTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
        } else {
            //如果已经绑定场景, 则显示本地场景名
            NewScene scene = SceneCache.getScene(sceneId);
            // A scene id that SceneCache does not know is shown the same way as no binding at all.
            if (scene == null) {
                deviceTv.setText(R.string.device_scene_switch_unlink_scene);
                deviceTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
            } else {
                // Falls back to the id when the name is empty. For example, a cached scene with id
                // "12" and an empty name shows "场景：12" in the bound colour.
                deviceTv.setText(TextUtils.isEmpty(scene.name) ? "场景："+scene.id : scene.name);
                deviceTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
            }
        }
    }
}
