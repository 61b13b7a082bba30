/*
 * Runs live playback of one cloud camera inside a page and wires its controls: sound, talk,
 * recording, snapshot, pan/tilt and presets. In onActivityCreated the page takes the camera back
 * from the floating small window, gets the shared YsCameraConnAction controller, registers its
 * listeners and connects. It then looks the device up through YsCameraCloud, and when it is found,
 * playback starts. Player events arrive through playerListener and errorAction and switch the play
 * button, loading view and icons. The static methods at the end take the fragment as their first
 * argument and hold the bodies of the page's async callbacks, which is where recordPath and
 * capturePath are filled and cleared.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.BundleUtils;
import com.brirebex.smarthome.base.util.FileUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.BaseVideoUiFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.util.MediaFiles;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The views it uses (playButton, videoLayout, controlLayout and the other layouts) and the
 * recording, listening and speaking flags are inherited from BaseVideoUiFragment.
 */
public class CameraPlayFragment extends BaseVideoUiFragment {

    /**
     * Looked up once in onCreate by the model's uid; onActivityCreated uses it only as the source
     * of the camera serial when the uid is empty.
     */
    DeviceUUIDInfo deviceInfo;
    /**
     * Starts as portrait and is overwritten on every configuration change; it is passed to
     * player.updateLayout together with aspectRatio.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Read from the arguments, and -2 when the key is absent.
     */
    int presentIndex;

    /**
     * The id sent to findDevice and to the repeated lookup after the service is opened: the
     * model's uid, or the camera serial from deviceInfo when the uid is empty.
     */
    String devUid;

    /**
     * Controller taken from YsCameraConnAction.getInstance for this camera model, so other screens
     * showing the same camera can hold the same instance.
     */
    YsCameraConnAction player;
    LoadingTextView loadingView;
    InputDialogHelper verifyCodeDialog;

    /**
     * Maps player error codes onto the page; codes that match no branch change nothing.
     */
    Action1<Integer> errorAction = code -> {
        // This check stands apart from the else-if chain below, and since its code matches none of
        // those branches, only this block runs for it.
        if (code == 400901) {
            playButton.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText("设备不在线");
            setAllIconsEnabled(false);
        }
        // For 400034 and 390001 the replay button comes back and the controls stay disabled until
        // onProgress enables them again.
        if (code == 400034) {
            playButton.setVisibility(View.VISIBLE);
            setAllIconsEnabled(false);
        } else if (code == 390001) {
            playButton.setVisibility(View.VISIBLE);
            setAllIconsEnabled(false);
        } else if (code == 400036 || code == 400035) {
            //需要输入设备验证码
            if (verifyCodeDialog == null) {
                // The dialog is built on first need; once built, later errors of these two codes
                // only show it again.
                showVerifyCodeDialog();
            }
            verifyCodeDialog.setVisible(true);
        } else if (code == 400903) {
            if (getActivity() != null) {
                playButton.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                setAllIconsEnabled(false);
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.MSG_ERROR_TRANSF_TERMINAL_BINDING)
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        } else if (code != 320001 && code == 400037) {
            // Reconnects the controller and resumes play.
            player.connect();
            player.resumePlay();
        }
    };

