/*
 * Finishes a newly built Switches1Presenter by running the DevicePresenter injector and then
 * setupListeners. Switches1PresenterProvider calls it right after the constructor returns, so
 * listeners are set up on a fully constructed presenter.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class Switches1PresenterMembersInjector implements dagger.MembersInjector<Switches1Presenter> {
  private final dagger.MembersInjector<DevicePresenter> deviceMembersInjector;

  public Switches1PresenterMembersInjector(dagger.MembersInjector<DevicePresenter> deviceMembersInjector) {
    assert deviceMembersInjector != null;
    this.deviceMembersInjector = deviceMembersInjector;
  }

  @Override
  public void injectMembers(Switches1Presenter instance) {
    // A null instance is rejected before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    deviceMembersInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static dagger.MembersInjector<Switches1Presenter> create(
      dagger.MembersInjector<DevicePresenter> deviceMembersInjector) {
    return new Switches1PresenterMembersInjector(deviceMembersInjector);
  }
}
