/*
 * Builds a CurtainPresenter on demand from seven providers. get() pulls one value from each of the
 * six constructor providers, constructs the presenter, and then passes it to the members injector
 * before returning it. Nothing is cached, so every get() yields a new presenter and asks each
 * provider again. CurtainPresenter's injector calls setupListeners, so a presenter from this
 * factory sets up its listeners only after all constructor arguments are in place.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurtainPresenterFactory implements Factory {
  private final MembersInjector<CurtainPresenter> membersInjector;

  private final Provider<Long> feeIdProvider;

  private final Provider<String> uuidProvider;
  
  private final Provider<RxApiService> apiProvider;
  
  private final Provider<DeviceSceneService> deviceProvider;
  
  private final Provider<UserSession> sessionProvider;
  
  private final Provider<CurtainContract.View2> viewProvider;
  
  public CurtainPresenterFactory(MembersInjector<CurtainPresenter> membersInjector, Provider<Long> feeIdProvider, Provider<String> uuidProvider, Provider<RxApiService> apiProvider, Provider<DeviceSceneService> deviceProvider, Provider<UserSession> sessionProvider, Provider<CurtainContract.View2> viewProvider) {
    // Java asserts run only with -ea; without that flag a null provider is stored here and fails
    // at the first get() instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feeIdProvider != null;
    this.feeIdProvider = feeIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }
  
  @Override
    public CurtainPresenter get() {
      CurtainPresenter instance = new CurtainPresenter(
                feeIdProvider.get(),
                uuidProvider.get(),
                apiProvider.get(),
            deviceProvider.get(),
            sessionProvider.get(),
            viewProvider.get());
      // Injection must follow construction: the members injector works on a built instance and,
      // for CurtainPresenter, ends by calling setupListeners.
      membersInjector.injectMembers(instance);
      return instance;
  }
  
  public static Factory<CurtainPresenter> create(MembersInjector<CurtainPresenter> membersInjector, Provider<Long> feeIdProvider, Provider<String> uuidProvider, Provider<RxApiService> apiProvider, Provider<DeviceSceneService> deviceProvider, Provider<UserSession> sessionProvider, Provider<CurtainContract.View2> viewProvider) {
    return new CurtainPresenterFactory(membersInjector, feeIdProvider, uuidProvider, apiProvider, deviceProvider, sessionProvider, viewProvider);
  }
}
