/*
 * Completes a new LogPresenterImpl after construction: the parent StreamsLogPresenter injector
 * runs first, then setupListeners. A null instance throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class LogPresenterMembersInjector implements MembersInjector<LogPresenterImpl> {
  private final MembersInjector<StreamsLogPresenter> parentInjector;

  public LogPresenterMembersInjector(MembersInjector<StreamsLogPresenter> parentInjector) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
  }

  @Override
  public void injectMembers(LogPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // In LogComponent the parent injector is a no-op, so this call is the only effect of
    // injection.
    instance.setupListeners();
  }

  public static MembersInjector<LogPresenterImpl> create(MembersInjector<StreamsLogPresenter> parentInjector) {  
      return new LogPresenterMembersInjector(parentInjector);
  }
}
