/*
 * Eager singleton whose only job is to forward init to the IrDbFactory singleton; it keeps no
 * state itself, so every caller reaches the same factory.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.data;

import android.app.Application;

import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDbFactory;

/**
 * The app's entry to the bundled IR data: hands the raw database resources to IrDbFactory, which
 * copies and opens them on first use.
 */
public final class IrDataManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final IrDataManager INSTANCE = new IrDataManager();

    private IrDataManager() {
    }

    public static IrDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both resource ids are passed through unchanged and are not checked here; a second call
     * simply forwards again.
     */
    public void init(Application application, int irdbRes, int irctlRes) {
        IrDbFactory.getInstance().init(application, irdbRes, irctlRes);
    }
}
