/*
 * Drives live video from one camera. obtain hands out one controller per camera model through
 * CameraSessionManager; start builds the P2PView and registers for the window-ready broadcast;
 * connect dials the device under a shared static lock; and playback starts on the media player
 * once the link is up or the window reports ready. The flags prepared, connected, paused and
 * playbackStopped are shared by pausePlay, resumePlay and the ready receiver to decide whether to
 * stop the player, reopen audio or redial. stop undoes start and connect: it drops the view,
 * unregisters the receiver, resets the P2P session and frees the lock. Registered PlayerCallback
 * listeners receive gesture, frame-time and capture events.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.p2p.core.GestureDetector;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;
import com.p2p.core.utils.MyUtils;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.StorageUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.event.FloatingTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.GestureCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.PlayerCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.observers.Observers;

public class YooseeCameraController implements CameraActionCallback {
    /**
     * Static, so every controller shares it, and only one thread can hold it at a time. connect
     * uses tryLock, which never waits; note that tryLock succeeds again for a thread that already
     * holds it, raising the hold count.
     */
    static final ReentrantLock connectLock = new ReentrantLock();
    /**
     * Set by pausePlay and cleared at the end of resumePlay. While it is set, the ready broadcast
     * does not start playback.
     */
    private boolean paused = false;
    /**
     * Run by the ready broadcast only when autoConnect is false, so the caller decides what
     * happens once the window is ready.
     */
    private Action0 readyAction;
    Context context;
    String devUid;
    /**
     * Capture mode last passed to captureFrame, reported back to listeners with the capture
     * result; it is -1 until the first capture.
     */
    int mode = -1;
    /**
     * Filled by loadCredentials from the EntryPassword form of the model's view password. connect
     * passes it through EntryPassword again before dialing.
     */
    String password;
    YooseeManager session;
    P2PView view;
    /**
     * Lets start register the receiver only once and lets stop unregister it only when registered.
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered.
     */
    private boolean receiverRegistered = false;
    /**
     * prepared and connected are set together by startPlayback and setPlaying and cleared by stop.
     * resumePlay acts only when both are true, and so does pausePlay for stopping the player.
     */
    private boolean prepared = false;
    private boolean connected = false;
    /**
     * True after pausePlay stopped the player and hid the view. resumePlay then redials instead of
     * only reopening audio, and clears it afterwards.
     */
    private boolean playbackStopped = false;
    /**
     * When false, which is the default, pausePlay only marks the controller paused and leaves the
     * stream running.
     */
    private boolean stopOnPause = false;
    /**
     * When false, resumePlay skips any reconnect and only clears the pause flags.
     */
    private boolean reconnectOnResume = true;
    /**
     * Called from the gesture callbacks, the panorama PTS listener and the capture paths.
     * addListener keeps duplicates out.
     */
    List<PlayerCallback> listeners = new ArrayList<>();
    /**
     * When true, the ready broadcast starts playback itself unless the controller is paused. When
     * false, it runs readyAction instead.
     */
    private boolean autoConnect = true;
    private GestureCallback gestureCallback;
    private FloatingTouchListener touchListener;
    /**
     * Only the P2P window-ready action is handled. The two branches test autoConnect in opposite
     * ways, so at most one runs; with autoConnect true and paused set, the broadcast does nothing.
     */
    private BroadcastReceiver readyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.p2p.core.P2P_WINDOW_READY_TO_START")) {
                if (!YooseeCameraController.this.paused && YooseeCameraController.this.autoConnect) {
                    YooseeCameraController.this.startPlayback();
                }
                if (!YooseeCameraController.this.autoConnect && YooseeCameraController.this.readyAction != null) {
                    YooseeCameraController.this.readyAction.call();
                }
            }
        }
    };
    /**
     * The retry chain started by connect. While it is still subscribed, another connect call
     * releases the lock and returns without dialing again.
     */
    private Subscription connectSubscription;
    /**
     * The camera this controller was built for. obtain compares it with equals to decide whether a
     * cached controller can be reused.
     */
    CameraModel mParam;
    /**
     * Wall-clock time until which onP2PConnect, while the lock is held, still schedules
     * stopCalling. connect sets it one second after it starts a new chain.
     */
    private long retryDeadline;

    public void setStopOnPause(boolean stopOnPause) {
        this.stopOnPause = stopOnPause;
    }

    public void setReconnectOnResume(boolean reconnectOnResume) {
        this.reconnectOnResume = reconnectOnResume;
    }

    public YooseeCameraController setReadyAction(Action0 action0) {
        this.readyAction = action0;
        return this;
    }

    private YooseeCameraController(CameraModel param) {
        this.mParam = param;
        this.context = AppApplication.getInstance();
        this.session = YooseeManager.getInstance();
    }

    /**
     * Returns the controller cached for param in CameraSessionManager, or builds a new one, and
     * returns null for a null param. If the cached one holds a different non-null model, it is
     * stopped first so its receiver, player and lock are released before the replacement is
     * stored. Example: a cached controller for model A that is returned for model B is stopped,
     * and a new B controller is stored under B.
     */
    public static YooseeCameraController obtain(CameraModel param) {
        if (param == null) {
            return null;
        }
        YooseeCameraController controller = (YooseeCameraController) CameraSessionManager.getInstance().getSession(param);
        if (controller == null) {
            synchronized (IotcCameraConnAction.class) {
                if (controller == null) {
                    controller = new YooseeCameraController(param);
                } else if (controller.mParam != null && !controller.mParam.equals(param)) {
                    if (controller != null) {
                        controller.stop();
                    }
                    controller = new YooseeCameraController(param);
                }
            }
        } else if (controller.mParam != null && !controller.mParam.equals(param)) {
            controller.stop();
            controller = new YooseeCameraController(param);
        }
        // Stored even when the cached controller was reused, so the manager maps param to exactly
        // the controller returned.
        CameraSessionManager.getInstance().putSession(param, controller);
        return controller;
    }

    public P2PView getView() {
        return this.view;
    }

    @Override
    public void retry() {
    }

    /**
     * Must run before connect. It loads the UID and password, creates the view only once,
     * registers the ready receiver only once, and sets new capture and PTS listeners on the shared
     * MediaPlayer on every call.
     */
    @Override
    public void start() {
        loadCredentials();
        if (this.view == null) {
            this.view = new P2PView(this.context);
            this.view.setZOrderMediaOverlay(true);
            this.view.getHolder().setFormat(-2);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            this.view.setLayoutParams(layoutParams);
        }
        if (!this.receiverRegistered) {
            registerReadyReceiver();
        }
        MediaPlayer mediaPlayer = MediaPlayer.getInstance();
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setCaptureListener(CaptureResultListener.create(this));
        mediaPlayer.setVideoPTSListener(new MediaPlayer.IVideoPTS() {
            @Override
            public void vVideoPTS(long l) {
                // Frame times go to listeners, and render notices go to the view, only while the
                // view is a panorama view; otherwise both are ignored.
                if (YooseeCameraController.this.view != null && YooseeCameraController.this.view.isPanorama()) {
                    for (PlayerCallback playerCallback : YooseeCameraController.this.listeners) {
                        playerCallback.onTime(l);
                    }
                }
            }

            @Override
            public void vSendRendNotify(int rend, int flush) {
                if (YooseeCameraController.this.view != null && YooseeCameraController.this.view.isPanorama()) {
                    YooseeCameraController.this.view.FilpAction(rend, flush);
                }
            }
        });
        // This must come after the view is created, because setupView does nothing while view is
        // null.
        setupView(7, 1);
    }

    /**
     * The capture result is not handled inside the listener call. It is wrapped in
     * CaptureResultAction and posted through RxTasks.runDelayedOnMain with zero delay.
     */
    static void handleCaptureResult(YooseeCameraController controller, int result) {
        RxTasks.runDelayedOnMain(0L, CaptureResultAction.create(controller, result));
    }

    /**
     * A result of 1 is reported as success and any other value as failure. Each listener also gets
     * the mode captureFrame last stored, or -1 if it was never called.
     */
    static void notifyCaptureResult(YooseeCameraController controller, int result) {
        for (PlayerCallback playerCallback : controller.listeners) {
            playerCallback.onState(result == 1, controller.mode);
        }
    }

    /**
     * With no model, devUid and password keep whatever values they already had.
     */
    private void loadCredentials() {
        if (this.mParam != null) {
            this.devUid = this.mParam.getDevUid();
            this.password = P2PHandler.getInstance().EntryPassword(this.mParam.getViewPwdWithDef());
        }
    }

    /**
     * true starts recording to the given path and false stops it. Either way only the native
     * result is logged, and nothing happens without a model.
     */
    public void recordVideo(String str, boolean z) {
        if (this.mParam != null) {
            if (z) {
                boolean starRecoding = P2PHandler.getInstance().starRecoding(str);
                Timber.tag("YooseeCameraAction").d("starRecoding " + starRecoding);
                return;
            }
            int stopRecoding = P2PHandler.getInstance().stopRecoding();
            Timber.tag("YooseeCameraAction").d("stopRecoding " + stopRecoding);
        }
    }

    /**
     * start calls this only while receiverRegistered is false. stop clears the flag when it
     * unregisters.
     */
    public void registerReadyReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.p2p.core.P2P_WINDOW_READY_TO_START");
        this.context.registerReceiver(this.readyReceiver, intentFilter);
        this.receiverRegistered = true;
    }

    /**
     * Touches the stream only when prepared, connected and reconnectOnResume all hold. With no
     * view it rebuilds everything and redials. With a view it redials when the link is rejected,
     * not ready, or was stopped by pausePlay, and otherwise only reopens audio and playback. The
     * pause flags are cleared in every case.
     */
    @Override
    public void resumePlay() {
        if (this.prepared && this.connected && this.reconnectOnResume) {
            if (this.view == null) {
                start();
                connect();
            } else {
                P2PCallbackHandler status = getStatus();
                boolean hasStreamConnected = status.connectReady;
                boolean rejected = status.rejected;
                if (rejected || !hasStreamConnected || this.playbackStopped) {
                    this.view.setVisibility(View.VISIBLE);
                    connect();
                } else {
                    P2PHandler.getInstance().openAudioAndStartPlaying(1);
                }
            }
        }
        this.playbackStopped = false;
        this.paused = false;
    }

    /**
     * Always sets paused, which stops the ready broadcast from auto-starting playback. The player
     * is stopped and the view hidden only when stopOnPause is set, the stream is prepared and
     * connected, and it is not already stopped, so repeated calls stop it once.
     */
    @Override
    public void pausePlay() {
        this.paused = true;
        if (!this.stopOnPause || !this.prepared || !this.connected || this.playbackStopped) {
            return;
        }
        MediaPlayer.getInstance().stop();
        this.view.setVisibility(View.GONE);
        this.playbackStopped = true;
    }

    @Override
    public void release() {
    }

    /**
     * Drops the view, unregisters the receiver and clears the flags before resetting the P2P
     * state, stopping the player and rejecting the call. Errors from those three calls are printed
     * and swallowed, so the lock release and unsubscribe below still run.
     */
    @Override
    public void stop() {
        this.view = null;
        if (this.receiverRegistered) {
            this.context.unregisterReceiver(this.readyReceiver);
            this.receiverRegistered = false;
        }
        this.prepared = false;
        this.connected = false;
        this.playbackStopped = false;
        try {
            this.session.resetP2PState();
            MediaPlayer.getInstance().stop();
            P2PHandler.getInstance().reject();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Only the owning thread may unlock a ReentrantLock; any other thread would get
        // IllegalMonitorStateException. A lock held by another thread therefore stays held.
        if (connectLock.isHeldByCurrentThread()) {
            connectLock.unlock();
        }
        RxTasks.unsubscribeQuietly(this.connectSubscription);
    }

    public void setTouchListener(FloatingTouchListener floatingTouchListener) {
        this.touchListener = floatingTouchListener;
    }

    /**
     * No-op until start has created the view. Each call builds a new gesture callback, so scroll,
     * zoom and rotate settings made earlier are lost and must be set again afterwards.
     */
    public void setupView(int deviceType, int layoutType) {
        if (this.view != null) {
            this.view.setLayoutType(layoutType);
            this.view.setCallBack();
            this.gestureCallback = new GestureCallback(this.context, this.view) {
                @Override
                public void onGestureStart() {
                    for (PlayerCallback playerCallback : YooseeCameraController.this.listeners) {
                        playerCallback.onStart();
                    }
                }

                @Override
                public void onGestureStop() {
                    for (PlayerCallback playerCallback : YooseeCameraController.this.listeners) {
                        playerCallback.onStop();
                    }
                }
            };
            this.view.setGestureDetector(new GestureDetector(this.context, this.gestureCallback, null, true) {
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // Touches reach the floating listener only when one is set and the alert
                    // manager reports this model's device. The event is passed on to the base
                    // detector in every case.
                    if (YooseeCameraController.this.touchListener != null && VideoAlertManager.getInstance2().isSameDevice(YooseeCameraController.this.mParam.getDevUid())) {
                        YooseeCameraController.this.touchListener.onTouch(YooseeCameraController.this.view, event);
                    }
                    return super.onTouchEvent(event);
                }
            });
            this.view.setDeviceType(deviceType);
        }
    }

    public void setMute(boolean z) {
        try {
            MediaPlayer.getInstance()._SetMute(z);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This setter and the two below do nothing before setupView has built the gesture callback.
     */
    public void setScrollEnabled(boolean z) {
        if (this.gestureCallback != null) {
            this.gestureCallback.scrollEnabled = z;
        }
    }

    public void setZoomEnabled(boolean z) {
        if (this.gestureCallback != null) {
            this.gestureCallback.zoomEnabled = z;
        }
    }

    public void setRotateEnabled(boolean z) {
        if (this.gestureCallback != null) {
            this.gestureCallback.rotateEnabled = z;
        }
    }

    /**
     * Marks a player started outside this controller as playing or not, so pause and resume act
     * on it.
     */
    public void setPlaying(boolean playing) {
        this.connected = playing;
        this.prepared = playing;
    }

    public void setAutoConnect(boolean z) {
        this.autoConnect = z;
    }

    /**
     * The flags are set at once, before the player actually starts. Observable.just(null) emits
     * one item, so the mapping step runs once, and its result goes to an empty observer.
     */
    private void startPlayback() {
        this.connected = true;
        this.prepared = true;
        Observable.just(null).map(ObjectMapper.create(this)).compose(RxTasks.ioToMainTransformer()).subscribe(Observers.empty());
    }

    /**
     * Starts the shared player on the view's surface, muted, only when the view exists and its
     * surface is valid; otherwise it just logs. Any error is printed rather than thrown, and the
     * method always returns null.
     */
    static Object startPlayer(YooseeCameraController controller, Object ignored) {
        try {
            if (controller.view != null && controller.view.getHolder().getSurface().isValid()) {
                MediaPlayer mediaPlayer = MediaPlayer.getInstance();
                MediaPlayer.nativeInit(mediaPlayer);
                mediaPlayer.setDisplay(controller.view);
                mediaPlayer.start(15);
                controller.setMute(true);
            } else {
                Timber.tag("YooseeCameraAction").d("yooseeCameraAction has un valid surface ....");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    /**
     * fromCallable defers the work until subscription, and an exception thrown by the callable
     * reaches the subscriber as onError.
     */
    public Observable<File> captureSnapshot() {
        return Observable.fromCallable(ResultCallable.create(this));
    }

    /**
     * Builds the path only; nothing is created or checked on disk. Example: user id u1 and view
     * account 42 give screenshot/tempHead/u1/42.jpg under the storage root.
     */
    static File getSnapshotFile(YooseeCameraController controller) throws Exception {
        File dir = StorageUtils.getRootDir(controller.context);
        String userId = controller.session.getUserId();
        String viewAccountWithDef = controller.mParam.getViewAccountWithDef();
        String path = String.format(Locale.getDefault(), "screenshot/tempHead/%1$s/%2$s.jpg", userId, viewAccountWithDef);
        Timber.tag("YooseeCameraAction").d(path);
        return new File(dir, path);
    }

    /**
     * Stores mode first so the later capture result can report it, then runs the listener stream
     * before the native capture request. An IOException from that request is only printed.
     */
    public void captureFrame(int mode) {
        this.mode = mode;
        this.listeners.stream().filter(ConnectionFilter.getInstance()).forEach(IndexedConsumer.create(mode));
        try {
            MediaPlayer.getInstance()._CaptureScreen();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static boolean isNotNull(PlayerCallback playerCallback) {
        return playerCallback != null;
    }

    /**
     * Reports capture progress with a fixed first argument of 1 and the given mode.
     */
    static void notifyCaptureStart(int mode, PlayerCallback playerCallback) {
        playerCallback.onProgress(1, mode);
    }

    /**
     * Non-blocking: if another thread holds the lock, this only logs. With the lock it takes one
     * of four paths. A ready, non-rejected link starts playback at once; a non-numeric UID aborts;
     * a live retry chain is left alone. Otherwise a new chain dials. The lock is released here in
     * the first three cases, and in the last it stays held until onCallFinished, stopCalling or
     * stop frees it.
     */
    @Override
    public void connect() {
        if (connectLock.tryLock()) {
            Timber.tag("YooseeCameraAction").d("connectCamera starting");
            P2PCallbackHandler state = this.session.getP2PState();
            if (state != null && !state.rejected && state.connectReady) {
                startPlayback();
                connectLock.unlock();
            } else {
                P2PHandler instance = P2PHandler.getInstance();
                String userId = this.session.getUserId();
                this.password = instance.EntryPassword(this.password);
                if (!MyUtils.isNumeric(this.devUid)) {
                    Timber.tag("YooseeCameraAction").d(" callId 不是纯数字，不符合规范哦!");
                    connectLock.unlock();
                } else {
                    Func0 obtain = P2PHandlerSupplier.create(this, userId, instance);
                    if (this.connectSubscription == null || this.connectSubscription.isUnsubscribed()) {
                        // Example: a chain started at time t gets a deadline of t+1000 ms, and
                        // onP2PConnect before then schedules stopCalling.
                        this.retryDeadline = System.currentTimeMillis() + 1 * 1000L;
                        // The two attempts, 0 and 1, are flatMapped, so their delays both count
                        // from subscription, not one after the other. takeFirst keeps the first
                        // true result and drops the rest, and defaultIfEmpty emits false when no
                        // attempt returns true.
                        this.connectSubscription = Observable.range(0, 2).flatMap(LongKeyMapper.create(1000L, obtain)).takeFirst(BooleanMapper.getInstance()).defaultIfEmpty(false).compose(RxTasks.ioToMainTransformer()).subscribe(BooleanConsumer.getInstance(), ErrorPrinter.getInstance());
                    } else {
                        connectLock.unlock();
                    }
                }
            }
        } else {
            Timber.tag("YooseeCameraAction").d("connectCamera failed, unable to obtain lock..");
        }
    }

    static Boolean callDevice(YooseeCameraController controller, String userId, P2PHandler handler) {
        // The push text is the user id, a colon and the localized call message; for example, u1
        // gives u1: followed by that message.
        String pushMessage = userId + ":" + BaseContext.getString(R.string.p2p_call_push_mesg);
        return handler.call(userId, controller.password, true, 1, controller.devUid, "", pushMessage, 5, controller.devUid);
    }

    // The first attempt starts after 200 ms, later ones after attempt * interval.
    static Observable delayedCall(long interval, Func0 func, Integer attempt) {
        // With an interval of 1000, attempt 0 fires at 200 ms and attempt 1 at 1000 ms; a third
        // attempt would fire at 2000 ms.
        return Observable.just(attempt)
                .delay(attempt.intValue() == 0 ? 200L : attempt.intValue() * interval, TimeUnit.MILLISECONDS).map(FuncInvoker.create(func));
    }

    /**
     * The attempt number is ignored, so every attempt makes the same call. A result that is not a
     * Boolean fails the cast.
     */
    static Boolean invokeCall(Func0 func, Integer attempt) {
        return (Boolean) func.call();
    }

    /**
     * Passes the result through unchanged, for use as a predicate.
     */
    static Boolean isSuccess(Boolean result) {
        return result;
    }

    /**
     * The result is not used. The only effect is releasing the lock if this thread owns it; a call
     * on any other thread leaves the lock held.
     */
    static void onCallFinished(Boolean result) {
        if (connectLock.isHeldByCurrentThread()) {
            connectLock.unlock();
            Timber.tag("YooseeCameraAction").d("unlock .....");
        }
    }

    /**
     * The link is up: further call attempts are dropped, the connect lock is freed and playback
     * starts.
     */
    static void stopCalling(YooseeCameraController controller) {
        // Unsubscribing first keeps a still-pending second attempt from dialing once the link is
        // up.
        RxTasks.unsubscribeQuietly(controller.connectSubscription);
        onCallFinished(true);
        controller.startPlayback();
    }

    /**
     * While the lock is held, stopCalling is scheduled only inside the retry window, and it is
     * delayed until the window ends; after the window this does nothing. Example: a chain started
     * at t with the link up at t+300 runs stopCalling 700 ms later. When the lock is free,
     * StopCallActionAlt runs on main with no delay.
     */
    public void onP2PConnect() {
        boolean locked = connectLock.isLocked();
        if (locked) {
            if (System.currentTimeMillis() < this.retryDeadline) {
                RxTasks.runDelayedOnMain(this.retryDeadline - System.currentTimeMillis(), StopCallAction.create(this));
            }
        } else {
            RxTasks.runDelayedOnMain(0L, StopCallActionAlt.create(this));
        }
    }

    @Override
    public boolean isOnline() {
        // Static query with no camera argument, so every controller gets the same answer.
        return YooseeManager.isOnline();
    }

    /**
     * Always returns true, since the native call gives back no result to check.
     */
    public boolean sendP2pControl(int controlCode) {
        MediaPlayer.getInstance().native_p2p_control(controlCode);
        return true;
    }

    /**
     * Listeners equal to one already present are ignored, so each one is called once per event.
     */
    public void addListener(PlayerCallback playerCallback) {
        if (!this.listeners.contains(playerCallback)) {
            this.listeners.add(playerCallback);
        }
    }

    /**
     * Null and unknown listeners are ignored.
     */
    public void removeListener(PlayerCallback playerCallback) {
        if (playerCallback != null && this.listeners.contains(playerCallback)) {
            this.listeners.remove(playerCallback);
        }
    }

    /**
     * Returns null when there is no session. The state it returns may itself be null, which
     * connect checks for.
     */
    public P2PCallbackHandler getStatus() {
        if (this.session != null) {
            return this.session.getP2PState();
        }
        return null;
    }

    /**
     * Both arguments go to getSdCardCapacity unchanged. The third argument is the fixed string
     * 80000, built by concatenating 80, 0 and 00.
     */
    public void querySdCardCapacity(String str, String str2) {
        String command = concat("80", "0", "00");
        P2PHandler.getInstance().getSdCardCapacity(str, str2, command);
    }

    private String concat(String first, String second, String third) {
        return first + second + third;
    }
}
