/*
 * Completes a new SensorPmChartPresenter by applying the DevicePresenter injector and then calling
 * setupListeners, so listener setup always follows construction and base injection.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<SensorPmChartPresenter> {

    private final MembersInjector<DevicePresenter> superInjector;

    public PresenterMembersInjector(MembersInjector<DevicePresenter> superInjector) {
        assert superInjector != null;
        this.superInjector = superInjector;
    }

    @Override
    public void injectMembers(SensorPmChartPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // In SensorPmChartComponent this is a no-op injector, which leaves setupListeners as the
        // only step with any effect.
        superInjector.injectMembers(instance);
        // setupListeners is protected; the call compiles because this injector is in the same
        // package.
        instance.setupListeners();
    }

    public static MembersInjector<SensorPmChartPresenter> create(MembersInjector<DevicePresenter> superInjector) {
        return new PresenterMembersInjector(superInjector);
    }


}
