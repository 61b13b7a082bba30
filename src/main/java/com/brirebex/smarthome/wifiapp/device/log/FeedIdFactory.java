/*
 * Supplies the feed id held by a LogPresenterModule as a boxed Long, so that LogPresenterFactory
 * can pass it to each new LogPresenterImpl. Every get call reads the module again.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import dagger.internal.Factory;

public final class FeedIdFactory implements Factory<Long> {
  private final LogPresenterModule module;

  @Override
  public Long get() {
    return provideFeedId();
  }

  public FeedIdFactory(LogPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  public Long provideFeedId() {  
    Long result = module.getFeedId();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Long> create(LogPresenterModule module) {  
    return new FeedIdFactory(module);
  }
}
