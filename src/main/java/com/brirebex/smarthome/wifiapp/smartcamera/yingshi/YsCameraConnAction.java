/*
 * Runs one live-view session for an EZ-cloud camera: it builds a SurfaceView inside a FrameLayout,
 * drives an EZPlayer on it, and turns player messages and surface events into the integer
 * playStatus, progress values and listener callbacks. Sessions are shared per CameraModel through
 * CameraSessionManager. Playback needs setDeviceInfo to fill cameraInfo and connect to build the
 * views and message handler before start; pausePlay, resumePlay and stop then move playStatus,
 * which startRealPlay checks to avoid a second start. Helper classes in this package use its
 * package-private fields directly.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.WifiLog;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.event.FloatingTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzCameraHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsLocalStore;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 萤石摄像头的播放连接
 */

public class YsCameraConnAction implements CameraActionCallback {

    public static final String TAG = WifiLog.tagFor(YsCameraConnAction.class);

    //------------------------------
    // 单例模式
    //------------------------------s
    @SuppressLint("StaticFieldLeak") //不会有内存泄露
    private static YsCameraConnAction instance;

    /**
     * Returns the session stored for this model or creates one; a stored session whose cameraModel
     * differs by equals is stopped and replaced. A null model returns null; otherwise the result
     * is stored back for the model and also kept in the static field.
     */
    public static YsCameraConnAction getInstance(CameraModel cameraModel) {
        if (cameraModel == null) {
            return null;
        }

        instance = (YsCameraConnAction) CameraSessionManager.getInstance()
                .getSession(cameraModel);

        if (instance == null) {
            synchronized (IotcCameraConnAction.class) {
                if (instance == null) {
                    instance = new YsCameraConnAction(cameraModel);
                } else if (instance.cameraModel != null
                        && !instance.cameraModel.equals(cameraModel)) {
                    instance.stop();
                    instance = new YsCameraConnAction(cameraModel);
                }
            }
        } else {
            if (instance.cameraModel != null && !instance.cameraModel.equals(cameraModel)) {
                instance.stop();
                instance = new YsCameraConnAction(cameraModel);
            }
        }

        CameraSessionManager.getInstance().putSession(cameraModel, instance);
        return instance;
    }

    /**
     * Only registers the model; views and the message handler are built later by connect.
     */
    private YsCameraConnAction(CameraModel cameraModel) {
        this.cameraModel = cameraModel;
        CameraSessionManager.getInstance().addCamera(cameraModel);
    }

    //------------------------------
    // 成员变量 ，为Activity等持有，Activity销毁时需要销毁player
    //------------------------------s
    private Action1<Integer> progressCallback;

    /**
     * Package-private so MessageHandler can pass it the SDK error code of a failed play.
     */
    Action1<Integer> errorCallback;


