// Stand-in for the TUTK IOTC library's Camera: a session to a camera by UID, its AV channels and
// IO control requests, run in order on the camera's own thread against the simulated cameras
// (IpcSim); results reach the registered IRegisterIOTCListeners. A shown channel sends plain
// frames; snapshots and recordings hold plain pictures (sdkstub.media.PlainMedia).
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;
import java.util.concurrent.ConcurrentHashMap;

import sdkstub.media.PlainMedia;

public class Camera {

    /** AV channels started on this session. */
    protected final List<Integer> mAVChannels = Collections.synchronizedList(new ArrayList<Integer>());
    public boolean mEnableDither;

    private final List<IRegisterIOTCListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        final Thread t = new Thread(r, "IOTC-Camera");
        t.setDaemon(true);
        return t;
    });
    private final Set<Integer> showing = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    private final Set<Integer> listening = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    private final Set<Integer> speaking = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    private volatile CameraListener cameraListener;
    private volatile int sid = -1;
    private volatile int framesLastSecond;
    private volatile String recordingPath;
    private volatile long recordingSince;
    private ScheduledFuture<?> frameTicks;
    private static final ScheduledExecutorService FRAMES = Executors.newSingleThreadScheduledExecutor(r -> {
        final Thread t = new Thread(r, "IOTC-frames");
        t.setDaemon(true);
        return t;
    });

    /** Sets up the IOTC module (once per guard); session checks fail with IOTC_ER_NOT_INITIALIZED until then. */
    public static synchronized void init() {
        if (!com.tutk.a.a.a) {
            IOTCAPIs.initialized = true;
            com.tutk.a.a.a = true;
        }
    }

    /** The cameras that answer on the LAN. */
    public static st_LanSearchInfo[] SearchLAN() {
        return IpcSim.lan();
    }

    public boolean registerIOTCListener(IRegisterIOTCListener listener) {
        if (listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public boolean unregisterIOTCListener(IRegisterIOTCListener listener) {
        return listeners.remove(listener);
    }

    public void SetCameraListener(CameraListener listener) {
        cameraListener = listener;
    }

    public void connect(String uid) {
        connect(uid, null);
    }

    /** Opens the session; listeners hear CONNECTING (1), then CONNECTED (2) or TIMEOUT (6). */
    public void connect(String uid, String accessPassword) {
        worker.execute(() -> {
            if (sid >= 0) {
                return;
            }
            notifySession(IpcSim.STATE_CONNECTING);
            final int result = IpcSim.openSession(uid, this);
            if (result >= 0) {
                sid = result;
                notifySession(IpcSim.STATE_CONNECTED);
            } else {
                notifySession(-result);
            }
        });
    }

    public void disconnect() {
        worker.execute(() -> {
            if (sid >= 0) {
                IpcSim.closeSession(sid);
                sid = -1;
            }
            mAVChannels.clear();
            showing.clear();
            listening.clear();
            speaking.clear();
            recordingPath = null;
        });
    }

    /** Opens an AV channel; listeners hear CONNECTED (2), WRONG_PASSWORD (5) or TIMEOUT (6). */
    public void start(int avChannel, String viewAccount, String viewPassword) {
        worker.execute(() -> {
            final int result = sid >= 0 ? IpcSim.startChannel(sid, avChannel, viewPassword) : IpcSim.STATE_TIMEOUT;
            if (result == IpcSim.STATE_CONNECTED && !mAVChannels.contains(avChannel)) {
                mAVChannels.add(avChannel);
            }
            for (IRegisterIOTCListener l : listeners) {
                l.receiveChannelInfo(this, avChannel, result);
            }
        });
    }

    public void stop(int avChannel) {
        worker.execute(() -> {
            if (sid >= 0) {
                IpcSim.stopChannel(sid, avChannel);
            }
            mAVChannels.remove(Integer.valueOf(avChannel));
            showing.remove(avChannel);
            listening.remove(avChannel);
            speaking.remove(avChannel);
        });
    }

    public boolean isChannelConnected(int avChannel) {
        return sid >= 0 && mAVChannels.contains(avChannel);
    }

    /** Service flags of an open channel; 0: every service (video, audio, PTZ) is offered. */
    public long getChannelServiceType(int avChannel) {
        return isChannelConnected(avChannel) ? 0L : 0xFFFFFFFFL;
    }

    public int getMSID() {
        return sid;
    }

    /** Frames received in the last second. */
    public int getRecvFrmPreSec() {
        return framesLastSecond;
    }

    /** Sends a request on an open channel; the camera's reply reaches receiveIOCtrlData. */
    public void sendIOCtrl(int avChannel, int type, byte[] data) {
        worker.execute(() -> {
            if (!isChannelConnected(avChannel)) {
                return;
            }
            final IpcSim.Reply reply = IpcSim.ioCtrl(sid, avChannel, type, data);
            if (reply != null) {
                for (IRegisterIOTCListener l : listeners) {
                    l.receiveIOCtrlData(this, avChannel, reply.type, reply.data);
                }
            }
        });
    }

    /** Shows the channel: its (plain) frames reach receiveFrameData twice a second. */
    public void startShow(int avChannel, boolean withAudio, boolean softDecode) {
        if (isChannelConnected(avChannel)) {
            showing.add(avChannel);
            synchronized (this) {
                if (frameTicks == null) {
                    frameTicks = FRAMES.scheduleAtFixedRate(this::deliverFrames, 0, 500, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    public void stopShow(int avChannel) {
        showing.remove(avChannel);
    }

    private void deliverFrames() {
        int delivered = 0;
        for (Integer channel : showing) {
            final int[] size = sid >= 0 && isChannelConnected(channel) ? IpcSim.frameSize(sid) : null;
            if (size == null) {
                continue;
            }
            final Bitmap frame = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.RGB_565);
            for (IRegisterIOTCListener l : listeners) {
                l.receiveFrameData(this, channel, frame);
            }
            delivered++;
        }
        framesLastSecond = delivered * 2;
        if (showing.isEmpty()) {
            synchronized (this) {
                if (frameTicks != null) {
                    frameTicks.cancel(false);
                    frameTicks = null;
                }
            }
        }
    }

    public void startListening(int avChannel, boolean record) {
        if (isChannelConnected(avChannel)) {
            listening.add(avChannel);
        }
    }

    public void stopListening(int avChannel) {
        listening.remove(avChannel);
    }

    public void startSpeaking(int avChannel) {
        if (isChannelConnected(avChannel)) {
            speaking.add(avChannel);
        }
    }

    public void stopSpeaking(int avChannel) {
        speaking.remove(avChannel);
    }

    /** Records the shown (plain) frames to the file, which is written when the recording stops. */
    public void startRecording(String path) {
        recordingSince = System.currentTimeMillis();
        recordingPath = path;
    }

    public void stopRecording() {
        final String path = recordingPath;
        recordingPath = null;
        if (path != null) {
            PlainMedia.writeRecording(path, System.currentTimeMillis() - recordingSince);
        }
    }

    /** Writes the last shown frame (a plain one) to the file; with no channel shown there is nothing to write. */
    public void setSnapshot(Context context, String path) {
        if (!showing.isEmpty()) {
            PlainMedia.writeFrame(path, 1280, 720);
        }
    }

    void deliverSessionInfo(int state) {
        worker.execute(() -> {
            if (state == IpcSim.STATE_DISCONNECTED) {
                if (sid >= 0) {
                    IpcSim.closeSession(sid);
                }
                sid = -1;
                mAVChannels.clear();
            }
            notifySession(state);
        });
    }

    void deliverIOCtrl(int avChannel, int type, byte[] data) {
        worker.execute(() -> {
            for (IRegisterIOTCListener l : listeners) {
                l.receiveIOCtrlData(this, avChannel, type, data);
            }
        });
    }

    private void notifySession(int state) {
        for (IRegisterIOTCListener l : listeners) {
            l.receiveSessionInfo(this, state);
        }
    }
}
