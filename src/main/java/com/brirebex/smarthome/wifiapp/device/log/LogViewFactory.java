/*
 * Returns the view stored in LogPresenterModule, which is the LogFragment that created the module,
 * so the presenter can call back into that fragment. A null view throws NullPointerException on
 * get.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import dagger.internal.Factory;

public final class LogViewFactory implements Factory<LogContract.View2> {
  private final LogPresenterModule module;

  @Override
  public LogContract.View2 get() {
    return provideView();
  }

  public LogViewFactory(LogPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  public LogContract.View2 provideView() {  
    LogContract.View2 result = module.getView();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LogContract.View2> create(LogPresenterModule module) {  
    return new LogViewFactory(module);
  }
}
