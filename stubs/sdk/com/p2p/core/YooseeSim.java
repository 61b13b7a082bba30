// Part of the Yoosee P2P SDK stand-in: the devices, simulated in memory. P2PHandler's requests
// read and change their settings. The public static methods are the device side: a device
// coming online with its password, going offline, storing a recording.
package com.p2p.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        int timeZone = 8;
        long clockOffsetMillis;
        String wifiName;
        int wifiType;
        String[] alarmIds = new String[0];
        int sdTotal = 8192;
        int sdRemain = 8192;
        final List<String> recordFiles = new ArrayList<>();
        int presetPosition;

        Device(String id, String password) {
            this.id = id;
            this.password = password;
        }
    }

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

    /** The device stored a recording with this file name on its SD card. */
    public static synchronized void deviceRecorded(String id, String fileName) {
        final Device d = DEVICES.get(id);
        if (d != null) {
            d.recordFiles.add(fileName);
        }
    }

    static synchronized Device online(String id) {
        final Device d = DEVICES.get(id);
        return d != null && d.online ? d : null;
    }
}
