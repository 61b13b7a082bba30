/*
 * Cuts date, serial and randomPwd out of fixed positions in the uuid and derives a password from
 * randomPwd. Each slice has its own length check, so a 22-character uuid fills date and serial but
 * leaves randomPwd null. getSecretpw is static and parses the uuid again rather than reading a
 * field.
 */
package com.brirebex.smarthome.device.uuida.info;

import android.text.TextUtils;

import com.brirebex.smarthome.base.util.Md5Utils;

public class WifiUUIDAInfo extends BaseUUIDAInfo {
    /**
     * Appended to the first digest in getSecretpw; changing it changes every derived password.
     */
    public static final String SECRETPW_SLAT = "SALT_PLACEHOLDER";
    public String date;
    public String serial;
    public String randomPwd;

    public WifiUUIDAInfo(String uuid) {
        super(uuid);
        this.date = getDate(uuid);
        this.serial = getSerial(uuid);
        this.randomPwd = getRandomPwd(uuid);
    }

    @Override
    public String wifiDate() {
        return date;
    }

    @Override
    public String wifiSerial() {
        return serial;
    }

    @Override
    public String wifiRandomPwd() {
        return randomPwd;
    }

    @Override
    public String toString() {
        return "WifiUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                ", date='" + date + '\'' +
                ", serial='" + serial + '\'' +
                ", randomPwd='" + randomPwd + '\'' +
                '}';
    }

    public static String getDate(String uuid) {

        String date;
        // Takes characters 8 to 15, so at least 16 characters are needed.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 16) {
            date = uuid.substring(8, 16);
        } else {
            date = null;
        }

        return date;
    }

    public static String getSerial(String uuid) {

        String serial;
        // Characters 16 to 20; a 21-character uuid is the shortest that gives a serial.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 21) {
            serial = uuid.substring(16, 21);
        } else {
            serial = null;
        }

        return serial;
    }

    public static String getRandomPwd(String uuid) {

        String randomPwd;
        // Counts from the end, not from index 21: a 24-character uuid gives characters 21 to 23,
        // and a 30-character one gives 27 to 29.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 24) {
            randomPwd = uuid.substring(uuid.length() - 3, uuid.length());
        } else {
            randomPwd = null;
        }

        return randomPwd;
    }

    /**
     * random 先 md5，拼上 SECRETPW_SLAT 后再 md5，得到开启wifi的密码
     */
    public static String getSecretpw(String uuid) {
        String randomPwd = getRandomPwd(uuid);

        // Null for uuids under 24 characters.
        if (randomPwd == null) return null;

        return Md5Utils.md5Hex(Md5Utils.md5Hex(randomPwd) + SECRETPW_SLAT);
    }

}
