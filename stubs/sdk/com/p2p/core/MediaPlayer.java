// Stand-in for the Yoosee P2P SDK's MediaPlayer: renders the current call into a P2PView. The
// stand-in devices send plain pictures: nothing is drawn and a capture is a plain frame; starting
// reports the device's frame size (IP2P.vRetPlaySize).
package com.p2p.core;

import sdkstub.media.PlainMedia;

import java.io.IOException;

public class MediaPlayer {

    public interface IVideoPTS {
        void vVideoPTS(long pts);

        void vSendRendNotify(int rend, int flush);
    }

    /** The outcome of _CaptureScreen: 1 written, 0 failed. */
    public interface ICapture {
        void vCaptureResult(int result);
    }

    private static final MediaPlayer INSTANCE = new MediaPlayer();
    private static String hardwareMac;
    private static String hardwareImei;
    private static int screenWidth;
    private static int screenHeight;
    private static int screenMode;

    private boolean initialized;
    private P2PView display;
    private boolean started;
    private boolean muted;
    private boolean screenOnWhilePlaying;
    private ICapture captureListener;
    private IVideoPTS videoPTSListener;
    private int lastControl;

    public static MediaPlayer getInstance() {
        return INSTANCE;
    }

    public static void nativeInit(MediaPlayer player) {
        player.initialized = true;
    }

    /** The identity of this phone, sent with calls. */
    public static void native_init_hardMessage(String mac, String imei) {
        hardwareMac = mac;
        hardwareImei = imei;
    }

    /** The size the picture is drawn at; mode 0 half screen, 1 full screen. */
    public static void ChangeScreenSize(int width, int height, int mode) {
        screenWidth = width;
        screenHeight = height;
        screenMode = mode;
        if (INSTANCE.display != null) {
            INSTANCE.display.post(INSTANCE.display::requestLayout);
        }
    }

    /** Controls the playback of a recorded file (2 pause, 3 resume, 4 seek, 7 play another); 0 when no playback is running. */
    public static int iRecFilePlayingControl(int command, int value, byte[] fileName) {
        return P2PHandler.getInstance().playbackControl(command, value, fileName);
    }

    public void setDisplay(P2PView view) throws IOException {
        if (!initialized) {
            throw new IOException("nativeInit has not run");
        }
        if (view == null) {
            throw new IOException("no view");
        }
        display = view;
    }

    public void start(int frameRate) {
        started = display != null && P2PHandler.getInstance().isPlaying();
        if (started) {
            P2PHandler.getInstance().streamStarted();
        }
    }

    public void stop() {
        started = false;
        display = null;
    }

    public void _SetMute(boolean mute) throws IOException {
        muted = mute;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        if (display != null) {
            display.setKeepScreenOn(screenOn && started);
        }
    }

    public void setCaptureListener(ICapture listener) {
        captureListener = listener;
    }

    public void setVideoPTSListener(IVideoPTS listener) {
        videoPTSListener = listener;
    }

    /** Writes the shown (plain) frame to P2PHandler.setScreenShotpath's file; with no call shown it fails. */
    public void _CaptureScreen() throws IOException {
        final java.io.File file = P2PHandler.getInstance().screenShotFile();
        if (file == null) {
            throw new IOException("no screenshot path");
        }
        final boolean written = started && PlainMedia.writeFrame(file.getPath(), 1280, 720);
        if (captureListener != null) {
            captureListener.vCaptureResult(written ? 1 : 0);
        }
    }

    /** A control code for the device in the call (lens, light...); 1 when a call is playing. */
    public int native_p2p_control(int controlCode) {
        lastControl = controlCode;
        return P2PHandler.getInstance().isPlaying() ? 1 : 0;
    }
}
