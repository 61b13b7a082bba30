/*
 * Supplies CateyeClientManager instances to Dagger by asking the module on every get call. A null
 * from the module is rejected with a NullPointerException, so get either returns a non-null
 * manager or throws.
 */
package com.brirebex.smarthome.device.cateye;

import dagger.internal.Factory;

/**
 * 猫眼厂商SDK的Client工厂
 */

public final class CateyeClientFactory implements Factory<CateyeClientManager> {
    private final ICVSSUserServiceModule module;

    public CateyeClientFactory(ICVSSUserServiceModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module shows up later
        // as a NullPointerException inside get.
        assert module != null;
        this.module = module;
    }

    public CateyeClientManager get() {
        CateyeClientManager b = this.module.provideCateyeClientManager();
        if(b == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return b;
        }
    }

    /**
     * Static creation helper that returns a new factory typed as its Factory interface.
     */
    public static Factory<CateyeClientManager> create(ICVSSUserServiceModule module) {
        return new CateyeClientFactory(module);
    }

}
