/*
 * Records a voice message into a file, plays it back over an animated GL waveform, and uploads it
 * on submit. The record button checks permissions, then toggles recording after 100 ms. A
 * one-second Timer hands ticks to the main thread, where the recording or playback counter
 * advances; a recording ends by itself at maxRecordSeconds. Play stops any recording, then toggles
 * playback after 100 ms. Submit uploads the file and, on success, stores the returned URL and
 * calls the submit listener. The UI methods and the static callbacks at the end all share the
 * recording flag, counters, player, renderer and timer, and must run on the main thread.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cleveroad.audiovisualization.DbmHandler;
import com.cleveroad.audiovisualization.GLAudioVisualizationView;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.http.UploadFileResponse;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.AudioChannel;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.AudioSource;
import com.brirebex.smarthome.wifiapp.voicemsg.audio.SampleRate;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.functions.Action0;

/**
 * The static helpers at the end take the fragment as their first argument and work on these same
 * package-private fields.
 */
public class EditVoiceMsgFragment extends BaseFragment {

    /**
     * The bound views are set by ButterKnife in bindViews, so they are null until onCreateView has
     * run.
     */
    @BindView(R.id.voiceEditIv)
    ImageView voiceEditIv;
    @BindView(R.id.recordIv)
    ImageView recordIv;
    @BindView(R.id.playIv)
    ImageView playIv;
    /**
     * A TextView despite its name; it shows the recording counter and also the playback counter,
     * and resets to "00:00".
     */
    @BindView(R.id.recordTimeTv)
    TextView recordTimeIv;
    @BindView(R.id.timeEditIv)
    ImageView timeEditIv;
    @BindView(R.id.clickSpeakVoiceTv)
    TextView clickSpeakVoiceTv;
    @BindView(R.id.bottomSubmitLL)
    LinearLayout bottomSubmitLL;

    //播放音频
    MediaPlayer mediaPlayer;
    //增加动画
    GLAudioVisualizationView visualizerView;
    /**
     * Replaced with a new instance when recording starts and when the idle waveform is redrawn;
     * the stop paths null-check it because it is still null before either has happened.
     */
    VoiceVisualizerRenderer visualizerRenderer;
    /**
     * At most one Timer exists at a time, because startTimer cancels the previous one first.
     */
    private Timer timer;

    //录音的布局
    RelativeLayout rootLayout;
    //录音文件路径
    private String filePath;
    //音频通道
    private AudioSource source;
    private AudioChannel channel;
    private SampleRate sampleRate;
    private boolean keepDisplayOn;
    private int color;
    //状态参数
    boolean recording;
    /**
     * Seconds counted for the current recording and the current playback; pauseAll sets both back
     * to 0.
     */
    int recordSeconds;
    int playSeconds;
    /**
     * Copied from recordSeconds only in finishRecording, so stopRecording leaves it unchanged.
     */
    private int lastRecordSeconds;
    /**
     * With the one-second timer, 60 ticks of recording end the recording through finishRecording.
     */
    int maxRecordSeconds = 60;
    /**
     * Holds the time picked in EditTimeSetFragment; cancelling the picker sets it to 0.
     */
    long timeMillis;
    //录音
    private AmrVoiceRecorder recorder;
    //音乐管理
    private AudioManager audioManager;
    /**
     * Called only after an upload response reports success, once fileUrl has been set.
     */
    Action0 confirmListener;
    private Action0 voiceEditListener;
    ProgressDialog progressDialog;

    String fileUrl;

    /**
     * Seconds of the last recording ended through finishRecording, or 0 before any.
     */
    public int getLastRecordSeconds() {
        return lastRecordSeconds;
    }

    /**
     * Length of the last finished recording in milliseconds.
     */
    public long getDuration() {
        // The long literal keeps the product in long; for example, 12 counted seconds give 12000.
        return lastRecordSeconds * 1000L;
    }

