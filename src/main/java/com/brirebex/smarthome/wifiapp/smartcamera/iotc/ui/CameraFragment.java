/*
 * Runs the live view screen for one pan-tilt camera. It reads the camera model and preset index
 * from its arguments and connects an IotcCameraConnAction, reusing the floating window's player
 * when that window shows the same camera. It then puts the player's view at the back of
 * videoLayout. Camera events arrive through MonitorEventAdapter, which calls onConnectionState on
 * the UI thread for state codes. When the video size is known, the adapter pushes IntBox(2) into
 * eventSubject, which hides the spinner and timeout prompts and enables the icons. Snapshot, talk,
 * listen, record, direction and preset handlers all call monitor, so they rely on connectCamera
 * having run in onActivityCreated. Talk and listen exclude each other, and the listen state is
 * saved per device in onDestroy and restored when video arrives in portrait.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.FileUtils;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util.BundleUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util.os.AndroidVersion;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.BaseVideoUiFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.CameraPasswordController;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoSetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraStateHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.control.NetworkMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.event.ControlStateAdapter;
import com.brirebex.smarthome.wifiapp.smartcamera.event.PlaybackListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IntBox;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.MonitorFrameLayout;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraPreferences;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.util.MediaFiles;
import com.tutk.IOTC.MonitorClickListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 实时监控摇像头界面
 */
public class CameraFragment extends BaseVideoUiFragment {

    /**
     * 预置位
     */
    int presentIndex;

    /**
     * Built on the first showSmallWindow call that lacks overlay permission, then reused for later
     * calls; dismissed in onDestroy.
     */
    AlertDialog permissionDialog;
    /**
     * Created lazily for state 5. Its dismiss listener sets timeoutStart to 0, and the show
     * condition needs timeoutStart above 0, so once dismissed it stays hidden until timeoutStart
     * is set again.
     */
    AlertDialog timeoutDialog;
    /**
     * Pending 3-second hide of the landscape toolbar. It is cancelled before a new one is
     * scheduled, so an older timer cannot hide a freshly shown toolbar.
     */
    Subscription timeoutSubscription;

    /**
     * Same object as connAction, set in connectCamera. It is null until then, which is why most
     * callers check it.
     */
    IotcCameraConnAction monitor;

