/*
 * Completes a freshly constructed SensorPmPresenter. It runs the DevicePresenter injector and then
 * calls setupListeners on the instance.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.MembersInjector;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class SensorPmPresenter_MembersInjector implements MembersInjector<SensorPmPresenter> {
  private final MembersInjector<DevicePresenter> supertypeInjector;

  public SensorPmPresenter_MembersInjector(MembersInjector<DevicePresenter> supertypeInjector) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
  }

  @Override
  public void injectMembers(SensorPmPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first so setupListeners runs with any base-class members already
    // set.
    supertypeInjector.injectMembers(instance);
    // Listener setup belongs to injection, so a presenter created with new outside the factory
    // gets no listeners.
    instance.setupListeners();
  }

  public static MembersInjector<SensorPmPresenter> create(
      MembersInjector<DevicePresenter> supertypeInjector) {
    return new SensorPmPresenter_MembersInjector(supertypeInjector);
  }
}
