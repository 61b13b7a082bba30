/*
 * Builds and fills the scene editor's two lists, conditions and actions, from the scene cached in
 * SceneCache under the host's scene id, and handles row and delete taps. The activity is held
 * weakly and both setup methods return early once it is gone; the host supplies the scene id, the
 * edit and delete modes and the IR helper, and receives timepoint changes. Each setup method
 * builds an adapter the first time it sees a RecyclerView and only refreshes it afterwards. Row
 * binding and click handling are static methods taking the helper explicitly, and condition
 * deletions and editor launches write conditions back to SceneCache.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.CronDescriber;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.SingleTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.device.stream.MultiSensor;
import com.brirebex.smarthome.device.stream.StreamLookup;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 场景编辑帮助类
 */
public class SceneEditHelper {

    /**
     * Taken once at construction from the application's device cache; findTaskDevice goes through
     * AppApplication again instead of using this field.
     */
    DeviceInfoManager deviceManager = AppApplication.getInstance().getDeviceCache();

    /**
     * Copied from the host in the constructor and read again at the start of each setup method, so
     * a later change on the host is picked up on the next setup; when empty, no cached scene is
     * restored or loaded.
     */
    String sceneId;

    /**
     * Weak so the helper does not keep the activity alive; getActivity returns null once it is
     * collected, and both setup methods then do nothing.
     */
    private WeakReference<AddSceneActivity> activityRef;

    SceneEditHost host;

    /**
     * Mixed list of a String timepoint, a SceneTimeCond and SceneCond entries, told apart by
     * instanceof in binding, clicks and deletion; null until getCondItems creates it.
     */
    SelectableList<Object> condItems;

    /**
     * Holds SceneTask rows; null until getActionItems creates it.
     */
    SelectableList<Object> actionItems;

    final AddSceneActivity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public SelectableList<Object> getCondItems() {
        if (condItems == null) {
            condItems = new SelectableList<>();
        }
        return condItems;
    }

    public SelectableList<Object> getActionItems() {
        if (actionItems == null) {
            actionItems = new SelectableList<>();
        }
        return actionItems;
    }

    public SceneEditHelper(AddSceneActivity activity, SceneEditHost host) {
        this.activityRef = new WeakReference<>(activity);
        this.host = host;
        this.sceneId = host.getSceneId();
    }

