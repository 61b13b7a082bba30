/*
 * Fills SlidingWindowFragment's injected field. injectMembers first runs the base injector for
 * DeviceSetTimerFragment, then assigns slidingWindowPresenter by calling the provider's get once
 * per injection. A null fragment throws NullPointerException. The constructor's null checks are
 * asserts and run only when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

public final class SlidingWindowFragment_MembersInjector implements dagger.MembersInjector<SlidingWindowFragment> {
  private final dagger.MembersInjector<DeviceSetTimerFragment> baseInjector;
  private final javax.inject.Provider<SlidingWindowPresenter> presenterProvider;

  public SlidingWindowFragment_MembersInjector(dagger.MembersInjector<DeviceSetTimerFragment> baseInjector, javax.inject.Provider<SlidingWindowPresenter> presenterProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SlidingWindowFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first, so the subclass field is assigned last.
    baseInjector.injectMembers(instance);
    instance.slidingWindowPresenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<SlidingWindowFragment> create(dagger.MembersInjector<DeviceSetTimerFragment> baseInjector, javax.inject.Provider<SlidingWindowPresenter> presenterProvider) {  
      return new SlidingWindowFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
