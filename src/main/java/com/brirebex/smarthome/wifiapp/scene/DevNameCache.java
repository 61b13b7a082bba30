/*
 * Holds a static map from the MD5 hex of a UUIDA name to a device name. The map is filled through
 * load, whose callback DevNameLoadAction calls putAllIfEmpty.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v4.util.ArrayMap;

import com.brirebex.smarthome.base.util.FileCacheLoader;
import com.brirebex.smarthome.base.util.Md5Utils;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.Map;

public class DevNameCache {

    final static Map<String, String> devNames = new ArrayMap<>();

    private static boolean loaded = false;

    /**
     * Returns null until the map is filled, and also for any name that has no entry.
     */
    public static String getDevName(UUIDA uuida) {
        return devNames.get(Md5Utils.md5Hex(uuida.name()));
    }

    public static void load() {
        if (!loaded) {
            FileCacheLoader.loadObject("app/uuida2devname.json", ArrayMap.class, DevNameLoadAction.get());
            // The flag is set right after the load request, whether or not the callback has run
            // yet.
            loaded = true;
        }
    }

    // Only the first loaded map is kept
    static void putAllIfEmpty(ArrayMap map) {
        if (devNames.isEmpty()) {
            devNames.putAll(map);
        }
    }
}
