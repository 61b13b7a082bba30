/*
 * Sets a LogFragment's presenter field from a provider after running the parent LogsFragment
 * injector, so base-class members are filled first. Injecting into null throws
 * NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogFragmentMembersInjector implements MembersInjector<LogFragment> {
  private final MembersInjector<LogsFragment> parentInjector;
  private final Provider<LogPresenterImpl> presenterProvider;

  public LogFragmentMembersInjector(MembersInjector<LogsFragment> parentInjector, 
      Provider<LogPresenterImpl> presenterProvider) {  
    // These null checks are plain asserts, so they run only when assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each call asks the provider again, which in LogComponent yields a new presenter per
    // injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LogFragment> create(MembersInjector<LogsFragment> parentInjector, 
      Provider<LogPresenterImpl> presenterProvider) {  
      return new LogFragmentMembersInjector(parentInjector, presenterProvider);
  }
}
