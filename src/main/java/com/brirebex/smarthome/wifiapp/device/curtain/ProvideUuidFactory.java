/*
 * Exposes CurtainPresenterModule.provideUuid as a Factory: get() delegates to provideUuid, which
 * queries the module on every call without caching and turns a null uuid into a
 * NullPointerException rather than handing it on.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import dagger.internal.Factory;

public final class ProvideUuidFactory implements Factory {
    private final CurtainPresenterModule module;

    public ProvideUuidFactory(CurtainPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public String provideUuid() {
        String uuid = module.provideUuid();
        if (uuid == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return uuid;
    }

    public static Factory<String> create(CurtainPresenterModule module) {
        return new ProvideUuidFactory(module);
    }

    @Override
    public Object get() {
        return provideUuid();
    }
}
