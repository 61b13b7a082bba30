/*
 * Supplies a String to Dagger from the module's getUuid() on each get() call, and throws instead
 * of handing out null, so this binding never yields null.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import dagger.internal.Factory;

public final class RollerNameProvider implements Factory<String> {
  private final RollerShuttersPresenterModule module;

  /**
   * The assert runs only when assertions are enabled; without them a null module is stored and
   * fails at the first get().
   */
  public RollerNameProvider(RollerShuttersPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.getUuid();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(RollerShuttersPresenterModule module) {  
    return new RollerNameProvider(module);
  }
}
