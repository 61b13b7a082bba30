/*
 * Func1 that keeps one uuid from create and tests each ISteamInfo it receives by returning
 * SceneEditHelper.matchSteamInfo for that uuid and item.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.model.ISteamInfo;

import rx.functions.Func1;

final class SteamInfoMatcher implements Func1 {
    private final String uuid;

    private SteamInfoMatcher(String uuid) {
        this.uuid = uuid;
    }

    public static Func1 create(String uuid) {
        return new SteamInfoMatcher(uuid);
    }

    @Override
    public Object call(Object o) {
        return SceneEditHelper.matchSteamInfo(uuid, (ISteamInfo) o);
    }
}
