/*
 * Finishes a SlidingWindowPresenter after construction. The DevicePresenter-level injection runs
 * first, then setupListeners is called, so listeners are set up only after the inherited members
 * are in place.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class SlidingWindowMembersInjector implements MembersInjector<SlidingWindowPresenter> {
  private final MembersInjector<DevicePresenter> parentInjector;

  public SlidingWindowMembersInjector(MembersInjector<DevicePresenter> parentInjector) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
  }

  @Override
  public void injectMembers(SlidingWindowPresenter instance) {
    // Null instances are rejected before the parent injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<SlidingWindowPresenter> create(
      MembersInjector<DevicePresenter> parentInjector) {
    return new SlidingWindowMembersInjector(parentInjector);
  }
}
