package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * Fills a Switches1Presenter's inherited members and then starts its listeners.
 */
public final class Switches1PresenterMembersInjector implements a.a_2<Switches1Presenter> {
  private final a.a_2<DevicePresenter> deviceMembersInjector;

  public Switches1PresenterMembersInjector(a.a_2<DevicePresenter> deviceMembersInjector) {
    assert deviceMembersInjector != null;
    this.deviceMembersInjector = deviceMembersInjector;
  }

  @Override
  public void a(Switches1Presenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited DevicePresenter members come first, and setupListeners runs only after they are in
    // place.
    deviceMembersInjector.a(instance);
    instance.setupListeners();
  }

  public static a.a_2<Switches1Presenter> create(
      a.a_2<DevicePresenter> deviceMembersInjector) {
    return new Switches1PresenterMembersInjector(deviceMembersInjector);
  }
}
