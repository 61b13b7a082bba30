// Part of the EZVIZ SDK stand-in: the EZVIZ cloud's devices, simulated in memory. Each device is
// bound to at most one account (named by its access tokens); EZOpenSDK's requests read and change
// them. The public static methods are the device side: a camera coming online with the verify
// code on its label, going offline, turning to a preset the cloud sends it to, its firmware.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EzvizSim {

    static final int NO_TOKEN = 110002;
    static final int NOT_FOUND = 120002;
    static final int BOUND_BY_YOU = 120020;
    static final int BOUND_BY_OTHER = 120022;
    static final int OFFLINE = 120023;
    static final int WRONG_VERIFY_CODE = 120010;
    static final int NOT_YOURS = 120018;

    static final class Device {
        final String serial;
        String verifyCode;
        boolean online = true;
        String name;
        String owner;
        boolean encrypted;
        boolean defence;
        boolean flipped;
        int pan;
        int tilt;
        String version = "V5.2.4 build 180101";
        String newestVersion = "V5.2.4 build 180101";

        Device(String serial, String verifyCode) {
            this.serial = serial;
            this.verifyCode = verifyCode;
            this.name = serial;
        }

        EZDeviceInfo info() {
            final List<EZCameraInfo> cameras = Collections.singletonList(new EZCameraInfo(serial, 1, name));
            return new EZDeviceInfo(serial, name, online ? 1 : 2, encrypted ? 1 : 0, true, false, new ArrayList<>(cameras));
        }
    }

    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();

    private EzvizSim() {
    }

    /** The camera is online; verifyCode is the code on its label. */
    public static synchronized void deviceOnline(String serial, String verifyCode) {
        final Device d = DEVICES.get(serial);
        if (d == null) {
            DEVICES.put(serial, new Device(serial, verifyCode));
        } else {
            d.online = true;
            if (verifyCode != null) {
                d.verifyCode = verifyCode;
            }
        }
    }

    /** The camera was added to this EZVIZ account (its id, as the account's tokens name it). */
    public static synchronized void addToAccount(String serial, String account) {
        DEVICES.get(serial).owner = account;
    }

    /** Video encryption is turned on at the camera (from another phone, say): playing then needs its verify code. */
    public static synchronized void encrypt(String serial) {
        DEVICES.get(serial).encrypted = true;
    }

    public static synchronized void deviceOffline(String serial) {
        final Device d = DEVICES.get(serial);
        if (d != null) {
            d.online = false;
        }
    }

    /** The firmware the camera runs and the newest one the EZVIZ cloud offers for it. */
    public static synchronized void setFirmware(String serial, String current, String newest) {
        final Device d = DEVICES.get(serial);
        d.version = current;
        d.newestVersion = newest;
    }

    /** The camera installs the newest firmware the cloud offers. */
    public static synchronized void upgrade(String serial) {
        final Device d = DEVICES.get(serial);
        d.version = d.newestVersion;
    }

    /** Where the camera points, {pan, tilt}; null when there is no such camera. */
    public static synchronized int[] position(String serial) {
        final Device d = DEVICES.get(serial);
        return d == null ? null : new int[]{d.pan, d.tilt};
    }

    /** The camera turns to {pan, tilt}. */
    public static synchronized void turnTo(String serial, int[] position) {
        final Device d = DEVICES.get(serial);
        d.pan = position[0];
        d.tilt = position[1];
    }

    /** What the camera holds now: "pan", "tilt", "flipped", "defence", "encrypted" (1 or 0), "name", "owner"; null when unknown. */
    public static synchronized String state(String serial, String name) {
        final Device d = DEVICES.get(serial);
        if (d == null) {
            return null;
        }
        switch (name) {
            case "pan":
                return String.valueOf(d.pan);
            case "tilt":
                return String.valueOf(d.tilt);
            case "flipped":
                return d.flipped ? "1" : "0";
            case "defence":
                return d.defence ? "1" : "0";
            case "encrypted":
                return d.encrypted ? "1" : "0";
            case "name":
                return d.name;
            case "owner":
                return d.owner;
            default:
                return null;
        }
    }

    static synchronized Device find(String serial) {
        return DEVICES.get(serial);
    }

    /** The account's device, or the error the cloud gives for it. */
    static synchronized Device owned(String account, String serial) throws BaseException {
        if (account == null || account.isEmpty()) {
            throw new BaseException("accessToken is missing or expired", NO_TOKEN, null);
        }
        final Device d = DEVICES.get(serial);
        if (d == null || !account.equals(d.owner)) {
            throw new BaseException("device is not in this account", NOT_YOURS, null);
        }
        return d;
    }

    static synchronized List<Device> ownedBy(String account) {
        final List<Device> list = new ArrayList<>();
        for (Device d : DEVICES.values()) {
            if (account != null && account.equals(d.owner)) {
                list.add(d);
            }
        }
        return list;
    }
}
