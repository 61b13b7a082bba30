/*
 * Sends scene list, run and delete requests through the scene service and reports the outcome of
 * each to one SceneCallback, with success false when a request errors. Each request is composed
 * with RxTasks.ioToMainTransformer before it is subscribed. The static helpers finish a caller's
 * pending action once a response or an error arrives, whatever the response holds.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.AddNewSceneRequest;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SceneControlResponse;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.Subscription;
import rx.functions.Action0;

/**
 * 场景列表的加载、执行和删除，结果交给SceneCache.SceneCallback
 */
public class ScenePresenter {

    /**
     * Receives every result of fetchScenes, executeScene and deleteScene.
     */
    private final SceneCache.SceneCallback callback;
    private final DeviceSceneService sceneService;
    private final RxApiService apiService;
    private final AppApplication application;

    public ScenePresenter(SceneCache.SceneCallback callback, DeviceSceneService sceneService,
                          RxApiService apiService, AppApplication application) {
        this.callback = callback;
        this.sceneService = sceneService;
        this.apiService = apiService;
        this.application = application;
    }

    /**
     * 获取场景列表
     */
    public void fetchScenes(String token) {
        // On error the callback gets false and a null list, so onScenesLoaded must accept a null
        // list. A failed response also reports false but passes whatever resultlist it holds.
        sceneService.getScenes(token)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(response -> callback.onScenesLoaded(response.isSuccess(), response.resultlist),
                        ThrowableAction.create(() -> callback.onScenesLoaded(false, null)));
    }

    /**
     * 执行场景
     */
    public void executeScene(String sceneId, String token) {
        sceneService.controlDeviceScene(sceneId, token)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(SceneControlResponseAction.create(this, sceneId),
                        ThrowableAction.create(() -> callback.onSceneExecuted(false, sceneId, null)));
    }

    /**
     * 删除场景
     */
    public void deleteScene(String sceneId, String token) {
        // The sceneId passed to the callback is the requested one, so the caller knows which scene
        // the answer is for even on error.
        sceneService.deleteScene(sceneId, token)
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(response -> callback.onSceneDeleted(response.isSuccess(), sceneId),
                        ThrowableAction.create(() -> callback.onSceneDeleted(false, sceneId)));
    }

    /**
     * 场景执行结果，offlinefeedid为未在线的设备
     */
    void onSceneControlResponse(String sceneId, SceneControlResponse response) {
        // The ids of offline devices are sent as the results list, so a successful run can still
        // list offline devices.
        callback.onSceneExecuted(response.isSuccess(), sceneId, response.offlinefeedid);
    }

    /**
     * Prints the error and still runs completeAction, so whoever waits on the request is released.
     */
    static void onThrowable(Action0 completeAction, Throwable throwable) {
        throwable.printStackTrace();
        completeAction.call();
    }

    /**
     * Completion of a scene request: the waiting callback runs whatever the result.
     */
    static void onBaseResponse(Action0 completeAction, BaseResponse response) {
        // The response body is not inspected here; only completion matters.
        completeAction.call();
    }

    static void onSceneIdResolved(Action0 completeAction, Long sceneId) {
        completeAction.call();
    }

    /**
     * The id the server returned, or the known one when it returned none.
     */
    static Long resolveSceneId(long sceneId, Long resolvedId) {
        // resolvedId is checked for null before the comparison, because the comparison unboxes it.
        // For example, resolveSceneId(12, null) and resolveSceneId(12, 0L) both give 12, while
        // resolveSceneId(12, 30L) gives 30.
        return resolvedId != null && resolvedId > 0 ? resolvedId : sceneId;
    }

    /**
     * Releases the add-scene subscription before running completeAction, in the same order as
     * onAddSceneResponse.
     */
    static void onAddSceneError(Action0 completeAction, Subscription subscription, Throwable throwable) {
        throwable.printStackTrace();
        RxTasks.unsubscribeQuietly(subscription);
        completeAction.call();
    }

    void onAddSceneResponse(Subscription subscription, Action0 completeAction, AddNewSceneRequest request,
                            BaseResponse response) {
        RxTasks.unsubscribeQuietly(subscription);
        completeAction.call();
    }
}
