/*
 * Full-screen player screen for one music pad device, identified by the feedId and uuid passed in
 * the launching intent. User actions (play, pause, seek, skip, volume keys and buttons, play mode,
 * picking from the list screen) go out as calls on the injected presenter. Device state comes back
 * as TransmissionStringMessage events on the RxBus. onEvent copies the first SongValue into fields
 * and posts message 1 to a PlayHandler, whose handleUiMessage redraws the whole screen from those
 * fields. Message 2 is a self-rescheduling tick that advances a local progress estimate between
 * pushes. Volume and mode are also saved to preferences, so the volume bar can be seeded on the
 * next launch.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.api.ws.model.message.value.SongValue;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.ui.widget.HalfProgress;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util.WeakHandler;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

/**
 * Description: 音乐控制板
 */
public class MusicPadPlayActivity extends BaseActivity implements MusicPadContract.MusicPadView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.halfProgress)
    HalfProgress voiceProgress;
    @BindView(R.id.songNameTV)
    TextView songNameTV;
    @BindView(R.id.voicedown)
    ImageView voicedown;
    @BindView(R.id.voiceup)
    ImageView voiceup;
    @BindView(R.id.musicplay)
    ImageView musicplay;
    @BindView(R.id.lastmusic)
    ImageView lastmusic;
    @BindView(R.id.nextmusic)
    ImageView nextmusic;
    @BindView(R.id.alreadyTimeTV)
    TextView alreadyTimeTV;
    @BindView(R.id.musicTimeTV)
    TextView musicTimeTV;
    @BindView(R.id.seekBar)
    SeekBar musicProgress;
    @BindView(R.id.songmodeIV)
    ImageView songmodeIV;
    @BindView(R.id.songmodeTV)
    TextView songmodeTV;
    @BindView(R.id.background)
    RelativeLayout background;

    /**
     * Is -1 when the intent lacks the extra; onEvent compares it with each message's feed_id to
     * ignore other devices.
     */
    public long feedId;
    public String uuid;
    /**
     * Delay in milliseconds between progress ticks (message 2), matching the 1000 ms that each
     * tick adds to position.
     */
    int tickInterval = 1000;

    MusicPadPresenter2 presenter;
    /**
     * Created lazily by getHandler on the first device push; until then scheduleProgressTick and
     * stopProgressUpdates do nothing, so no progress ticks run.
     */
    private PlayHandler handler;

    private int musicId;                    //音乐Id
    private String musicName;               //歌曲名
    private long musicTime;                 //歌曲时长
    /**
     * Values 1 and 2 are treated as playing by both onClick and handleUiMessage; every other value
     * counts as stopped.
     */
    private int playStatus;

    /**
     * onClick increments this without wrapping and sends only the value modulo 4; the next device
     * push overwrites it with the device's mode.
     */
    private int songMode;                   //歌曲播放模式 0 单曲循环，1是循环，2是顺序播放，3是随机播放',

    private SongValue.TrackInfo trackInfo;

    /**
     * Held in milliseconds, while the seek bar works in whole seconds, so every transfer divides
     * or multiplies by 1000.
     */
    private long position;               //歌曲进度
    private boolean seekFinished = false;
    /**
     * Both stay 0 until the first push arrives, so volumeUp changes nothing before then even
     * though the bar was seeded from preferences.
     */
    private int maxVolume, currentVolume;//最大音量  当前音量

    /**
     * The last track picked on the list screen; onPlayStarted reads it to show that track's title
     * and duration.
     */
    private MusicInfo musicInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this has to
        // stay ahead of the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_musicpadplay);
        ButterKnife.bind(this);
        // Subscribes onEvent to bus pushes; onDestroy unregisters the same object.
        RxBusHelper.register2(this);

        feedId = getIntent().getLongExtra("feedId", -1);
        uuid = getIntent().getStringExtra("uuid");

        musicName = getIntent().getStringExtra("musicName");
        musicTime = getIntent().getLongExtra("musicTime", -1);
        musicId = getIntent().getIntExtra("musicId", -1);

        // With the default id of -1 the remainder is -1, so no background case matches and the
        // layout keeps its own background.
        updateBackground(musicId);
        songNameTV.setText(musicName);
        musicTimeTV.setText(TimeFormatter.formatTime(musicTime));

        // Injection fills the presenter field, so it must run before presenter.getSong() on the
        // next line.
        loadMusicInfo(feedId, uuid);
        presenter.getSong();

        // These preference values are written by onEvent; on a first run both default to 0.
        voiceProgress.setMax((Integer) SpUtils.getPreference(this, "maxVolume", 0));
        voiceProgress.setProgress((Integer) SpUtils.getPreference(this, "currentVolume", 0));

        musicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //这里不做处理，进度条放开的时候去调用进度
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekFinished = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekFinished = true;
                // Converts seconds on the bar to milliseconds for the device; for example,
                // progress 75 is sent as 75000.
                position = seekBar.getProgress() * 1000;
                presenter.playMusicAtTime(musicId + "", position);
            }
        });
    }

    /**
     * Builds a component from the app-level component and a module holding this view, feedId and
     * uuid, then injects this activity's fields.
     */
    private void loadMusicInfo(long feedId, String uuid) {
        MusicPadPlayComponent.builder()
                .baseAppComponent(getUserManager())
                .musicPadPlayPresenterModule(new MusicPadPlayModule(this, feedId, uuid))
                .build().inject(this);
    }

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void start(Activity activity, long feedId, String uuid, String musicName, long musicTime, int musicId) {
        Intent intent = new Intent(activity, MusicPadPlayActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("musicName", musicName);
        intent.putExtra("musicTime", musicTime);
        intent.putExtra("musicId", musicId);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware volume keys, so they drive the device's volume
        // instead of the phone's; mute is swallowed with no action.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP://音量加
                volumeUp();
                return true;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量减
                volumeDown();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        Log.e("MusicPadPlayActivity", "message:" + message);
        // Drops pushes that lack any needed part or that belong to another feed.
        if (message == null
                || message.data == null
                || message.data.device == null
                || feedId != message.data.device.feed_id
                || message.data.streams == null) {
            return;
        }
        for (int i = 0, size = message.data.streams.size(); i < size; i++) {
            TransmissionStringMessage.Streams streams = message.data.streams.get(i);
            // Only the song stream is examined; other streams on the same device are skipped.
            if (streams == null || !SongValue.STREAM_ID.equals(streams.stream_id) || streams.datapoints == null) {
                continue;
            }
            for (int j = 0, size2 = streams.datapoints.size(); j < size2; j++) {
                TransmissionStringMessage.Datapoints datapoints = streams.datapoints.get(j);
                if (datapoints == null || datapoints.objectValue == null) {
                    continue;
                }
                // The first SongValue found wins, and the return skips any later datapoints or
                // streams.
                if (datapoints.objectValue instanceof SongValue) {
                    SongValue songValue = (SongValue) datapoints.objectValue;
                    playStatus = songValue.currentStatus;
                    currentVolume = songValue.currentVolume;
                    maxVolume = songValue.maxVolume;
                    songMode = songValue.mode;
                    position = songValue.position;
                    // Saved so that the next onCreate can show the last known volume before any
                    // push arrives.
                    SpUtils.putPreference(this, "mode", songMode);
                    SpUtils.putPreference(this, "currentVolume", currentVolume);
                    SpUtils.putPreference(this, "maxVolume", maxVolume);
                    // Getting the handler here creates it if needed; the redraw itself happens in
                    // handleUiMessage case 1.
                    getHandler().obtainMessage(1).sendToTarget();
                    trackInfo = songValue.trackInfo;
                    return;
                }
            }
        }
    }

    public void volumeUp() {
        // Updates the local count first and sends the new value; for example, with current 5 and
        // max 15 the presenter gets 6, and nothing is sent at max.
        if (currentVolume < maxVolume) {
            currentVolume++;
            presenter.changeVoice(currentVolume);
        }
    }

    public void volumeDown() {
        // Stops at 0, so volume never goes negative.
        if (currentVolume > 0) {
            currentVolume--;
            presenter.changeVoice(currentVolume);
        }
    }

    @OnClick({R.id.back, R.id.voicedown, R.id.voiceup, R.id.musicplay, R.id.lastmusic, R.id.nextmusic, R.id.musiclistLL, R.id.songModeLL})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.voicedown:
                volumeDown();
                break;
            case R.id.voiceup:
                volumeUp();
                break;
            case R.id.musicplay:
                // When the device reports playing, this pauses and stops the local ticks;
                // otherwise it asks to play the current musicId and starts them.
                if (playStatus == 2 || playStatus == 1) {
                    presenter.pauseMusic();
                    stopProgressUpdates();
                } else {
                    presenter.playMusic(musicId + "");
                    startProgressUpdates();
                }
                break;
            case R.id.nextmusic:
                presenter.nextMusic();
                break;
            case R.id.lastmusic:
                presenter.previousMusic();
                break;
            case R.id.songModeLL:
                // For example, mode 3 becomes 4 and is sent as 4 % 4 = 0, cycling back to the
                // first mode.
                songMode++;
                presenter.changeMode(songMode % 4);
                break;
            case R.id.musiclistLL:
                // The request code 0 passed here is the case that onActivityResult handles.
                MusicPadListActivity.start(this, feedId, uuid, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Request code 0 is the one passed to MusicPadListActivity.start.
            case 0:
                // Only a successful pick that carries an intent plays anything; a cancel leaves
                // the current track.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    musicInfo = (MusicInfo) intent.getSerializableExtra("musicinfo");
                    if (musicInfo != null) {
                        presenter.playMusic(musicInfo.id + "");
                    }
                }
                break;
        }
    }

    /**
     * Lets queued messages reach the activity through getReference; when that returns null, the
     * message is dropped.
     */
    public static class PlayHandler extends WeakHandler<MusicPadPlayActivity> {
        public PlayHandler(MusicPadPlayActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MusicPadPlayActivity activity = getReference();
            if (activity != null) {
                activity.handleUiMessage(msg);
            }
        }
    }

    private PlayHandler getHandler() {
        if (handler == null) {
            handler = new PlayHandler(this);
        }
        return handler;
    }

    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The track's duration replaces the intent's musicTime only when the push includes
                // track info.
                if (trackInfo != null) {
                    musicTime = trackInfo.duration;
                }
                voiceProgress.setMax(maxVolume);
                voiceProgress.setProgress(currentVolume);
                // Playing states switch the button to the pause image and start ticks; any other
                // state shows the play image and stops them.
                if (playStatus == 2 || playStatus == 1) {
                    musicplay.setImageResource(R.drawable.musicpad_puse);
                    startProgressUpdates();
                } else {
                    musicplay.setImageResource(R.drawable.musicpad_play);
                    stopProgressUpdates();
                }
                if (null != trackInfo) {
                    musicId = trackInfo.id;
                    updateBackground(musicId);
                    songNameTV.setText(trackInfo.title);
                    musicTimeTV.setText(TimeFormatter.formatTime(trackInfo.duration));
                }
                // The bar's max is in seconds; for example, a musicTime of 215000 ms gives 215.
                musicProgress.setMax((int) (musicTime / 1000));
                updateSongModeUi(songMode);

                musicProgress.setProgress((int) (position / 1000));
                alreadyTimeTV.setText(TimeFormatter.formatTime(position));

                break;

            case 2: {
                //定时器，因为数据返回的间隔比较长，所以用定时器，每次+1000ms，放一个假进度出来
                if (position < musicTime) {
                    position += 1000;
                    musicProgress.setProgress((int) (position / 1000));
                    alreadyTimeTV.setText(TimeFormatter.formatTime(position));
                } else {
                    presenter.getSong();
                }
                // Reschedules itself on every pass, so the chain ends only when removeMessages(2)
                // runs in stopProgressUpdates or scheduleProgressTick.
                handler.sendEmptyMessageDelayed(msg.what, tickInterval);
            }
            break;
        }
    }

    /**
     * Modes outside 0 to 3 leave the current icon and text unchanged.
     */
    private void updateSongModeUi(int mode) {
        if (mode == 0) {
            songmodeIV.setImageResource(R.drawable.musicpad_playmode_single);
            songmodeTV.setText(R.string.musicpad_mode_single);
        } else if (mode == 1) {
            songmodeIV.setImageResource(R.drawable.musicpad_playmode_loop);
            songmodeTV.setText(R.string.musicpad_mode_loop);
        } else if (mode == 2) {
            songmodeIV.setImageResource(R.drawable.musicpad_playmode_sequential);
            songmodeTV.setText(R.string.musicpad_mode_sequential);
        } else if (mode == 3) {
            songmodeIV.setImageResource(R.drawable.musicpad_playmode_random);
            songmodeTV.setText(R.string.musicpad_mode_random);
        }
    }


    /**
     * The first tick comes after 250 ms, and each later tick comes after tickInterval.
     */
    private void startProgressUpdates() {
        scheduleProgressTick(250);
    }

    /**
     * Clears any pending tick first, so only one tick chain runs; a negative interval is clamped
     * to 10 ms.
     */
    private void scheduleProgressTick(long interval) {
        if (handler != null) {
            handler.removeMessages(2);
            if (interval < 0) {
                interval = 10;
            }
            handler.sendEmptyMessageDelayed(2, interval);
        }
    }

    private void stopProgressUpdates() {
        if (handler != null) {
            handler.removeMessages(2);
        }
    }


    @Override
    public void setPresenter(DeviceContract.DeviceTimerSource presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Hands the view's lifecycle binding to the base activity's bindUntilDestroy2.
     */
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy() {
        return super.bindUntilDestroy2();
    }

    /**
     * Does nothing unless a track was picked from the list; in that case it shows the pick, stops
     * ticks and resets the bar until the next push restarts them.
     */
    @Override
    public void onPlayStarted() {
        if (musicInfo != null) {
            songNameTV.setText(musicInfo.title);
            musicTimeTV.setText(TimeFormatter.formatTime(musicInfo.duration));

            stopProgressUpdates();
            musicProgress.setProgress(0);
        }
    }

    @Override
    public void onSeekDone() {
    }

    /**
     * The id modulo 4 picks one of four backgrounds; for example, id 6 gives 2, the third image,
     * and negative ids match no case.
     */
    public void updateBackground(int musicid) {
        switch (musicid % 4) {
            case 0:
                background.setBackgroundResource(R.drawable.musicpad_play_bg1);
                break;
            case 1:
                background.setBackgroundResource(R.drawable.musicpad_play_bg2);
                break;
            case 2:
                background.setBackgroundResource(R.drawable.musicpad_play_bg3);
                break;
            case 3:
                background.setBackgroundResource(R.drawable.musicpad_play_bg4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops bus events from reaching a destroyed activity.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

}
