// Part of the Yoosee P2P SDK stand-in: the devices, simulated in memory. P2PHandler's requests
// read and change their settings. The public static methods are the device side: a device
// coming online with its password, going offline, storing a recording, joining a network by
// smart connection.
package com.p2p.core;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class YooseeSim {

    static final class Device {
        final String id;
        String password;
        boolean online = true;
        int defence;
        int buzzer;
        int motion = 1;
        int motionSens = 3;
        int videoFormat;
        int recordType;
        String recordPlanTime = "0000-2359";
        int volume = 5;
        int imageReverse;
        int timeZone = 19; // whole-hour zones are numbered UTC offset + 11: 19 is UTC+8
        long clockOffsetMillis;
        String wifiName;
        int wifiType;
        String[] alarmIds = new String[0];
        int sdTotal = 8192;
        int sdRemain = 8192;
        final List<String> recordFiles = new ArrayList<>();
        final Map<String, Integer> recordSeconds = new HashMap<>();
        /** The preset the device is turned to (-1: none yet), and the presets it has stored. */
        int presetPosition = -1;
        final Set<Integer> presets = new HashSet<>();

        Device(String id, String password) {
            this.id = id;
            this.password = password;
        }

        /** The picture it sends: 16:9 for video format 0, else 4:3 (as the scale in IP2P.vAccept). */
        int frameWidth() {
            return videoFormat == 0 ? 1280 : 640;
        }

        int frameHeight() {
            return videoFormat == 0 ? 720 : 480;
        }
    }

    /** Where the smart connection library (com.mediatek.elian.ElianNative) sends a network's credentials. */
    private static final int SMART_CONNECT_PORT = 9987;
    /** Where the phone listens for devices that joined its network. */
    private static final int ANNOUNCE_PORT = 9988;
    /** A joined device stops answering once the phone has sent nothing for this long. */
    private static final int QUIET_MILLIS = 1000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();

    private YooseeSim() {
    }

    /** The device is on the network; its password as the user types it. */
    public static synchronized void deviceOnline(String id, String password) {
        final Device d = DEVICES.get(id);
        if (d == null) {
            DEVICES.put(id, new Device(id, P2PHandler.getInstance().EntryPassword(password)));
        } else {
            d.online = true;
        }
    }

    public static synchronized void deviceOffline(String id) {
        final Device d = DEVICES.get(id);
        if (d != null) {
            d.online = false;
        }
    }

    /** The device stored a recording with this file name, seconds long, on its SD card. */
    public static synchronized void deviceRecorded(String id, String fileName, int seconds) {
        final Device d = DEVICES.get(id);
        if (d != null) {
            d.recordFiles.add(fileName);
            d.recordSeconds.put(fileName, seconds);
        }
    }

    /**
     * The device waits, on the returned thread, up to timeoutMillis for a network's credentials by
     * smart connection. It then joins that network, comes online with this password and answers
     * every credentials datagram with its announcement to the sender's UDP 9988 (byte 0 = 1;
     * little-endian ints: id at 16, type at 20, flag at 24, sub type at 28) until the phone stops
     * sending.
     */
    public static Thread awaitSmartConnection(int id, String password, int type, int flag, int subType, long timeoutMillis) {
        final Thread thread = new Thread(() -> {
            final long deadline = System.currentTimeMillis() + timeoutMillis;
            final byte[] buffer = new byte[1024];
            final byte[] announcement = new byte[32];
            announcement[0] = 1;
            putInt(announcement, 16, id);
            putInt(announcement, 20, type);
            putInt(announcement, 24, flag);
            putInt(announcement, 28, subType);
            boolean joined = false;
            try (DatagramSocket socket = new DatagramSocket(null)) {
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(SMART_CONNECT_PORT));
                while (!Thread.currentThread().isInterrupted()) {
                    final long wait = joined ? QUIET_MILLIS : deadline - System.currentTimeMillis();
                    if (wait <= 0) {
                        return;
                    }
                    socket.setSoTimeout((int) wait);
                    final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        return;
                    }
                    final Map<String, String> fields = fields(new String(packet.getData(), 0, packet.getLength(), UTF8));
                    if (fields.get("SSID") == null) {
                        continue;
                    }
                    if (!joined) {
                        joined = true;
                        joined(String.valueOf(id), password, fields.get("SSID"), fields.get("AUTH"));
                    }
                    socket.send(new DatagramPacket(announcement, announcement.length, packet.getAddress(), ANNOUNCE_PORT));
                }
            } catch (IOException e) {
                Log.w("YooseeSim", "smart connection: " + e);
            }
        }, "YooseeSim-" + id);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static synchronized void joined(String id, String password, String ssid, String auth) {
        deviceOnline(id, password);
        final Device d = DEVICES.get(id);
        d.wifiName = ssid;
        d.wifiType = auth != null && auth.matches("-?\\d+") ? Integer.parseInt(auth) : 0;
    }

    private static Map<String, String> fields(String text) {
        final Map<String, String> map = new HashMap<>();
        for (String line : text.split("\n")) {
            final int eq = line.indexOf('=');
            if (eq > 0) {
                map.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        return map;
    }

    private static void putInt(byte[] out, int offset, int value) {
        out[offset] = (byte) value;
        out[offset + 1] = (byte) (value >> 8);
        out[offset + 2] = (byte) (value >> 16);
        out[offset + 3] = (byte) (value >> 24);
    }

    /** What the device holds now, by its field name ("defence", "buzzer", "recordPlanTime", "alarmIds", ...); null when unknown. */
    public static synchronized String state(String id, String name) {
        final Device d = DEVICES.get(id);
        if (d == null) {
            return null;
        }
        try {
            final Object value = Device.class.getDeclaredField(name).get(d);
            return value instanceof String[] ? String.join(",", (String[]) value) : String.valueOf(value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    static synchronized Device online(String id) {
        final Device d = DEVICES.get(id);
        return d != null && d.online ? d : null;
    }
}
