/*
 * Injects a Switches4Presenter by running the DevicePresenter injector on it and only then calling
 * setupListeners, so listeners are set up after the inherited members are filled. A null instance
 * throws NullPointerException before either step.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class SlotPresenterMembersInjector implements MembersInjector<Switches4Presenter> {
  private final MembersInjector<DevicePresenter> baseInjector;

  public SlotPresenterMembersInjector(MembersInjector<DevicePresenter> baseInjector) {
    // This check runs only when Java assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
  }

  @Override
  public void injectMembers(Switches4Presenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<Switches4Presenter> create(
      MembersInjector<DevicePresenter> baseInjector) {
    return new SlotPresenterMembersInjector(baseInjector);
  }
}
