/*
 * Holds a fixed, ordered list of seven scene presets, each pairing an icon path with a title,
 * built once in the static block. getModes returns that list itself, so a caller that changes it
 * changes what every later caller sees. getCustomMode picks one entry by index.
 */
package com.brirebex.smarthome.wifiapp.scene;

import java.util.ArrayList;
import java.util.List;

public class SceneModes {

    /**
     * 离家模式
     * 回家模式
     * 娱乐模式
     * 影音模式
     * 会客模式
     * 睡眠模式
     * 自定义模式
     */
    private static List<SceneMode> modes = new ArrayList<>();
    static {
        // Insertion order sets each mode's index, and getCustomMode relies on the custom entry
        // staying at index 6.
        modes.add(new SceneMode("/userupload/20170110/scene_icon_leavehome.png", "离家模式"));
        modes.add(new SceneMode("/userupload/20170110/scene_icon_home.png", "回家模式"));
        modes.add(new SceneMode("/userupload/20170110/scene_icon_game.png", "娱乐模式"));
        modes.add(new SceneMode("/userupload/20170110/scene_icon_movice.png", "影音模式"));
        modes.add(new SceneMode("/userupload/20170110/scene_icon_meet.png", "会客模式"));
        modes.add(new SceneMode("/userupload/20170110/scene_icon_sleep.png", "睡眠模式"));
        modes.add(new SceneMode("/userupload/20170110/scene_icon_custom.png", "自定义模式"));
    }

    public static class SceneMode {
        public String iconPath;
        public String title;

        public SceneMode(String iconPath, String title) {
            this.iconPath = iconPath;
            this.title = title;
        }
    }

    public static List<SceneMode> getModes() {
        return modes;
    }

    public static SceneMode getCustomMode() {
        List<SceneMode> modes = getModes();
        if (modes != null && modes.size() >= 6) {
            // Index 6 is the seventh and last entry added above, the one with the custom icon.
            return modes.get(6);
        }
        return null;
    }

}
