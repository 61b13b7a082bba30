/*
 * Tracks the connection state of the IOTC cameras listed in the app's device cache and reports
 * each change to one registered listener. A check round runs startChecking, then loadModels (which
 * blocks a restart within 6 s of the last round), then loadCameraModels, refreshCameraStates and
 * startCheckingConnections, which hands the cameras in pairs to io threads that call
 * prepareCamera. prepareCamera either checks the camera's session or reconnects it through
 * connectCamera. Those results and the per-device frame listeners all feed onStateChange, which
 * records deviceStates and pendingStates under stateLock and posts the change to the listener. A
 * one-second timer ends the round once every camera has a final state, or after 15 s, and
 * onForeground, onBackground and onStopped decide whether notifications and listeners stay active.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener.StatusListenerAdapter;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.TutkCamera;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_SInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Checks and tracks the connection state of the bound cameras.
 */
public class CameraStateHelper {

    // Camera state change listener
    public interface StateChangeListener {
        /**
         * Called when camera state changes
         */
        void onStateChange(String devUid, int state, String message);
    }

    // Camera states
    private static final int CONNECTING = 1;
    /**
     * State codes run from 1 to 7; 0 is never stored and is what the getters return for an unknown
     * device.
     */
    private static final int DISCONNECTED = 2;
    private static final int ONLINE = 3;
    private static final int CONNECT_FAILED = 4;
    private static final int CONNECT_TIMEOUT = 5;
    private static final int NOT_SUPPORT = 6;
    private static final int INVALID_USER_PWD = 7;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CameraStateHelper instance;
    /**
     * Static lock that lets only one refreshCameraStates round run at a time; a call made while
     * another thread holds it does nothing.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    /**
     * Display message for each state code; DeviceStateListener also uses its keys to decide which
     * event codes count as states.
     */
    static ArrayMap<Integer, String> stateMessages = new ArrayMap<>();

    /**
     * Set by setStateListener and only called from the main thread, and only while inForeground is
     * true.
     */
    StateChangeListener stateListener;
    /**
     * True while a check round is active; loadModels only starts a new round when it is false, and
     * the timer stops when it turns false.
     */
    boolean isChecking = false;
    boolean inForeground, inBackground, stopped;

    // Session info used for IOTC session checks
    St_SInfo sessionInfo;
    /**
     * Written by the online check of whichever camera ran last and read by connectCamera's session
     * check, so it is shared by all cameras.
     */
    int sessionId = 0;

    // Time-related fields
    long lastCheckTime = 0L;

    // Collections
    List<CameraModel> cameras;
    private ReentrantLock listenerLock = new ReentrantLock();
    /**
     * One connection callback per device UID, kept across rounds so later rounds reuse the same
     * connection unless the view password changes.
     */
    private ArrayMap<String, CameraActionCallback> cameraConnections = new ArrayMap<>();
    /**
     * Frame listener per UID, created once in attachDeviceListener and reused by bindListeners and
     * unbindListeners.
     */
    private ArrayMap<String, DeviceStateListener> deviceListeners = new ArrayMap<>();
    /**
     * Last state reported for each UID, read by the getters and kept until removeDeviceState.
     */
    private ArrayMap<String, Integer> deviceStates = new ArrayMap<>();
    /**
     * Final (non-CONNECTING) states reached in the current round; it is cleared at the start of
     * each round and counted to decide when the round is finished.
     */
    Map<String, Integer> pendingStates = new ArrayMap<>();
    // Guards deviceStates and pendingStates, which the main, io, timer and camera threads share;
    // nothing outside this class is called while it is held.
    private final Object stateLock = new Object();

    // Subscriptions
    Subscription timerSubscription;
    /**
     * Subscriptions of the batch tasks of the current round, cancelled when a new round starts or
     * in stopAll.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * At most one pending reconnect per UID: connectCamera cancels the earlier one before storing
     * the new one.
     */
    private ArrayMap<String, Subscription> connectSubscriptions = new ArrayMap<>();

    static {
        stateMessages.put(CONNECTING, "正在连接");
        stateMessages.put(DISCONNECTED, "连接断开");
        stateMessages.put(CONNECT_FAILED, "连接失败");
        stateMessages.put(CONNECT_TIMEOUT, "连接超时");
        stateMessages.put(ONLINE, "在线");
        stateMessages.put(NOT_SUPPORT, "未知设备");
        stateMessages.put(INVALID_USER_PWD, "密码错误");
    }

