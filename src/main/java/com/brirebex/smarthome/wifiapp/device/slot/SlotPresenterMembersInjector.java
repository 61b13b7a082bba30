package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * Fills a SlotPresenter's inherited members, then calls its setupListeners.
 */
public final class SlotPresenterMembersInjector implements a.a_2<SlotPresenter> {
  private final a.a_2<DevicePresenter> deviceMembersInjector;

  public SlotPresenterMembersInjector(a.a_2<DevicePresenter> deviceMembersInjector) {
    assert deviceMembersInjector != null;
    this.deviceMembersInjector = deviceMembersInjector;
  }

  @Override
  public void a(SlotPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited DevicePresenter members are filled first, so setupListeners runs only after them.
    deviceMembersInjector.a(instance);
    instance.setupListeners();
  }

  public static a.a_2<SlotPresenter> create(
      a.a_2<DevicePresenter> deviceMembersInjector) {
    return new SlotPresenterMembersInjector(deviceMembersInjector);
  }
}
