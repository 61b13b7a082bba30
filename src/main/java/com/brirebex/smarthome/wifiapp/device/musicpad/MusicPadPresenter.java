/*
 * Presenter for the music pad view: it sends device and music requests and reports results through
 * view7. checkMusic and downloadMusic call RxApiService directly with the session token, working
 * on the io scheduler and delivering results on the Android main thread. The other actions go
 * through the inherited sendControl, each passing a command builder, a response handler and an
 * error handler. The handler classes read view7 directly, so it stays package-private.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import android.util.Log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MVP V表示层的Presenter
 */
public class MusicPadPresenter extends DevicePresenter implements TimeFormatter.PadFragmentComponent {

    public static final String TAG = MusicPadPresenter.class.getName();

    /**
     * Passes the view and data source to DevicePresenter and also keeps them in fields of this
     * class, with view7 typed as TimeFormatter.PadFragmentView.
     */
    protected MusicPadPresenter(long deviceId, String deviceName, RxApiService dataSource, DeviceSceneService deviceControl, UserSession musicApi, TimeFormatter.PadFragmentView view) {
        super(deviceId, deviceName, dataSource, deviceControl, musicApi, view);
        this.view7 = view;
        this.dataSource = dataSource;
        Log.e(TAG, "MusicPadPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void checkMusic(String musicName) {
        // The token is read when the method runs, so each request uses the session token that is
        // current at that moment.
        String token = userSession.getToken();
        // Work subscribes on Schedulers.io() and results are observed on the main thread, so
        // CheckMusicAction updates the view on that thread. The view7.bindUntilDestroy()
        // transformer is applied after observeOn.
        dataSource.checkMusic(token, musicName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view7.bindUntilDestroy())
                .subscribe(CheckMusicAction.create(this), PrintErrorAction.create());
    }

    public void downloadMusic(String musicName) {

        String token = userSession.getToken();
        dataSource.downloadMusic(token, musicName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view7.bindUntilDestroy())
                .subscribe(DownloadMusicAction.create(this), DownloadErrorAction.create());
    }

    public void playMusic(String musicName) {
        // Command builders run only when sendControl calls them. Handlers that hold this presenter
        // are created fresh for each call.
        sendControl(
                PlayMusicFunc.create(musicName),
                PlayMusicResponseAction.create(this),
                LogErrorAction.create());
    }

    public void startMusic() {
        sendControl(
                StartMusicFuncDefault.create(),
                StartMusicResponseAction.create(),
                StartMusicErrorAction.create());
    }

    public void pauseMusic() {
        sendControl(
                PauseMusicFunc.create(),
                PauseResponseAction.create(this),
                PauseErrorAction.create());
    }

    public void getSong() {
        sendControl(
                GetSongFunc.create(),
                GetSongResponseAction.create(),
                GetSongErrorAction.create());
    }

    public void changeVoice(int voice) {
        sendControl(
                ChangeVoiceFunc.create(voice),
                ChangeVoiceResponseAction.create(this),
                ChangeVoiceErrorAction.create());
    }

    /**
     * Read by the response actions in this package to update the screen; assigned once, in the
     * constructor.
     */
    TimeFormatter.PadFragmentView view7;
    private RxApiService dataSource;

}
