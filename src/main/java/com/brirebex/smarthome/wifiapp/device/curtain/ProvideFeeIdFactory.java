/*
 * Exposes CurtainPresenterModule.provideFeeId as a Factory: get() delegates to provideFeeId, which
 * asks the module on every call and throws NullPointerException for a null result.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import dagger.internal.Factory;

public final class ProvideFeeIdFactory implements Factory {
  private final CurtainPresenterModule module;
  
  public ProvideFeeIdFactory(CurtainPresenterModule module) {
    assert module != null;
    this.module = module;
  }

    public Long provideFeeId() {
        Long feeId = module.provideFeeId();
    if (feeId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feeId;
  }
  
  public static Factory<Long> create(CurtainPresenterModule module) {
    return new ProvideFeeIdFactory(module);
  }
  
  @Override
  public Object get() {
    return provideFeeId();
  }
}
