/*
 * Plays a live P2P camera stream inside a fragment and runs its controls: recording, talk and
 * listen audio, snapshots, direction and preset-point commands, the defence toggle, full-screen
 * and a floating small window. onCreate reads the camera model from the arguments, subscribes to
 * the manager's intents and registers a close-system-dialogs receiver; onActivityCreated then
 * calls initPlayer, which obtains or reuses a YooseeCameraController, puts its P2PView at the
 * bottom of videoLayout, and either logs in first or connects at once. Playback events come back
 * as Intents to handleP2PIntent, which sizes the view once frames appear and stores that height
 * per device. The resumed and paused flags decide which intents are acted on, and while the device
 * reports offline a 5-second poll keeps asking for its friend status. The static helpers at the
 * end only forward to the private methods for the LivePlayer* callback classes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.BundleUtils;
import com.brirebex.smarthome.base.util.FileUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.base.util.os.AndroidVersion;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.BaseVideoUiFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.CameraPasswordController;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CloseDialogReceiver;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeFriendBean;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.util.MediaFiles;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.P2PCallbackHandler;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeCameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class YooseeVideoFragment extends BaseVideoUiFragment {

    /**
     * Position passed to newInstance; -2 when the argument is missing. Only stored here.
     */
    private int presentIndex;
    private DeviceUUIDInfo deviceInfo;
    /**
     * Same object as connAction once initPlayer has run; null before that, so callbacks that can
     * fire early check it.
     */
    YooseeCameraController player;
    /**
     * Per-camera command dispatcher; it gets every intent that is not a friend-status reply and
     * reports parsed results to messageAction.
     */
    CameraCommandDispatcher dispatcher;
    String devUid;//用于连接的唯一标识
    /**
     * View password after P2PHandler.EntryPassword; every command sent to the device (defence,
     * settings, preset moves) passes this value, not the raw one.
     */
    private String viewPassword;
    private CameraPasswordController rejectHandler;
    /**
     * Set when offline polling starts; onFriendStatusIntent reconnects on an online report only
     * while this is true. onDestroy clears it.
     */
    boolean statusPolling = false;
    private CloseDialogReceiver closeDialogReceiver = null;
    /**
     * Filled from the device's preset-point support reply; isControlEnabled returns it and stays
     * false until a reply with result 1 arrives.
     */
    boolean prepointSupported = false;
    boolean defenceEnabled = false;
    /**
     * Direction code of the last touched arrow: 0 left, 1 right, 2 top, 3 bottom, -1 for any other
     * view.
     */
    int direction;
    private TextView timeoutView;
    YooseeManager yooseeManager;

    /**
     * 关闭窗口监听页面关联的窗口关闭事件并链接到回调方法停止播放视频
     */
    final CloseDialogReceiver.CloseDialogListener dialogListener = new CloseDialogReceiver.CloseDialogListener() {
        @Override
        public void onRecentApps() {

        }

        @Override
        public void onHomePressed() {
            stopPlayerAsync();
        }
    };
    /**
     * Built on the first need and then reused, so repeated small-window requests show the same
     * dialog.
     */
    Dialog permissionDialog;
    private View.OnTouchListener touchListener = this::onDirectionTouch;
    Action1<YooseeSetBean> messageAction;
    ImageView hoverImageView;
    /**
     * Set in onCreate; the first-frame log in handleP2PIntent prints the milliseconds since then.
     */
    long startTime;
    /**
     * Last pixel height of the video area; saved under "YS_VIEW_HEIGHT" plus devUid when positive,
     * and applyViewHeight ignores it when it is zero or less.
     */
    int viewHeight;
    /**
     * Passed to dispatcher.handleIntent so it can see the page state: connected means resumed,
     * busy means paused.
     */
    CameraCommandDispatcher.ResponseGate playStateCallback = new CameraCommandDispatcher.ResponseGate() {
        @Override
        public boolean isConnected() {
            return resumed;
        }

        @Override
        public boolean isBusy() {
            return paused;
        }
    };
    Subscription statusSubscription;
    /**
     * Both flags start false, so handleP2PIntent already accepts intents before the first
     * onResume; only after onPause (paused true, resumed false) are they dropped.
     */
    boolean resumed = false;
    boolean paused = false;
    /**
     * Only the listen toasts check this flag.
     */
    boolean showToasts = true;

    /**
     * Throws on a null model. The argument keys, including the spelling "cameraModle", must match
     * what onCreate reads back.
     */
    public static YooseeVideoFragment newInstance(CameraModel cameraModel, int position) {
        if (cameraModel == null) {
            throw new IllegalArgumentException("CameraModel can't not be null.");
        }
        final Bundle args = new Bundle();
        args.putParcelable("cameraModle", cameraModel);
        args.putInt("presentIndex", position);
        YooseeVideoFragment fragment = new YooseeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startTime = System.currentTimeMillis();
        Bundle args = getArguments();
        cameraModel = args.getParcelable("cameraModle");
        devUid = cameraModel.getDevUid();
        // Stores the encoded form because the device command calls below expect it.
        viewPassword = P2PHandler.getInstance().EntryPassword(cameraModel.getViewPwdWithDef());
        dispatcher = CameraCommandDispatcher.getInstance(cameraModel);
        rejectHandler = new CameraPasswordController();
        presentIndex = args.getInt("presentIndex", -2);
        deviceInfo = getSession().getDeviceUuidInfo(cameraModel.getDevUid());
        if (cameraModel != null) {
            readPermissions(cameraModel.getDevUid());
        }
        yooseeManager = YooseeManager.getInstance();
        Action1<Intent> intentAction = this::onFriendStatusIntent;
        // Each intent is delivered on the main thread until the fragment is destroyed and goes to
        // onFriendStatusIntent.
        yooseeManager.subscribeIntents(
                observable -> observable.compose(bindUntilDestroy2()).compose(RxTasks.ioToMainTransformer()),
                intentAction
        );
        // Registered on the activity; onDestroy unregisters it from getActivity(), so both must be
        // the same activity.
        registerCloseReceiver(getActivity());
        closeDialogReceiver.addListener(dialogListener);
    }

    /**
     * Friend-status replies drive reconnection: when the device is online and polling is active,
     * the view reconnects, connects and the poll subscription ends. A stored status of 0 is
     * handled as offline and shows the timeout label and starts polling; startStatusPolling reuses
     * a live subscription, so repeated replies do not stack polls.
     */
    private void onFriendStatusIntent(Intent intent) {
        if (TextUtils.equals(intent.getStringExtra("yoosee_type"), "vRetGetIndexFriendStatus")) {
            if (yooseeManager.isFriendOnline(devUid) && statusPolling) {
                reconnectPlayer();
                player.connect();
                RxTasks.unsubscribe(statusSubscription);
            }
            if (getFriendStatus() == 0) {
                showConnectionTimeout();
                startStatusPolling();
            }
        } else {
            // Any other intent type is parsed by the dispatcher, which reports back through
            // messageAction.
            dispatcher.handleIntent(intent, playStateCallback);
        }
    }

    /**
     * Runs stopPlayer on the io scheduler because stopping the media player may block; the result
     * is discarded and errors are only printed.
     */
    private void stopPlayerAsync() {
        Observable.just(null)
                .map(this::stopPlayer)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Stops the shared MediaPlayer and swallows any Throwable so the flags below still get set.
     * Then it marks the controller status as not ready and rejected, so a later resume does a full
     * connect. Returns -1 when there is no player or no status, 1 otherwise.
     */
    private Integer stopPlayer(Object ignored) {
        try {
            MediaPlayer.getInstance().stop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Integer result;
        if (player == null) {
            result = -1;
        } else {
            P2PCallbackHandler state = player.getStatus();
            if (state == null) {
                result = -1;
            } else {
                state.connectReady = false;
                state.rejected = true;
                result = 1;
            }
        }
        return result;
    }

    void startStatusPolling() {
        statusPolling = true;
        // Only one poll runs at a time; a call while one is active just sets the flag.
        if (statusSubscription == null || statusSubscription.isUnsubscribed()) {
            // First tick after 10 ms, then every 5000 ms; each tick asks the manager for this
            // device's status and the answer comes back through onFriendStatusIntent. The
            // subscription ends on destroy or when the device comes online.
            statusSubscription = Observable.interval(10L, 5000L, TimeUnit.MILLISECONDS)
                    .compose(RxTasks.ioToMainTransformer())
                    //直到页面销毁为止
                    .compose(YooseeVideoFragment.this.bindUntilDestroy2())
                    .subscribe(aLong -> yooseeManager.requestFriendStatus(new String[]{devUid}));
        }
    }

    private void registerCloseReceiver(Context context) {
        // A new receiver replaces the field on each call; onCreate is the only caller shown.
        closeDialogReceiver = new CloseDialogReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(closeDialogReceiver, intentFilter);
    }

    private void unregisterCloseReceiver(Context context) {
        // Skips unregistering when registerCloseReceiver never ran.
        if (closeDialogReceiver != null) {
            context.unregisterReceiver(closeDialogReceiver);
        }
    }

    @Override
    public void onPause() {
        // Tells the controller not to stop on pause before the base class handles onPause.
        if (player != null) {
            player.setStopOnPause(false);
        }
        super.onPause();
        resumed = false;
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        paused = false;
        // On return to the page, an offline device gets the timeout label and polling; otherwise a
        // rejected or not-ready connection shows the spinner and the snapshot hover until frames
        // arrive.
        if (getFriendStatus() == 0) {
            showConnectionTimeout();
            startStatusPolling();
        } else {
            P2PCallbackHandler state = yooseeManager.getP2PState();
            boolean ready = state.connectReady;
            boolean rejected = state.rejected;
            if (rejected || !ready) {
                progressBar.setVisibility(View.VISIBLE);
                showHover();
            }
        }
    }

    /**
     * -1 when the device is not in the friend list, so callers can tell unknown from a real
     * status.
     */
    final int getFriendStatus() {
        YooseeFriendBean friend = yooseeManager.getFriend(devUid);
        return friend != null ? friend.getStatus() : -1;
    }

    /**
     * -1 when the device is not in the friend list; onDispatcherResult relies on this to fall back
     * to the device reply.
     */
    final int getDefenceState() {
        YooseeFriendBean friend = yooseeManager.getFriend(devUid);
        return friend != null ? friend.getDefenceState() : -1;
    }

    /**
     * Shows the play button, hides the spinner and shows a white offline label under playBtn. The
     * label is looked up by id first and created only once; later calls just make it visible
     * again.
     */
    final void showConnectionTimeout() {
        com.jakewharton.rxbinding.view.RxView.visibility(playButton).call(true);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (timeoutView == null) {
            timeoutView = (TextView) videoLayout.findViewById(R.id.camera_conn_timeout);
        }
        if (timeoutView == null) {
            timeoutView = new TextView(getActivity());
            timeoutView.setId(R.id.camera_conn_timeout);
            timeoutView.setText("不在线");
            timeoutView.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.playBtn);
            // -1 is RelativeLayout.TRUE, so the label is centred horizontally.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            videoLayout.addView(timeoutView, layoutParams);
        } else {
            timeoutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isControlEnabled() {
        // Called before a preset-point action; shows a "not supported" toast and blocks the action
        // until the device reports support.
        if (!prepointSupported)
            showShortToast("不支持记忆点");
        return prepointSupported;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only arrows visible at this point get the touch listener; a button shown later would
        // have none.
        if (directionLayout != null) {
            for (int i = 0; i < directionLayout.getChildCount(); i++) {
                View child = directionLayout.getChildAt(i);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    child.setOnTouchListener(touchListener);
                }
            }
        }
        // Runs here rather than in onCreate because it needs the views the base class has
        // inflated.
        initPlayer();
    }

    private void restoreViewHeight() {
        if (alarmView != null) {
            alarmView.setVisibility(View.VISIBLE);
        }
        // Restores the height saved by handleP2PIntent, so the layout has its final size before
        // the first frame. Example: a stored 600 sets videoLayout to 600 px; the -1 default or 0
        // leaves the layout as it is.
        Integer integer = SharedPreferenceHelper.getInstance().getCameraYooseePrefs()
                .getInteger("YS_VIEW_HEIGHT" + devUid, -1).get();
        if (integer != null && integer > 0) {
            viewHeight = integer;
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.height = viewHeight;
            videoLayout.setLayoutParams(layoutParams);
        }
    }

    private void initPlayer() {
        // Icons stay disabled until the base class sees the player is ready.
        setAllIconsEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        restoreViewHeight();
        boolean alertSame = false;
        VideoAlertManager videoAlertManager = VideoAlertManager.getInstance2();
        // When the floating window is already playing this same camera, its controller is taken
        // over so one stream is not opened twice; if the window has no player a new controller is
        // obtained.
        if (videoAlertManager.isShowing() && cameraModel.equals(videoAlertManager.getCameraModel())) {
            alertSame = true;
            YooseeCameraController old = (YooseeCameraController) videoAlertManager.getPlayer();
            if (old != null) {
                connAction = old;
            } else {
                connAction = YooseeCameraController.obtain(cameraModel);

            }
        } else {
            alertSame = false;
            connAction = YooseeCameraController.obtain(cameraModel);
        }
        player = (YooseeCameraController) connAction;
        player.setAutoConnect(true);
        CameraSessionManager.getInstance().addCamera(cameraModel);
        // The taken-over window is hidden and the stream stopped, then started again below for
        // this page.
        if (alertSame) {
            VideoAlertManager.getInstance2().hide(false);
            player.stop();
        }
        player.start();
        // Second subscription to the manager's intents; this one feeds playback events to
        // handleP2PIntent until destroy.
        yooseeManager.getIntentStream()
                .compose(RxTasks.ioToMainTransformer())
                .compose(YooseeVideoFragment.this.bindUntilDestroy2())
                .subscribe(this::handleP2PIntent, Throwable::printStackTrace);
        P2PView view = player.getView();
        // When the surface is destroyed the player is stopped, so no frames are decoded into a
        // missing surface.
        view.getHolder().addCallback(surfaceCallback);
        // Index 0 places the video below every other child of videoLayout, so overlays and
        // controls stay on top.
        videoLayout.addView(removeFromParent(view), 0);
        player.addListener(videoListener);
        // Without a session it logs in once with the app's id, and the callback built by
        // LivePlayerBooleanAction receives the result. With a session it shows the preview,
        // connects and asks for the friend status straight away.
        if (!yooseeManager.isLoggedIn()) {
            String uid = AppApplication.getInstance().getCid();
            Action1<Boolean> booleanAction = LivePlayerBooleanAction.of(this);
            yooseeManager.loginOnce(uid, booleanAction);
        } else {
            reconnectPlayer();
            player.connect();
            yooseeManager.requestFriendStatus(new String[]{devUid});
        }
        messageAction = this::onDispatcherResult;
        dispatcher.addListener(messageAction);
        // Status 1 from the friend list means defence on; -1 or any other value shows it as off
        // until the device replies.
        defenceEnabled = getDefenceState() == 1;
        updateDefenceIcon();
    }

    /**
     * Preset support replies for another deviceId are ignored, and results other than 0 or 1 leave
     * the flag unchanged. For defence results the friend-list state wins when it is known; the raw
     * reply is used only when the friend is missing (-1). Example: friend state 0 and reply 1
     * gives defenceEnabled false.
     */
    private void onDispatcherResult(YooseeSetBean bean) {
        if (bean != null) {
            if (bean.matchesName("vRecvGetPrepointSurpporte")) {
                Intent intent = (Intent) bean.obj;
                int result = intent.getIntExtra("result", 0);
                if (TextUtils.equals(intent.getStringExtra("deviceId"), devUid)) {
                    if (result == 0) {
                        prepointSupported = false;
                    } else if (result == 1) {
                        prepointSupported = true;
                    }
                }
            } else if (bean.matchesName("vRetGetRemoteDefenceResult")) {
                int value = (Integer) bean.obj;
                if (getDefenceState() == -1) {
                    defenceEnabled = value == 1;
                } else {
                    defenceEnabled = getDefenceState() == 1;
                }
                updateDefenceIcon();
            }
        }
    }

    /**
     * alarmView must exist; restoreViewHeight and this method both use it.
     */
    final void updateDefenceIcon() {
        if (!defenceEnabled) {
            alarmView.setImageResource(R.drawable.dis_updatedefensegate);
        } else {
            alarmView.setImageResource(R.drawable.updatedefensegate);
        }
    }

    @Override
    protected void onControlClick(int id) {
        super.onControlClick(id);
        switch (id) {
            case R.id.player_full_Iv:
                final BaseActivity activity = getBaseActivity();
                final int state = getOrientationState();
                // Full screen is only entered from portrait: orientation state 1, or state -1 with
                // a portrait display. The landscape layout itself is built in
                // onConfigurationChanged.
                if (state == 1 || (state == -1 && DisplayUtils.isPortrait())) {
                    VideoAlertManager videoAlertManager = VideoAlertManager.getInstance2();
                    //如果小窗正在播放并且是这个摄像头，则不允许全屏
                    if (videoAlertManager.isSameDevice(devUid)) {
                        showShortToast("小窗模式无法全屏");
                        return;
                    }
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.alarmIv:
                // The icon flips before the device answers; a later defence result can set it back
                // through onDispatcherResult.
                defenceEnabled = !defenceEnabled;
                boolean enabled = defenceEnabled;
                updateDefenceIcon();
                P2PHandler.getInstance().setRemoteDefence(devUid, viewPassword, (enabled ? 1 : 0));
                break;
            default:
                break;
        }
    }

    public void showCameraView() {
        VideoAlertManager videoAlertManager = VideoAlertManager.getInstance2();
        // Only acts while the floating window is showing; it moves the stream back into the page.
        if (!videoAlertManager.isShowing() || CameraUtils.allNull(videoLayout, player)) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        if (recording && noticeLayout != null) {
            noticeLayout.setVisibility(View.VISIBLE);
        }
        showHover();
        reconnectPlayer();
        player.start();
        P2PView cameraView = player.getView();
        if (cameraView != null) {
            removeFromParent(cameraView);
            cameraView.setZOrderMediaOverlay(true);
            // Index 0 keeps the video under the overlays; media-overlay Z order puts the
            // SurfaceView above other surfaces in the window.
            videoLayout.addView(cameraView, 0);
            cameraView.setVisibility(View.GONE);
            cameraView.setVisibility(View.VISIBLE);
        }
        if (cameraView != null) {
            // Checks the surface at 100 ms and then every 250 ms. takeUntil passes on the tick
            // where the surface became valid and then completes, so connectWhenSurfaceValid
            // connects on that tick; earlier ticks find no valid surface and do nothing.
            Observable.interval(100L, 250L, TimeUnit.MILLISECONDS)
                    .takeUntil(aLong -> cameraView.getHolder().getSurface().isValid())
                    .compose(RxTasks.ioToMainTransformer())
                    .subscribe(aLong -> connectWhenSurfaceValid(cameraView), Throwable::printStackTrace);
            timber.log.Timber.tag("YooseeVideoFragment").d("yooseeCameraAction has un valid surface ....");
        }
    }

    /**
     * Marks the status not ready and rejected before connecting, so the state flags stay accurate
     * until frames show.
     */
    private void connectWhenSurfaceValid(P2PView view) {
        if (view.getHolder().getSurface().isValid()) {
            P2PCallbackHandler state = player.getStatus();
            if (state != null) {
                state.connectReady = false;
                state.rejected = true;
            }
            player.connect();
        }
    }

    /**
     * Does not connect by itself: it shows the hover and loads a fresh snapshot into it as a
     * preview, and callers call connect afterwards.
     */
    final void reconnectPlayer() {
        showHover();
        player.captureSnapshot()
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(this::showPreviewImage, Throwable::printStackTrace);
    }

    private void showPreviewImage(File file) {
        // Glide is bound to the fragment, so loading is skipped once it is detached. Disk caching
        // is off, so a new snapshot at the same path is read again.
        if (hoverView != null && isAdded()) {
            Glide.with(this).fromFile().skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).load(file).centerCrop().crossFade(200).into(hoverView);
        }
    }

    // yoosee_type: 1 开始播放, 2 发送开始广播, 0 连接被拒绝, 3 画面已显示
    private void handleP2PIntent(Intent intent) {
        // Dropped only after onPause; see the resumed and paused fields.
        if (intent != null && (!paused || resumed)) {
            P2PHandler p2pHandler = P2PHandler.getInstance();
            int yooseeType = intent.getIntExtra("yoosee_type", -1);
            timber.log.Timber.tag("YooseeVideoFragment").d("yooseeType=?\t" + yooseeType);
            if (yooseeType == 1) {
                // Element 0 is the frame type and element 1 the scale, kept in static P2PView
                // fields; scale 0 later means a 4:3 frame and anything else 16:9.
                int[] typeState = intent.getIntArrayExtra("type_state");
                P2PView.type = typeState[0];
                P2PView.scale = typeState[1];
                p2pHandler.openAudioAndStartPlaying(1);
            } else if (yooseeType == 2) {
                player.getView().sendStartBrod();
            } else if (yooseeType == 0) {
                int reasonCode = intent.getIntExtra("reason_code", -1);
                timber.log.Timber.tag("YooseeVideoFragment").d("P2P_REJECT " + ErrorMessages.getErrorMessage(reasonCode));
                // Reason 0 asks the user for the camera password. Reason 10 while the device is
                // not offline retries connect after 1 s. Every other reason is only logged.
                if (reasonCode == 0) {
                    rejectHandler.showPasswordDialog((BaseActivity) getActivity(), cameraModel);
                } else if (reasonCode != 9 && reasonCode == 10 && player != null && getFriendStatus() != 0) {
                    RxTasks.runDelayed(1000L, () -> player.connect());
                }
            } else if (yooseeType == 3) {
                // Type 3 means frames are showing: every loading and offline indicator is removed.
                hideHoverDelayed();
                progressBar.setVisibility(View.GONE);
                com.jakewharton.rxbinding.view.RxView.visibility(playButton).call(false);
                if (timeoutView != null) {
                    com.jakewharton.rxbinding.view.RxView.visibility(timeoutView).call(false);
                }
                if (getOrientationState() == 1 || DisplayUtils.isPortrait()) {
                    P2PView view = player.getView();
                    VideoAlertManager videoAlertManager = VideoAlertManager.getInstance2();
                    if (videoAlertManager.isSameDevice(devUid)) {
                        view.halfScreen();
                        int width = view.getmWidth();
                        int height = view.getmHeight();
                        RelativeLayout alertLayout = videoAlertManager.getAlertLayout();
                        ViewGroup.LayoutParams alertParams = alertLayout.getLayoutParams();
                        // Keeps the frame's aspect ratio at the window width. Example: a 1280x720
                        // frame in a 400 px wide window gives 720*400/1280 = 225 px.
                        alertParams.height = (int) ((float) (height * alertParams.width) / width);
                        ViewGroup.LayoutParams viewParams = view.getLayoutParams();
                        viewParams.width = alertParams.width;
                        viewParams.height = alertParams.height;
                        viewHeight = alertParams.height;
                        view.setLayoutParams(viewParams);
                        alertLayout.setLayoutParams(alertParams);
                        // The player is told the new output size; the last argument is 0 here and
                        // 1 in the landscape layout.
                        MediaPlayer.ChangeScreenSize(alertParams.width, alertParams.height, 0);
                    } else {
                        // halfScreen measures the portrait size, and its height becomes the page's
                        // video height.
                        view.halfScreen();
                        viewHeight = view.getmHeight();
                        applyVolume();
                        applyViewHeight(true);
                    }
                    // Saved per device so restoreViewHeight can size the layout before the next
                    // connection.
                    if (viewHeight > 0) {
                        SharedPreferenceHelper.getInstance().getCameraYooseePrefs()
                                .getInteger("YS_VIEW_HEIGHT" + devUid).set(viewHeight);
                    }
                }
                // Device settings and defence state are requested once frames are up.
                p2pHandler.getNpcSettings(devUid, viewPassword);
                p2pHandler.getDefenceStates(devUid, viewPassword);
                if (VideoAlertManager.getInstance2().isSameDevice(devUid)) {
                    hoverImageView.post(() -> hoverImageView.setVisibility(View.GONE));
                }
                // Logs the milliseconds from onCreate to the first frame.
                timber.log.Timber.i("P2P_FRAME_SHOW " + (System.currentTimeMillis() - startTime));
            }
        }
    }

    /**
     * A rejected connection needs a full connect; otherwise the existing session only resumes
     * playback.
     */
    public void resumePlayback() {
        reconnectPlayer();
        if (yooseeManager.getP2PState().rejected) {
            player.connect();
        } else {
            player.resumePlay();
        }
    }

    private boolean onDirectionTouch(View view, MotionEvent event) {
        int id = view.getId();
        direction = -1;
        if (id == R.id.direction_left_btn) {
            direction = 0;
        } else if (id == R.id.direction_right_btn) {
            direction = 1;
        } else if (id == R.id.direction_bottom_btn) {
            direction = 3;
        } else if (id == R.id.direction_top_btn) {
            direction = 2;
        }
        // Masked action 0 is DOWN, 1 UP and 3 CANCEL. One command is sent per press on DOWN, and
        // UP or CANCEL only clears the pressed look.
        switch (MotionEventCompat.getActionMasked(event)) {
            case 0:
                if (direction >= 0) {
                    onBottomAction(direction);
                }
                view.setPressed(true);
                break;
            case 1:
            case 3:
                view.setPressed(false);
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view's own touch handling does not run.
        return true;
    }

    @Override
    public void onBottomAction(int direction) {
        // Presses before initPlayer are ignored.
        if (player != null) {
            player.sendP2pControl(direction);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            Toolbar toolbar = activity.getToolbar();
            // Portrait enables panning and turns off zoom and rotation; landscape does the reverse
            // in showLandscapeLayout. Both layout passes are posted 10 ms later on the toolbar.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    if (player != null) {
                        player.setZoomEnabled(false);
                        player.setScrollEnabled(true);
                        player.setRotateEnabled(false);
                    }
                    activity.showSystemBars();
                    if (toolbar != null) {
                        toolbar.postDelayed(() -> showPortraitLayout(toolbar), 10L);
                    }
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    activity.hideSystemBars();
                    if (toolbar != null) {
                        toolbar.postDelayed(() -> showLandscapeLayout(toolbar), 10L);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showLandscapeLayout(Toolbar toolbar) {
        centerLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        presentPointLayout.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        player.setZoomEnabled(true);
        player.setScrollEnabled(false);
        enterFullScreen();
        applyViewHeight(false);
        P2PView view = player.getView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Full screen height, with width from the frame's ratio. Integer division runs first: a
        // height of 1080 gives 1080/3*4 = 1440 for scale 0 and 1080/9*16 = 1920 otherwise; 1000
        // gives 333*4 = 1332.
        layoutParams.height = DisplayUtils.getScreenHeight();
        if (P2PView.scale == 0) {
            layoutParams.width = layoutParams.height / 3 * 4;
        } else {
            layoutParams.width = layoutParams.height / 9 * 16;
        }
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        view.setLayoutParams(layoutParams);
        MediaPlayer.ChangeScreenSize(layoutParams.width, layoutParams.height, 1);
        videoLayout.setBackgroundColor(Color.BLACK);
        player.setRotateEnabled(true);
    }

    private void showPortraitLayout(Toolbar toolbar) {
        toolbar.setVisibility(View.VISIBLE);
        centerLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        exitFullScreen();
        player.setScrollEnabled(true);
        player.setZoomEnabled(false);
        P2PView view = player.getView();
        view.halfScreen();
        // halfScreen measures the portrait size; that height is kept and applied to videoLayout.
        viewHeight = view.getmHeight();
        applyViewHeight(true);
    }

    public void asyncOpenRemoteLock() {
    }

    // 预置位命令
    @Override
    public void onPresentPointLongPress(int position) {
        // 20-byte command with only bytes 0-3 set and the rest zero; byte 2 is 1 for a long press
        // and 0 for a short press, and byte 3 holds the position cut to one byte.
        byte[] command = new byte[20];
        command[0] = 87;
        command[1] = 0;
        command[2] = 1;
        command[3] = (byte) position;
        P2PHandler.getInstance().sMesgPresetMotorPos(devUid, viewPassword, command);
    }

    // 预置位命令
    @Override
    public void onPresentPointPress(int position) {
        // Same layout as the long-press command, with byte 2 set to 0.
        byte[] command = new byte[20];
        command[0] = 87;
        command[1] = 0;
        command[2] = 0;
        command[3] = (byte) position;
        P2PHandler.getInstance().sMesgPresetMotorPos(devUid, viewPassword, command);
    }

    /**
     * true 为竖屏高度，false 为铺满
     *
     * @param enabled
     */
    private void applyViewHeight(boolean enabled) {
        if (videoLayout != null) {
            ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
            // false fills the parent both ways; true uses 210 dp unless a positive viewHeight is
            // known.
            if (!enabled) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params = videoLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = DensityUtils.dp2px(BaseContext.getContext(), 210.0F);
                if (viewHeight != -1 && viewHeight > 0) {
                    params.height = viewHeight;
                }
            }
            videoLayout.setLayoutParams(params);
        }
    }

    final void enterFullScreen() {
        // Acts only when hosted by VideoPlayActivity; other hosts do not get their layout updated.
        if (getActivity() instanceof VideoPlayActivity) {
            final VideoPlayActivity activity = (VideoPlayActivity) getActivity();
            activity.updateLayoutForOrientation();
        }
    }

    final void exitFullScreen() {
        if (getActivity() instanceof VideoPlayActivity) {
            final VideoPlayActivity activity = (VideoPlayActivity) getActivity();
            activity.updateLayoutForOrientation();
        }
    }

    @Override
    public void toggleRecord() {
        // Requires mounted external storage; otherwise only a toast is shown.
        if (MediaFiles.isExternalStorageMounted()) {
            File dir = MediaFiles.getYooseeVideoDir(cameraModel.getDevUid());
            if (!recording) {
                // videoFileCreated keeps the first file path, so a call made while the player is not
                // ready reuses that path on the next try instead of creating another file.
                if (!videoFileCreated) {
                    File file = new File(dir, MediaFiles.createVideoFileName());
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    recordPath = file.getAbsolutePath();
                    videoFileCreated = true;
                }
                // If the player is not ready nothing records and recording stays false, but the
                // created file path is kept for the next call.
                if (isReady()) {
                    //Start recording
                    Observable.fromCallable(() -> {
                        player.recordVideo(recordPath, true);
                        return null;
                    })
                            .compose(RxTasks.ioToMainTransformer())
                            .subscribe(o -> setRecording(true), Throwable::printStackTrace);

                }
            } else {
                Observable.fromCallable(() -> {
                    player.recordVideo(recordPath, false);
                    return null;
                })
                        .compose(RxTasks.ioToMainTransformer())
                        .subscribe(o -> onRecordStopped(), Throwable::printStackTrace);
            }
        } else {
            showShortToast("SD卡不存在");
        }
    }

    /**
     * Clears videoFileCreated so the next start creates a new file. A clip of 5 seconds or less is
     * deleted instead of kept.
     */
    private void onRecordStopped() {
        videoFileCreated = false;
        setRecording(false);
        if (recordSeconds <= 5) {
            showShortToast("录制时间太短");
            FileUtils.deleteFile(recordPath);
        } else {
            showShortToast("录像成功" + recordPath);
        }
    }

    @Override
    public void toggleTalk() {
        // Does nothing until the player is ready.
        if (isReady()) {
            if (!speaking) {
                //开始对讲
                player.setMute(false);
                setIconSelected(1, true);
                showShortToast("开始对讲!");
                listening = false;
                speaking = true;
            } else {
                //关闭对讲，切换状态
                player.setMute(true);
                setIconSelected(1, false);
                showShortToast("关闭对讲!");
                speaking = false;
                listening = false;
                listening = false;
            }
        }
    }

    @Override
    public void takeSnapshot() {
        // Needs mounted storage, a player and an online device; otherwise the call does nothing.
        if (MediaFiles.isExternalStorageMounted()
                && player != null) {
            File dir = MediaFiles.getYooseeCaptureDir(cameraModel.getDevUid());
            if (player.isOnline()) {
                File file = new File(dir, MediaFiles.createImageFileName(".jpg"));
                if (!file.exists()) {
                    try {
                        // Only a newly created file starts a capture. The success toast comes from
                        // videoListener.onState, which shows capturePath.
                        if (file.createNewFile()) {
                            capturePath = file.getPath();
                            int test = P2PHandler.getInstance().setScreenShotpath(file.getParent(), MediaFiles.createImageFileName(".jpg"));
                            timber.log.Timber.tag("YooseeVideoFragment").d("setScreenShotpath test " + test);
                            // Starts the frame capture; the result is reported through
                            // videoListener.onState.
                            player.captureFrame(-1);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sets the device's music stream volume, not just this player's: 0 while not listening,
     * maximum while listening. Flag 0 shows no volume UI.
     */
    private void applyVolume() {
        Context context = AppApplication.getInstance();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (!listening) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            }
        }
    }

    @Override
    public void toggleListen() {
        // Talking is turned off first, so listening never overlaps with it.
        if (speaking) {
            toggleTalk();
        }
        if (!listening) {
            if (showToasts)
                showShortToast("开始监听..");
            setIconSelected(3, true);
            listening = true;
            speaking = false;
            applyVolume();
        } else {
            if (showToasts)
                showShortToast("关闭监听!");
            setIconSelected(3, false);
            listening = false;
            speaking = false;
            applyVolume();
        }
    }

    @Override
    public void showSmallWindow() {
        // Offline players only get a loading toast, and nothing happens while the floating window
        // is already showing.
        if (player != null) {
            if (!player.isOnline()) {
                showShortToast(getString(R.string.camera_show_loading));
            } else {
                VideoAlertManager videoAlertManager = VideoAlertManager.getInstance2();
                if (!videoAlertManager.isShowing()) {
                    // Without overlay permission a dialog is shown whose OK button opens the
                    // permission settings.
                    if (!VideoAlertManager.getInstance2().hasOverlayPermission()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        if (permissionDialog == null) {
                            permissionDialog = builder.setTitle(android.R.string.dialog_alert_title)
                                    .setMessage(R.string.open_system_alert_permission)
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> openOverlaySettings())
                                    .create();
                        }
                        Window window = permissionDialog.getWindow();
                        if (window != null && window.isActive()) {
                            // Gravity is set only when the window is already active, so the first
                            // show keeps the default position.
                            window.setGravity(Gravity.START | Gravity.BOTTOM);
                        }
                        permissionDialog.show();
                    } else {
                        showShortToast("小窗显示");
                        final P2PView view = player.getView();
                        // Uses the scale from the last type-1 intent: 0 gives 4:3, anything else
                        // 16:9.
                        float aspectRatio = P2PView.scale == 0 ? 4 / 3f : 16 / 9f;
                        controlLayout.setVisibility(View.GONE);
                        BundleUtils.Builder bundleBuilder = new BundleUtils.Builder();
                        bundleBuilder.putInt2("left_x", 0);
                        // The window opens at the left edge, just below the action bar.
                        bundleBuilder.putInt2("left_y", DisplayUtils.getActionBarHeight());
                        videoAlertManager = videoAlertManager.setActivity(getActivity())
                                .setContent(view, player)
                                .setAspectRatio(aspectRatio);
                        RelativeLayout alertLayout = videoAlertManager.getAlertLayout();
                        // The hover image is placed right above the video in the window layout,
                        // and is created once and reused afterwards.
                        if (hoverImageView == null || alertLayout.findViewById(hoverImageView.getId()) == null) {
                            int index = alertLayout.indexOfChild(view);
                            initHoverImage();
                            alertLayout.addView(removeFromParent(hoverImageView), index + 1);
                        } else {
                            hoverImageView.setVisibility(View.VISIBLE);
                        }
                        videoAlertManager.showDelayed(cameraModel, 20L, TimeUnit.MILLISECONDS, bundleBuilder.getBundle());
                        // Connects 1 s later, after the window has had time to show the moved
                        // view.
                        RxTasks.runDelayedOnMain(1000L, () -> player.connect());
                    }
                }
            }
        }
    }

    private void openOverlaySettings() {
        Intent intent;
        // From Android 6.0 the system overlay permission screen opens for this package; older
        // versions use the manager's own intent. Failures to start the activity are caught.
        if (AndroidVersion.isMarshmallow()) {
            intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + BaseContext.getContext().getPackageName()));
        } else {
            intent = VideoAlertManager.getInstance2().getPermissionSettingsIntent();
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the hover image once; each call loads a fresh snapshot into it.
     */
    public void initHoverImage() {
        if (hoverImageView == null) {
            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            hoverImageView = (ImageView) mInflater.inflate(R.layout.layout_smallwin_hoverimg, null, false);
        }
        player.captureSnapshot()
                .compose(RxTasks.ioToMainTransformer())
                .subscribe(file -> hoverImageView.setImageURI(Uri.fromFile(file)), Throwable::printStackTrace);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 4097 an OK result hides the video view and reconnects after 1 s; a
        // cancel shows a not-logged-in toast and closes the activity.
        if (requestCode == 4097) {
            if (resultCode == Activity.RESULT_OK) {
                player.getView().setVisibility(View.GONE);
                RxTasks.runDelayedOnMain(1000L, this::reconnectAfterLogin);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showShortToast("未登录，请先登录");
                getActivity().finish();
            }
        }
    }

    private void reconnectAfterLogin() {
        reconnectPlayer();
        player.connect();
        yooseeManager.requestFriendStatus(new String[]{devUid});
        // The view is shown again 250 ms after connecting, once the new session has had time to
        // start.
        RxTasks.runDelayedOnMain(250L, () -> player.getView().setVisibility(View.VISIBLE));
    }

    @Override
    public void onDestroy() {
        // Rx subscriptions built with bindUntilDestroy2 end on their own; the listeners, receiver
        // and dispatcher below are removed here.
        super.onDestroy();
        if (player != null) {
            player.removeListener(videoListener);
            P2PView view = player.getView();
            if (view != null) {
                view.getHolder().removeCallback(surfaceCallback);
            }
        }
        // Unregistering may throw, for example when getActivity() is already null; it is caught so
        // the remaining cleanup still runs.
        try {
            unregisterCloseReceiver(getActivity());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (dispatcher != null) {
            dispatcher.removeListener(messageAction);
            // The dispatcher is shared per camera, so it is cleared for the next page.
            dispatcher.reset();
        }
        statusPolling = false;
    }

    /**
     * Only surface destruction matters; it stops the player asynchronously.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            stopPlayerAsync();
        }
    };

    final PlayerCallback videoListener = new PlayerCallback.PlayerCallbackAdapter() {

        @Override
        public void onState(boolean success, int extendedState) {
            if (success) {
                showShortToast("抓拍成功" + capturePath);
                capturePath = "";
            }
        }

        @Override
        public void onTime(long second) {
            // Only prints the presentation time of each frame.
            System.out.println("YooseeVideoFragment.onVideoPTS##" + second);
        }
    };

    /*
     * The page's callbacks, each on its own for the LivePlayer* callback classes.
     */

    static boolean handleTouch(YooseeVideoFragment live, View view, MotionEvent event) {
        return live.onDirectionTouch(view, event);
    }

    static void handleResult(YooseeVideoFragment live, YooseeSetBean bean) {
        live.onDispatcherResult(bean);
    }

    static void handleYooseeIntent(YooseeVideoFragment live, Intent intent) {
        live.handleP2PIntent(intent);
    }

    static void handleIntentB(YooseeVideoFragment live, Intent intent) {
        live.onFriendStatusIntent(intent);
    }

    static void handleFile(YooseeVideoFragment live, File file) {
        live.showPreviewImage(file);
    }

    /**
     * Needs hoverImageView to exist, as created by initHoverImage.
     */
    static void handleFileB(YooseeVideoFragment live, File file) {
        live.hoverImageView.setImageURI(Uri.fromFile(file));
    }

    static Integer mapObject(YooseeVideoFragment live, Object ignored) {
        return live.stopPlayer(ignored);
    }

    /**
     * Same chain as onCreate's subscribeIntents lambda: bound until destroy, then delivered on the
     * main thread.
     */
    static Observable composeLive(YooseeVideoFragment live, Observable observable) {
        return observable.compose(live.bindUntilDestroy2()).compose(RxTasks.ioToMainTransformer());
    }

    /**
     * Discards the result of stopPlayer.
     */
    static void handleInteger(Integer result) {
    }

    static void handleLong(YooseeVideoFragment live, Long tick) {
        live.yooseeManager.requestFriendStatus(new String[]{live.devUid});
    }

    /**
     * Same surface-valid test that showCameraView uses to stop its polling.
     */
    static Boolean resolveView(P2PView view, Long tick) {
        return view.getHolder().getSurface().isValid();
    }

    static void handleViewLong(YooseeVideoFragment live, P2PView view, Long tick) {
        live.connectWhenSurfaceValid(view);
    }

    /**
     * After login: reconnects and asks for the friend status.
     */
    static void handleBoolean(YooseeVideoFragment live, Boolean success) {
        // A failed login is ignored; the page keeps its spinner.
        if (success) {
            live.reconnectPlayer();
            live.player.connect();
            live.yooseeManager.requestFriendStatus(new String[]{live.devUid});
        }
    }

    /**
     * Forwards to the portrait layout.
     */
    static void applyToolbar(YooseeVideoFragment live, Toolbar toolbar) {
        live.showPortraitLayout(toolbar);
    }

    /**
     * Forwards to the landscape layout.
     */
    static void refreshToolbar(YooseeVideoFragment live, Toolbar toolbar) {
        live.showLandscapeLayout(toolbar);
    }

    /**
     * Dialog and button are ignored; any press opens the overlay settings.
     */
    static void handleDialog(YooseeVideoFragment live, DialogInterface dialog, int which) {
        live.openOverlaySettings();
    }

    static void runPlayer(YooseeVideoFragment live) {
        live.hoverImageView.setVisibility(View.GONE);
    }

    static void handleActionC(YooseeVideoFragment live) {
        live.player.connect();
    }

    static void handleActionD(YooseeVideoFragment live) {
        live.player.getView().setVisibility(View.VISIBLE);
    }

    static void handleActionE(YooseeVideoFragment live) {
        live.reconnectAfterLogin();
    }

    static void handleStop(YooseeVideoFragment live) {
        live.stopPlayerAsync();
    }

    /**
     * Starts recording into recordPath.
     */
    static Object computeLive(YooseeVideoFragment live) {
        // Returns null so the call can serve as a Callable's body.
        live.player.recordVideo(live.recordPath, true);
        return null;
    }

    /**
     * Stops recording into recordPath.
     */
    static Object computeLiveB(YooseeVideoFragment live) {
        live.player.recordVideo(live.recordPath, false);
        return null;
    }

    static void handleObject(YooseeVideoFragment live, Object result) {
        // Called after recording has started, on the main thread.
        live.setRecording(true);
    }

    static void handleObjectB(YooseeVideoFragment live, Object result) {
        // Called after recording has stopped; it resets the file flag and keeps or deletes the
        // clip.
        live.onRecordStopped();
    }
}