    /**
     * Pan/tilt runs for as long as a direction button is held: ACTION_DOWN sends a start and
     * ACTION_UP sends a stop for the same direction.
     */
    View.OnTouchListener touchListener = (view, event) -> {
        int id = view.getId();
        // Direction codes follow a number-pad layout: 8 up, 2 down, 4 left, 6 right; -1 means the
        // view is not a direction button, and then only its pressed state changes.
        int direct = -1;
        if (id == R.id.direction_left_btn) {
            direct = 4;
        } else if (id == R.id.direction_right_btn) {
            direct = 6;
        } else if (id == R.id.direction_bottom_btn) {
            direct = 2;
        } else if (id == R.id.direction_top_btn) {
            direct = 8;
        }
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                if (direct > 0) {
                    controlPtz(direct, true);
                }
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                if (direct > 0) {
                    controlPtz(direct, false);
                }
                view.setPressed(false);
                break;
            default:
                break;
        }
        // Returning true consumes the gesture, so the view keeps receiving the events up to
        // ACTION_UP, and the pressed look is set by hand because no click handling runs.
        return true;
    };

    /**
     * Width-to-height factor passed to player.updateLayout; it is set to 0.5625 (9 / 16) once the
     * stream shows progress.
     */
    float aspectRatio;

    /**
     * Video height taken from the surface after layout; onStop stores it under YS_VIEW_HEIGHT, and
     * leaving landscape restores the player height from it.
     */
    int savedHeight;
    /**
     * Built on the first small-window request that lacks the overlay permission, then shown again
     * as is.
     */
    Dialog permissionDialog;

    /**
     * Listener registered on the shared controller in onActivityCreated and removed in onDestroy.
     */
    StatusListener playerListener = new StatusListener() {

        @Override
        public void onProgress(int progress, int total) {
            // Skips the UI work when the fragment is detached from its activity.
            if (!isDetached()) {
                // The work is posted to the main thread after 20 ms because the views below may
                // only be touched there.
                RxTasks.runDelayedOnMain(20L, () -> {
                    setAllIconsEnabled(true);
                    if (playButton != null) {
                        playButton.setVisibility(View.GONE);
                    }
                    if (player.isSoundOpen()) {
                        listening = true;
                        setIconSelected(3, true);
                    }
                    if (hoverView != null) {
                        hoverView.setVisibility(View.GONE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    aspectRatio = 0.5625F;
                    player.updateLayout(aspectRatio, orientation);
                    // Read after updateLayout so that it holds the height just applied.
                    savedHeight = player.getSurfaceView().getLayoutParams().height;
                    hideHoverDelayed();
                    if (DisplayUtils.isLandscape()) {
                    }
                });
            }
        }

        @Override
        public void onFileEvent(final String devId, int what) {
            // Only event 1 has an effect: it shows the loading view again; all other values are
            // ignored.
            switch (what) {
                case 1:
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSwitch(boolean before) {
        }
    };


    /**
     * The Bundle keys here must match those read in onCreate, including the spelling
     * "cameraModle"; a null model throws at once, before any fragment exists.
     */
    public static CameraPlayFragment newInstance(CameraModel cameraModle, int presentIndex) {
        if (cameraModle == null) {
            throw new IllegalArgumentException("CameraModel can't not be null.");
        }
        CameraPlayFragment fragment = new CameraPlayFragment();
        Bundle args = new Bundle();
        args.putParcelable("cameraModle", cameraModle);
        args.putInt("presentIndex", presentIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The arguments come from newInstance; a fragment made without it has no Bundle here.
        cameraModel = (CameraModel) bundle.getParcelable("cameraModle");
        presentIndex = bundle.getInt("presentIndex", -2);
        deviceInfo = getSession().getDeviceUUIDInfo(cameraModel.getDevUid());

        if (cameraModel != null) {
            readPermissions(cameraModel.getDevUid());
        }
    }

    /**
     * Each click on the replay button is passed to the action built from this fragment; the
     * subscription is made once, in onActivityCreated.
     */
    private void bindStreamObserver() {
        //点击重播按钮时隐藏按钮并重新播放
        RxView.clicks(playButton).subscribe(VoidResultAction.create(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setAllIconsEnabled(false);

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        bindStreamObserver();

        // If the floating window is playing this same camera, its player is stopped, the window is
        // hidden and its session removed, so that this page alone drives the controller.
        VideoAlertManager alertManager = VideoAlertManager.getInstance2();

        if (alertManager.isSameDevice(cameraModel.getDevUid())) {

            CameraActionCallback callback = alertManager.getPlayer();
            if (callback != null) {
                callback.stop();
            }
            VideoAlertManager.getInstance2().hide(false);

            //VideoAlertManager中的会话移除
            CameraSessionManager.getInstance().removeSession(cameraModel);
        }

        //添加控制器
        player = YsCameraConnAction.getInstance(cameraModel);
        // Callbacks go on before connect() so that no progress or error event of this connection
        // is missed.
        player.setActivity(getActivity());
        player.addPlayCallback(playerListener);
        player.setProgressCallback(this::onProgressChanged);
        player.setErrorCallback(errorAction);

        String user = AppApplication.getInstance().getUserName();

        // Error code 10011 from the lookup leads to openService and a second lookup;
        // ErrorHandlerAction gets the user and action1 so that the second lookup can report to the
        // same success action.
        final YsCameraCloud s = getDeviceManager().getYsCameraCloud();
        //萤石云此处使用的是设备序列号SerialNumber
        devUid = cameraModel.getDevUid();
        // The cloud side uses the device serial number as its id, so the serial from deviceInfo
        // stands in for an empty uid.
        if (TextUtils.isEmpty(devUid)) {
            devUid = deviceInfo.uuidaInfo.cameraSnid();
        }

        player.connect();

        Action1<DeviceUUIDInfo> action1 = DeviceInfoAction.create(this);
        Action1<Throwable> action2 = ErrorHandlerAction.create(this, s, user, action1);

        // bindToLifecycle ties the lookup to the fragment's lifecycle; on success the device info
        // is set on the controller and play is started.
        s.findDevice(user, devUid)
                .compose(bindToLifecycle())
                .subscribe(action1, action2);

        // Must run after the controller exists, because it moves the controller's root layout into
        // videoLayout.
        setupPlayerView();

        // Each visible direction button loses its click listener and gets the touch listener, so a
        // press and release pair drives the camera instead of a click.
        if (directionLayout != null) {
            for (int i = 0; i < directionLayout.getChildCount(); i++) {
                View childAt = directionLayout.getChildAt(i);
                if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                    childAt.setOnClickListener(null);
                    childAt.setOnTouchListener(touchListener);
                }
            }
        }

        // Builds the verify-code dialog early; errorAction later only has to make it visible.
        showVerifyCodeDialog();
    }

    private void setupPlayerView() {

        // The stored height from an earlier visit wins; 0 or less means none was stored, and the
        // fallback is 210 dp converted to pixels.
        int viewHeight = SharedPreferenceHelper.getInstance().getCameraYsPrefs().getInteger("YS_VIEW_HEIGHT").get();
        if (viewHeight <= 0) {
            viewHeight = DensityUtils.dp2px(BaseContext.getContext(), 210);
        }

        // The root layout goes in at index 0 with MATCH_PARENT sizes (-1); that insertion shifts
        // the old children up by one, so removeViewAt(2) drops the child that was at index 1, and
        // the new loading view takes its slot at index 2.
        FrameLayout rootLayout = player.getRootLayout();

        //全屏
        videoLayout.addView(removeFromParent(rootLayout), 0, new RelativeLayout.LayoutParams(-1, -1));
        //移除添加loading框
        videoLayout.removeViewAt(2);
        loadingView = new LoadingTextView(getActivity());
        RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // -1 is RelativeLayout.TRUE, so the WRAP_CONTENT (-2) loading view sits in the centre of
        // videoLayout.
        loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        loadingView.setLayoutParams(loadingLayoutParams);
        videoLayout.addView(loadingView, 2);

        // After the fallback above the height is positive, so videoLayout takes the stored or
        // default height.
        if (viewHeight > 0) {
            ViewGroup.LayoutParams newLayoutParams = videoLayout.getLayoutParams();
            newLayoutParams.height = viewHeight;
            videoLayout.setLayoutParams(newLayoutParams);
        }
    }

    /**
     * 恢复播放器的View
     */
    public void restorePlayerView() {
        // Only acts while the floating window is shown; the player's view is then brought back
        // into this page.
        if (VideoAlertManager.getInstance2().isShowing()) {

            // When videoLayout already holds a different player, the current view is left where it
            // is and nothing is restored.
            if (CameraUtils.hasOtherPlayer(videoLayout, player)) {
                //已经attatched一个新的player，当前playerView不可用
            } else {
                // The root layout is taken out of its current parent first, since a view can have
                // only one parent.
                FrameLayout rootLayout = player.getRootLayout();

                if (rootLayout != null) {
                    //Removing from a parent
                    removeFromParent(rootLayout);
                    videoLayout.addView(rootLayout, 0);
                }
                controlLayout.setVisibility(View.VISIBLE);
                if (recording && noticeLayout != null) {
                    noticeLayout.setVisibility(View.VISIBLE);
                }
                // Playback resumes once the surface of the moved view is ready.
                player.playWhenSurfaceReady();
            }
        }
    }

    /**
     * Builds the dialog only once; the text it returns goes through TextAction to onVerifyCode,
     * which saves the code and retries.
     */
    final void showVerifyCodeDialog() {
        if (verifyCodeDialog == null) {
            verifyCodeDialog = new InputDialogHelper((BaseActivity) getActivity());
            verifyCodeDialog.showDialog(BaseContext.getString2(R.string.alert), "输入设备验证码",
                    TextAction.create(this));
        }
    }

    @Override
    public void showSmallWindow() {
        if (player == null) {
            return;
        }

        // A camera that is not online cannot move to the small window; only a toast is shown.
        if (!player.isOnline()) {
            showShortToast(getString(R.string.camera_show_loading));
            return;
        }
        showShortToast("小窗显示");
        // 加入小窗播放
        VideoAlertManager alert = VideoAlertManager.getInstance2();
        // A window that is already showing is left as it is.
        if (alert.isShowing()) {
            return;
        }

        // The page's controls are hidden while the video plays in the floating window;
        // restorePlayerView shows them again.
        controlLayout.setVisibility(View.GONE);

        // The window opens at the left edge, just below the action bar, and is shown after 20 ms.
        BundleUtils.Builder builder = new BundleUtils.Builder();
        builder.putInt2("left_x", 0);
        builder.putInt2("left_y", DisplayUtils.getActionBarHeight());
        alert.setActivity(getActivity()).setContent(player.getRootLayout(), player)
                .showDelayed(cameraModel, 20, TimeUnit.MILLISECONDS, builder.getBundle());

        //检查系统提示窗权限
        if (!VideoAlertManager.getInstance2().hasOverlayPermission()) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
            // The dialog's OK button opens the overlay permission settings through
            // onPermissionClick.
            if (permissionDialog == null) {
                permissionDialog = builder2.setTitle(android.R.string.dialog_alert_title)
                        .setMessage(R.string.open_system_alert_permission)
                        .setPositiveButton(android.R.string.ok, DialogClickListener.create(this))
                        .create();
            }
            // Gravity is set only when the dialog window is active.
            Window dialogWindow = permissionDialog.getWindow();
            if (dialogWindow != null && dialogWindow.isActive()) {
                dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
            }
            permissionDialog.show();
        }
    }

    /**
     * Receives the progress value from the controller; only values from 0 to 100 are checked.
     */
    private void onProgressChanged(Integer progress) {

        if (progress >= 0 && progress <= 100) {
            if (loadingView != null) {
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Stored first so that updatePlayerSize and later layout calls use the new orientation.
        orientation = newConfig.orientation;
        BaseActivity activity = getBaseActivity();
        if (activity == null) {
            return;
        }
        //标题栏
        Toolbar toolbar = activity.getToolbar();

        // Other values, such as an undefined orientation, change nothing past the stored field.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                activity.showSystemUi();
                if (toolbar != null) {
                    toolbar.setVisibility(View.VISIBLE);
                    // The portrait panels and player size are restored 10 ms after the toolbar is
                    // shown again.
                    toolbar.postDelayed(RunnableAction.create(this), 10);
                }
                break;
            // Landscape hides every panel, the toolbar and the system bars, then lets the video
            // fill the screen.
            case Configuration.ORIENTATION_LANDSCAPE:
                centerLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                presentPointLayout.setVisibility(View.GONE);

                if (toolbar != null) {
                    toolbar.setVisibility(View.GONE);
                }

                activity.hideSystemUi();

                // false makes videoLayout MATCH_PARENT in both directions.
                updatePlayerSize(false);

                notifyPlayActivity();
                break;
        }
    }

    @Override
    protected void onControlClick(int id) {
        super.onControlClick(id);

        switch (id) {
            case R.id.player_full_Iv: {
                BaseActivity activity = getBaseActivity();

                // When the state is -1, the display's current orientation decides instead.
                int orientation1 = getOrientationState();

                if (orientation1 == Configuration.ORIENTATION_PORTRAIT
                        || (orientation1 == -1
                        && DisplayUtils.isPortrait())) {

                    // This button only requests landscape; returning to portrait is handled by
                    // onConfigurationChanged once the orientation changes.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            }
        }
    }

    private void notifyPlayActivity() {
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity) getActivity()).updateLayoutForOrientation();
        }
    }

    final void notifyPlayActivityState() {
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity) getActivity()).updateLayoutForOrientation();
        }
    }

    /**
     * hide false gives full size; hide true gives full width and the height saved from the
     * surface, or 210 dp when none was saved.
     */
    private void updatePlayerSize(final boolean hide) {
        if (videoLayout != null) {
            ViewGroup.LayoutParams windowlayout = videoLayout.getLayoutParams();
            if (!hide) {
                windowlayout.width = -1;
                windowlayout.height = -1;
            } else {
                // Reads the same layout params again.
                windowlayout = videoLayout.getLayoutParams();
                windowlayout.width = -1;
                windowlayout.height = DensityUtils.dp2px(BaseContext.getContext(), 210);

                // Only a positive saved height replaces the 210 dp default.
                if (savedHeight != -1 && savedHeight > 0) {
                    windowlayout.height = savedHeight;
                }
            }
            // After videoLayout is resized, the controller lays out its own view with the current
            // aspectRatio and orientation.
            videoLayout.setLayoutParams(windowlayout);

            //更新soft layout
            player.updateLayout(aspectRatio, orientation);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores the height only after it was measured, so a visit that never played keeps the
        // earlier value.
        if (savedHeight > 0) {
            SharedPreferenceHelper.getInstance().getCameraYsPrefs().getInteger("YS_VIEW_HEIGHT").set(savedHeight);
        }
    }

    /**
     * This method runs again when request 1005 is granted. It goes on only if the permission is
     * held and more than 500 ms have passed since takeSnapshot() last stamped lastCaptureTime.
     */
    @AfterPermissionGranted(1005)
    void getWriteExternalStoragPers() {
        // Prevents a second capture when the grant callback fires within 500 ms of the
        // takeSnapshot call that asked for the permission.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                System.currentTimeMillis() - lastCaptureTime > 500) {
            takeSnapshot();
        }
    }

    /**
     * Stamped in takeSnapshot before any check, so a request that ends without a capture still
     * stamps it.
     */
    long lastCaptureTime = 0;

    @Override
    public void takeSnapshot() {
        final FragmentActivity context = getActivity();
        // Stamped before the storage and permission checks, which the grant callback above relies
        // on.
        lastCaptureTime = System.currentTimeMillis();
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(context, R.string.remoteplayback_SDCard_disable_use);
            return;
        }

        // Capture stops with a toast when the free space is under 10 * 1024 * 1024 = 10485760 as
        // reported by getSDCardRemainSize.
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(context, R.string.remoteplayback_capture_fail_for_memory);
            return;
        }

        //Android 6.0以上需要再次动态申请读写权限
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Request 1005 matches @AfterPermissionGranted(1005), so a grant runs
            // getWriteExternalStoragPers, which calls takeSnapshot again.
            EasyPermissions.requestPermissions(this, BaseContext.getString2(R.string.show_pers_writeexternal_storage),
                    1005, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        // Without an EZPlayer nothing is captured; otherwise the capture and file writing run
        // after 20 ms through runPlayerAction.
        EZPlayer player1 = player.getPlayer();
        if (player1 != null) {
            RxTasks.runDelayed(20, PlayerActionRunner.of(this, player1));
        }
    }

    /**
     * Flips listening, updates icon 3 and passes the new state to the controller; without a
     * controller nothing changes.
     */
    @Override
    public void toggleListen() {
        if (player != null) {
            if (listening) {
                //开启到关闭
                listening = false;
                setIconSelected(3, false);
            } else {
                //关闭到开启
                listening = true;
                setIconSelected(3, true);
            }

            // The controller gets the flag after the icon, so the icon and the sound always hold
            // the same value.
            player.setSoundOpen(listening);
        }
    }

    @Override
    public void toggleRecord() {
        // Stopping: stopLocalRecord runs on the io scheduler, its result goes to handlePlayerFlag
        // on the main thread, and the icon is reset at once without waiting for that result.
        if (recording) {
            EZPlayer player1 = player.getPlayer();
            if (player1 != null) {
                Observable.fromCallable(player1::stopLocalRecord)
                        .compose(RxTasks.ioToMainTransformer())
                        .subscribe(PlayerFlagConsumer.of(this), Throwable::printStackTrace);
                setRecording(false);
            }
        } else {
            // Before a recording starts, storage must be usable and hold at least the same
            // 10485760 as for snapshots.
            if (!SDCardUtil.isSDCardUseable()) {
                showShortToast(R.string.remoteplayback_SDCard_disable_use);
                return;
            }
            if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
                showShortToast(R.string.remoteplayback_record_fail_for_memory);
                return;
            }

            EZPlayer player1 = player.getPlayer();
            // Recording starts only with a player and while isReady() holds; otherwise the call
            // does nothing.
            if (player1 != null && isReady()) {
                playRecordSound();
                // File creation and record start run on the io scheduler. recording is set from
                // the result only back on the main thread.
                Observable.fromCallable(() -> getPlayerResult(this, player1))
                        .compose(RxTasks.ioToMainTransformer())
                        .subscribe(PlayerToggleConsumer.of(this), Throwable::printStackTrace);
            }
        }
    }

    /**
     * Talk mutes listening while it runs; audioWasOn remembers whether listening was on, and
     * stopping the talk restores it.
     */
    @Override
    public void toggleTalk() {
        if (isReady()) {
            // Only when talk starts is the listening state saved, and listening is switched off
            // through toggleListen.
            if (!speaking && listening) {
                audioWasOn = true;
                toggleListen();//关闭
            } else if (!speaking) {
                audioWasOn = false;
            }

            EZPlayer player1 = player.getPlayer();
            player1.startVoiceTalk();

            // speaking is flipped here, and icon 1 tracks it.
            if (!speaking) {
                //关闭到开启
                setIconSelected(1, true);
                showShortToast("开始对讲!");
                listening = false;
                speaking = true;

                RxTasks.runDelayed(20, player1::startVoiceTalk);
            } else {
                RxTasks.runDelayed(20, player1::stopVoiceTalk);
                setIconSelected(1, false);
                showShortToast("关闭对讲!");

                speaking = false;
                //还原声音状态
                if (audioWasOn) {
                    listening = true;
                    setIconSelected(3, true);
                } else {
                    listening = false;
                    setIconSelected(3, false);
                }

                // The restored sound state goes to the controller.
                player.setSoundOpen(listening);
            }
        }
    }

    /**
     * Set only when talk starts and read when talk stops.
     */
    boolean audioWasOn = false;

    public void onMoreAction() {
        // do nothing
    }

    /**
     * direct uses the number-pad codes from touchListener; a code other than 8, 2, 4 or 6 sends
     * nothing.
     */
    void controlPtz(int direct, boolean start) {

        if (player.isSupportPTZ()) {
            EZConstants.EZPTZAction action;
            if (start) {
                action = EZConstants.EZPTZAction.EZPTZActionSTART;
            } else {
                action = EZConstants.EZPTZAction.EZPTZActionSTOP;
            }

            // The same command is sent with START on press and with STOP on release.
            switch (direct) {
                case 8: {
                    player.controlPTZ2(EZConstants.EZPTZCommand.EZPTZCommandUp, action);
                }
                break;
                case 2: {
                    player.controlPTZ2(EZConstants.EZPTZCommand.EZPTZCommandDown, action);
                }
                break;
                case 4: {
                    player.controlPTZ2(EZConstants.EZPTZCommand.EZPTZCommandLeft, action);
                }
                break;
                case 6: {
                    player.controlPTZ2(EZConstants.EZPTZCommand.EZPTZCommandRight, action);
                }
                break;
            }
        } else {
            // A device without pan/tilt support gets a toast on each press and each release.
            showShortToast("该设备不支持云台控制");
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        // Stops the shared controller; a null controller is skipped.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onPresentPointLongPress(int index) {
        final YsCameraCloud s = getDeviceManager().getYsCameraCloud();
        EZCameraInfo cameraInfo = player.getCameraInfo();
        // Preset numbers count from 1, so the point at index 0 is preset 1; a long press stores
        // the current position in it.
        s.addPreset(cameraModel.getDevUid(), cameraInfo.getCameraNo(), index + 1);
    }

    @Override
    public void onPresentPointPress(int index) {
        final YsCameraCloud s = getDeviceManager().getYsCameraCloud();
        EZCameraInfo cameraInfo = player.getCameraInfo();
        // A short press moves the camera to the preset with the same number, index + 1.
        s.movePreset(cameraModel.getDevUid(), cameraInfo.getCameraNo(), index + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is shared per camera and can outlive this page, so the page's listener
        // is taken off it.
        if (player != null) {
            // Leaves the controller itself running; only this page's listener is removed.
            player.removePlayCallback(playerListener);
        }
        if (verifyCodeDialog != null) {
            verifyCodeDialog.setVisible(false);
        }
    }

    /*
     * The page's callbacks, each on its own for the callback classes of this package.
     */

    /**
     * The stream runs: controls on, loading views off, the video at 9:16.
     */
    static void onPlayProgress(CameraPlayFragment fragment) {
        // Same steps as playerListener.onProgress, but run at once on the calling thread.
        fragment.setAllIconsEnabled(true);
        if (fragment.playButton != null) {
            fragment.playButton.setVisibility(View.GONE);
        }
        if (fragment.player.isSoundOpen()) {
            fragment.listening = true;
            fragment.setIconSelected(3, true);
        }
        if (fragment.hoverView != null) {
            fragment.hoverView.setVisibility(View.GONE);
        }
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        // 0.5625 is 9 / 16.
        fragment.aspectRatio = 0.5625F;
        fragment.player.updateLayout(fragment.aspectRatio, fragment.orientation);
        // Saved from the surface after updateLayout, then stored by onStop.
        fragment.savedHeight = fragment.player.getSurfaceView().getLayoutParams().height;
        fragment.hideHoverDelayed();
    }

    /**
     * Forwards to touchListener and returns its result, which is always true.
     */
    static boolean handleTouch(CameraPlayFragment fragment, View view, MotionEvent event) {
        return fragment.touchListener.onTouch(view, event);
    }

    /**
     * Forwards a player code to errorAction.
     */
    static void handlePlayerMode(CameraPlayFragment fragment, Integer code) {
        fragment.errorAction.call(code);
    }

    /**
     * Forwards a progress value to onProgressChanged.
     */
    static void handlePlayerInt(CameraPlayFragment fragment, Integer progress) {
        fragment.onProgressChanged(progress);
    }

    /**
     * 点击重播按钮时隐藏按钮并重新播放
     */
    static void onReplayClick(CameraPlayFragment fragment, Void v) {
        // The button is hidden before retry so that it cannot be pressed twice; errorAction shows
        // it again if the new attempt fails.
        RxView.visibility(fragment.playButton).call(false);
        if (fragment.player != null) {
            fragment.player.retry();
        }
    }

    /**
     * A found device starts playback; null means the lookup returned no device, and a toast asks
     * the user to unbind it.
     */
    static void onDeviceFound(CameraPlayFragment fragment, DeviceUUIDInfo info) {
        if (info != null) {
            // The cast holds only when the info's deviceInfo is a YsDeviceInfo.
            YsDeviceInfo ysDeviceInfo = (YsDeviceInfo) info.deviceInfo;
            fragment.player.setDeviceInfo(ysDeviceInfo);
            // connAction is pointed at the same controller, then play resumes and starts.
            fragment.connAction = fragment.player;
            fragment.connAction.resumePlay();
            fragment.connAction.start();
        } else {
            fragment.showShortToast("当前设备已被终端删除,请解除绑定");
        }
    }

    /**
     * 未开通萤石云服务时先开通，成功后重新查找设备
     */
    static void onFindDeviceError(CameraPlayFragment fragment, YsCameraCloud s, String user, Action1 action1, Throwable throwable) {
        // Only a BaseException with error code 10011 leads to opening the service; any other
        // failure hides the loading view and shows a toast.
        if (throwable instanceof BaseException && ((BaseException) throwable).getErrorCode() == 10011) {
            // The callback runs the device lookup again once the service is open.
            s.openService(fragment.getActivity(), user, BooleanCallAction.create(fragment, s, user, action1));
        } else {
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.GONE);
            }
            fragment.showShortToast("查找设备失败");
        }
    }

    /**
     * A false result does nothing, so the page keeps its loading state.
     */
    static void onServiceOpened(CameraPlayFragment fragment, YsCameraCloud s, String user, Action1 action1, Boolean success) {
        if (success) {
            fragment.showShortToast("开通萤石云服务成功");
            // The repeated lookup prints its errors only, so a second failure cannot call
            // openService again.
            s.findDevice(user, fragment.devUid)
                    .compose(fragment.bindToLifecycle())
                    .subscribe(action1, Throwable::printStackTrace);
        }
    }

    /**
     * Nothing happens without a camera model, and the dialog then stays open.
     */
    static void onVerifyCode(CameraPlayFragment fragment, CharSequence sequence) {
        if (fragment.cameraModel != null) {
            EZPlayer ezPlayer = fragment.player.getPlayer();
            // The code is stored per camera uid in YsLocalStore, so it can be read back later for
            // this camera.
            YsLocalStore.getInstance().saveValue(fragment.cameraModel.getDevUid(), sequence.toString());
            if (ezPlayer != null) {
                // The code is set on the EZPlayer before retry so that the new attempt uses it.
                ezPlayer.setPlayVerifyCode(sequence.toString());
            }
            if (fragment.player != null) {
                fragment.player.retry();
            }
            // Hides the dialog; it is built once and stays for later codes 400035 and 400036.
            fragment.verifyCodeDialog.setVisible(false);
        }
    }

    /**
     * Opens the overlay permission settings chosen by VideoAlertManager.
     */
    static void onPermissionClick(CameraPlayFragment fragment, android.content.DialogInterface dialog, int which) {
        Intent intent = VideoAlertManager.getInstance2().getPermissionSettingsIntent();
        // An intent that cannot be started throws here; the exception is only printed, so the page
        // stays open.
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 竖屏时恢复控制面板
     */
    static void showPortraitPanels(CameraPlayFragment fragment) {
        // The panels hidden for landscape come back; the preset layout is shown only when present
        // points are selected.
        fragment.centerLayout.setVisibility(View.VISIBLE);
        fragment.bottomLayout.setVisibility(View.VISIBLE);
        if (fragment.isPresentPointSelected()) {
            fragment.setPresentPointState(true);
        } else {
            fragment.presentPointLayout.setVisibility(View.GONE);
        }
        // true restores the saved or 210 dp height, and the activity is told to relayout.
        fragment.updatePlayerSize(true);
        fragment.notifyPlayActivityState();
    }

    /**
     * 抓拍: saves the captured picture of the player and reports the path.
     */
    static void runPlayerAction(CameraPlayFragment fragment, EZPlayer player1) {
        // A null bitmap means no capture was made, and the method ends without a toast.
        Bitmap bitmap = player1.capturePicture();
        if (bitmap != null) {
            // finally recycles the bitmap on every path, including the early return and a failed
            // save.
            try {
                fragment.playShutterSound();
                // The pattern holds a slash, so the date becomes a folder and HHmmSSS (hour,
                // minute, milliseconds) the file name inside it.
                File file = FileUtils.createFile(MediaFiles.getYsCaptureDir(fragment.cameraModel.getDevUid()),
                        new SimpleDateFormat("yyyyMMdd/HHmmSSS", Locale.getDefault()).format(new Date()) + ".jpg");
                // An empty path stops the save, and capturePath keeps its old value.
                if (TextUtils.isEmpty(file.getPath())) {
                    return;
                }
                fragment.capturePath = file.getPath();
                // The bitmap is written only if createFile left a file on disk.
                if (file.exists()) {
                    FileUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, fragment.capturePath);
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    // The scan of the folder is skipped when the activity is gone or finishing.
                    new MediaScanner(activity).scanFile(file.getParent(), "jpg");
                }
                // The toast must be shown on the main thread, so a single value is moved there
                // before onSnapshotSaved runs.
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(value -> onSnapshotSaved(fragment, value))
                        .doOnError(Throwable::printStackTrace)
                        .subscribe();
            } finally {
                bitmap.recycle();
            }
        }
    }

    static void onSnapshotSaved(CameraPlayFragment fragment, Integer value) {
        fragment.showShortToast("抓拍成功" + fragment.capturePath);
        // Cleared after each report so that the next toast shows only its own path.
        fragment.capturePath = "";
    }

    /**
     * Starts a local recording into a new file of the Ys video directory.
     */
    static Boolean getPlayerResult(CameraPlayFragment fragment, EZPlayer player1) {
        // Same folder-and-name pattern as snapshots, with an .mp4 ending in the video folder of
        // this camera.
        File file = FileUtils.createFile(MediaFiles.getYsVideoDir(fragment.cameraModel.getDevUid()),
                new SimpleDateFormat("yyyyMMdd/HHmmSSS", Locale.getDefault()).format(new Date()) + ".mp4");
        Boolean result;
        // The path is kept only when recording starts; handlePlayerFlag shows it when recording
        // stops and clears it.
        if (player1.startLocalRecordWithFile(file.getPath())) {
            fragment.recordPath = file.getPath();
            result = true;
        } else {
            // A failed start leaves recordPath null, so a later stop reports failure.
            fragment.recordPath = null;
            result = false;
        }
        return result;
    }

    /**
     * Sets recording from the start result on the main thread, so a failed start leaves the icon
     * off.
     */
    static void handlePlayerToggle(CameraPlayFragment fragment, Boolean result) {
        fragment.recording = result;
        fragment.setRecording(result.booleanValue());
    }

    /**
     * Success needs both a true result from stopLocalRecord and a path kept from the start;
     * anything else shows the failure toast.
     */
    static void handlePlayerFlag(CameraPlayFragment fragment, Boolean success) {
        // recordPath is cleared after a successful report, so a repeated stop reports failure.
        if (success && !TextUtils.isEmpty(fragment.recordPath)) {
            fragment.showShortToast("录像成功" + fragment.recordPath);
            fragment.recordPath = null;
        } else {
            fragment.showShortToast("录像失败");
        }
    }
}
