/*
 * Lists a hub's virtual infrared devices so the user can pick one for a scene. Tapping one opens
 * its learning or control screen, and the chosen keys come back as a ReceiveIrkeyDataMapEvent on
 * the RxBus. onEvent turns them into SceneTask actions and posts the task with the tag
 * "SceneDevActionCfg". That is why buildTask returns null here. onCreate registers on the bus and
 * injects the presenter, onActivityCreated builds the list and asks the presenter for devices, and
 * showDevices fills the adapter; onDestroy unregisters.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.base.event.SceneTaskEvent;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.stream.InfraredStream;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListState;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevicePresenterComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrDeviceEntityMapper;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.IrDeviceListAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.IrDeviceStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigActionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class InfraredSceneConfFragment extends SceneActionBaseFragment implements IrcDevListState.IrcDevListView {

    /**
     * Stays 0 when no "feedId" argument is given, because getLong falls back to the field's
     * current value.
     */
    long feedId;
    String deviceId;
    String uuid;
    IrDeviceListAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public IrcDevPresenter presenter;

    public InfraredSceneConfFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusHelper.register2(this);
        Bundle args = getArguments();
        if (args != null) {
            feedId = args.getLong("feedId", feedId);
        }
        // When no device matches feedId, deviceId and uuid stay null and are passed on as null to
        // the presenter module and the device request.
        DeviceUUIDInfo uuidInfo = getSession().getDeviceInfo(feedId);
        if (uuidInfo != null) {
            deviceId = uuidInfo.deviceInfo.deviceId();
            uuid = uuidInfo.deviceInfo.uuid();
        }
        // Injection assigns presenter, which onActivityCreated uses, so this has to run first.
        IrcDevicePresenterComponent.create().appComponent(getDeviceManager()).ircModule(new IrcModule(this, feedId, uuid))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addscene_infrared_config, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    ///SceneTask->控制数据转换SceneTask.Action
    SceneTask sceneTask2;

    /**
     * Keeps the host activity's task in sceneTask2 when the host is a
     * SceneDeviceConfigActionActivity that has one, then sets up the list and its tap handler.
     */
    private void initRecyclerView() {
        FragmentActivity activity = getActivity();

        if (activity instanceof SceneDeviceConfigActionActivity) {
            SceneDeviceConfigActionActivity activity1 = (SceneDeviceConfigActionActivity) activity;
            SceneTask sceneTask = activity1.getSceneTask();
            if (sceneTask != null) {
                sceneTask2 = sceneTask;
            }
        }
        adapter = new IrDeviceListAdapter(R.layout.item_select_irdev_list_fra);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setItemClickListener(InfraredViewAction.of(this));
    }



    /**
     * A null entity is ignored.
     */
    private void startDeviceControl(IrDeviceEntity deviceEntity) {
        if (deviceEntity != null) {
            // Type 7 opens the learning screen with the template index. Every other type opens the
            // control screen, in its add-scene mode, at the entity's command index. Both pass "vrname".
            if (deviceEntity.devType == 7) {
                IrDeviceStudyActivity.start(getActivity(), uuid, deviceEntity.templateIndex,
                        deviceEntity.id, feedId, true, true,
                        InfraredDataAction.of(deviceEntity));
            } else {
                int buttonIndex = deviceEntity.cmd.cmdIndex;
                IrcDevControlActivity.startForAddScene(getActivity(), uuid, feedId, deviceEntity.devType, buttonIndex, InfraredIntentAction.of(deviceEntity));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter has to exist before the device request, because showDevices writes into it.
        initRecyclerView();
        // When not logged in, only a toast is shown and the list stays empty.
        if (!AppApplication.getInstance().isLogin()) {
            showShortToast(getString(R.string.please_login));
            return;
        }
        GetVirtualDevListRequest request = new GetVirtualDevListRequest(deviceId,
                getApp().getToken());
        presenter.loadVirtualDevices(request);
    }

    @Override
    public SceneTask buildTask() {
        // The task is delivered through the "SceneDevActionCfg" bus event from onEvent, not
        // through this method.
        return null;
    }

    @Override
    public void showDevices(List<VirtualDeviceInfo> devInfoList)
    {
        // A null or empty result leaves the adapter unchanged; otherwise the entities are sorted
        // by their natural order before display.
        if (!CollectionUtils.isEmpty(devInfoList)) {
            List<IrDeviceEntity> irDeviceEntityList = IrDeviceEntityMapper.toIrDeviceList(devInfoList);
            Collections.sort(irDeviceEntityList);
            adapter.setItems(irDeviceEntityList);
        }
    }

    /**
     * Errors, additions, deletions and loading states are not shown on this screen.
     */
    @Override
    public void showError(String code, String msg) {
    }

    @Override
    public void onDeviceAdded(String deviceName) {
    }

    @Override
    public void onDeleteResult(int result, int reason, List<String> success, List<String> fail) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Subscribe
    public void onEvent(ReceiveIrkeyDataMapEvent event) {
        android.support.v4.util.ArrayMap<Integer, IrKeyData> mIrkeyDataMap = event.irDataMap;
        if (!CollectionUtils.isMapEmpty(mIrkeyDataMap)) {
            // Reuses the base class task when there is one, so the scene, task and virtual device
            // ids from the event overwrite its earlier values.
            if (sceneTask == null) {
                sceneTask = new SceneTask();
            }
            sceneTask.sceneid = event.sceneId;
            sceneTask.id = event.sceneTaskId;
            sceneTask.vrdeviceid = event.virtualId;
            Set<Integer> iDs = mIrkeyDataMap.keySet();
            List<Integer> ctrlIdList = new ArrayList<>(iDs);
            Collections.sort(ctrlIdList);
            List<Integer> keyIndexs = new ArrayList<>();
            List<Integer> delays = new ArrayList<>();
            for (int ctrlId : ctrlIdList) {
                SceneTask.Action action = new SceneTask.Action();
                action.stream_id = InfraredStream.SENDCONTROL1.streamid();
                IrKeyData data = mIrkeyDataMap.get(ctrlId);
                String d = data.cmdData;
                if (!data.cmdData.startsWith("fafbfcfe")) {//没有这4个字节的前缀时补上
                    d = "fafbfcfe" + data.cmdData;
                }
                action.current_value = d;
                action.delay = data.delay;//延迟
                addAction(action);
                keyIndexs.add(ctrlId + 1);//begin from index 1  to n, not from 0.
                delays.add(action.delay);
            }
            if (!CollectionUtils.isEmpty(this.actions)) {
                sceneTask.action = GsonUtils.toJson2(this.actions);
                sceneTask.ext1 = GsonUtils.toJson2(delays);
            }
            sceneTask.vrdevicebtn = GsonUtils.toJson2(keyIndexs);
            sceneTask.devicename = event.irDataName;
            // The task reaches whichever subscriber listens on the "SceneDevActionCfg" tag.
            RxBusHelper.postWithTag("SceneDevActionCfg", new SceneTaskEvent(sceneTask));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down, matching the registration in onCreate.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    /**
     * A tap on a virtual device opens its learning or control screen.
     */
    static void bindDeviceView(InfraredSceneConfFragment fragment, ViewGroup parent, View view,
                               IrDeviceEntity deviceEntity, Integer position) {
        fragment.startDeviceControl(deviceEntity);
    }

    /**
     * Extras of the learning screen: the virtual device's name.
     */
    static void handleData(IrDeviceEntity deviceEntity, Intent intent) {
        intent.putExtra("vrname", deviceEntity.devName);
    }

    /**
     * Extras of the control screen: the virtual device and its name.
     */
    static void handleIntent(IrDeviceEntity deviceEntity, Intent intent) {
        intent.putExtra("VIRTUAL_ID", deviceEntity.id);
        intent.putExtra("vrname", deviceEntity.devName);
    }
}
