/*
 * Supplies the uuid held by a LogPresenterModule to LogPresenterFactory and reads it again on each
 * get. A null uuid throws NullPointerException when the presenter is built.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import dagger.internal.Factory;

public final class UuidFactory implements Factory<String> {
  private final LogPresenterModule module;

  @Override
  public String get() {
    return provideUuid();
  }

  public UuidFactory(LogPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  public String provideUuid() {  
    String result = module.getUuid();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<String> create(LogPresenterModule module) {  
    return new UuidFactory(module);
  }
}
