/*
 * Builds a new LogPresenterImpl on each get. It pulls the feed id, uuid, three services and the
 * view from their providers, passes them to the constructor, then runs the members injector on the
 * result. No instance is cached, so every caller gets its own presenter, and any provider that
 * throws stops construction.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogPresenterFactory implements Factory<LogPresenterImpl> {
  private final MembersInjector<LogPresenterImpl> presenterInjector;
  private final Provider<Long> feedIdProvider;
  private final Provider<String> uuidProvider;
  private final Provider<RxApiService> apiProvider;
  private final Provider<DeviceSceneService> infoProvider;
  private final Provider<UserSession> configProvider;
  private final Provider<LogContract.View2> viewProvider;

  @Override
  public LogPresenterImpl get() {
    return newPresenter();
  }

  /**
   * These asserts run only with assertions enabled; otherwise a null provider surfaces later as a
   * NullPointerException inside newPresenter.
   */
  public LogPresenterFactory(MembersInjector<LogPresenterImpl> presenterInjector, 
      Provider<Long> feedIdProvider, 
      Provider<String> uuidProvider, 
      Provider<RxApiService> apiProvider, 
      Provider<DeviceSceneService> infoProvider, 
      Provider<UserSession> configProvider, 
      Provider<LogContract.View2> viewProvider) {  
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert infoProvider != null;
    this.infoProvider = infoProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public LogPresenterImpl newPresenter() {  
    // Provider order must match the constructor parameters: feed id, uuid, device api, stats api,
    // session, view. The two ids are read from the module on each call.
    LogPresenterImpl instance = new LogPresenterImpl(feedIdProvider.get(), uuidProvider.get(), apiProvider.get(), infoProvider.get(), configProvider.get(), viewProvider.get());
    // Injection runs after construction, and that is when LogPresenterMembersInjector calls
    // setupListeners, so listeners are set up only once the constructor has finished.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LogPresenterImpl> create(MembersInjector<LogPresenterImpl> presenterInjector, 
      Provider<Long> feedIdProvider, 
      Provider<String> uuidProvider, 
      Provider<RxApiService> apiProvider, 
      Provider<DeviceSceneService> infoProvider, 
      Provider<UserSession> configProvider, 
      Provider<LogContract.View2> viewProvider) {  
      return new LogPresenterFactory(presenterInjector, feedIdProvider, uuidProvider, apiProvider, infoProvider, configProvider, viewProvider);
  }

}
