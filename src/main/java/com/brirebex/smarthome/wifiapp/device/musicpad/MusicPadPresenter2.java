/*
 * Drives a music pad device from the UI. Each public action hands a command supplier plus a
 * success callback and an error callback to the inherited sendControl, or to sendControls for the
 * two-command play-at-time request. The static helpers build the stream commands and react to
 * responses. Of the handlers here, onPlayMusicResponse and onPlayMusicAtTimeResponse are the ones
 * that use the view, through the view8 field kept from the constructor, to report that playback
 * started or a seek finished.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.MusicControl;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.ArrayList;
import java.util.List;

public class MusicPadPresenter2 extends DevicePresenter implements MusicPadContract.MusicPadComponent {

    public static final String TAG = MusicPadPresenter2.class.getName();

    /**
     * The same view object that goes to the superclass, kept here with the MusicPadView type so
     * the static response handlers can call onPlayStarted and onSeekDone on it.
     */
    MusicPadContract.MusicPadView view8;

    protected MusicPadPresenter2(long deviceId, String deviceName, RxApiService deviceApi, DeviceSceneService model,
                                 UserSession wifiApp, MusicPadContract.MusicPadView view) {
        super(deviceId, deviceName, deviceApi, model, wifiApp, view);
        this.view8 = view;

        this.deviceApi = deviceApi;
        Log.e(TAG, "MusicPadPresenter()");
    }

    @Override
    protected void setupListeners() {
        // The DevicePresenter setup runs first; this override only adds a log entry after it.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void playMusic(String musicID) {
        // This presenter is passed to the response callback; failures go to SilentErrorAction.
        sendControl(LoadMusicCheckFunc.create(musicID), CheckMusicResponseAction.create(this), SilentErrorAction.create());
    }

    /**
     * Play command: the PLAY_MUSIC stream id, with the track id passed through unchanged as its
     * value.
     */
    static DeviceControlRequest.Command playMusicCommand(String musicID) {
        return new DeviceControlRequest.Command(MusicControl.PLAY_MUSIC.streamid(), musicID);
    }

    /**
     * Tells the view that playback started only on success; a failed response leaves the view as
     * it is. The presenter comes in as an argument because the method is static.
     */
    static void onPlayMusicResponse(MusicPadPresenter2 presenter, DeviceControlResponse response) {
        if (response.isSuccess()) {
            presenter.view8.onPlayStarted();
        }
    }

    public void playMusicAtTime(String musicID, long time) {
        // Uses sendControls, which takes a supplier of several commands instead of a single one.
        sendControls(StartMusicFunc.create(musicID, time), DeviceControlResponseAction2.create(this), DiscardErrorAction.create());
    }

    /**
     * Order matters: PLAY_MUSIC with the track id comes first, then PLAY_MUSIC_TIME with the time
     * as decimal text; musicID "a1" with time 90000 gives the values "a1" and then "90000". A new
     * list is built on each call.
     */
    static List<DeviceControlRequest.Command> playMusicAtTimeCommands(String musicID, long time) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(MusicControl.PLAY_MUSIC.streamid(), musicID));
        commands.add(new DeviceControlRequest.Command(MusicControl.PLAY_MUSIC_TIME.streamid(), "" + time));
        return commands;
    }

    /**
     * Reports onSeekDone only when the request succeeds; on failure the view is not told anything.
     */
    static void onPlayMusicAtTimeResponse(MusicPadPresenter2 presenter, DeviceControlResponse response) {
        if (response.isSuccess()) {
            presenter.view8.onSeekDone();
        }
    }

    /**
     * 改变播放模式
     */
    public void changeMode(int mode) {
        // The mode travels as decimal text through ChangeModeCommandSupplier; the response
        // callback reads success but leaves the view untouched.
        sendControl(ChangeModeCommandSupplier.create(mode), ChangeModeResponseAction.instance(), ErrorAction.get());
    }

    /**
     * 改变音量大小
     */
    public void changeVoice(int voice) {
        sendControl(IntValueFunc0.of(voice), DeviceControlAction.get(), ThrowableAction.get());
    }

    /**
     * Builds the CHANGE_VOICE command with the volume as decimal text: 7 is sent as "7". There is
     * no range check, so -1 is sent as "-1".
     */
    static DeviceControlRequest.Command changeVoiceCommand(int voice) {
        return new DeviceControlRequest.Command(MusicControl.CHANGE_VOICE.streamid(), "" + voice);
    }

    public void nextMusic() {
        // Next, previous and pause each use stateless singleton suppliers and callbacks, so a call
        // allocates nothing except the command the supplier builds.
        sendControl(NextMusicCommandSupplier.instance(), NextMusicResponseAction.instance(), NextMusicErrorAction.instance());
    }

    public void previousMusic() {
        sendControl(PreviousMusicCommandSupplier.instance(),PreviousMusicResponseAction.instance(), PreviousMusicErrorAction.instance());
    }

    public void pauseMusic() {
        sendControl(PauseMusicCommandSupplier.instance(), PauseMusicResponseAction.instance(),PauseMusicErrorAction.instance());
    }

    public void getSong() {
        sendControl(NullaryFunc0.get(), DeviceControlResponseAction.get(), ThrowableAction2.get());
    }

    /**
     * The command carries the GET_SONG stream id and an empty string as its value.
     */
    static DeviceControlRequest.Command getSongCommand() {
        return new DeviceControlRequest.Command(MusicControl.GET_SONG.streamid(), "");
    }

    // Error and result callbacks of playMusic, playMusicAtTime, changeMode, changeVoice and
    // getSong. They get no presenter, so like the other music pad callbacks they leave the view
    // alone.
    static void handleSilentError(Throwable throwable) {
    }

    static void handleDiscardError(Throwable throwable) {
    }

    static void onChangeModeError(Throwable throwable) {
    }

    static void onChangeVoiceResult(DeviceControlResponse response) {
    }

    static void onChangeVoiceError(Throwable throwable) {
    }

    static void onGetSongResult(DeviceControlResponse response) {
    }

    static void onGetSongError(Throwable throwable) {
    }
}