    /**
     * 初始化条件列表
     */
    public void setupCondList(ViewHolder holder) {
        AddSceneActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        sceneId = host.getSceneId();
        View view = holder.findView(R.id.recyclerView);
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // Needed because the adapter builder below reads the condItems field directly, not
            // through the getter.
            getCondItems(); //触发condItems
            // A RecyclerView without a MultiTypeAdapter gets full setup; one that already has it
            // only gets a refresh, so repeated calls do not rebuild the adapter or restore the
            // scene again.
            boolean init = recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof MultiTypeAdapter);
            if (init) {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setVerticalFadingEdgeEnabled(false);
                MultiTypeAdapter adapter = new MultiTypeAdapter.MultiTypeBuilder<>()
                        .setPresenter(condItems)
                        .setTypeSupport(new ItemTypeDelegate<Object>() {

                            @Override
                            public int getLayoutId(int viewType) {
                                int layoutId;
                                // Type 0 is the time layout, shared by the timepoint string and
                                // SceneTimeCond; any other type falls to the device-condition
                                // layout.
                                switch (viewType) {
                                    case 0:
                                        layoutId = R.layout.main_item_addscene_condtime_item;
                                        break;
                                    case 1:
                                    default:
                                        layoutId = R.layout.main_item_addscene_conditem;
                                        break;
                                }
                                return layoutId;
                            }

                            @Override
                            public int getItemViewType(int position, Object object) {
                                int viewType;
                                // A CharSequence is the timepoint expression; e.g. a String item
                                // gives type 0, a SceneCond gives type 1.
                                if (object instanceof CharSequence) {
                                    viewType = 0;
                                } else if (object instanceof SceneTimeCond) {
                                    viewType = 0;
                                } else {
                                    viewType = 1;
                                }
                                return viewType;
                            }
                        }).build(SceneAdapterAction.create(this, recyclerView));
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getActivity())
                        .setSpanSizeLookup(SpanLookupDefault.create())
                        .build());
                //设置点击事件
                adapter.setItemClickListener(ModeAdapterAction.create(this));
                // Restoring runs only during full setup and only for a non-empty scene id that has
                // a cached scene.
                if (!TextUtils.isEmpty(sceneId)) {
                    NewScene scene = SceneCache.getScene(sceneId);
                    if (scene != null) {
                        restoreScene(scene);
                    }
                }
            } else {
                // RecyclerView throws IllegalStateException when notified while computing layout,
                // so the refresh is skipped in that case.
                if (!recyclerView.isComputingLayout()) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    static void bindCondItem(SceneEditHelper helper, RecyclerView recyclerView, ViewHolder holder, Object item) {
        // The timepoint is shown through CronDescriber, a SceneTimeCond through WeekdayUtils and a
        // SceneCond through bindCondText; other types get no text but still get the delete icon
        // and its listener.
        if (item instanceof CharSequence) {
            holder.setText(R.id.condNameTv, CronDescriber.describe((String) item));
        } else if (item instanceof SceneTimeCond) {
            holder.setText(R.id.condNameTv, WeekdayUtils.describeTimeCond((SceneTimeCond) item));
        } else if (item instanceof SceneCond) {
            helper.bindCondText(holder, (SceneCond) item);
        }
        helper.updateDeleteIcon(recyclerView, holder);
        holder.setOnClick(R.id.sceneDelIv, ModeClickListener.create(helper, item));
    }

    static void onCondDeleteClicked(SceneEditHelper helper, Object item, View view) {
        if (item instanceof CharSequence) {
            // Deleting the timepoint also clears it on the host.
            helper.host.setTimepointExec("");
        }
        helper.condItems.removeItem(item);
        // The remaining SceneCond items are re-cached for this scene id so the cache follows the
        // visible list; the timepoint and SceneTimeCond are not part of that list and are cleared
        // on currentScene below instead.
        List conds = helper.condItems.getItemsOfClass(SceneCond.class);
        SceneCache.cacheConditions(helper.sceneId, conds);
        NewScene scene = SceneCache.currentScene;
        if (scene != null) {
            // Only the field matching the deleted kind is reset; deleting a SceneCond changes
            // nothing on currentScene.
            if (item instanceof CharSequence) {
                scene.timepointexec = "";
            } else if (item instanceof SceneTimeCond) {
                scene.setTimeCond(null);
            }
        }
    }

    static int getCondSpanSize(int position, RecyclerView parent) {
        // Zero while the list has no child views, otherwise 2, whatever the position.
        return parent.getChildCount() == 0 ? 0 : 2;
    }

    static void onCondItemClicked(SceneEditHelper helper, ViewGroup parent, View view, Object item, Integer position) {
        // Editors open only when host.isEditable() returns false; otherwise the tap does nothing.
        if (!helper.host.isEditable()) {
            if (item instanceof CharSequence) {
                String timepoint = (String) item;
                SceneTimeSetSelctActivity.start(helper.getActivity(), timepoint);
            } else if (item instanceof SceneTimeCond) {
                SceneTimeCondSelctActivity.start(helper.getActivity(), (SceneTimeCond) item);
            } else if (item instanceof SceneCond) {
                SceneCond cond = (SceneCond) item;
                // A condition whose deviceId is not in the device cache cannot be opened, so the
                // tap is ignored.
                DeviceUUIDInfo info = helper.deviceManager.getDeviceByDeviceId(cond.deviceId);
                if (info != null) {
                    SceneDeviceConfigCondActivity.newLauncher(helper.getActivity(), info, helper.sceneId)
                            .launch(CondResultAction.create(helper, cond, info));
                }
            }
        }
    }

    static void prepareCondIntent(SceneEditHelper helper, SceneCond cond, DeviceUUIDInfo info, Intent intent) {
        // A condition without an id gets one built from addSceneCondId and the current
        // System.currentTimeMillis(), written into the SceneCond itself, so the editor always
        // receives an id under conditonid.
        if (TextUtils.isEmpty(cond.id)) {
            cond.id = "addSceneCondId" + System.currentTimeMillis();
        }
        NewScene scene = SceneCache.currentScene;
        // A missing current scene is created and stored so the editor finds the up-to-date
        // condition list on SceneCache.currentScene; only scenecondits is replaced on an existing
        // one.
        if (scene == null) {
            scene = new NewScene();
        }
        scene.scenecondits = helper.condItems.getItemsOfClass(SceneCond.class);
        SceneCache.currentScene = scene;
        intent.putExtra("conditonid", cond.id);
        // Only ATARWBA1 devices also get the stream id and the outer-transform flag.
        if (info.getUUIDA() == UUIDA.ATARWBA1) {
            String streamId = cond.streamId;
            intent.putExtra("streamIsOuterTransform", true);
            intent.putExtra("streamId", streamId);
        }
    }

    /**
     * 初始化动作列表
     */
    public void setupActionList(ViewHolder holder) {
        AddSceneActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        sceneId = host.getSceneId();
        View view = holder.findView(R.id.recyclerView);
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // As in setupCondList, the builder reads the field directly, so the list must exist
            // first.
            getActionItems(); //触发actionItems
            // An existing MultiTypeAdapter only gets a refresh; anything else, including no
            // adapter, triggers full setup.
            boolean init = recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof MultiTypeAdapter);
            if (init) {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setVerticalFadingEdgeEnabled(false);
                SingleTypeAdapter adapter = new SingleTypeAdapter.SingleTypeBuilder<>()
                        .setPresenter(actionItems)
                        .setLayoutId(R.layout.main_item_addscene_actionitem_device)
                        .build(ItemBindAction.create(this, view, recyclerView));
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
                adapter.setItemClickListener(ItemPickAction.create(this));
                // The list is filled from the cached scene only during full setup, so later calls
                // keep the rows as they are.
                refreshActionList();
            } else {
                if (!recyclerView.isComputingLayout()) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    static void bindTaskRow(SceneEditHelper helper, View view, RecyclerView recyclerView, ViewHolder holder, Object item) {
        int position = holder.getAdapterPosition();
        if (item instanceof SceneTask) {
            SceneTask task = (SceneTask) item;
            String devicename = task.devicename;
            holder.setText(R.id.condNameTv,
                    devicename == null ? DevNameCache.getDevName(UUIDA.getUUIDA(task.uuid)) : devicename);
            String uuid = task.uuid;
            DeviceUUIDInfo info;
            // Same lookup as findTaskDevice: by feedid when uuid is empty, by serial number
            // otherwise.
            if (TextUtils.isEmpty(uuid)) {
                info = helper.deviceManager.getDeviceInfo(task.feedid);
            } else {
                info = helper.deviceManager.getDeviceBySn(uuid);
            }
            if (info != null) {
                int iconRes = info.uuidaInfo.uuida.sceneIconResId;
                // Only positive resource ids are set; otherwise the row keeps whatever image it
                // already shows.
                if (iconRes > 0) {
                    holder.setImageRes(R.id.deviceIv, iconRes);
                }
            } else {
                // A device missing from the cache takes its icon from the type derived from the
                // task uuid.
                UUIDA uuida = UUIDA.getUUIDA(uuid);
                if (uuida != null) {
                    int iconRes = uuida.sceneIconResId;
                    if (iconRes > 0) {
                        holder.setImageRes(R.id.deviceIv, iconRes);
                    }
                }
            }
        }
        helper.updateDeleteIcon(view, holder);
        // The first row hides its top line and the last row its bottom line; e.g. with 3 actions
        // row 0 hides the top and row 2 hides the bottom since 2 + 1 == 3, while a single action
        // hides both.
        holder.setVisible(R.id.topLineV, position != 0);
        holder.setVisible(R.id.bottomLineV, position + 1 != helper.actionItems.getItemCount());
        holder.setOnClick(R.id.sceneDelIv, ViewClickAction.create(helper, item, recyclerView));
    }

    static void onActionDeleteClicked(SceneEditHelper helper, Object item, RecyclerView recyclerView, View view) {
        // A scene must keep at least one action, so deleting the last one only shows a toast.
        if (helper.actionItems.getItemCount() == 1) {
            helper.getActivity().showToastImmediately(BaseContext.getString2(R.string.msg_contain_a_sence_action));
        } else {
            helper.actionItems.removeItem(item);
            // The whole adapter is refreshed, which also rebinds the separator lines that depend
            // on the new count.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    static void onActionItemClicked(SceneEditHelper helper, ViewGroup parent, View view, Object item, Integer position) {
        // Only SceneTask rows open, and only when host.isEditable() returns false; a task whose
        // device is not found is ignored.
        if (item instanceof SceneTask && !helper.host.isEditable()) {
            SceneTask task = (SceneTask) item;
            DeviceUUIDInfo info = helper.findTaskDevice(task);
            if (info != null) {
                // A task with a vrdeviceid goes to the host's IR helper; other tasks open the
                // device action editor with the task id.
                if (!TextUtils.isEmpty(task.vrdeviceid)) {
                    helper.host.getIrHelper().openSceneTask(info.deviceInfo.uuid(), helper.sceneId, task);
                } else {
                    SceneDeviceConfigActionActivity.start(helper.getActivity(), info.deviceInfo.uuid(),
                            helper.sceneId, true, task.id);
                }
            }
        }
    }

    /**
     * @return 获取任务列表
     */
    public List<SceneTask> getSceneTasks() {
        // Stays null when there is no scene id or no cached scene; otherwise the cached scene's
        // task list is returned, which may be empty or null.
        List<SceneTask> tasks = null;
        if (!TextUtils.isEmpty(sceneId)) {
            NewScene scene = SceneCache.getScene(sceneId);
            if (scene != null) {
                if (CollectionUtils.isNotEmpty(scene.scenetasks)) {
                    // Tasks matched by AddedTaskMatcher are dropped and the result of reject is
                    // stored back into the cached scene, so the removal persists in SceneCache.
                    scene.scenetasks = CollectionUtils.reject(new ArrayList<>(scene.scenetasks), AddedTaskMatcher.get());
                }
                tasks = scene.scenetasks;
            }
        }
        return tasks;
    }

    static Boolean isAddedTask(SceneTask task) {
        // True only for a non-empty id starting with addTaskId; e.g. addTaskId123 gives true,
        // while an empty id or task42 gives false.
        return !TextUtils.isEmpty(task.id) && task.id.startsWith("addTaskId");
    }

    /**
     * 更新任务列表
     */
    private void refreshActionList() {
        List<SceneTask> tasks = getSceneTasks();
        // An empty or null result leaves actionItems unchanged; the toast asking to add a device
        // appears only for a non-empty scene id while the activity is alive.
        if (CollectionUtils.isEmpty(tasks)) {
            if (getActivity() != null && !TextUtils.isEmpty(sceneId)) {
                getActivity().showToastImmediately(BaseContext.getString2(R.string.main_addscene_add_a_scenedevice));
            }
        } else {
            // Otherwise the list is replaced by the cached tasks, not merged with them.
            actionItems.clearItems();
            actionItems.appendItems(tasks);
        }
    }

    /**
     * 恢复场景状态
     */
    private void restoreScene(NewScene scene) {
        // An empty timepoint expression is neither pushed to the host nor put in the list.
        if (!TextUtils.isEmpty(scene.timepointexec)) {
            host.setTimepointExec(scene.timepointexec);
            // Slot 1 holds the timepoint and slot 0 the scene's SceneTimeCond; device conditions
            // are appended after both.
            condItems.setItemAt(1, scene.timepointexec);
        }
        SceneTimeCond timeCond = scene.getTimeCond();
        condItems.setItemAt(0, timeCond);
        if (!CollectionUtils.isEmpty(scene.scenecondits)) {
            condItems.appendItems(scene.scenecondits);
            // The restored conditions are also cached under this scene id, the same cache
            // onCondDeleteClicked updates.
            SceneCache.cacheConditions(sceneId, scene.scenecondits);
        }
    }

    /**
     * 更新trashIv状态
     */
    private void updateDeleteIcon(View view, ViewHolder holder) {
        // In delete mode the row gets its delete icon, inflating the delete layout when the row
        // has none; outside delete mode the icon is hidden.
        if (host.isDeleting()) {
            // The cast requires each row's item view to be a ViewGroup, since the delete layout is
            // attached into it.
            ViewGroup parent = (ViewGroup) holder.itemView;
            View trashIv = holder.findView(R.id.sceneDelIv);
            if (trashIv == null) {
                // attachToRoot is true, so the inflated layout becomes a child of the row's item
                // view.
                LayoutInflater.from(view.getContext())
                        .inflate(R.layout.include_main_addscene_delete, parent, true);
            } else {
                holder.setVisible(R.id.sceneDelIv, true);
            }
        } else {
            holder.setVisible(R.id.sceneDelIv, false);
        }
    }

    /**
     * 在条件holder上显示内容
     */
    private void bindCondText(ViewHolder holder, SceneCond cond) {
        //其他用户创建的条件按设备类型和流匹配，当前用户的按设备查找
        final String deviceType = cond.deviceType;
        int creater = cond.creater;
        String steamId = cond.streamId;
        UUIDA uuida = null;
        String devName = null;
        String uuid = null; //for multisw only
        // For a creater other than the current user, the first UUIDA whose device equals
        // deviceType and whose streams match streamId is used, the name comes from DevNameCache,
        // and uuid stays null.
        if (AppApplication.getInstance().getUserId() != creater) {
            for (UUIDA config : UUIDA.values()) {
                if (TextUtils.equals(config.device, deviceType)) {
                    if (CollectionUtils.findFirst(config.steams, SteamInfoMatcher.create(steamId)) != null) {
                        uuida = config;
                        devName = DevNameCache.getDevName(uuida);
                        break;
                    }
                }
            }
        } else {
            // Own conditions use the cached device, taking its type, name and uuid; if the device
            // is missing, nothing is shown.
            DeviceUUIDInfo uuidInfo = deviceManager.getDeviceByDeviceId(cond.deviceId);
            if (uuidInfo != null) {
                uuida = uuidInfo.getUUIDA();
                devName = uuidInfo.deviceInfo.deviceName();
                uuid = uuidInfo.deviceInfo.uuid();
            }
        }
        // Without a resolved type and a non-empty name, the row's texts and icon are left
        // unchanged.
        if (uuida != null && !TextUtils.isEmpty(devName)) {

            int iconRes = uuida.sceneIconResId;
            if (iconRes > 0) {
                holder.setImageRes(R.id.deviceIv, iconRes);
            }
            holder.setText(R.id.condNameTv, devName);
            ISteamInfo stream = StreamLookup.findStreamById(uuida, steamId);
            // If the stream id is not found for this device type, only the icon and name are set.
            if (stream != null) {
                //湿度、温度及ATARZ8A1按 流名+操作符+数值+单位 显示
                if (stream == MultiSensor.HUMIDITY
                        | stream == MultiSensor.TEMPERATURE
                        | uuida == UUIDA.ATARZ8A1) {
                    holder.setText(R.id.condTv, stream.streamname()
                            + SceneCond.getOperationName(cond.operation)
                            + cond.value
                            + stream.unitname());
                } else {
                    // Other streams show the label mapped to the stored value; e.g. with keyvalue
                    // {1=On} and value 1 the label is On, while an unmatched value or an empty map
                    // gives an empty string.
                    String value = "";
                    Map<String, String> keyvalue = stream.keyvalue();
                    if (!CollectionUtils.isMapEmpty(keyvalue)) {
                        for (String k : keyvalue.keySet()) {
                            if (TextUtils.equals(cond.value, k)) {
                                value = keyvalue.get(k);
                                break;
                            }
                        }
                    }
                    //多路插头 流名+键值；其他键值
                    if (UUIDA.isMultiSwitch(UUIDA.getUUIDA(uuid))) {
                        holder.setText(R.id.condTv, stream.streamname() + value);
                    } else {
                        holder.setText(R.id.condTv, value);
                    }
                }
            }
        }
    }

    static Boolean isSameStream(String streamId, ISteamInfo info) {
        // TextUtils.equals is null-safe, so a null stream id matches a stream whose streamid() is
        // also null.
        return TextUtils.equals(info.streamid(), streamId);
    }

    /**
     * Binds one row of the condition list.
     */
    void bindActionRow(RecyclerView recyclerView, ViewHolder holder, Object item) {
        bindCondItem(this, recyclerView, holder, item);
    }

    /**
     * Binds one row of the action list.
     */
    static void bindActionItem(SceneEditHelper helper, View view, RecyclerView recyclerView, ViewHolder holder, Object item) {
        bindTaskRow(helper, view, recyclerView, holder, item);
    }

    /**
     * A tap on an action row.
     */
    static void pickItem(SceneEditHelper helper, ViewGroup parent, View view, Object item, Integer position) {
        onActionItemClicked(helper, parent, view, item, position);
    }

    /**
     * The delete button of an action row.
     */
    static void handleViewClick(SceneEditHelper helper, Object item, RecyclerView recyclerView, View view) {
        onActionDeleteClicked(helper, item, recyclerView, view);
    }

    /**
     * Prepares the intent that opens the editor of a device condition.
     */
    static void handleCondResult(SceneEditHelper helper, SceneCond cond, DeviceUUIDInfo info, Intent intent) {
        prepareCondIntent(helper, cond, info, intent);
    }

    /**
     * Same test as isSameStream under another name.
     */
    static Boolean matchSteamInfo(String streamId, ISteamInfo info) {
        return isSameStream(streamId, info);
    }

    /**
     * Supplied by the editor's owner: the helper reads the scene id, both modes and the IR helper
     * from it, and writes the timepoint back through setTimepointExec, with an empty string when
     * the timepoint is deleted.
     */
    interface SceneEditHost {

        boolean isEditable();

        boolean isDeleting();

        EditIrSceneHelper getIrHelper();

        String getSceneId();

        void setTimepointExec(String value);
    }

    //*-----------------------------------------------------inner call------------------------------------------------------------*//

    /**
     * 查找任务对应的设备
     */
    static DeviceUUIDInfo findTaskDevice(SceneTask task) {
        // Uses the application's device cache directly rather than the helper field, so no helper
        // instance is needed; a uuid-less task is looked up by feedid, any other by serial number.
        DeviceUUIDInfo info;
        String taskUUid = task.uuid;
        if (TextUtils.isEmpty(taskUUid)) {
            info = AppApplication.getInstance().getDeviceCache().getDeviceInfo(task.feedid);
        } else {
            info = AppApplication.getInstance().getDeviceCache().getDeviceBySn(taskUUid);
        }
        return info;
    }
}
