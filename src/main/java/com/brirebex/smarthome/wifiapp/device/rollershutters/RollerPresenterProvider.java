/*
 * Builds a new RollerShuttersPresenter on every get() call. It takes one value from each of six
 * providers (feed id, uuid string, API service, device scene service, user session and a View2)
 * and passes them to the constructor in that order. It then runs the members injector on the new
 * instance. Nothing is cached, so two get() calls ask each provider again and return two separate
 * presenters. The static create() only wraps the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RollerPresenterProvider implements Factory<RollerShuttersPresenter> {
  private final MembersInjector<RollerShuttersPresenter> membersInjector;
  private final Provider<Long> feedIdProvider;
  private final Provider<String> uuidProvider;
  private final Provider<RxApiService> apiProvider;
  private final Provider<DeviceSceneService> deviceProvider;
  private final Provider<UserSession> accountProvider;
  private final Provider<RollerShuttersContract.View2> settingsProvider;

  public RollerPresenterProvider(
      MembersInjector<RollerShuttersPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> accountProvider,
      Provider<RollerShuttersContract.View2> settingsProvider) {  
    // Each assert fires only when assertions are enabled; without them a null provider is stored
    // and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RollerShuttersPresenter get() {  
    RollerShuttersPresenter instance = new RollerShuttersPresenter(
        feedIdProvider.get(), 
        uuidProvider.get(), 
        apiProvider.get(), 
        deviceProvider.get(), 
        accountProvider.get(), 
        settingsProvider.get());
    // Injection runs after construction and before return, so callers only ever receive presenters
    // that have been through member injection.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RollerShuttersPresenter> create(
      MembersInjector<RollerShuttersPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> accountProvider,
      Provider<RollerShuttersContract.View2> settingsProvider) {  
    return new RollerPresenterProvider(
        membersInjector, 
        feedIdProvider, 
        uuidProvider, 
        apiProvider, 
        deviceProvider, 
        accountProvider, 
        settingsProvider);
  }
}