    public void setProgressCallback(Action1<Integer> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setErrorCallback(Action1<Integer> errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Created on first add; each callback is held once and gets the surface events that
     * surfaceCallback forwards.
     */
    private List<SurfaceHolder.Callback> surfaceCallbacks;

    public void addSurfaceCallback(SurfaceHolder.Callback callback) {
        if (callback != null) {
            if (surfaceCallbacks == null) {
                surfaceCallbacks = new ArrayList<>();
            }
            if (!surfaceCallbacks.contains(callback)) {
                surfaceCallbacks.add(callback);
            }
        }
    }

    public boolean removeSurfaceCallback(SurfaceHolder.Callback callback) {
        if (callback != null && !CameraUtils.isListEmpty(surfaceCallbacks)) {
            return surfaceCallbacks.remove(callback);
        }
        return false;
    }

    /**
     * Held weakly so this shared session does not keep an Activity from being collected;
     * MessageHandler reads it to ignore messages while that Activity is finishing.
     */
    WeakReference<Activity> activityRef;
    /**
     * Created by connect and cleared by stop; each start passes it to the player so player
     * messages reach MessageHandler.
     */
    private Handler handler;

    private EZPlayer player;
    private EZDeviceInfo ezDeviceInfo;
    /**
     * Derived from ezDeviceInfo in refreshDeviceInfo; when set, startRealPlay uses a device player
     * and ignores playUrl.
     */
    EZCameraInfo cameraInfo;

    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;

    CameraModel cameraModel;

    private FrameLayout rootLayout;

    public EZPlayer getPlayer() {
        return player;
    }

    public EZDeviceInfo getEZDeviceInfo() {
        return ezDeviceInfo;
    }

    public EZCameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private YsDeviceInfo deviceInfo;


    /**
     * 每次获取设备后必传，主要传入EZDeviceInfo和EZCameraInfo
     */
    public void setDeviceInfo(YsDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // The wrapper must be non-null, because refreshDeviceInfo calls getData on it.
        refreshDeviceInfo();
    }

    /**
     * Read only by startRealPlay and applySound: when no cameraInfo is set, a non-null URL selects
     * a URL player whose sound is always on.
     */
    private String playUrl;
    // 0 初始，1 开始中，2 停止，3 播放中，4 暂停
    int playStatus = 0;

    private boolean paused = false;

    @Override
    public boolean isOnline() {
        // True only with both infos present, an ezDeviceInfo status of 1 and playStatus 3; a
        // status-1 device whose stream is still starting (playStatus 1) gives false.
        boolean deviceAvailable = cameraInfo != null && ezDeviceInfo != null;
        if (deviceAvailable && ezDeviceInfo.getStatus() != 1) {//不在线
            return false;
        }
        return deviceAvailable && playStatus == 3;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void connect() {
        localInfo = LocalInfo.getInstance();
        initLocalInfo();
        // initViews makes a new root layout and SurfaceView each time, so a second connect
        // replaces the views callers already hold, while an existing handler is kept.
        initViews();

        if (handler == null) {
            handler = new Handler(MessageHandler.create(this));
        }
    }

    private float scale = 1.0f;

    private float offset = 0.0f;


    /**
     * A new serial, or no current info, replaces ezDeviceInfo and derives cameraInfo; the same
     * serial or null data keeps both fields, so repeated setDeviceInfo calls for one device keep
     * the derived cameraInfo.
     */
    private void refreshDeviceInfo() {
        EZDeviceInfo deviceInfo = this.deviceInfo.getData();
        if (deviceInfo != null
                && ezDeviceInfo != null
                && TextUtils.equals(deviceInfo.getDeviceSerial(),
                ezDeviceInfo.getDeviceSerial())) {
            //同一个设备不刷新
            return;
        }
        if (deviceInfo != null) {
            ezDeviceInfo = deviceInfo;
            cameraInfo = EzCameraHelper.getSingleCameraInfo(ezDeviceInfo);
        }
    }

    void notifyProgress(int progress) {
        if (progressCallback != null) {
            progressCallback.call(progress);
        }
    }

    /**
     * Reads screen size from LocalInfo, takes the navigation bar off the height in portrait, and
     * has the SDK helper size the view from a base height of 0.5625 of the width (1080 gives 607).
     * The alert manager's full-screen device fills its parent instead. Requires ezDeviceInfo,
     * whose serial is read unchecked.
     */
    public void updateLayout(float portraitWHScale, int screenOrientation) {
        LocalInfo localInfo = LocalInfo.getInstance();
        int w = localInfo.getScreenWidth();
        int h = localInfo.getScreenHeight();

        int vh = h;
        if (Configuration.ORIENTATION_PORTRAIT == screenOrientation) {// 竖屏
            vh = h - localInfo.getNavigationBarHeight();
        }

        RelativeLayout.LayoutParams rlp = Utils.getPlayViewLp(portraitWHScale,
                screenOrientation, w, (int) (localInfo.getScreenWidth() * 0.5625f),
                w, vh);

        if (VideoAlertManager.getInstance2().isSameDevice(ezDeviceInfo.getDeviceSerial())) {//全屏所在的
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (surfaceView != null) {
                surfaceView.setLayoutParams(layoutParams);
            }
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rlp.width, rlp.height);
            if (surfaceView != null) {
                surfaceView.setLayoutParams(layoutParams);
            }
        }

        if (gestureHandler != null) {
            gestureHandler.setSacaleRect(4.0f, 0, 0, rlp.width, rlp.height);
        }
    }

    @Override
    public void start() {
        // start and retry both go through startRealPlay, which ignores them while status is 1 or
        // 3.
        startRealPlay();

    }

    @Override
    public void retry() {
        startRealPlay();
    }

    @Override
    public void stop() {
        // Releases the player so the next start creates a new one, sets status 2 and clears
        // pending handler messages; only connect makes a new handler afterwards.
        if (player != null) {
            player.release();
            player = null;
        }
        playStatus = 2;

        if (handler != null) {
            // 取消消息队列中的消息。
            handler.removeMessages(202);
            handler.removeMessages(204);
            handler.removeMessages(203);
            handler.removeMessages(205);
            handler = null;
        }
    }

    @Override
    public void pausePlay() {
        // Dropping a queued 202 keeps MessageHandler from restarting playback after the pause.
        if (handler != null) {
            handler.removeMessages(202);
        }
        // stopRealPlay sets 2, so 4 has to be assigned after it; a session already at 2 stays
        // stopped.
        if (playStatus != 2) {//首先停止播放
            paused = true;
            stopRealPlay();
            playStatus = 4;
        }
        // Needs surfaceView, so connect must have run.
        surfaceView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void resumePlay() {
        // Does nothing to playback while status is 1 or either info is missing. Otherwise a
        // non-stopped play is stopped, which sets 2, so the later check sees 2 and startRealPlay
        // runs; e.g. resuming while playing (3) stops and restarts the stream.
        LogUtil.infoLog(TAG, "onResume real play status:" + playStatus);
        surfaceView.setVisibility(View.VISIBLE);
        if (cameraInfo != null && ezDeviceInfo != null) {
            if (playStatus != 1) {
                if (playStatus != 2) {
                    stopRealPlay();
                }
                if (!CameraUtils.isListEmpty(playCallbacks)) {
                    for (StatusListener callback : playCallbacks) {
                        callback.onFileEvent(cameraModel.getDevUid(), 2);
                    }
                }
                if (playStatus == 0
                        || playStatus == 4
                        || playStatus == 5
                        || playStatus == 2) {
                    startRealPlay();
                }
            }
        }
        paused = false;
    }

    /**
     * 开始播放
     */
    final void startRealPlay() {
        // Status 1 and listener event 1 are set before a player is chosen, so a failed setup still
        // sends event 1 while status falls back to 2; without a network nothing changes.
        LogUtil.debugLog(TAG, "startRealPlay");
        if (playStatus == 1 || playStatus == 3
                || !ConnectionDetector.isNetworkAvailable(BaseContext.getContext())) {
            return;
        }
        playStatus = 1;

        if (!CameraUtils.isListEmpty(playCallbacks)) {
            for (StatusListener callback : playCallbacks) {
                callback.onFileEvent(cameraModel.getDevUid(), 1);
            }
        }

        // A camera from device info takes precedence over a URL. The camera player is created once
        // and reused until stop releases it.
        if (cameraInfo != null) {
            if (player == null) {
                player = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(),
                        cameraInfo.getCameraNo());
            }
            if (player == null || ezDeviceInfo == null) {
                playStatus = 2;
                return;
            }
            // The verification code, looked up by serial, is set only when the device reports
            // encryption flag 1.
            if (ezDeviceInfo.getIsEncrypt() == 1) {
                player.setPlayVerifyCode(
                        YsLocalStore.getInstance().getValue(cameraInfo.getDeviceSerial()));
            }
            // Handler and surface holder are reapplied on every start because a reused player may
            // still hold values from before stop or surface recreation.
            player.setHandler(handler);
            player.setSurfaceHold(surfaceHolder);
            player.startRealPlay();
        } else if (playUrl != null) {
            player = EZOpenSDK.getInstance().createPlayerWithUrl(playUrl);
            if (player == null) {
                playStatus = 2;
                return;
            }
            player.setHandler(handler);
            player.setSurfaceHold(surfaceHolder);
            player.startRealPlay();
        } else {
            playStatus = 2;
            return;
        }

        notifyProgress(0);
    }

    /**
     * 停止播放
     */
    final void stopRealPlay() {
        // Stops the stream but keeps the player for reuse, as only stop releases it; status
        // becomes 2 even with no player.
        LogUtil.debugLog(TAG, "stopRealPlay");
        playStatus = 2;

        if (player != null) {
            player.stopRealPlay();
        }
    }

    @Override
    public void release() {
        // Only drops the stored session for this model; the player and handler are freed by stop,
        // not here.
        if (cameraModel != null) {
            CameraSessionManager.getInstance().removeSession(cameraModel);
        }
    }

    private PlayerTouchListener gestureHandler;

    private FloatingTouchListener eventListener;


    public void setEventListener(FloatingTouchListener eventListener) {
        this.eventListener = eventListener;
    }

    private LocalInfo localInfo;

    /**
     * Refreshes the screen size in LocalInfo and sets the navigation bar height to 25 times the
     * density, rounded up: density 2.75 gives 69 px, which updateLayout subtracts in portrait.
     */
    private void initLocalInfo() {
        localInfo = LocalInfo.getInstance();
        if (localInfo == null) {
            LocalInfo.init(AppApplication.getInstance());
            localInfo = LocalInfo.getInstance();
        }

        DisplayMetrics dm = BaseContext.getDisplayMetrics2();

        localInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        localInfo.setNavigationBarHeight((int) Math.ceil(25 * dm.density));
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    private void initViews() {
        // surfaceCallback is registered on the holder so surfaceHolder tracks the live surface and
        // registered listeners get each event; the touch listener reads player, device info and
        // status through providers at touch time.
        rootLayout = new FrameLayout(BaseContext.getContext());

        surfaceView = new SurfaceView(BaseContext.getContext());
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);

        gestureHandler = new PlayerTouchListener.Builder()
                .setDeviceInfo(DeviceInfoProvider.create(this))
                .setPlayer(PlayerProvider.create(this))
                .setState(PlayStatusProvider.create(this))
                .build();
        surfaceView.setOnTouchListener(gestureHandler);

        rootLayout.addView(surfaceView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    //------------------------------
    // 有些时候surface被销毁后再创建，player已经不能播放，需要再次设置新的surfaceHolder
    //------------------------------s
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        /**
         * Surface初始化完成
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (player != null) {
                player.setSurfaceHold(holder);
            }
            surfaceHolder = holder;

            if (!CameraUtils.isListEmpty(surfaceCallbacks)) {
                // Iterates a copy because listeners such as the one from playWhenSurfaceReady
                // remove themselves during the call.
                for (SurfaceHolder.Callback callback : new ArrayList<>(surfaceCallbacks)) {
                    callback.surfaceCreated(holder);
                }
            }
        }

        /**
         * surface状态发生变化
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, final int width,
                                   final int height) {
            System.out.println("YsCameraConnAction.surfaceChanged");
            if (!CameraUtils.isListEmpty(surfaceCallbacks)) {
                for (SurfaceHolder.Callback callback : surfaceCallbacks) {
                    callback.surfaceChanged(holder, format, width, height);
                }
            }
        }

        /**
         * Surface销毁
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                // The player is detached before the surface goes; a start before the next
                // surfaceCreated passes it a null holder.
                player.setSurfaceHold(null);
            }
            surfaceHolder = null;

            if (!CameraUtils.isListEmpty(surfaceCallbacks)) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(surfaceCallbacks)) {
                    callback.surfaceDestroyed(holder);
                }
            }
        }
    };

    /**
     * Stops playback and adds a one-shot listener: the next surfaceCreated stores the holder,
     * calls retry and unregisters it, while a destroy first unregisters it without playing. An
     * already existing surface therefore waits for its next creation.
     */
    public void playWhenSurfaceReady() {
        stopRealPlay();
        addSurfaceCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                retry();
                removeSurfaceCallback(this);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                removeSurfaceCallback(this);
            }
        });
    }

    //------------------------------
    // 声音
    //------------------------------s
    final void applySound() {
        // Device players follow the sound setting saved in LocalInfo and URL players always open
        // sound; localInfo is set by connect, which must have run.
        if (player != null) {
            if (playUrl == null) {
                if (localInfo.isSoundOpen()) {
                    player.openSound();
                } else {
                    player.closeSound();
                }
            } else {
                player.openSound();
            }
        }
    }

    public void setSoundOpen(boolean openSound) {
        localInfo.setSoundOpen(openSound);
        applySound();
    }

    public boolean isSoundOpen() {
        return localInfo != null && localInfo.isSoundOpen();
    }


    //------------------------------
    // 云台控制
    //------------------------------s

    public boolean isSupportPTZ() {
        return ezDeviceInfo != null && ezDeviceInfo.isSupportPTZ();
    }

    /**
     * Wraps the command in a PtzCommandAction and hands it to RxTasks with zero delay; the camera
     * info is read when the task runs.
     */
    public void controlPTZ2(final EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        Action0 action0 = PtzCommandAction.create(this, command, action);
        RxTasks.runDelayed(0L, action0);
    }

    //------------------------------
    // 事件监听
    //------------------------------s
    List<StatusListener> playCallbacks;

    /**
     * Adds each listener once by equals; listeners get file events from startRealPlay, resumePlay
     * and MessageHandler, and -1, -1 progress on successful play.
     */
    public void addPlayCallback(StatusListener playCallback) {
        if (playCallbacks == null) {
            playCallbacks = new ArrayList<>();
        }
        if (!playCallbacks.contains(playCallback)) {
            playCallbacks.add(playCallback);
        }
    }

    public void removePlayCallback(StatusListener playCallback) {
        if (playCallbacks != null) {
            playCallbacks.remove(playCallback);
        }
    }
}
