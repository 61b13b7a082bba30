package com.brirebex.smarthome.wifiapp.share.permission;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

/**
 * The control permissions a shared camera can grant: key, display name and default value. A value
 * of "1" grants the permission, "0" withholds it.
 */
public class ControlPermissions {

    private static ControlPermissions instance;

    /**
     * Key order is the order the permission list shows.
     */
    private final ArrayMap<String, String> labels = new ArrayMap<>();

    private final ArrayList<String> keys = new ArrayList<>();

    private ControlPermissions() {
        add("monitor_control_enable", "实时监控");
        add("playback_control_enable", "回放访问");
        add("talk_control_enable", "对讲访问");
        add("ptz_control_enable", "云台控制");
        add("snap_control_enable", "拍照");
        add("record_control_enable", "录像");
        add("alarm_control_enable", "开关检测防护");
        add("videoblind_control_enable", "视频遮蔽");
        add("videoquality_control_enable", "视频质量设置");
        add("videomodel_control_enable", "画面翻转设置");
        add("envmodel_control_enable", "环境模式设置");
        add("recordmodel_control_enable", "录像模式设置");
        add("motiondetect_control_enable", "移动侦测设置");
        add("deviceinfo_control_enable", "设备信息查看");
        add("formatsdcord_control_enable", "格式化存储卡");
        add("wifi_control_enable", "WiFi设置");
        add("passwd_control_enable", "修改密码");
    }

    private void add(String key, String label) {
        keys.add(key);
        labels.put(key, label);
    }

    public static synchronized ControlPermissions getInstance() {
        if (instance == null) {
            instance = new ControlPermissions();
        }
        return instance;
    }

    /**
     * The display name of each key.
     */
    public ArrayMap<String, String> getLabels() {
        return labels;
    }

    /**
     * A new list on every call, so a caller may remove keys it does not show.
     */
    public ArrayList<String> getKeys() {
        return new ArrayList<>(keys);
    }

    /**
     * Defaults for a camera share: viewing is granted, changing the camera's settings is not.
     */
    public ArrayMap<String, String> getPermissions() {
        ArrayMap<String, String> permissions = new ArrayMap<>();
        for (String key : keys) {
            boolean settings = key.equals("wifi_control_enable") || key.equals("passwd_control_enable")
                    || key.equals("formatsdcord_control_enable");
            permissions.put(key, settings ? "0" : "1");
        }
        return permissions;
    }

    /**
     * Defaults for a cloud camera share: only playback is granted.
     */
    public ArrayMap<String, String> buildPlaybackPermissions() {
        ArrayMap<String, String> permissions = new ArrayMap<>();
        for (String key : keys) {
            permissions.put(key, key.equals("playback_control_enable") ? "1" : "0");
        }
        return permissions;
    }
}
