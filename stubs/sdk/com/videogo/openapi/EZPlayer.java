// Stand-in for the EZVIZ SDK's EZPlayer: plays a device's live video or a cloud record into a
// surface, reporting progress to its Handler (100, 125-127 then 102 live playing, 103 failed;
// 205 record playing, 206 failed, 201 stopped). Whether it may play follows the simulated
// device (EzvizSim): online, in the account, the verify code when encrypted. The stand-in
// devices send plain pictures: nothing is drawn, and captures and recordings hold plain frames.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.widget.CustomRect;

import sdkstub.media.PlainMedia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EZPlayer {

    static final int MSG_REALPLAY_CONNECTION_START = 100;
    static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    static final int MSG_REALPLAY_PLAY_FAIL = 103;
    static final int MSG_REALPLAY_CONNECTION_STEP1 = 125;
    static final int MSG_REALPLAY_CONNECTION_STEP2 = 126;
    static final int MSG_REALPLAY_CONNECTION_STEP3 = 127;
    static final int MSG_REMOTEPLAYBACK_STOP_SUCCESS = 201;
    static final int MSG_REMOTEPLAYBACK_PLAY_SUCCUSS = 205;
    static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    static final int ERROR_DEVICE_OFFLINE = 400901;
    static final int ERROR_VERIFY_CODE_NEEDED = 400035;
    static final int ERROR_VERIFY_CODE_WRONG = 400036;
    static final int ERROR_NOT_IN_ACCOUNT = 400903;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private final String url;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        final Thread t = new Thread(r, "EZPlayer");
        t.setDaemon(true);
        return t;
    });
    private volatile Handler handler;
    private volatile SurfaceHolder surfaceHolder;
    private volatile String verifyCode;
    private volatile boolean realPlaying;
    private volatile boolean playingBack;
    private volatile boolean paused;
    private volatile boolean soundOn;
    private volatile boolean talking;
    private volatile String recordFile;
    private volatile long recordSince;
    private volatile CustomRect displayRegion;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo, String url) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.url = url;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean startRealPlay() {
        worker.execute(() -> {
            send(MSG_REALPLAY_CONNECTION_START, null);
            final ErrorInfo error = check();
            if (error != null) {
                send(MSG_REALPLAY_PLAY_FAIL, error);
                return;
            }
            send(MSG_REALPLAY_CONNECTION_STEP1, null);
            send(MSG_REALPLAY_CONNECTION_STEP2, null);
            send(MSG_REALPLAY_CONNECTION_STEP3, null);
            realPlaying = true;
            send(MSG_REALPLAY_PLAY_SUCCESS, null);
        });
        return true;
    }

    public boolean stopRealPlay() {
        realPlaying = false;
        talking = false;
        recordFile = null;
        return true;
    }

    public boolean startPlayback(EZCloudRecordFile file) {
        worker.execute(() -> {
            final ErrorInfo error = file == null ? new ErrorInfo(ERROR_DEVICE_OFFLINE, "no record") : check();
            if (error != null) {
                send(MSG_REMOTEPLAYBACK_PLAY_FAIL, error);
                return;
            }
            playingBack = true;
            paused = false;
            send(MSG_REMOTEPLAYBACK_PLAY_SUCCUSS, null);
        });
        return true;
    }

    public boolean stopPlayback() {
        final boolean was = playingBack;
        playingBack = false;
        paused = false;
        if (was) {
            worker.execute(() -> send(MSG_REMOTEPLAYBACK_STOP_SUCCESS, null));
        }
        return true;
    }

    public boolean pausePlayback() {
        paused = playingBack;
        return playingBack;
    }

    public boolean resumePlayback() {
        final boolean was = paused;
        paused = false;
        return was;
    }

    /**
     * Only sets a flag that nothing in this stub reads, so no audio is heard, whereas the SDK's
     * player turns on the device's sound for the video it plays.
     */
    public boolean openSound() {
        soundOn = true;
        return true;
    }

    public boolean closeSound() {
        soundOn = false;
        return true;
    }

    /** Talking needs live video playing. */
    public boolean startVoiceTalk() {
        // Only sets a flag; no audio is captured, sent or played in this stub, whereas the SDK's
        // player opens a two-way audio talk with the device.
        talking = realPlaying;
        return talking;
    }

    public boolean stopVoiceTalk() {
        final boolean was = talking;
        talking = false;
        return was;
    }

    /** Starts recording the live video to the file (written when it stops); false when nothing is playing. */
    public boolean startLocalRecordWithFile(String path) {
        if (!realPlaying) {
            return false;
        }
        recordSince = System.currentTimeMillis();
        recordFile = path;
        return true;
    }

    public boolean stopLocalRecord() {
        final String path = recordFile;
        recordFile = null;
        return path != null && PlainMedia.writeRecording(path, System.currentTimeMillis() - recordSince);
    }

    /** The shown frame: a plain one while live video plays (the devices send no picture), else null. */
    public Bitmap capturePicture() {
        return realPlaying ? Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888) : null;
    }

    /** Shows only the given part of the picture (zoom), or the whole picture when disabled. */
    public boolean setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
        if (enable && (original == null || current == null)) {
            throw new BaseException("no region", 400002, null);
        }
        displayRegion = enable ? current : null;
        return true;
    }

    public void release() {
        stopRealPlay();
        stopPlayback();
        handler = null;
        surfaceHolder = null;
        worker.shutdown();
    }

    /** Why the device cannot be played now, or null. */
    private ErrorInfo check() {
        if (deviceSerial == null) {
            return url != null && !url.isEmpty() ? null : new ErrorInfo(ERROR_DEVICE_OFFLINE, "no address");
        }
        synchronized (EzvizSim.class) {
            final EzvizSim.Device d = EzvizSim.find(deviceSerial);
            if (d == null || !d.online) {
                return new ErrorInfo(ERROR_DEVICE_OFFLINE, "device is not online");
            }
            if (!sdk.currentAccount().equals(d.owner)) {
                return new ErrorInfo(ERROR_NOT_IN_ACCOUNT, "device is not in this account");
            }
            if (d.encrypted) {
                if (verifyCode == null || verifyCode.isEmpty()) {
                    return new ErrorInfo(ERROR_VERIFY_CODE_NEEDED, "verify code needed");
                }
                if (!verifyCode.equals(d.verifyCode)) {
                    return new ErrorInfo(ERROR_VERIFY_CODE_WRONG, "verify code wrong");
                }
            }
            return null;
        }
    }

    private void send(int what, Object obj) {
        final Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, obj).sendToTarget();
        }
    }
}