    private CameraStateHelper() {
    }

    public static CameraStateHelper getInstance() {
        // The second null check inside the class lock keeps two threads that both saw null from
        // building two instances.
        if (instance == null) {
            synchronized (CameraStateHelper.class) {
                if (instance == null) {
                    instance = new CameraStateHelper();
                }
            }
        }
        return instance;
    }

    public void setStateListener(StateChangeListener listener) {
        this.stateListener = listener;
    }

    /**
     * Get current device state
     */
    public int getDeviceState(String devUid) {
        // Returns 0 for a UID that has never reported a state, for example before its first check
        // has finished.
        synchronized (stateLock) {
            if (CollectionUtils.isMapEmpty(deviceStates) || !deviceStates.containsKey(devUid)) {
                return 0;
            }
            return deviceStates.get(devUid);
        }
    }

    /**
     * Get device state with UID validation
     */
    public int getValidDeviceState(String devUid) {
        // Like getDeviceState, but a null or empty UID also returns 0 instead of being looked up.
        synchronized (stateLock) {
            if (TextUtils.isEmpty(devUid) || CollectionUtils.isMapEmpty(deviceStates)) {
                return 0;
            }
            if (!deviceStates.containsKey(devUid)) {
                return 0;
            }
            return deviceStates.get(devUid);
        }
    }

