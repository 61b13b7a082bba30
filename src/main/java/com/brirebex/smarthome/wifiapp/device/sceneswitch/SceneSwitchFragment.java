/*
 * Shows the four outputs of a scene switch device with the scene each one is bound to, and opens
 * DeviceAddSceneActivity to change a binding. The presenter comes from a Dagger component built in
 * createDataSource. It loads the page and reports bindings through onScenesLoaded, which fills a
 * map from stream id to SceneItem. Edits made in the activity come back as SceneSwitchEditEvent on
 * the bus, and matching events update that map and relabel only the affected output. Labels
 * resolve scene ids through SceneCache, so a scene missing from the cache shows as unlinked.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.os.Bundle;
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
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.LogsFragment;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 情景开关设备fragment
 */
public class SceneSwitchFragment extends LogsFragment implements SceneSwitchParser.SceneSwitchListener {
    public static final String TAG = SceneSwitchFragment.class.getName();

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

    SceneSwitchPresenter presenter;

    /**
     * Maps each stream id to its current binding. It stays null until scenes load or an edit
     * arrives, and every lookup treats null as no binding.
     */
    private Map<String, SceneSwitchParser.SceneItem> switchStates;


    public static SceneSwitchFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        SceneSwitchFragment fragment = new SceneSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_scene_switch, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter must already be set here, since it is used without the null check that the
        // event handlers apply.
        presenter.cancelSubscription();
        setupList(recyclerView, swipeRefreshLayout, presenter, 0);
        presenter.loadPage(true);
    }


    @Override
    public void onStreamLoaded(GetDeviceStreamResponse response) {
        // Only a successful response with a non-empty stream list reaches updateStream; a null
        // result, list or entry is skipped without notice.
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result != null) {
                List<GetDeviceStreamResponse.Stream> streams = result.streams;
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
        // Paired with the unregister in onDestroy, so the fragment receives bus events for its
        // whole lifetime, not only while its view exists.
        RxBusHelper.register(this);
    }


    @Override
    public void onDestroy() {
        RxBusHelper.unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(TransmissionStringMessage result) {
        // The message is ignored until a presenter exists, because the device id comes from it.
        if (presenter != null)
            super.onTransmissionMessage(presenter.getDeviceId(), result);
    }



    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        // Only events for this device's uuid that carry a stream id are applied, and the event's
        // id is stored as the binding id.
        if (presenter != null && !TextUtils.isEmpty(event.uuid) && presenter.getUuid().equals(event.uuid)) {
            if(!TextUtils.isEmpty(event.streamId)){
                storeSwitchState(event.streamId,event.streamValue,event.id, event.sceneId);
                //条目更新 重新获取数据
                presenter.cancelSubscription();
            }
        }
    }




    @Override
    public void updateStream(String stream_id, String stream_id_current_value) {

    }

    @Override
    public void onRequestFailed(String errorInfo, String errorInfo1) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    /**
     * Builds the component with this fragment, the feed id and the uuid, then injects into this
     * fragment. It returns whatever presenter holds afterwards, which is null if injection left it
     * unset.
     */
    @Override
    public DeviceContract.DeviceTimerSource createDataSource(long feedId, String deviceUUID) {
        DaggerSceneSwitchComponent.builder()
                .setBaseAppComponent(getHome())
                .setModule(new SceneSwitchModule(this, feedId, deviceUUID))
                .build()
                .inject(this);

        return presenter;
    }

    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {
        // The cast requires a SceneSwitchPresenter; any other DeviceTimerSource throws
        // ClassCastException.
        super.setPresenter(presenter);
        this.presenter = (SceneSwitchPresenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + this.presenter);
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
     * 场景开关的 点击添加
     */
    @OnClick({R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3,R.id.deviceIv4})
    public void onClick(final View v) {

        String streamId;

        // Each icon maps to one outlet stream; any other view id returns without doing anything.
        switch (v.getId()) {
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

        // "1" is always sent as the stream value. The scene and binding ids are null when the
        // output is unbound. If start rejects the arguments, nothing opens and no message is
        // shown.
        DeviceAddSceneActivity.start(getActivity(), presenter.getUuid(), streamId, "1", getSceneId(streamId),getSceneSwitchId(streamId));
    }


    @Override
    public void onScenesLoaded(Map<String, SceneSwitchParser.SceneItem> data) {
        // Replaces the whole map, dropping any edit stored before this load, and relabels all four
        // outputs.
        switchStates = data;
        refreshAllPowerStates();
    }


    private void refreshAllPowerStates() {
        refreshPowerState(PowerOutlet.POWER1.streamid());
        refreshPowerState(PowerOutlet.POWER2.streamid());
        refreshPowerState(PowerOutlet.POWER3.streamid());
        refreshPowerState(PowerOutlet.POWER4.streamid());
    }

    private String getSceneId(String streamId) {
        SceneSwitchParser.SceneItem SceneItem = getSceneItem(streamId);
        return SceneItem == null ? null : SceneItem.sceneId;
    }

    /**
     * The binding id is the item's resultId, the same field that storeSwitchState fills from an
     * edit event's id.
     */
    private String getSceneSwitchId(String streamId) {
        SceneSwitchParser.SceneItem SceneItem = getSceneItem(streamId);
        return SceneItem == null ? null : SceneItem.resultId;
    }

    private SceneSwitchParser.SceneItem getSceneItem(String streamId) {
        return switchStates == null ? null : switchStates.get(streamId);
    }

    /**
     * 保存streamId的Scene
     */
    private void storeSwitchState(String streamId, String streamValue, final String resultId, final String sceneId) {
        // Empty stream ids are ignored. The entry is replaced rather than merged, so a null
        // sceneId records that output as unbound.
        if (!TextUtils.isEmpty(streamId)) {
            if (switchStates == null) {
                switchStates = new HashMap<>();
            }
            switchStates.put(streamId, new SceneSwitchParser.SceneItem(streamId, streamValue, resultId, sceneId));
            refreshPowerState(streamId);
        }
    }


    /**
     * 根据streamId更新UI 即展示streamId 对应的sceneId信息
     */
    private void refreshPowerState(String streamId) {
        SceneSwitchParser.SceneItem SceneItem = getSceneItem(streamId);
        setPowerText(streamId, SceneItem == null ? null : SceneItem.sceneId);
    }


    /**
     * An unknown stream id changes nothing. An empty scene id, or a scene absent from SceneCache,
     * shows the unlinked text. A cached scene with an empty name shows its id instead; for
     * example, id "s7" gives "场景：s7".
     */
    private void setPowerText(String streamId, String sceneId) {
        TextView textView;
        if (PowerOutlet.POWER1.streamid().equals(streamId)) {
            textView = deviceTv1;
        } else if (PowerOutlet.POWER2.streamid().equals(streamId)) {
            textView = deviceTv2;
        } else if (PowerOutlet.POWER3.streamid().equals(streamId)) {
            textView = deviceTv3;
        } else if (PowerOutlet.POWER4.streamid().equals(streamId)) {
            textView = deviceTv4;
        } else {
            return;
        }

        if(TextUtils.isEmpty(sceneId)){
            textView.setText(R.string.device_scene_switch_unlink_scene);
        }else{
            NewScene aNewScene = SceneCache.getScene(sceneId);
            if (aNewScene == null) {
                textView.setText(R.string.device_scene_switch_unlink_scene);
            } else {
                textView.setText(TextUtils.isEmpty(aNewScene.name) ? "场景：" + aNewScene.id : aNewScene.name);
            }
        }

    }


}
