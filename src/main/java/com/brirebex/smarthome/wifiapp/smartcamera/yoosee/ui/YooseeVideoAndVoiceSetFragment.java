/*
 * Settings page for one camera's video format, volume, motion detection and image flip. onCreate
 * wires broadcast intents from YooseeManager into settingsManager.handleIntent, and parsed replies
 * reach onNpcResult through a listener. After the views are bound in onCreateView, bindListeners
 * runs from onActivityCreated. It seeds the controls from cached CameraDevice fields and asks the
 * camera for its settings. A format or volume request stores its value in a pending field, and a
 * reply with value 0 commits it. onDestroy detaches the listener and resets the dispatcher.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.p2p.core.P2PHandler;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.CameraDevice;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import rx.functions.Action1;

/**
 * Video format, volume, motion detection and image flip of one camera. Commands go out through
 * p2pHandler, and replies come back as YooseeSetBean via settingsManager. Format, volume and motion
 * change in the UI only on a reply.
 */
public class YooseeVideoAndVoiceSetFragment extends BaseFragment {

    @BindView(R.id.palCheckTv)
    CheckedTextView palCheckTv;
    @BindView(R.id.ntscCheckTv)
    CheckedTextView ntscCheckTv;
    @BindView(R.id.volumeTv)
    TextView volumeTv;
    @BindView(R.id.motionDectedCb)
    CheckBox motionDectedCb;
    @BindView(R.id.vidoFlipCb)
    CheckBox videoFlipCb;
    @BindView(R.id.volumeSeekbar)
    SeekBar volumeSeekbar;

    private CameraModel cameraModel;
    private CameraDevice deviceSettings;
    P2PHandler p2pHandler;
    CameraCommandDispatcher settingsManager;
    /**
     * Gives the dispatcher the fragment's isResumed flag as isConnected and its isPaused flag as
     * isBusy, so both track the lifecycle.
     */
    CameraCommandDispatcher.ResponseGate settingsCallback = new CameraCommandDispatcher.ResponseGate() {
        @Override
        public boolean isConnected() {
            return YooseeVideoAndVoiceSetFragment.this.isResumed;
        }

        @Override
        public boolean isBusy() {
            return YooseeVideoAndVoiceSetFragment.this.isPaused;
        }
    };
    Action1<YooseeSetBean> resultCallback;
    //视频制式
    int pendingVideoFormat = -1;
    //音量
    int pendingVolume = -1;

    /**
     * These hold the last values seen on screen. They are seeded in bindListeners and updated by
     * get replies or confirmed set replies.
     */
    int videoFormat, volume;
    /**
     * Stays -1 until a get reply or a user toggle sets it. It is written before setMotion is sent
     * so the set reply can report the requested state.
     */
    int motionState = -1;
    //是否启用移动侦测
    boolean motionEnabled = false;
    //视频翻转
    int imageReverse = -1;

    //照相机的唯一标识
    String devUid;
    /**
     * Encoded once in onCreate, and every later p2pHandler command reuses it.
     */
    String viewPassword;

    public static YooseeVideoAndVoiceSetFragment newInstance(CameraModel cameraModel) {

        Bundle args = new Bundle();
        args.putParcelable("cameraModel", cameraModel);
        YooseeVideoAndVoiceSetFragment fragment = new YooseeVideoAndVoiceSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cameraModel = getArguments().getParcelable("cameraModel");
        // The dispatcher is obtained per camera model, and onDestroy resets the same instance.
        settingsManager = CameraCommandDispatcher.getInstance(cameraModel);
        deviceSettings = CameraDevice.forId(cameraModel.getDevUid());
        p2pHandler = P2PHandler.getInstance();
        // The intent stream is bound to the fragment lifecycle, so it stops delivering once that
        // lifecycle ends.
        YooseeManager.getInstance()
                .subscribeIntents(
                        observable -> observable.compose(bindToLifecycle()).compose(RxTasks.applySchedulers()),
                        intent -> settingsManager.handleIntent(intent, settingsCallback));
        // Kept in a field because each method reference is a new object, and removeListener in
        // onDestroy needs this same one.
        this.resultCallback = this::onNpcResult;
        settingsManager.addListener(resultCallback);
        devUid = cameraModel.getDevUid();
        viewPassword = p2pHandler.EntryPassword(cameraModel.getViewPwdWithDef());
    }

