/*
 * Provides the stream id from an IrcModule as a boxed Long; get delegates to provideStreamId,
 * which reads the module on every call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import dagger.internal.Factory;

public final class IrcProvideLongFactory implements Factory<Long> {
  private final IrcModule module;

  @Override
  public Long get() {
    return provideStreamId();
  }

  public IrcProvideLongFactory(IrcModule module) {  
    // Runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public Long provideStreamId() {  
    Long provided = module.provideStreamId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(IrcModule module) {  
    return new IrcProvideLongFactory(module);
  }
}