    /**
     * Returns this so the two listener setters can be chained.
     */
    public EditVoiceMsgFragment setOnSubmitListener(Action0 confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public EditVoiceMsgFragment setOnVoiceEditListener(Action0 voiceEditListener) {
        this.voiceEditListener = voiceEditListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated, values come from the saved state; otherwise they come
        // from the arguments, which must then be non-null because args is used without a check.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
            source = (AudioSource) savedInstanceState.getSerializable("source");
            channel = (AudioChannel) savedInstanceState.getSerializable("channel");
            sampleRate = (SampleRate) savedInstanceState.getSerializable("sampleRate");
            color = savedInstanceState.getInt("color");
            keepDisplayOn = savedInstanceState.getBoolean("keepDisplayOn");
        } else {
            final Bundle args = getArguments();
            filePath = args.getString("filePath");
            source = (AudioSource) args.getSerializable("source");
            channel = (AudioChannel) args.getSerializable("channel");
            sampleRate = (SampleRate) args.getSerializable("sampleRate");
            // The black and false defaults apply only on the arguments path.
            color = args.getInt("color", Color.BLACK);
            keepDisplayOn = args.getBoolean("keepDisplayOn", false);
        }
        if (keepDisplayOn) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The recorder must exist before the view does, because initVisualizer, called from
        // onViewCreated, attaches the amplitude listener to it.
        recorder = new AmrVoiceRecorder(filePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_voidce_msg_edit, container, false);
        bindViews(view);
        // The layout root must be a RelativeLayout, since initVisualizer adds the waveform into
        // it.
        rootLayout = (RelativeLayout) view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVisualizer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Sets color to a fixed rgb(48, 63, 159), replacing the restored value, then builds a
     * one-layer waveform whose background is a darker shade of that color.
     */
    public void initVisualizer() {
        //波形view
        float space = DensityUtils.dpToPx(getActivity(), 60);
        float lineWidth = DensityUtils.dpToPx(getActivity(), 30);
        //线条颜色
        color = Color.rgb(48, 63, 159);
        GLAudioVisualizationView.Builder bind = new GLAudioVisualizationView.Builder(getActivity()).setLayersCount(1).setWavesCount(6).setWavesHeight(space)
                .setWavesFooterHeight(R.dimen.inputVoiceHeight).setBubblesPerLayer(20).setBubblesSize(lineWidth).setBubblesRandomizeSize(true).setBackgroundColor(VoiceMsgUtils.darkenColor(color)).setLayerColors(new int[]{color});

        visualizerView = bind.build();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        visualizerView.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        // Index 0 makes the waveform the first child, so it is drawn behind the buttons from the
        // layout.
        rootLayout.addView(visualizerView, 0);

        // feed the recorder's amplitude to the waveform only while recording
        recorder.setAmplitudeListener(EditVoiceMsgIntAction.create(this));
    }

    @OnClick({R.id.voiceEditIv, R.id.recordIv, R.id.playIv, R.id.timeEditIv, R.id.cancelTV, R.id.okSubmitTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voiceEditIv:
                if (voiceEditListener != null) {
                    voiceEditListener.call();
                }
                break;
            case R.id.recordIv:
                // Recording starts only when both storage and audio permissions are already held;
                // otherwise the request goes out with code 1005, which getWriteExternalStoragPers
                // picks up.
                checkPermissionThen(this::startRecordingDelayed);
                break;
            case R.id.playIv:
                onPlayClick();
                break;
            case R.id.timeEditIv:
                EditTimeSetFragment fragment = EditTimeSetFragment.newInstance(null);
                // The confirm callback keeps the picked time and the cancel callback clears
                // timeMillis to 0.
                fragment.setOnConfirmListener(TimeSetLongAction.create(this, fragment))
                        .setOnCancelListener(TimeSetAction.create(this, fragment));
                fragment.show(getChildFragmentManager(), "EditTimeSetFragment");
                break;
            case R.id.cancelTV:
                cancel();
                break;
            case R.id.okSubmitTv:
                // The file at filePath is uploaded, and its own name is sent as the upload file
                // name.
                File file = new File(filePath);
                uploadFile(file,file.getName());
                break;
        }
    }

    public void cancel() {
        resetState();
    }

    /**
     * finishRecording shows the play button and the submit bar, so the lines after it hide them
     * again and return the screen to the record prompt.
     */
    private void resetState() {
        stopPlayback();
        finishRecording();
        recordIv.setImageResource(R.drawable.ic_voice_click_selector);
        playIv.setVisibility(View.GONE);
        recordIv.setVisibility(View.VISIBLE);
        bottomSubmitLL.setVisibility(View.GONE);
        clickSpeakVoiceTv.setVisibility(View.VISIBLE);
        if (recordTimeIv.getVisibility() == View.VISIBLE) {
            recordTimeIv.setText("00:00");
        }
    }

    /**
     * EasyPermissions calls this after request 1005 is granted; it checks both permissions again
     * before recording.
     */
    @AfterPermissionGranted(1005)
    void getWriteExternalStoragPers() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            startRecordingDelayed();
        }
    }

    /**
     * A null action is ignored, and the action runs only when the permissions are already held at
     * the time of the call.
     */
    private void checkPermissionThen(Action0 action0) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, BaseContext.getString2(R.string.show_pers_audio_storage), 1005, perms);
        } else {
            if (action0 != null) {
                action0.call();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The GL view's resume is wrapped so that any exception from it does not stop
            // onResume.
            visualizerView.onResume();
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("filePath", filePath);
        outState.putInt("color", color);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Any recording or playback is ended before the GL view pauses.
        pauseAll();
        try {
            visualizerView.onPause();
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Playback is stopped first, so the player and the recorder are not active together; the
     * toggle itself is deferred by 100 ms.
     */
    public void startRecordingDelayed() {
        if (isPlaying())
            stopPlayback();
        VoiceMsgUtils.runDelayed(100, this::startRecordingOnDemand);
    }

    /**
     * A second tap while recording ends the recording instead of starting a new one.
     */
    void startRecordingOnDemand() {
        if (recording)
            finishRecording();
        else
            startRecording();
    }

    public void onPlayClick() {
        // stopRecording clears the recording flag, so 100 ms later isPlaying is not masked by the
        // recording check.
        stopRecording();
        VoiceMsgUtils.runDelayed(100, this::togglePlayback);
    }

    void togglePlayback() {
        if (isPlaying())
            stopPlayback();
        else
            startPlayback();
    }

    /**
     * Ends whichever is active: a recording, otherwise playback, otherwise it only redraws the
     * idle waveform. For example, during playback stopPlayback runs; then, because the record
     * button is hidden, the play button is shown and both counters return to 0.
     */
    public void pauseAll() {
        if (recording) {
            finishRecording();
        } else if (isPlaying()) {
            stopPlayback();
        } else {
            //都暂停时刷新一下动画图
            visualizerRenderer = new VoiceVisualizerRenderer();
            visualizerView.linkTo(visualizerRenderer);
            visualizerView.release();
            if (visualizerRenderer != null)
                visualizerRenderer.refresh();
        }
        if (recording) {
            playIv.setVisibility(View.GONE);
        } else if (recordIv.getVisibility() != View.VISIBLE) {
            playIv.setVisibility(View.VISIBLE);
        }
        recordTimeIv.setText("00:00");
        recordSeconds = 0;
        playSeconds = 0;
    }

    /**
     * Redraws the idle waveform, as pauseAll does when nothing is recording or playing.
     */
    void refresh() {
        visualizerRenderer = new VoiceVisualizerRenderer();
        visualizerView.linkTo(visualizerRenderer);
        visualizerView.release();
        visualizerRenderer.refresh();
    }

    /**
     * Sets the flag before anything else so that timer ticks and amplitude values count as
     * recording.
     */
    final void startRecording() {
        recording = true;
        recordTimeIv.setVisibility(View.VISIBLE);
        playIv.setVisibility(View.GONE);
        recordIv.setVisibility(View.VISIBLE);
        clickSpeakVoiceTv.setVisibility(View.GONE);
        recordIv.setImageResource(R.drawable.ic_voice_record_selector);
        // A fresh renderer is linked so the waveform restarts for the new recording.
        visualizerRenderer = new VoiceVisualizerRenderer();
        visualizerView.linkTo(visualizerRenderer);
        if (recorder == null)
            recordTimeIv.setText("00:00");
        // If the recorder fails to start, the error is logged and the timer still starts.
        try {
            recorder.start();
        } catch (Exception e) {
            Timber.e(e);
        }
        startTimer();
    }

    /**
     * Unlike finishRecording, this does not call recorder.stop and does not copy recordSeconds
     * into lastRecordSeconds.
     */
    void stopRecording() {
        recording = false;
        if (!isDetached()) {
        }
        playIv.setVisibility(View.GONE);
        recordIv.setVisibility(View.VISIBLE);
        // at least two seconds recorded before it can be submitted
        if (recordSeconds >= 2)
            bottomSubmitLL.setVisibility(View.VISIBLE);
        visualizerView.release();
        if (visualizerRenderer != null)
            visualizerRenderer.refresh();
        stopTimer();
    }

    /**
     * Used to end a recording for good; it shows the play button and submit bar and hides the
     * record button.
     */
    final void finishRecording() {
        playIv.setVisibility(View.VISIBLE);
        recordIv.setVisibility(View.GONE);
        clickSpeakVoiceTv.setVisibility(View.GONE);
        bottomSubmitLL.setVisibility(View.VISIBLE);
        visualizerView.release();
        if (visualizerRenderer != null)
            visualizerRenderer.refresh();
        // The count is copied before it is zeroed; a recording of 12 ticks leaves
        // lastRecordSeconds at 12, and getDuration returns 12000.
        lastRecordSeconds = recordSeconds;
        recordSeconds = 0;
        if (recorder != null)
            recorder.stop();
        stopTimer();
        recording = false;
    }

    final void startPlayback() {
        try {
            // Any recording is ended first so that playback reads the recorder's finished output.
            if (recording)
                finishRecording();
            recordTimeIv.setVisibility(View.VISIBLE);
            // The previous player is released because a new one is created for each playback.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so start follows directly; any failure in these steps goes
            // to the catch block and leaves the screen as it was at that point.
            mediaPlayer.prepare();
            mediaPlayer.start();

            // The waveform now follows the player's output instead of the recorder's amplitude.
            visualizerView.linkTo(DbmHandler.Factory.newVisualizerHandler(getActivity(), mediaPlayer));
            // The runnable is queued on the waveform view, so it runs after startPlayback has
            // returned.
            visualizerView.post(FragmentResetRunnable.create(this));

            recordTimeIv.setText("00:00");
            playIv.setVisibility(View.VISIBLE);
            playIv.setImageResource(R.drawable.ic_voice_record_selector);
            recordIv.setVisibility(View.GONE);

            // Zeroed before startTimer, whose first tick runs without delay.
            playSeconds = 0;
            startTimer();
            checkVolume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The AudioManager is looked up once and cached; a music-stream volume of 0 or 1 shows the
     * toast, and 2 or more returns silently.
     */
    void checkVolume() {
        if (audioManager == null) {
            audioManager = (AudioManager) BaseContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        int i = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (i > 1) {
            return;
        }
        showShortToast("调大音量才能听到声音哦~");
    }

    /**
     * stop and reset keep the player object, which startPlayback later releases; exceptions are
     * ignored, for example when the player was never prepared.
     */
    final void stopPlayback() {
        playIv.setVisibility(View.VISIBLE);
        playIv.setImageResource(R.drawable.ic_voice_play_selector);
        recordIv.setVisibility(View.GONE);
        visualizerView.release();
        if (visualizerRenderer != null)
            visualizerRenderer.refresh();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
            }
        }
        stopTimer();
    }

    /**
     * Reports false while recording even if the player is running, and false if the player throws.
     */
    final boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying() && !recording;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The first tick runs at once and later ones every 1000 ms, on the Timer's own background
     * thread.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                onTimerTick();
            }
        }, 0, 1000);
    }

    /**
     * Cancelling, purging and clearing the reference makes repeated calls do nothing when no timer
     * exists.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    //音频播放或录制的定时器
    private void onTimerTick() {
        RxTasks.runDelayedOnMain(0, FragmentUpdateAction.create(this));
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * The progress dialog is created once and reused for every upload.
     */
    void uploadFile(File file, String fileName) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(BaseContext.getString2(R.string.loading));
        }
        progressDialog.show();
        Map<String, RequestBody> fileInfos = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*"), file);
        // The key inserts a quoted filename after the part name "file", so a multipart header
        // built from this key carries both name="file" and the file's own name.
        fileInfos.put("file\"; filename=\"" + fileName, requestBody);
        // The request runs on an I/O thread with results on the main thread, and the subscription
        // is dropped when the fragment is destroyed.
        getDeviceManager().getDeviceApi().uploadFile(fileInfos)
                .compose(RxTasks.ioToMainTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(UploadResponseAction.create(this), EditVoiceMsgErrorAction.create(this));
    }

    @Override
    public void onDestroy() {
        // Ends any recording or playback before the player is released.
        pauseAll();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The host activity's result is set to cancelled every time this fragment is destroyed.
        getActivity().setResult(Activity.RESULT_CANCELED);

        try {
            visualizerView.release();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    // The recorder, timer, picker, player and upload callbacks above in static form, as the
    // single-purpose action, listener and runnable classes of this package call them.
    static void onAmplitude(EditVoiceMsgFragment fragment, Integer amplitude) {
        // Amplitude reaches the waveform only while recording; otherwise 0 is sent.
        // visualizerRenderer must already be set, which startRecording does.
        float value = fragment.recording ? amplitude : 0.0F;
        fragment.visualizerRenderer.onDataReceived(value);
    }

    static void onTimeSetMillis(EditVoiceMsgFragment fragment, EditTimeSetFragment timeSetFragment, Long time) {
        fragment.timeMillis = time;
        timeSetFragment.dismiss();
    }

    static void onTimeSetAction(EditVoiceMsgFragment fragment, EditTimeSetFragment timeSetFragment) {
        timeSetFragment.dismiss();
        fragment.timeMillis = 0L;
    }

    static void onFragmentStart(EditVoiceMsgFragment fragment) {
        fragment.startRecordingOnDemand();
    }

    static void onFragmentPause(EditVoiceMsgFragment fragment) {
        fragment.togglePlayback();
    }

    static void onFragmentReset(EditVoiceMsgFragment fragment) {
        // mediaPlayer must be non-null, as it is after startPlayback.
        fragment.mediaPlayer.setOnCompletionListener(PlayerCompletionListener.create(fragment));
    }

    static void onPlayerCompletion(EditVoiceMsgFragment fragment, MediaPlayer player) {
        // When playback reaches its end, the play button and timer are reset through stopPlayback.
        fragment.stopPlayback();
    }

    static void onFragmentUpdate(EditVoiceMsgFragment fragment) {
        // On each main-thread tick only one counter advances. Recording takes priority; for
        // example, at tick 60 recordSeconds reaches maxRecordSeconds and finishRecording ends the
        // recording.
        if (fragment.recording) {
            fragment.recordSeconds++;
            fragment.recordTimeIv.setText(VoiceMsgUtils.formatTime(fragment.recordSeconds));
            if (fragment.recordSeconds >= fragment.maxRecordSeconds) {
                fragment.finishRecording();
            }
        } else if (fragment.isPlaying()) {
            fragment.playSeconds++;
            fragment.recordTimeIv.setText(VoiceMsgUtils.formatTime(fragment.playSeconds));
        }
    }

    static void onUploadResponse(EditVoiceMsgFragment fragment, UploadFileResponse response) {
        // The dialog closes on every response; when the response is not a success, fileUrl keeps
        // its previous value and the listener is not called.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        if (response.isSuccess()) {
            fragment.fileUrl = response.fileurl;
            if (fragment.confirmListener != null) {
                fragment.confirmListener.call();
            }
        }
    }

    /**
     * An upload error only closes the dialog; the throwable is not shown or logged.
     */
    static void onUploadError(EditVoiceMsgFragment fragment, Throwable throwable) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
