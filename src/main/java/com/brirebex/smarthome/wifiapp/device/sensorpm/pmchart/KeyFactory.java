/*
 * Supplies the device key from a SensorPmChartPresenterModule as a Dagger Factory, re-reading the
 * module on each get().
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import dagger.internal.Factory;

public final class KeyFactory implements Factory<String> {
    private final SensorPmChartPresenterModule module;

    public KeyFactory(SensorPmChartPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        String provided = module.getKey();
        // Unlike the id, the key is a reference and may be null; a null key fails here rather than
        // reaching the presenter.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<String> create(SensorPmChartPresenterModule module) {
        return new KeyFactory(module);
    }
}
