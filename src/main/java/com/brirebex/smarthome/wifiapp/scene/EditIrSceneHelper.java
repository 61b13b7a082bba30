/*
 * Edits infrared scene tasks in two halves. openSceneTask fetches the virtual device list for a
 * task's device, picks the entry whose id matches the task's virtual device id, and opens the IR
 * study or IR control screen with scene and task ids as extras. Separately, the helper listens on
 * the RxBus for learned key maps, finds the matching scene task in SceneCache and rewrites its
 * action, delay and button JSON from the keys in index order. It then posts a SceneTaskEvent. It
 * registers on the bus in the constructor, so callers must call unregister when done; the activity
 * is held weakly.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.base.event.SceneTaskEvent;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.device.stream.InfraredStream;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrDeviceEntityMapper;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.IrDeviceStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 根据虚拟设备Id查询虚拟设别信息，并启动相应的红外设别控制界面，以便学习修改虚拟设别
 *
 */
public class EditIrSceneHelper {

    /**
     * Assigned only in onEvent, on the first key-map event that finds a task, and reused for every
     * later event without a new lookup.
     */
    SceneTask sceneTask;

    /**
     * Held weakly so the helper does not keep the activity alive; get() can return null once the
     * activity is collected.
     */
    WeakReference<BaseActivity> activityRef;

    /**
     * Rebuilt for each key-map event and created lazily by addAction.
     */
    List<SceneTask.Action> actions;

    ProgressDialog progressDialog;

    public EditIrSceneHelper(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
        // The dialog is built while the constructor's activity argument still keeps the reference
        // set.
        progressDialog = new ProgressDialog(activityRef.get());
        progressDialog.setMessage(BaseContext.getString2(R.string.loading));

        // Must be paired with unregister(), otherwise the bus keeps delivering key-map events to
        // this helper.
        RxBusHelper.register2(this);
    }

    public void openSceneTask(final String sceneName, final String deviceKey,
                              final SceneTask sceneTask) {
        // A null task opens nothing and sends no request.
        if (sceneTask != null) {
            final String vrDeviceId = sceneTask.vrdeviceid;
            // The task's deviceid is the request key, while vrdeviceid selects the entry in the
            // returned list.
            final String sceneTaskId = sceneTask.deviceid;

            //启动相应的红外设备控制界面，以便学习修改虚拟设备
            requestVirtualDevice(vrDeviceId, sceneTaskId, info -> startDeviceControl(sceneName, deviceKey,
                    sceneTask.id, sceneTask.feedid, info));

        }

    }

    /**
     * Shows the progress dialog, requests the virtual device list for sceneTaskId and hands the
     * entry whose id equals vrDeviceId, or null, to action on the main thread.
     */
    private void requestVirtualDevice(String vrDeviceId, String sceneTaskId, Action1
            <VirtualDeviceInfo> action) {
        //重新请求最新的数据
        Timber.d(vrDeviceId + "=====" + sceneTaskId);
        RxApiService rxApiService = AppApplication.getInstance().getAppComponent().getRxApiService();
        String accessToken = AppApplication.getInstance().getToken();
        GetVirtualDevListRequest request = new GetVirtualDevListRequest(sceneTaskId, accessToken);
        progressDialog.show();
        // The request runs on the io scheduler; observeOn comes before map, so the dialog
        // dismissal and the list search run on the main thread.
        rxApiService.getVirtualDevList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(response -> {
                    progressDialog.dismiss();
                    if (response.isSuccess()) {
                        List<VirtualDeviceInfo> resultlist = response.resultlist;
                        if (!CollectionUtils.isEmpty(resultlist)) {
                            // 找出与虚拟设备Id相同的设备
                            for (VirtualDeviceInfo info : resultlist) {
                                if (TextUtils.equals(info.id, vrDeviceId)) {
                                    return info;
                                }
                            }
                        }
                    }
                    // RxJava 1 lets map emit null, so a failed response, an empty list or a
                    // missing id all reach action as null, and startDeviceControl then shows the
                    // deleted-device toast.
                    return null;
                })
                .subscribe(action, EditIrSceneErrorAction.create(this));
    }

    /**
     * Opens the screen for the fetched virtual device, passing scene key, task id and device name
     * as intent extras.
     */
    final void startDeviceControl(String sceneName, String deviceKey, String sceneTaskId,
                                  long feedId,
                                  VirtualDeviceInfo virtualDeviceInfo) {

        if (virtualDeviceInfo == null) {
            ToastUtils.showShortToast("虚拟设备已删除,请重新添加");
            return;
        }

        IrDeviceEntity irEntity = IrDeviceEntityMapper.toIrDevice(virtualDeviceInfo);
        // When the mapper yields null, no screen opens and no message is shown.
        if (irEntity == null) return;

        // Device type 7 opens the study screen with the entity's templateIndex; every other type
        // opens the control screen and also passes VIRTUAL_ID.
        if (irEntity.devType == 7) {

            IrDeviceStudyActivity.start(activityRef.get(), sceneName, irEntity.templateIndex, irEntity.id,
                    feedId,
                    true, true,
                    intent -> {
                        intent.putExtra("scene_id", deviceKey);
                        intent.putExtra("scenetask_id", sceneTaskId);
                        intent.putExtra("vrname", irEntity.devName);
                    });

        } else {
            // irEntity.cmd is dereferenced here, so non-study devices need a command set by the
            // mapper.
            int templateIndex = irEntity.cmd.cmdIndex;
            IrcDevControlActivity.startWithOptions(activityRef.get(), sceneName, feedId,
                    irEntity.devType, templateIndex, true, true,
                    intent -> {
                        intent.putExtra("VIRTUAL_ID", irEntity.id);
                        intent.putExtra("scene_id", deviceKey);
                        intent.putExtra("scenetask_id", sceneTaskId);
                        intent.putExtra("vrname", irEntity.devName);
                    });

        }

    }

