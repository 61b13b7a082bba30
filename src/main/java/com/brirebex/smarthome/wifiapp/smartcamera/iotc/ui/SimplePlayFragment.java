/*
 * Plays live video for one camera in a fragment and lets the user steer it with four direction
 * buttons. The CameraModel goes from newInstance through the arguments to onCreate; onViewCreated
 * finds the views and copies the device type, then onActivityCreated wires the toolbar back button
 * and calls initPlayer. Type 1001 gets an IOTC player and type 1003 a Ys player, each adding its
 * view into videoLayout and reporting to playListener, whose progress callback hides the overlays
 * and sizes videoLayout. Touches on the direction buttons become start and stop PTZ commands for
 * the player of the current type.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v7.widget.RxToolbar;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.BaseCameraFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.event.PlaybackListener;
import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.tutk.IOTC.MonitorClickListener;
import com.videogo.openapi.EZConstants;

import rx.functions.Action0;
import rx.functions.Action1;

public class SimplePlayFragment extends BaseCameraFragment {
    /**
     * Set in onCreate from the arguments and dereferenced without checks by onViewCreated,
     * initPlayer and the progress callback, so the fragment must be made through newInstance,
     * which rejects null.
     */
    CameraModel cameraModel;

    ImageView hoverImage;
    IotcCameraConnAction iotcPlayer;
    /**
     * Assigned in this class only by addPlayerView, on the Ys path, so every user checks it for
     * null.
     */
    LoadingTextView loadingView;

    ProgressBar progressBar;

    RelativeLayout videoLayout;
    YsCameraConnAction ysPlayer;
    /**
     * Fixed at 0.5625 (9 divided by 16) by the Ys progress callback and passed with orientation to
     * the Ys player's updateLayout.
     */
    float aspectRatio;
    /**
     * Copied from the Ys surface view's layout height right after updateLayout, so it holds the
     * height that call produced.
     */
    int videoHeight;
    /**
     * Stays 1000 until onViewCreated copies the model's type; the touch listener sends PTZ
     * commands only for 1001 and 1003, so with the default no command is sent.
     */
    int devType = 1000;
    /**
     * Set once the Ys player reports itself online.
     */
    boolean playing;
    /**
     * Updated in onConfigurationChanged; the Ys progress callback passes it to updateLayout, so a
     * rotation takes effect at the next progress report.
     */
    int orientation = 1;
    /**
     * Shared by all four direction buttons; the view id picks the direction code: left 4, right 6,
     * bottom 2, top 8, and any other view keeps -1 so only its pressed state changes.
     */
    View.OnTouchListener ptzTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int direction = -1;
            int id = v.getId();
            if (id == R.id.direction_left_btn) {
                direction = 4;
            } else if (id == R.id.direction_right_btn) {
                direction = 6;
            } else if (id == R.id.direction_bottom_btn) {
                direction = 2;
            } else if (id == R.id.direction_top_btn) {
                direction = 8;
            }
            // Only ACTION_DOWN (0) starts movement and ACTION_UP (1) or ACTION_CANCEL (3) stops
            // it. Other actions change nothing but are still consumed by returning true.
            switch (MotionEventCompat.getActionMasked(event)) {
                case 0:
                    // Example: pressing the top button on a type 1003 device gives direction 8,
                    // which controlYsPtz maps to the up command with START; lifting the finger
                    // sends the same command with STOP.
                    if (direction > 0) {
                        if (SimplePlayFragment.this.devType == 1001) {
                            SimplePlayFragment.this.controlIotcPtz(direction, true);
                        } else if (SimplePlayFragment.this.devType == 1003) {
                            SimplePlayFragment.this.controlYsPtz(direction, true);
                        }
                    }
                    // Returning true consumes the event, so the view's own touch handling does not
                    // run; the pressed state is set here by hand to keep the button's pressed
                    // look.
                    v.setPressed(true);
                    break;
                case 1:
                case 3:
                    if (direction > 0) {
                        if (SimplePlayFragment.this.devType == 1001) {
                            SimplePlayFragment.this.controlIotcPtz(direction, false);
                        } else if (SimplePlayFragment.this.devType == 1003) {
                            SimplePlayFragment.this.controlYsPtz(direction, false);
                        }
                    }
                    v.setPressed(false);
                    break;
            }
            return true;
        }
    };
    /**
     * Registered with the IOTC player as a frame listener and with the Ys player as a play
     * callback, so both player types report through it.
     */
    StatusListener playListener = new StatusListener.StatusListenerAdapter() {
        @Override
        public void onFileEvent(String uid, int status) {
            // A callback that arrives after the fragment is detached changes nothing.
            if (SimplePlayFragment.this.isDetached()) {
                return;
            }
            switch (status) {
                case 1:
                    // Only status 1 for this fragment's own uid shows the loading view; every
                    // other status or uid is ignored.
                    if (TextUtils.equals(SimplePlayFragment.this.cameraModel.getDevUid(), uid) && SimplePlayFragment.this.loadingView != null) {
                        SimplePlayFragment.this.loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onProgress(final int frameRate, final int bitRate) {
            if (SimplePlayFragment.this.isDetached()) {
                return;
            }
            // View updates go through RxTasks.runDelayedOnMain with delay 20; the isDetached check
            // above happens before this call, not when the action runs.
            RxTasks.runDelayedOnMain(20L, new Action0() {
                @Override
                public void call() {
                    if (SimplePlayFragment.this.progressBar != null) {
                        SimplePlayFragment.this.progressBar.setVisibility(View.GONE);
                    }
                    if (SimplePlayFragment.this.hoverImage != null) {
                        SimplePlayFragment.this.hoverImage.setVisibility(View.GONE);
                    }
                    // Reads the type from the model rather than the devType field, though both
                    // come from the same model.
                    int devType = SimplePlayFragment.this.cameraModel.getDevType();
                    if (devType == 1001) {
                        ViewGroup.LayoutParams layoutParams = SimplePlayFragment.this.videoLayout.getLayoutParams();
                        int measuredWidth = SimplePlayFragment.this.videoLayout.getMeasuredWidth();
                        // A view not yet laid out measures 0, so the screen width is used instead.
                        if (measuredWidth <= 0) {
                            measuredWidth = DisplayUtils.getScreenWidth();
                        }
                        // scale the layout height to the measured width
                        if (measuredWidth != frameRate) {
                            // Treats frameRate as the source width and bitRate as the source
                            // height and keeps their ratio: measured width 1080 with 1280 and 720
                            // gives 1080 * 720 / 1280 = 607.5, truncated to 607.
                            layoutParams.height = (int) ((float) (measuredWidth * bitRate) / frameRate);
                        } else {
                            // Equal widths need no scaling, so the source height is used as is.
                            layoutParams.height = bitRate;
                        }
                        SimplePlayFragment.this.videoLayout.setLayoutParams(layoutParams);
                    } else if (devType == 1003) {
                        // playing is assigned only here in this class and is not set back to false
                        // anywhere in it.
                        if (SimplePlayFragment.this.ysPlayer.isOnline()) {
                            SimplePlayFragment.this.playing = true;
                        }
                        if (SimplePlayFragment.this.progressBar != null) {
                            SimplePlayFragment.this.progressBar.setVisibility(View.GONE);
                        }
                        if (SimplePlayFragment.this.loadingView != null) {
                            SimplePlayFragment.this.loadingView.setVisibility(View.GONE);
                        }
                        SimplePlayFragment.this.aspectRatio = 0.5625F;
                        SimplePlayFragment.this.ysPlayer.updateLayout(SimplePlayFragment.this.aspectRatio, SimplePlayFragment.this.orientation);
                        SimplePlayFragment.this.videoHeight = SimplePlayFragment.this.ysPlayer.getSurfaceView().getLayoutParams().height;
                    }
                }
            });
        }

        @Override
        public void onSwitch(boolean mute) {
        }
    };
    /**
     * Installed only on the IOTC player through setPlaybackListener. onPlayChanged ignores its
     * argument: every change, start or stop, shows the success toast and runs the callback.
     */
    private PlaybackListener stateCallback = new PlaybackListener() {
        @Override
        public void onRecordChanged(boolean isRecord) {
        }

        @Override
        public void onPlayChanged(boolean isPlaying) {
            RxTasks.runDelayedOnMain(20L, new Action0() {
                @Override
                public void call() {
                    SimplePlayFragment.this.showShortToast(BaseContext.getString(R.string.add_present_code_text_success));
                }
            });
            // The callback runs right away on the calling thread, before the delayed toast action.
            if (SimplePlayFragment.this.callback != null) {
                SimplePlayFragment.this.callback.call();
            }
        }
    };
    /**
     * Set by setCallback; while null, a play change only shows the toast.
     */
    Action0 callback = null;

    @Override
    public void onPermission1Granted() {
    }

    @Override
    public void onAudioPermissionGranted() {
    }

    @Override
    public void onContactPermissionGranted() {
    }

    /**
     * Stores the model under the key "cameraModle"; onCreate reads the same spelling, so both must
     * change together.
     */
    public static SimplePlayFragment newInstance(CameraModel model) {
        if (model == null) {
            throw new IllegalArgumentException("CameraModel can't not be null.");
        }
        Bundle args = new Bundle();
        args.putParcelable("cameraModle", model);
        SimplePlayFragment fragment = new SimplePlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cameraModel = (CameraModel) getArguments().getParcelable("cameraModle");
        if (this.cameraModel != null) {
            // readPermissions gets the uid only when a model was found in the arguments.
            readPermissions(this.cameraModel.getDevUid());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_simple_play, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // devType is copied here, before any touch can reach the listener; the four buttons share
        // ptzTouchListener, which tells them apart by id.
        if (view != null) {
            this.progressBar = (ProgressBar) ButterKnife.findById(view, R.id.videoPlayPb);
            this.videoLayout = (RelativeLayout) ButterKnife.findById(view, R.id.videoRL);
            this.hoverImage = (ImageView) ButterKnife.findById(view, R.id.hoverIv);
            View[] directionButtons = new View[]{(ImageView) ButterKnife.findById(view, R.id.direction_left_btn), (ImageView) ButterKnife.findById(view, R.id.direction_right_btn), (ImageView) ButterKnife.findById(view, R.id.direction_top_btn), (ImageView) ButterKnife.findById(view, R.id.direction_bottom_btn)};
            this.devType = this.cameraModel.getDevType();
            for (View item : directionButtons) {
                item.setOnTouchListener(this.ptzTouchListener);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a BaseActivity; any other host fails this cast with
        // ClassCastException.
        final BaseActivity activity = (BaseActivity) getActivity();
        Toolbar toolbar = activity.getToolbar();
        // Without a toolbar no back handler is installed, so the listener removal below does not
        // happen.
        if (toolbar != null) {
            // Before leaving, the IOTC player drops this fragment's status listener and monitor
            // click listener, and the shared Ys player its play listener, so none is called
            // afterwards.
            RxToolbar.navigationClicks(toolbar).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (SimplePlayFragment.this.iotcPlayer != null) {
                        if (SimplePlayFragment.this.playListener != null) {
                            SimplePlayFragment.this.iotcPlayer.removeFrameListener(SimplePlayFragment.this.playListener);
                        }
                        SimplePlayFragment.this.iotcPlayer.setOnMonitorClickListener((MonitorClickListener) null);
                    }
                    if (SimplePlayFragment.this.ysPlayer != null) {
                        SimplePlayFragment.this.ysPlayer.removePlayCallback(SimplePlayFragment.this.playListener);
                    }
                    activity.onBackPressed();
                }
            });
        }
        // initPlayer uses progressBar and videoLayout found in onViewCreated, so it has to run
        // after that.
        initPlayer();
    }

    /**
     * For a type other than 1001 or 1003 no player or connAction is set and the progress bar stays
     * visible.
     */
    public void initPlayer() {
        this.progressBar.setVisibility(View.VISIBLE);
        int devType = this.cameraModel.getDevType();
        if (devType == 1001) {
            this.connAction = IotcCameraConnAction.create(this.cameraModel);
            startIotcPlayer((IotcCameraConnAction) this.connAction);
        } else if (devType == 1003) {
            this.connAction = YsCameraConnAction.getInstance(this.cameraModel);
            startYsPlayer((YsCameraConnAction) this.connAction, getSession().getDeviceUUIDInfo(this.cameraModel.getDevUid()));
        }
    }

    private void startIotcPlayer(IotcCameraConnAction player) {
        this.iotcPlayer = player;
        CameraSessionManager.getInstance().addCamera(this.cameraModel);
        // The frame listener is added before connect(), so it is registered for the whole
        // connection.
        player.addFrameListener(this.playListener);
        player.connect();
        this.connAction = player;
        // The layout passes through removeFromParent before addView, since Android rejects adding
        // a view that still has a parent; index 0 makes it the first child, drawn below the
        // others.
        this.videoLayout.addView(removeFromParent(player.getMonitorLayout()), 0);
        player.setPlaybackListener(this.stateCallback);
        player.resumePlay();
        player.setReconnectCount(0);
    }

    private void startYsPlayer(final YsCameraConnAction player, DeviceUUIDInfo uuidInfo) {
        this.ysPlayer = player;
        player.setActivity(getActivity());
        player.addPlayCallback(this.playListener);
        // Unlike the IOTC path, connect() is called on connAction, which initPlayer set to this
        // same player.
        this.connAction.connect();
        // The lookup uses the model uid, or the camera serial from uuidInfo when that uid is
        // empty, so uuidInfo is dereferenced only in that case; the result goes to
        // DeviceInfoCallback with this fragment and player, errors to ErrorPrinter.
        getDeviceManager().getYingshiService().findDevice(AppApplication.getInstance().getLoginName(), TextUtils.isEmpty(this.cameraModel.getDevUid()) ? uuidInfo.uuidaInfo.cameraSnid() : this.cameraModel.getDevUid()).compose(bindUntilDestroy2()).subscribe(DeviceInfoCallback.create(this, player), ErrorPrinter.getInstance());
        // The player view is added at once, without waiting for the lookup result.
        addPlayerView(player);
    }

    /**
     * A device found by its uid starts playing; a device the terminal deleted gets a toast.
     */
    static void onDeviceFound(SimplePlayFragment fragment, YsCameraConnAction player, DeviceUUIDInfo info) {
        if (info != null) {
            player.setDeviceInfo((YsDeviceInfo) info.deviceInfo);
            fragment.connAction = player;
            fragment.connAction.resumePlay();
            fragment.connAction.start();
        } else {
            fragment.showShortToast("当前设备已被终端删除,请解除绑定");
        }
    }

    private void addPlayerView(YsCameraConnAction player) {
        // A stored height of zero or less falls back to 210 dp converted to pixels.
        int height = SharedPreferenceHelper.getInstance().getCameraYsPrefs().getInteger("YS_VIEW_HEIGHT").get();
        if (height <= 0) {
            height = DensityUtils.dp2px(BaseContext.getContext(), 210.0f);
        }
        // Inserting the root layout at index 0, full size (-1 is MATCH_PARENT), shifts earlier
        // children up by one, so the next line removes the child that sat at index 1 before this
        // insert.
        this.videoLayout.addView(removeFromParent(player.getRootLayout()), 0, new RelativeLayout.LayoutParams(-1, -1));
        this.videoLayout.removeViewAt(2);
        this.loadingView = new LoadingTextView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 with -1 is RelativeLayout's CENTER_IN_PARENT set to TRUE, and the -2 sizes are
        // WRAP_CONTENT; the view then takes index 2, the slot just emptied.
        params.addRule(13, -1);
        this.loadingView.setLayoutParams(params);
        this.videoLayout.addView(this.loadingView, 2);
        // Resizes videoLayout to the stored or fallback height.
        if (height > 0) {
            ViewGroup.LayoutParams rlLayoutParams = this.videoLayout.getLayoutParams();
            rlLayoutParams.height = height;
            this.videoLayout.setLayoutParams(rlLayoutParams);
        }
    }

    /**
     * Direction codes match those of ptzTouchListener: 2 down, 4 left, 6 right, 8 up; 3, 5, 7 and
     * any other code send nothing. A device without PTZ support shows a toast on both press and
     * release.
     */
    void controlYsPtz(int dir, boolean isDown) {
        if (!this.ysPlayer.isSupportPTZ()) {
            showShortToast("该设备不支持云台控制");
            return;
        }
        EZConstants.EZPTZAction action = isDown ? EZConstants.EZPTZAction.EZPTZActionSTART : EZConstants.EZPTZAction.EZPTZActionSTOP;
        switch (dir) {
            case 2:
                this.ysPlayer.controlPTZ2(EZConstants.EZPTZCommand.EZPTZCommandDown, action);
                return;
            case 3:
            case 5:
            case 7:
            default:
                return;
            case 4:
                this.ysPlayer.controlPTZ2(EZConstants.EZPTZCommand.EZPTZCommandLeft, action);
                return;
            case 6:
                this.ysPlayer.controlPTZ2(EZConstants.EZPTZCommand.EZPTZCommandRight, action);
                return;
            case 8:
                this.ysPlayer.controlPTZ2(EZConstants.EZPTZCommand.EZPTZCommandUp, action);
                return;
        }
    }

    /**
     * Needs a non-null IOTC player and isFeatureEnabled for "ptz_control_enable"; a press sends
     * the direction, a release stops without one.
     */
    void controlIotcPtz(int dir, boolean isDown) {
        if (this.iotcPlayer != null && isFeatureEnabled("ptz_control_enable", isDown)) {
            if (isDown) {
                this.iotcPlayer.ptzControl(dir);
            } else {
                this.iotcPlayer.ptzStop();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only stored; nothing is laid out again until the next Ys progress callback.
        this.orientation = newConfig.orientation;
    }

    public void setCallback(Action0 callback) {
        this.callback = callback;
    }

    public void resetIotcStream() {
        // iotcPlayer is set only on the 1001 path, so on any other device this call throws
        // NullPointerException.
        this.iotcPlayer.setMainStream(6);
    }
}
