// Stand-in for the Yoosee P2P SDK's P2PHandler: requests to devices by id and password, answered
// by the simulated devices (YooseeSim) through the ISetting callbacks (an ACK, then the result, a round trip later)
// and, for calls, the IP2P callbacks (for a playback, its position each second and its state).
// Everything runs in order on one P2P thread.
package com.p2p.core;

import android.content.Context;

import sdkstub.media.PlainMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

public class P2PHandler {

    static final int ACK_DELIVERED = 9997;
    static final int ACK_NO_ANSWER = 9998;
    static final int ACK_WRONG_PASSWORD = 9999;

    private static final P2PHandler INSTANCE = new P2PHandler();

    /** A request reaches the device and its answer comes back after a network round trip. */
    static final long ROUND_TRIP_MILLIS = 150;

    static final int PLAYBACK_PAUSED = 1;
    static final int PLAYBACK_PLAYING = 2;

    private final ScheduledExecutorService p2pThread = Executors.newSingleThreadScheduledExecutor(r -> {
        final Thread t = new Thread(r, "P2P");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger msgIds = new AtomicInteger();
    private volatile P2PInterface.IP2P p2p;
    private volatile P2PInterface.ISetting setting;
    private volatile String userId;
    private volatile String callDeviceId;
    private volatile boolean playing;
    private volatile String recordPath;
    private volatile long recordSince;
    private volatile File screenShotFile;
    // The recorded file being played back (null in a live call); all of it is changed on the P2P thread only.
    private volatile String playbackFile;
    private int playbackLength;
    private int playbackPosition;
    private boolean playbackPaused;
    private ScheduledFuture<?> playbackTicks;

    public static P2PHandler getInstance() {
        return INSTANCE;
    }

    public void p2pInit(Context context, P2PInterface.IP2P p2p, P2PInterface.ISetting setting) {
        this.p2p = p2p;
        this.setting = setting;
    }

    /** Signs in to the P2P network as the account's user; the verify codes come with the login. */
    public boolean p2pConnect(String userId, int verifyCode1, int verifyCode2) {
        // Only the user id is checked here: the verify codes are not used and any non-empty id
        // signs in at once, with no network. The real SDK signs in with the P2P servers and can
        // fail there.
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        this.userId = userId;
        return true;
    }

    public void p2pDisconnect() {
        userId = null;
        reject();
    }

    /** The form devices keep their password in: digits stay as they are, anything else becomes a checksum of it. */
    public String EntryPassword(String password) {
        if (password == null) {
            return null;
        }
        if (password.matches("\\d{1,9}")) {
            return password;
        }
        final CRC32 crc = new CRC32();
        crc.update(password.getBytes());
        return String.valueOf(crc.getValue() & 0x7fffffffL);
    }

    // ---- settings requests ----

    private interface DeviceRequest {
        void run(P2PInterface.ISetting s, YooseeSim.Device d, int msgId);
    }

    private interface Ack {
        void send(P2PInterface.ISetting s, int msgId, int result);
    }

    /** Acknowledges the request; on delivery to a device with this password, runs it. */
    private void request(String id, String password, Ack ack, DeviceRequest request) {
        final int msgId = msgIds.incrementAndGet();
        // Every answer here, including the "no answer" acknowledgement for a device that is not
        // online, arrives after the same fixed ROUND_TRIP_MILLIS delay. The real SDK's answers
        // depend on the network and the device.
        p2pThread.schedule(() -> {
            final P2PInterface.ISetting s = setting;
            if (s == null) {
                return;
            }
            final YooseeSim.Device d;
            synchronized (YooseeSim.class) {
                d = YooseeSim.online(id);
            }
            final int result = d == null ? ACK_NO_ANSWER
                    : d.password != null && !d.password.equals(password) ? ACK_WRONG_PASSWORD : ACK_DELIVERED;
            ack.send(s, msgId, result);
            if (result == ACK_DELIVERED) {
                synchronized (YooseeSim.class) {
                    request.run(s, d, msgId);
                }
            }
        }, ROUND_TRIP_MILLIS, TimeUnit.MILLISECONDS);
    }

    public void getFriendStatus(String[] ids, int flag) {
        p2pThread.execute(() -> {
            final P2PInterface.ISetting s = setting;
            if (s == null || ids == null) {
                return;
            }
            final int n = ids.length;
            final int[] property = new int[n];
            final int[] status = new int[n];
            final int[] type = new int[n];
            final int[] subType = new int[n];
            final int[] defence = new int[n];
            synchronized (YooseeSim.class) {
                for (int i = 0; i < n; i++) {
                    final YooseeSim.Device d = YooseeSim.online(ids[i]);
                    status[i] = d != null ? 1 : 0;
                    // Every device is given type 7, and property and subType stay 0. The real SDK
                    // reports each device's own values here.
                    type[i] = 7;
                    defence[i] = d != null ? d.defence : -1;
                }
            }
            s.vRetGetIndexFriendStatus(n, ids, property, status, type, subType, defence, (byte) flag);
        });
    }

    public void getNpcSettings(String id, String password) {
        request(id, password, (s, m, r) -> s.ACK_vRetGetNpcSettings(id, m, r), (s, d, m) -> {
            s.vRetGetRemoteDefenceResult(id, d.defence);
            s.vRetGetBuzzerResult(d.buzzer);
            s.vRetGetMotionResult(d.motion);
            s.vRetGetVideoFormatResult(d.videoFormat);
            s.vRetGetRecordTypeResult(d.recordType);
            s.vRetGetRecordPlanTimeResult(d.recordPlanTime);
            s.vRetGetVideoVolumeResult(d.volume);
            s.vRetGetImageReverseResult(d.imageReverse);
            s.vRetGetTimeZone(d.timeZone);
            s.vRetGetMotionSensResult(d.motionSens);
        });
    }

    public void getDefenceStates(String id, String password) {
        request(id, password, (s, m, r) -> s.ACK_vRetGetDefenceStates(id, m, r),
                (s, d, m) -> s.vRetGetRemoteDefenceResult(id, d.defence));
    }

    public void setRemoteDefence(String id, String password, int state) {
        request(id, password, (s, m, r) -> s.ACK_vRetSetRemoteDefence(id, m, r), (s, d, m) -> {
            d.defence = state;
            s.vRetSetRemoteDefenceResult(id, 0);
        });
    }

    public void setBuzzer(String id, String password, int state) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetNpcSettingsBuzzer, (s, d, m) -> {
            d.buzzer = state;
            s.vRetSetBuzzerResult(0);
        });
    }

