/*
 * Supplies the device id held by a SensorPmChartPresenterModule as a Dagger Factory, reading it
 * from the module on every get() call.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import dagger.internal.Factory;

public final class DeviceIdFactory implements Factory<Long> {
    private final SensorPmChartPresenterModule module;

    public DeviceIdFactory(SensorPmChartPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Long get() {
        // getDeviceId returns a primitive long, which is autoboxed to Long here.
        Long provided = module.getDeviceId();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Long> create(SensorPmChartPresenterModule module) {
        return new DeviceIdFactory(module);
    }

}