    private void onNpcResult(YooseeSetBean result) {
        // Null replies are ignored.
        if (result == null) {
            return;
        }
        // Every branch casts result.obj to Integer; a reply with another value type throws.
        if (result.matchesName("vRetGetVideoFormatResult")) {
            // updateFormatChecks changes nothing for values other than 0 or 1.
            updateFormatChecks((Integer) result.obj);
        } else if (result.matchesName("vRetGetVideoVolumeResult")) {
            int value = (Integer) result.obj;
            // Only 0 to 9 is accepted; for example, 4 shows as 44% with the seekbar at 4.
            if (value >= 0 && value <= 9) {
                volumeTv.setText(String.valueOf(volumeToPercent(value) + "%"));
                volumeSeekbar.setProgress(value);
                volume = value;
            }
        } else if (result.matchesName("vRetSetVideoFormatResult")) {
            // A reply of 0 counts as success. A pendingVideoFormat of -1 means this page never
            // sent a format request, so nothing is committed.
            if ((Integer) result.obj == 0 && pendingVideoFormat != -1) {
                videoFormat = pendingVideoFormat;
                updateFormatChecks(videoFormat);
            }
        } else if (result.matchesName("vRetSetVolumeResult")) {
            // Commits the last volume sent from the seekbar, but only if the camera reports 0 and
            // the value is in the 0 to 9 range.
            if ((Integer) result.obj == 0 && pendingVolume >= 0 && pendingVolume <= 9) {
                volume = pendingVolume;
                volumeTv.setText(String.valueOf(volumeToPercent(volume) + "%"));
                volumeSeekbar.setProgress(volume);
            }
        } else if (result.matchesName("vRetSetMotionResult")) {
            if ((Integer) result.obj == 0) {
                // Uses motionState as set by the last toggle, so the toast and checkbox show the
                // requested state.
                showToast("移动侦测" + (motionState == 1 ? "开启" : "关闭"));
                motionEnabled = motionState == 1;
                motionDectedCb.setChecked(motionState == 1);
            }
        } else if (result.matchesName("vRetGetMotionResult")) {
            int value = (Integer) result.obj;
            motionEnabled = value == 1;
            motionState = value;
            // setChecked fires onSwitchChanged if the box changes, which sends setMotion with the
            // value just read.
            motionDectedCb.setChecked(motionEnabled);
        } else if (result.matchesName("vRetGetImageReverseResult")) {
            // Only stored; the flip checkbox is not updated from this reply.
            imageReverse = (Integer) result.obj;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refreshes from the cached device value each time the page becomes visible. This can
            // happen before the views exist, which updateVolumeView handles.
            updateVolumeView();
        }
    }

    private int volumeToPercent(int volume) {
        // Maps 0 to 9 onto 0 to 100, e.g. 5 → round(55.56) = 56 and 9 → 100.
        return Math.round(volume / 9F * 100);
    }


