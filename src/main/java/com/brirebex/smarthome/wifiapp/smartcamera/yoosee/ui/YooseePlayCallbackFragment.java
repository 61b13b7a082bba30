/*
 * Plays a recorded camera file and drives its on-screen controls. onCreate reads the record file
 * and camera model from the arguments, subscribes handleP2PIntent to the manager's intent stream
 * and shows a loading dialog. onActivityCreated obtains the camera controller, puts its P2PView
 * and a separately inflated control bar into the root layout, and starts the playback connection
 * once RECORD_AUDIO is granted. Intents keyed by "yoosee_type" then move the page through
 * connecting, ready, playing, progress and pause states, and orientation changes switch between a
 * fixed-height portrait layout and full screen. Button and seek-bar actions go to the native
 * player as MediaPlayer.iRecFilePlayingControl calls that carry an op code, a value and the file
 * name bytes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.widget.HasDrawableImageView;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util2.ProgressDialogUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.control.RecordFileManager;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeFriendBean;
import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeRecordFile;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeCameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import java.io.IOException;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.observers.Observers;

public class YooseePlayCallbackFragment extends BaseFragment {


    /**
     * Receives the P2PView at index 0 and the control bar at index 1; its height is switched
     * between a portrait size and match-parent.
     */
    @BindView(R.id.contentRelativelayout)
    RelativeLayout mRootRL;
    @BindView(R.id.videoPlayPb)
    ProgressBar videoPlayPb;

    /**
     * The controller's P2PView; isSurfaceValid checks its surface before the native player is
     * given it as display.
     */
    P2PView videoView;
    /**
     * Inflated apart from the fragment layout and hidden until a type-4 intent reports that video
     * has started.
     */
    LinearLayout controllerLayout;//组装view.

    private SeekBar seekBar;



    TextView currentTimeView;//当前播放时间
    TextView maxTimeView;
    ImageView prevButton;
    ImageView nextButton;
    ImageView playPauseButton;
    ImageView fastForwardButton;
    ImageView fullScreenButton;

    ProgressDialog loadingDialog;//加载中的提示框..

    /**
     * Assigned in onActivityCreated; the type 2 and 4 intent branches call it without a null
     * check.
     */
    YooseeCameraController playerController;

    /**
     * Flipped by the play button and by type 4 and 6 intents; decides the icon and whether the
     * next tap pauses or resumes.
     */
    boolean isPlaying = false;

    private String deviceUid;
    private String devicePassword;
    CameraModel cameraModel;
    YooseeRecordFile recordFile;
    /**
     * Height of the P2PView after halfScreen in portrait; used as the portrait container height
     * when positive, otherwise 210dp is kept.
     */
    int savedHeight;
    /**
     * Filled from type-5 intents in the same units the seek bar and formatTime use.
     */
    int mediaLength;
    int currentPosition;

    /**
     * Supplies the neighbouring record files used by the previous and next buttons.
     */
    private RecordFileManager.RecordFileProvider recordFileSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {//创建 是不关联view
        super.onCreate(savedInstanceState);
        // Requires arguments; with none set, the call below throws NullPointerException.
        Bundle arguments = getArguments();
        recordFile = (YooseeRecordFile) arguments
                .getSerializable("recordFile");
        cameraModel = arguments.getParcelable("cameraModel");
        // Without a camera model, deviceUid and devicePassword stay null and are passed as such to
        // playbackConnect.
        if(cameraModel != null){
            deviceUid = cameraModel.getDevUid();
            devicePassword = P2PHandler.getInstance().
                    EntryPassword(cameraModel.getViewPwdWithDef());
        }
        // Every intent from the manager's stream is handled by handleP2PIntent on the schedulers
        // applied by RxTasks; errors are only printed.
        YooseeManager.getInstance().getIntentStream()
            .compose(RxTasks.applySchedulers())
            .compose(getBindUntilDestroy2())
            .subscribe(this::handleP2PIntent,
                Throwable::printStackTrace);
        //初始化两个设置.
        loadingDialog = ProgressDialogUtils.show(getActivity(),getClass().getSimpleName(),
                BaseContext.getString(R.string.loading_text_default));
        // The user may dismiss the dialog; the type-2 intent dismisses it otherwise.
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);

        recordFileSource = RecordFileManager.getInstance().getProvider();
    }

    /**
     * EasyPermissions calls this after request code 1004 is granted; the check is repeated before
     * starting playback.
     */
    @AfterPermissionGranted(1004)
     public void hasGetAudioPermission() {
        if(EasyPermissions.hasPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)){
            startPlayback();
        }
     }

    /**
     * Returns true when the permission is already held; otherwise it asks with request code 1004
     * and returns false, leaving startPlayback to hasGetAudioPermission.
     */
    private boolean checkAudioPermission() {
        if (!EasyPermissions.hasPermissions(getActivity(),
                Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions
                    .requestPermissions(
                            this,
                            BaseContext.getString(R.string.show_pers_audio_storage),
                            1004,Manifest.permission.RECORD_AUDIO);
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ysee_playback, container, false);
        bindControllerViews(rootView);
        return rootView;
    }

    /**
     * Binds the ButterKnife fields first, then inflates the control bar with no parent; its layout
     * params are only set when onActivityCreated adds it.
     */
    private void bindControllerViews(View rootView) {
        ButterKnife.bind(this, rootView);
        //组装视频播放 控制栏
        controllerLayout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_ysee_playback_controller, null, false);
        seekBar = (SeekBar) controllerLayout.findViewById(R.id.mseekBar);
        currentTimeView = ButterKnife.findById(controllerLayout, R.id.currPosTV);
        maxTimeView = ButterKnife.findById(controllerLayout, R.id.maxLengthTV);
        prevButton = ButterKnife.findById(controllerLayout, R.id.playingPreIv);

        playPauseButton = ButterKnife.findById(controllerLayout, R.id.playingIv);
        nextButton = ButterKnife.findById(controllerLayout, R.id.playNextIv);
        fastForwardButton = ButterKnife.findById(controllerLayout, R.id.playingFastIv);

        fullScreenButton = ButterKnife.findById(controllerLayout, R.id.player_full_Iv);

        // One handler serves every button and branches on the view id.
        View.OnClickListener listener = this::onClick;
        fullScreenButton.setOnClickListener(listener);
        prevButton.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
        playPauseButton.setOnClickListener(listener);
        prevButton.setOnClickListener(listener);

    }

    private void handleP2PIntent(Intent intent) {
        if(intent == null ) return;
        P2PHandler instance = P2PHandler.getInstance();
        int ytype = intent.getIntExtra("yoosee_type", -1);
        // Type 1 copies display type and scale from "type_state" into P2PView's static fields, so
        // that array needs at least two entries, then opens audio and starts playing.
        if(ytype == 1){
            int[] type_state = intent.getIntArrayExtra("type_state");
            P2PView.type  =  type_state[0] ;
            P2PView.scale = type_state[1];
            instance.openAudioAndStartPlaying(2);
        }else if(ytype == 2){
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            playerController.getView()
                    .sendStartBrod();
        }else if(ytype == 0){ //连接失败
            int reasonCode = intent.getIntExtra("reason_code", -1);
            if(reasonCode == 10 && playerController != null){
                RxTasks.runDelayed(1000, () -> playerController.stop());//等待一秒后 .播放停止时候.
            }
        }else if(ytype == 4){
            P2PView p2PView = playerController.getView();
            if(DisplayUtils.isPortrait()){//竖版
                p2PView.halfScreen();//适应 竖版 大小
                savedHeight = p2PView.getmHeight();
            }
            isPlaying = true;
            updatePlayPauseIcon();
            controllerLayout.setVisibility(View.VISIBLE);
            setLoadingVisible(false);
            // True selects the portrait layout, false full screen.
            setFullScreenLayout(DisplayUtils.isPortrait());//开始视频播放，根据当前竖横屏来定.
         }
        else if (ytype == 5) {//这个代表了，总长度

            mediaLength = intent.getIntExtra("length", 0);
            currentPosition = intent.getIntExtra("currentPos", 0);
            if (null != seekBar) {
                if (seekBar.getMax() != mediaLength) {
                    seekBar.setMax(mediaLength);
                    maxTimeView.setText(formatTime( mediaLength));
                }
                currentTimeView.setText(formatTime(currentPosition));
                maxTimeView.setText(formatTime(mediaLength));
                seekBar.setProgress(currentPosition);
            }
            System.out.println("YooseePlayCallbackFragment length  ++ currentPos " + mediaLength + " ** " + currentPosition);
        } else if (ytype == 6) {
            int state = intent.getIntExtra("state", -1);
            if (state == 1) {//暂停
                isPlaying = false;
            }
            if (state == 2) {//播放
                isPlaying = true;
            }
            setLoadingVisible(false);
            updatePlayPauseIcon();
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each clamped to zero if negative and padded
     * to two digits; e.g. 3725 gives ms 3726, h 1, m 2, s 5, so "01:02:05".
     */
    private String formatTime(int allTime) {
        //秒数转换为 时:分:秒

        int ms = allTime + 1;
        int h  = ms/3600;
        h = h < 0?0:h;
        int m = (ms - h * 3600)/ 60;
        m = m < 0?0:m;
        int s = (allTime - h*3600  - m*60);
        s = s < 0?0:s;
        return String.format(Locale.getDefault(),"%02d",h) + ":" + String.format(Locale.getDefault(),"%02d",m) + ":" + String.format(Locale.getDefault(),"%02d",s);
    }

    /**
     * The parameter means portrait: true gives a 210dp height, or savedHeight when it is positive;
     * false makes the container fill its parent.
     */
    private void setFullScreenLayout(boolean isPlaying) {
        ViewGroup.LayoutParams imageParams = mRootRL.getLayoutParams();
        if (!isPlaying) {//全屏
            imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else { //竖版播放，
            imageParams = mRootRL.getLayoutParams();
            imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageParams.height = DensityUtils.dpToPx(BaseContext.getContext(), 210);//210dp
            if(savedHeight != -1 && savedHeight>0){
                imageParams.height = savedHeight;//根据控件来变.
            }
        }
        mRootRL.setLayoutParams(imageParams);
    }

    /**
     * playPauseButton must be a HasDrawableImageView in the layout or the cast throws
     * ClassCastException; each state passes two drawables.
     */
    void updatePlayPauseIcon() {
        if (!isPlaying) {
            ((HasDrawableImageView) playPauseButton).
                    setCusImgDrawable(R.drawable.playing_start_p,
                            R.drawable.playing_start);
        } else {
            ((HasDrawableImageView) playPauseButton).
                    setCusImgDrawable(R.drawable.playing_pause_p,
                            R.drawable.playing_pause);
        }
    }

    /**
     * Order matters: the controller is started and its view inserted before the ready action and
     * playback start, so that initPlayerDisplay finds videoView set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //把view 添加过去.
        playerController = YooseeCameraController.obtain(cameraModel);
        playerController.start();//播放启动
        playerController.setAutoConnect(false);
        videoView = playerController.getView();
        videoView.setVisibility(View.VISIBLE);
        // A view can have only one parent, and addView throws IllegalStateException if it still
        // has one, so the shared P2PView is detached first.
        mRootRL.addView(detachFromParent(videoView), 0);

        // The bar sits at the bottom at 40dp; enterFullScreenLayout raises it to 55dp and
        // exitFullScreenLayout restores 40dp.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(getActivity(),40));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mRootRL.addView(controllerLayout, 1, layoutParams);

        // Stays up until a type-2 intent or the user dismisses it.
        loadingDialog.show();
        controllerLayout.setVisibility(View.GONE);
        playerController.addListener(playbackListener);
        playerController.setReadyAction(this::initPlayerDisplay);
        if (checkAudioPermission()) {
            startPlayback();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Set only by user drags; it starts at 0, so a first touch without dragging seeks to
            // 0, and after each seek it is -1 so the check skips until the next drag.
            int lastProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                if (fromUser) {
                    lastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (lastProgress >= 0) {//播放，上一次的进度
                    //这个没有回调.
                    seekRecordFile(lastProgress,getRecordFileName());
                    currentTimeView.setText(formatTime(lastProgress));
                    lastProgress = -1;
                }
            }
        });
    }

    private String getRecordFileName() {
        return recordFile != null ? recordFile.getName(): "";
    }

    /**
     * Only calls super.onStart; added in onActivityCreated and removed in onDestroy.
     */
    PlayerCallback playbackListener = new PlayerCallback.PlayerCallbackAdapter() {
        @Override
        public void onStart() {
            super.onStart();
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //全屏控制
        BaseActivity activity = (BaseActivity) getActivity();
        if(activity == null) return;
        Toolbar toolbar = activity.getToolbar();
        switch (newConfig.orientation) {
            // Landscape hides system UI and, after 20ms, the toolbar; it enables scrolling,
            // disables zoom and puts the view in full screen before enlarging the layout.
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.hideSystemUi();
                toolbar.postDelayed(() -> toolbar.setVisibility(View.GONE),20);
                fullScreenButton.setVisibility(View.GONE);
                playerController.setScrollEnabled(true);
                playerController.setZoomEnabled(false);//暂时不用
                playerController.getView()
                                .fullScreen();
                enterFullScreenLayout();
                break;
            // The portrait restore is posted to the toolbar's message queue through
            // PlayToolbarRunnable.
            case Configuration.ORIENTATION_PORTRAIT:
                // 恢复竖屏: 显示系统栏和标题栏, 退出全屏布局
                toolbar.postDelayed(PlayToolbarRunnable.create(this, activity, toolbar), 0);
                break;
        }
    }

    /**
     * Container fills the parent and the control bar grows to 55dp.
     */
    void enterFullScreenLayout() {//全屏时调的布局方式
        setFullScreenLayout(false);
        if (controllerLayout != null) {
            ViewGroup.LayoutParams imageParams = controllerLayout.getLayoutParams();
            imageParams.height = DensityUtils.dpToPx(getActivity(),55);
            controllerLayout.setLayoutParams(imageParams);
        }
    }

    /**
     * Container returns to the portrait height and the control bar to 40dp.
     */
    void exitFullScreenLayout() {
        setFullScreenLayout(true);
        if (controllerLayout != null) {
            ViewGroup.LayoutParams imageParams = controllerLayout.getLayoutParams();
            imageParams.height = DensityUtils.dpToPx(getActivity(),40);
            controllerLayout.setLayoutParams(imageParams);
        }
    }

    /**
     * recordFile must be non-null here; the network type comes from the friend entry's subtype, 0
     * when the device is unknown.
     */
    private void startPlayback() {
        String name = recordFile.getName();

        YooseeFriendBean friend = YooseeManager
                .getInstance().getFriend(deviceUid);
        int netType;
        if (friend != null) {
            netType = friend.getSubType();
        } else {
            netType = 0;
        }
        P2PHandler.getInstance()
                .playbackConnect(
                deviceUid,
                devicePassword,
                name,
                recordFile.getPosition(),
                5,
                netType,
                896,
                896, 0);
    }


    /**
     * True when there is no video view yet or its surface is valid.
     */
    final boolean isSurfaceValid() {
        return videoView == null || videoView.getHolder().getSurface().isValid();
    }

    /**
     * Runs handlePlayState on the RxTasks schedulers; its result is discarded by the empty
     * observer.
     */
    final void initPlayerDisplay() {
        Observable.just(null)
                  .map(ignored -> handlePlayState(this, ignored))
                  .compose(RxTasks.applySchedulers())
                  .subscribe(Observers.empty());
    }

    /**
     * Only the full-screen button changes orientation; the layout change itself follows in
     * onConfigurationChanged.
     */
    void onClick(View v){
        switch (v.getId()){
            case R.id.player_full_Iv:
                final Activity activity = getActivity();
                final int screenOrientation = getOrientation();
                // Landscape is requested only when portrait is requested, or nothing is requested
                // and the display is portrait.
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        && DisplayUtils.isPortrait())) {
                    activity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }//转到 全屏 时 ，如果当前是锁定 配置，没有强行转为横屏的必要，
                break;
            // On a non-null neighbour, recordFile is replaced, the spinner shown and the new name
            // sent; getRecordFileAt is given the current position.
            case R.id.playingPreIv://播放上一个.
                int recordPos = recordFile.getPosition();
                YooseeRecordFile prevFile = recordFileSource.getRecordFileAt(recordPos);
                if (prevFile != null) {
                    recordFile = prevFile;
                    setLoadingVisible(true);
                    playPrevFile(prevFile.getName());
                }
                break;
            // The flag is flipped before op 2 (pause) or op 3 (resume) is sent; the icon waits for
            // the type-6 intent.
            case R.id.playingIv:
                if (isPlaying) {
                    isPlaying = false;
                    pauseRecordFile(getRecordFileName());
                } else {
                    isPlaying = true;
                    resumeRecordFile(getRecordFileName());
                }
                break;
            // Same as previous, but the neighbour comes from getRecordFile.
            case R.id.playNextIv:
                int recordPos2 = recordFile.getPosition();
                YooseeRecordFile nextFile = recordFileSource.getRecordFile(recordPos2);
                if (nextFile != null) {
                    recordFile = nextFile;
                    setLoadingVisible(true);
                    playNextFile(nextFile.getName());
                }
                break;
        }
    }


    public void setLoadingVisible(boolean isVisible) {//设置loading进度是否显示
        if (isVisible) {
            videoPlayPb.setVisibility(View.VISIBLE);
        } else {
            videoPlayPb.setVisibility(View.GONE);
        }
    }


    /**
     * Op codes sent: 2 pause, 3 resume, 4 seek, 7 previous and next; names are encoded with the
     * platform default charset by getBytes().
     */
    public void pauseRecordFile(String name) {
        MediaPlayer.iRecFilePlayingControl(
                2, 0, name.getBytes());
    }
    public void resumeRecordFile(String name) {
        MediaPlayer.iRecFilePlayingControl(
                3, 0, name.getBytes());
    }
    /**
     * Returns true when the native call returns nonzero; the click handler ignores the result.
     */
    public boolean playPrevFile(String name) {
        return MediaPlayer.iRecFilePlayingControl(
                7,//播放上一个.
                0,
                name.getBytes()) != 0;
    }



    public boolean playNextFile(String name) {
        return MediaPlayer.iRecFilePlayingControl(
                7,
                0,
                name.getBytes()) != 0;
    }


    public void seekRecordFile(int value, String name) {
        MediaPlayer.iRecFilePlayingControl(
                4, value, //seek到指定的位置
                name.getBytes());
    }

    /**
     * The activity's requested orientation, or UNSPECIFIED once the fragment is detached.
     */
    protected int getOrientation() {
        final Activity activity = getActivity();//ops null
        return activity == null
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : activity.getRequestedOrientation();
    }

    /**
     * Returns the same view, so it can wrap an addView argument; null passes through.
     */
    protected View detachFromParent(final View view) {
        if (view != null) {
            final ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);//子view
            }
        }
        return view;
    }
    /**
     * Dismisses the dialog by the key used in onCreate, then unregisters the listener before
     * stopping the controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressDialogUtils.dismiss(getClass().getSimpleName());
        if(playerController != null){
            playerController.removeListener(playbackListener);
            playerController.stop();
        }
    }

    /*
     * The page's callbacks, each on its own for the Play* callback classes.
     */

    static void onPlayIntent(YooseePlayCallbackFragment fragment, Intent intent) {
        fragment.handleP2PIntent(intent);
    }

    /**
     * playerController must already be set by onActivityCreated.
     */
    static void stopPlayback(YooseePlayCallbackFragment fragment) {
        fragment.playerController.stop();
    }

    static void initToolbar(Toolbar toolbar) {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 恢复竖屏: 显示系统栏和标题栏, 退出全屏布局
     */
    static void setupPlayToolbar(YooseePlayCallbackFragment fragment, BaseActivity activity, Toolbar toolbar) {
        activity.showSystemUi();
        toolbar.setVisibility(View.VISIBLE);
        fragment.fullScreenButton.setVisibility(View.VISIBLE);
        fragment.playerController.setScrollEnabled(false);
        fragment.playerController.setZoomEnabled(true);
        fragment.playerController.getView().halfScreen();
        fragment.exitFullScreenLayout();
    }

    /**
     * 画面未就绪时返回 1, 否则初始化播放器并返回 null
     */
    static Integer handlePlayState(YooseePlayCallbackFragment fragment, Object ignored) {
        Integer result;
        if (!fragment.isSurfaceValid()) {
            result = 1;
        } else {
            MediaPlayer player = MediaPlayer.getInstance();
            MediaPlayer.nativeInit(player);
            try {
                player.setDisplay(fragment.videoView);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.start(15);
            fragment.playerController.setPlaying(true);
            result = null;
        }
        return result;
    }
}