    public void setMotion(String id, String password, int state) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetNpcSettingsMotion, (s, d, m) -> {
            d.motion = state;
            s.vRetSetMotionResult(0);
        });
    }

    public void setMotionSens(String id, String password, int sensitivity) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetNpcSettingsMotionSens, (s, d, m) -> {
            d.motionSens = sensitivity;
            s.vRetSetMotionSensResult(0);
        });
    }

    public void setVideoFormat(String id, String password, int format) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetNpcSettingsVideoFormat, (s, d, m) -> {
            d.videoFormat = format;
            s.vRetSetVideoFormatResult(0);
        });
    }

    public void setVideoVolume(String id, String password, int volume) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetNpcSettingsVideoVolume, (s, d, m) -> {
            d.volume = volume;
            s.vRetSetVolumeResult(0);
        });
    }

    public void setImageReverse(String id, String password, int reverse) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetImageReverse, (s, d, m) -> {
            d.imageReverse = reverse;
            s.vRetSetImageReverse(0);
        });
    }

    public void setRecordType(String id, String password, int type) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetNpcSettingsRecordType, (s, d, m) -> {
            d.recordType = type;
            s.vRetSetRecordTypeResult(0);
        });
    }

    /** time: "HHmm-HHmm". */
    public void setRecordPlanTime(String id, String password, String time) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetNpcSettingsRecordPlanTime, (s, d, m) -> {
            d.recordPlanTime = time;
            s.vRetSetRecordPlanTimeResult(0);
        });
    }

    public void setTimeZone(String id, String password, int timeZone) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetTimeZone, (s, d, m) -> {
            d.timeZone = timeZone;
            s.vRetSetTimeZone(0);
        });
    }

    public void getDeviceTime(String id, String password) {
        request(id, password, P2PInterface.ISetting::ACK_vRetGetDeviceTime, (s, d, m) ->
                s.vRetGetDeviceTimeResult(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                        .format(new Date(System.currentTimeMillis() + d.clockOffsetMillis))));
    }

    /** time: "yyyy-MM-dd HH:mm"; the result is 1 when set, 0 when the time cannot be read. */
    public void setDeviceTime(String id, String password, String time) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetDeviceTime, (s, d, m) -> {
            int result = 1;
            try {
                d.clockOffsetMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time).getTime() - System.currentTimeMillis();
            } catch (java.text.ParseException | NullPointerException e) {
                result = 0;
            }
            s.vRetSetDeviceTimeResult(result);
        });
    }

    public void getDeviceVersion(String id, String password) {
        // The version reported is the same fixed value for every device. The real SDK passes on
        // what the camera itself reports.
        request(id, password, P2PInterface.ISetting::ACK_vRetGetDeviceVersion,
                (s, d, m) -> s.vRetGetDeviceVersion(1, "13.0.1", 1, 1, 1));
    }

    public void getBindAlarmId(String id, String password) {
        request(id, password, P2PInterface.ISetting::ACK_vRetGetAlarmBindId,
                (s, d, m) -> s.vRetBindAlarmIdResult(numericId(d), 1, 5, d.alarmIds.clone()));
    }

    public void setBindAlarmId(String id, String password, int count, String[] alarmIds) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetAlarmBindId, (s, d, m) -> {
            final String[] ids = new String[Math.min(count, alarmIds.length)];
            System.arraycopy(alarmIds, 0, ids, 0, ids.length);
            d.alarmIds = ids;
            s.vRetBindAlarmIdResult(numericId(d), 0, 5, ids.clone());
        });
    }

    /** The device's id as the number its replies carry (srcId); 0 for an id that is not one. */
    private static int numericId(YooseeSim.Device d) {
        return d.id.matches("\\d{1,9}") ? Integer.parseInt(d.id) : 0;
    }

    /** The network the device is on (if any) is reported as the current one. */
    public void getWifiList(String id, String password) {
        request(id, password, P2PInterface.ISetting::ACK_vRetGetWifiList, (s, d, m) -> {
            final boolean joined = d.wifiName != null;
            s.vRetWifiResult(1, joined ? 0 : -1, joined ? 1 : 0, joined ? new int[]{d.wifiType} : new int[0],
                    joined ? new int[]{5} : new int[0], joined ? new String[]{d.wifiName} : new String[0]);
        });
    }

    public void setWifi(String id, String password, int type, String name, String wifiPassword) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSetWifi, (s, d, m) -> {
            d.wifiName = name;
            d.wifiType = type;
            s.vRetWifiResult(0, 0, 1, new int[]{type}, new int[]{5}, new String[]{name});
        });
    }

    public void getSdCardCapacity(String id, String password, String command) {
        request(id, password, P2PInterface.ISetting::ACK_vRetGetSDCard,
                (s, d, m) -> s.vRetGetSdCard(d.sdTotal, d.sdRemain, 0, 1));
    }

    /** The result is 80 when the device's card (id 0, as getSdCardCapacity reports it) is formatted, 82 for a card it does not have. */
    public void setSdFormat(String id, String password, int sdCardId) {
        request(id, password, P2PInterface.ISetting::ACK_vRetSdFormat, (s, d, m) -> {
            if (sdCardId == 0) {
                d.sdRemain = d.sdTotal;
                d.recordFiles.clear();
                d.recordSeconds.clear();
            }
            s.vRetSdFormat(sdCardId == 0 ? 80 : 82);
        });
    }

    /** Record file names look like "disc1/20240101_120000_ab.av" and are filtered by their time. */
    public void getRecordFiles(String id, String password, Date start, Date end) {
        request(id, password, P2PInterface.ISetting::ACK_vRetGetRecordFileList, (s, d, m) -> {
            final java.util.List<String> names = new java.util.ArrayList<>();
            final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
            for (String name : d.recordFiles) {
                final String base = name.substring(name.lastIndexOf('/') + 1);
                try {
                    final Date t = format.parse(base.length() >= 15 ? base.substring(0, 15) : base);
                    if ((start == null || !t.before(start)) && (end == null || !t.after(end))) {
                        names.add(name);
                    }
                } catch (java.text.ParseException e) {
                    names.add(name);
                }
            }
            s.vRetGetRecordFiles(names.toArray(new String[0]), (byte) 0, (byte) 0);
        });
    }

    /**
     * Preset moves: byte 2 is the operation (0 go to, 1 store), byte 3 the preset. The reply repeats
     * them with the result in byte 1: 0 done, 1 for going to a preset never stored (the device stays).
     */
    public void sMesgPresetMotorPos(String id, String password, byte[] command) {
        request(id, password, (s, m, r) -> {
        }, (s, d, m) -> {
            final byte[] reply = command.clone();
            if (reply.length > 3) {
                if (reply[2] == 1) {
                    d.presets.add((int) reply[3]);
                }
                if (d.presets.contains((int) reply[3])) {
                    d.presetPosition = reply[3];
                } else {
                    reply[1] = 1;
                }
            }
            s.vRetPresetMotorPos(reply);
        });
    }

    // ---- calls ----

    /** Places a monitor call to callId; the answer comes as IP2P.vAccept or vReject. */
    public boolean call(String userId, String password, boolean isMonitor, int callType, String callId,
                        String ipFlag, String pushMessage, int videoMode, String headerId) {
        if (this.userId == null || callId == null) {
            return false;
        }
        callDeviceId = callId;
        p2pThread.execute(() -> {
            endPlayback();
            answer(callId, password);
        });
        return true;
    }

    /** Plays a recorded file of the device; the answer comes as for call. */
    public boolean playbackConnect(String deviceId, String password, String fileName, int position, int videoMode,
                                   int netType, int width, int height, int flag) {
        if (this.userId == null || deviceId == null) {
            return false;
        }
        callDeviceId = deviceId;
        p2pThread.execute(() -> {
            endPlayback();
            final YooseeSim.Device d;
            synchronized (YooseeSim.class) {
                d = YooseeSim.online(deviceId);
            }
            if (d != null && !d.recordFiles.contains(fileName)) {
                final P2PInterface.IP2P l = p2p;
                if (l != null) {
                    l.vReject(deviceId, 2);
                }
                return;
            }
            if (answer(deviceId, password)) {
                openPlayback(d, fileName);
            }
        });
        return true;
    }

    /** true when the device took the call. */
    private boolean answer(String deviceId, String password) {
        final P2PInterface.IP2P l = p2p;
        if (l == null) {
            return false;
        }
        final YooseeSim.Device d;
        synchronized (YooseeSim.class) {
            d = YooseeSim.online(deviceId);
        }
        if (d == null) {
            callDeviceId = null;
            l.vReject(deviceId, 0);
            return false;
        } else if (d.password != null && !d.password.equals(password)) {
            callDeviceId = null;
            l.vReject(deviceId, 1);
            return false;
        } else {
            l.vAccept(deviceId, 7, d.videoFormat == 0 ? 1 : 0);
            // The device reports that it keeps preset (memory) points.
            final P2PInterface.ISetting s = setting;
            if (s != null) {
                s.vRecvGetPrepointSurpporte(deviceId, 1);
            }
            return true;
        }
    }

    /** After vAccept: opens the stream; the device then reports vConnectReady. */
    public void openAudioAndStartPlaying(int mode) {
        p2pThread.execute(() -> {
            final P2PInterface.IP2P l = p2p;
            if (callDeviceId != null && l != null) {
                playing = true;
                l.vConnectReady();
            }
        });
    }

    /** Hangs up the current call. */
    public void reject() {
        final String id = callDeviceId;
        callDeviceId = null;
        playing = false;
        recordPath = null;
        p2pThread.execute(this::endPlayback);
        if (id != null) {
            p2pThread.execute(() -> {
                final P2PInterface.IP2P l = p2p;
                if (l != null) {
                    l.vReject(id, 2);
                }
            });
        }
    }

    boolean isPlaying() {
        return playing;
    }

    /** MediaPlayer started showing the call: a playback reports its position and state, then the frame size follows. */
    void streamStarted() {
        p2pThread.execute(() -> {
            final P2PInterface.IP2P l = p2p;
            final String id = callDeviceId;
            if (l == null || id == null || !playing) {
                return;
            }
            final YooseeSim.Device d;
            synchronized (YooseeSim.class) {
                d = YooseeSim.online(id);
            }
            if (d == null) {
                return;
            }
            if (playbackFile != null) {
                l.vRetPlayBackPos(playbackLength, playbackPosition);
                l.vRetPlayBackStatus(playbackPaused ? PLAYBACK_PAUSED : PLAYBACK_PLAYING);
            }
            l.vRetPlaySize(d.frameWidth(), d.frameHeight());
        });
    }

    /**
     * A control of the playback (2 pause, 3 resume, 4 seek to value seconds, 7 play the named file
     * of the same device); 1 when a playback is running (for 7: and the device has the file), else 0.
     */
    int playbackControl(int command, int value, byte[] fileName) {
        final String id = callDeviceId;
        if (!playing || id == null) {
            return 0;
        }
        final String name = fileName == null ? null : new String(fileName);
        if (command == 7) {
            synchronized (YooseeSim.class) {
                final YooseeSim.Device d = YooseeSim.online(id);
                if (d == null || !d.recordFiles.contains(name)) {
                    return 0;
                }
            }
        }
        p2pThread.execute(() -> {
            final P2PInterface.IP2P l = p2p;
            if (l == null || playbackFile == null || !id.equals(callDeviceId)) {
                return;
            }
            switch (command) {
                case 2:
                    playbackPaused = true;
                    l.vRetPlayBackStatus(PLAYBACK_PAUSED);
                    break;
                case 3:
                    playbackPaused = false;
                    l.vRetPlayBackStatus(PLAYBACK_PLAYING);
                    break;
                case 4:
                    playbackPosition = Math.max(0, Math.min(value, playbackLength));
                    l.vRetPlayBackPos(playbackLength, playbackPosition);
                    break;
                case 7: {
                    final YooseeSim.Device d;
                    synchronized (YooseeSim.class) {
                        d = YooseeSim.online(id);
                    }
                    if (d != null && d.recordFiles.contains(name)) {
                        openPlayback(d, name);
                        l.vRetPlayBackPos(playbackLength, playbackPosition);
                        l.vRetPlayBackStatus(PLAYBACK_PLAYING);
                        l.vRetPlaySize(d.frameWidth(), d.frameHeight());
                    }
                    break;
                }
                default:
                    break;
            }
        });
        return playbackFile != null ? 1 : 0;
    }

    // On the P2P thread: plays the file from its start, a second of it each second.
    private void openPlayback(YooseeSim.Device d, String fileName) {
        endPlayback();
        synchronized (YooseeSim.class) {
            final Integer seconds = d.recordSeconds.get(fileName);
            playbackLength = seconds == null ? 0 : seconds;
        }
        playbackFile = fileName;
        playbackPosition = 0;
        playbackPaused = false;
        playbackTicks = p2pThread.scheduleAtFixedRate(this::playbackTick, 1, 1, TimeUnit.SECONDS);
    }

    private void playbackTick() {
        final P2PInterface.IP2P l = p2p;
        if (l == null || playbackFile == null || playbackPaused || !playing) {
            return;
        }
        playbackPosition = Math.min(playbackPosition + 1, playbackLength);
        l.vRetPlayBackPos(playbackLength, playbackPosition);
        if (playbackPosition >= playbackLength) {
            playbackPaused = true;
            l.vRetPlayBackStatus(PLAYBACK_PAUSED);
        }
    }

    private void endPlayback() {
        if (playbackTicks != null) {
            playbackTicks.cancel(false);
            playbackTicks = null;
        }
        playbackFile = null;
        playbackLength = 0;
        playbackPosition = 0;
        playbackPaused = false;
    }

    /** Where the next captured frame is written; 1 when the folder is there to write in. */
    public int setScreenShotpath(String dir, String name) {
        final File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return 0;
        }
        screenShotFile = new File(folder, name);
        return 1;
    }

    File screenShotFile() {
        return screenShotFile;
    }

    /** Starts recording the call to the file (written when it stops); false when no call is playing. */
    public boolean starRecoding(String path) {
        if (!playing) {
            return false;
        }
        recordSince = System.currentTimeMillis();
        recordPath = path;
        return true;
    }

    /** 1 when a recording was stopped (and its plain pictures written), 0 when none was running. */
    public int stopRecoding() {
        final String path = recordPath;
        recordPath = null;
        return path != null && PlainMedia.writeRecording(path, System.currentTimeMillis() - recordSince) ? 1 : 0;
    }
}