    private void bindListeners() {
        View.OnClickListener l = this::onFormatClick;
        ntscCheckTv.setOnClickListener(l);
        palCheckTv.setOnClickListener(l);
        ////////////////Volume/////////////////////////////
        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is sent only when the finger lifts, not on every progress change.
                int volume = seekBar.getProgress();
                // The seekbar's maximum comes from the layout, so values outside 0 to 9 are not
                // sent.
                if (volume >= 0 && volume <= 9) {
                    pendingVolume = volume;
                    p2pHandler.setVideoVolume(devUid, viewPassword, volume);
                }
            }
        });
        ///////////////////Motion Detection / Flip////////////////////////////////
        CompoundButton.OnCheckedChangeListener cl = this::onSwitchChanged;
        motionDectedCb.setOnCheckedChangeListener(cl);
        videoFlipCb.setOnCheckedChangeListener(cl);
        ////////////////////load values//////////////////////////
        videoFormat = deviceSettings.mode;
        volume = deviceSettings.wifiState;
        if (videoFormat != -1)
            updateFormatChecks(videoFormat);
        // Replies to this request arrive later through onNpcResult.
        p2pHandler.getNpcSettings(devUid, viewPassword);
        updateVolumeView();
        imageReverse = deviceSettings.networkState;
        // The listener is already attached, so a value of 1 here checks the box, fires
        // onSwitchChanged and sends setImageReverse(1).
        videoFlipCb.setChecked(imageReverse == 1);
    }

    private void onFormatClick(View view) {
        // Compares view references, and any other view is ignored. Here 0 goes with ntscCheckTv
        // and 1 with palCheckTv, matching updateFormatChecks.
        if (view == ntscCheckTv) {
            pendingVideoFormat = 0;
            p2pHandler.setVideoFormat(devUid, viewPassword, 0);
        } else if (view == palCheckTv) {
            pendingVideoFormat = 1;
            p2pHandler.setVideoFormat(devUid, viewPassword, 1);
        }
    }

    private void onSwitchChanged(CompoundButton button, boolean checked) {
        int state = checked ? 1 : 0;
        if (button == motionDectedCb) {
            // Stored before sending so the vRetSetMotionResult branch knows which state was
            // requested.
            motionState = state;
            p2pHandler.setMotion(devUid, viewPassword, state);
        } else if (button == videoFlipCb) {
            // The flip state is recorded at once, since onNpcResult has no branch for a flip set
            // reply.
            imageReverse = state;
            p2pHandler.setImageReverse(devUid, viewPassword, state);
        }
    }

    private void updateVolumeView() {
        if (volumeTv == null || volumeSeekbar == null)
            return;
        // Reads the cached CameraDevice value, not the volume field, so a value confirmed by a
        // reply is replaced by the cached one on the next refresh.
        int volume = deviceSettings.wifiState;
        //If volume value is strange
        if (volume < 0 || volume > 9) {
            // Any value outside 0 to 9 is shown as 0.
            volume = 0;
        }
        int percent = volumeToPercent(volume);
        //Update volume view
        volumeSeekbar.setProgress(volume);
        volumeTv.setText(String.valueOf(percent + "%"));
    }

    final void updateFormatChecks(int mode) {
        // Values other than 0 or 1 leave both checks as they were.
        if (mode == 0) {
            ntscCheckTv.setChecked(true);
            palCheckTv.setChecked(false);
        } else if (mode == 1) {
            ntscCheckTv.setChecked(false);
            palCheckTv.setChecked(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_videovoice_set_fra, container, false);
        // Binding here sets the view fields before onActivityCreated calls bindListeners. The
        // returned Unbinder is not kept.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every bound view exists when listeners are attached.
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before reset, so the reset cannot deliver results to this page.
        settingsManager.removeListener(resultCallback);
        settingsManager.reset();
    }

    /*
     * The page's callbacks, each on its own for the VideoSet* callback classes.
     */

    static rx.Observable composeObservable(YooseeVideoAndVoiceSetFragment fragment, rx.Observable observable) {
        // Applies the same transform as the lambda passed to subscribeIntents in onCreate.
        return observable.compose(fragment.bindToLifecycle()).compose(RxTasks.applySchedulers());
    }

    static void handleIntent(YooseeVideoAndVoiceSetFragment fragment, android.content.Intent intent) {
        // Uses the same dispatcher and gate as the intent handler in onCreate.
        fragment.settingsManager.handleIntent(intent, fragment.settingsCallback);
    }

    static void handleResult(YooseeVideoAndVoiceSetFragment fragment, YooseeSetBean result) {
        fragment.onNpcResult(result);
    }

    static void handleClick(YooseeVideoAndVoiceSetFragment fragment, View view) {
        // Only the two format views have an effect; other views are ignored by onFormatClick.
        fragment.onFormatClick(view);
    }

    static void handleChecked(YooseeVideoAndVoiceSetFragment fragment, CompoundButton button, boolean checked) {
        fragment.onSwitchChanged(button, checked);
    }
}