    /**
     * Refresh camera states and start checking
     */
    private void refreshCameraStates() {
        // tryLock does not wait, so a refresh requested while another one runs is simply skipped.
        if (lock.tryLock()) {
            if (CameraUtils.isListEmpty(cameras)) return;

            // Re-register known camera connections with the session manager
            if (cameraConnections != null) {
                for (CameraModel model : cameras) {
                    CameraActionCallback cameraActionCallback = cameraConnections.get(model.getDevUid());
                    if (cameraActionCallback != null) {
                        CameraSessionManager sessionManager = CameraSessionManager.getInstance();
                        sessionManager.removeCamera(model);
                        sessionManager.addCamera(model);
                        sessionManager.putSession(model, cameraActionCallback);
                    }
                }
            }

            synchronized (stateLock) {
                // Clearing the final states makes the new round count every camera as unfinished,
                // for example all 3 of 3.
                if (!CollectionUtils.isMapEmpty(pendingStates)) {
                    pendingStates.clear();
                }
            }

            // Both paths in here can call onStateChange at once, which may clear isChecking before
            // the timer below is started.
            startCheckingConnections(cameras);

            // The timer only starts if the round is still active; it ticks at once and then every
            // second, passing each tick to LongConsumer, and it ends when the app goes to the
            // background, is stopped, or the round ends.
            if (isChecking) {
                RxTasks.unsubscribeQuietly(timerSubscription);
                lastCheckTime = System.currentTimeMillis();

                timerSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .takeUntil(value -> inBackground || stopped || !isChecking)
                        .subscribe(LongConsumer.create(this), Throwable::printStackTrace);
            }

            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    /**
     * Stop all checking and connections
     */
    public void stopAll() {
        // Clearing isChecking first also ends any timer that is still running through its
        // takeUntil condition.
        isChecking = false;
        RxTasks.unsubscribeQuietly(timerSubscription);

        if (subscriptions != null) {
            Iterator<Subscription> iterator = subscriptions.iterator();
            while (iterator.hasNext()) {
                Subscription s = iterator.next();
                RxTasks.unsubscribeQuietly(s);
                iterator.remove();
            }
        }

        // Releases the round lock only if this thread holds it; calling unlock from any other
        // thread would throw IllegalMonitorStateException.
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    public void removeDeviceState(String devUid) {
        // Only the last known state is dropped; the connection callback and the listener for the
        // UID are kept.
        if (!TextUtils.isEmpty(devUid) && deviceStates != null) {
            synchronized (stateLock) {
                deviceStates.remove(devUid);
            }
        }
    }

    /**
     * Start checking camera connections with batch support
     */
    private void startCheckingConnections(List<CameraModel> cameraModels) {
        timber.log.Timber.tag("CheckCameraStateHelper").d(" startToCheckIotc count:\t" + cameraModels.size());

        // If the video alert is showing a camera that is already online, ONLINE is reported for it
        // right away without waiting for its check.
        VideoAlertManager videoAlertManager = VideoAlertManager.getInstance2();
        if (videoAlertManager.isShowing()) {
            CameraActionCallback camera = videoAlertManager.getPlayer();
            boolean isOnline = camera != null && camera.isOnline();
            CameraModel currentModel = videoAlertManager.getCameraModel();
            if (currentModel != null) {
                String devUid = currentModel.getDevUid();
                if (isOnline) {
                    onStateChange(devUid, ONLINE, stateMessages.get(ONLINE));
                }
            }
        }

        // Cancels the batch tasks of any earlier round before new ones are added.
        Iterator<Subscription> subscriptionIterator = subscriptions.iterator();
        while (subscriptionIterator.hasNext()) {
            Subscription s = subscriptionIterator.next();
            RxTasks.unsubscribeQuietly(s);
            subscriptionIterator.remove();
        }

        // Batch processing logic
        if (cameraModels.size() > 2) {
            int batchIndex = 0;
            int nextBatchStart = 0;
            int nextBatchEnd = 2;
            int totalSize = cameraModels.size();

            while (nextBatchStart < totalSize) {
                // subList is a view of cameraModels, so the list must not change in size while a
                // batch still reads it.
                List<CameraModel> subList = cameraModels.subList(nextBatchStart, nextBatchEnd);

                batchIndex++;
                Subscription batchSubscription = Observable.fromCallable(new BatchCheckTask(subList, batchIndex))
                        .compose(RxTasks.<Object>ioToMainTransformer())
                        .subscribe(o -> {
                        }, Throwable::printStackTrace);
                subscriptions.add(batchSubscription);

                nextBatchStart = nextBatchEnd;
                if (nextBatchStart >= totalSize) {
                    break;
                }
                nextBatchEnd += subList.size();
                if (nextBatchEnd > totalSize) {
                    nextBatchEnd = totalSize;
                }
            }
        } else {
            // With one or two cameras no batching is done; each model is passed to prepareCamera
            // on the io scheduler one after another.
            Subscription singleSubscription = Observable.from(cameraModels)
                    .subscribeOn(Schedulers.immediate())
                    .observeOn(Schedulers.io())
                    .subscribe(model -> prepareCamera(model), Throwable::printStackTrace);
            subscriptions.add(singleSubscription);
        }
    }

    /**
     * Prepare camera resources and start connection checking
     */
    private synchronized void prepareCamera(CameraModel model) {
        // Synchronized on the helper, so the io threads started by the batch tasks prepare their
        // cameras one at a time.
        if (model != null) {
            try {
                // A model rejected by checkCameraModel is skipped without any state being
                // reported.
                CameraUtils.checkCameraModel(model);
            } catch (IllegalArgumentException e) {
                return;
            }

            CameraActionCallback cameraActionCallback;
            String devUid = model.getDevUid();

            // Setup camera connection
            if (!cameraConnections.containsKey(devUid)) {
                // The first time a UID is seen a new IOTC connection is created and stored for
                // later rounds.
                cameraActionCallback = IotcCameraConnAction.create(model);
                cameraConnections.put(devUid, cameraActionCallback);
            } else {
                cameraActionCallback = cameraConnections.get(devUid);
                if (cameraActionCallback instanceof IotcCameraConnAction) {
                    IotcCameraConnAction tutkCallback = (IotcCameraConnAction) cameraActionCallback;
                    CameraModel camModel = tutkCallback.getCameraModel();
                    // Same device but a different view password: the old camera stops listening to
                    // itself and a new connection built from the current model replaces it in the
                    // map.
                    if (TextUtils.equals(camModel.getDevUid(), model.getDevUid()) &&
                            !TextUtils.equals(camModel.getViewPwdWithDef(), model.getViewPwdWithDef())) {
                        TutkCamera camera = tutkCallback.getCamera();
                        if (camera != null) {
                            camera.unregisterIOTCListener(camera);
                        }
                        cameraConnections.put(devUid, IotcCameraConnAction.create(model));
                    }
                } else {
                    // A stored callback of another type is not connected here.
                    cameraActionCallback = null;
                }
            }

            if (cameraActionCallback != null) {
                ((IotcCameraConnAction) cameraActionCallback).connect();
            }

            if (sessionInfo == null) {
                sessionInfo = new St_SInfo();
            }

            // The map is read again so the online check uses whatever connection is stored now,
            // including one that was just replaced.
            CameraActionCallback cameraActionCallback1 = cameraConnections.get(devUid);

            attachDeviceListener(model);

            // If the callback is online, its IOTC session is checked; if it is offline, fails to
            // respond within the timeout, or errors, the camera is reconnected.
            checkCameraOnline(
                    cameraActionCallback1,
                    () -> {
                        // The check is of this camera's own session (-1 once its camera is gone).
                        // A session check of 0 reports ONLINE and -13 reports CONNECT_TIMEOUT; any
                        // other result leaves the state unchanged.
                        TutkCamera camera = ((IotcCameraConnAction) cameraActionCallback1).getCamera();
                        sessionId = camera != null ? camera.getMSID() : -1;
                        int check = IOTCAPIs.IOTC_Session_Check(sessionId, sessionInfo);
                        if (check == 0) {
                            onStateChange(devUid, ONLINE, stateMessages.get(ONLINE));
                        } else if (check == -13) {
                            onStateChange(devUid, CONNECT_TIMEOUT, stateMessages.get(CONNECT_TIMEOUT));
                        }
                    },
                    () -> connectCamera(devUid, cameraActionCallback1)
            );
        }
    }

    /**
     * Check camera online status
     */
    public void checkCameraOnline(CameraActionCallback cameraActionCallback,
                                  Action0 onOnline, Action0 onOffLine) {
        // The callback's online flag is read on an io thread, and a missing callback counts as
        // offline.
        Observable.fromCallable(() -> {
                    boolean online = false;
                    if (cameraActionCallback != null) {
                        online = cameraActionCallback.isOnline();
                    }
                    return online;
                })
                .timeout(120, TimeUnit.MILLISECONDS)
                .firstOrDefault(false)
                .compose(RxTasks.<Boolean>ioToMainTransformer())
                .subscribe((state) -> {
                            if (state) {
                                onOnline.call();
                            } else {
                                onOffLine.call();
                            }
                        },
                        throwable -> {
                            onOffLine.call();
                        });
    }

    /**
     * Connect to camera
     */
    final void connectCamera(String devUid, CameraActionCallback cameraActionCallback) {
        // Cancels an earlier reconnect for the same UID so two attempts do not run on the same
        // camera together.
        RxTasks.unsubscribeQuietly(connectSubscriptions.get(devUid));

        Subscription subscribe = Observable.fromCallable(() -> {
            // Uses the shared sessionId, which is the one last written by any camera's online
            // check.
            int check = IOTCAPIs.IOTC_Session_Check(sessionId, sessionInfo);

            // re-initialize the IOTC module when the session check returns -12
            if (check == -12) {
                // A result of -12 makes the IOTC module initialize again before reconnecting.
                TutkCamera.init();
            }

            if (cameraActionCallback instanceof IotcCameraConnAction) {
                IotcCameraConnAction tutkCallback = (IotcCameraConnAction) cameraActionCallback;
                TutkCamera camera = tutkCallback.getCamera();
                if (camera != null) {
                    // The channel is stopped first and then connected and started again with the
                    // model's account and password.
                    camera.stop(tutkCallback.channel);
                    CameraModel model = tutkCallback.getCameraModel();
                    if (model != null) {
                        String viewPwdWithDef = model.getViewPwdWithDef();
                        String viewAccountWithDef = model.getViewAccountWithDef();
                        camera.connect(devUid, viewPwdWithDef);
                        camera.start(tutkCallback.channel, viewAccountWithDef, viewPwdWithDef);
                    }
                }
                timber.log.Timber.tag("CheckCameraStateHelper").d("CheckCameraStateHelper.doConnCameraAction##" + devUid);
            }

            if (cameraActionCallback instanceof IotcCameraConnAction) {
                IotcCameraConnAction tutkCallback = (IotcCameraConnAction) cameraActionCallback;
                // Session status 4, 5 or 6 reports CONNECT_FAILED and 1 reports CONNECTING; any
                // other value reports nothing, so the camera's final state then has to come from
                // its frame listener.
                int connectState = tutkCallback.getLastSessionStatus();

                if (connectState == 6 || connectState == 4 || connectState == 5) {
                    this.onStateChange(devUid, CONNECT_FAILED, stateMessages.get(CONNECT_FAILED));
                } else if (connectState == 1) {
                    this.onStateChange(devUid, CONNECTING, stateMessages.get(CONNECTING));
                }
            }
            return null;
        }).subscribeOn(Schedulers.io()).subscribe(o -> {
        }, throwable -> {
            throwable.printStackTrace();
        });

        // The subscription is stored after subscribe returns, so a later call for this UID can
        // cancel it.
        connectSubscriptions.put(devUid, subscribe);
    }

    /**
     * Handle state change notifications
     */
    private void onStateChange(String devUid, int state, String message) {
        timber.log.Timber.tag("CheckCameraStateHelper").d("onStateChange\t devUid=" + devUid + "##" + state + "##" + message);

        // An unknown device or a wrong password stops that camera's connection, and the state is
        // still recorded and reported.
        if (state == NOT_SUPPORT) {
            this.quitCamera(devUid);
        } else if (state == INVALID_USER_PWD) {
            this.quitCamera(devUid);
        }

        CameraActionCallback cameraActionCallback = cameraConnections.get(devUid);
        // A connection that says it is online overrides the reported code, so a camera sending
        // CONNECT_FAILED while connected is stored as ONLINE.
        if (cameraActionCallback != null && cameraActionCallback.isOnline()) {
            state = ONLINE;
        }

        // notify state listener after a short delay
        final int notifyState = state;
        // The listener is called on the main thread after a delay of 20 and is skipped if the app
        // has left the foreground by then.
        RxTasks.runDelayedOnMain(20, () -> {
            if (stateListener != null && inForeground) {
                stateListener.onStateChange(devUid, notifyState, message);
            }
        });

        synchronized (stateLock) {
            deviceStates.put(devUid, state);

            // CONNECTING is not final, so only other codes count toward finishing the round.
            if (state != CONNECTING) {
                if (pendingStates == null) {
                    pendingStates = new ArrayMap<>();
                }
                pendingStates.put(devUid, state);
            }

            // The round stays active until every camera has a final state, for example 2 final
            // states among 3 cameras keeps isChecking true.
            isChecking = !allCamerasIdle();
        }
    }

    private void quitCamera(String devUid) {
        // Only stops the connection; the map entry, listener and stored state stay in place.
        if (!CameraUtils.isMapEmpty(cameraConnections)) {
            CameraActionCallback cameraActionCallback = cameraConnections.get(devUid);
            if (cameraActionCallback != null) {
                cameraActionCallback.stop();
                timber.log.Timber.tag("CheckCameraStateHelper").i("camera quit: " + devUid);
            }
        }
    }

    /**
     * Attach device state listener
     */
    private void attachDeviceListener(CameraModel model) {
        int devType = model.getDevType();
        String devUid = model.getDevUid();

        // Only device type 1001 gets a frame listener; other types are checked without one.
        switch (devType) {
            case 1001:
                CameraActionCallback cameraActionCallback = cameraConnections.get(devUid);
                DeviceStateListener deviceStateListener = deviceListeners.get(devUid);

                if (deviceStateListener == null) {
                    deviceStateListener = new DeviceStateListener(devUid);
                    // If listenerLock is held elsewhere the listener is still attached below for
                    // this round, but it is not kept in deviceListeners, so bindListeners and
                    // unbindListeners skip it.
                    if (listenerLock.tryLock()) {
                        deviceListeners.put(devUid, deviceStateListener);
                        listenerLock.unlock();
                    }
                }

                IotcCameraConnAction tutkCallback = (IotcCameraConnAction) cameraActionCallback;
                if (tutkCallback != null) {
                    // Resets the connection's reconnect counter at the start of each check.
                    tutkCallback.setReconnectCount(0);
                    tutkCallback.addFrameListener(deviceStateListener);
                }
                break;
        }
    }

    public void startChecking() {
        // No scheduler is given, so loadModels runs on the calling thread before this method
        // returns.
        Observable.fromCallable(() -> loadModels(this)).subscribe(o -> {
        }, Throwable::printStackTrace);
    }

    final void loadCameraModels() {
        // Only cached devices of type UUIDA.ATARW4A1 that have a camera serial become cameras,
        // with that serial as the UID and the device's direct user and password as the view
        // account.
        List<DeviceUUIDInfo> deviceInfos = AppApplication.getInstance().getDeviceCache().getUuidInfos();
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            isChecking = false;
            return;
        }

        List<CameraModel> tempModels = new ArrayList<>();

        for (DeviceUUIDInfo info : deviceInfos) {
            if (info.deviceInfo == null || info.uuidaInfo == null) {
                continue;
            }

            UUIDA deviceUuid = info.uuidaInfo.UUIDA();
            if (deviceUuid == UUIDA.ATARW4A1 && !TextUtils.isEmpty(info.uuidaInfo.cameraSnid())) {
                CameraModel model = new CameraModel();
                model.setViewAccount(info.deviceInfo.directuser());
                model.setViewPwd(info.deviceInfo.directpwd());
                model.setDevUid(info.uuidaInfo.cameraSnid());
                tempModels.add(model);
            }
        }

        // The list is cleared in place rather than replaced, because the timer and listener code
        // read this same list.
        if (cameras == null) {
            cameras = new ArrayList<>();
        } else {
            cameras.clear();
        }

        if (!tempModels.isEmpty()) {
            // isChecking is set before the refresh so that the refresh starts its timer.
            isChecking = true;
            cameras.addAll(tempModels);
            refreshCameraStates();
        } else {
            isChecking = false;
        }
    }

    private boolean allCamerasIdle() {
        // Counts the cameras minus the UIDs in pendingStates with a non-CONNECTING state: 3
        // cameras with ONLINE and CONNECT_TIMEOUT recorded leave 1, so this returns false. An
        // empty camera list counts as idle.
        if (!CollectionUtils.isEmpty(cameras)) {
            int size = cameras.size();
            for (String devUid : pendingStates.keySet()) {
                if (pendingStates.get(devUid) != CONNECTING) {
                    size--;
                }
            }
            return size == 0;
        }
        return true;
    }

    /**
     * Marks the helper as in foreground and binds the device listeners
     */
    public void onForeground() {
        // Marks the app as in the foreground so state notifications go out again, and re-adds the
        // stored frame listeners.
        inForeground = true;
        inBackground = false;
        stopped = false;
        bindListeners();
    }

    /**
     * Marks the helper as in background and unbinds the device listeners
     */
    public void onBackground() {
        // Setting inBackground also ends the round timer on its next tick, and notifications stop
        // because inForeground is false.
        inBackground = true;
        inForeground = false;
        stopped = false;
        unbindListeners();
    }

    /**
     * Unbind all device listeners
     */
    private void unbindListeners() {
        // Removes each camera's stored frame listener from its connection without discarding it,
        // so bindListeners can add it back.
        if (deviceListeners == null) return;
        if (!CollectionUtils.isNotEmpty(cameras)) return;
        for (CameraModel cameraModel : cameras) {
            String devUid = cameraModel.getDevUid();
            DeviceStateListener deviceStateListener = deviceListeners.get(devUid);
            if (deviceStateListener == null) continue;

            if (cameraConnections != null) {
                CameraActionCallback cameraActionCallback = cameraConnections.get(cameraModel.getDevUid());
                if (cameraActionCallback instanceof IotcCameraConnAction) {
                    ((IotcCameraConnAction) cameraActionCallback).removeFrameListener(deviceStateListener);
                }
            }
        }
    }

    /**
     * Bind all device listeners
     */
    private void bindListeners() {
        // Re-adds to each camera's connection the listener that attachDeviceListener stored;
        // cameras without a stored listener are skipped.
        if (deviceListeners == null) return;
        if (!CollectionUtils.isNotEmpty(cameras)) return;
        for (CameraModel cameraModel : cameras) {
            String devUid = cameraModel.getDevUid();
            DeviceStateListener deviceStateListener = deviceListeners.get(devUid);
            if (deviceStateListener == null) continue;

            if (cameraConnections != null) {
                CameraActionCallback cameraActionCallback = cameraConnections.get(cameraModel.getDevUid());
                if (cameraActionCallback instanceof IotcCameraConnAction) {
                    ((IotcCameraConnAction) cameraActionCallback).addFrameListener(deviceStateListener);
                }
            }
        }
    }

    /**
     * Marks the helper as stopped and stops all checking
     */
    public void onStopped() {
        // stopped keeps the timer from running again until onForeground or onBackground resets it.
        stopped = true;
        stopAll();

        if (!CameraUtils.isMapEmpty(cameraConnections)) {
            Set<String> keys = cameraConnections.keySet();
            for (String key : keys) {
            }
        }
    }

    // Schedules the preparation of one batch of cameras
    class BatchCheckTask implements Callable<Object> {
        /**
         * A two-element batch; the subList view comes from startCheckingConnections.
         */
        List<CameraModel> cameras;
        int batchIndex;

        BatchCheckTask(List<CameraModel> cameras, int batchIndex) {
            this.cameras = cameras;
            this.batchIndex = batchIndex;
        }

        @Override
        public Object call() throws Exception {
            // Returns false for an empty batch and true otherwise; the prepare steps are only
            // scheduled here, and call returns before they run.
            if (CameraUtils.isListEmpty(cameras)) return false;

            int delay = 0;
            for (CameraModel camera : cameras) {
                // Each camera in a batch is prepared on its own io worker, staggered by 10 ms: 0,
                // 10, 20 ms and so on; the worker is released once the camera is prepared.
                Scheduler.Worker worker = Schedulers.io().createWorker();
                worker.schedule(() -> {
                    try {
                        prepareCamera(camera);
                    } finally {
                        worker.unsubscribe();
                    }
                }, delay, TimeUnit.MILLISECONDS);
                delay += 10;
            }

            return true;
        }
    }

    // Device state listener for IOTC callbacks
    private class DeviceStateListener extends StatusListenerAdapter {
        /**
         * Only events for this UID are accepted, because the connection may also report for other
         * devices.
         */
        String devUid;

        DeviceStateListener(String devUid) {
            this.devUid = devUid;
        }

        @Override
        public void onFileEvent(String devUid, int evt) {
            // Only event codes that are state codes (1 to 7) are passed on as state changes; any
            // other event is ignored.
            if (TextUtils.equals(this.devUid, devUid) && stateMessages != null && stateMessages.containsKey(evt)) {
                onStateChange(devUid, evt, stateMessages.get(evt));
            }
        }
    }

    /*
     * The steps of a state check, each on its own for the callback classes of this package.
     */

    static Object loadModels(CameraStateHelper helper) {
        // If 6 s or more have passed since the last round began, a round still marked as active is
        // ended so a new one can start; lastCheckTime starts at 0, so the first call always passes
        // this test.
        if (System.currentTimeMillis() - helper.lastCheckTime >= 6000L) {
            RxTasks.unsubscribeQuietly(helper.timerSubscription);
            helper.isChecking = false;
        }
        timber.log.Timber.tag("CheckCameraStateHelper").d(" startTocheckCameraState isInCheking=\t" + helper.isChecking);
        // A round that started less than 6 s ago is left running, and no new one is started.
        if (!helper.isChecking) {
            helper.loadCameraModels();
        }
        return null;
    }

    static void logValue(Object o) {
    }

    static void logResult(Object o) {
    }

    /**
     * One second of a check round: it ends when every camera has a final state or after 15 s.
     */
    static void handleElapsed(CameraStateHelper helper, Long tick) {
        // Called once for each timer tick with the tick count.
        timber.log.Timber.tag("CheckCameraStateHelper").d("beginTocheckCameraStateAction:\t" + tick);
        // Starts from the camera count and subtracts one for each UID whose recorded state is
        // positive and not CONNECTING: 4 cameras with 4 final states give 0 and end the round.
        int size = helper.cameras.size();
        synchronized (helper.stateLock) {
            for (String devUid : helper.pendingStates.keySet()) {
                Integer state = helper.pendingStates.get(devUid);
                if (state != null && state > 0 && state != CONNECTING) {
                    size--;
                }
            }
        }
        // stop once every camera has a final state or after 15 seconds
        if (size == 0) {
            helper.isChecking = false;
            RxTasks.unsubscribeQuietly(helper.timerSubscription);
        } else if (System.currentTimeMillis() - helper.lastCheckTime >= 15000L) {
            helper.isChecking = false;
            RxTasks.unsubscribeQuietly(helper.timerSubscription);
        }
    }

    static void attachListener(CameraStateHelper helper, CameraModel model) {
        // Runs the full prepare and check of one camera on the calling thread, holding the
        // helper's lock.
        helper.prepareCamera(model);
    }

    static void handleText(CameraStateHelper helper, String devUid) {
        // Reconnects using the stored connection; a UID with no stored callback only gets the
        // session check.
        helper.connectCamera(devUid, helper.cameraConnections.get(devUid));
    }
}
