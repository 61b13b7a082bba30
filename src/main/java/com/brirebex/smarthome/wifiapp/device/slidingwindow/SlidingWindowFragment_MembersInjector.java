package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

/**
 * Sets slidingWindowPresenter on a SlidingWindowFragment after the DeviceSetTimerFragment members
 * have been injected.
 */
public final class SlidingWindowFragment_MembersInjector implements a.a_2<SlidingWindowFragment> {
  private final a.a_2<DeviceSetTimerFragment> baseInjector;
  private final javax.a.a_2<SlidingWindowPresenter> presenterProvider;

  public SlidingWindowFragment_MembersInjector(a.a_2<DeviceSetTimerFragment> baseInjector, javax.a.a_2<SlidingWindowPresenter> presenterProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(SlidingWindowFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members go first, so superclass state is in place before the presenter field is
    // set. A null instance throws before either.
    baseInjector.a(instance);
    instance.slidingWindowPresenter = presenterProvider.b();
  }

  public static a.a_2<SlidingWindowFragment> create(a.a_2<DeviceSetTimerFragment> baseInjector, javax.a.a_2<SlidingWindowPresenter> presenterProvider) {  
      return new SlidingWindowFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