    /**
     * The entry of the virtual device list whose id is vrDeviceId, or null when the request
     * failed or the device is gone.
     */
    final VirtualDeviceInfo queryVirtualDevice(String vrDeviceId, GetVirtualDevListResponse response) {
        // The dialog is dismissed first so it closes on every outcome, including a null response.
        progressDialog.dismiss();
        if (response != null && response.isSuccess() && !CollectionUtils.isEmpty(response.resultlist)) {
            for (VirtualDeviceInfo info : response.resultlist) {
                if (TextUtils.equals(info.id, vrDeviceId)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Closes the dialog and shows the throwable's message inside the formatted server-error
     * string.
     */
    final void handleError(Throwable throwable) {
        progressDialog.dismiss();
        ToastUtils.showShortToast(BaseContext.getStringFormatted(R.string.server_error_code_format,
                throwable.getMessage()));
        throwable.printStackTrace();
    }

    /**
     * Overload that takes id and feed id from the task itself.
     */
    final void startDeviceControl(String sceneName, String deviceKey, SceneTask task,
                                  VirtualDeviceInfo virtualDeviceInfo) {
        startDeviceControl(sceneName, deviceKey, task.id, task.feedid, virtualDeviceInfo);
    }

    /**
     * True for the task that the learned keys of the event belong to.
     */
    static Boolean matchIrkeyTask(ReceiveIrkeyDataMapEvent event, SceneTask task) {
        return TextUtils.equals(task.id, event.sceneTaskId);
    }

    /**
     * Extras of the study screen opened for a learned virtual device.
     */
    static void launchIrDeviceEntity(IrDeviceEntity entity, String sceneName, String sceneKey, Intent intent) {
        intent.putExtra("scene_id", sceneKey);
        intent.putExtra("vrname", entity.devName);
    }

    /**
     * Extras of the control screen opened for a virtual device.
     */
    static void launchIrScene(String sceneName, String sceneKey, IrDeviceEntity entity, Intent intent) {
        intent.putExtra("VIRTUAL_ID", entity.id);
        intent.putExtra("scene_id", sceneKey);
        intent.putExtra("vrname", entity.devName);
    }

    /**
     * Null actions are ignored; the list is created on the first add.
     */
    private void addAction(SceneTask.Action action) {
        if (action != null) {
            if (actions == null) {
                actions = new ArrayList<>();
            }
            actions.add(action);
        }
    }

    @Subscribe
    public void onEvent(ReceiveIrkeyDataMapEvent event) {

        // A null or empty key map leaves the task untouched and posts nothing.
        ArrayMap<Integer, IrKeyData> irDataMap = event.irDataMap;
        if (!CollectionUtils.isMapEmpty(irDataMap)) {
            // The task is looked up first in the scene cache, then among the current scene's tasks
            // by task id.
            if (sceneTask == null) {
                sceneTask = SceneCache.getSceneTask(event.sceneId, event.sceneTaskId);
                //缓存中没有，再从currentScene中查找
                if (sceneTask == null) {
                    NewScene scene = SceneCache.currentScene;
                    if (scene != null) {
                        sceneTask = CollectionUtils.findFirst(scene.scenetasks,
                                task -> matchIrkeyTask(event, task));
                    }
                }
            }

            // The event is applied only when the task's virtual device equals the event's;
            // otherwise nothing is written or posted.
            if (sceneTask != null && TextUtils.equals(sceneTask.vrdeviceid, event.virtualId)) {
                sceneTask.vrdeviceid = event.virtualId;
                // Actions from an earlier event are cleared so they don't carry over into this
                // task.
                if (actions != null && actions.size() > 0) {
                    actions.clear();
                }
                //遍历keyData,并且排序，添加到sceneTask中
                Set<Integer> indexs = irDataMap.keySet();
                // Keys are sorted so the order is stable; for keys {3, 0, 1} the order is [0, 1,
                // 3] and vrdevicebtn becomes "[1,2,4]", with delays listed in the same order.
                ArrayList<Integer> tempIndexs = new ArrayList(indexs);
                Collections.sort(tempIndexs);

                //按键序号
                List<Integer> vrdeviceids = new ArrayList<>();
                //延时集合
                List<Integer> delays = new ArrayList<>();
                for (Integer index : tempIndexs) {
                    SceneTask.Action action = new SceneTask.Action();
                    // Every action uses the same stream id; only the command value and delay
                    // differ.
                    action.stream_id = InfraredStream.SENDCONTROL1.streamid();

                    IrKeyData irKeyData = irDataMap.get(index);
                    action.current_value = irKeyData.cmdData;
                    action.delay = irKeyData.delay;
                    this.addAction(action);

                    // Button numbers are one-based key indexes.
                    vrdeviceids.add(index + 1);
                    delays.add(action.delay);
                }
                //并且把操作转化为json
                if (!CollectionUtils.isEmpty(actions)) {
                    sceneTask.action = GsonUtils.toJson2(actions);
                    sceneTask.ext1 = GsonUtils.toJson2(delays);
                }
                sceneTask.vrdevicebtn = GsonUtils.toJson2(vrdeviceids);

                sceneTask.devicename = event.irDataName;

                //发送场景任务事件
                RxBusHelper.post2(new SceneTaskEvent(sceneTask));
            }

        }

    }

    /**
     * Stops bus delivery; call it when the owning screen is done with this helper.
     */
    public void unregister() {
        RxBusHelper.unregister2(this);
    }


}
