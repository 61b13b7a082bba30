/*
 * Lets the user bind one stream of a scene switch device to an active scene, or clear that
 * binding. start() packs the device uuid, the stream id and value, and any current scene and
 * binding ids into the intent. onCreate reads them back and lists a "not added" row followed by
 * the cached active scenes. Tapping a row sets selectedSceneId and redraws the check marks. Save
 * either submits the chosen scene or deletes the binding. Results arrive on the main thread
 * through the static callbacks, which on success post a SceneSwitchEditEvent and close the screen.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SceneSwitchEditSceneRequest;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.event.SceneSwitchEditEvent;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改或新增情景开关与场景关联界面
 */
public class DeviceAddSceneActivity extends BaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    String streamValue;//流状态
    String streamId;//流id power1
    public String sceneSwitchId;//情景关联id
    /**
     * The scene passed in through the intent; it seeds selectedSceneId only when that scene is
     * still among the active scenes.
     */
    String sceneId;//当前选中的场景id
    String uuid;
    DeviceUUIDInfo deviceUuidInfo;

    /**
     * The current choice in the list; null or empty stands for the "not added" row, and saveScene
     * turns that into a delete.
     */
    public String selectedSceneId;//选中的场景id
    SelectableList<Object> itemList;
    MultiTypeAdapter<Object> adapter;


    /**
     * Returns false and starts nothing unless context is an Activity and uuid, streamId and
     * streamVaule are all non-empty; sceneId and sceneSwitchId may be null for a stream that has
     * no binding yet.
     */
    public static boolean start(Context context, String uuid, String streamId, String streamVaule,
                                final String sceneId, final String sceneSwitchId) {
        if (context != null && context instanceof Activity && !TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(streamVaule)) {
            Intent intent = new Intent(context, DeviceAddSceneActivity.class);
            intent.putExtra("uuid", uuid);
            intent.putExtra("streamId", streamId);
            intent.putExtra("streamValue", streamVaule);
            intent.putExtra("sceneId", sceneId);
            intent.putExtra("sceneSwitchId", sceneSwitchId);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Row 0 is a null placeholder for the "not added" choice, so scene rows begin at position 1,
     * and bindSceneItem and onSceneSelected depend on that. With no active scenes the list holds
     * only this row.
     */
    private List<Object> buildSceneItems() {
        List<Object> sceneList = new ArrayList<>();
        sceneList.add(null);


        //如果有sceneId 则将该场景选中 否则就不选中
        List<NewScene> activeScenes = SceneCache.getActiveScenes();
        if (activeScenes == null || activeScenes.isEmpty()) {
            selectedSceneId = null;
        } else {
            // The incoming scene is preselected only if an active scene has its id. If none
            // matches, selectedSceneId keeps its earlier value, which on the first build is null.
            if (!TextUtils.isEmpty(sceneId)) {
                for (NewScene scene : activeScenes) {
                    if (scene != null && sceneId.equals(scene.id)) {
                        selectedSceneId = sceneId;
                        break;
                    }
                }
            } else {
                selectedSceneId = null;
            }
            sceneList.addAll(activeScenes);
        }
        return sceneList;
    }

    /**
     * Returns true only when streamId is non-empty and the device manager finds info for the uuid.
     * streamValue, sceneId and sceneSwitchId may still be null. On false, onCreate finishes the
     * activity.
     */
    private boolean loadIntentExtras() {

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                streamId = extras.getString("streamId");
                if (!TextUtils.isEmpty(streamId)) {
                    streamValue = extras.getString("streamValue");
                    sceneId = extras.getString("sceneId");
                    sceneSwitchId = extras.getString("sceneSwitchId");
                    uuid = extras.getString("uuid");
                    deviceUuidInfo = getCvaManager().getDeviceUuidInfo(uuid);
                    return deviceUuidInfo != null;
                }
            }
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (loadIntentExtras()) {
            setContentView(R.layout.activity_device_addscene);
            ButterKnife.bind(this);

            itemList = new SelectableList<>();
            // Every row uses the same layout because the view type is always 0, and the adapter is
            // given itemList as its presenter.
            adapter = new MultiTypeAdapter.MultiTypeBuilder<>()
                    .setPresenter(itemList)
                    .setItems(buildSceneItems())
                    .setTypeSupport(new ItemTypeDelegate<Object>() {
                        @Override
                        public int getItemViewType(int position, Object item) {
                            return 0;
                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.device_addscene_item;
                        }
                    })
                    .build(this::bindSceneItem);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);


            adapter.setItemClickListener(this::onSceneSelected);
        } else {
            finish();
        }

    }

    /**
     * 绑定场景Item
     */
    private void bindSceneItem(ViewHolder holder, Object item) {
        // Position 0 is the placeholder row, whose check mark shows when nothing is selected. Any
        // other row shows the check only when its id equals selectedSceneId; for example,
        // selectedSceneId "a" checks just the scene whose id is "a".
        if (holder.getItemPosition() == 0) {
            holder.setTextRes(R.id.nameTv, R.string.device_scene_switch_unadd_scene);
            holder.setVisible(R.id.selectIv, TextUtils.isEmpty(selectedSceneId));
        } else if (item != null && item instanceof NewScene) {
            NewScene data = (NewScene) item;
            holder.setText(R.id.nameTv, data.name);
            holder.setVisible(R.id.selectIv, !TextUtils.isEmpty(selectedSceneId) && selectedSceneId.equals(data.id));
        }
    }

    /**
     * 选中某个场景的操作
     */
    final void onSceneSelected(ViewGroup parent, View view, Object item, Integer position) {
        // A null item (the placeholder row) clears the choice, and any NewScene gives its id.
        if (item != null && item instanceof NewScene) {
            NewScene data = (NewScene) item;
            selectedSceneId = data.id;
        } else {
            selectedSceneId = null;
        }

        if (adapter != null) {
            // A full refresh is needed because the old and new check marks can sit on any two
            // rows.
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.saveBtn)
    public void onClick() {
        saveScene(selectedSceneId);
    }

    /**
     * An empty id means the user chose "not added", so the binding is removed instead of edited.
     */
    public void saveScene(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            deleteSceneSwitch();
        } else {
            submitSceneSwitch(sceneId);
        }
    }


    /**
     * Sends the binding id (null when the stream has none yet), the device id and feed id, the
     * chosen scene, and the stream id and value.
     */
    private void submitSceneSwitch(String sceneId) {

        String token = getApp().getToken();
        // deviceUuidInfo is non-null here because onCreate finishes the activity whenever
        // loadIntentExtras returns false.
        SceneSwitchEditSceneRequest request = new SceneSwitchEditSceneRequest(sceneSwitchId, deviceUuidInfo.deviceInfo.deviceId(), deviceUuidInfo.deviceInfo.feedId(), sceneId, streamId, streamValue);
        // The request runs on the io scheduler and its results come back on the main thread. The
        // subscription ends at DESTROY, so no callback reaches a destroyed activity.
        getDeviceManager().getDeviceSceneService().editSceneSwitch(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SceneActivityStringAction1.create(this, sceneId), SceneActivityErrorAction.create(this));
    }

    /**
     * With no stored binding there is nothing to delete, so the method reports success and closes
     * without a request and without posting an edit event.
     */
    private void deleteSceneSwitch() {
        if (TextUtils.isEmpty(sceneSwitchId)) {
            showLongToastRes(R.string.save_success);//直接返回成功
            finish();
        } else {
            String token = getApp().getToken();
            getDeviceManager().getDeviceSceneService().deleteSceneSwitch(token, sceneSwitchId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(SceneActivityResponseAction.create(this), SceneActivityThrowableAction.create(this));
        }
    }

    // Result callbacks of submitSceneSwitch and deleteSceneSwitch and the row binder in static
    // form, as the single-purpose action classes of this package call them.
    static void onSubmitResult(DeviceAddSceneActivity activity, String sceneId, BaseResponse response) {
        // On failure the screen stays open so the user can try again. The server message is shown
        // when there is one, and the generic failure text otherwise.
        if (response.isSuccess()) {
            // Lets SceneSwitchFragment update its stored binding and label for this stream without
            // reloading. A null sceneId tells listeners that this stream is now unbound.
            RxBusHelper.post(new SceneSwitchEditEvent(activity.uuid, activity.streamId, activity.streamValue, activity.sceneSwitchId, sceneId));
            activity.showLongToastRes(R.string.save_success);
            activity.finish();
        } else if (TextUtils.isEmpty(response.msg)) {
            activity.showLongToastRes(R.string.save_failure);
        } else {
            activity.showLongToast(response.msg);
        }
    }

    /**
     * The throwable is not inspected: any error shows the generic failure text and leaves the
     * screen open.
     */
    static void onSubmitError(DeviceAddSceneActivity activity, Throwable throwable) {
        activity.showLongToastRes(R.string.save_failure);
    }

    /**
     * A successful delete goes through the submit handling with sceneId null.
     */
    static void onDeleteResult(DeviceAddSceneActivity activity, BaseResponse response) {
        onSubmitResult(activity, null, response);
    }

    static void onDeleteError(DeviceAddSceneActivity activity, Throwable throwable) {
        activity.showLongToastRes(R.string.save_failure);
    }

    /**
     * Gives the row binder a static way to reach the private bindSceneItem.
     */
    static void onBindSceneItem(DeviceAddSceneActivity activity, ViewHolder holder, Object item) {
        activity.bindSceneItem(holder, item);
    }
}
