/*
 * Shared stateless callback for DevNameCache.load. It casts the loaded object to ArrayMap and
 * hands it to putAllIfEmpty, so a map that is already filled stays unchanged.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v4.util.ArrayMap;

import rx.functions.Action1;

final class DevNameLoadAction implements Action1 {
    private static final DevNameLoadAction instance = new DevNameLoadAction();

    private DevNameLoadAction() {
    }

    public static Action1 get() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        DevNameCache.putAllIfEmpty((ArrayMap) obj);
    }
}
