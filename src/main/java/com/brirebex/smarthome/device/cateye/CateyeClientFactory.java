package com.brirebex.smarthome.device.cateye;

/**
 * 猫眼厂商SDK的Client工厂
 */

public final class CateyeClientFactory implements a.a.a_2<CateyeClientManager> {
    private final CateyeModule module;

    @Override
    public CateyeClientManager b() {
        return get();
    }

    public CateyeClientFactory(CateyeModule module) {
        // assert runs only when assertions are enabled; otherwise a null module fails later, in
        // get().
        assert module != null;
        this.module = module;
    }

    /**
     * Asks the module for a new value on each call and never caches it. A null result throws
     * NullPointerException instead of being returned.
     */
    public CateyeClientManager get() {
        CateyeClientManager b = this.module.provideCateyeClientManager();
        if(b == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return b;
        }
    }

    public static a.a.a_2<CateyeClientManager> create(CateyeModule module) {
        return new CateyeClientFactory(module);
    }

}
