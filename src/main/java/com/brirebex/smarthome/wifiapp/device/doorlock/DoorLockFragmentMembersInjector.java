/*
 * Fills a DoorLockFragment's injected members. It first runs the injector for the
 * DeviceSetTimerFragment part, then sets presenter2 from the presenter provider. Both
 * collaborators are checked only by assert, so with assertions off a null is stored and fails
 * later, when injectMembers uses it.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoorLockFragmentMembersInjector
    implements MembersInjector<com.brirebex.smarthome.wifiapp.device.doorlock.DoorLockFragment> {
  private final MembersInjector<DeviceSetTimerFragment> nicknameDeviceFragmentMembersInjector;
  private final Provider<com.brirebex.smarthome.wifiapp.device.doorlock.SlotPresenter> mDoorLockPresenterProvider;

  public DoorLockFragmentMembersInjector(
      MembersInjector<DeviceSetTimerFragment> nicknameDeviceFragmentMembersInjector,
      Provider<SlotPresenter>
          mDoorLockPresenterProvider) {
    assert nicknameDeviceFragmentMembersInjector != null;
    this.nicknameDeviceFragmentMembersInjector = nicknameDeviceFragmentMembersInjector;
    assert mDoorLockPresenterProvider != null;
    this.mDoorLockPresenterProvider = mDoorLockPresenterProvider;
  }

  @Override
  public void injectMembers(DoorLockFragment instance) {
    // A null target is rejected before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base part is injected first, so the subclass field is set last.
    nicknameDeviceFragmentMembersInjector.injectMembers(instance);
    // Calls get on every injection, so the fragment receives whatever the provider returns on that
    // call.
    instance.presenter2 = mDoorLockPresenterProvider.get();
  }

  public static MembersInjector<DoorLockFragment> create(
      MembersInjector<DeviceSetTimerFragment> nicknameDeviceFragmentMembersInjector,
      Provider<SlotPresenter>
          mDoorLockPresenterProvider) {
    return new DoorLockFragmentMembersInjector(
        nicknameDeviceFragmentMembersInjector, mDoorLockPresenterProvider);
  }
}
