/*
 * Fills a SlotFragment's injected field. Base DeviceSetTimerFragment injection runs first, then
 * slotPresenter is set from the presenter provider, so each injectMembers call replaces any
 * existing presenter with a newly provided one.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SlotFragmentMembersInjector implements MembersInjector<SlotFragment> {
  private final MembersInjector<DeviceSetTimerFragment> baseInjector;
  private final Provider<SlotPresenter> presenterProvider;

  public SlotFragmentMembersInjector(
      MembersInjector<DeviceSetTimerFragment> baseInjector,
      Provider<SlotPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SlotFragment instance) {
    // Null is rejected before any injection work starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Writes the package-private field directly, so this class must stay in SlotFragment's
    // package.
    instance.slotPresenter = presenterProvider.get();
  }

  public static MembersInjector<SlotFragment> create(
      MembersInjector<DeviceSetTimerFragment> baseInjector,
      Provider<SlotPresenter> presenterProvider) {
    return new SlotFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