    /**
     * 密码错误时弹出输入框
     */
    private CameraPasswordController cameraHelper;
    /**
     * 网络监视器,用于通知相机网络连接
     */
    NetworkMonitor connectionWatcher;
    /**
     * 设备不在线时会显示出来
     */
    TextView connTimeoutView;
    /**
     * Android工具栏
     */
    private Toolbar actionBarToolbar;
    /**
     * 摇像头方向
     */
    int ptzDirection;
    /**
     * 竖屏时播放区域的宽高
     */
    int savedWidth = -1;
    /**
     * Filled in by MonitorEventAdapter when video arrives in portrait. While it is still -1,
     * updatePlayerLayout falls back to a 16:9 height.
     */
    int savedHeight = -1;
    /**
     * 通知行为
     */
    final PublishSubject<IntBox> eventSubject = PublishSubject.create();
    /**
     * 方向按钮的触摸事件,按下时转动,抬起时停止
     */
    private View.OnTouchListener touchListener = (view, event) -> {
        // The direction is recomputed from the view id on every event. A view that is not one of
        // the four direction buttons leaves -1, so only its pressed state changes.
        int id = view.getId();
        ptzDirection = -1;
        if (id == R.id.direction_left_btn) {
            ptzDirection = 4;
        } else if (id == R.id.direction_right_btn) {
            ptzDirection = 6;
        } else if (id == R.id.direction_bottom_btn) {
            ptzDirection = 2;
        } else if (id == R.id.direction_top_btn) {
            ptzDirection = 8;
        }
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // On a press the pan-tilt is reset and then moved. ptzReset is called directly on
                // monitor, while the move goes through onBottomAction, which checks the ability
                // and a non-null monitor.
                if (ptzDirection > 0) {
                    monitor.ptzReset();
                    onBottomAction(ptzDirection);
                }
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A stop is sent on release or cancel only when the feature flag is on; its
                // default is false.
                if (ptzDirection > 0 && isFeatureEnabled("ptz_control_enable", false)) {
                    monitor.ptzStop();
                }
                view.setPressed(false);
                break;
            default:
                break;
        }
        // Returning true consumes the down event, so the same view also receives the matching up
        // or cancel.
        return true;
    };

    /**
     * Handles the preset callbacks as toasts; set on monitor in connectCamera.
     */
    private PlaybackListener presentCodeListener = new PresentCodeListener(this);

    /**
     * Cleared only around the silent toggleListen that MonitorEventAdapter uses to restore the
     * saved listen state.
     */
    boolean showToasts = true;

    /**
     * 连接超时提示的计时起点
     */
    long timeoutStart = 0L;
    /**
     * 监听相机事件
     */
    final StatusListener monitorCallback = new MonitorEventAdapter(this);
    /**
     * 横屏时点击视频显示工具栏
     */
    MonitorClickListener monitorClickListener = this::showLandscapeToolbar;

    /**
     * 返回播放器
     */
    public IotcCameraConnAction getMonitor() {
        // The cast holds because connectCamera only ever assigns IotcCameraConnAction instances to
        // connAction.
        return (IotcCameraConnAction) connAction;
    }

    /**
     * 返回一个普通的实例
     */
    public static CameraFragment newInstance(CameraModel cameraModel) {
        // -2 is also the default initArguments reads back. MonitorEventAdapter only recalls
        // indices 0 to 6, so -2 recalls no preset.
        return newInstance(cameraModel, -2);
    }

    /**
     * 返回一个带有预置位的实例
     */
    public static CameraFragment newInstance(CameraModel cameraModel, int presentIndex) {
        // A null model is rejected at once, because connectCamera, initIcons and most handlers
        // dereference cameraModel.
        if (cameraModel == null) {
            throw new IllegalArgumentException("CameraModel can't not be null.");
        }
        CameraFragment cameraFragment = new CameraFragment();
        Bundle b = new Bundle();
        b.putParcelable("cameraModle", cameraModel);
        // The class loader is set so the Parcelable model can be rebuilt when the bundle is read
        // back.
        b.setClassLoader(CameraFragment.class.getClassLoader());
        b.putInt("presentIndex", presentIndex);
        cameraFragment.setArguments(b);
        return cameraFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initArguments also sets timeoutStart, the start of the 12-second window after which
        // state 5 may show the timeout dialog.
        initArguments();
        connectionWatcher = new NetworkMonitor();
        cameraHelper = new CameraPasswordController();

        // 侦听网络状态
        connectionWatcher.startMonitoring(getActivity());
        connectionWatcher.refreshSsid();
        // 网络切换后重新连接相机
        connectionWatcher.setConnectedAction(ViewRefreshAction.create(this));

        // The toolbar is cached so onResume can show or hide it by orientation without looking it
        // up again.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            actionBarToolbar = baseActivity.getToolbar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 去掉事件
        if (monitor != null) {
            // The frame listener is removed while paused and added back in onResume, so status
            // callbacks do not reach a paused screen.
            monitor.removeFrameListener(monitorCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown on every resume. It is hidden again when IntBox 2 arrives through
        // eventSubject or when state 4 is reported.
        progressBar.setVisibility(View.VISIBLE);

        //刷新布局
        updatePlayerLayout(!DisplayUtils.isLandscape());

        // 显示或关闭工具栏, 1: 竖屏, 0: 横屏
        int orientation = getOrientationState();
        // Values other than 1 and 0, such as -1, leave the toolbar as it is.
        if (orientation == 1) {
            if (actionBarToolbar != null) {
                actionBarToolbar.setVisibility(View.VISIBLE);
            }
        } else if (orientation == 0) {
            if (actionBarToolbar != null) {
                actionBarToolbar.setVisibility(View.GONE);
            }
        }

        // 重新设置事件
        if (monitor != null) {
            // monitor is set by connectCamera in onActivityCreated, which runs before the first
            // resume.
            monitor.addFrameListener(monitorCallback);
        }
    }

    /**
     * Needs the bundle built by newInstance; a fragment created any other way has no arguments
     * here.
     */
    public void initArguments() {

        // 接受参数
        Bundle bundle = getArguments();
        cameraModel = bundle.getParcelable("cameraModle");
        // A missing index reads as -2, the same value the one-argument newInstance stores.
        presentIndex = bundle.getInt("presentIndex", -2);

        timeoutStart = System.currentTimeMillis();
    }

    /**
     * Suppresses the null warning for baseActivity, which is used without a check in the switch
     * below.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onControlClick(int id) {
        super.onControlClick(id);
        switch (id) {
            case R.id.player_full_Iv:// 横竖屏切换
                BaseActivity baseActivity = getBaseActivity();
                int orientation = getOrientationState();
                // This branch only ever requests landscape: from state 1, or from the unset state
                // -1 while the display is portrait.
                if (orientation == 1 || (orientation == -1 && DisplayUtils.isPortrait())) {
                    baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host activity is a BaseActivity, which also provides the toolbar
        // used below.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        Toolbar toolbar = baseActivity.getToolbar();
        if (toolbar != null) {
            // 返回时关闭页面
            com.jakewharton.rxbinding.support.v7.widget.RxToolbar.navigationClicks(toolbar).subscribe(ToolbarBackAction.create(this, baseActivity));
        }

        // 连接摇像机
        connectCamera();

        // 点击后重新连接
        com.jakewharton.rxbinding.view.RxView.clicks(playButton).compose(bindUntilDestroy2()).subscribe(ReloadAction.create(this), Throwable::printStackTrace);

        // Only direction buttons that are visible at this point get the touch listener; hidden
        // ones are left without it.
        if (directionLayout != null) {
            for (int i = 0; i < directionLayout.getChildCount(); i++) {
                View childAt = directionLayout.getChildAt(i);
                if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                    childAt.setOnTouchListener(touchListener);
                }
            }
        }

        // Events are delivered on the main thread and stop when the fragment is destroyed. Value
        // 2, posted by MonitorEventAdapter when a video size arrives, hides the spinner, the
        // timeout dialog and the offline label, and enables every icon.
        eventSubject.asObservable().compose(bindUntilDestroy2()).compose(RxTasks.ioToMainTransformer()).subscribe(box -> {
            if (box.value == 2) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (timeoutDialog != null) {
                    timeoutDialog.dismiss();
                }
                if (connTimeoutView != null) {
                    connTimeoutView.setVisibility(View.GONE);
                }
                if (timeoutDialog != null) {
                    timeoutDialog.dismiss();
                }
                setAllIconsEnabled(true);
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Has no body, so calling it has no effect.
     */
    public void onStopped() {

    }

    /**
     * connAction must be assigned before getMonitor, and monitor before any call on it.
     */
    public void connectCamera() {
        // Icons stay disabled and the spinner stays up until IntBox 2 reports a video size.
        setAllIconsEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        // 悬浮窗正在播放同一台相机时,复用其播放器
        VideoAlertManager instance = VideoAlertManager.getInstance2();
        boolean floating = false;
        // If the floating window shows this same camera, its player is taken over so the running
        // stream carries on. When the window has no player, a new one is created, but floating is
        // still true, so the window is closed below.
        if (instance.isShowing() && cameraModel.equals(instance.getCameraModel())) {
            IotcCameraConnAction player = (IotcCameraConnAction) instance.getPlayer();
            if (player != null) {
                connAction = player;
            } else {
                connAction = IotcCameraConnAction.create(cameraModel);
            }
            floating = true;
        } else {
            connAction = IotcCameraConnAction.create(cameraModel);
        }

        CameraSessionManager.getInstance().addCamera(cameraModel);
        // The assignment order matters: getMonitor casts connAction, which was assigned just
        // above.
        monitor = getMonitor();

        // 监听相机状态
        monitor.addFrameListener(monitorCallback);
        monitor.connect();

        MonitorFrameLayout monitorFrameLayout = monitor.getMonitorLayout();
        // removeFromParent detaches the view from the floating window or any earlier parent, since
        // a View can have only one parent. Index 0 puts it behind the views already in
        // videoLayout.
        videoLayout.addView(removeFromParent(monitorFrameLayout), 0);

        monitor.setPlaybackListener(presentCodeListener);
        restoreMonitorListener();

        // State 7 opens the password dialog in onConnectionState, so a device already in that
        // state replays it instead of applying quality and resetting reconnects.
        int state = CameraStateHelper.getInstance().getDeviceState(cameraModel.getDevUid());
        if (state == 7) {
            // 通知更新
            monitorCallback.onFileEvent(cameraModel.getDevUid(), state);
        } else {
            // 设置画质
            applyVideoQuality();
            // The reconnect count is reset to 0 here; state 6 sets it to 3.
            monitor.setReconnectCount(0);
        }

        // The order matters: reattachMonitor only acts while the floating window is still showing,
        // so it must run before hide.
        if (floating) {
            // 将控件重新放入到容器中
            reattachMonitor();
            // 关闭悬浮窗口
            VideoAlertManager.getInstance2().hide(false);
        }

        readPermissions(cameraModel.getDevUid());
        // 是否禁止摇像头
        boolean ptz = isFeatureEnabled("ptz_control_enable", false);
        // The feature flag defaults to false, so pan-tilt on the video view stays off unless the
        // flag is set.
        if (!ptz) {
            monitorFrameLayout.setPtz(false);
        }

    }

    /**
     * 重新将控件添加到容器
     */
    public void reattachMonitor() {
        VideoAlertManager instance = VideoAlertManager.getInstance2();
        // Does nothing unless the floating window is still showing.
        if (instance.isShowing() && !CameraUtils.allNull(videoLayout, monitor)) {
            MonitorFrameLayout monitorView = monitor.getMonitorLayout();
            if (monitorView != null) {
                removeFromParent(monitorView);
                // Clears the view's extra touch listener before it goes back into videoLayout.
                monitorView.setExtraTouchListener(null);
                videoLayout.addView(monitorView, 0);
            }

            // Shows the control bar again, since showSmallWindow hides it. The recording notice is
            // shown only if a recording is running.
            controlLayout.setVisibility(View.VISIBLE);
            if (recording && noticeLayout != null) {
                noticeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSmallWindow() {
        // A floating window needs a connected camera. While connecting, a loading toast is shown
        // instead.
        if (monitor == null) {
            return;
        }

        if (!monitor.isOnline()) {
            showShortToast(getString(R.string.camera_show_loading));
            return;
        }

        VideoAlertManager instance = VideoAlertManager.getInstance2();
        // 已显示的情况下,就直接返回
        if (instance.isShowing()) {
            return;
        }
        boolean hasPermission = VideoAlertManager.getInstance2().hasOverlayPermission();
        if (!hasPermission) {
            // 如果没有权限,请求权限
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            // The dialog is built once and then reused on later calls.
            if (permissionDialog == null) {
                permissionDialog = dialogBuilder.setTitle(android.R.string.dialog_alert_title)
                        .setMessage(R.string.open_system_alert_permission)
                        .setPositiveButton(android.R.string.ok, DialogClickDelegate.create(this))
                        .create();
            }
            Window window = permissionDialog.getWindow();
            if (window != null) {
                // The gravity is only changed when the window is already active.
                if (window.isActive()) {
                    window.setGravity(Gravity.BOTTOM | Gravity.START);
                }
            }
            permissionDialog.show();
        } else {

            showShortToast("小窗显示");

            // Example: 1280x720 gives 1.78. If either dimension is still 0, -1 is passed.
            float aspectRatio = monitor.videoHeight > 0 && monitor.videoWidth > 0
                    ? (float) monitor.videoWidth / monitor.videoHeight : -1.0F;

            // 隐藏控制条
            controlLayout.setVisibility(View.GONE);
            // The window's top-left corner is placed at x 0 and at a y equal to the action bar
            // height.
            BundleUtils.Builder builder = new BundleUtils.Builder();
            builder.putInt2("left_x", 0);
            // 刚好在顶部导航条下面
            builder.putInt2("left_y", DisplayUtils.getActionBarHeight());
            // 显示出悬浮窗口
            instance.setActivity(getActivity())
                    .setContent(monitor.getMonitorLayout(), monitor)
                    .setAspectRatio(aspectRatio)
                    .showDelayed(cameraModel, 20L, TimeUnit.MILLISECONDS, builder.getBundle());
        }
    }

    /**
     * The work is done by ValueCallable on the io scheduler, bound to the fragment's lifetime; the
     * emitted value is ignored.
     */
    public void applyVideoQuality() {
        if (monitor == null) {
            return;
        }

        Observable<Integer> observable = Observable.fromCallable(ValueCallable.create(this));
        observable.compose(bindUntilDestroy2())
                .subscribeOn(Schedulers.io())
                .subscribe(value -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public void onBottomAction(int direction) {
        // Movement needs the ptz_control_enable ability and a connected monitor; otherwise the
        // press does nothing.
        if (isAbilityEnabled("ptz_control_enable")) {
            if (monitor != null)
                monitor.ptzControl(direction);
        }
    }

    /**
     * Points the existing connection at another camera and reconnects. It uses monitor without a
     * check, so connectCamera must have run first. A null model is ignored.
     */
    public void changeCamera(CameraModel cameraModel) {
        if (cameraModel != null) {
            this.cameraModel = cameraModel;
            monitor.setCameraModel(this.cameraModel);
            monitor.connect();

            // 设置画质
            applyVideoQuality();
        }
    }

    public void openSettings() {
        // 打开设置界面
        VideoSetActivity.start(getActivity(), cameraModel, 4098);
    }

    /*
     * ================= 下面的方法是按钮操作调用的 ====================
     */

    @Override
    public void takeSnapshot() {

        // 如果SDCard不存在,则退出截屏操作
        if (MediaFiles.isExternalStorageMounted() == false) {
            // Without mounted external storage there is nowhere to save the image, so nothing
            // happens.
            return;
        }

        if (monitor == null) {
            return;
        }

        // 创建一个目录
        String devUid = cameraModel.getDevUid();
        File path = MediaFiles.getCaptureDir(devUid);

        // Nothing is captured while the camera is offline.
        if (monitor.isOnline()) {
            // 若该文件存在，不进行任何操作
            File file = new File(path, MediaFiles.createImageFileName(".jpg"));
            // An existing file is left untouched. capturePath is set only after a successful
            // create, so onSwitch can report it.
            if (file.exists() == false) {// 若该文件不存在
                try {
                    // createNewFile returns false if the file already exists. In that case
                    // capturePath and setSnapshot are skipped.
                    if (file.createNewFile()) {
                        capturePath = file.getPath();
                        // capturePath is read and then cleared in MonitorEventAdapter.onSwitch.
                        monitor.getCamera().setSnapshot(getContext().getApplicationContext(), file.getPath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void toggleTalk() {
        if (!isReady()) {
            return;
        }
        // Talk and listen exclude each other, so an active listen is turned off first. Its reset
        // to false is why speaking is never true together with listening.
        if (listening) {
            toggleListen();
        }

        // Passes the value before the flip: false when talk starts, true when it ends.
        monitor.setMuted(speaking);
        if (speaking == false) {
            setIconSelected(1, true);
            showShortToast("开始对讲!");

            listening = false;
            speaking = true;
        } else {
            setIconSelected(1, false);
            showShortToast("关闭对讲!");

            speaking = false;
            listening = false;
            listening = false;
        }
    }

    @Override
    public void toggleRecord() {
        // Without mounted external storage only a toast is shown, so neither start nor stop is
        // sent.
        if (MediaFiles.isExternalStorageMounted()) {

            String devUid = cameraModel.getDevUid();
            File path = MediaFiles.getVideoDir(devUid);

            if (!recording) {

                // A new file is made only once per recording. notifyValue clears videoFileCreated
                // after a stop, so the next recording gets a new name.
                if (!videoFileCreated) {
                    File file = new File(path, MediaFiles.createVideoFileName());
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // recordPath is set even if createNewFile failed. supplyValue, fetchValue and
                    // notifyValue all use this path.
                    recordPath = file.getAbsolutePath();
                    videoFileCreated = true;
                }

                // The start call runs on a background thread and its result is handled on the main
                // thread. If the camera is not ready, the file is prepared but recording does not
                // start.
                if (isReady()) {
                    Observable<Boolean> observable = Observable.fromCallable(ValueSupplier.create(this));
                    observable.compose(RxTasks.ioToMainTransformer())
                            .subscribe(ValueHandler.create(this), Throwable::printStackTrace);
                }
            } else {
                // Stopping takes the same thread route as starting.
                Observable<Void> observable = Observable.fromCallable(ResultFunc.create(this));
                observable.compose(RxTasks.ioToMainTransformer()).subscribe(ValueListener.create(this), Throwable::printStackTrace);
            }
        } else {
            showShortToast("SD卡不存在");
        }
    }

    @Override
    public void toggleListen() {
        // Same exclusion as toggleTalk, in the other direction.
        if (speaking) {
            toggleTalk();
        }
        // Passes the value before the flip: false when listening starts, true when it stops.
        monitor.setListening(listening);
        if (listening == false) {
            // showToasts is false only during the silent restore in MonitorEventAdapter.
            if (showToasts) {
                showShortToast("开始监听..");
            }
            setIconSelected(3, true);
            listening = true;
            speaking = false;
        } else {
            if (showToasts) {
                showShortToast("关闭监听!");
            }
            setIconSelected(3, false);
            listening = false;
            speaking = false;
        }
    }

    /**
     * 相机连接状态
     */
    void onConnectionState(int state) {
        // State codes are handled by what they trigger. 4 shows the play button and an offline
        // label, 5 shows the timeout dialog, 6 shows the network check dialog and 7 the password
        // dialog; other codes do nothing.
        switch (state) {
            case 4:
                com.jakewharton.rxbinding.view.RxView.visibility(playButton).call(true);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Looks for an existing label by id first, so repeated state 4 events do not add a
                // second one.
                if (connTimeoutView == null) {
                    connTimeoutView = (TextView) videoLayout
                            .findViewById(R.id.camera_conn_timeout);
                }

                if (connTimeoutView == null) {
                    connTimeoutView = new TextView(getActivity());
                    connTimeoutView.setId(R.id.camera_conn_timeout);
                    connTimeoutView.setText("不在线");
                    connTimeoutView.setTextColor(Color.WHITE);
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // The new label is placed centred under the play button.
                    para.addRule(RelativeLayout.BELOW, R.id.playBtn);
                    para.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    videoLayout.addView(connTimeoutView, para);
                } else {
                    connTimeoutView.setVisibility(View.VISIBLE);
                }

                break;
            case 5:
                // A late timeout report is ignored once the camera is online.
                if (monitor != null && monitor.isOnline()) {
                    break;
                }

                if (timeoutDialog == null) {
                    // 提示超时
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    timeoutDialog = builder.setTitle(android.R.string.dialog_alert_title)
                            .setMessage(R.string.camera_connect_timeout)
                            .setPositiveButton(R.string.ok, (dialog, which) -> getActivity().finish())
                            .create();
                    timeoutDialog.setOnDismissListener(dialog -> timeoutStart = 0L);
                }

                // 防止对话框重复显示
                if (!timeoutDialog.isShowing() && timeoutStart > 0L
                        && System.currentTimeMillis() - timeoutStart > 12000L) {
                    // Example: with timeoutStart at 0 s, a state 5 at 13 s shows the dialog (13 s
                    // is over 12 s) and restarts the window. One at 8 s is ignored.
                    timeoutDialog.show();
                    timeoutStart = System.currentTimeMillis();
                }

                break;
            case 6:
                // Sets the reconnect count to 3 before the user is told to check the network.
                monitor.setReconnectCount(3);
                if (playButton != null) {
                    com.jakewharton.rxbinding.view.RxView.visibility(playButton).call(true);
                    com.jakewharton.rxbinding.view.RxView.visibility(progressBar).call(false);
                    String message = BaseContext.getString2(R.string.check_camera_network);
                    // A dialog cannot be shown on a finishing activity, so the message goes to a
                    // toast instead.
                    if (getActivity().isFinishing()) {
                        showShortToast(message);
                        return;
                    }
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.dilaog_title_alert)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, DialogConfirmClickDelegate.create(this))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
                break;
            case 7:
                // The controller is given the current activity and model to ask for the camera
                // password.
                cameraHelper.showPasswordDialog((BaseActivity) getActivity(), cameraModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void initIcons() {
        super.initIcons();

        // The title is set only when the device has a name; otherwise it is left unchanged.
        String nick = cameraModel.getDevName();
        if (!TextUtils.isEmpty(nick)) {
            getActivity().setTitle(nick);
        }

        // Starts in portrait sizing; onResume and onConfigurationChanged adjust it later.
        updatePlayerLayout(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            Toolbar toolbar = baseActivity.getToolbar();
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // The portrait layout is restored 10 ms later on the toolbar's queue.
                    baseActivity.showSystemUi();
                    if (toolbar != null) {
                        toolbar.postDelayed(ToolbarUpdateTask.create(this, toolbar), 10L);
                    }
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    // Landscape hides every panel around the video, leaving only the player.
                    centerLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    presentPointLayout.setVisibility(View.GONE);

                    if (toolbar != null) {
                        // 延时隐藏工具栏
                        toolbar.postDelayed(() -> toolbar.setVisibility(View.GONE), 10L);
                    }

                    baseActivity.hideSystemUi();

                    // The player fills the whole screen in landscape.
                    updatePlayerLayout(false);

                    // 横屏时点击视频显示工具栏
                    restoreMonitorListener();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 横屏时滑入工具栏,3秒后再滑出
     */
    private void showLandscapeToolbar() {
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, the value onControlClick requests. Taps
        // do nothing unless landscape was requested that way.
        if (getActivity() != null && getActivity().getRequestedOrientation() == 0) {
            Toolbar toolbar = (Toolbar) ButterKnife.findById(getActivity(), R.id.toolbar_landscape);
            if (toolbar != null && !toolbar.isShown()) {
                // Starts 56 dp above its place (168 px at density 3) and slides down by the same
                // amount over 250 ms.
                int offset = DensityUtils.dp2px(getActivity(), 56.0F);
                android.support.v4.view.ViewCompat.setTranslationY((View) toolbar, (float) -offset);
                android.support.v4.view.ViewCompat.animate(toolbar).translationYBy(offset).setDuration(250L)
                        .withStartAction(ToolbarRunnable.create(toolbar)).start();
                // An earlier hide timer is cancelled so it cannot cut short this showing.
                if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
                    timeoutSubscription.unsubscribe();
                }
                // After 3000 ms the toolbar is hidden again using the same offset.
                timeoutSubscription = RxTasks.runDelayedOnMain(3000L,
                        ToolbarIndexAction.create(toolbar, offset));
            }
        }
    }

    /**
     * Counterpart of detachMonitorListener. Both also ask VideoPlayActivity, when it is the host,
     * to update its layout.
     */
    private void restoreMonitorListener() {
        if (monitor != null)
            monitor.setOnMonitorClickListener(monitorClickListener);
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity) getActivity()).updateLayoutForOrientation();
        }
    }

    final void detachMonitorListener() {
        if (monitor != null) {
            // The cast picks the MonitorClickListener overload of setOnMonitorClickListener for
            // the null argument.
            monitor.setOnMonitorClickListener((MonitorClickListener) null);
        }
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity) getActivity()).updateLayoutForOrientation();
        }
    }

    /**
     * Portrait uses the full width and the saved video height, or 16:9 of the screen width when
     * none is saved. Example: 1080 px wide gives 607 px. Landscape fills the parent.
     */
    private void updatePlayerLayout(boolean isVertical) {
        if (videoLayout == null)
            return;

        ViewGroup.LayoutParams layoutParams2 = videoLayout.getLayoutParams();
        if (isVertical) {
            layoutParams2 = videoLayout.getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Only a positive saved height is used.
            if (savedHeight != -1 && savedHeight > 0)
                layoutParams2.height = savedHeight;
            else
                layoutParams2.height = (int) (DisplayUtils.getScreenWidth() * 9 / 16f);

        } else {
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams2);
        }
        videoLayout.setLayoutParams(layoutParams2);
    }

    @Override
    public void onDestroy() {
        // Saved per device before super.onDestroy and read back in MonitorEventAdapter.onProgress.
        if (cameraModel != null) {
            SpUtils.putPreference(BaseContext.getContext(), "iotc_video_listen" + cameraModel.getDevUid(), listening);
        }
        super.onDestroy();

        // Open dialogs are dismissed so they do not outlive the screen.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (timeoutDialog != null) {
            timeoutDialog.dismiss();
        }

        /*
         * 停止监听网络
         */
        if (connectionWatcher != null) {
            // Matches startMonitoring in onCreate.
            connectionWatcher.stopMonitoring(getActivity());
        }

    }

    @Override
    public void onPresentPointLongPress(int displayMode) {
        // monitor is used without a null check, so this needs connectCamera to have run.
        monitor.setPreset(displayMode);
    }

    @Override
    public void onPresentPointPress(int ratio) {
        monitor.getPreset(ratio);
    }

    /*
     * ================= 下面的方法是事件和回调的处理 ====================
     */

    /**
     * 网络切换后重新连接相机
     */
    void refreshView() {
        // Reconnects only when the two SSIDs differ and a monitor exists. Paused is cleared and
        // playing set before connect.
        if (!TextUtils.equals(connectionWatcher.connectedSsid, connectionWatcher.currentSsid) && monitor != null) {
            progressBar.setVisibility(View.VISIBLE);
            monitor.setPaused(false).setPlaying(true);
            monitor.connect();
            connectionWatcher.refreshSsid();
        }
    }

    /**
     * 返回时关闭页面
     */
    void onToolbarBackClicked(BaseActivity baseActivity, Void v) {
        // Listeners are detached before leaving, so no callback reaches the fragment while it is
        // being torn down.
        if (monitor != null) {
            monitor.removeFrameListener(monitorCallback);
            monitor.setOnMonitorClickListener((MonitorClickListener) null);
        }
        baseActivity.onBackPressed();
    }

    /**
     * 点击后重新连接
     */
    void reload(Void v) {
        // Needs connectCamera to have set monitor.
        monitor.connect();
    }

    /**
     * Routes a touch to the direction listener from outside the fragment.
     */
    static boolean handleTouch(CameraFragment fragment, View view, MotionEvent event) {
        return fragment.touchListener.onTouch(view, event);
    }

    /**
     * 视频到达后关闭加载和超时提示
     */
    void handleResult(IntBox box) {
        // Has the same effect as the eventSubject subscriber in onActivityCreated for value 2.
        if (box.value == 2) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (timeoutDialog != null) {
                timeoutDialog.dismiss();
            }
            if (connTimeoutView != null) {
                connTimeoutView.setVisibility(View.GONE);
            }
            setAllIconsEnabled(true);
        }
    }

    /**
     * 打开悬浮窗权限设置
     */
    static void onDialogClick(CameraFragment fragment, DialogInterface dialog, int which) {
        Intent intent;
        // Where the system overlay permission screen exists, it is opened for this package;
        // otherwise VideoAlertManager supplies the intent. A failure to start the activity is only
        // logged.
        if (AndroidVersion.canManageOverlayPermission()) {
            intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + BaseContext.getContext().getPackageName()));
        } else {
            intent = VideoAlertManager.getInstance2().getPermissionSettingsIntent();
        }
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接超时后关闭页面
     */
    void onConfirmClick(DialogInterface dialog, int which) {
        getActivity().finish();
    }

    static void onDialogDismiss(CameraFragment fragment, DialogInterface dialog) {
        // Clearing timeoutStart stops the state 5 timeout dialog from being shown again.
        fragment.timeoutStart = 0L;
    }

    /**
     * 打开相机配网界面
     */
    static void onDialogConfirmClick(CameraFragment fragment, DialogInterface dialog, int which) {
        // Skips the network setup screen when the fragment is detached or the activity is
        // finishing.
        if (!fragment.isDetached() && !fragment.getActivity().isFinishing()) {
            BindCameraAndConfigNetActivity.startWithConfigNet(fragment.getActivity(), UUIDA.ATARW4A1,
                    fragment.cameraModel.getDevUid(), true);
        }
    }

    static void onMonitorClick(CameraFragment fragment) {
        fragment.showLandscapeToolbar();
    }

    /**
     * 设置画质
     */
    static Object computeValue(CameraFragment fragment) {
        // Does nothing when detached or without an activity.
        if (fragment.getActivity() != null && !fragment.isDetached()) {
            // The stored quality defaults to "2", and 2 is also passed as the default to
            // NumberUtils.parseInt.
            String quality = CameraPreferences.getPreferences(fragment.cameraModel.getDevUid())
                    .getString("video_quality_pref", "2");
            // The state listener clears itself after the first quality result. On success it
            // pauses and resumes playback.
            fragment.monitor.getCameraMessageHandler().setStateListener(new ControlStateAdapter() {
                @Override
                public void onVideoQualityResult(boolean success) {
                    // 画质设置成功后重启视频
                    if (success) {
                        fragment.monitor.pausePlay();
                        fragment.monitor.resumePlay();
                    }
                    fragment.monitor.getCameraMessageHandler().setStateListener(null);
                }
            });
            fragment.monitor.setMainStream(NumberUtils.parseInt(quality, 2));
            // If the camera is offline, it reconnects starting from a reconnect count of 0.
            if (!fragment.monitor.isOnline()) {
                fragment.monitor.setReconnectCount(0);
                fragment.monitor.connect();
            }
        }
        // Only the side effects matter; the returned null is ignored.
        return null;
    }

    static void consumeValue(Object value) {
    }

    /**
     * 开始录像
     */
    static Object supplyValue(CameraFragment fragment) {
        // Starts recording to recordPath, which toggleRecord set before this call.
        fragment.monitor.toggleRecording(true, fragment.recordPath, 0, 0);
        return null;
    }

    static void onRecordStarted(CameraFragment fragment, Object value) {
        fragment.setRecording(true);
    }

    /**
     * 停止录像
     */
    static Object fetchValue(CameraFragment fragment) {
        fragment.monitor.toggleRecording(false, fragment.recordPath, 0, 0);
        return null;
    }

    static void notifyValue(CameraFragment fragment, Object value) {
        fragment.videoFileCreated = false;
        fragment.setRecording(false);
        // Recordings of 5 seconds or less are deleted, so 5 s is deleted and 6 s is kept.
        // videoFileCreated is cleared in either case, so the next recording gets a new file.
        if (fragment.recordSeconds <= 5) {
            fragment.showShortToast("录制时间太短");
            FileUtils.deleteFile(fragment.recordPath);
        } else {
            fragment.showShortToast("录像成功" + fragment.recordPath);
        }
    }

    /**
     * 竖屏时恢复界面
     */
    void updateToolbar(Toolbar toolbar) {
        toolbar.setVisibility(View.VISIBLE);
        centerLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // The preset panel comes back only if preset points were selected before; otherwise it
        // stays hidden.
        if (isPresentPointSelected()) {
            setPresentPointState(true);
        } else {
            presentPointLayout.setVisibility(View.GONE);
        }
        updatePlayerLayout(true);
        // Taps on the video are only meant to show the toolbar in landscape, so the handler is
        // removed in portrait.
        detachMonitorListener();
    }

    static void refreshToolbar(Toolbar toolbar) {
        toolbar.setVisibility(View.GONE);
    }

    static void configureToolbar(Toolbar toolbar) {
        com.jakewharton.rxbinding.view.RxView.visibility(toolbar).call(true);
    }

    static void resetToolbar(Toolbar toolbar) {
        com.jakewharton.rxbinding.view.RxView.visibility(toolbar).call(false);
    }

    /**
     * 滑出横屏工具栏
     */
    static void applyToolbarIndex(Toolbar toolbar, int offset) {
        // Slides up by the same offset it slid down by, then runs ToolbarResetTask.
        android.support.v4.view.ViewCompat.animate(toolbar).translationYBy(-offset)
                .withEndAction(ToolbarResetTask.create(toolbar)).start();
    }
}
