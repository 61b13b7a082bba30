// Part of the TUTK IOTC stand-in: the cameras, simulated in memory. A Camera's sessions and IO
// control requests reach these simulated cameras, whose settings the requests change and whose
// replies are built from those settings. The public static methods are the device side: a
// camera coming online (reachable by UID and on the LAN), going offline, reporting an event.
package com.tutk.IOTC;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IpcSim {

    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;
    static final int STATE_DISCONNECTED = 3;
    static final int STATE_WRONG_PASSWORD = 5;
    static final int STATE_TIMEOUT = 6;
    static final int LAN_PORT = 32761;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** A reply to an IO control request. */
    static final class Reply {
        final int type;
        final byte[] data;

        Reply(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private static final class Device {
        final String uid;
        String password;
        boolean online = true;
        int quality = 3;
        int envMode;
        int videoMode;
        int sensitivity;
        int recordType;
        int sdTotal = 8192;
        int sdFree = 8192;
        byte[] ssid = new byte[32];
        byte wifiMode;
        byte wifiEnctype;
        int pan;
        int tilt;
        final Map<Integer, int[]> presets = new HashMap<>();
        final List<String> networksInRange = new ArrayList<>();
        String wifiPassword = "";

        Device(String uid, String password) {
            this.uid = uid;
            this.password = password;
        }
    }

    private static final class Session {
        final Device device;
        final Camera camera;
        final Set<Integer> channels = new HashSet<>();

        Session(Device device, Camera camera) {
            this.device = device;
            this.camera = camera;
        }
    }

    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static int nextSid = 1;

    private IpcSim() {
    }

    // ---- device side ----

    /** The camera is powered on and reachable, with this view password. */
    public static synchronized void deviceOnline(String uid, String password) {
        final Device device = DEVICES.get(uid);
        if (device == null) {
            DEVICES.put(uid, new Device(uid, password));
        } else {
            device.online = true;
        }
    }

    /** Where the camera listens for a network's credentials sent by smart Wi-Fi setting (com.hichip). */
    private static final int SMART_WIFI_PORT = 12476;

    /**
     * The camera, reset and powered on, waits (on the returned thread, up to timeoutMillis) for a
     * network's credentials by smart Wi-Fi setting ("SSID=" and "PWD=" lines on UDP 12476). It
     * then joins that network and comes online with this view password.
     */
    public static Thread awaitSmartWifi(String uid, String viewPassword, long timeoutMillis) {
        final Thread thread = new Thread(() -> {
            final long deadline = System.currentTimeMillis() + timeoutMillis;
            final byte[] buffer = new byte[1024];
            try (java.net.DatagramSocket socket = new java.net.DatagramSocket(null)) {
                socket.setReuseAddress(true);
                socket.bind(new java.net.InetSocketAddress(SMART_WIFI_PORT));
                while (!Thread.currentThread().isInterrupted() && System.currentTimeMillis() < deadline) {
                    socket.setSoTimeout((int) Math.max(1, deadline - System.currentTimeMillis()));
                    final java.net.DatagramPacket packet = new java.net.DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String ssid = null;
                    String password = "";
                    for (String line : new String(packet.getData(), 0, packet.getLength(), UTF8).split("\n")) {
                        if (line.startsWith("SSID=")) {
                            ssid = line.substring(5);
                        } else if (line.startsWith("PWD=")) {
                            password = line.substring(4);
                        }
                    }
                    if (ssid != null) {
                        synchronized (IpcSim.class) {
                            deviceOnline(uid, viewPassword);
                            networks(uid, ssid, password);
                        }
                        return;
                    }
                }
            } catch (java.io.IOException e) {
                // timed out, or the port is taken: the camera stays off the network
            }
        }, "IpcSim-" + uid);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** The camera stored recordings of this many megabytes on its SD card. */
    public static synchronized void deviceRecorded(String uid, int megabytes) {
        final Device device = DEVICES.get(uid);
        if (device != null) {
            device.sdFree = Math.max(0, device.sdFree - megabytes);
        }
    }

    /** The camera goes away: its open sessions are reported disconnected. */
    public static void deviceOffline(String uid) {
        final List<Camera> cameras = new ArrayList<>();
        synchronized (IpcSim.class) {
            final Device device = DEVICES.get(uid);
            if (device == null) {
                return;
            }
            device.online = false;
            for (Session s : SESSIONS.values()) {
                if (s.device == device) {
                    cameras.add(s.camera);
                }
            }
        }
        for (Camera camera : cameras) {
            camera.deliverSessionInfo(STATE_DISCONNECTED);
        }
    }

    /** The camera reports an event of this type (motion and so on) to its open sessions. */
    public static void deviceEvent(String uid, int eventType) {
        final Map<Camera, Integer> targets = new HashMap<>();
        synchronized (IpcSim.class) {
            for (Session s : SESSIONS.values()) {
                if (s.device.uid.equals(uid)) {
                    for (Integer channel : s.channels) {
                        targets.put(s.camera, channel);
                    }
                }
            }
        }
        final byte[] data = new byte[24];
        System.arraycopy(AVIOCTRLDEFs.STimeDay.parseContent(System.currentTimeMillis()), 0, data, 0, 8);
        for (Map.Entry<Camera, Integer> t : targets.entrySet()) {
            System.arraycopy(AVIOCTRLDEFs.ints(t.getValue(), eventType), 0, data, 12, 8);
            t.getKey().deliverIOCtrl(t.getValue(), 8191, data.clone());
        }
    }

    /** What the camera holds now: "pan", "tilt", "quality", "envMode", "videoMode", "sensitivity", "recordType", "sdFree"; -1 when unknown. */
    public static synchronized int setting(String uid, String name) {
        final Device d = DEVICES.get(uid);
        if (d == null) {
            return -1;
        }
        switch (name) {
            case "pan":
                return d.pan;
            case "tilt":
                return d.tilt;
            case "quality":
                return d.quality;
            case "envMode":
                return d.envMode;
            case "videoMode":
                return d.videoMode;
            case "sensitivity":
                return d.sensitivity;
            case "recordType":
                return d.recordType;
            case "sdFree":
                return d.sdFree;
            default:
                return -1;
        }
    }

    /** The camera is on the network "joined" (with its password) and sees the others too. */
    public static synchronized void networks(String uid, String joined, String password, String... inRange) {
        final Device d = DEVICES.get(uid);
        d.ssid = new byte[32];
        final byte[] name = joined.getBytes(UTF8);
        System.arraycopy(name, 0, d.ssid, 0, Math.min(32, name.length));
        d.wifiMode = 1;
        d.wifiEnctype = 4;
        d.wifiPassword = password;
        d.networksInRange.clear();
        d.networksInRange.addAll(java.util.Arrays.asList(inRange));
    }

    /** The network the camera is on and its password ("ssid/password"), or null for an unknown camera. */
    public static synchronized String wifi(String uid) {
        final Device d = DEVICES.get(uid);
        return d == null ? null : text(d.ssid, 0, 32) + "/" + d.wifiPassword;
    }

    /** The camera's view password now, or null for an unknown camera. */
    public static synchronized String password(String uid) {
        final Device d = DEVICES.get(uid);
        return d == null ? null : d.password;
    }

    // ---- library side ----

    static synchronized st_LanSearchInfo[] lan() {
        final List<st_LanSearchInfo> found = new ArrayList<>();
        for (Device d : DEVICES.values()) {
            if (d.online) {
                found.add(new st_LanSearchInfo(d.uid, "127.0.0.1", LAN_PORT));
            }
        }
        return found.toArray(new st_LanSearchInfo[0]);
    }

    /** A session id (0 or more), or the negative of the failed connection state. */
    static synchronized int openSession(String uid, Camera camera) {
        final Device device = DEVICES.get(uid);
        if (device == null || !device.online) {
            return -STATE_TIMEOUT;
        }
        final int sid = nextSid++;
        SESSIONS.put(sid, new Session(device, camera));
        return sid;
    }

    /** Width and height of the session's camera picture, by its quality (as IO control 928 tells it); null without a session. */
    static synchronized int[] frameSize(int sid) {
        final Session s = SESSIONS.get(sid);
        if (s == null || !s.device.online) {
            return null;
        }
        final int q = s.device.quality;
        return new int[]{q <= 1 ? 1920 : q == 2 ? 1280 : 640, q <= 1 ? 1080 : q == 2 ? 720 : 360};
    }

    static synchronized void closeSession(int sid) {
        SESSIONS.remove(sid);
    }

    static synchronized int checkSession(int sid, St_SInfo info) {
        final Session s = SESSIONS.get(sid);
        if (s == null) {
            return IOTCAPIs.IOTC_ER_INVALID_SID;
        }
        if (!s.device.online) {
            return IOTCAPIs.IOTC_ER_TIMEOUT;
        }
        if (info != null) {
            info.UID = s.device.uid;
            info.RemoteIP = "127.0.0.1";
        }
        return IOTCAPIs.IOTC_ER_NoERROR;
    }

    /** Opens the channel when the password is the camera's; returns the channel state. */
    static synchronized int startChannel(int sid, int channel, String password) {
        final Session s = SESSIONS.get(sid);
        if (s == null || !s.device.online) {
            return STATE_TIMEOUT;
        }
        if (s.device.password != null && !s.device.password.equals(password)) {
            return STATE_WRONG_PASSWORD;
        }
        if (s.device.password == null) {
            s.device.password = password;
        }
        s.channels.add(channel);
        return STATE_CONNECTED;
    }

    static synchronized void stopChannel(int sid, int channel) {
        final Session s = SESSIONS.get(sid);
        if (s != null) {
            s.channels.remove(channel);
        }
    }

    /** The camera's answer to one request, or null for requests without one (PTZ moves). */
    static synchronized Reply ioCtrl(int sid, int channel, int type, byte[] req) {
        final Session s = SESSIONS.get(sid);
        if (s == null || !s.channels.contains(channel) || !s.device.online) {
            return null;
        }
        final Device d = s.device;
        switch (type) {
            case 784: // set record type
                d.recordType = intAt(req, 4);
                return new Reply(785, result(0));
            case 786: // get record type
                return new Reply(787, AVIOCTRLDEFs.ints(channel, d.recordType));
            case 800: // set video quality
                d.quality = req[4];
                return new Reply(801, result(0));
            case 802: // get video quality
                return new Reply(803, byteAt4(channel, d.quality));
            case 804: // set motion detection
                d.sensitivity = intAt(req, 4);
                return new Reply(805, result(0));
            case 806: // get motion detection
                return new Reply(807, AVIOCTRLDEFs.ints(channel, d.sensitivity));
            case 808: { // streams: one stream on the requested channel
                final byte[] out = new byte[12];
                System.arraycopy(AVIOCTRLDEFs.ints(1), 0, out, 0, 4);
                System.arraycopy(AVIOCTRLDEFs.SStreamDef.parseContent(0, channel), 0, out, 4, 8);
                return new Reply(809, out);
            }
            case 810: // audio format: codec, sample rate, bits, channels
                return new Reply(811, AVIOCTRLDEFs.ints(channel, 0x8A, 8000, 16, 1));
            case 816: { // model, vendor, version, channel, SD total and free (MB)
                final byte[] out = new byte[48];
                put(out, 0, "IPCAM");
                put(out, 16, d.uid.length() > 15 ? d.uid.substring(0, 15) : d.uid);
                System.arraycopy(AVIOCTRLDEFs.ints(0x01000000, channel, d.sdTotal, d.sdFree), 0, out, 32, 16);
                return new Reply(817, out);
            }
            case 818: { // set password: old, new
                final String oldPassword = text(req, 0, 32);
                final boolean ok = oldPassword.equals(d.password);
                if (ok) {
                    d.password = text(req, 32, 32);
                }
                return new Reply(819, result(ok ? 0 : 1));
            }
            case 832: { // Wi-Fi networks: the one the camera is on (status 1), then the others in range (WPA2)
                final boolean joined = d.ssid[0] != 0;
                final String current = joined ? text(d.ssid, 0, 32) : null;
                final List<byte[]> aps = new ArrayList<>();
                if (joined) {
                    aps.add(new AVIOCTRLDEFs.SWifiAp(d.ssid, d.wifiMode, d.wifiEnctype, (byte) 100, (byte) 1).toBytes());
                }
                for (String name : d.networksInRange) {
                    if (!name.equals(current)) {
                        aps.add(new AVIOCTRLDEFs.SWifiAp(name.getBytes(UTF8), (byte) 1, (byte) 4, (byte) 60, (byte) 0).toBytes());
                    }
                }
                final byte[] out = new byte[4 + aps.size() * AVIOCTRLDEFs.SWifiAp.getTotalSize()];
                System.arraycopy(AVIOCTRLDEFs.ints(aps.size()), 0, out, 0, 4);
                for (int i = 0; i < aps.size(); i++) {
                    System.arraycopy(aps.get(i), 0, out, 4 + i * AVIOCTRLDEFs.SWifiAp.getTotalSize(), AVIOCTRLDEFs.SWifiAp.getTotalSize());
                }
                return new Reply(833, out);
            }
            case 834: // join a Wi-Fi network: ssid, password, mode, enctype
                d.ssid = new byte[32];
                System.arraycopy(req, 0, d.ssid, 0, 32);
                d.wifiPassword = text(req, 32, 32);
                d.wifiMode = req[64];
                d.wifiEnctype = req[65];
                return new Reply(835, result(0));
            case 864: // set environment mode
                d.envMode = req[4];
                return new Reply(865, result(0));
            case 866: // get environment mode
                return new Reply(867, byteAt4(channel, d.envMode));
            case 880: // set video mode (flip / mirror)
                d.videoMode = req[4];
                return new Reply(881, result(0));
            case 882: // get video mode
                return new Reply(883, byteAt4(channel, d.videoMode));
            case 896: // format the SD card: storage index and result
                d.sdFree = d.sdTotal;
                return new Reply(897, AVIOCTRLDEFs.ints(intAt(req, 0), 0));
            case 928: { // stream picture: width, height, frame rate for the quality
                final int width = d.quality <= 1 ? 1920 : d.quality == 2 ? 1280 : 640;
                final int height = d.quality <= 1 ? 1080 : d.quality == 2 ? 720 : 360;
                return new Reply(929, AVIOCTRLDEFs.ints(width, height, 15));
            }
            case 1088: // store the current position as a preset
                d.presets.put(intAt(req, 4), new int[]{d.pan, d.tilt});
                return new Reply(1089, result(0));
            case 1090: { // go to a preset
                final int[] position = d.presets.get(intAt(req, 4));
                if (position != null) {
                    d.pan = position[0];
                    d.tilt = position[1];
                }
                return new Reply(1091, result(position != null ? 0 : 1));
            }
            case 4097: // PTZ: 1 up, 2 down, 3 left, 6 right, others stop
                if (req[0] == 1) {
                    d.tilt++;
                } else if (req[0] == 2) {
                    d.tilt--;
                } else if (req[0] == 3) {
                    d.pan--;
                } else if (req[0] == 6) {
                    d.pan++;
                }
                return null;
            default:
                return null;
        }
    }

    private static byte[] result(int result) {
        return AVIOCTRLDEFs.ints(result, 0);
    }

    private static byte[] byteAt4(int channel, int value) {
        final byte[] out = AVIOCTRLDEFs.ints(channel, 0);
        out[4] = (byte) value;
        return out;
    }

    private static int intAt(byte[] data, int offset) {
        return data != null && data.length >= offset + 4 ? Packet.byteArrayToInt_Little(data, offset) : 0;
    }

    private static void put(byte[] out, int offset, String text) {
        final byte[] b = text.getBytes(UTF8);
        System.arraycopy(b, 0, out, offset, Math.min(b.length, 16));
    }

    private static String text(byte[] data, int offset, int length) {
        int end = offset;
        while (end < offset + length && end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, offset, end - offset, UTF8);
    }
}
