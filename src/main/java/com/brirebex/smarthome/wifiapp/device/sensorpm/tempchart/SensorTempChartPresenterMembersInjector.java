/*
 * Finishes a newly built SensorTempChartPresenter: after the DevicePresenter supertype injector
 * runs, it calls setupListeners on the instance.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class SensorTempChartPresenterMembersInjector implements MembersInjector<SensorTempChartPresenter> {
  private final MembersInjector<DevicePresenter> supertypeInjector;

  public SensorTempChartPresenterMembersInjector(MembersInjector<DevicePresenter> supertypeInjector) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
  }

  @Override
  public void injectMembers(SensorTempChartPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // setupListeners runs here instead of in the constructor, so it sees a fully constructed
    // presenter and any supertype injections; injecting the same presenter twice calls it twice.
    instance.setupListeners();
  }

  public static MembersInjector<SensorTempChartPresenter> create(MembersInjector<DevicePresenter> supertypeInjector) {
    return new SensorTempChartPresenterMembersInjector(supertypeInjector);
  }
}
